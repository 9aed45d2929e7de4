package com.aldenor.lockScreenShell;

import android.content.Context;
import android.util.Log;

import com.aldenor.lockScreen.terms.Config;
import com.aldenor.shell.BaseApp;
import com.aldenor.shell.enums.ProcessState;

import java.net.URL;
import java.util.Scanner;

/**
 * Loads the homebase SDK and the mandatory data once per process, on a background thread.
 */
public class HomeBaseBootstrap {
    /** Created from the SDK jar; it registers the SDK's controllers in the app's IoC container. */
    public static final String SDK_ENTRY_CLASS = "com.aldenor.homebase.HomeBaseSDK";

    public HomeBaseBootstrap(Context context) {
        final Context applicationContext = context.getApplicationContext();
        final BaseApp app = BaseApp.getCurrent();
        synchronized (HomeBaseBootstrap.class) {
            if (app.getSDKState() == ProcessState.LOADING || app.getSDKState() == ProcessState.READY) return;
            app.setSDKState(ProcessState.LOADING);
        }
        new Thread(new Runnable() {
            public void run() {
                loadMandatoryData(applicationContext);
                loadSdk(app, applicationContext);
            }
        }, "homebase bootstrap").start();
    }

    private static void loadSdk(BaseApp app, Context applicationContext) {
        try {
            ClassLoader classLoader = new RemoteHomeBaseJarLoader(applicationContext).load();
            classLoader.loadClass(SDK_ENTRY_CLASS).newInstance();
            app.setSDKState(ProcessState.READY);
        } catch (Exception e) {
            Log.e("AldenorShell", "Failed loading the homebase sdk", e);
            app.setSDKState(ProcessState.FAILED);
        }
    }

    /**
     * Settings kept from an earlier download stay READY when a new download fails.
     */
    private static void loadMandatoryData(Context applicationContext) {
        try {
            Scanner scanner = new Scanner(new URL(Config.getConfigUrl(applicationContext)).openStream(), "UTF-8");
            String settings = scanner.useDelimiter("\\A").next();
            scanner.close();
            ShellPreferences.setMandatoryData(applicationContext, settings);
        } catch (Exception e) {
            Log.e("AldenorShell", "Failed downloading the mandatory data", e);
            if (ShellPreferences.getMandatoryDataState(applicationContext) != ProcessState.READY)
                ShellPreferences.setMandatoryDataState(applicationContext, ProcessState.FAILED);
        }
    }
}
