package com.aldenor.lockScreen.terms;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.IOException;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds device info plus one event into JSON and posts it to the event endpoint.
 */
public class LogEventReporter {
    public static final String TIME_FORMAT = "yyyy-MM-dd kk:mm";
    static final String DEFAULT_RESEARCH_URL = "http://bucket.events-host.example/HomeBaseAppsServices.asmx/RegisterEventBucket";
    private static JSONObject baseInfoJSON = null;

    public static void report(Context context, ShellLogEvent shellLogEvent){
        // Device data is gathered once per process; later calls reuse the cached values.
        ShellDeviceInfo.init(context);

        CharSequence installDate = DateFormat.format(TIME_FORMAT, new Date());
        String publisherId = Config.getPublisherId(context);
        String userId = ShellDeviceInfo.getUserID();
        String homeBaseId = Config.getHomeBaseId(context);
        String versionName = "";
        boolean isAPK = false;
        String packageName = context.getPackageName();
        String publisherChannel = "";
        String operatorCode = ShellDeviceInfo.getOperatorCode();
        // "@" and "*" are removed from the operator code and operator name before they are sent.
        operatorCode = operatorCode.replace("@", "");
        operatorCode = operatorCode.replace("*", "");
        try{
            // The shared static object is rebuilt on each call, and prepareJSONBulk reads it
            // afterward, so the two steps must stay in this order.
            baseInfoJSON = new JSONObject();
            JSONObject info = new JSONObject();
            info.put("publisherId", publisherId);
            info.put("homeBaseId", homeBaseId);
            info.put("userId", userId);
            info.put("osManufacturer", Build.MANUFACTURER); // The manufacturer of the product/hardware.
            info.put("osModel", Build.MODEL); //The end-user-visible name for the end product.
            info.put("osRelease", Build.VERSION.RELEASE); // The user-visible version string. E.g., "1.0" or "3.4b5".
            info.put("osSDK", Build.VERSION.SDK_INT); //The SDK version of the software currently running on this hardware device. This value never changes while a device is booted, but it may increase when the hardware manufacturer provides an OTA update.
            info.put("networkType", ShellDeviceInfo.getNetworkType());
            String operatorName = ShellDeviceInfo.getOperatorName();
            operatorName = operatorName.replace("@", "");
            operatorName = operatorName.replace("*", "");
            info.put("operatorName", operatorName);
            info.put("wifiID", ShellDeviceInfo.getWifiID());
            info.put("resolution", ShellDeviceInfo.getResolution());
            info.put("versionName", versionName);
            info.put("isApk", isAPK);
            info.put("operatorCode", operatorCode);
            info.put("deviceLanguage", ShellDeviceInfo.getDeviceLanguage());
            info.put("publisherChannel", publisherChannel);
            // installDate is the time of this report, in the format "yyyy-MM-dd kk:mm", where kk
            // is hour 1-24.
            info.put("installDate", installDate);
            info.put("sdkVersion", "");
            info.put("packageName", packageName);
            info.put("appVersionCode", "0");
            baseInfoJSON.put("info", info);

            final String bulk = prepareJSONBulk(shellLogEvent);
            HttpParams myParams = new BasicHttpParams();
            // Only the connection timeout (30 s) is set, on myParams, which the client below is
            // created with.
            HttpConnectionParams.setConnectionTimeout(myParams, 30000);
            final HttpClient client = new DefaultHttpClient(myParams);
            final HttpPost httpPost = new HttpPost(DEFAULT_RESEARCH_URL);
            httpPost.setHeader("Content-Type", "application/json");
            httpPost.setEntity(new StringEntity(bulk));
            // The post runs on its own thread, so the caller never waits on the network. The
            // response is not read.
            new Thread(new Runnable() {
                public void run() {
                    try {
                        client.execute(httpPost);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        client.getConnectionManager().shutdown();
                    }
                }
            }).start();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Output shape: {"info": {...device fields..., "events": [event]}}. Returns "" if building
     * fails.
     */
    private static String prepareJSONBulk(ShellLogEvent shellLogEvent){
        String jsonBulk = "";
        try{
            JSONArray jsonEventsList = new JSONArray();
            jsonEventsList.put(shellLogEvent.getJSONData());
            JSONObject infoJSON = baseInfoJSON.getJSONObject("info");
            // This adds "events" to the same info object stored in baseInfoJSON rather than to a
            // copy.
            infoJSON.put("events", jsonEventsList);
            JSONObject finalJSONBulk = new JSONObject();
            finalJSONBulk.put("info", infoJSON);
            jsonBulk = finalJSONBulk.toString();
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return jsonBulk;

    }

    /**
     * Static cache of display, telephony and wifi data, filled by init.
     */
    static class ShellDeviceInfo {
        public static final boolean WITH_STATUS_BAR = true;
        public static final String SCREEN_SMALL = "small";
        public static final String SCREEN_NORMAL = "normal";
        public static final String SCREEN_LARGE = "large";
        public static final String SCREEN_XLARGE = "xlarge";

        public static String EMPTY = "";
        /**
         * -1 marks wifi and network values that have not been read.
         */
        private static int NO_VALUE_SETTED = -1;

        private static String mDeviceID = EMPTY;
        private static String mUserID = EMPTY;
        private static String mOperatorName = EMPTY;
        private static String mDeviceLanguage = EMPTY;
        private static String mOperatorCode = EMPTY;
        private static int mWifiID = NO_VALUE_SETTED;
        private static int mNetworkType = NO_VALUE_SETTED;

        private static int mHeight;
        private static int mWidth;
        private static float mDensity;
        private static int mVisibleHeight;

        /**
         * Set only after both init steps finish. Concurrent first calls may both run them.
         */
        private static boolean initialized = false;

        public static void init(Context context){
            if (!initialized){
                initializeDeviceDisplayData(context);
                initializeDeviceSystemData(context);
                initialized = true;
            }
        }

        private static void initializeDeviceDisplayData(Context context){
            DisplayMetrics localDisplayMetrics = new DisplayMetrics();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(localDisplayMetrics);
            int height = localDisplayMetrics.heightPixels;
            int width = localDisplayMetrics.widthPixels;
            mWidth = width;
            mHeight = height;
            // Width and height are stored in portrait order, so 1920x1080 becomes width 1080,
            // height 1920.
            if (height<width){
                mWidth = height;
                mHeight = width;
            }
            mDensity = localDisplayMetrics.density;
            // The status bar height is taken as 25 dp. At density 3.0, ceil(50*1.5) = 75 px is
            // subtracted from the height.
            int statusBarHeight = (int)Math.ceil(50*(mDensity/2));
            mVisibleHeight = WITH_STATUS_BAR ? mHeight - statusBarHeight : mHeight;
        }

        private static void initializeDeviceSystemData(Context context){
            TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (mTelephonyMgr != null){
                try{
                    // Without permission the device id stays at its previous value, which is "" on
                    // the first run.
                    mDeviceID = mTelephonyMgr.getDeviceId();
                }
                catch (SecurityException se){

                }
                // This must come after the device id read, because it is derived from it.
                mUserID = calculateUserId(context);
                // Operator name and code come from the network the device is registered on, and
                // may be empty.
                mOperatorName = mTelephonyMgr.getNetworkOperatorName();
                mOperatorCode = mTelephonyMgr.getNetworkOperator();
                mNetworkType = mTelephonyMgr.getNetworkType();
            }

            try{
                WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                if (wifiMgr != null){
                    // getNetworkId returns -1 when no wifi network is connected.
                    mWifiID = wifiMgr.getConnectionInfo().getNetworkId();
                }
            }
            catch (SecurityException se){

            }

            // Display name of the language in the default locale, e.g. "English".
            mDeviceLanguage = Locale.getDefault().getDisplayLanguage();
        }

        private static String calculateUserId(Context context){
            // Falls back to a random UUID only when the device id is null. A new UUID is made in
            // each process, so it is not a stable id.
            String userId = mDeviceID;
            if (userId == null){
                userId = UUID.randomUUID().toString();
            }
            return userId;
        }

        public static int getScreenVisibleHeight(){
            return mVisibleHeight;
        }

        public static int getScreenHeight(){
            return mHeight;
        }

        public static int getScreenWidth(){
            return mWidth;
        }

        public static float getScreenDensity(){
            return mDensity;
        }

        public static String getResolution(){
            return mWidth + "x" + mHeight;
        }

        /**
         * Buckets by density alone: below 1 small, exactly 1 normal, below 2 large, otherwise
         * xlarge.
         */
        public static String getScreenSizeName(){
            float density = getScreenDensity();
            if ((density < 1))
                return SCREEN_SMALL;
            if (density == 1)
                return SCREEN_NORMAL;
            if (density < 2)
                return SCREEN_LARGE;

            return SCREEN_XLARGE;
        }
        public static String getDeviceID(){
            return mDeviceID;
        }

        public static String getOperatorName(){
            return mOperatorName;
        }

        public static String getOperatorCode(){
            return mOperatorCode;
        }

        public static int getNetworkType(){
            return mNetworkType;
        }

        public static int getWifiID(){
            return mWifiID;
        }

        public static String getDeviceLanguage(){
            return mDeviceLanguage;
        }

        public static String getUserID(){
            return mUserID;
        }
    }
}
