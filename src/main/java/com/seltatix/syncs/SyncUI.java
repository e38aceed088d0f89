package com.seltatix.syncs;

import android.content.Context;

import com.seltatix.api.SeltaTixAPI;
import com.seltatix.model.TaskType;

//
// The screen or background object a sync reports to, and that makes the provider's RemoteSync.
//
public interface SyncUI {
    boolean isBusy();

    /**
     * Returns false when the UI cannot start a sync now (already busy, or not ready).
     */
    boolean startBusy();

    void endBusy();

    Context getContext();

    RemoteSync createSync(SeltaTixAPI api, TaskType taskType);
}
