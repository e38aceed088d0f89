package com.seltatix.syncs;

import com.seltatix.utils.logging.LogManager;
import com.seltatix.utils.logging.Logger;

//
// One step of a sync, run in order by a SyncRunner.
//
public abstract class SyncTask {
    protected final Logger log = LogManager.getLogger(getClass());

    /**
     * Cleared by a task whose failure must stop the whole sync; the runner then drops the tasks
     * still queued.
     */
    protected boolean shouldContinue = true;

    /**
     * Returns false when this step failed; only shouldContinue decides whether the sync goes on.
     */
    public abstract boolean run(SyncRunner runner);
}
