package com.aldenor.shell;

import android.app.Application;

import com.aldenor.shell.enums.ProcessState;

/**
 * The application object: holds the IoC container that the SDK fills and the SDK's load state.
 */
public class BaseApp extends Application {
    public static boolean dontDownloadRemoteJar = false;
    private static BaseApp current;
    private final IocContainer ioc = new IocContainer();
    private volatile ProcessState sdkState;

    @Override
    public void onCreate() {
        super.onCreate();
        current = this;
    }

    public static BaseApp getCurrent() {
        return current;
    }

    public IocContainer getIoc() {
        return ioc;
    }

    public ProcessState getSDKState() {
        return sdkState;
    }

    public void setSDKState(ProcessState sdkState) {
        this.sdkState = sdkState;
    }

    /**
     * The controller registered under the component's class name, or null when there is none.
     */
    static <T> T controllerOf(Class<T> type, Object component) {
        return current == null ? null : current.ioc.resolve(type, component.getClass().getName());
    }
}
