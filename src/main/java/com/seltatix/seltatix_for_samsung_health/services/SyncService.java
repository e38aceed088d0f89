package com.seltatix.seltatix_for_samsung_health.services;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.seltatix.seltatix_for_samsung_health.notifications.NotificationScope;
import com.seltatix.syncs.RemoteSyncInterface;
import com.seltatix.syncs.SyncUI;

/**
 * A started (not bound) service that runs a provider's syncs in the background.
 */
public abstract class SyncService extends Service {

    /** The provider's screen, or null when it is not open. */
    protected abstract Activity getActivity();

    protected abstract RemoteSyncInterface getRemoteSyncInterface();

    protected abstract SyncUI getSyncUI();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Starts one sync from any thread: doSync is handed to the UI thread, which it expects. 0 for
     * start or end means no override.
     */
    public void doOneRun(final NotificationScope scope, final long start, final long end) {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                getRemoteSyncInterface().doSync(getSyncUI(), scope, start, end);
            }
        };
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(run);
        } else {
            new Handler(Looper.getMainLooper()).post(run);
        }
    }
}
