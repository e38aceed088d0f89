/*
 * Base for a provider connection that reads and writes SyncItems through subclass methods.
 * syncSource splits the period to sync into five-day ReadItems slices. The period runs from stored
 * freshness, the start override or getOptimalStartDate, up to the end override or now.
 * syncDestination queues the same slices and then a DestSyncTask that pulls API-side changes back.
 * The update and compact flags are set by subclasses and only read through getters here.
 */
package com.seltatix.syncs;

import com.seltatix.api.SeltaTixAPI;
import com.seltatix.model.SyncItem;
import com.seltatix.model.TaskType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class RemoteSync {

    private final SeltaTixAPI api;

    protected final TaskType taskType;

    protected final ServiceConnected connected;

    protected boolean updateGPS;
    protected boolean updateSteps;
    protected boolean compact;
    protected boolean spreadSteps;

    private final static long FIVE_DAYS = 1000L * 60 * 60 * 24 * 5;
    private final static long TWO_DAYS = 1000L * 60 * 60 * 24 * 2;
    // 2010-01-01 00:00 UTC
    private final static long FIRST_YEAR = 1262304000000L;

    protected RemoteSync(SeltaTixAPI api, TaskType taskType, ServiceConnected connected) {
        this.api = api;
        this.taskType = taskType;
        this.connected = connected;
    }

    public void syncSource(String taskId, String name, SyncRunner runner) throws IOException {

        // An IOException here leaves the method before any task is queued.
        long freshness = api.getFreshness(taskId);
        if (runner.getStartTimeOverride() != 0) {
            freshness = runner.getStartTimeOverride();
        }
        boolean adjustedStart = false;
        if (freshness == 0) {
            freshness = getOptimalStartDate();
        } else {
            // For activities with a known start, reading begins two days earlier and the first
            // slice is marked to drop the earliest summary item.
            if (taskType == TaskType.ACTIVITY) {
                adjustedStart = true; // summary data
                freshness -= TWO_DAYS;
            }
        }

        long endOfSync;
        if (runner.getEndTimeOverride() != 0) {
            endOfSync = runner.getEndTimeOverride();
        } else {
            endOfSync = System.currentTimeMillis();
        }
        List<SyncTask> tasks = new ArrayList<>();
        int loop = 0;
        // With start F and end F+12 days this gives slices [F,F+5], [F+5,F+10] and [F+10,F+12]
        // with loop 0, 1 and 2. A start at or past the end still yields one slice.
        while (true) {
            long readUp = freshness + FIVE_DAYS;
            if (readUp > endOfSync) {
                readUp = endOfSync;
            }
            tasks.add(new ReadItems(this, name, taskId, freshness, readUp, endOfSync, loop++, adjustedStart));
            if (readUp >= endOfSync) {
                break;
            } else {
                freshness = readUp;
            }
        }
        // All slices are handed to the runner in one call, oldest first.
        runner.addRunner(tasks);
    }

    public void syncDestination(String taskId, String name, SyncRunner runner) throws IOException {
        // Source slices are queued before the destination pull. The DestSyncTask constructor looks
        // up freshness again, and an IOException there stops it from being queued.
        syncSource(taskId, name, runner);

        // now do a sync of information from the API to see if there are any updates to sync
        runner.addRunner(new DestSyncTask(this, taskId, name, runner));
    }

    public boolean isConnected() {
        return connected.isConnected();
    }

    public abstract List<SyncItem> readItems(long lastSync, long endSync);

    public abstract void writeItem(SyncItem syncItem) throws Exception;

    public SeltaTixAPI getAPI() {
        return api;
    }

    public boolean getUpdateGPS() {
        return updateGPS;
    }

    public boolean getUpdateSteps() {
        return updateSteps;
    }

    public boolean getCompact() {
        return compact;
    }

    public boolean getSpreadSteps() {
        return spreadSteps;
    }

    /**
     * The default starting point when no freshness is stored; subclasses may override it.
     */
    protected long getOptimalStartDate() {
        return FIRST_YEAR;
    }
}
