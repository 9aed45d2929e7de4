package com.aldenor.lockScreenShell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.aldenor.WithStubServer;
import com.aldenor.lockScreen.service.HomeBaseService;
import com.aldenor.lockscreenAPK.OneLockAPI;
import com.aldenor.shell.BaseApp;
import com.aldenor.shell.IActivityController;
import com.aldenor.shell.enums.ProcessState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeBaseBootstrapTest extends WithStubServer {
    @Test
    public void loadsTheSdkAndTheMandatoryDataOncePerProcess() throws Exception {
        BaseApp app = BaseApp.getCurrent();
        new HomeBaseBootstrap(app);
        assertEquals(ProcessState.LOADING, app.getSDKState());
        awaitSdk(ProcessState.READY);
        assertEquals(ProcessState.READY, ShellPreferences.getMandatoryDataState(app));
        assertNotNull(app.getIoc().resolve(IActivityController.class, "com.aldenor.lockScreen.activities.MainActivity"));
        new HomeBaseBootstrap(app);
        assertEquals(ProcessState.READY, app.getSDKState());
    }

    @Test
    public void failsWithoutServerOrLocalCopy() throws Exception {
        stopServer();
        try {
            new HomeBaseBootstrap(BaseApp.getCurrent());
            awaitSdk(ProcessState.FAILED);
            assertEquals(ProcessState.FAILED, ShellPreferences.getMandatoryDataState(BaseApp.getCurrent()));
        } finally {
            startServer();
        }
    }

    @Test
    public void bootCompletedLoadsTheShell() throws Exception {
        BaseApp.getCurrent().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        awaitSdk(ProcessState.READY);
    }

    @Test
    public void oneLockApiTurnsTheLockScreenOnAndOff() throws Exception {
        BaseApp app = BaseApp.getCurrent();
        OneLockAPI.enable(app);
        assertTrue(OneLockAPI.isEnabled(app));
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt(OneLockAPI.TERMS_LAST_ANSWER, 0));
        assertEquals(HomeBaseService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        awaitSdk(ProcessState.READY);
        OneLockAPI.disable(app);
        assertFalse(OneLockAPI.isEnabled(app));
        assertEquals(HomeBaseService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
