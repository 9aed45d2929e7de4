// Stand-in for the homebase SDK, which can't be had: served by stubs/java's server as
// bahamas_latest.jar and on no class path of the app or the tests. Its entry class registers one
// controller per shell component; the activities show a line of text, the rest log what they get.
package com.aldenor.homebase;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.aldenor.shell.BaseApp;
import com.aldenor.shell.IActivityController;
import com.aldenor.shell.IBroadcastReceiverController;
import com.aldenor.shell.IServiceController;
import com.aldenor.shell.IocContainer;

public class HomeBaseSDK {
    public static final String TAG = "homebase";

    public HomeBaseSDK() {
        IocContainer ioc = BaseApp.getCurrent().getIoc();
        ioc.register(IActivityController.class, "com.aldenor.lockScreen.activities.MainActivity", new Screen("Homebase lock screen"));
        ioc.register(IActivityController.class, "com.aldenor.lockScreen.activities.SettingsActivity", new Screen("Homebase settings"));
        for (String service : new String[] {"HomeBaseService", "BackgroundSoundService", "DataService"})
            ioc.register(IServiceController.class, "com.aldenor.lockScreen.service." + service, new Logger());
        ioc.register(IBroadcastReceiverController.class, "com.aldenor.lockScreen.service.receivers.ScreenStateAndBootCompletedReceiver", new Logger());
        ioc.register(IBroadcastReceiverController.class, "com.aldenor.lockScreen.receivers.ReferralReciever", new Logger());
    }

    static class Screen implements IActivityController {
        private final String text;

        Screen(String text) {
            this.text = text;
        }

        public void onCreate(Activity activity, Bundle savedInstanceState) {
            TextView view = new TextView(activity);
            view.setText(text);
            activity.setContentView(view);
        }

        public void onResume(Activity activity) {
        }

        public void onPause(Activity activity) {
        }

        public void onDestroy(Activity activity) {
        }
    }

    static class Logger implements IServiceController, IBroadcastReceiverController {
        public void onCreate(Service service) {
            Log.i(TAG, "created " + service.getClass().getName());
        }

        public int onStartCommand(Service service, Intent intent, int flags, int startId) {
            Log.i(TAG, "started " + service.getClass().getName() + " with " + intent);
            return Service.START_STICKY;
        }

        public void onDestroy(Service service) {
            Log.i(TAG, "destroyed " + service.getClass().getName());
        }

        public void onReceive(BroadcastReceiver receiver, Context context, Intent intent) {
            Log.i(TAG, receiver.getClass().getName() + " received " + intent.getAction());
        }
    }
}
