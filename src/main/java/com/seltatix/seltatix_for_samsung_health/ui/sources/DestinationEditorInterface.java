/*
 * Maps destination tasks to a fixed set of kinds, maps those kinds to translated labels and back,
 * orders task lists by kind, and decides which tasks the editor may open. The helper finds a
 * task's kind from its runtime class, but sortByType reads the kind from the task's type string,
 * matched against the enum constant names. The two label conversions are inverses of each other
 * for a text choice, and every conversion falls back to sync with a logged error when nothing
 * matches.
 */
package com.seltatix.seltatix_for_samsung_health.ui.sources;

import com.seltatix.seltatix_for_samsung_health.ui.translation.Translation;
import com.seltatix.seltatix_for_samsung_health.ui.translation.Translator;
import com.seltatix.model.AlertDestination;
import com.seltatix.model.DestinationTask;
import com.seltatix.model.EmailDestination;
import com.seltatix.model.Provider;
import com.seltatix.model.RefreshDestination;
import com.seltatix.model.ShoeDestination;
import com.seltatix.model.SocialDestination;
import com.seltatix.model.SyncDestination;
import com.seltatix.utils.logging.LogManager;
import com.seltatix.utils.logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DestinationEditorInterface {

    private static final Logger log = LogManager.getLogger(DestinationEditorInterface.class);

    /**
     * Declaration order matters because sortByType emits its groups in this order. pdfemailer has
     * no destination class and no translated label in the helper, so the helper never yields it
     * and labels it as sync.
     */
    public enum DestinationTaskType {
        sync,
        email,
        shoe,
        alert,
        social,
        refresh,
        pdfemailer
    }

    /**
     * Groups the tasks under the enum constant named by getType, then clears the caller's list and
     * refills it group by group in enum order, keeping the original order inside each group; the
     * same list instance is returned. For example [email A, sync B, email C] becomes [sync B,
     * email A, email C]. A type string that names no constant makes valueOf throw during grouping,
     * before the list is cleared, so the input stays intact in that case.
     */
    public static List<DestinationTask> sortByType(List<DestinationTask> tasks) {
        Map<DestinationTaskType, List<DestinationTask>> taskTypeList = new HashMap<>();

        for(DestinationTask task : tasks) {
            DestinationTaskType type = DestinationTaskType.valueOf(task.getType());
            List<DestinationTask> list = null;
            if(taskTypeList.containsKey(type)) {
                list = taskTypeList.get(type);
            }
            if(list == null) {
                list = new ArrayList<>();
                taskTypeList.put(type, list);
            }
            list.add(task);
        }

        tasks.clear();

        for(DestinationTaskType type: DestinationTaskType.values()) {
            List<DestinationTask> tt = null;
            if(taskTypeList.containsKey(type)) {
                tt = taskTypeList.get(type);
            }
            if(tt != null) {
                tasks.addAll(tt);
            }
        }

        return tasks;
    }

    // non-sync destinations are always editable, sync ones only with a supported provider
    public static boolean canEdit(DestinationTask task, Provider provider) {
        // A null task also counts as sync here, so it goes through the provider checks below.
        if(DestinationTaskTypeHelper.convert(task) != DestinationTaskType.sync) {
            return true;
        }
        if(provider == null) {
            return false;
        }
        // Boolean flags are null-checked before they are unboxed, so a null flag counts as false.
        if(provider.getBeta() != null && provider.getBeta() == true) {
            return false;
        }
        if((provider.getCloudStorageCsvProvider() != null && provider.getCloudStorageCsvProvider().equals(true)) ||
            (provider.getCloudStorageMapsProvider() != null && provider.getCloudStorageMapsProvider().equals(true))) {
            return false;
        }
        if(provider.getAuthentication() == Provider.AuthenticationEnum.APPREQUIRED) {
            return false;
        }
        // Only these three authentication modes pass; any other value, including null, rejects the
        // sync task.
        if(provider.getAuthentication() != Provider.AuthenticationEnum.USERNAMEPASSWORD &&
               provider.getAuthentication() != Provider.AuthenticationEnum.IDENTIFIER &&
               provider.getAuthentication() != Provider.AuthenticationEnum.OAUTH ) {
            return false;
        }
        return true;
    }


    public static class DestinationTaskTypeHelper {

        /**
         * Compares the text against each translated label in turn, so it only matches text
         * produced by the same translator. A null type throws, and text that matches no label is
         * logged and read as sync.
         */
        public static DestinationTaskType convert(Translator translator, String type) {
            if(type.equals(translator.translate(Translation.SynchronizeWithService))) {
                return DestinationTaskType.sync;
            }
            if(type.equals(translator.translate(Translation.SynchronizeEmail))){
                return DestinationTaskType.email;
            }
            if(type.equals(translator.translate(Translation.SynchronizeShoeRenew))){
                return DestinationTaskType.shoe;
            }
            if(type.equals(translator.translate(Translation.SynchronizeAlert))){
                return DestinationTaskType.alert;
            }
            if(type.equals(translator.translate(Translation.SynchronizeSocialUpdate))){
                return DestinationTaskType.social;
            }
            if(type.equals(translator.translate(Translation.SynchronizeSourceRefresh))){
                return DestinationTaskType.refresh;
            }

            log.error("Unknown DestinationTaskType: " + type);
            return DestinationTaskType.sync;
        }

        /**
         * A null destination counts as sync. A class outside the listed ones is also treated as
         * sync, after a logged error.
         */
        public static DestinationTaskType convert(DestinationTask destination) {
            if(destination == null || (destination instanceof SyncDestination)) {
                return DestinationTaskType.sync;
            }
            if(destination instanceof EmailDestination) {
                return DestinationTaskType.email;
            }
            if(destination instanceof ShoeDestination) {
                return DestinationTaskType.shoe;
            }
            if(destination instanceof AlertDestination) {
                return DestinationTaskType.alert;
            }
            if(destination instanceof SocialDestination) {
                return DestinationTaskType.social;
            }
            if(destination instanceof RefreshDestination) {
                return DestinationTaskType.refresh;
            }
            log.error("Unknown DestinationTaskType: " + destination);
            return DestinationTaskType.sync;
        }

        /**
         * pdfemailer has no case, so it leaves the switch and gets the sync label after the logged
         * error. A null type throws as soon as the switch evaluates it.
         */
        public static String convert(Translator translator, DestinationTaskType type) {
            switch (type) {
                case sync: {
                    return translator.translate(Translation.SynchronizeWithService);
                }
                case email: {
                    return translator.translate(Translation.SynchronizeEmail);
                }
                case shoe: {
                    return translator.translate(Translation.SynchronizeShoeRenew);
                }
                case alert: {
                    return translator.translate(Translation.SynchronizeAlert);
                }
                case social: {
                    return translator.translate(Translation.SynchronizeSocialUpdate);
                }
                case refresh: {
                    return translator.translate(Translation.SynchronizeSourceRefresh);
                }
            }
            log.error("Unknown DestinationTaskType: " + type);
            return translator.translate(Translation.SynchronizeWithService);
        }


    }
}
