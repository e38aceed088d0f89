/*
 * Activity that serves as the app's entry screen and does the app-wide start-up work. onCreate
 * shows a sign-in screen with its buttons hidden, and sets up the shared core context, a crash
 * handler, Firebase, logging, settings and App Center. A background thread then checks for a
 * stored token: with one, it swaps in the bottom-navigation layout and opens the chosen start
 * screen; without one, it shows the sign-in buttons. maybeInitializeLogging, run once per process,
 * adds a remote log appender and observers that start a sync run when enabled sources or
 * destinations are more than two hours old. Every path ends by starting the sync service.
 */
package com.seltatix.android;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.seltatix.android.auth.ResetPasswordActivity;
import com.seltatix.android.auth.SignInActivity;
import com.seltatix.android.auth.SignUpActivity;
import com.seltatix.api.Observer;
import com.seltatix.seltatix_for_samsung_health.CoreApp;
import com.seltatix.seltatix_for_samsung_health.R;
import com.seltatix.seltatix_for_samsung_health.notifications.NotificationScope;
import com.seltatix.seltatix_for_samsung_health.notifications.Notifications;
import com.seltatix.seltatix_for_samsung_health.ui.settings.SettingsFragment;
import com.seltatix.model.DestinationTask;
import com.seltatix.model.SourceData;
import com.seltatix.model.SyncDestination;
import com.seltatix.samsungHealth.SHealthSyncService;
import com.seltatix.utils.WebServiceQuery;
import com.seltatix.utils.logging.Appender;
import com.seltatix.utils.logging.FileLog;
import com.seltatix.utils.logging.LogManager;
import com.seltatix.utils.logging.Logger;
import com.seltatix.utils.logging.RemoteLogger;
import com.fxdevelopment.ProductNumber;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.FirebaseApp;
import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

import java.util.ArrayList;
import java.util.List;

/**
 * All start-up state lives in static fields, so it is shared by every instance and survives the
 * activity being recreated.
 */
public class SeltaTixAndroid extends AppCompatActivity {

