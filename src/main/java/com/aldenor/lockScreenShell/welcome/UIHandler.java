package com.aldenor.lockScreenShell.welcome;

import android.os.Handler;
import android.os.Looper;

/**
 * The one handler of the main looper.
 */
public class UIHandler extends Handler {
    private static UIHandler instance;

    private UIHandler() {
        super(Looper.getMainLooper());
    }

    public static synchronized UIHandler Instance() {
        if (instance == null) instance = new UIHandler();
        return instance;
    }
}
