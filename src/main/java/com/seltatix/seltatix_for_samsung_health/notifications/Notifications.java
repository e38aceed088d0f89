/*
 * Posts the sync-result notification. register creates the low-importance channel that
 * syncFinished posts to, and both take their context from CoreApp, so setContext must have run
 * first. On API 26 and later, a post to a channel not yet created is not shown.
 */
package com.seltatix.seltatix_for_samsung_health.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.seltatix.seltatix_for_samsung_health.CoreApp;

/** The app's own notifications: the outcome of syncs. */
public class Notifications {
    /**
     * Used both to create the channel and to post to it, so the two must match.
     */
    private static final String CHANNEL_ID = "SeltaTixSync";
    private static final int SYNC_NOTIFICATION_ID = 2;

    /** Creates the sync channel (API 26+); needs the app context to be set. */
    public static void register() {
        Context context = CoreApp.getInstance().getContext();
        // Below Android O channels do not exist and NotificationChannel cannot be used, so nothing
        // is done; with no context there is nothing to create it from.
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists does not add a second one, so register can
        // run on every start.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "SeltaTix Sync", NotificationManager.IMPORTANCE_LOW));
    }

    /** Each sync replaces the previous sync's notification. */
    public static void syncFinished(NotificationScope scope, boolean completed) {
        Context context = CoreApp.getInstance().getContext();
        // ALL is the only constant, so any non-null scope passes this check, and a null scope
        // posts nothing.
        if (context == null || scope != NotificationScope.ALL) {
            return;
        }
        // completed picks the text: true gives the complete message, false the stopped one.
        // Auto-cancel removes the notification when it is tapped.
        NotificationManagerCompat.from(context).notify(SYNC_NOTIFICATION_ID,
                new NotificationCompat.Builder(context, CHANNEL_ID)
                        .setSmallIcon(android.R.drawable.stat_notify_sync)
                        .setContentTitle("SeltaTix")
                        .setContentText(completed ? "Samsung Health sync complete." : "Samsung Health sync stopped; see the log.")
                        .setAutoCancel(true)
                        .build());
    }
}
