package com.aldenor.lockscreenAPK;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.aldenor.lockScreen.service.HomeBaseService;
import com.aldenor.lockScreenShell.HomeBaseBootstrap;

public class OneLockAPI
{
    public final static String TERMS_LAST_ANSWER = "TERMS_LAST_ANSWER";
    private static final String PREFERENCE_IS_APP_ENABLED = "isLoadOnStart";
    private static final String KEYGUARD_NAME = "Aldenor";

    public static boolean isEnabled( Context context )
    {
        boolean enabled = true; // start with default start lock screen
        try
        {
            SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            return (prefs.getInt(PREFERENCE_IS_APP_ENABLED, 1) == 1); // 1 is enabled
        }
        catch ( Exception e )
        {
        }
        return enabled;
    }

    public static void disable( Context context )
    {
        setIsAppEnabled(context.getApplicationContext(), false);
        context.stopService(homeBaseService(context));
        ( (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE) ).newKeyguardLock(KEYGUARD_NAME)
                .reenableKeyguard();
    }

    public static void enable( Context context )
    {

        SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = defaultPreferences.edit();
        editor.putInt(TERMS_LAST_ANSWER, 1);
        editor.commit();

        setIsAppEnabled(context.getApplicationContext(), true);
        new HomeBaseBootstrap(context);
        context.startService(homeBaseService(context));
    }

    private static Intent homeBaseService( Context context )
    {
        return new Intent(context, HomeBaseService.class);
    }

    private static void setIsAppEnabled( Context context, boolean enabled )
    {
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit();
        editor.putInt(PREFERENCE_IS_APP_ENABLED, enabled ? 1 : 0);
        editor.commit();
    }
}
