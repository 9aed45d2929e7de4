// Plays Android's part for the README's start command: starts the stand-in server, launches the
// launcher activity under Robolectric, lets the main looper and the clock run, clicks Skip on the
// last page and prints what the screen shows at each step.
package com.aldenor.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldenor.homebaselockscreen.R;
import com.aldenor.lockScreen.activities.MainActivity;
import com.aldenor.lockscreenAPK.WelcomeActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HostRun {
    @Test
    public void start() throws Exception {
        StubServer server = new StubServer();
        try {
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            ViewPager pager = welcome.findViewById(R.id.view_pager);
            View buttons = welcome.findViewById(R.id.buttons);
            String shown = "";
            for (long end = System.currentTimeMillis() + 120000; ; ) {
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                if (dialog != null && dialog.isShowing())
                    throw new AssertionError("dialog: " + shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage());
                String now = "page " + (pager.getCurrentItem() + 1) + " of " + pager.getAdapter().getCount()
                        + shownViews(welcome, R.id.circles_container, R.id.progress, R.id.buttons, R.id.facebook, R.id.skip);
                if (!now.equals(shown)) System.out.println("[welcome] " + (shown = now));
                if (buttons.isShown()) break;
                if (System.currentTimeMillis() > end) throw new AssertionError("the last page stayed loading");
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            System.out.println("[welcome] click Skip");
            welcome.findViewById(R.id.skip).performClick();
            Intent started = shadowOf(welcome).getNextStartedActivity();
            System.out.println("[host] start " + started.getComponent().getClassName());
            MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
            ViewGroup content = main.findViewById(android.R.id.content);
            System.out.println("[MainActivity] shows: " + ((TextView) content.getChildAt(0)).getText());
        } finally {
            server.stop();
        }
    }

    private static String shownViews(WelcomeActivity activity, int... ids) {
        StringBuilder views = new StringBuilder(", shown:");
        for (int id : ids) {
            if (activity.findViewById(id).isShown()) views.append(' ').append(activity.getResources().getResourceEntryName(id));
        }
        return views.toString();
    }
}
