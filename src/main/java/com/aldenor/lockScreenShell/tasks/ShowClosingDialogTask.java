package com.aldenor.lockScreenShell.tasks;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.aldenor.lockScreenShell.models.DialogMessage;
import com.aldenor.lockScreenShell.welcome.UIHandler;

import java.util.TimerTask;

/**
 * Shows a dialog on the UI thread whose button closes the activity.
 */
public class ShowClosingDialogTask extends TimerTask {
    private final Activity activity;
    private final DialogMessage dialogMessage;
    private AlertDialog dialog;

    public ShowClosingDialogTask(Activity activity, DialogMessage dialogMessage) {
        this.activity = activity;
        this.dialogMessage = dialogMessage;
    }

    @Override
    public void run() {
        UIHandler.Instance().post(new Runnable() {
            public void run() {
                dialog = new AlertDialog.Builder(activity)
                        .setTitle(dialogMessage.getTitle())
                        .setMessage(dialogMessage.getMessage())
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int which) {
                                activity.finish();
                            }
                        })
                        .show();
            }
        });
    }

    public void destroy() {
        cancel();
        if (dialog != null) dialog.dismiss();
    }
}
