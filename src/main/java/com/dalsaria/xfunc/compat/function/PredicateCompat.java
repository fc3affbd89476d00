/*
 * Single-method callback that tests one value, answering true or false.
 */
package com.dalsaria.xfunc.compat.function;

public interface PredicateCompat<T> {
    boolean test(T t);
}
