package com.seltatix.seltatix_for_samsung_health;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.seltatix.api.ClientToken;
import com.seltatix.api.ModelAdapter;
import com.seltatix.api.Observables;
import com.seltatix.api.Observer;
import com.seltatix.api.RefreshToken;
import com.seltatix.api.SeltaTixAPI;
import com.seltatix.model.DescriptionResults;
import com.seltatix.model.DestinationTask;
import com.seltatix.model.ProviderList;
import com.seltatix.model.SourceData;
import com.seltatix.model.SyncStatusResults;
import com.seltatix.model.UserPreferences;
import com.seltatix.seltatix_for_samsung_health.ui.sources.GenericEditor;
import com.seltatix.utils.WebServiceQueryException;
import com.seltatix.utils.logging.LogManager;
import com.seltatix.utils.logging.Logger;
import com.seltatix.utils.utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Process-wide state of the app: the API client and its saved token, the user preferences, and
 * the server data that several screens share (providers, sources, destinations, descriptions).
 */
public class CoreApp {
    private static final Logger log = LogManager.getLogger(CoreApp.class);
    private static final CoreApp instance = new CoreApp();

    /**
     * OAuth client of this app, sent with every token grant. Both values go into the form body
     * as they are, so they must stay form-safe.
     */
    private static final String CLIENT_ID = "seltatix_android";
    private static final String CLIENT_SECRET = "seltatix_android_secret";
    /**
     * Default-preferences keys: "server" holds the service's base URL (the API's own default
     * when absent); the token keys hold the saved ClientToken.
     */
    private static final String SERVER = "server";
    private static final String ACCESS_TOKEN = "access_token";
    private static final String REFRESH_TOKEN = "refresh_token";
    /**
     * Pause between two sync status polls while syncs run.
     */
    private static final long SYNC_POLL_MILLIS = 5000;

    /**
     * Fired on the UI thread after every sync status poll of the thread maybeStartThread runs.
     */
    public final Observables<SyncStatusResults> SyncStatusRefreshed = new Observables<>();
    /**
     * Fired once, with the list, when sources are first loaded from the server.
     */
    public final Observables<List<SourceData>> firstSourceRefresh = new Observables<>();
    /**
     * Fired once, with the list, when destinations are first loaded from the server.
     */
    public final Observables<List<DestinationTask>> firstDestinationRefresh = new Observables<>();

    private final Semaphore syncSemaphore = new Semaphore(1);
    private final Object syncThreadLock = new Object();
    private Thread syncThread;
    private boolean pollAgain;

    private final AtomicBoolean sourcesRefreshed = new AtomicBoolean();
    private final AtomicBoolean destinationsRefreshed = new AtomicBoolean();

    private volatile Context context;
    private SeltaTixAPI api;
    private volatile UserPreferences preferences;
    private volatile UserPreferences inProgressPreferences;
    private volatile ProviderList providers;
    private volatile List<SourceData> sources;
    private volatile List<DestinationTask> destinations;
    private volatile DescriptionResults activityDescriptions;
    private volatile DescriptionResults dataFieldsDescriptions;
    private volatile DescriptionResults goalGranularitiesDescriptions;
    private volatile DescriptionResults reducersDescriptions;
    private volatile DescriptionResults comparisonsDescriptions;

    private CoreApp() {
    }

    public static CoreApp getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Screens set themselves here as they start; Samsung Health code needs it to be an Activity.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Created on first use, on the base URL of the "server" setting, so the context should be set
     * before. Saved sources and destinations are dropped from the cache whenever the API changes
     * one of them.
     */
    public synchronized SeltaTixAPI getAPI() {
        if (api == null) {
            String server = context == null ? null : PreferenceManager.getDefaultSharedPreferences(context).getString(SERVER, null);
            api = server == null || server.isEmpty() ? new SeltaTixAPI() : new SeltaTixAPI(server);
            api.setRefreshToken(new RefreshToken() {
                @Override
                public void refresh(ClientToken current) throws IOException {
                    // Without a refresh token there is nothing to exchange; asking anyway would
                    // make every 401 retry forever.
                    if (current == null || current.getRefreshToken() == null || current.getRefreshToken().isEmpty())
                        throw new WebServiceQueryException(403, null, SeltaTixAPI.PLEASE_REAUTHENTICATE);
                    saveToken(api.refreshClientToken(current.getRefreshToken(), CLIENT_ID, CLIENT_SECRET, GenericEditor.FINAL_URL));
                }
            });
            api.SourcesChanged.addObserver(new Observer<List<SourceData>>() {
                @Override
                public boolean observe(List<SourceData> value) {
                    sources = null;
                    return true;
                }
            });
            api.DestinationsChanged.addObserver(new Observer<List<DestinationTask>>() {
                @Override
                public boolean observe(List<DestinationTask> value) {
                    destinations = null;
                    return true;
                }
            });
        }
        return api;
    }

    /**
     * Signs in with the password grant and saves the token for loadToken. A null code sends none.
     */
    public void login(String email, String password, String code) throws IOException {
        saveToken(getAPI().createClientToken(email, password, code, CLIENT_ID, CLIENT_SECRET));
    }

    /**
     * Creates the account and signs in with it, saving the token for loadToken.
     */
    public void createAccount(String email, String password, boolean periodicEmails) throws IOException {
        saveToken(getAPI().createAccountAndClientToken(email, password, periodicEmails, CLIENT_ID, CLIENT_SECRET, GenericEditor.FINAL_URL));
    }

