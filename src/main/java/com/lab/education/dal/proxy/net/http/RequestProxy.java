package com.lab.education.dal.proxy.net.http;

import com.wangjiegulu.dal.request.core.request.XRequest;

import io.reactivex.Observable;

/**
 * Sends the request through XHttpManager, so every interceptor that DalApplication and the app
 * register runs on it.
 */
public class RequestProxy implements IRequestProxy {
    private final XRequest request;

    public RequestProxy(String url) {
        request = new XRequest(url);
    }

    @Override
    public IRequestProxy addParameter(String key, String value) {
        request.addParameter(key, value);
        return this;
    }

    @Override
    public IRequestProxy get() {
        request.get();
        return this;
    }

    @Override
    public IRequestProxy post() {
        request.post();
        return this;
    }

    @Override
    public <T> Observable<T> observable(Class<T> responseClass) {
        return request.observable(responseClass);
    }
}
