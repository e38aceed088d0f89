/*
 * Asks the API for every source of the runner's provider type and stores them on the runner. Any
 * exception ends the UI busy state, flushes the logger if present, and stops the task with false.
 */
package com.seltatix.syncs;

//
// Task to get all sources of a provider.
//
public class GetSources extends SyncTask {
    @Override
    public boolean run(SyncRunner runner) {
        log.info("Acquiring sources to sync...");
        try {
            runner.setSources(runner.getApi().getSources(runner.getProviderType()));
        } catch (Exception exc) {
            log.error("Error acquiring sources. Please try again.", exc);
            runner.getSyncUI().endBusy();
            if (runner.getLogger() != null) {
                runner.getLogger().flush();
            }
            shouldContinue = false;
            return false;
        }
        return true;
    }
}
