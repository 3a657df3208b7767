/*
 * Application subclass that publishes itself as a static instance, installs the crash handler and
 * lets any thread queue work on the main thread.
 */
package com.fongmi.android.tv;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import crash.CrashHandler;

public class App extends Application {
    public static App instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        CrashHandler.install(this);
    }

    /**
     * This relies on onCreate having set instance; called earlier, it throws NullPointerException.
     */
    public static void post(Runnable runnable) {
        instance.handler.post(runnable);
    }
}
