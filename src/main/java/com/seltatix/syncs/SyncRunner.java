package com.seltatix.syncs;

import com.seltatix.api.SeltaTixAPI;
import com.seltatix.model.DestinationTask;
import com.seltatix.model.SourceData;
import com.seltatix.model.SyncDestination;
import com.seltatix.model.TaskType;
import com.seltatix.seltatix_for_samsung_health.notifications.NotificationScope;
import com.seltatix.seltatix_for_samsung_health.notifications.Notifications;
import com.seltatix.utils.logging.LogManager;
import com.seltatix.utils.logging.Logger;
import com.microsoft.appcenter.crashes.Crashes;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Semaphore;

//
// Runs the tasks of one sync of a provider, in order, on the calling worker thread.
//
public class SyncRunner {
    private static final Logger log = LogManager.getLogger(SyncRunner.class);

    private final SeltaTixAPI api;
    private final String providerType;
    private final SyncUI syncUI;
    private final NotificationScope scope;
    private final Semaphore semaphore;
    private final long startTimeOverride;
    private final long endTimeOverride;

    private final LinkedList<SyncTask> tasks = new LinkedList<>();
    /**
     * Tasks added while a task runs go right after it, in the order added, so a window's stores
     * run before the next window is read.
     */
    private int insertAt = 0;

    /**
     * The semaphore must already be held and the UI busy; both are released when run ends.
     */
    public SyncRunner(SeltaTixAPI api, String providerType, SyncUI syncUI, NotificationScope scope, Semaphore semaphore, long startTimeOverride, long endTimeOverride) {
        this.api = api;
        this.providerType = providerType;
        this.syncUI = syncUI;
        this.scope = scope;
        this.semaphore = semaphore;
        this.startTimeOverride = startTimeOverride;
        this.endTimeOverride = endTimeOverride;
    }

    public long getStartTimeOverride() {
        return startTimeOverride;
    }

    public long getEndTimeOverride() {
        return endTimeOverride;
    }

    public void addRunner(SyncTask task) {
        tasks.add(insertAt++, task);
    }

    public void addRunner(List<SyncTask> list) {
        for (SyncTask task : list) {
            addRunner(task);
        }
    }

    /**
     * Queues the read of every enabled source.
     */
    public void setSources(List<SourceData> sources) throws IOException {
        for (SourceData source : sources) {
            if (source.getEnabled()) {
                RemoteSync sync = syncUI.createSync(api, TaskType.fromValue(source.getType()));
                sync.syncSource(source.getId(), source.getName(), this);
            }
        }
    }

    /**
     * Queues the sync of every enabled sync destination: its read, then the writes the service
     * has for it.
     */
    public void setDestinations(List<DestinationTask> destinations) throws IOException {
        for (DestinationTask destination : destinations) {
            if (destination instanceof SyncDestination && destination.getEnabled()) {
                RemoteSync sync = syncUI.createSync(api, TaskType.fromValue(((SyncDestination) destination).getTaskType()));
                sync.syncDestination(destination.getId(), destination.getName(), this);
            }
        }
    }

    public SeltaTixAPI getApi() {
        return api;
    }

    public String getProviderType() {
        return providerType;
    }

    public SyncUI getSyncUI() {
        return syncUI;
    }

    public Logger getLogger() {
        return log;
    }

    /**
     * Runs until no task is left or a task clears shouldContinue. Either way the service is told
     * the sync finished, the UI leaves its busy state and the semaphore is released.
     */
    public void run() {
        boolean completed = true;
        try {
            while (!tasks.isEmpty()) {
                SyncTask task = tasks.removeFirst();
                insertAt = 0;
                try {
                    task.run(this);
                } catch (Exception e) {
                    Crashes.trackError(e);
                    log.error("Sync step failed", e);
                }
                if (!task.shouldContinue) {
                    completed = false;
                    tasks.clear();
                }
            }
            api.finishSync();
        } catch (Exception e) {
            Crashes.trackError(e);
            log.error("Could not finish the sync", e);
            completed = false;
        } finally {
            syncUI.endBusy();
            semaphore.release();
        }
        log.info(completed ? "Sync complete." : "Sync stopped.");
        Notifications.syncFinished(scope, completed);
    }
}
