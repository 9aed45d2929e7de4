package com.aldenor.lockscreenAPK;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.aldenor.homebaselockscreen.R;
import com.aldenor.lockScreen.activities.MainActivity;
import com.aldenor.lockScreen.activities.SettingsActivity;
import com.aldenor.lockScreenShell.HomeBaseBootstrap;
import com.aldenor.lockScreenShell.ShellPreferences;
import com.aldenor.lockScreenShell.models.DialogMessage;
import com.aldenor.lockScreenShell.tasks.ShowClosingDialogTask;
import com.aldenor.lockScreenShell.welcome.UIHandler;
import com.aldenor.shell.BaseApp;
import com.aldenor.shell.enums.ProcessState;

import java.util.Timer;
import java.util.TimerTask;

public class WelcomeActivity extends Activity {
	private LinearLayout circlesContainer;
	private ViewPager pager;
	private Timer timer;
	private int lastPage;
	private Timer hideLoadingScreenTimeoutTimer = new Timer();
	private ShowClosingDialogTask hideLoadingScreenTimeoutTask;
	private boolean openSettings;
	private static final int LOADING_TIMEOUT = 5 * 60 * 1000;

	@Override
	public synchronized void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		new HomeBaseBootstrap(this);

		UIHandler.Instance(); // Create UIHandler early
		openSettings = isInitializationCompleted();
		setContentView(getViewId());

		pager = (ViewPager) findViewById(R.id.view_pager);
		circlesContainer = (LinearLayout) findViewById(R.id.circles_container);
		TutorialAdapter adapter = new TutorialAdapter();
		pager.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		scheduleHideLoadingScreenTimeout();

		buildNavigationCircles();
		renderNavigationCircles(0);
		resetTimer();
		pager.setOnPageChangeListener(new TutorialPageChangeListener());
	}

	private void buildNavigationCircles() {
		int circlesNum = TutorialAdapter.images.length;
		for (int i = 0; i < circlesNum; i++) {
			ImageView circle = buildNavigationCircle();
			circlesContainer.addView(circle);
		}
	}

	private ImageView buildNavigationCircle() {
		LinearLayout.LayoutParams viewParams;
		viewParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		viewParams.setMargins(5, 0, 5, 0);

		ImageView circle = new ImageView(this);
		circle.setLayoutParams(viewParams);
		return circle;
	}

	private void toggleLastView() {
		View buttons = findViewById(R.id.buttons);

		findViewById(R.id.circles_container).setVisibility(View.GONE);
		findViewById(R.id.progress).clearAnimation();
		findViewById(R.id.progress).setVisibility(View.GONE);
		buttons.setVisibility(View.VISIBLE);
		if (TutorialAdapter.lastImage != null) {
			TutorialAdapter.lastImage.setImageResource(R.drawable.welcome8_start);
		}

		buttons.findViewById(R.id.facebook).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startLockScreen(true);
			}
		});
		buttons.findViewById(R.id.skip).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startLockScreen(false);
			}
		});
	}

	protected void startLockScreen(boolean goToFacebook) {
		Intent mainActivity = new Intent(this, MainActivity.class);
		mainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
                | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                | Intent.FLAG_ACTIVITY_NO_ANIMATION
                | Intent.FLAG_FROM_BACKGROUND);
		if (goToFacebook) mainActivity.putExtra("facebook", true);
		startActivity(mainActivity);
	}

	private synchronized void resetTimer() {
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer("auto scroller");
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (isInstallationFailed()) {
							showInstallationFailedDialog();
						} else if (lastPage == TutorialAdapter.images.length - 1) {
							if (isInitializationCompleted()) {
								toggleLastView();
							} else {
								resetTimer();
							}
						} else {
							pager.setCurrentItem(lastPage + 1, true);
						}
					}
				});

			}
		}, 5000);
	}

	private void scheduleHideLoadingScreenTimeout() {
		String title = "Installing...";
        String message = "Homebase is being downloaded, it will update your lock-screen once fully loaded.";

        DialogMessage dialogMessage = new DialogMessage(title, message);
		hideLoadingScreenTimeoutTask = new ShowClosingDialogTask(this, dialogMessage);
		hideLoadingScreenTimeoutTimer.schedule(hideLoadingScreenTimeoutTask, LOADING_TIMEOUT);
	}

	protected int getViewId() {
		return R.layout.aldenor_lock_screen_welcome;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isInitializationCompleted()) {
			if (openSettings) launchSettingsActivity();
			finish();
		}
	}


	private void showInstallationFailedDialog() {
		String title = "Error";
        String message = "An error occured while trying to install homebase";

        DialogMessage dialogMessage = new DialogMessage(title, message);
		new ShowClosingDialogTask(this, dialogMessage).run();
	}

	private boolean isInstallationFailed() {
		BaseApp app = BaseApp.getCurrent();
		return app.getSDKState() == ProcessState.FAILED
				|| ShellPreferences.getMandatoryDataState(this) == ProcessState.FAILED;
	}

	private void launchSettingsActivity() {
		Intent settingIntent = new Intent(this, SettingsActivity.class);
		startActivity(settingIntent);
	}

	private boolean isInitializationCompleted() {
		BaseApp app = BaseApp.getCurrent();

		return app.getSDKState() == ProcessState.READY
				&& ShellPreferences.getMandatoryDataState(this) == ProcessState.READY;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		resetTimer();
		hideLoadingScreenTimeoutTimer = new Timer();
		scheduleHideLoadingScreenTimeout();
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (timer != null)
			timer.cancel();
		if (hideLoadingScreenTimeoutTimer != null)
			hideLoadingScreenTimeoutTimer.cancel();
		if (hideLoadingScreenTimeoutTask != null)
			hideLoadingScreenTimeoutTask.destroy();
	}

	private void renderNavigationCircles(int showPosition) {
		for (int i = 0; i < circlesContainer.getChildCount(); i++) {
			ImageView circle = (ImageView) circlesContainer.getChildAt(i);
			if (i == showPosition) {
				circle.setImageResource(R.drawable.circle_on);
			} else {
				circle.setImageResource(R.drawable.circle_off);
			}
		}
	}

	private class TutorialPageChangeListener implements
			ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int page) {
			lastPage = page;
			View progress = WelcomeActivity.this.findViewById(R.id.progress);
			View buttons = WelcomeActivity.this.findViewById(R.id.buttons);
			if (page == circlesContainer.getChildCount() - 1) {
				if (isInitializationCompleted()) {
					toggleLastView();
				} else {
					progress.setVisibility(View.VISIBLE);
					Animation rotation = AnimationUtils.loadAnimation(WelcomeActivity.this,
							R.anim.rotate);
					progress.startAnimation(rotation);
					buttons.setVisibility(View.GONE);
				}
			} else {
				findViewById(R.id.circles_container).setVisibility(View.VISIBLE);
				progress.clearAnimation();
				progress.setVisibility(View.GONE);
				buttons.setVisibility(View.GONE);
			}
			renderNavigationCircles(page);
			resetTimer();
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}
}
