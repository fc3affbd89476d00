/*
 * No-argument callback that returns a value and declares no checked exceptions.
 */
package com.dalsaria.xfunc.func;

public interface XFunc0R<R> {
    R call();
}
