// Stand-in for the request of the dal_request HTTP library (com.wangjiegulu.dal.request), sent with OkHttp.
package com.wangjiegulu.dal.request.core.request;

import android.util.Log;

import com.wangjiegulu.dal.request.XHttpManager;
import com.wangjiegulu.dal.request.core.interceptor.IRequestInterceptor;
import com.wangjiegulu.dal.request.core.interceptor.IResponseInterceptor;
import com.wangjiegulu.dal.request.core.interceptor.IResponseRetryInterceptor;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import okio.GzipSource;
import okio.Okio;

/**
 * One HTTP request: url, parameters (sent sorted by name) and headers. GET puts the parameters in the query
 * string, POST sends them as a form body. {@link #observable(Class)} sends it on subscription.
 */
public class XRequest {
    public static final String TAG = "XHttp";
    public static final int DEFAULT_RETRY_COUNT = 1;

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private String url;
    private boolean post;
    private final TreeMap<String, String> parameters = new TreeMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final int retryCount = DEFAULT_RETRY_COUNT;

    public XRequest(String url) {
        this.url = url;
    }

    /**
     * Sets a parameter to String.valueOf(value); a null value is not sent.
     */
    public XRequest addParameter(String key, Object value) {
        if (null != value) {
            parameters.put(key, String.valueOf(value));
        }
        return this;
    }

    public XRequest addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public XRequest get() {
        post = false;
        return this;
    }

    public XRequest post() {
        post = true;
        return this;
    }

    public TreeMap<String, String> getParameters() {
        return parameters;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /**
     * A cold Observable: each subscription runs the request interceptors, then sends the request, converts
     * the body into clazz and runs the response interceptors, on the subscriber's scheduler. A failed attempt
     * is sent again while the retry interceptor says so. Disposing cancels the call in flight.
     */
    public <T> Observable<T> observable(final Class<T> clazz) {
        return Observable.create((ObservableEmitter<T> emitter) -> {
            final AtomicReference<Call> current = new AtomicReference<>();
            emitter.setCancellable(() -> {
                Call call = current.get();
                if (null != call) {
                    call.cancel();
                }
            });
            try {
                T result = execute(clazz, emitter, current);
                if (null != result) {
                    emitter.onNext(result);
                    emitter.onComplete();
                }
            } catch (Throwable throwable) {
                emitter.tryOnError(throwable);
            }
        });
    }

    private <T> T execute(Class<T> clazz, ObservableEmitter<T> emitter, AtomicReference<Call> current) throws Throwable {
        XHttpManager manager = XHttpManager.getInstance();
        for (IRequestInterceptor interceptor : manager.getRequestInterceptors()) {
            interceptor.onRequestIntercept(this);
        }
        int attemptCount = 0;
        while (true) {
            if (emitter.isDisposed()) {
                return null;
            }
            attemptCount++;
            try {
                T result = attempt(manager, clazz, current);
                for (IResponseInterceptor interceptor : manager.getResponseInterceptors()) {
                    interceptor.onResponseIntercept(this, result);
                }
                return result;
            } catch (Throwable throwable) {
                IResponseRetryInterceptor retry = manager.getResponseRetryInterceptor();
                if (emitter.isDisposed() || null == retry || !retry.onResponseRetryIntercept(this, attemptCount, throwable)) {
                    throw throwable;
                }
                if (manager.isDebug()) {
                    Log.d(TAG, "retry " + attemptCount + " after " + throwable + ": " + url);
                }
            }
        }
    }

    private <T> T attempt(XHttpManager manager, Class<T> clazz, AtomicReference<Call> current) throws Exception {
        Request request = buildRequest();
        if (manager.isDebug()) {
            Log.d(TAG, request.method() + " " + request.url() + (post ? " " + parameters : ""));
        }
        Call call = manager.getClient().newCall(request);
        current.set(call);
        String body;
        try (Response response = call.execute()) {
            if (manager.isDebug()) {
                Log.d(TAG, response.code() + " " + request.url());
            }
            if (!response.isSuccessful()) {
                throw new HttpStatusException(response.code(), request.url().toString());
            }
            body = readBody(response);
        }
        T result = manager.getResponseConverter().convert(body, clazz);
        if (null == result) {
            throw new IllegalStateException("Empty response from " + request.url());
        }
        return result;
    }

    private Request buildRequest() {
        HttpUrl httpUrl = HttpUrl.get(url);
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        if (post) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : parameters.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            builder.url(httpUrl).post(form.build());
        } else {
            HttpUrl.Builder query = httpUrl.newBuilder();
            for (Map.Entry<String, String> param : parameters.entrySet()) {
                query.addQueryParameter(param.getKey(), param.getValue());
            }
            builder.url(query.build()).get();
        }
        return builder.build();
    }

    /**
     * OkHttp leaves a gzip body packed when the caller asked for gzip itself (as a header interceptor may).
     */
    private static String readBody(Response response) throws IOException {
        ResponseBody body = response.body();
        if (null == body) {
            return "";
        }
        MediaType type = body.contentType();
        Charset charset = null == type ? UTF_8 : type.charset(UTF_8);
        BufferedSource source = body.source();
        if ("gzip".equalsIgnoreCase(response.header("Content-Encoding"))) {
            source = Okio.buffer(new GzipSource(source));
        }
        return source.readString(charset);
    }
}
