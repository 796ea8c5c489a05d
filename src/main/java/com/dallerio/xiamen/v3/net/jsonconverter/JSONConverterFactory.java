/*
 * A Retrofit converter factory that lets service methods send and receive an org.json JSONObject
 * directly. Returning null for any other type tells Retrofit to ask the next registered factory,
 * so this factory must be registered together with a general converter, not instead of one.
 */
package com.dallerio.xiamen.v3.net.jsonconverter;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * org.json JSONObject 的请求体与响应转换, 其余类型返回 null 交给后面的转换器
 */
public class JSONConverterFactory extends Converter.Factory {

    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    public static JSONConverterFactory create() {
        return new JSONConverterFactory();
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // The check is an exact class match, so subclasses and other types fall through to later
        // factories.
        if (type != JSONObject.class) {
            return null;
        }
        // The body is the object's toString, sent as UTF-8 JSON.
        return (Converter<JSONObject, RequestBody>) value -> RequestBody.create(MEDIA_TYPE, value.toString());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type != JSONObject.class) {
            return null;
        }
        return (Converter<ResponseBody, JSONObject>) value -> {
            try {
                return new JSONObject(value.string());
            } catch (JSONException e) {
                // Wrapping the error as an IOException makes malformed JSON surface as an I/O
                // failure of the call.
                throw new IOException(e);
            } finally {
                // Closing in finally releases the response body whether parsing succeeds or
                // throws.
                value.close();
            }
        };
    }
}
