/*
 * Exercises the app's network stack against a JDK HttpServer on a free local port. Its handler
 * records the last request in got and answers with REPLY, encrypted by CryptoHelper when the path
 * is /secret. The tests cover a plain JSON call through RetrofitProvider and a call through the
 * logging, encryption and header interceptors with a decrypting converter. A third makes a
 * logged-out call to the stub API server, and the last checks the crypto helpers.
 */
package app.net;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;

import app.api.SportApi;
import app.crypto.AesUtil;
import app.crypto.CryptoHelper;
import app.util.UserPrefs;

import cd.apache.yballsport.TestSupport;
import cd.apache.yballsport.net.bean.BaseModel;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Base64;
import java.util.Collections;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

@RunWith(RobolectricTestRunner.class)
public class HttpPlumbingTest {

    interface Api {
        @POST
        Observable<BaseModel<Map<String, String>>> post(@Url String url, @Query("page") int page, @Body Map<String, String> body);
    }

    private static final String REPLY = "{\"error_code\":200,\"msg\":\"ok\",\"data\":{\"venue\":\"羽毛球馆\"}}";
    private HttpServer server;
    /** What the server got last: request line, content type, token header, body. */
    private volatile String got;

    @Before
    public void start() throws IOException {
        TestSupport.server(); // before ApiConstants is read: later tests use the stub server
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler runs on the server's thread, so got is volatile for the test thread to see
        // it. It is set before the reply goes out, so it is in place once blockingFirst returns.
        server.createContext("/", exchange -> {
            got = exchange.getRequestMethod() + " " + exchange.getRequestURI() + "|" + exchange.getRequestHeaders().getFirst("Content-Type")
                    + "|" + exchange.getRequestHeaders().getFirst("token") + "|" + new String(exchange.getRequestBody().readAllBytes(), UTF_8);
            byte[] reply = (exchange.getRequestURI().getPath().equals("/secret") ? new CryptoHelper().encrypt(REPLY.getBytes(UTF_8)) : REPLY).getBytes(UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Test
    public void providerPostsJsonAndReadsPlainReply() {
        BaseModel<Map<String, String>> reply = RetrofitProvider.getInstance().createService(Api.class)
                .post(url("/plain"), 2, Collections.singletonMap("k", "v")).blockingFirst();
        assertEquals("羽毛球馆", reply.getData().get("venue"));
        // The provider sends a JSON body with the page as a query parameter. No token header
        // arrives, which the recording shows as null.
        assertEquals("POST /plain?page=2|application/json;charset=UTF-8|null|{\"k\":\"v\"}", got);
    }

    @Test
    public void interceptorsPostEncryptedParamsWithHeadersAndConverterDecryptsReply() throws Exception {
        // The stored login supplies the token header tk and the user_id 7 that the sealed
        // parameters must carry.
        UserPrefs.put(RuntimeEnvironment.getApplication(), "login_beans", "{\"F_UserId\":\"7\",\"F_Token\":\"tk\"}");
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(InterceptorUtil.createRequestLogger())
                .addInterceptor(InterceptorUtil.createEncryptInterceptor())
                .addInterceptor(InterceptorUtil.createHeaderInterceptor()).build();
        // Passing true to JsonConverterFactory makes it decrypt the reply before parsing, which
        // the /secret answer needs.
        Api api = new Retrofit.Builder().baseUrl(url("/")).client(client)
                .addConverterFactory(JsonConverterFactory.create(true))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(Api.class);

        assertEquals("羽毛球馆", api.post(url("/secret"), 2, Collections.emptyMap()).blockingFirst().getData().get("venue"));
        String[] parts = got.split("\\|");
        assertEquals("POST /secret?page=2|application/x-www-form-urlencoded|tk", parts[0] + "|" + parts[1] + "|" + parts[2]);
        // The form body is APIDATA= followed by the URL-encoded ciphertext; decoding and then
        // decrypting it gives the parameter JSON.
        String sealed = URLDecoder.decode(parts[3].substring("APIDATA=".length()), "UTF-8");
        JSONObject params = new JSONObject(new String(new CryptoHelper().decrypt(sealed), UTF_8));
        // The page query value is copied into the sealed parameters, next to the login's user_id
        // and token and the app's package name and channel.
        assertEquals("2 7 tk cd.apache.yballsport official", params.getString("page") + " " + params.getString("user_id") + " " + params.getString("token")
                + " " + params.getString("package_name") + " " + params.getString("channel"));
    }

    @Test
    public void loggedOutEncryptedCallIsAnsweredAsItsPlainForm() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(InterceptorUtil.createEncryptInterceptor())
                .addInterceptor(InterceptorUtil.createHeaderInterceptor()).build();
        // No login is stored in this test, so the call goes out logged out against the shared stub
        // server, and the converter is built without decryption.
        SportApi api = new Retrofit.Builder().baseUrl(TestSupport.server().baseUrl()).client(client)
                .addConverterFactory(JsonConverterFactory.create(false))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(SportApi.class);
        assertEquals("北京朝阳羽毛球馆", api.getGymDetail("1001").blockingFirst().getData().getF_Title());
    }

    @Test
    public void cryptoRoundTripsAndAesIsPlainAes() throws Exception {
        // Twenty copies give a long text with multi-byte characters, so the round trip covers
        // input spanning many cipher blocks.
        String text = String.join("", Collections.nCopies(20, "成都羽毛球 {\"a\":1}"));
        CryptoHelper helper = new CryptoHelper();
        assertEquals(text, new String(helper.decrypt(helper.encrypt(text.getBytes(UTF_8))), UTF_8));

        // A plain JCE AES/ECB/PKCS5Padding cipher is keyed directly with the 16 bytes of the key
        // string. Decrypting AesUtil's Base64 output with it shows AesUtil applies no other
        // transformation.
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec("0123456789abcdef".getBytes(UTF_8), "AES"));
        byte[] sealed = Base64.getDecoder().decode(AesUtil.encrypt(text, "0123456789abcdef"));
        assertEquals(text, new String(aes.doFinal(sealed), UTF_8));
    }
}
