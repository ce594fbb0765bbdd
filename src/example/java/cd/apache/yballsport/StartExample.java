/*
 * Launches the app's launcher activity under Robolectric against a local stub API server and
 * prints the text left visible on screen. The stub is started with port 0, and its base URL goes
 * into the api.base.url system property before the activity is built. The launcher class comes
 * from the package manager's launch intent. The activity is driven through setup and the main
 * looper is drained. Then the view tree of the latest showing dialog, or else of the activity's
 * window, is walked and printed before the server is stopped.
 */
package cd.apache.yballsport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ApiStubServer;

/**
 * The README's start example: Robolectric plays the host. It starts the stub API server, points
 * the app at it, taps the launcher icon as Android would, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        ApiStubServer server = ApiStubServer.start(0);
        System.setProperty("api.base.url", server.baseUrl());
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs the tasks that were queued on the main looper during setup, so anything they add or
        // show is in place before the tree is printed.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + activity.getClass().getSimpleName() + " (API server " + server.baseUrl() + ")");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The newest dialog is used only while it is still showing; a dismissed or absent dialog
        // falls back to the activity's decor view.
        print(dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView());
        server.stop();
    }

    /**
     * Walks depth-first in child order and prints each non-empty TextView text. A view that is not
     * VISIBLE is skipped together with its whole subtree, so INVISIBLE and GONE branches print
     * nothing.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
