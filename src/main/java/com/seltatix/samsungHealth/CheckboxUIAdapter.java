/*
 * Adapts an Android checkbox to RemoteSyncUIAdapter. Changes to the checkbox and the permission
 * check are posted to the activity's UI thread, so they may be requested from any thread, while
 * isChecked reads the checkbox directly. Errors are only logged, and resetError does nothing.
 */
package com.seltatix.samsungHealth;

import android.app.Activity;
import android.content.Context;
import android.widget.CompoundButton;

import com.seltatix.syncs.RemoteSyncUIAdapter;
import com.seltatix.utils.logging.LogManager;
import com.seltatix.utils.logging.Logger;

/** Syncing by checkbox */
public class CheckboxUIAdapter implements RemoteSyncUIAdapter {
  private static final Logger log = LogManager.getLogger(CheckboxUIAdapter.class);

  private final Activity activity;
  private final CompoundButton checkbox;
  /**
   * Must be set through setConnectionListener before onCheckUpdated runs, because the posted task
   * calls it with no null check.
   */
  private SamsungHealthConnection connectionListener;

  public CheckboxUIAdapter(Activity activity, CompoundButton checkbox) {
    this.activity = activity;
    this.checkbox = checkbox;
  }

  public void setConnectionListener(SamsungHealthConnection connectionListener) {
    this.connectionListener = connectionListener;
  }

  @Override
  public void resetError() {}

  @Override
  public boolean isChecked() {
    return checkbox.isChecked();
  }

  @Override
  public void setChecked(boolean status) {
    // The change lands only when the UI thread runs the task, so isChecked may still return the
    // old value right after this call.
    activity.runOnUiThread(
        new Runnable() {
          @Override
          public void run() {
            checkbox.setChecked(status);
          }
        });
  }

  @Override
  public void onCheckUpdated() {
    activity.runOnUiThread(
        new Runnable() {
          @Override
          public void run() {
            connectionListener.checkPermissions();
          }
        });
  }

  @Override
  public void setError(String error) {
    log.error(error);
  }

  @Override
  public Context getContext() {
    return activity;
  }

  @Override
  public void setEnabled(boolean status) {
    activity.runOnUiThread(
        new Runnable() {
          @Override
          public void run() {
            checkbox.setEnabled(status);
          }
        });
  }
}
