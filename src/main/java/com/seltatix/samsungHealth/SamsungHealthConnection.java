/*
 * Connects a Samsung Health data store to sixteen read/write checkboxes, eight modules with one
 * read box and one write box each, and asks the platform for the permissions that match whichever
 * boxes are checked. The store reports connection events to this object, which passes each state
 * and message to config; a successful connection starts checkPermissions. checkPermissions builds
 * one key set from all checkbox states, queries the permission manager on the UI thread and, if
 * any key is refused, requests the whole set with this object as the result listener. onResult
 * then checks each module against the granted map on a worker thread, unchecks refused modules
 * through remoteSync, shows a warning layout and re-enables syncing. checkPermissions reads the
 * store field from its worker thread, so setStore needs to have run by then, and the
 * gettingPermissions flag keeps a second check from starting while one is queued.
 */
package com.seltatix.samsungHealth;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.seltatix.seltatix_for_samsung_health.CoreApp;
import com.seltatix.seltatix_for_samsung_health.R;
import com.seltatix.model.TaskType;
import com.seltatix.syncs.RemoteSyncInterface;
import com.seltatix.utils.logging.LogManager;
import com.seltatix.utils.logging.Logger;
import com.microsoft.appcenter.crashes.Crashes;
import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult;
import com.samsung.android.sdk.healthdata.HealthDataStore;
import com.samsung.android.sdk.healthdata.HealthPermissionManager;
import com.samsung.android.sdk.healthdata.HealthResultHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Implements both the connection listener and the result listener, so one instance receives store
 * connection events and the answer to its own permission request.
 */
public class SamsungHealthConnection implements HealthDataStore.ConnectionListener, HealthResultHolder.ResultListener {
    private static final Logger log = LogManager.getLogger(SamsungHealthConnection.class);

    private final SamsungHealthConfig     config;
    private final RemoteSyncInterface remoteSync;

    /**
     * Null until setStore is called; checkPermissions builds its permission manager from it, and
     * its error path disconnects it only when it is not null.
     */
    private HealthDataStore store;

    /**
     * Each module has one read adapter and one write adapter; their checked states decide which
     * permission keys are requested and checked.
     */
    private final CheckboxUIAdapter activityReadAdapter, glucoseReadAdapter, bloodPressureReadAdapter, nutritionReadAdapter, sleepReadAdapter, weightReadAdapter, oxygenReadAdapter, temperatureReadAdapter;
    private final CheckboxUIAdapter activityWriteAdapter, glucoseWriteAdapter, bloodPressureWriteAdapter, nutritionWriteAdapter, sleepWriteAdapter, weightWriteAdapter, oxygenWriteAdapter, temperatureWriteAdapter;

    /**
     * Volatile because it is set on the calling thread and cleared inside a UI-thread runnable;
     * while it is true, further checkPermissions calls return at once.
     */
    private volatile boolean gettingPermissions = false;

