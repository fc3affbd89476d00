/*
 * Marker type for login callbacks; it declares no methods at all.
 */
package com.zenderex.jumpbridge.interfaces;

public interface ILoginCallBack {
}
