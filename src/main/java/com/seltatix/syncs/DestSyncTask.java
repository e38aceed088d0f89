/*
 * Pulls updates the API has recorded for a destination within a time window, splits them into
 * write batches, and chains a follow-up task for the next window. The runner-based constructor
 * sets the window end 90 days after the stored freshness, the start override or the fixed
 * first-year fallback. run caps that end at the current time and fetches the items. It queues
 * WriteItems batches of five that share one start timestamp. While the window end is still before
 * the end override, or before now, it also queues another DestSyncTask whose end is 30 days later.
 */
package com.seltatix.syncs;

import com.seltatix.model.SourceId;
import com.microsoft.appcenter.crashes.Crashes;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DestSyncTask extends SyncTask {
    private final RemoteSync remoteSync;
    private final String destinationTask;
    private final String destinationName;
    private final long endTimeForSync;

    public DestSyncTask(RemoteSync remoteSync, String destinationTask, String destinationName, SyncRunner runner) throws IOException {
        this.remoteSync = remoteSync;
        this.destinationTask = destinationTask;
        this.destinationName = destinationName;
        // An IOException from the freshness lookup leaves the constructor, so no task is built.
        long freshness = remoteSync.getAPI().getFreshness(destinationTask);
        if (runner.getStartTimeOverride() != 0) {
            freshness = runner.getStartTimeOverride();
        }
        // Zero means no stored freshness and no override, so the window starts at the fixed
        // first-year value.
        if (freshness == 0) {
            freshness = FIRST_YEAR;
        }
        endTimeForSync = freshness + THREE_MONTHS;
    }

    public DestSyncTask(RemoteSync remoteSync, String destinationTask, String destinationName, long endTimeForSync) {
        this.remoteSync = remoteSync;
        this.destinationTask = destinationTask;
        this.destinationName = destinationName;
        this.endTimeForSync = endTimeForSync;
    }

    private final static int MAX_BATCH_SIZE = 5;

    // 2010-01-01 00:00 UTC
    private final static long FIRST_YEAR = 1262304000000L;
    /**
     * 90 days in milliseconds (7,776,000,000); sets only the first window's width.
     */
    private final static long THREE_MONTHS = 1000L * 60 * 60 * 24 * 90;
    /**
     * 30 days in milliseconds (2,592,000,000); each chained task moves the window end forward by
     * this much.
     */
    private final static long MONTH = 1000L * 60 * 60 * 24 * 30;

    @Override
    public boolean run(SyncRunner runner) {

        long syncUpTo = endTimeForSync;
        // A window end in the future is clamped so the API is never asked for items past now.
        if (syncUpTo > System.currentTimeMillis()) {
            syncUpTo = System.currentTimeMillis();
        }

        log.info("Syncing " + destinationName + " up to " + new Date(syncUpTo));

        List<SourceId> destItems;
        try {
            // The lower bound is the runner's start override, which is 0 when none is set, not the
            // window's own start.
            destItems = remoteSync.getAPI().remoteSync(destinationTask, runner.getStartTimeOverride(), syncUpTo);
            log.info("Sync of " + destinationName + " found " + destItems.size() + " updates");
        } catch (IOException e) {
            log.error("Error getting sync items", e);
            Crashes.trackError(e);
            // Failure returns before anything is queued, so neither write batches nor a follow-up
            // window are added.
            shouldContinue = false;
            return false;
        }
        // now send each item to be added to the destination
        List<SyncTask> tasks = new ArrayList<>();

        // One timestamp taken here is shared by every WriteItems of this run.
        long startDate = System.currentTimeMillis();

        int size = destItems.size();
        for (int i = 0; i < size; i += MAX_BATCH_SIZE) {
            List<SourceId> items = destItems.subList(i, Math.min(i + MAX_BATCH_SIZE, size));
            // Each batch carries its offset and the total count; with 12 items the offsets are 0,
            // 5 and 10 and the sizes are 5, 5 and 2.
            tasks.add(new WriteItems(remoteSync, startDate, destinationTask, items, i, size));
        }

        // With an end override the chain continues while the window end is before it; otherwise it
        // continues while the end is before now. An end 45 days ago gives a follow-up ending 15
        // days ago, then one 15 days ahead, which stops the chain.
        if (runner.getEndTimeOverride() != 0 && endTimeForSync < runner.getEndTimeOverride() ||
                runner.getEndTimeOverride() == 0 && endTimeForSync < System.currentTimeMillis()) {
            tasks.add(new DestSyncTask(remoteSync, destinationTask, destinationName, endTimeForSync + MONTH));
        }

        // The write batches precede the follow-up window in the queued list.
        runner.addRunner(tasks);
        return true;
    }
}
