package com.seltatix.syncs;

import com.seltatix.model.SyncItem;
import com.microsoft.appcenter.crashes.Crashes;

import java.io.IOException;
import java.util.List;

//
// Task to store a batch of items read from a provider into its source.
//
public class StoreItems extends SyncTask {
    private final List<SyncItem> items;
    private final long lastUpdate;
    private final RemoteSync sync;
    private final String taskId;

    public StoreItems(List<SyncItem> items, long lastUpdate, RemoteSync sync, String taskId) {
        this.items = items;
        this.lastUpdate = lastUpdate;
        this.sync = sync;
        this.taskId = taskId;
    }

    /**
     * lastUpdate is the end of the window the items were read from. A failed store stops the
     * sync, so later windows cannot move the source past items that were never stored.
     */
    @Override
    public boolean run(SyncRunner runner) {
        int count = items.size();
        try {
            sync.getAPI().storeSyncItems(taskId, items, lastUpdate, sync.getUpdateGPS(), sync.getUpdateSteps(), sync.getCompact());
        } catch (IOException e) {
            log.error("Error storing items", e);
            Crashes.trackError(e);
            shouldContinue = false;
            return false;
        }
        log.info("Stored " + count + " items");
        return true;
    }
}
