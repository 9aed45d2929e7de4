package com.aldenor.lockScreen.terms;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads publisher and homebase ids from manifest metadata and builds the settings URL from them.
 */
public class Config {
    private static final String MAIN_LAYOUT_FILE_URL_FORMAT = "http://cdn3.config-host.example/screenalyze/pub/%s/%s/settings/xlarge.json";
    public static final String PUBLISHER_ID_MANIFEST = "PUBLISHER_ID";
    public static final String HOME_BASE_ID_MANIFEST = "HOME_BASE_ID";

    public static String getConfigUrl(Context context){
        String publisherId = getPublisherId(context);
        String homeBaseId = getHomeBaseId(context);
        // Publisher id fills the first placeholder and homebase id the second. A null id is
        // formatted as "null".
        return String.format(MAIN_LAYOUT_FILE_URL_FORMAT, publisherId, homeBaseId);
    }

    public static String getPublisherId(Context context){
        return getIntegerAsStringFromMetaData(context, PUBLISHER_ID_MANIFEST);
    }

    public static String getHomeBaseId(Context context){
        return getIntegerAsStringFromMetaData(context, HOME_BASE_ID_MANIFEST);
    }

    /**
     * The metadata value is read as an int. A missing key gives 0, which returns "0", not null.
     */
    private static String getIntegerAsStringFromMetaData(Context context, String identifier){
        // A null context gives null, as does a package lookup failure.
        if (context == null) return null;
        try {
            ApplicationInfo app = context.getApplicationContext().getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = app.metaData;
            int value = bundle.getInt(identifier);
            return String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
