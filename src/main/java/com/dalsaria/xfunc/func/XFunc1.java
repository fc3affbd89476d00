/*
 * Callback that receives one argument and returns nothing.
 */
package com.dalsaria.xfunc.func;

public interface XFunc1<T> {
    void call(T t);
}
