package cd.apache.yballsport;

import apache.rio.kluas_base.base.App;

import org.litepal.LitePal;

/**
 * The application: opens LitePal's database, as assets/litepal.xml describes it.
 */
public class SportApp extends App {

    @Override
    public void initApp() {
        LitePal.initialize(this);
    }
}
