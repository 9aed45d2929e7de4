package com.aldenor.shell;

import android.app.Service;
import android.content.Intent;

public interface IServiceController {
    void onCreate(Service service);

    int onStartCommand(Service service, Intent intent, int flags, int startId);

    void onDestroy(Service service);
}
