package com.aldenor.shell;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Hands the service's lifecycle to the controller registered under its class name.
 */
public class AldenorService extends Service {
    protected IServiceController serviceController = BaseApp.controllerOf(IServiceController.class, this);

    @Override
    public void onCreate() {
        super.onCreate();
        if (serviceController != null) serviceController.onCreate(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (serviceController != null) return serviceController.onStartCommand(this, intent, flags, startId);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (serviceController != null) serviceController.onDestroy(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
