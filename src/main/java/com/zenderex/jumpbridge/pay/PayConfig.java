/*
 * Holds an order's number, price, product id, name and description, plus the result callback, all
 * read through getters. The fields are protected, so they are filled by subclasses or by code in
 * this package.
 */
package com.zenderex.jumpbridge.pay;

import com.zenderex.jumpbridge.interfaces.IPayCallback;

/**
 * 支付配置
 */
public class PayConfig {

    protected String orderNumber;
    protected String productPrice;
    protected String productId;
    protected String productName;
    protected String productDesc;
    protected IPayCallback mPayCallback;

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    /**
     * Returns null when no callback was set.
     */
    public IPayCallback getPayCallback() {
        return mPayCallback;
    }
}