    /**
     * The parameters list weight before blood pressure, unlike the field declarations, but each
     * one is assigned by name. Each of the sixteen adapters is registered with this instance.
     */
    public SamsungHealthConnection( RemoteSyncInterface remoteSync, SamsungHealthConfig config,
                                    CheckboxUIAdapter activityReadAdapter, CheckboxUIAdapter glucoseReadAdapter, CheckboxUIAdapter weightReadAdapter, CheckboxUIAdapter bloodPressureReadAdapter, CheckboxUIAdapter nutritionReadAdapter, CheckboxUIAdapter sleepReadAdapter, CheckboxUIAdapter oxygenReadAdapter, CheckboxUIAdapter temperatureReadAdapter,
                                    CheckboxUIAdapter activityWriteAdapter, CheckboxUIAdapter glucoseWriteAdapter, CheckboxUIAdapter weightWriteAdapter, CheckboxUIAdapter bloodPressureWriteAdapter, CheckboxUIAdapter nutritionWriteAdapter, CheckboxUIAdapter sleepWriteAdapter, CheckboxUIAdapter oxygenWriteAdapter, CheckboxUIAdapter temperatureWriteAdapter) {

        this.remoteSync = remoteSync;
        this.config     = config;

        this.activityReadAdapter = activityReadAdapter;
        activityReadAdapter.setConnectionListener(this);
        this.glucoseReadAdapter = glucoseReadAdapter;
        glucoseReadAdapter.setConnectionListener(this);
        this.weightReadAdapter = weightReadAdapter;
        weightReadAdapter.setConnectionListener(this);
        this.bloodPressureReadAdapter = bloodPressureReadAdapter;
        bloodPressureReadAdapter.setConnectionListener(this);
        this.nutritionReadAdapter = nutritionReadAdapter;
        nutritionReadAdapter.setConnectionListener(this);
        this.sleepReadAdapter = sleepReadAdapter;
        sleepReadAdapter.setConnectionListener(this);
        this.oxygenReadAdapter = oxygenReadAdapter;
        oxygenReadAdapter.setConnectionListener(this);
        this.temperatureReadAdapter = temperatureReadAdapter;
        temperatureReadAdapter.setConnectionListener(this);

        this.activityWriteAdapter = activityWriteAdapter;
        activityWriteAdapter.setConnectionListener(this);
        this.glucoseWriteAdapter = glucoseWriteAdapter;
        glucoseWriteAdapter.setConnectionListener(this);
        this.weightWriteAdapter = weightWriteAdapter;
        weightWriteAdapter.setConnectionListener(this);
        this.bloodPressureWriteAdapter = bloodPressureWriteAdapter;
        bloodPressureWriteAdapter.setConnectionListener(this);
        this.nutritionWriteAdapter = nutritionWriteAdapter;
        nutritionWriteAdapter.setConnectionListener(this);
        this.sleepWriteAdapter = sleepWriteAdapter;
        sleepWriteAdapter.setConnectionListener(this);
        this.oxygenWriteAdapter = oxygenWriteAdapter;
        oxygenWriteAdapter.setConnectionListener(this);
        this.temperatureWriteAdapter = temperatureWriteAdapter;
        temperatureWriteAdapter.setConnectionListener(this);
    }

    // The connection to the Health framework is established (HealthDataStore is available).
    @Override   public void onConnected() {
        log.info(   config.getString(R.string.shealth_connected  )   );
        // Marks the store as connected with no error text. checkPermissions then sets canSync to
        // false, so syncing stays off until the permission check confirms the keys.
        config.setConnected(true, null);
        checkPermissions();
    }

    // The connection failed; report a message matching the error code when it has a resolution.
    @Override public void onConnectionFailed(HealthConnectionErrorResult error) {
        // The generic message is kept unless the error has a resolution and its code matches one
        // of the four cases below; a resolvable error with any other code also keeps the generic
        // text.
        String errMsg = config.getString(R.string.shealth_connect_failed);

        if (error.hasResolution()) {
            switch (error.getErrorCode()) {
                case HealthConnectionErrorResult.PLATFORM_NOT_INSTALLED:
                    errMsg = config.getString(R.string.shealth_not_installed);
                    break;
                case HealthConnectionErrorResult.OLD_VERSION_PLATFORM:
                    errMsg = config.getString(R.string.shealth_old);
                    break;
                case HealthConnectionErrorResult.PLATFORM_DISABLED:
                    errMsg = config.getString(R.string.shealth_disabled);
                    break;
                case HealthConnectionErrorResult.USER_AGREEMENT_NEEDED:
                    errMsg = config.getString(R.string.shealth_agreement);
                    break;
            }
        }

        // Every failure path ends here with connected set to false, whichever message was chosen.
        config.setConnected( false, errMsg );
    }

    // The HealthDataStore is disconnected (Not available).
    @Override public void onDisconnected() {
        // A disconnect always reports the disconnected message; it does not start a new permission
        // check.
        config.setConnected(false, config.getString(R.string.shealth_disconnected));
    }

