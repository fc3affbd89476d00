/*
 * Callback that receives two arguments and returns nothing.
 */
package com.dalsaria.xfunc.func;

public interface XFunc2<T1, T2> {
    void call(T1 t1, T2 t2);
}
