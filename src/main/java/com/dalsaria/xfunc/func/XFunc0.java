/*
 * Callback with no arguments and no result, run through call().
 */
package com.dalsaria.xfunc.func;

public interface XFunc0 {
    void call();
}
