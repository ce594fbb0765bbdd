/*
 * Retrofit converter factory that turns response bodies into Java objects and request objects into
 * JSON bodies. With encryption on, the response text is first decrypted by CryptoHelper and then
 * parsed with fastjson. With it off, the text is parsed directly with Gson. Request bodies are
 * always plain Gson JSON whatever the flag, and they apply only to parameters Retrofit sends as a
 * body.
 */
package app.net;

import app.crypto.CryptoHelper;
import app.util.Logger;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 这个类的作用就是把从网络返回的
 * ResponseBody类型的对象转换为我们想要的类型。
 * 比如JSON对象转换为JavaBean，
 * 对象转换为可以上传的RequestBody。
 * param encrypted 是否解析加密
 */
public class JsonConverterFactory extends Converter.Factory {

    public boolean encrypted;
    public Gson gson;

    public JsonConverterFactory(boolean isEncrypted) {
        this.encrypted = isEncrypted;
        this.gson = new Gson();

    }

    public static JsonConverterFactory create(boolean encrypted) {
        return new JsonConverterFactory(encrypted);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return new RequestConverter<>(type, encrypted, gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new ResponseConverter<>(type, encrypted);
    }

    public class ResponseConverter<T> implements Converter<ResponseBody, T> {

        public Type type;
        public boolean encrypted;

        public ResponseConverter(Type type, boolean encrypted) {
            this.encrypted = encrypted;
            this.type = type;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            // string() reads the whole body into memory. The finally block closes the body on
            // every path, including decrypt or parse failures.
            try {
                if (encrypted) {
                    String jsonString = value.string();
                    Logger.info("base解析前：", jsonString);
                    // decrypt receives the raw response text, and its byte result is turned back
                    // into a String using the platform default charset.
                    jsonString = new String(new CryptoHelper().decrypt(jsonString));
                    Logger.info("base解析后：", jsonString);
                    return JSON.parseObject(jsonString, type);
                } else {
                    String jsonString = value.string();
                    Logger.info("【不加密返回数据】", jsonString);
                    // Gson parses the plain text into the target type taken from the service
                    // method, for example BaseModel<List<SportBean>> for getGymList.
                    return new Gson().fromJson(jsonString, type);
                }
            } finally {
                value.close();
            }
        }
    }

    public static class RequestConverter<T> implements Converter<T, RequestBody> {

        public static final MediaType WXT_MEDIA_TYPE = MediaType.parse("application/wxt;charset=UTF-8");
        public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json;charset=UTF-8");
        public Gson gson;

        public Type type;

        public boolean encrypted;


        public RequestConverter(Type type, boolean encrypted, Gson gson) {
            this.encrypted = encrypted;
            this.gson = gson;
            this.type = type;
        }

        @Override
        public RequestBody convert(T value) throws IOException {

            // Every value is serialised with the shared Gson and labelled application/json with
            // UTF-8.
            return RequestBody.create(gson.toJson(value), JSON_MEDIA_TYPE);

        }


    }
}