    // Result of the permission request; unchecks every module whose permissions were not granted.
    @Override
    public void onResult(final HealthResultHolder.BaseResult item) {
        // The whole evaluation runs on a new thread. Adapter and remoteSync calls happen on that
        // thread, and only the visibility changes of the warning layout are posted to the UI
        // thread.
        Thread t = new Thread(new Runnable() { public void run() {
            // Sync is blocked while results are evaluated. It is set back to true only after every
            // module check finishes without an exception, so a failure leaves it false.
            config.setCanSync(false);
            // The cast relies on this listener having been set on the holder returned by
            // requestPermissions, whose result type is PermissionResult.
            final Map<HealthPermissionManager.PermissionKey, Boolean> resultMap = ((HealthPermissionManager.PermissionResult) item).getResultMap();

            // An AtomicReference gives the anonymous runnables below a final holder for a view
            // found after they are declared; it stays empty when the context is not an Activity.
            final AtomicReference<LinearLayout> permissionsWarning = new AtomicReference<>();
            Activity activity = null;

            // When the app context is not an Activity, no warning is shown or hidden, but refused
            // modules are still unchecked below.
            if (CoreApp.getInstance().getContext() instanceof Activity) {
                if (CoreApp.getInstance().getContext() instanceof Activity)
                    activity = (Activity) CoreApp.getInstance().getContext();

                if( activity != null ) {
                    // Null when the current layout has no such view; every later show or hide
                    // checks for that.
                    permissionsWarning.set( (LinearLayout) activity.findViewById(R.id.samsungDeveloperMode) );

                    // The hide is posted first. Show posts for refused modules queue after it on
                    // the same UI thread, so the layout ends visible whenever at least one module
                    // was refused.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (permissionsWarning.get() != null)
                                permissionsWarning.get().setVisibility(View.GONE); // Hide by default
                        }
                    });
                }
            }

            // Checking Each Module Before Assuming Done;
            try {
                // Each module gets its own key set so a refusal unchecks only that module.
                // Activity is built with fromCallback true, which leaves out the heart rate keys,
                // so a heart rate refusal alone does not uncheck activity.
                Set<HealthPermissionManager.PermissionKey> activityPermissionKeySet = new HashSet<>();
                getActivityPermissions(activityPermissionKeySet, true);
                if( !havePermissions(resultMap, activityPermissionKeySet) ) {
                    // Both boxes are unchecked even when only a write key was refused, for example
                    // when exercise write is denied but reads are granted. remoteSync is told
                    // about each adapter with its task type.
                    activityReadAdapter.setChecked(false);
                    remoteSync.toggleReadButton( activityReadAdapter, TaskType.ACTIVITY );
                    activityWriteAdapter.setChecked(false);
                    remoteSync.toggleWriteButton( activityWriteAdapter, TaskType.ACTIVITY );

                    // Shows the warning only when both the layout and the activity were found
                    // above.
                    if( permissionsWarning.get() != null && activity != null ) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (permissionsWarning.get() != null)
                                    permissionsWarning.get().setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }

                // Same pattern for glucose: both blood glucose and hba1c keys must be granted, or
                // both glucose boxes are unchecked.
                Set<HealthPermissionManager.PermissionKey> glucosePermissionKeySet = new HashSet<>();
                getGlucosePermissions(glucosePermissionKeySet);
                if( !havePermissions(resultMap, glucosePermissionKeySet) ) {
                    glucoseReadAdapter.setChecked(false);
                    remoteSync.toggleReadButton( glucoseReadAdapter, TaskType.GLUCOSE );
                    glucoseWriteAdapter.setChecked(false);
                    remoteSync.toggleWriteButton( glucoseWriteAdapter, TaskType.GLUCOSE );

                    if( permissionsWarning.get() != null && activity != null ) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (permissionsWarning.get() != null)
                                    permissionsWarning.get().setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }

                // Oxygen checks only the oxygen saturation keys, read and, if the write box is
                // checked, write.
                Set<HealthPermissionManager.PermissionKey> oxygenPermissionKeySet = new HashSet<>();
                getOxygenPermissions(oxygenPermissionKeySet);
                if( !havePermissions(resultMap, oxygenPermissionKeySet) ) {
                    oxygenReadAdapter.setChecked(false);
                    remoteSync.toggleReadButton( oxygenReadAdapter, TaskType.OXYGEN );
                    oxygenWriteAdapter.setChecked(false);
                    remoteSync.toggleWriteButton( oxygenWriteAdapter, TaskType.OXYGEN );

                    if( permissionsWarning.get() != null && activity != null ) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (permissionsWarning.get() != null)
                                    permissionsWarning.get().setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }

                // Temperature is checked against the body temperature keys only.
                Set<HealthPermissionManager.PermissionKey> temperaturePermissionKeySet = new HashSet<>();
                getTemperaturePermissions(temperaturePermissionKeySet);
                if( !havePermissions(resultMap, temperaturePermissionKeySet) ) {
                    temperatureReadAdapter.setChecked(false);
                    remoteSync.toggleReadButton( temperatureReadAdapter, TaskType.TEMPERATURE );
                    temperatureWriteAdapter.setChecked(false);
                    remoteSync.toggleWriteButton( temperatureWriteAdapter, TaskType.TEMPERATURE );

                    if( permissionsWarning.get() != null && activity != null ) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (permissionsWarning.get() != null)
                                    permissionsWarning.get().setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }

                // Blood pressure is checked against the blood pressure keys only.
                Set<HealthPermissionManager.PermissionKey> bloodPressurePermissionKeySet = new HashSet<>();
                getBloodPressurePermissions(bloodPressurePermissionKeySet);
                if( !havePermissions(resultMap, bloodPressurePermissionKeySet) ) {
                    bloodPressureReadAdapter.setChecked(false);
                    remoteSync.toggleReadButton( bloodPressureReadAdapter, TaskType.BLOODPRESSURE );
                    bloodPressureWriteAdapter.setChecked(false);
                    remoteSync.toggleWriteButton( bloodPressureWriteAdapter, TaskType.BLOODPRESSURE );

                    if( permissionsWarning.get() != null && activity != null ) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (permissionsWarning.get() != null)
                                    permissionsWarning.get().setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }

                // Nutrition also needs water intake read, so a refused water intake read unchecks
                // both nutrition boxes.
                Set<HealthPermissionManager.PermissionKey> nutritionPermissionKeySet = new HashSet<>();
                getNutritionPermissions(nutritionPermissionKeySet);
                if( !havePermissions(resultMap, nutritionPermissionKeySet) ) {
                    nutritionReadAdapter.setChecked(false);
                    remoteSync.toggleReadButton( nutritionReadAdapter, TaskType.NUTRITION );
                    nutritionWriteAdapter.setChecked(false);
                    remoteSync.toggleWriteButton( nutritionWriteAdapter, TaskType.NUTRITION );

                    if( permissionsWarning.get() != null && activity != null ) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (permissionsWarning.get() != null)
                                    permissionsWarning.get().setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }

                // Sleep needs both sleep and sleep stage keys; either one refused unchecks the
                // module.
                Set<HealthPermissionManager.PermissionKey> sleepPermissionKeySet = new HashSet<>();
                getSleepPermissions(sleepPermissionKeySet);
                if( !havePermissions(resultMap, sleepPermissionKeySet) ) {
                    sleepReadAdapter.setChecked(false);
                    remoteSync.toggleReadButton( sleepReadAdapter, TaskType.SLEEP );
                    sleepWriteAdapter.setChecked(false);
                    remoteSync.toggleWriteButton( sleepWriteAdapter, TaskType.SLEEP );

                    if( permissionsWarning.get() != null && activity != null ) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (permissionsWarning.get() != null)
                                    permissionsWarning.get().setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }

                // Weight is the last module checked; the order only decides when each remoteSync
                // call is made.
                Set<HealthPermissionManager.PermissionKey> weightPermissionKeySet = new HashSet<>();
                getWeightPermissions(weightPermissionKeySet);
                if( !havePermissions(resultMap, weightPermissionKeySet) ) {
                    weightReadAdapter.setChecked(false);
                    remoteSync.toggleReadButton( weightReadAdapter, TaskType.WEIGHT  );
                    weightWriteAdapter.setChecked(false);
                    remoteSync.toggleWriteButton( weightWriteAdapter, TaskType.WEIGHT  );

                    if( permissionsWarning.get() != null && activity != null ) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (permissionsWarning.get() != null)
                                    permissionsWarning.get().setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }

                log.info("Permissions Acquired.");
                // Sync is re-enabled even if modules were unchecked above, because the modules
                // still checked have all their keys granted.
                config.setCanSync(true);

            } catch( Exception e ) {
                // Any exception in the checks is reported to crash tracking and logged; canSync
                // stays false and later modules are not checked.
                Crashes.trackError(e);
                log.error("Error toggling source or destination", e);
            }
        }});
        t.start();
    }

    /**
     * Entry point after connecting. Sync is blocked at once on the calling thread, before the
     * worker thread starts.
     */
    public void checkPermissions() {
        if(gettingPermissions)
            return;
        gettingPermissions = true;
        config.setCanSync(false);
        Thread t = new Thread(new Runnable() { public void run() {
            try {
                // The worker waits half a second before reading the store and the checkbox states;
                // an interrupt ends the wait early and sets the interrupt flag again, and the
                // method goes on.
                Thread.sleep(500);
            } catch( InterruptedException e ) {
                Thread.currentThread().interrupt();
            }

            // Built from whatever store is set when the worker reaches this line.
            final HealthPermissionManager         pmsManager     = new HealthPermissionManager(store);
            final Set<HealthPermissionManager.PermissionKey> permissions = new HashSet<>();

            // fromCallback is false here, so the request includes heart rate read, and heart rate
            // write when activity write is checked.
            getActivityPermissions(permissions, false);
            getGlucosePermissions(permissions);
            getBloodPressurePermissions(permissions);
            getNutritionPermissions(permissions);
            getSleepPermissions(permissions);
            getWeightPermissions(permissions);
            getOxygenPermissions(permissions);
            getTemperaturePermissions(permissions);

            // The query and the request run on the UI thread through config; the key set and
            // manager are final so the runnable can use them.
            config.runOnUiThread( new Runnable() { public void run() {
                try {
                    if( CoreApp.getInstance().getContext() instanceof Activity ) {
                        Activity activity = null;
                        if (CoreApp.getInstance().getContext() instanceof Activity)
                            activity = (Activity) CoreApp.getInstance().getContext();
                            
                        if (activity != null) {
                            // The warning layout is hidden at the start of each check; only
                            // onResult shows it again.
                            final LinearLayout samsungDeveloperMode = (LinearLayout) activity.findViewById(R.id.samsungDeveloperMode);
                            if( samsungDeveloperMode != null )
                                samsungDeveloperMode.setVisibility(View.GONE); // Hide by default
                        }
                    }

                    // An empty set means no box is checked, so syncing is allowed without asking
                    // the platform.
                    if (!permissions.isEmpty()) {
                        // Show authentication popup when user's permission is not acquired
                        Map<HealthPermissionManager.PermissionKey, Boolean> resultMap = pmsManager.isPermissionAcquired(permissions);

                        // A single refused key triggers a request for the whole set, including
                        // keys already granted.
                        if (resultMap.values().contains(Boolean.FALSE)) {
                            List<String> dataTypes = new ArrayList<String>();
                            // Collects refused data types only for the debug log; a type refused
                            // for both read and write appears twice, once per key.
                            for( HealthPermissionManager.PermissionKey key : resultMap.keySet() )
                                if( !resultMap.get(key) )
                                    dataTypes.add(key.getDataType());
                            
                            log.debug("Unable to get permissions for: " + dataTypes);

                            // The context is cast to Activity without the instanceof check used
                            // above. If it is not one, the exception goes to the catch block,
                            // which disconnects the store.
                            HealthResultHolder<HealthPermissionManager.PermissionResult> prHolder = pmsManager.requestPermissions(permissions, (Activity) CoreApp.getInstance().getContext());
                            // The user's answer arrives later in onResult on this same instance.
                            prHolder.setResultListener(SamsungHealthConnection.this);
                        } else {
                            // Every requested key is already granted, so sync is enabled without
                            // showing the dialog.
                            config.setCanSync(true);
                        }
                    } else {
                        config.setCanSync(true);
                    }
                } catch( Exception e ) {
                    // Any failure while querying or requesting disconnects the store when one is
                    // set and reports a permissions message through setConnected.
                    Crashes.trackError(e);
                    log.error("Error setting permissions!", e);
                    if (store != null)
                        store.disconnectService();
                    config.setConnected( false, config.getString(R.string.shealth_permissions) );
                } finally {
                    // Cleared once the request is issued or skipped, before onResult runs, so a
                    // later call can start a new check while the dialog is still open.
                    gettingPermissions = false;
                }
            }});
        }});
        t.start();
    }

    /**
     * Adds the read keys when either activity box is checked, and the exercise and heart rate
     * write keys when write is checked. With write checked, fromCallback false gives 4 read plus 2
     * write keys, 6 in all, while fromCallback true gives 3 plus 1, 4 in all.
     */
    private void getActivityPermissions(Set<HealthPermissionManager.PermissionKey> permissions, boolean fromCallback) {
        if( activityReadAdapter.isChecked() || activityWriteAdapter.isChecked() ) {
            permissions.add(new HealthPermissionManager.PermissionKey("com.samsung.shealth.step_daily_trend", HealthPermissionManager.PermissionType.READ));
            permissions.add(new HealthPermissionManager.PermissionKey("com.samsung.health.step_count", HealthPermissionManager.PermissionType.READ));
            permissions.add(new HealthPermissionManager.PermissionKey("com.samsung.health.exercise", HealthPermissionManager.PermissionType.READ));
            if(!fromCallback) // heart rate is left out when checking a permission result
                permissions.add(new HealthPermissionManager.PermissionKey("com.samsung.health.heart_rate", HealthPermissionManager.PermissionType.READ));
        }

        if( activityWriteAdapter.isChecked() ) {
            permissions.add(new HealthPermissionManager.PermissionKey("com.samsung.health.exercise", HealthPermissionManager.PermissionType.WRITE));
            if(!fromCallback) // heart rate is left out when checking a permission result
                permissions.add(new HealthPermissionManager.PermissionKey("com.samsung.health.heart_rate", HealthPermissionManager.PermissionType.WRITE));
        }
    }

    /**
     * Adds the blood glucose and hba1c read keys for either box, and their write keys for the
     * write box: 2 keys for read only, 4 with write checked.
     */
    private void getGlucosePermissions(Set<HealthPermissionManager.PermissionKey> permissions) {
        if( glucoseReadAdapter.isChecked() || glucoseWriteAdapter.isChecked() ) {
            permissions.add(new HealthPermissionManager.PermissionKey("com.samsung.health.blood_glucose", HealthPermissionManager.PermissionType.READ));
            permissions.add(new HealthPermissionManager.PermissionKey("com.samsung.health.hba1c"        , HealthPermissionManager.PermissionType.READ));
        }

        if( glucoseWriteAdapter.isChecked() ) {
            permissions.add(new HealthPermissionManager.PermissionKey("com.samsung.health.blood_glucose", HealthPermissionManager.PermissionType.WRITE));
            permissions.add(new HealthPermissionManager.PermissionKey("com.samsung.health.hba1c"        , HealthPermissionManager.PermissionType.WRITE));
        }
    }

    /**
     * One read key when either box is checked, plus one write key for the write box.
     */
    private void getOxygenPermissions(Set<HealthPermissionManager.PermissionKey> permissions) {
        if( oxygenReadAdapter.isChecked() || oxygenWriteAdapter.isChecked() ) {
            permissions.add(new HealthPermissionManager.PermissionKey("com.samsung.health.oxygen_saturation", HealthPermissionManager.PermissionType.READ));
        }

        if( oxygenWriteAdapter.isChecked() ) {
            permissions.add(new HealthPermissionManager.PermissionKey("com.samsung.health.oxygen_saturation", HealthPermissionManager.PermissionType.WRITE));
        }
    }

    /**
     * One read key when either box is checked, plus one write key for the write box.
     */
    private void getTemperaturePermissions(Set<HealthPermissionManager.PermissionKey> permissions) {
        if( temperatureReadAdapter.isChecked() || temperatureWriteAdapter.isChecked() ) {
            permissions.add(new HealthPermissionManager.PermissionKey("com.samsung.health.body_temperature", HealthPermissionManager.PermissionType.READ));
        }

        if( temperatureWriteAdapter.isChecked() ) {
            permissions.add(new HealthPermissionManager.PermissionKey("com.samsung.health.body_temperature", HealthPermissionManager.PermissionType.WRITE));
        }
    }

    /**
     * One read key when either box is checked, plus one write key for the write box.
     */
    private void getBloodPressurePermissions(Set<HealthPermissionManager.PermissionKey> permissions) {
        if( bloodPressureReadAdapter.isChecked() || bloodPressureWriteAdapter.isChecked() ) {
            permissions.add(new HealthPermissionManager.PermissionKey("com.samsung.health.blood_pressure", HealthPermissionManager.PermissionType.READ));
        }

        if( bloodPressureWriteAdapter.isChecked() ) {
            permissions.add(new HealthPermissionManager.PermissionKey("com.samsung.health.blood_pressure", HealthPermissionManager.PermissionType.WRITE));
        }
    }

    /**
     * Water intake is only ever added as a read key, so write checked gives 3 keys: nutrition
     * read, water intake read and nutrition write.
     */
    private void getNutritionPermissions(Set<HealthPermissionManager.PermissionKey> permissions) {
        if( nutritionReadAdapter.isChecked() || nutritionWriteAdapter.isChecked() ) {
            permissions.add(new HealthPermissionManager.PermissionKey("com.samsung.health.nutrition", HealthPermissionManager.PermissionType.READ));
            permissions.add(new HealthPermissionManager.PermissionKey("com.samsung.health.water_intake", HealthPermissionManager.PermissionType.READ));
        }

        if( nutritionWriteAdapter.isChecked() ) {
            permissions.add(new HealthPermissionManager.PermissionKey("com.samsung.health.nutrition", HealthPermissionManager.PermissionType.WRITE));
        }
    }

    /**
     * Sleep and sleep stage are requested together: 2 keys for read only, 4 with write checked.
     */
    private void getSleepPermissions(Set<HealthPermissionManager.PermissionKey> permissions) {
        if( sleepReadAdapter.isChecked() || sleepWriteAdapter.isChecked() ) {
            permissions.add(new HealthPermissionManager.PermissionKey("com.samsung.health.sleep", HealthPermissionManager.PermissionType.READ));
            permissions.add(new HealthPermissionManager.PermissionKey("com.samsung.health.sleep_stage", HealthPermissionManager.PermissionType.READ));
        }

        if( sleepWriteAdapter.isChecked() ) {
            permissions.add(new HealthPermissionManager.PermissionKey("com.samsung.health.sleep", HealthPermissionManager.PermissionType.WRITE));
            permissions.add(new HealthPermissionManager.PermissionKey("com.samsung.health.sleep_stage", HealthPermissionManager.PermissionType.WRITE));
        }
    }

    /**
     * One read key when either box is checked, plus one write key for the write box.
     */
    private void getWeightPermissions(Set<HealthPermissionManager.PermissionKey> permissions) {
        if( weightReadAdapter.isChecked() || weightWriteAdapter.isChecked() ) {
            permissions.add(new HealthPermissionManager.PermissionKey("com.samsung.health.weight", HealthPermissionManager.PermissionType.READ));
        }

        if( weightWriteAdapter.isChecked() ) {
            permissions.add(new HealthPermissionManager.PermissionKey("com.samsung.health.weight", HealthPermissionManager.PermissionType.WRITE));
        }
    }

    /**
     * Returns a new list each call, ordered as read/write pairs per module, so callers can change
     * the list without touching the fields.
     */
    public List<CheckboxUIAdapter> getAllButtons() {
        return new ArrayList<>(Arrays.asList( activityReadAdapter, activityWriteAdapter, glucoseReadAdapter, glucoseWriteAdapter, bloodPressureReadAdapter, bloodPressureWriteAdapter, oxygenReadAdapter, oxygenWriteAdapter, weightReadAdapter, weightWriteAdapter, nutritionReadAdapter, nutritionWriteAdapter, sleepReadAdapter, sleepWriteAdapter, temperatureReadAdapter, temperatureWriteAdapter ));
    }

    /**
     * Needs to be called before the delayed worker in checkPermissions reads the field.
     */
    public void setStore(HealthDataStore store) {
        this.store = store;
    }

    /**
     * A key absent from the result map counts as refused. An empty set returns true, so a module
     * with neither box checked is never unchecked by onResult.
     */
    private boolean havePermissions(Map<HealthPermissionManager.PermissionKey, Boolean> resultMap, Set<HealthPermissionManager.PermissionKey> permissionSet) {
        for( HealthPermissionManager.PermissionKey permission : permissionSet )
            if( !resultMap.containsKey(permission) || !resultMap.get(permission) )
                return false;
        return true;
    }
}
