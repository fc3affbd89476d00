/*
 * Callback that maps one argument to a returned value.
 */
package com.dalsaria.xfunc.func;

public interface XFunc1R<T, R> {
    R call(T t);
}
