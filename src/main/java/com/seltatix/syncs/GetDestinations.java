/*
 * Asks the API for every destination of the runner's provider type and stores them on the runner.
 * Any exception is logged, the UI busy state is ended, the logger is flushed if present, and the
 * task stops with false.
 */
package com.seltatix.syncs;

//
// Task to get all destinations of a provider.
//
public class GetDestinations extends SyncTask {
    @Override
    public boolean run(SyncRunner runner) {
        log.info("Acquiring destinations to sync...");
        try {
            runner.setDestinations(runner.getApi().getDestinations(runner.getProviderType()));
        } catch (Exception exc) {
            log.error("Error acquiring destinations. Please try again.", exc);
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
