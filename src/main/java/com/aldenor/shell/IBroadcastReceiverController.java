package com.aldenor.shell;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public interface IBroadcastReceiverController {
    void onReceive(BroadcastReceiver receiver, Context context, Intent intent);
}
