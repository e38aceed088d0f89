/*
 * Runs syncs for one provider type and edits that provider's sources and sync destinations through
 * SeltaTixAPI. doSync starts a worker thread that takes a permit from the shared semaphore without
 * waiting, and then polls the UI on the main thread until it accepts the busy state. If the UI
 * accepts, the worker hands the permit to a SyncRunner loaded with the GetSources and
 * GetDestinations steps. The toggle methods enable or disable the server objects of one task type
 * to match a switch. initializeReadButtons reads the server state once and sets all sixteen
 * switches from it.
 */
package com.seltatix.syncs;

import android.os.Handler;
import android.os.Looper;

import com.seltatix.api.SeltaTixAPI;
import com.seltatix.model.DestinationTask;
import com.seltatix.model.SourceData;
import com.seltatix.model.SyncDestination;
import com.seltatix.model.TaskType;
import com.seltatix.seltatix_for_samsung_health.notifications.NotificationScope;
import com.seltatix.seltatix_for_samsung_health.ui.AndroidUIThread;
import com.seltatix.utils.logging.LogManager;
import com.seltatix.utils.logging.Logger;
import com.microsoft.appcenter.crashes.Crashes;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.Semaphore;

//
// Starts the syncs of one provider and keeps its sources and sync destinations in step with the
// read and write switches.
//
public class RemoteSyncInterface {
    /**
     * Shared by all instances of this class.
     */
    private static final Logger log = LogManager.getLogger(RemoteSyncInterface.class);

    /**
     * How long a requested sync waits for its UI to be ready (connected, permissions settled).
     */
    private static final long READY_TIMEOUT = 1000L * 60 * 2;
    /**
     * Delay between main-thread attempts at startBusy. With the two-minute timeout this allows
     * roughly 120 attempts, fewer if each attempt is slow.
     */
    private static final long READY_POLL = 1000L;

    /**
     * Every server call made here is scoped to this provider type.
     */
    private final SeltaTixAPI api;
    private final String providerType;
    /**
     * Supplied by the caller; a sync runs only while it holds one of its permits.
     */
    private final Semaphore semaphore;

    public RemoteSyncInterface(SeltaTixAPI api, String providerType, Semaphore semaphore) {
        this.api = api;
        this.providerType = providerType;
        this.semaphore = semaphore;
    }

    public void doSync(SyncUI syncUI, NotificationScope scope) {
        // Zero for both overrides means the sync uses no time override.
        doSync(syncUI, scope, 0, 0);
    }

