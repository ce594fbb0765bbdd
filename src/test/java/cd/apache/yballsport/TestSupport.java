package cd.apache.yballsport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import app.net.JsonConverterFactory;
import app.net.RetrofitClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import stubserver.ApiStubServer;

/**
 * What the tests share: one stub API server for the sandbox, with the app's base-URL setting
 * pointed at it, and a wait for replies that arrive on the main looper.
 */
public final class TestSupport {

    private static ApiStubServer server;

    private TestSupport() {
    }

    /**
     * Starts the server once, before any app class reads the base URL.
     */
    public static synchronized ApiStubServer server() {
        if (server == null) {
            try {
                server = ApiStubServer.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("api.base.url", server.baseUrl());
        }
        return server;
    }

    /** Until serverUp(), the app's requests go to a closed port of this machine and fail. */
    public static void serverDown() {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Retrofit closed = new Retrofit.Builder().baseUrl("http://127.0.0.1:" + port + "/")
                .addConverterFactory(JsonConverterFactory.create(false))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        RetrofitClient.instance = new RetrofitClient() {
            @Override
            public <T> T createService(Class<T> service) {
                return closed.create(service);
            }
        };
    }

    public static void serverUp() {
        RetrofitClient.instance = null;
    }

    /**
     * Runs the main looper until the condition holds (requests run on RxJava's io threads and
     * answer on the main thread), failing after ten seconds.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
