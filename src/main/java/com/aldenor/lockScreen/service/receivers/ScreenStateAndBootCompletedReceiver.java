package com.aldenor.lockScreen.service.receivers;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.aldenor.lockScreenShell.HomeBaseBootstrap;
import com.aldenor.shell.AldenorBroadcastReceiver;

/**
 * Boot completion bootstraps the shell; every other action goes to the base receiver.
 */
public class ScreenStateAndBootCompletedReceiver extends AldenorBroadcastReceiver {
    public ScreenStateAndBootCompletedReceiver()
    {
    }

    public void onReceive(final Context context, Intent intent)
    {
        String action = intent.getAction();
        Log.d("aldenor", "ScreenStateAndBootCompletedReceiver " + action);
        // Boot does not reach the base receiver, because the shell may not exist yet.
        if (Intent.ACTION_BOOT_COMPLETED.equals(action)){
            onBootCompletedEvent(context);
        }
        else {

            super.onReceive(context, intent);
        }
    }

    private void onBootCompletedEvent(final Context context){
        // The bootstrap runs on a new thread so onReceive returns without waiting for it.
        Thread thread = new Thread(new Runnable() {
            public void run()
            {
                // The application context is used because the receiver's context is not meant to
                // outlive onReceive.
                new HomeBaseBootstrap(context.getApplicationContext());
            }
        });
        thread.start();

    }
}
