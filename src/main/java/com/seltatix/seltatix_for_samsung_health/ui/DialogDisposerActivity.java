package com.seltatix.seltatix_for_samsung_health.ui;

import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;

import com.seltatix.utils.logging.LogManager;
import com.seltatix.utils.logging.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the screens that open progress dialogs from worker threads. Every dialog added to
 * dialogs is dismissed when the activity is destroyed, including ones already hidden, so none
 * outlives its window.
 */
public class DialogDisposerActivity extends AppCompatActivity {
    protected final Logger log = LogManager.getLogger(getClass());
    protected final List<Dialog> dialogs = new ArrayList<Dialog>();

    @Override
    protected void onDestroy() {
        for (Dialog dialog : dialogs) {
            dialog.dismiss();
        }
        dialogs.clear();
        super.onDestroy();
    }
}
