/*
 * Builds an InitConfig through a fluent builder. Each setter stores one value and returns the
 * builder. build then passes the builder to the private constructor, which copies all four values
 * into the inherited fields. Values never set stay null, and the debug flag stays false.
 */
package com.zenderex.jumpbridge.init;

public class InitDefaultConfig extends InitConfig {

    /**
     * Private, so the builder is the only way to create an instance.
     */
    private InitDefaultConfig(InitConfigBuilder builder) {
        key = builder.key;
        arg1 = builder.arg1;
        arg2 = builder.arg2;
        // The debug flag set through setDubug becomes the value that isDebug reports.
        isDebug = builder.isDubug;
    }

    public static final class InitConfigBuilder {

        private boolean isDubug;
        private String key;
        private String arg1;
        private String arg2;

        public InitConfigBuilder setDubug(boolean dubug) {
            isDubug = dubug;
            return this;
        }

        public InitConfigBuilder setKey(String key) {
            this.key = key;
            return this;
        }

        public InitConfigBuilder setArg1(String arg1) {
            this.arg1 = arg1;
            return this;
        }

        public InitConfigBuilder setArg2(String arg2) {
            this.arg2 = arg2;
            return this;
        }

        public InitDefaultConfig build() {
            return new InitDefaultConfig(this);
        }
    }
}
