/*
 * Stores the application context in a static field during onCreate, then calls the subclass's
 * initApp hook, so setup code there can already read it.
 */
package apache.rio.kluas_base.base;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

public abstract class App extends MultiDexApplication {

    public static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        appContext = this.getApplicationContext();
        //APP initialize
        this.initApp();
    }

    public abstract void initApp();
}
