/*
 * No-argument callback without a result whose call may throw any Throwable.
 */
package com.dalsaria.xfunc.func;

public interface XFunc0E {
    void call() throws Throwable;
}
