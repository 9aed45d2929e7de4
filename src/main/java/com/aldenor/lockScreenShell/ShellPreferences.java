package com.aldenor.lockScreenShell;

import android.content.Context;
import android.content.SharedPreferences;

import com.aldenor.shell.enums.ProcessState;

/**
 * Keeps the mandatory data (the settings JSON) and its state; LOADING until a download ends.
 */
public class ShellPreferences {
    private static final String SHELL_PREFS = "shell_prefs";
    private static final String MANDATORY_DATA = "mandatoryData";
    private static final String MANDATORY_DATA_STATE = "mandatoryDataState";

    public static ProcessState getMandatoryDataState(Context context) {
        return ProcessState.valueOf(prefs(context).getString(MANDATORY_DATA_STATE, ProcessState.LOADING.name()));
    }

    public static void setMandatoryDataState(Context context, ProcessState state) {
        prefs(context).edit().putString(MANDATORY_DATA_STATE, state.name()).commit();
    }

    public static void setMandatoryData(Context context, String settings) {
        prefs(context).edit().putString(MANDATORY_DATA, settings)
                .putString(MANDATORY_DATA_STATE, ProcessState.READY.name()).commit();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(SHELL_PREFS, Context.MODE_PRIVATE);
    }
}
