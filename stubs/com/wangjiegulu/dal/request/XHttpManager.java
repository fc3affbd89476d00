// Stand-in for the global setup of the dal_request HTTP library (com.wangjiegulu.dal.request), over OkHttp.
package com.wangjiegulu.dal.request;

import com.wangjiegulu.dal.request.core.converter.IResponseConverter;
import com.wangjiegulu.dal.request.core.interceptor.IRequestInterceptor;
import com.wangjiegulu.dal.request.core.interceptor.IResponseInterceptor;
import com.wangjiegulu.dal.request.core.interceptor.IResponseRetryInterceptor;
import com.wangjiegulu.dal.request.gson.DefaultGsonResponseConverter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Holds what every XRequest shares: the OkHttp client, the response converter and the interceptors.
 */
public class XHttpManager {
    private static final XHttpManager INSTANCE = new XHttpManager();

    public static XHttpManager getInstance() {
        return INSTANCE;
    }

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .build();
    private final List<IRequestInterceptor> requestInterceptors = new CopyOnWriteArrayList<>();
    private final List<IResponseInterceptor> responseInterceptors = new CopyOnWriteArrayList<>();
    private volatile IResponseConverter responseConverter = DefaultGsonResponseConverter.create();
    private volatile IResponseRetryInterceptor responseRetryInterceptor;
    private volatile boolean debug;

    private XHttpManager() {
    }

    public XHttpManager setResponseConverter(IResponseConverter responseConverter) {
        this.responseConverter = responseConverter;
        return this;
    }

    public XHttpManager setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public XHttpManager addRequestInterceptor(IRequestInterceptor interceptor) {
        requestInterceptors.add(interceptor);
        return this;
    }

    public XHttpManager addResponseInterceptor(IResponseInterceptor interceptor) {
        responseInterceptors.add(interceptor);
        return this;
    }

    public XHttpManager setResponseRetryInterceptor(IResponseRetryInterceptor interceptor) {
        this.responseRetryInterceptor = interceptor;
        return this;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public IResponseConverter getResponseConverter() {
        return responseConverter;
    }

    public List<IRequestInterceptor> getRequestInterceptors() {
        return requestInterceptors;
    }

    public List<IResponseInterceptor> getResponseInterceptors() {
        return responseInterceptors;
    }

    public IResponseRetryInterceptor getResponseRetryInterceptor() {
        return responseRetryInterceptor;
    }

    public boolean isDebug() {
        return debug;
    }
}
