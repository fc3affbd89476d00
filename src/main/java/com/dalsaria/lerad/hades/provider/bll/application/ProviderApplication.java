/*
 * Holds the process-wide provider setup: the application context and configuration, the Dagger
 * component, and debug flags for schedulers, the ORM and the event bus.
 * setApplicationConfiguration must come before initialize, which reads the configuration's debug
 * flag. The HTTP client's interceptor chain and Gson response converter are installed only when
 * initialize is told it runs in a test environment.
 */
package com.dalsaria.lerad.hades.provider.bll.application;

import android.annotation.SuppressLint;
import android.content.Context;

import com.dalsaria.lerad.hades.provider.bll.application.configuration.ApplicationConfiguration;
import com.dalsaria.lerad.hades.provider.bll.application.configuration.network.interceptor.request.RequestExtraParamsInterceptor;
import com.dalsaria.lerad.hades.provider.bll.application.configuration.network.interceptor.request.RequestHeaderInterceptor;
import com.dalsaria.lerad.hades.provider.bll.application.configuration.network.interceptor.request.RequestSignAndEncryptInterceptor;
import com.dalsaria.lerad.hades.provider.bll.application.configuration.network.interceptor.response.OriginResponseEncryptInterceptor;
import com.dalsaria.lerad.hades.provider.bll.application.configuration.network.interceptor.response.ResponseTokenExpiresInterceptor;
import com.dalsaria.lerad.hades.provider.bll.application.configuration.scheduler.ProviderSchedulers;
import com.dalsaria.lerad.hades.provider.bll.inject.application.DaggerProviderApplicationComponent;
import com.dalsaria.lerad.hades.provider.bll.inject.application.ProviderApplicationComponent;
import com.dalsaria.lerad.hades.provider.dal.net.gson.GsonHelper;
import com.dalsaria.lerad.hades.provider.support.rxbus.RxBus2;
import com.wangjie.rapidorm.constants.RapidORMConfig;
import com.wangjiegulu.dal.request.XHttpManager;
import com.wangjiegulu.dal.request.gson.DefaultGsonResponseConverter;

public class ProviderApplication {
    private static final String TAG = "ProviderApplication";
    private Context context;
    private ApplicationConfiguration applicationConfiguration;
    public ProviderApplicationComponent providerApplicationComponent;

    private static class Holder {
        /**
         * The lint suppression covers a static singleton holding a Context; HadesManager passes
         * the Application here, whose lifetime matches the process.
         */
        @SuppressLint("StaticFieldLeak")
        private static ProviderApplication instance = new ProviderApplication();
    }

    public static ProviderApplication getInstance() {
        return Holder.instance;
    }

    private ProviderApplication() {
    }

    public Context getApplication() {
        return context;
    }

    public ProviderApplication setApplicationConfiguration(ApplicationConfiguration applicationConfiguration) {
        this.applicationConfiguration = applicationConfiguration;
        return this;
    }

    public boolean isDebug() {
        // Null-safe: reports false before a configuration is set, unlike initialize, which throws
        // NullPointerException without one.
        return applicationConfiguration != null && applicationConfiguration.isBuildConfigDebug();
    }

    public static boolean isProdEnv() {
        // Always true, independent of the configuration and of the test-environment flag.
        return true;
    }

    public void initialize(Context context, boolean isTestEnvironment) {
        // Stored first so getApplication returns this context from here on; it stays null until
        // initialize runs.
        this.context = context;

        // Dependency Injection
        providerApplicationComponent = DaggerProviderApplicationComponent.builder()
                .build();

        // Read without a null check, so setApplicationConfiguration must be called beforehand.
        boolean isDebug = applicationConfiguration.isBuildConfigDebug();
        ProviderSchedulers.initialize();
        RapidORMConfig.DEBUG = isDebug;
        RxBus2.setDebug(isDebug);
        // When the flag is false, this method registers none of these interceptors and no Gson
        // converter.
        if (isTestEnvironment) {
            XHttpManager.getInstance()
                    .addRequestInterceptor(new RequestHeaderInterceptor())
                    .addRequestInterceptor(new RequestExtraParamsInterceptor())
                    .addRequestInterceptor(new RequestSignAndEncryptInterceptor())
                    .setOriginResponseInterceptor(new OriginResponseEncryptInterceptor())
                    .addResponseInterceptor(new ResponseTokenExpiresInterceptor())
                    .setResponseConverter(DefaultGsonResponseConverter.create(GsonHelper.getGson()))
                    .setDebug(isDebug);
        }
    }
}