    /**
     * Returns at once; the sync runs on a worker. A sync already holding the semaphore makes this
     * one a no-op. Overrides of 0 mean none.
     */
    public void doSync(final SyncUI syncUI, final NotificationScope scope, final long startTimeOverride, final long endTimeOverride) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // tryAcquire doesn't wait, so a second request while no permit is free returns at
                // once.
                if (!semaphore.tryAcquire()) {
                    log.info("A sync is already running.");
                    return;
                }
                boolean started = false;
                try {
                    started = startBusy(syncUI);
                } catch (Exception e) {
                    Crashes.trackError(e);
                    log.error("Could not start the sync", e);
                }
                if (!started) {
                    log.warn("Not ready to sync; please try again.");
                    // Nothing else will release the permit on this path, so it is released here
                    // before returning.
                    semaphore.release();
                    return;
                }
                // The runner receives the semaphore along with the permit this thread still holds.
                SyncRunner runner = new SyncRunner(api, providerType, syncUI, scope, semaphore, startTimeOverride, endTimeOverride);
                runner.addRunner(new GetSources());
                runner.addRunner(new GetDestinations());
                runner.run();
            }
        }).start();
    }

    /**
     * Calls startBusy on the main thread, since a screen's startBusy changes its views, until it
     * accepts or READY_TIMEOUT passes.
     */
    private boolean startBusy(final SyncUI syncUI) throws Exception {
        // The deadline is fixed once, before the first attempt.
        long giveUp = System.currentTimeMillis() + READY_TIMEOUT;
        while (true) {
            // A FutureTask can run only once, so each attempt builds a new one.
            FutureTask<Boolean> start = new FutureTask<>(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return syncUI.startBusy();
                }
            });
            new Handler(Looper.getMainLooper()).post(start);
            // get blocks this worker until the main thread has run the task. Called from the main
            // thread itself it would never return, which is why doSync calls it from its own
            // thread.
            if (start.get()) {
                return true;
            }
            // The deadline is checked only after an attempt, so at least one attempt always runs,
            // and one that finishes just past the deadline still counts.
            if (System.currentTimeMillis() > giveUp) {
                return false;
            }
            // The sleep can throw InterruptedException, which doSync catches and logs like any
            // other failure to start.
            Thread.sleep(READY_POLL);
        }
    }

    /**
     * Checked: enables a source of this type, creating one if there is none. Unchecked: disables
     * every enabled one. Runs on a worker.
     */
    public void toggleReadButton(RemoteSyncUIAdapter adapter, TaskType taskType) throws IOException {
        adapter.resetError();
        // Only sources of this provider and task type are read.
        List<SourceData> sources = api.getSources(providerType, taskType);
        if (adapter.isChecked()) {
            // True if at least one source is enabled already, in which case checking the switch
            // changes nothing on the server.
            boolean enabled = false;
            for (SourceData source : sources) {
                enabled = enabled || source.getEnabled();
            }
            if (sources.isEmpty()) {
                // The new source is named after the provider type.
                api.createSource(new SourceData().type(taskType.getValue()).providerType(providerType).name(providerType).enabled(true));
            } else if (!enabled) {
                // With two disabled sources, only the first is enabled; the second stays as it is.
                sources.get(0).setEnabled(true);
                api.updateSource(sources.get(0));
            }
        } else {
            for (SourceData source : sources) {
                // Only sources that change are sent back to the server.
                if (source.getEnabled()) {
                    source.setEnabled(false);
                    api.updateSource(source);
                }
            }
        }
        // Reached only when every call succeeded, since an IOException leaves the method before
        // this line.
        adapter.onCheckUpdated();
    }

    /**
     * As toggleReadButton, for the provider's sync destination of this type.
     */
    public void toggleWriteButton(RemoteSyncUIAdapter adapter, TaskType taskType) throws IOException {
        adapter.resetError();
        // The provider's destinations of this type are narrowed to SyncDestination objects before
        // any are checked.
        List<SyncDestination> destinations = getSyncDestinations(api.getDestinations(providerType, taskType), taskType);
        if (adapter.isChecked()) {
            boolean enabled = false;
            for (SyncDestination destination : destinations) {
                enabled = enabled || destination.getEnabled();
            }
            if (destinations.isEmpty()) {
                // The new destination is named after the provider type, as a new source is.
                SyncDestination destination = new SyncDestination().taskType(taskType.getValue()).providerType(providerType);
                destination.setName(providerType);
                destination.setEnabled(true);
                api.createDestination(destination);
            } else if (!enabled) {
                destinations.get(0).setEnabled(true);
                api.updateDestination(destinations.get(0));
            }
        } else {
            for (SyncDestination destination : destinations) {
                if (destination.getEnabled()) {
                    destination.setEnabled(false);
                    api.updateDestination(destination);
                }
            }
        }
        adapter.onCheckUpdated();
    }

    /**
     * Sets each switch from the provider's enabled sources and sync destinations, then runs done
     * on the UI thread, whether or not they could be loaded.
     */
    public void initializeReadButtons(final AndroidUIThread uiThread,
                                      RemoteSyncUIAdapter activityRead, RemoteSyncUIAdapter weightRead, RemoteSyncUIAdapter glucoseRead, RemoteSyncUIAdapter bloodPressureRead, RemoteSyncUIAdapter nutritionRead, RemoteSyncUIAdapter sleepRead, RemoteSyncUIAdapter oxygenRead, RemoteSyncUIAdapter temperatureRead,
                                      RemoteSyncUIAdapter activityWrite, RemoteSyncUIAdapter weightWrite, RemoteSyncUIAdapter glucoseWrite, RemoteSyncUIAdapter bloodPressureWrite, RemoteSyncUIAdapter nutritionWrite, RemoteSyncUIAdapter sleepWrite, RemoteSyncUIAdapter oxygenWrite, RemoteSyncUIAdapter temperatureWrite,
                                      final Runnable done) {
        // The three arrays are parallel: the switches at index i belong to types[i], so the
        // adapter arguments must follow this type order.
        final TaskType[] types = {TaskType.ACTIVITY, TaskType.WEIGHT, TaskType.GLUCOSE, TaskType.BLOODPRESSURE, TaskType.NUTRITION, TaskType.SLEEP, TaskType.OXYGEN, TaskType.TEMPERATURE};
        final RemoteSyncUIAdapter[] readers = {activityRead, weightRead, glucoseRead, bloodPressureRead, nutritionRead, sleepRead, oxygenRead, temperatureRead};
        final RemoteSyncUIAdapter[] writers = {activityWrite, weightWrite, glucoseWrite, bloodPressureWrite, nutritionWrite, sleepWrite, oxygenWrite, temperatureWrite};
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // All of the provider's sources and destinations are fetched once, then split
                    // by type in memory.
                    List<SourceData> sources = api.getSources(providerType);
                    List<DestinationTask> destinations = api.getDestinations(providerType);
                    for (int i = 0; i < types.length; i++) {
                        boolean read = false;
                        for (SourceData source : sources) {
                            // A switch reads as on if any enabled source has this type.
                            read = read || (source.getEnabled() && types[i].getValue().equals(source.getType()));
                        }
                        boolean write = false;
                        for (SyncDestination destination : getSyncDestinations(destinations, types[i])) {
                            write = write || destination.getEnabled();
                        }
                        // Switches are set on the worker thread. If an error stops the loop
                        // partway, the switches already set keep their new state.
                        readers[i].setChecked(read);
                        writers[i].setChecked(write);
                    }
                } catch (Exception e) {
                    Crashes.trackError(e);
                    log.error("Could not load the read and write settings", e);
                } finally {
                    // Runs in finally, so done always reaches the UI thread, even when loading
                    // failed.
                    uiThread.run(done);
                }
            }
        }).start();
    }

    private static List<SyncDestination> getSyncDestinations(List<DestinationTask> destinations, TaskType taskType) {
        List<SyncDestination> result = new ArrayList<>();
        for (DestinationTask destination : destinations) {
            // Skips any DestinationTask that is not a SyncDestination, and any whose task type
            // value differs from the one given.
            if (destination instanceof SyncDestination && taskType.getValue().equals(((SyncDestination) destination).getTaskType())) {
                result.add((SyncDestination) destination);
            }
        }
        return result;
    }
}
