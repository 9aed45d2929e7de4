package com.aldenor.lockscreenAPK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.aldenor.WithStubServer;
import com.aldenor.homebaselockscreen.R;
import com.aldenor.lockScreen.activities.MainActivity;
import com.aldenor.lockScreen.activities.SettingsActivity;
import com.aldenor.shell.enums.ProcessState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest extends WithStubServer {
    private static void waitForTimer() throws InterruptedException {
        Thread.sleep(5300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pagesOnThenFacebookOpensTheLockScreen() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewPager pager = welcome.findViewById(R.id.view_pager);
        waitForTimer();
        assertEquals(1, pager.getCurrentItem());
        awaitSdk(ProcessState.READY);
        pager.setCurrentItem(TutorialAdapter.images.length - 1);
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.buttons).getVisibility());
        assertEquals(R.drawable.welcome8_start, shadowOf(TutorialAdapter.lastImage.getDrawable()).getCreatedFromResId());
        welcome.findViewById(R.id.facebook).performClick();
        Intent started = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("facebook", false));
    }

    @Test
    public void showsTheErrorDialogWhenInstallingFails() throws Exception {
        stopServer();
        try {
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            awaitSdk(ProcessState.FAILED);
            waitForTimer();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Error", shadowOf(dialog).getTitle().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(welcome.isFinishing());
        } finally {
            startServer();
        }
    }

    @Test
    public void opensSettingsWhenReadyAtStart() throws Exception {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        awaitSdk(ProcessState.READY);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(SettingsActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }
}