    private void saveToken(ClientToken token) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(ACCESS_TOKEN, token.getAccessToken())
                .putString(REFRESH_TOKEN, token.getRefreshToken())
                .commit();
    }

    /**
     * Puts the saved token into the API and loads the user preferences with it. False when no
     * token is saved or the preferences cannot be had with it.
     */
    public boolean loadToken() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String accessToken = prefs.getString(ACCESS_TOKEN, null);
        if (accessToken == null || accessToken.isEmpty())
            return false;
        getAPI().setClientToken(new ClientToken(accessToken, prefs.getString(REFRESH_TOKEN, null)));
        try {
            setPreferences(getAPI().getUserPreferences());
            return true;
        } catch (IOException e) {
            log.error("Unable to load the user preferences", e);
            return false;
        }
    }

    public UserPreferences getPreferences() {
        return preferences;
    }

    /**
     * The copy the settings screens edit; it stays apart from getPreferences until setPreferences.
     */
    public UserPreferences getInProgressPreferences() {
        return inProgressPreferences;
    }

    /**
     * Makes these the saved preferences and starts a fresh in-progress copy of them. Settings
     * commit a save by passing what the server returned, and drop their edits by passing
     * getPreferences().
     */
    public void setPreferences(UserPreferences preferences) {
        UserPreferences copy;
        try {
            copy = utils.readMapper.readValue(utils.writeMapper.writeValueAsString(preferences), UserPreferences.class);
        } catch (IOException e) {
            // The preferences were parsed from JSON, so writing them back cannot fail.
            throw new IllegalStateException(e);
        }
        this.preferences = preferences;
        this.inProgressPreferences = copy;
    }

    public boolean isPrefersDarkMode() {
        return context != null && (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public Semaphore getSyncSemaphore() {
        return syncSemaphore;
    }

    /*
     * The caches below take no lock, so a UI-thread caller never waits for another thread's
     * request; two threads missing the cache at once both load it, and the last result stays.
     */

    /**
     * Callers on the UI thread walk the result without handling errors, so a failed load is
     * logged and answered with an empty list, and the next call tries again.
     */
    public ProviderList getProviders() {
        ProviderList current = providers;
        if (current == null) {
            try {
                // Social networks included: social destinations look theirs up here by name.
                current = providers = getAPI().getProviderDetails(true);
            } catch (IOException e) {
                log.error("Unable to load the providers", e);
                return new ProviderList().providers(new ArrayList<>());
            }
        }
        return current;
    }

    /** Each caller gets its own copy of the cached list, as callers sort theirs on their own threads. */
    public List<SourceData> getSources() throws IOException {
        List<SourceData> current = sources;
        if (current == null) {
            current = sources = getAPI().getSources();
            if (sourcesRefreshed.compareAndSet(false, true))
                firstSourceRefresh.observe(new ArrayList<>(current));
        }
        return new ArrayList<>(current);
    }

    public List<DestinationTask> getDestinations() throws IOException {
        List<DestinationTask> current = destinations;
        if (current == null) {
            current = destinations = getAPI().getDestinations();
            if (destinationsRefreshed.compareAndSet(false, true))
                firstDestinationRefresh.observe(new ArrayList<>(current));
        }
        return new ArrayList<>(current);
    }

    public void invalidateSourceAndDestinationCache() {
        sources = null;
        destinations = null;
    }

    public DescriptionResults getActivityDescriptionList() throws IOException {
        if (activityDescriptions == null)
            activityDescriptions = getAPI().getActivityDescriptions();
        return activityDescriptions;
    }

    public DescriptionResults getDataFieldsDescriptionList() throws IOException {
        if (dataFieldsDescriptions == null)
            dataFieldsDescriptions = getAPI().getDataFieldsDescriptions();
        return dataFieldsDescriptions;
    }

    public DescriptionResults getGoalGranularitiesDescriptionList() throws IOException {
        if (goalGranularitiesDescriptions == null)
            goalGranularitiesDescriptions = getAPI().getGoalGranularitiesDescriptions();
        return goalGranularitiesDescriptions;
    }

    public DescriptionResults getReducersDescriptionList() throws IOException {
        if (reducersDescriptions == null)
            reducersDescriptions = getAPI().getReducersDescriptions();
        return reducersDescriptions;
    }

    public DescriptionResults getComparisonsDescriptionList() throws IOException {
        if (comparisonsDescriptions == null)
            comparisonsDescriptions = getAPI().getComparisonsDescriptions();
        return comparisonsDescriptions;
    }

    /**
     * Starts polling the sync status unless a poll thread already runs. Every poll fires
     * SyncStatusRefreshed; the thread ends once all syncs are done and no call came in since its
     * last poll began.
     */
    public void maybeStartThread() {
        synchronized (syncThreadLock) {
            pollAgain = true;
            if (syncThread != null)
                return;
            syncThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        while (true) {
                            synchronized (syncThreadLock) {
                                pollAgain = false;
                            }
                            final SyncStatusResults results = getAPI().getSyncStatus();
                            // Observers touch views (the dashboard refreshes), so they hear on the UI thread.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    SyncStatusRefreshed.observe(results);
                                }
                            });
                            synchronized (syncThreadLock) {
                                if (ModelAdapter.isAllDone(results) && !pollAgain) {
                                    syncThread = null;
                                    return;
                                }
                            }
                            Thread.sleep(SYNC_POLL_MILLIS);
                        }
                    } catch (Exception e) {
                        log.error("Unable to poll the sync status", e);
                        synchronized (syncThreadLock) {
                            syncThread = null;
                        }
                    }
                }
            });
            syncThread.start();
        }
    }

    /**
     * Asks the server, in the background, to bring the dashboard data up to date.
     */
    public void maybeRefreshDashboard() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    log.debug("Dashboard refresh: " + getAPI().maybeRefreshDashboard());
                } catch (Exception e) {
                    log.error("Unable to refresh the dashboard", e);
                }
            }
        }).start();
    }
}
