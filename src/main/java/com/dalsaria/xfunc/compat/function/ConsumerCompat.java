/*
 * Single-method callback that takes one value and returns nothing.
 */
package com.dalsaria.xfunc.compat.function;

public interface ConsumerCompat<T> {
    void accept(T t);
}
