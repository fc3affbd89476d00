/*
 * Receives the custom payload string carried by each in-app push broadcast.
 */
package com.zenderex.push.youmeng;

public interface IPushSuccess {
    void push(String pushMsg);
}
