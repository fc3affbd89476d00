/*
 * Copies every public parameter from HadesManager into each outgoing request, then logs the
 * request's full parameter set under the db_request tag.
 */
package com.dalsaria.lerad.hades.provider.bll.application.configuration.network.interceptor.request;

import com.dalsaria.lerad.hades.core.HadesManager;
import com.dalsaria.lerad.hades.provider.support.utils.LogUtils;
import com.wangjiegulu.dal.request.core.interceptor.IRequestInterceptor;
import com.wangjiegulu.dal.request.core.request.XRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 给入参添加可变参数
 */

public class RequestExtraParamsInterceptor implements IRequestInterceptor {
    @Override
    public void onRequestIntercept(XRequest httpRequest) {
        // Reads the live map on every request, so parameters added after startup reach later
        // requests. ConcurrentHashMap iteration tolerates concurrent updates.
        ConcurrentHashMap<String, String> extraParams = HadesManager.getInstance().getPublicParams();
        for (Map.Entry<String, String> map : extraParams.entrySet()) {
            httpRequest.addParameter(map.getKey(), map.getValue());
        }
        if (httpRequest.getParameters() != null) {
            LogUtils.d("db_request", httpRequest.getParameters().toString());
        }
    }
}
