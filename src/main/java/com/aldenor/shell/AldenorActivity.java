package com.aldenor.shell;

import android.app.Activity;
import android.os.Bundle;

/**
 * Hands the activity's lifecycle to the controller registered under its class name.
 */
public class AldenorActivity extends Activity {
    protected IActivityController activityController = BaseApp.controllerOf(IActivityController.class, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (activityController != null) activityController.onCreate(this, savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (activityController != null) activityController.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (activityController != null) activityController.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (activityController != null) activityController.onDestroy(this);
    }
}
