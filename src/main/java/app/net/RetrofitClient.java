/*
 * Lazily built singleton holding the Retrofit instance that SportRepository uses. It combines an
 * OkHttp client with connect, read and write timeouts of 5, 10 and 60 seconds and a basic logger,
 * the base URL from ApiConstants, the JSON converter with decryption off, and an RxJava 2 adapter
 * so service methods can return Observables. createService builds a service proxy from an
 * annotated interface.
 */
package app.net;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/*
 * 增加了超时处理
 */
public class RetrofitClient {

    public static RetrofitClient instance;

    public final Retrofit retrofit;

    public RetrofitClient() {
        OkHttpClient client = new OkHttpClient.Builder()
                // 添加日志拦截器
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(InterceptorUtil.createHttpLogger())
                .build();


        // false makes the converter read responses as plain JSON with Gson.
        boolean encrypted = false;
        retrofit = new Retrofit.Builder()
                .baseUrl(ApiConstants.BASE_URL)
                // 使用自定义的Gson转换器库
                .addConverterFactory(JsonConverterFactory.create(encrypted))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//RxJava2
                .client(client)
                .build();
    }

    public static RetrofitClient getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    public <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }
}
