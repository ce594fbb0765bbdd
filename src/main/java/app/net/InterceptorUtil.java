/*
 * Builds OkHttp interceptors for four jobs: a basic-level logger, one that folds user credentials,
 * app identity and every query parameter into one encrypted form field and resends the request as
 * a POST, one that adds package, version, channel and token headers, and one that logs headers and
 * form parameters. Each factory returns a new lambda that reads user values from UserPrefs when
 * each request runs, not when the interceptor is built.
 */
package app.net;

import android.util.Log;

import apache.rio.kluas_base.base.App;

import app.crypto.CryptoHelper;
import app.util.AppInfo;
import app.util.Logger;
import app.util.UserPrefs;

import cn.jd127.fitness.R;

import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

public class InterceptorUtil {

    public static String TAG = "InterceptorUtil";

    public static final Charset UTF8 = Charset.forName("UTF-8");


    /**
     * 创建一个拦截器，用于给网络请求打印日志
     *
     * @return Logging Interceptor
     */
    public static HttpLoggingInterceptor createHttpLogger() {

//        拦截器
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(
                message -> Log.d(TAG, "LgInterceptor() called :" + message));

//        设置级别
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        return interceptor;
    }


    /**
     * 拦截器，通过一些方法来把非加密的请求转成加密请求
     *
     * @return Interceptor
     */
    public static Interceptor createEncryptInterceptor() {

        Interceptor interceptor = chain -> {

            String userId = UserPrefs.getUserId();
            String token = UserPrefs.getToken();

            //使用原始的request得到你需要的数据（body、parmas、query、header等）
            Request request = chain.request();

            HttpUrl url = request.url();

            Set<String> queryNameSet = url.queryParameterNames();

            // The fixed user and app fields go in first. A query parameter with the same name, for
            // example one named token, then overwrites that field, because JSONObject.put replaces
            // existing keys.
            JSONObject jsonObject = new JSONObject();
            String result = null;

            try {
                String pckName = AppInfo.getPackageName();
                String pckVersion = AppInfo.getVersionCode() + "";

                jsonObject.put("user_id", userId);
                jsonObject.put("token", token);
                jsonObject.put("package_name", pckName);
                jsonObject.put("version", pckVersion);
                jsonObject.put("channel", App.appContext.getResources().getString(R.string.channel));


                Iterator<String> iterator = queryNameSet.iterator();

                while (iterator.hasNext()) {

                    String key = iterator.next();
                    // queryParameter returns only the first value of a repeated name, so for
                    // ?id=1&id=2 the JSON holds "id":"1".
                    String value = url.queryParameter(key);
                    jsonObject.put(key, value);

                }
                // 日志中不输出token
                JSONObject loggedJson = new JSONObject(jsonObject.toString());
                loggedJson.remove("token");
                Logger.info(TAG, "result ======" + loggedJson.toString());

                // The whole JSON string, token included, is encrypted as bytes, and the result
                // becomes the single APIDATA form field.
                result = new CryptoHelper().encrypt(jsonObject.toString().getBytes());
                Logger.info("----加密后的数据----", result);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Logger.info(TAG + "host:", request.url().toString());
            //使用新的FormBody.Builder创建一个新的body，将加密后的参数放进去
            FormBody.Builder formBody = new FormBody.Builder();

            formBody.add("APIDATA", result);

            //使用新的body创建Builder并替换原有body的request
            Request newRequest = new Request.Builder().url(request.url()).post(formBody.build()).build();

            return chain.proceed(newRequest);
        };
        return interceptor;
    }


    public static Interceptor createHeaderInterceptor() {

        Interceptor interceptor = chain -> {

            Request originalRequest = chain.request();
            String packageName = AppInfo.getPackageName();
            String version = AppInfo.getVersionName();
            String channel = App.appContext.getResources().getString(R.string.channel);
            String token = UserPrefs.getToken();

            // A null token is sent as an empty header, because OkHttp's addHeader does not accept
            // a null value.
            Request request = originalRequest
                    .newBuilder()
                    .addHeader("package", packageName)
                    .addHeader("version", version)
                    .addHeader("channel", channel)
                    .addHeader("token", token == null ? "" : token)
                    .build();

            return chain.proceed(request);

        };
        return interceptor;
    }


    public static Interceptor createRequestLogger() {

        Interceptor interceptor = chain -> {

            //使用原始的request得到你需要的数据（body、parmas、query、header等）
            Request request = chain.request();

            Logger.info(TAG, "\n");

            Logger.info(TAG, "----------Start----------------");
            Logger.info(TAG, "| RequestHeaders:{" + request.headers().toString() + "}");
            // Only POST requests with a FormBody have their parameters listed. Other bodies and
            // GET queries are logged with headers only.
            if ("POST".equals(request.method())) {
                StringBuilder sbParams = new StringBuilder();

                if (request.body() instanceof FormBody) {
                    FormBody body = (FormBody) request.body();
                    for (int i = 0; i < body.size(); i++) {
                        sbParams.append(body.encodedName(i) + "=" +
                                body.encodedValue(i) + ",");
                    }
                    // 去掉末尾的逗号
                    if (sbParams.length() > 0) {
                        // For a body a=1,b=2 the loop builds "a=1,b=2," and this cut leaves
                        // "a=1,b=2". An empty body is skipped because its length is 0.
                        sbParams.delete(sbParams.length() - 1, sbParams.length());
                    }
                    Logger.info(TAG, "| RequestParams:{" + sbParams.toString() + "}");
                }

            }


            Logger.info(TAG, "----------End----------");
            return chain.proceed(request);
        };
        return interceptor;
    }


    private void logBody(RequestBody body) {
    }


    /**
     * Rebuilds the request from its own URL, method and body, so the result carries the same
     * values as the original.
     */
    private Request copyRequest(Request original) {
        HttpUrl originalHttpUrl = original.url();

        HttpUrl newUrl = originalHttpUrl.newBuilder().build();

        Request request = original.newBuilder()
                .method(original.method(), original.body())
                .url(newUrl)
                .build();

        return request;

    }
}
