/*
 * Order configuration built through PayBuilder. The builder gathers an order number, price,
 * product id, name, description and a pay callback, either one setter at a time or all at once
 * with createNew. build passes the builder to the protected constructor, which copies the six
 * values into the inherited fields. Subclasses such as DalsariaPayConfig extend both the config
 * and the builder.
 */
package com.zenderex.jumpbridge.pay;

import com.zenderex.jumpbridge.interfaces.IPayCallback;

/**
 * 订单信息类
 */
public class PayDefaultConfig extends PayConfig {

    /**
     * Protected, so only the builder or a subclass can create an instance. Values never set reach
     * the config as null.
     */
    protected PayDefaultConfig(PayBuilder builder) {
        this.orderNumber = builder.orderNumber;
        this.productPrice = builder.productPrice;
        this.productId = builder.productId;
        this.productName = builder.productName;
        this.productDesc = builder.productDesc;
        this.mPayCallback = builder.mPayCallback;
    }

    public static class PayBuilder {
        private String orderNumber;
        /**
         * The price is kept as a String, and nothing here parses or checks it.
         */
        private String productPrice;
        private String productId;
        private String productName;
        private String productDesc;
        private IPayCallback mPayCallback;

        public PayBuilder() {
        }

        /**
         * Overwrites all six values with those of the given config. Setters called afterwards can
         * then change single fields, for example the order number.
         */
        public PayBuilder createNew(PayDefaultConfig payConfig) {
            this.orderNumber = payConfig.orderNumber;
            this.productPrice = payConfig.productPrice;
            this.productId = payConfig.productId;
            this.productName = payConfig.productName;
            this.productDesc = payConfig.productDesc;
            this.mPayCallback = payConfig.mPayCallback;
            return this;
        }


        public PayBuilder setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
            return this;
        }

        public PayBuilder setProductPrice(String productPrice) {
            this.productPrice = productPrice;
            return this;
        }

        public PayBuilder setProductId(String productId) {
            this.productId = productId;
            return this;
        }

        public PayBuilder setProductName(String productName) {
            this.productName = productName;
            return this;
        }

        public PayBuilder setProductDesc(String productDesc) {
            this.productDesc = productDesc;
            return this;
        }


        public PayBuilder setPayCallback(IPayCallback payCallback) {
            this.mPayCallback = payCallback;
            return this;
        }


        public PayDefaultConfig build() {
            return new PayDefaultConfig(this);
        }
    }
}
