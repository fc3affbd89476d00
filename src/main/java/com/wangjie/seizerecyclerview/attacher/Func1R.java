package com.wangjie.seizerecyclerview.attacher;

/**
 * A function of one argument.
 */
public interface Func1R<T, R> {
    R call(T t);
}
