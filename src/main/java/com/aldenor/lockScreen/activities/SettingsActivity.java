package com.aldenor.lockScreen.activities;

import com.aldenor.shell.AldenorActivity;

/**
 * Empty activity; all behavior comes from AldenorActivity.
 */
public class SettingsActivity extends AldenorActivity {

}
