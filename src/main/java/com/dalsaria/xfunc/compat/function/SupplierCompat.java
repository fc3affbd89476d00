/*
 * Single-method callback that takes no input and returns a value.
 */
package com.dalsaria.xfunc.compat.function;

public interface SupplierCompat<T> {
    T get();
}
