package com.seltatix.syncs;

import com.seltatix.model.SourceId;
import com.seltatix.model.SyncItem;
import com.microsoft.appcenter.crashes.Crashes;

import java.util.List;

//
// Task to write a batch of items from the service into a provider's destination.
//
public class WriteItems extends SyncTask {
    private final RemoteSync remoteSync;
    private final long startDate;
    private final String destinationTask;
    private final List<SourceId> items;
    private final int offset;
    private final int total;

    public WriteItems(RemoteSync remoteSync, long startDate, String destinationTask, List<SourceId> items, int offset, int total) {
        this.remoteSync = remoteSync;
        this.startDate = startDate;
        this.destinationTask = destinationTask;
        this.items = items;
        this.offset = offset;
        this.total = total;
    }

    /**
     * Each item is fetched, written and then recorded as written to the destination. An item that
     * fails is not recorded, so the next sync offers it again; the rest of the batch goes on.
     */
    @Override
    public boolean run(SyncRunner runner) {
        if (!remoteSync.isConnected()) {
            log.error("Service appears to be disconnected. Stopping sync.");
            return false;
        }
        boolean result = true;
        int position = offset;
        for (SourceId id : items) {
            position++;
            try {
                SyncItem item = remoteSync.getAPI().getSourceItem(id.getSourceId(), id.getItemId(), remoteSync.getSpreadSteps());
                log.info("Writing " + position + " of " + total + ": " + item.getType() + " " + item.getItemId());
                remoteSync.writeItem(item);
                remoteSync.getAPI().storeSyncItem(destinationTask, id, startDate, remoteSync.getUpdateGPS(), remoteSync.getUpdateSteps(), remoteSync.getCompact());
            } catch (Exception e) {
                log.error("Error writing item " + position + " of " + total, e);
                Crashes.trackError(e);
                result = false;
            }
        }
        return result;
    }
}
