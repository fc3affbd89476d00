package com.lab.education.dal.http.webapi;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Every request URL passes through here. When the Java system property {@link #BASE_URL_PROPERTY}
 * gives a base URL (such as "http://127.0.0.1:8080"), its scheme and host replace the URL's own;
 * otherwise the URL is used as it is.
 */
public final class WebApiConstants {
    public static final String BASE_URL_PROPERTY = "edu.api.base";

    private WebApiConstants() {
    }

    public static String formatHttpsWebApi(String url) {
        String base = System.getProperty(BASE_URL_PROPERTY);
        if (TextUtils.isEmpty(base) || TextUtils.isEmpty(url)) {
            return url;
        }
        Uri baseUri = Uri.parse(base);
        return Uri.parse(url).buildUpon()
                .scheme(baseUri.getScheme())
                .encodedAuthority(baseUri.getEncodedAuthority())
                .build()
                .toString();
    }
}
