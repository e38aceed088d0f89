/*
 * Runs the Samsung Health sync as a SyncService and supplies it with the configuration activity,
 * the remote sync interface and the background singleton as its sync UI. On Android O and later it
 * first registers a notification channel and moves to the foreground before the parent onCreate
 * runs.
 */
package com.seltatix.samsungHealth;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.seltatix.seltatix_for_samsung_health.services.SyncService;
import com.seltatix.syncs.RemoteSyncInterface;
import com.seltatix.syncs.SyncUI;

public class SHealthSyncService extends SyncService {
  public static SHealthSyncService service;

  public SHealthSyncService() {
    // Each constructed instance overwrites the static field, so it points at the latest service.
    service = this;
  }

  @Override
  public void onCreate() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      String NOTIFICATION_CHANNEL_ID = "SHealthSyncService";
      String channelName = "SeltaTix Samsung Health Sync Service";
      NotificationChannel chan =
          new NotificationChannel(
              NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
      NotificationManager service =
          (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
      service.createNotificationChannel(chan);

      NotificationCompat.Builder notificationBuilder =
          new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
      Notification notification =
          notificationBuilder.setSmallIcon(android.R.drawable.stat_notify_sync).setContentTitle("").setContentText("").build();
      // startForeground needs a nonzero notification id, and on Android O and later the channel
      // created above must already exist.
      startForeground(1, notification);
    }
    super.onCreate();
  }

  @Override
  protected Activity getActivity() {
    getSyncUI();
    return SamsungHealthConfig.getInstance();
  }

  @Override
  protected RemoteSyncInterface getRemoteSyncInterface() {
    // Falls back to the background singleton's interface when no configuration activity instance
    // exists.
    if (SamsungHealthConfig.getInstance() == null) {
      return SamsungHealthBackground.getInstance().getRemoteSyncInterface();
    }
    return SamsungHealthConfig.getInstance().getRemoteSyncInterface();
  }

  @Override
  protected SyncUI getSyncUI() {
    return SamsungHealthBackground.getInstance();
  }
}
