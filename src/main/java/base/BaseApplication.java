package base;

import android.app.Application;

/**
 * Application base: keeps the running instance so code without a Context can reach it.
 */
public class BaseApplication extends Application {
    public static BaseApplication application;

    public static BaseApplication getApplication() {
        // Null until onCreate has run, for example in content providers, which are created before
        // it.
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }
}
