/*
 * Pay configuration for this channel that adds a channel string to the default order fields.
 * DalsariaPayBuilder is seeded from an existing PayDefaultConfig, takes the channel through
 * setChannel, and its build hands itself to the DalsariaPayConfig constructor. That constructor
 * lets the parent copy the shared fields, then reads channel from the same builder.
 */
package com.zenderex.jumpbridge.dalsaria.pay;

import com.zenderex.jumpbridge.pay.PayDefaultConfig;

/**
 * 当贝pay config
 */
public class DalsariaPayConfig extends PayDefaultConfig {

    private String channel;

    public DalsariaPayConfig(DalsariaPayBuilder builder) {
        super(builder);
        channel = builder.channel;
    }

    public String getChannel() {
        return channel;
    }


    public static final class DalsariaPayBuilder extends PayBuilder {

        private String channel;

        /**
         * Copies six values from the given config: callback, description, id, name, price and
         * order number. The channel stays null until setChannel is called.
         */
        public DalsariaPayBuilder(PayDefaultConfig payDefaultConfig) {
            super();
            setPayCallback(payDefaultConfig.getPayCallback());
            setProductDesc(payDefaultConfig.getProductDesc());
            setProductId(payDefaultConfig.getProductId());
            setProductName(payDefaultConfig.getProductName());
            setProductPrice(payDefaultConfig.getProductPrice());
            setOrderNumber(payDefaultConfig.getOrderNumber());
        }

        /**
         * The inherited setters return PayBuilder, so in a chain this call has to come before
         * them.
         */
        public DalsariaPayBuilder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        /**
         * The override also applies when the builder is held as a PayBuilder, so build then still
         * yields a DalsariaPayConfig at runtime.
         */
        @Override
        public DalsariaPayConfig build() {
            return new DalsariaPayConfig(this);
        }
    }
}
