package com.aldenor.lockScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldenor.WithStubServer;
import com.aldenor.lockScreen.activities.MainActivity;
import com.aldenor.lockScreen.activities.SettingsActivity;
import com.aldenor.lockScreen.receivers.ReferralReciever;
import com.aldenor.lockScreen.service.DataService;
import com.aldenor.lockScreen.service.HomeBaseService;
import com.aldenor.lockScreen.service.receivers.ScreenStateAndBootCompletedReceiver;
import com.aldenor.lockScreen.terms.LogEventReporter;
import com.aldenor.lockScreen.terms.ShellLogEvent;
import com.aldenor.lockScreenShell.HomeBaseBootstrap;
import com.aldenor.shell.BaseApp;
import com.aldenor.shell.enums.ProcessState;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ComponentsTest extends WithStubServer {
    private static String text(Activity activity) {
        return ((TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }

    private static String logs() {
        return ShadowLog.getLogsForTag("homebase").toString();
    }

    @Test
    public void componentsHandTheirCallsToTheSdkControllers() throws Exception {
        new HomeBaseBootstrap(BaseApp.getCurrent());
        awaitSdk(ProcessState.READY);
        assertEquals("Homebase lock screen", text(Robolectric.buildActivity(MainActivity.class).setup().get()));
        assertEquals("Homebase settings", text(Robolectric.buildActivity(SettingsActivity.class).setup().get()));
        Robolectric.buildService(HomeBaseService.class).create().startCommand(0, 1);
        assertTrue(logs(), logs().contains("started " + HomeBaseService.class.getName()));
        new ScreenStateAndBootCompletedReceiver().onReceive(BaseApp.getCurrent(), new Intent(Intent.ACTION_SCREEN_ON));
        assertTrue(logs(), logs().contains("received " + Intent.ACTION_SCREEN_ON));
    }

    @Test
    public void mainActivityWithoutControllerBootstrapsAndCloses() throws Exception {
        assertTrue(Robolectric.buildActivity(MainActivity.class).setup().get().isFinishing());
        awaitSdk(ProcessState.READY);
    }

    @Test
    public void dataServiceWithoutControllerBootstraps() throws Exception {
        Robolectric.buildService(DataService.class).create();
        awaitSdk(ProcessState.READY);
    }

    @Test
    public void referrerIsStoredAndAnEmptyOneWritesNothing() {
        BaseApp app = BaseApp.getCurrent();
        Intent referrer = new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName());
        app.sendBroadcast(referrer.putExtra("referrer", "utm_source%3Dspring%26utm_medium%3D7%26utm_term%3D9%26gclid"));
        app.sendBroadcast(new Intent(referrer).putExtra("referrer", ""));
        shadowOf(Looper.getMainLooper()).idle();
        SharedPreferences prefs = app.getSharedPreferences(ReferralReciever.REFFERAL_PREFS, 0);
        assertEquals("spring", prefs.getString(ReferralReciever.CAMPAIGN_NAME, null));
        assertEquals("7", prefs.getString(ReferralReciever.HOMEBASEID, null));
        assertEquals("9", prefs.getString(ReferralReciever.PUBLISHER_ID, null));
    }

    @Test
    public void eventsArePostedWithTheDeviceInfo() throws Exception {
        server.events.clear();
        for (String name : new String[] {"unlock", "install"}) {
            LogEventReporter.report(BaseApp.getCurrent(), new ShellLogEvent(name, new JSONObject().put("screen", "main")));
            JSONObject info = new JSONObject(server.events.poll(10, TimeUnit.SECONDS)).getJSONObject("info");
            assertEquals("1001", info.getString("publisherId"));
            assertEquals(name, info.getJSONArray("events").getJSONObject(0).getString("name"));
        }
    }
}
