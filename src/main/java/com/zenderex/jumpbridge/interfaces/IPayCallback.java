package com.zenderex.jumpbridge.interfaces;

/**
 * Result of a payment; code is one of PayCallbackCode.
 */
public interface IPayCallback {
    void onResult(int code, String message);
}
