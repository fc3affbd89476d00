/*
 * Single-method callback that maps one input value to a result.
 */
package com.dalsaria.xfunc.compat.function;

public interface FunctionCompat<T, R> {
    R apply(T t);
}
