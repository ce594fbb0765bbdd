package cd.apache.yballsport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.BooleanSupplier;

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
