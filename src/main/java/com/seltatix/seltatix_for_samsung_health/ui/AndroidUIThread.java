package com.seltatix.seltatix_for_samsung_health.ui;

import android.app.Activity;

/** Runs work on one activity's UI thread. */
public class AndroidUIThread {
    private final Activity activity;

    public AndroidUIThread(Activity activity) {
        this.activity = activity;
    }

    public void run(Runnable runnable) {
        activity.runOnUiThread(runnable);
    }
}
