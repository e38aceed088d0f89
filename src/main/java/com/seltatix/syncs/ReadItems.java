/*
 * Reads one time slice of a source through its RemoteSync and queues StoreItems tasks in batches
 * of five. On the first slice of a start that was moved back, it first drops the earliest Activity
 * flagged as summary. RemoteSync.syncSource builds one instance per slice and supplies the slice
 * bounds, the loop index and the adjusted-start flag.
 */
package com.seltatix.syncs;

import com.seltatix.model.Activity;
import com.seltatix.model.SyncItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

//
// Task to read a range of activities from a source of a provider
//
public class ReadItems extends SyncTask {

    private final RemoteSync sync;
    private final String name;
    private final String taskId;
    private final long startTime;
    /**
     * End of this slice; it is also handed to every StoreItems batch.
     */
    private final long time;
    /**
     * Overall end of the whole sync, used here only in the log line.
     */
    private final long endTime;
    /**
     * Zero-based index of this slice within the sequence that syncSource queued.
     */
    private final int loop;
    /**
     * Set when syncSource moved an activity start back two days, so the first slice may repeat
     * summary data.
     */
    private final boolean adjustedStart;

    private final SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());

    public ReadItems(RemoteSync sync, String name, String taskId, long startTime, long time, long endTime, int loop, boolean adjustedStart) {
        this.sync = sync;
        this.name = name;
        this.taskId = taskId;
        this.startTime = startTime;
        this.time = time;
        this.endTime = endTime;
        this.loop = loop;
        this.adjustedStart = adjustedStart;
    }

    private final static int MAX_BATCH_SIZE = 5;

    @Override
    public boolean run(SyncRunner runner) {
        // A disconnected service returns false without reading anything or clearing
        // shouldContinue.
        if (!sync.isConnected()) {
            log.error("Service appears to be disconnected. Stopping sync.");
            return false;
        }

        log.info("Processing " + name + " from " + formatter.format(new Date(startTime)) + " to " + formatter.format(new Date(time)) + " (" + formatter.format(new Date(endTime)) + ")");

        List<SyncItem> syncItems = sync.readItems(startTime, time);
        // The check applies only to slice 0, because only that slice covers the two extra days.
        if (loop == 0 && adjustedStart) {
            SyncItem firstSummary = null;
            for (SyncItem item : syncItems) {
                if (!(item instanceof Activity)) {
                    continue;
                }
                Activity activity = (Activity) item;
                // A null summary flag counts as not summary.
                if (activity.getSummary() == null || !activity.getSummary()) {
                    continue;
                }
                if (firstSummary == null) {
                    firstSummary = item;
                } else if (firstSummary.getDate() > activity.getDate()) {
                    firstSummary = item;
                }
            }
            if (firstSummary != null) {
                log.debug("Removing " + firstSummary + " as it is summary data and first.");
                // Removal is by object, so only one item goes even if several summaries exist.
                syncItems.remove(firstSummary);
            }
        }

        // An empty slice queues nothing but still reports success.
        if (!syncItems.isEmpty()) {
            log.info("Found " + syncItems.size() + " in " + name + " between " + formatter.format(new Date(startTime)) + " to " + formatter.format(new Date(time)));
            // now send each activity to be added to the destination
            List<SyncTask> tasks = new ArrayList<>();

            int size = syncItems.size();
            for (int i = 0; i < size; i += MAX_BATCH_SIZE) {
                List<SyncItem> items = syncItems.subList(i, Math.min(i + MAX_BATCH_SIZE, size));
                // Each batch is copied into its own list, so it is independent of syncItems; 7
                // items give batches of 5 and 2.
                tasks.add(new StoreItems(new ArrayList<>(items), time, sync, taskId));
            }
            runner.addRunner(tasks);
        }
        return true;
    }
}
