package com.lab.education.support.compat;

/**
 * For streams whose items don't matter: only their end is handled, in onCompleteCompat.
 */
public abstract class RxCompatOnCompleteObserver<T> extends RxCompatObserver<T> {
}
