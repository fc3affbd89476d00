/*
 * Maps a value of type T to the GammaCallback subclass chosen for it.
 */
package com.zenderex.gamma.core;

import com.zenderex.gamma.callback.GammaCallback;

public interface Convertor<T> {

    Class<? extends GammaCallback> map(T t);
}
