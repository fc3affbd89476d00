/*
 * Adds nothing to RxCompatOnCompleteObserver; subclasses get the same hooks.
 */
package com.lab.education.support.compat;

public abstract class RxCompatCompleteObserver<T> extends RxCompatOnCompleteObserver<T> {
}
