package com.lab.education.dal.application.network.request;

import com.lab.education.support.util.MD5Util;
import com.wangjiegulu.dal.request.core.interceptor.IRequestInterceptor;
import com.wangjiegulu.dal.request.core.request.XRequest;

import java.util.Map;
import java.util.TreeMap;

/**
 * Signs the request: "sign" is the MD5 of every parameter as key=value, sorted by key and joined
 * with '&'. Parameters are sent as they are.
 */
public class RequestSignAndEncryptInterceptor implements IRequestInterceptor {
    public static final String SIGN = "sign";

    @Override
    public void onRequestIntercept(XRequest request) throws Throwable {
        TreeMap<String, String> parameters = request.getParameters();
        if (null == parameters) {
            return;
        }
        StringBuilder plain = new StringBuilder();
        for (Map.Entry<String, String> param : parameters.entrySet()) {
            if (SIGN.equals(param.getKey())) {
                continue;
            }
            if (plain.length() > 0) {
                plain.append('&');
            }
            plain.append(param.getKey()).append('=').append(param.getValue());
        }
        request.addParameter(SIGN, MD5Util.md5(plain.toString()));
    }
}
