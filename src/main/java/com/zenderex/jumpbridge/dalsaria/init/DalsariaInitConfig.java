/*
 * Holds the two app keys for the Dalsaria integration as an InitConfig subtype filled through a
 * nested builder. Callers start with the static build(), set keys through the chained setters,
 * then call the builder's build(), which copies both builder fields into a new config. The config
 * exposes getters only, so its keys cannot change after construction.
 */
package com.zenderex.jumpbridge.dalsaria.init;

import com.zenderex.jumpbridge.init.InitConfig;

public class DalsariaInitConfig extends InitConfig {

    private String appkey;
    private String dalsaria_appkey;

    public DalsariaInitConfig(InitConfig builder) {
        // Delegates through a builder made from the given InitConfig, so the keys are whatever
        // that builder holds.
        this(new DalsariaInitConfig.DalsariaInitConfigBuilder(builder));
    }

    public DalsariaInitConfig(DalsariaInitConfigBuilder builder) {
        appkey = builder.appkey;
        dalsaria_appkey = builder.dalsaria_appkey;
    }

    public static DalsariaInitConfig.DalsariaInitConfigBuilder build() {
        return new DalsariaInitConfig.DalsariaInitConfigBuilder();
    }

    public String getAppkey() {
        return appkey;
    }

    public String getDalsaria_appkey() {
        return dalsaria_appkey;
    }

    /**
     * The builder also extends InitConfig, so it can be passed wherever an InitConfig is expected.
     */
    public static final class DalsariaInitConfigBuilder extends InitConfig {

        private String appkey;
        private String dalsaria_appkey;

        public DalsariaInitConfigBuilder(InitConfig info) {

        }

        private DalsariaInitConfigBuilder() {
        }

        public DalsariaInitConfigBuilder setAppkey(String appkey) {
            this.appkey = appkey;
            return this;
        }

        public DalsariaInitConfigBuilder setDalsariaAppkey(String appkey) {
            // This setter fills dalsaria_appkey even though its parameter is named appkey, while
            // setAppkey fills the other field.
            this.dalsaria_appkey = appkey;
            return this;
        }

        public DalsariaInitConfig build() {
            return new DalsariaInitConfig(this);
        }
    }
}
