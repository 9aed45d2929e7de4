package com.aldenor.lockScreen.activities;

import android.os.Bundle;

import com.aldenor.lockScreenShell.HomeBaseBootstrap;
import com.aldenor.shell.AldenorActivity;

/**
 * Entry activity that bootstraps the shell when no controller exists yet, then closes itself.
 */
public class MainActivity extends AldenorActivity {
    public void onCreate(Bundle savedInstanceState){
        // Without a controller there is nothing to drive this activity, so it starts the bootstrap
        // and finishes.
        if (activityController == null){
            new HomeBaseBootstrap(getApplicationContext());
            finish();
        }
        super.onCreate(savedInstanceState);
    }
}