    public static final boolean isDebuggable = false;
    private static final Logger log = LogManager.getLogger(SeltaTixAndroid.class);
    /**
     * Set by getVersion and read when building the remote logger label, the file-log banner and
     * the web user agent; it keeps this placeholder if the package lookup fails.
     */
    private static String version = "-UNKNOWN-";
    private static final boolean FileLoggingEnabled = false;
    /**
     * Age limit for the staleness checks: 2 * 60 * 60 * 1000 = 7,200,000 ms.
     */
    private static final long TWO_HOURS_MILLIS = (2 * 60 * 60) * 1000;
    private static boolean crashHandlerSet = false;
    private static Thread.UncaughtExceptionHandler previousEH;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        // The sign-in, sign-up and reset buttons stay hidden until the background token check
        // decides there is no stored token.
        findViewById(R.id.buttons).setVisibility(View.GONE);
        findViewById(R.id.signin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(SeltaTixAndroid.this,
                        SignInActivity.class);
                SeltaTixAndroid.this.startActivity(myIntent);
            }
        });
        findViewById(R.id.needAccount).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(SeltaTixAndroid.this,
                        SignUpActivity.class);
                SeltaTixAndroid.this.startActivity(myIntent);
            }
        });
        findViewById(R.id.resetPassword).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(SeltaTixAndroid.this,
                        ResetPasswordActivity.class);
                SeltaTixAndroid.this.startActivity(myIntent);
            }
        });
        findViewById(R.id.help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                        .parse("https://www.healthbridge.example/support"));
                SeltaTixAndroid.this.startActivity(intent);
            }
        });
        // The core singleton gets this activity as its context before anything else runs, because
        // the sync observers below cast that context to Activity to reach the UI thread.
        CoreApp.getInstance().setContext(this);
        CoreApp.getInstance().getAPI().setConnectivityManager((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE));
        // The previous handler is captured before it is replaced, so crashes are still passed on
        // to it after being reported. Log lines are flushed first, because the default handler
        // normally ends the process. With no earlier handler, the crash is only reported and
        // logged. The handler passed on to is the one from before the first activity, so a
        // recreated activity replaces its own handler instead of wrapping it.
        if (!crashHandlerSet) {
            crashHandlerSet = true;
            previousEH = Thread.getDefaultUncaughtExceptionHandler();
        }
        final Thread.UncaughtExceptionHandler defaultEH = previousEH;
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                Crashes.trackError(e);
                log.error("Uncaught Exception: " + e, e);
                log.flush();
                if(defaultEH != null) {
                    defaultEH.uncaughtException(t, e);
                }
            }
        });
        // Must come before maybeInitializeLogging, because the remote logger's label is built from
        // the static version string that this call sets.
        getVersion(getPackageManager(),this);
        try {
            FirebaseApp.initializeApp(this);
        } catch (Exception ex) {
            Crashes.trackError(ex);
            log.error("Unable to initialize app for Firebase.", ex);
        }
        // Logging is set up before the banner lines below, so those lines also reach the remote
        // and file appenders.
        maybeInitializeLogging(this);
        SettingsFragment.initialize(this);
        log.info("SeltaTix Version "+version);
        log.info("Copyright 2014-2021 by Example Corp.");
        log.info("All Rights Reserved.");
        log.info("");

        AppCenter.start(getApplication(), "YOUR_APPCENTER_APP_SECRET",
                Analytics.class, Crashes.class);

        // loadToken runs off the UI thread; every change to the views is posted back with
        // runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (CoreApp.getInstance().loadToken()) {
                    // Notifications are registered only once a token has been found.
                    Notifications.register();
                    SeltaTixAndroid.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SeltaTixAndroid.this);
                            // Reads the saved default screen and falls back to the localized
                            // sources-and-destinations label; the null check turns a stored null
                            // into an empty string, which then falls through to the sources
                            // screen.
                            String defaultScreen = prefs.getString("default_screen", SeltaTixAndroid.this.getString(R.string.sources_and_dests));
                            if(defaultScreen == null) { defaultScreen = ""; }
                            int startDestination;
                            // Matches against localized strings, so the choice works only if the
                            // stored value was saved in the same language. For example, a stored
                            // dashboard label selects navigation_dashboard, and any unknown value
                            // selects navigation_sources.
                            if(defaultScreen.equals(SeltaTixAndroid.this.getString(R.string.dashboard))) {
                                startDestination = R.id.navigation_dashboard;
                            } else if(defaultScreen.equals(SeltaTixAndroid.this.getString(R.string.stream))) {
                                startDestination = R.id.navigation_stream;
                            } else {
                                startDestination = R.id.navigation_sources;
                            }
                            final int finalStartDestination = startDestination;
                            SeltaTixAndroid.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // Replaces the sign-in layout with the main layout; the
                                        // nav controller can only be found after this call,
                                        // because nav_host_fragment exists only in the new layout.
                                        SeltaTixAndroid.this.setContentView(R.layout.activity_main);
                                        BottomNavigationView navView = findViewById(R.id.nav_view);
                                        // Passing each menu ID as a set of Ids because each
                                        // menu should be considered as top level destinations.
                                        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(
                                                R.id.navigation_sources, R.id.navigation_dashboard, R.id.navigation_stream, R.id.navigation_settings)
                                                .build();
                                        NavController navController = Navigation.findNavController(SeltaTixAndroid.this, R.id.nav_host_fragment);
                                        NavigationUI.setupActionBarWithNavController(SeltaTixAndroid.this, navController, appBarConfiguration);
                                        NavigationUI.setupWithNavController(navView, navController);
                                        // No navigate call is made for the sources screen, so the
                                        // nav host keeps the start destination its graph defines;
                                        // this avoids stacking a second copy on top.
                                        if(finalStartDestination != R.id.navigation_sources) {
                                            navController.navigate(finalStartDestination);
                                        }
                                    } catch(Exception ex) {
                                        log.error("Error starting UI", ex);
                                    }
                                }
                            });
                        }
                    });
                } else {
                    SeltaTixAndroid.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SeltaTixAndroid.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // With no token, the user stays on the sign-in layout and its
                                    // hidden buttons are made visible.
                                    SeltaTixAndroid.this.findViewById(R.id.buttons).setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    });
                }
            }
        }).start();

        try {
            // From Android O onward, a service started in the background must go through
            // startForegroundService; earlier versions use plain startService. Failures are logged
            // and do not stop the activity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(new Intent(this, SHealthSyncService.class));
            } else {
                startService(new Intent(this, SHealthSyncService.class));
            }
        } catch(Exception ex) {
            log.error("Could not start the Samsung Health Sync Service.", ex);
        }
    }

    /**
     * Reads versionName from the package manager and adds "/" and the product number. For example,
     * versionName "1.4" gives "1.4/" followed by the product value. On failure the previous value
     * is kept. The user agent is set in either case, and the result is also stored in the static
     * field.
     */
    public static String getVersion(PackageManager pm, Context ctx) {
        try {
            PackageInfo info = pm.getPackageInfo(ctx.getPackageName(), 0);
            version = info.versionName;
            version += "/" + ProductNumber.Product;
        }
        catch(Exception ex) {
            log.error("Could not find "+ctx.getPackageName(), ex);
        }
        // Every web query sends this string, so it has to be set before the first request.
        WebServiceQuery.userAgent = "SeltaTix for Android v"+version;
        return version;
    }

    /**
     * Runs only while the logger has no RemoteLogger appender, so calling it again, as from a
     * recreated activity, adds no second appender or observers. The permission requests cast ctx
     * to Activity; a non-Activity context raises ClassCastException, which the catch below logs.
     */
    public static void maybeInitializeLogging(final Context ctx) {
        if(log.getAppenderOfType(RemoteLogger.class).isEmpty()) {
            log.addAppender(new RemoteLogger(CoreApp.getInstance().getAPI(), "SeltaTix for Android v"+version));
            maybeInitializeFileLog(ctx);
            try {
                // Source observer: scans the first source refresh for an enabled source of the
                // compared provider type whose last sync is missing or older than two hours, and
                // at most one sync thread is started per refresh.
                CoreApp.getInstance().firstSourceRefresh.addObserver(new Observer<List<SourceData>>() {
                    @Override
                    public boolean observe(List<SourceData> value) {
                        boolean hasStale = false;
                        for(SourceData src : value) {
                            // Staleness test: with a date of 1,000,000 and a current time of
                            // 8,300,000, 1,000,000 + 7,200,000 = 8,200,000 < 8,300,000, so the
                            // source is stale. A null date also counts as stale here.
                            if(src.getEnabled() && src.getProviderType().equals("SamsungHealth")) {
                                // This source is enabled and relates to Samsung Health.
                                if(src.getDate() == null || (src.getDate()+TWO_HOURS_MILLIS) < System.currentTimeMillis()) {
                                    // This source has either never been synchronized, or was synchronized
                                    // more than two hours ago.  It is "stale".
                                    hasStale = true;
                                    break;
                                }
                            }
                        }
                        if(hasStale) {
                            // A sync starts only if the "auto_sync" preference is on; it defaults
                            // to off.
                            if(PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("auto_sync", false)) {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // Uses the running service instance if there is one.
                                            // If not, the service is constructed on the UI thread
                                            // of the stored activity, and the static field is read
                                            // again; if it is still null, the error is logged and
                                            // the run is skipped.
                                            SHealthSyncService sync = SHealthSyncService.service;
                                            if (sync == null) {
                                                if(CoreApp.getInstance().getContext() instanceof Activity) {
                                                    ((Activity) CoreApp.getInstance().getContext()).runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            new SHealthSyncService();
                                                        }
                                                    });
                                                }
                                                sync = SHealthSyncService.service;
                                                if(sync == null) {
                                                    log.error("Could not find a context to create a sync service.");
                                                    return;
                                                }
                                            }
                                            // Runs one sync pass for every notification scope, on
                                            // this worker thread rather than the UI thread.
                                            sync.doOneRun(NotificationScope.ALL, 0L, 0L);
                                        } catch(Exception ex) {
                                            Crashes.trackError(ex);
                                            log.error("Caught error attempting to synchronize", ex);
                                        }
                                    }
                                }).start();
                            }
                        }
                        return false;
                    }
                });
                // Destination observer: same pattern as the source one, but only SyncDestination
                // entries are checked, and a null date counts as never due rather than stale.
                CoreApp.getInstance().firstDestinationRefresh.addObserver(new Observer<List<DestinationTask>>() {
                    @Override
                    public boolean observe(List<DestinationTask> value) {
                        boolean hasStale = false;
                        for(DestinationTask dst : value) {
                            if(dst instanceof SyncDestination) {
                                SyncDestination sdt = (SyncDestination) dst;
                                // Other DestinationTask types are skipped. For example, a
                                // destination dated 1,000,000 is stale once the current time
                                // passes 8,200,000.
                                if(sdt.getEnabled() && sdt.getProviderType().equals("SamsungHealth")) {
                                    // This destination is enabled and relates to Samsung Health.
                                    if(sdt.getDate() != null && (sdt.getDate()+TWO_HOURS_MILLIS) < System.currentTimeMillis()) {
                                        // This destination was synchronized more than two hours ago.  It is "stale".
                                        hasStale = true;
                                        break;
                                    }
                                }
                            }
                        }
                        if(hasStale) {
                            if (PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("auto_sync", false)) {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            SHealthSyncService sync = SHealthSyncService.service;
                                            if (sync == null) {
                                                if (CoreApp.getInstance().getContext() instanceof Activity) {
                                                    ((Activity) CoreApp.getInstance().getContext()).runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            new SHealthSyncService();
                                                        }
                                                    });
                                                }
                                                sync = SHealthSyncService.service;
                                                if (sync == null) {
                                                    log.error("Could not find a context to create a sync service.");
                                                }
                                            }
                                            // Unlike the source observer, a missing service throws
                                            // here, so the catch below reports it to Crashes as
                                            // well as logging it.
                                            if (sync == null) {
                                                throw new NullPointerException("Sync is null");
                                            } else {
                                                sync.doOneRun(NotificationScope.ALL, 0L, 0L);
                                            }
                                        } catch (Exception ex) {
                                            Crashes.trackError(ex);
                                            log.error("Caught error attempting to synchronize", ex);
                                        }
                                    }
                                }).start();
                            }
                        }
                        // The flag is reset and the same scan runs again with the same test, so a
                        // stale destination makes this block start another sync thread of its own.
                        hasStale = false;
                        for(DestinationTask dst : value) {
                            if(dst instanceof SyncDestination) {
                                SyncDestination sdt = (SyncDestination) dst;
                                if(sdt.getEnabled() && sdt.getProviderType().equals("SamsungHealth")) {
                                    // This destination is enabled and relates to Samsung Health.
                                    if(sdt.getDate() != null && (sdt.getDate()+TWO_HOURS_MILLIS) < System.currentTimeMillis()) {
                                        // This destination was synchronized more than two hours ago.  It is "stale".
                                        hasStale = true;
                                        break;
                                    }
                                }
                            }
                        }
                        if(hasStale) {
                            if(PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("auto_sync", false)) {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            SHealthSyncService sync = SHealthSyncService.service;
                                            if (sync == null) {
                                                if (CoreApp.getInstance().getContext() instanceof Activity) {
                                                    ((Activity) CoreApp.getInstance().getContext()).runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            new SHealthSyncService();
                                                        }
                                                    });
                                                }
                                                sync = SHealthSyncService.service;
                                                if (sync == null) {
                                                    log.error("Could not find a context to create a sync service.");
                                                }
                                            }
                                            if (sync == null) {
                                                throw new NullPointerException("Sync is null");
                                            } else {
                                                sync.doOneRun(NotificationScope.ALL, 0L, 0L);
                                            }
                                        } catch (Exception ex) {
                                            Crashes.trackError(ex);
                                            log.error("Caught error attempting to synchronize", ex);
                                        }
                                    }
                                }).start();
                            }
                        }
                        return false;
                    }
                });

                // Each permission is checked and requested separately with request code 1; the
                // results are not handled anywhere in this class.
                if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
                    log.info("Requesting Internet");
                    ActivityCompat.requestPermissions((Activity) ctx, new String[]{Manifest.permission.INTERNET}, 1);
                }
                if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {
                    log.info("Requesting AccessNetworkState");
                    ActivityCompat.requestPermissions((Activity) ctx, new String[]{Manifest.permission.ACCESS_NETWORK_STATE}, 1);
                }
                if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.FOREGROUND_SERVICE) != PackageManager.PERMISSION_GRANTED) {
                    log.info("Requesting ForegroundService");
                    ActivityCompat.requestPermissions((Activity) ctx, new String[]{Manifest.permission.FOREGROUND_SERVICE}, 1);
                }
                if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.RECEIVE_BOOT_COMPLETED) != PackageManager.PERMISSION_GRANTED) {
                    log.info("Requesting ReceiveBootCompleted");
                    ActivityCompat.requestPermissions((Activity) ctx, new String[]{Manifest.permission.RECEIVE_BOOT_COMPLETED}, 1);
                }
                if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE) != PackageManager.PERMISSION_GRANTED) {
                    log.info("Requesting BindNotificationListenerService");
                    ActivityCompat.requestPermissions((Activity) ctx, new String[]{Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE}, 1);
                }
            } catch(Exception ex) {
                Crashes.trackError(ex);
                LogManager.getLogger(SeltaTixAndroid.class).error("Unable to initialize app for Firebase.", ex);
            }
        }
    }
    /**
     * Removes every FileLog appender and then adds a single new one if the "filelogging"
     * preference is on, so calling it again never leaves two file appenders.
     */
    private static void maybeInitializeFileLog(Context ctx) {
        boolean alreadyFound = true;
        // The removal loop works on a copy of the appender list, so removing entries cannot
        // disturb the iteration; it repeats until a full pass finds no FileLog.
        while(alreadyFound) {
            alreadyFound = false;
            List<Appender> copyAppenders = new ArrayList<Appender>(log.getAppenders());
            for(Appender a : copyAppenders) {
                if(a instanceof FileLog) {
                    log.removeAppender(a);
                    alreadyFound = true;
                }
            }
        }
        boolean enableFileLog= PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("filelogging", false);
        if(enableFileLog) {
            // Write permission is requested here but not awaited. The FileLog appender is added in
            // the same call either way, and this cast needs ctx to be an Activity.
            if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                log.info("Requesting WriteExternalStorage");
                ActivityCompat.requestPermissions((Activity) ctx, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
            FileLog fileLog = new FileLog();
            log.addAppender(fileLog);
            // The first file-log line records the version, so each log file shows which build
            // wrote it.
            log.info("SeltaTix for Android v"+version);
        }
    }
}
