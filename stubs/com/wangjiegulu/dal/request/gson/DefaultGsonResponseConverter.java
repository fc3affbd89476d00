// Stand-in for the Gson response converter of the dal_request HTTP library (com.wangjiegulu.dal.request.gson).
package com.wangjiegulu.dal.request.gson;

import com.google.gson.Gson;
import com.wangjiegulu.dal.request.core.converter.IResponseConverter;

public class DefaultGsonResponseConverter implements IResponseConverter {
    private final Gson gson;

    private DefaultGsonResponseConverter(Gson gson) {
        this.gson = gson;
    }

    public static DefaultGsonResponseConverter create() {
        return new DefaultGsonResponseConverter(new Gson());
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T convert(String body, Class<T> clazz) throws Exception {
        if (clazz == String.class) {
            return (T) body;
        }
        return gson.fromJson(body, clazz);
    }
}
