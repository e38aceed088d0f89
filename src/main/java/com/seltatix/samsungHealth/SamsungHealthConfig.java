/*
 * An Android screen that lets the user link the health store to the SeltaTix remote API, and pick
 * which of eight data types are read and written. onCreate builds one CheckboxUIAdapter per
 * toggle. It hands them to a SamsungHealthConnection listener registered on the
 * SamsungHealthBackground singleton and to a RemoteSyncInterface, then registers the activity
 * itself as a SyncUI. Toggle, connect and sync actions run their slow work on new threads and come
 * back to the UI thread through runOnUiThread. Busy state is held in the views themselves:
 * startBusy disables every control and endBusy re-enables them. onDestroy must undo the
 * registrations made in onCreate.
 */
package com.seltatix.samsungHealth;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.seltatix.android.SeltaTixAndroid;
import com.seltatix.api.SeltaTixAPI;
import com.seltatix.seltatix_for_samsung_health.CoreApp;
import com.seltatix.seltatix_for_samsung_health.R;
import com.seltatix.seltatix_for_samsung_health.notifications.NotificationScope;
import com.seltatix.seltatix_for_samsung_health.ui.AndroidUIThread;
import com.seltatix.model.TaskType;
import com.seltatix.syncs.RemoteSync;
import com.seltatix.syncs.RemoteSyncInterface;
import com.seltatix.syncs.ServiceConnected;
import com.seltatix.syncs.SyncUI;
import com.seltatix.utils.logging.LogManager;
import com.seltatix.utils.logging.Logger;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

public class SamsungHealthConfig extends AppCompatActivity implements SyncUI, ServiceConnected {
    /**
     * Passed to RemoteSyncInterface as the name of this integration.
     */
    public static final String SAMSUNG_HEALTH = "SamsungHealth";
    public static final String SAMSUNG_HEALTH_NAME = "Samsung Health";
    /**
     * Shared by all instances; onCreate attaches a UIAppender to it and onDestroy detaches that
     * same appender.
     */
    public static final Logger log = LogManager.getLogger(SamsungHealthConfig.class);
    /**
     * Set by the constructor, so it holds the most recently constructed activity; getInstance
     * returns null until one has been constructed.
     */
    private static SamsungHealthConfig instance;
    /**
     * Stays null if onCreate fails before findViewById reaches it; isBusy, startBusy and endBusy
     * read null as "screen not set up" and do nothing.
     */
    private Button syncNow;
    private Switch connect;
    private SamsungHealthConnection connectionListener;
    private RemoteSyncInterface remoteSyncInterface;
    // SeltaTix Stacks
    private LinearLayout seltaTixReaderStack;
    /**
     * The three stacks are shown by setConnected(true) and hidden by setConnected(false); the
     * action stack's visibility also counts towards isBusy.
     */
    private LinearLayout seltaTixWriterStack;
    private LinearLayout seltaTixActionStack;
    /**
     * Kept so onDestroy can remove exactly this appender from the shared logger.
     */
    private UIAppender appender;


    public static SamsungHealthConfig getInstance() {
        return instance;
    }

