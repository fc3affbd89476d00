// Stand-in for the response converter type of the dal_request HTTP library (com.wangjiegulu.dal.request).
package com.wangjiegulu.dal.request.core.converter;

/**
 * Turns a response body into an object of the caller's class.
 */
public interface IResponseConverter {
    <T> T convert(String body, Class<T> clazz) throws Exception;
}
