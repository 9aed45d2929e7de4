package com.aldenor.shell;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands each broadcast to the controller registered under the receiver's class name.
 */
public class AldenorBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        IBroadcastReceiverController controller = BaseApp.controllerOf(IBroadcastReceiverController.class, this);
        if (controller != null) controller.onReceive(this, context, intent);
    }
}
