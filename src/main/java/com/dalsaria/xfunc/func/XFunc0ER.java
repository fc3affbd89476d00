/*
 * No-argument callback that returns a value; its call may throw any Throwable.
 */
package com.dalsaria.xfunc.func;

public interface XFunc0ER<R> {
    R call() throws Throwable;
}
