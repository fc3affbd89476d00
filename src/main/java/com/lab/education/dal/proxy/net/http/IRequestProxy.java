package com.lab.education.dal.proxy.net.http;

import io.reactivex.Observable;

/**
 * One request to the web API: parameters, the method, then an Observable of the parsed response.
 */
public interface IRequestProxy {
    IRequestProxy addParameter(String key, String value);

    IRequestProxy get();

    IRequestProxy post();

    <T> Observable<T> observable(Class<T> responseClass);
}
