package com.aldenor.shell;

import android.app.Activity;
import android.os.Bundle;

public interface IActivityController {
    void onCreate(Activity activity, Bundle savedInstanceState);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onDestroy(Activity activity);
}