    public SamsungHealthConfig() {
        instance = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Recorded before the try, so the screen view is counted even if setup later fails.
        Analytics.trackEvent(this.getClass().getCanonicalName());
        // Any exception during setup is reported and logged here, which can leave later fields
        // null; the null checks elsewhere depend on this.
        try {
            SeltaTixAndroid.maybeInitializeLogging(this);
            // A failing base onCreate is reported but does not stop the rest of the setup.
            try {
                super.onCreate(savedInstanceState);
            } catch (Exception e) {
                Crashes.trackError(e);
                log.error("Base Create didn't work", e);
                log.flush();
            }
            // Makes this activity the app-wide context before any view or API work starts.
            CoreApp.getInstance().setContext(this);

            // The "doSync" boolean extra asks for a full sync as soon as setup finishes; with no
            // extras, or the extra false or absent, no sync is started.
            Bundle extras = getIntent().getExtras();
            boolean synchronizeImmediately = false;
            if (extras != null) {
                if (extras.getBoolean("doSync")) {
                    synchronizeImmediately = true;
                }
            }
            try {
                // Window features must be requested before setContentView; a failure here is
                // reported and setup continues.
                requestWindowFeature(Window.FEATURE_ACTION_BAR);
            } catch (Exception e) {
                Crashes.trackError(e);
                log.error("Error getting ActionBar", e);
            }
            setContentView(R.layout.samsung_health_config);

            // The developer-mode section is always hidden on this screen.
            final LinearLayout samsungDeveloperMode = findViewById(R.id.samsungDeveloperMode);
            samsungDeveloperMode.setVisibility(View.GONE);

            ImageButton faqButton = findViewById(R.id.faqButton);
            faqButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app-vendor.example/support/samsung-health"));
                    startActivity(browserIntent);
                }
            });

            final ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayUseLogoEnabled(true);
            }

            // Connect Read Settings UI
            Switch activityReadSwitch = findViewById(R.id.samsung_read_activities);
            Switch glucoseReadSwitch = findViewById(R.id.samsung_read_glucose);
            Switch weightReadSwitch = findViewById(R.id.samsung_read_weight);
            Switch bloodPressureReadSwitch = findViewById(R.id.samsung_read_bloodpressure);
            Switch nutritionReadSwitch = findViewById(R.id.samsung_read_nutrition);
            Switch sleepReadSwitch = findViewById(R.id.samsung_read_sleep);
            Switch oxygenReadSwitch = findViewById(R.id.samsung_read_oxygen);
            Switch temperatureReadSwitch = findViewById(R.id.samsung_read_temperature);
            CheckboxUIAdapter activityReadAdapter = new CheckboxUIAdapter(this, activityReadSwitch);
            CheckboxUIAdapter glucoseReadAdapter = new CheckboxUIAdapter(this, glucoseReadSwitch);
            CheckboxUIAdapter weightReadAdapter = new CheckboxUIAdapter(this, weightReadSwitch);
            CheckboxUIAdapter bloodPressureReadAdapter = new CheckboxUIAdapter(this, bloodPressureReadSwitch);
            CheckboxUIAdapter nutritionReadAdapter = new CheckboxUIAdapter(this, nutritionReadSwitch);
            CheckboxUIAdapter sleepReadAdapter = new CheckboxUIAdapter(this, sleepReadSwitch);
            CheckboxUIAdapter oxygenReadAdapter = new CheckboxUIAdapter(this, oxygenReadSwitch);
            CheckboxUIAdapter temperatureReadAdapter = new CheckboxUIAdapter(this, temperatureReadSwitch);

            // Connect Write Settings UI
            Switch activityWriteSwitch = findViewById(R.id.samsung_write_activities);
            Switch glucoseWriteSwitch = findViewById(R.id.samsung_write_glucose);
            Switch weightWriteSwitch = findViewById(R.id.samsung_write_weight);
            Switch bloodPressureWriteSwitch = findViewById(R.id.samsung_write_bloodpressure);
            Switch nutritionWriteSwitch = findViewById(R.id.samsung_write_nutrition);
            Switch sleepWriteSwitch = findViewById(R.id.samsung_write_sleep);
            Switch oxygenWriteSwitch = findViewById(R.id.samsung_write_oxygen);
            Switch temperatureWriteSwitch = findViewById(R.id.samsung_write_temperature);
            CheckboxUIAdapter activityWriteAdapter = new CheckboxUIAdapter(this, activityWriteSwitch);
            CheckboxUIAdapter glucoseWriteAdapter = new CheckboxUIAdapter(this, glucoseWriteSwitch);
            CheckboxUIAdapter weightWriteAdapter = new CheckboxUIAdapter(this, weightWriteSwitch);
            CheckboxUIAdapter bloodPressureWriteAdapter = new CheckboxUIAdapter(this, bloodPressureWriteSwitch);
            CheckboxUIAdapter nutritionWriteAdapter = new CheckboxUIAdapter(this, nutritionWriteSwitch);
            CheckboxUIAdapter sleepWriteAdapter = new CheckboxUIAdapter(this, sleepWriteSwitch);
            CheckboxUIAdapter oxygenWriteAdapter = new CheckboxUIAdapter(this, oxygenWriteSwitch);
            CheckboxUIAdapter temperatureWriteAdapter = new CheckboxUIAdapter(this, temperatureWriteSwitch);

            SeltaTixAndroid.getVersion(getPackageManager(), getApplicationContext());

            // The semaphore comes from the app-wide CoreApp, so this screen's syncs are
            // coordinated with others that use the same semaphore.
            remoteSyncInterface = new RemoteSyncInterface(CoreApp.getInstance().getAPI(), SAMSUNG_HEALTH, CoreApp.getInstance().getSyncSemaphore());
            // The sixteen adapters are positional, with eight read types followed by the same
            // eight write types; swapping two would wire a switch to the wrong data type.
            connectionListener = new SamsungHealthConnection(remoteSyncInterface, this, activityReadAdapter, glucoseReadAdapter, weightReadAdapter, bloodPressureReadAdapter, nutritionReadAdapter, sleepReadAdapter, oxygenReadAdapter, temperatureReadAdapter, activityWriteAdapter, glucoseWriteAdapter, weightWriteAdapter, bloodPressureWriteAdapter, nutritionWriteAdapter, sleepWriteAdapter, oxygenWriteAdapter, temperatureWriteAdapter);
            // The background singleton outlives the activity, so this listener has to be removed
            // in onDestroy.
            SamsungHealthBackground.getInstance().addListener(connectionListener);

            this.seltaTixReaderStack = findViewById(R.id.seltaTixReaderStack);
            this.seltaTixWriterStack = findViewById(R.id.seltaTixWriterStack);
            this.seltaTixActionStack = findViewById(R.id.seltaTixActionStack);

            final TextView logging = findViewById(R.id.logging);
            logging.setVisibility(View.VISIBLE);
            // From here on, every non-debug message logged through the shared logger also appears
            // in the logging TextView.
            appender = new UIAppender(this, logging);
            log.addAppender(appender);
            syncNow = findViewById(R.id.syncNow);
            // The button starts disabled and is only enabled through setCanSync, which requires
            // the background service to be connected.
            syncNow.setEnabled(false);
            syncNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The activity is passed as the SyncUI, so the sync can drive startBusy and
                    // endBusy on this screen.
                    remoteSyncInterface.doSync(SamsungHealthConfig.this, NotificationScope.ALL);
                }
            });
            connect = findViewById(R.id.samsung_config_connected);


            // A click listener runs after the switch has already flipped, so isChecked inside it
            // reports the state the user just chose.
            connect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The disconnect and reconnect calls run off the UI thread; UI updates from
                    // this thread go through setConnected and setCanSync, which post to the UI
                    // thread.
                    Thread doDisconnect = new Thread(new Runnable() {

                        @Override
                        public void run() {
                            log.info(getString(R.string.shealth_disconnecting));
                            // The service is always disconnected first, so turning the switch on
                            // performs a fresh connect rather than reusing a stale one.
                            SamsungHealthBackground.getInstance().disconnectService();
                            if (connect.isChecked()) {
                                log.info(getString(R.string.shealth_connecting));
                                // Sync stays disabled until the connection succeeds and something
                                // calls setCanSync(true) or setConnected(true).
                                setCanSync(false);
                                SamsungHealthBackground.getInstance().maybeConnect();
                            } else {
                                log.info(getString(R.string.shealth_disconnected));
                                // Hides the read, write and action stacks and unchecks the switch
                                // before the background is told it is disconnected.
                                setConnected(false, null);
                                SamsungHealthBackground.getInstance().onDisconnected();
                                setCanSync(false);
                            }
                        }

                    });
                    doDisconnect.start();
                }
            });

            // connectSHealth is passed in as a Runnable callback, so this call can trigger the
            // connection attempt itself.
            remoteSyncInterface.initializeReadButtons(new AndroidUIThread(this), activityReadAdapter, weightReadAdapter, glucoseReadAdapter, bloodPressureReadAdapter, nutritionReadAdapter, sleepReadAdapter, oxygenReadAdapter, temperatureReadAdapter, activityWriteAdapter, weightWriteAdapter, glucoseWriteAdapter, bloodPressureWriteAdapter, nutritionWriteAdapter, sleepWriteAdapter, oxygenWriteAdapter, temperatureWriteAdapter, new Runnable() {
                @Override
                public void run() {
                    connectSHealth();
                }
            });

            // Each read switch sends its own TaskType and adapter to processReadRequest; the write
            // switches below do the same through processWriteRequest.
            activityReadSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    processReadRequest(TaskType.ACTIVITY, activityReadAdapter);
                }
            });

            glucoseReadSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    processReadRequest(TaskType.GLUCOSE, glucoseReadAdapter);
                }
            });
            
            weightReadSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    processReadRequest(TaskType.WEIGHT, weightReadAdapter);
                }
            });

            bloodPressureReadSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    processReadRequest(TaskType.BLOODPRESSURE, bloodPressureReadAdapter);
                }
            });

            nutritionReadSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    processReadRequest(TaskType.NUTRITION, nutritionReadAdapter);
                }
            });

            sleepReadSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    processReadRequest(TaskType.SLEEP, sleepReadAdapter);
                }
            });

            oxygenReadSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    processReadRequest(TaskType.OXYGEN, oxygenReadAdapter);
                }
            });

            temperatureReadSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    processReadRequest(TaskType.TEMPERATURE, temperatureReadAdapter);
                }
            });


            activityWriteSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    processWriteRequest(TaskType.ACTIVITY, activityWriteAdapter);
                }
            });

            glucoseWriteSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    processWriteRequest(TaskType.GLUCOSE, glucoseWriteAdapter);
                }
            });

            weightWriteSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    processWriteRequest(TaskType.WEIGHT, weightWriteAdapter);
                }
            });

            bloodPressureWriteSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    processWriteRequest(TaskType.BLOODPRESSURE, bloodPressureWriteAdapter);
                }
            });

            nutritionWriteSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    processWriteRequest(TaskType.NUTRITION, nutritionWriteAdapter);
                }
            });

            sleepWriteSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    processWriteRequest(TaskType.SLEEP, sleepWriteAdapter);
                }
            });

            oxygenWriteSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    processWriteRequest(TaskType.OXYGEN, oxygenWriteAdapter);
                }
            });

            temperatureWriteSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    processWriteRequest(TaskType.TEMPERATURE, temperatureWriteAdapter);
                }
            });

            // add to background
            SamsungHealthBackground.getInstance().addSyncUI(this);
            // onCreate runs on the UI thread, and runOnUiThread executes at once when called from
            // the UI thread, so the connect attempt starts before the optional sync below.
            connectSHealth();
            if (synchronizeImmediately) {
                // NotificationScope.ALL is the same scope the Sync Now button uses.
                remoteSyncInterface.doSync(this, NotificationScope.ALL);
            }
        } catch (Exception e) {
            // The message gives a missing health app as one possible cause, because setup touches
            // that integration throughout.
            Crashes.trackError(e);
            log.error("Failed to startup Samsung Health Config; possibly Samsung Health is not installed?", e);
            log.flush();
        }
    }

    /**
     * Disables the screen, then runs toggleReadButton for the given type on a new thread. The
     * finally block re-enables the screen whether the toggle succeeds or throws.
     */
    private void processReadRequest(TaskType taskType, CheckboxUIAdapter readAdapter) {
        startBusy();
        Thread getData = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    remoteSyncInterface.toggleReadButton(readAdapter, taskType);
                } catch (Exception exc) {
                    Crashes.trackError(exc);
                    // The logged text comes from the API's getError for this activity, so it also
                    // shows in the logging view, in red as an error.
                    log.error(CoreApp.getInstance().getAPI().getError(SamsungHealthConfig.this, exc), exc);
                } finally {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            endBusy();
                        }
                    });
                }
            }
        });
        getData.start();
    }

    /**
     * This mirrors processReadRequest for the write toggles.
     */
    private void processWriteRequest(TaskType taskType, CheckboxUIAdapter writeAdapter) {
        startBusy();
        Thread getData = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    remoteSyncInterface.toggleWriteButton(writeAdapter, taskType);
                } catch (Exception exc) {
                    Crashes.trackError(exc);
                    log.error(CoreApp.getInstance().getAPI().getError(SamsungHealthConfig.this, exc), exc);
                } finally {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            endBusy();
                        }
                    });
                }
            }
        });
        getData.start();
    }

    /**
     * Hands the background's current store to the listener before checking the connection, so the
     * listener has a store whichever branch runs. If the service is already connected, only the UI
     * is updated; otherwise a connection attempt is started.
     */
    private void connectSHealth() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                connectionListener.setStore(SamsungHealthBackground.getInstance().getStore());
                if (SamsungHealthBackground.getInstance().isConnected()) {
                    setConnected(true, null);
                } else {
                    SamsungHealthBackground.getInstance().maybeConnect();
                }
            }
        });
    }

    /**
     * Callable from any thread, as the connect switch's worker thread does. View changes are
     * posted to the UI thread, while the sync-button state goes through setCanSync. Example:
     * setConnected(true, null) first disables sync, then enables it only if the background reports
     * connected, checks the switch and shows all three stacks.
     */
    public void setConnected(final boolean connected, String message) {
        setCanSync(false);
        // connect is null when onCreate failed before it was found, in which case nothing is
        // logged or changed.
        if (connect != null) {
            log.debug("Connected: " + connected + ", Reason: " + message);
            if (connected) {
                setCanSync(true);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        connect.setChecked(connected);
                        seltaTixReaderStack.setVisibility(View.VISIBLE);
                        seltaTixWriterStack.setVisibility(View.VISIBLE);
                        seltaTixActionStack.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                // A null or empty reason is not logged; a non-empty one is logged as an error and
                // so shows in red in the logging view.
                if (message != null && message.length() > 0) {
                    log.error(message);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        connect.setChecked(connected);
                        seltaTixReaderStack.setVisibility(View.GONE);
                        seltaTixWriterStack.setVisibility(View.GONE);
                        seltaTixActionStack.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    public RemoteSyncInterface getRemoteSyncInterface() {
        return remoteSyncInterface;
    }

    @Override
    public RemoteSync createSync(SeltaTixAPI api, TaskType tt) {
        return SamsungHealthBackground.getInstance().createSync(api, tt);
    }

    /**
     * Busy means Sync Now is disabled or the action stack is hidden. So while disconnected (stacks
     * GONE), or before sync has been enabled, the screen reports busy and startBusy refuses to
     * start.
     */
    @Override
    public boolean isBusy() {
        if (syncNow == null) {
            return false;
        }
        return !syncNow.isEnabled() || seltaTixActionStack.getVisibility() == View.GONE;
    }

    @Override
    public boolean startBusy() {
        if (syncNow == null) {
            return false;
        }
        if (isBusy()) {
            return false;
        }
        ProgressBar b = findViewById(R.id.syncBusy);
        b.setVisibility(View.VISIBLE);
        syncNow.setEnabled(false);
        connect.setEnabled(false);
        // Every read and write toggle is locked together, so no second toggle can start while one
        // is running.
        for (CheckboxUIAdapter adapter : connectionListener.getAllButtons()) {
            adapter.setEnabled(false);
        }
        return true;
    }

    /**
     * Posts its work to the UI thread, so it can be called from worker threads. It re-enables all
     * toggles, Sync Now and the connect switch, whatever their state was before startBusy.
     */
    @Override
    public void endBusy() {
        if (syncNow == null) {
            return;
        }
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (CheckboxUIAdapter adapter : connectionListener.getAllButtons()) {
                    adapter.setEnabled(true);
                }
                syncNow.setEnabled(true);
                connect.setEnabled(true);
                ProgressBar b = findViewById(R.id.syncBusy);
                b.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Reports the connect switch's checked state, not the background service's own connection
     * state.
     */
    @Override
    public boolean isConnected() {
        return connect.isChecked();
    }

    @Override
    public Context getContext() {
        return null;
    }

    /**
     * A false request always disables Sync Now. A true request only enables it while the
     * background service is connected. Example: setCanSync(true) while the service is disconnected
     * leaves the button disabled. The decision is made on the UI thread, at the moment the posted
     * runnable runs.
     */
    public void setCanSync(final boolean canSync) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                boolean v = canSync;
                // syncing is only allowed while the background service is connected
                if (!SamsungHealthBackground.getInstance().isConnected()) {
                    if (v) {
                        v = false;
                    }
                }
                if (syncNow != null) {
                    syncNow.setEnabled(v);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregisters from the background singleton and the logger so they do not keep calling a
        // destroyed activity.
        SamsungHealthBackground.getInstance().removeListener(connectionListener);
        SamsungHealthBackground.getInstance().removeSyncUI(this);
        log.removeAppender(appender);
        super.onDestroy();
    }

}
