/*
 * Builds request proxies by passing the given host through WebApiConstants.formatHttpsWebApi and
 * wrapping the resulting address in a new RequestProxy.
 */
package com.lab.education.dal.http;

import com.lab.education.dal.http.webapi.WebApiConstants;
import com.lab.education.dal.proxy.net.http.IRequestProxy;
import com.lab.education.dal.proxy.net.http.RequestProxy;

public class XRequestCreator {

    public IRequestProxy createRequest(String hostUrl) {
        return new RequestProxy(WebApiConstants.formatHttpsWebApi(hostUrl));
    }

}
