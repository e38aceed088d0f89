/*
 * Runs the Android screen that creates or edits one sync source: its task type, provider, name,
 * enabled flag and credentials. onCreate reads an optional "id" extra, then loads providers and,
 * for an existing source, the stored source on a worker thread, and fills the form through
 * initialize. initialize lists task types before it fills the provider list, so the wanted
 * provider is already in that list when setProvider picks it. Two spinner listeners keep the
 * provider list in step with the chosen task type and pass a picked provider name to setProvider.
 * Saving runs prepareApply and then apply on a worker thread, which creates or updates the source
 * and then sends credentials according to the provider's authentication scheme; the screen closes
 * unless an OAuth redirect was started.
 */
package com.seltatix.seltatix_for_samsung_health.ui.sources;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.seltatix.api.ModelAdapter;
import com.seltatix.api.TaskTypeHelper;
import com.seltatix.seltatix_for_samsung_health.CoreApp;
import com.seltatix.seltatix_for_samsung_health.R;
import com.seltatix.seltatix_for_samsung_health.ui.UIHelpers;
import com.seltatix.seltatix_for_samsung_health.ui.translation.Translation;
import com.seltatix.seltatix_for_samsung_health.ui.translation.Translator;
import com.seltatix.model.Provider;
import com.seltatix.model.ProviderAuthenticationItem;
import com.seltatix.model.ProviderAuthenticationKey;
import com.seltatix.model.SourceData;
import com.seltatix.model.TaskType;
import com.seltatix.utils.logging.LogManager;
import com.seltatix.utils.logging.Logger;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Editor built on GenericEditor; id, api, auth, translator, dialogs, providerList and
 * allowedOtherProviders are used here without being declared, so they are inherited.
 */
public class SourceEditor extends GenericEditor {
    private static final Logger log = LogManager.getLogger(SourceEditor.class);
    /**
     * True when the screen opened without a source id; set once in onCreate and used to hide the
     * sync menu item, since a new source has no id to refresh.
     */
    private boolean isNew;
    /**
     * Shown state of the historic sync menu item. It stays false unless an existing source is
     * loaded for a pro user and its provider reports a non-null historic sync flag. It is written
     * on the loader thread and read in onCreateOptionsMenu after invalidateOptionsMenu.
     */
    private boolean historicSyncVisible;

    public SourceEditor() {
        super(true);
        historicSyncVisible = false;
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        // Reports each opening of this screen to App Center analytics under the class's canonical
        // name.
        Analytics.trackEvent(getClass().getCanonicalName());
        super.onCreate(savedInstanceState);
        // Registers this activity as CoreApp's context before the loader thread makes any API
        // calls.
        CoreApp.getInstance().setContext(this);

        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.source_editor);

        // The title starts as the new-source label; when editing, the loader thread replaces it
        // with the source's name.
        getSupportActionBar().setTitle(getString(R.string.source_new));

        // Final alias so the anonymous Runnables and listeners below can reach the activity.
        final SourceEditor activity = this;

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // An existing source is opened by passing its id in the "id" extra; without it the
            // screen treats the source as new.
            id = extras.getString("id");
        }

        isNew = id == null;

        {
            // Progress dialog shown while providers and the source load off the UI thread. It is
            // added to the inherited dialogs list and hidden in the finally block, whichever way
            // the load ends.
            final ProgressDialog progress = ProgressDialog.show(
                    activity,
                    getString(R.string.progress_loading),
                    getString(R.string.progress_wait));
            dialogs.add(progress);

            // The warning and last-refresh views start hidden; the warning is shown only if the
            // loaded source carries a last error.
            activity.findViewById(R.id.possibleWarning).setVisibility(View.GONE);
            activity.findViewById(R.id.lastRefresh).setVisibility(View.GONE);

            (new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Ensure our data is preloaded
                        CoreApp.getInstance().getProviders();

                        // Edit path: fetch the source, fill the form from it and read historic
                        // sync support. New path: fill the defaults.
                        if (id != null) {
                            final SourceData source;
                            try {
                                source = CoreApp.getInstance().getAPI().getSource(id);
                                // A null source date becomes 0 for the last-sync value, and the
                                // stored type value is turned back into a TaskType with fromValue.
                                initialize(TaskType.fromValue(source.getType()), source.getProviderType(), source.getName(), source.getEnabled(), source.getDate() == null ? 0 : source.getDate(), source.getIdentifier());
                                // Historic sync is only considered for pro users, and the provider
                                // is looked up by the source's provider type rather than its
                                // display name.
                                if (CoreApp.getInstance().getPreferences().getPro()) {
                                    Provider provider = ModelAdapter.getProviderPropertiesForType(CoreApp.getInstance().getProviders(), source.getProviderType());
                                    Boolean historicSync = provider.getHistoricSync();
                                    // A null flag leaves historicSyncVisible at its default of
                                    // false and avoids unboxing null.
                                    if (historicSync != null) {
                                        historicSyncVisible = historicSync;
                                    }
                                }
                            } catch (final Exception e) {
                                // Any failure while fetching or filling the form is sent to App
                                // Center and logged with the API's readable message, and then the
                                // screen closes on the UI thread. The return skips the warning and
                                // title updates below.
                                Crashes.trackError(e);
                                log.error(CoreApp.getInstance().getAPI().getError(activity, e));
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                });
                                return;
                            }
                            // A non-null, non-empty last error from the stored source is shown in
                            // the warning panel.
                            if (source.getLastError() != null && !source.getLastError().isEmpty()) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        activity.findViewById(R.id.possibleWarning).setVisibility(View.VISIBLE);
                                        ((TextView)activity.findViewById(R.id.possibleWarningText)).setText(source.getLastError());
                                    }
                                });
                            }
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // invalidateOptionsMenu makes onCreateOptionsMenu run again,
                                    // so the menu picks up the historicSyncVisible value set
                                    // earlier on the loader thread.
                                    getSupportActionBar().setTitle(source.getName());
                                    invalidateOptionsMenu();
                                }
                            });
                        } else {
                            try {
                                // New sources get the defaults of initialize(): activity task
                                // type, enabled and an empty name.
                                initialize();
                            }
                            catch (final Exception e) {
                                Crashes.trackError(e);
                                log.error(CoreApp.getInstance().getAPI().getError(activity, e));
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                });
                                return;
                            }
                        }
                    } finally {
                        // Runs on every exit path of the loader, including the early returns after
                        // failures, so the dialog never stays up.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progress.hide();
                            }
                        });
                    }
                }
            })).start();
        }

        {
            // Task type spinner: each selection rebuilds the provider list for that type and
            // passes the currently selected provider on as the one to keep.
            Spinner spinner = (Spinner) findViewById(R.id.taskTypeSpinner);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The spinner holds translated friendly names, which TaskTypeHelper.convert
                    // maps back to a TaskType.
                    String taskTypeName = ((Spinner) findViewById(R.id.taskTypeSpinner)).getItemAtPosition(spinner.getSelectedItemPosition()).toString();
                    TaskType taskType = TaskTypeHelper.convert(activity, taskTypeName);

                    setTaskType(taskType, getSelectedProvider());
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
        {
            // Provider spinner: each selection passes the provider's display name to setProvider
            // with no identifier.
            final Spinner spinner = (Spinner) findViewById(R.id.providerList);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    String itemName = ((Spinner) findViewById(R.id.providerList)).getItemAtPosition(spinner.getSelectedItemPosition()).toString();
                    setProvider(itemName, null);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
        initializeDefault();
    }

    /**
     * Form defaults for a new source: activity task type, no provider, empty name, enabled, last
     * sync 0 and no identifier.
     */
    public void initialize() throws IOException {
        initialize(TaskType.ACTIVITY, null, "", true, 0, null);
    }

    /**
     * Fills the form in a fixed order. Existing authentications are fetched into auth first, then
     * the task types are listed. setTaskType then builds the provider list, and only after that
     * does setProvider pick initialProvider from it. Declares IOException for the API calls.
     */
    public void initialize(TaskType initialTaskType, String initialProvider, String name, boolean enabled, long lastSync, String identifier) throws IOException {
        this.auth = api.getProviderExistingAuthentication();
        initializeTaskTypes();
        setTaskType(initialTaskType, initialProvider);
        setProvider(initialProvider, identifier);
        setEnabled(enabled);
        setName(name);
        setLastSync(lastSync);
    }

    /**
     * Reports whether at least one editable provider can read the given task type, and stops at
     * the first match. Unlike setTaskType, it does not admit names from allowedOtherProviders. A
     * task type outside the twelve checked here yields false.
     */
    @Override
    protected boolean hasAnyProviders(TaskType taskType) {
        boolean hasAnyProviders = false;
        for (Provider provider : CoreApp.getInstance().getProviders().getProviders()) {
            if (!SourceEditorInterface.canEdit(provider)) {
                continue;
            }
            // Each task type maps to one read flag on the provider; setTaskType uses the same
            // table.
            boolean ok = (taskType == TaskType.ACTIVITY && provider.getActivityRead()) || (taskType == TaskType.BLOODPRESSURE && provider.getBloodPressureRead()) ||
                    (taskType == TaskType.GLUCOSE && provider.getGlucoseRead()) || (taskType == TaskType.NUTRITION && provider.getNutritionRead()) ||
                    (taskType == TaskType.OXYGEN && provider.getOxygenRead()) || (taskType == TaskType.TEMPERATURE && provider.getTemperatureRead()) ||
                    (taskType == TaskType.SLEEP && provider.getSleepRead()) || (taskType == TaskType.ALLERGY  && provider.getAllergyRead()) ||
                    (taskType == TaskType.CONDITION && provider.getConditionRead()) || (taskType == TaskType.CHOLESTEROL && provider.getCholesterolRead()) ||
                    (taskType == TaskType.MEDICATION && provider.getMedicationRead()) || (taskType == TaskType.WEIGHT && provider.getWeightRead());
            if (ok) {
                hasAnyProviders = true;
                break;
            }
        }
        return hasAnyProviders;
    }

    /**
     * Selects the type's friendly name, then collects every provider that can read that type and
     * is either editable or named in allowedOtherProviders. It sorts the names, puts a preferred
     * one first and hands the list to setProviders together with initialProvider.
     */
    public void setTaskType(TaskType taskType, String initialProvider) {
        setSelectedTaskType(TaskTypeHelper.getFriendlyName(this, taskType));

        List<String> providers = new ArrayList<>();
        for (Provider provider : CoreApp.getInstance().getProviders().getProviders()) {
            if (!SourceEditorInterface.canEdit(provider) && !allowedOtherProviders.contains(provider.getName()))
                continue; // restricted source

            boolean ok = (taskType == TaskType.ACTIVITY && provider.getActivityRead()) || (taskType == TaskType.BLOODPRESSURE && provider.getBloodPressureRead()) ||
                    (taskType == TaskType.GLUCOSE && provider.getGlucoseRead()) || (taskType == TaskType.NUTRITION && provider.getNutritionRead()) ||
                    (taskType == TaskType.OXYGEN && provider.getOxygenRead()) || (taskType == TaskType.TEMPERATURE && provider.getTemperatureRead()) ||
                    (taskType == TaskType.SLEEP && provider.getSleepRead()) || (taskType == TaskType.ALLERGY && provider.getAllergyRead()) ||
                    (taskType == TaskType.CONDITION && provider.getConditionRead()) || (taskType == TaskType.CHOLESTEROL && provider.getCholesterolRead()) ||
                    (taskType == TaskType.MEDICATION && provider.getMedicationRead()) || (taskType == TaskType.WEIGHT && provider.getWeightRead());
            if (ok) {
                providers.add(provider.getName());
            }
        }

        // Names are sorted alphabetically, then the first name not in allowedOtherProviders is
        // moved to the front. For example, [C, A, B] with A in allowedOtherProviders sorts to [A,
        // B, C]; position 1 holds B, so the list becomes [B, A, C].
        Collections.sort(providers);

        int firstProviderPosition = 0;
        while (allowedOtherProviders.contains(providers.get(firstProviderPosition))) {
            firstProviderPosition++;
        }

        String firstProvider = providers.get(firstProviderPosition);
        providers.remove(firstProviderPosition);
        providers.add(0, firstProvider);

        // The list is kept in the inherited providerList before setProviders receives it.
        providerList = providers;
        setProviders(providers, initialProvider);
    }

    /**
     * Carries values from prepareApply to apply: the source to save, the entered password,
     * username and OAuth choice, the matched provider's properties and the provider's display
     * name.
     */
    public static class DataToSave {
        public SourceData SourceData;
        public String Password;
        public String Username;
        public String OAuth;
        public Provider ProviderProperties;
        public String Provider;
    }

    /**
     * Builds the source to save from the form. For an existing id, the source is fetched again
     * from the API, so fields the form does not set keep their stored values; the enabled flag,
     * type value, name and provider type are then overwritten. The provider is matched by display
     * name. If no name matches, the error is logged, the provider type is left as it was and
     * ProviderProperties stays null.
     */
    public DataToSave prepareApply() throws IOException {
        SourceData source = new SourceData();

        if (id != null) {
            source = api.getSource(id);
        }

        source.setEnabled(isEnabled());

        // The selected label is a friendly name that converts back to TaskType; its numeric value
        // is what gets stored.
        TaskType taskType = TaskTypeHelper.convert(this, getSelectedTaskType());
        source.setType(taskType.getValue());

        source.setName(getName());

        String provider = getSelectedProvider();

        Provider selectedProviderProperties = null;
        for (Provider tmp : CoreApp.getInstance().getProviders().getProviders()) {
            if (tmp.getName().equals(provider)) {
                selectedProviderProperties = tmp;
                break;
            }
        }
        if (selectedProviderProperties != null)
            source.setProviderType(selectedProviderProperties.getProviderType());
        else {
            log.error("Could not find " + provider);
        }

        DataToSave out = new DataToSave();
        out.SourceData = source;
        out.Password = getPassword();
        out.Username = getUsername();
        out.OAuth = getOAuthValue();
        out.ProviderProperties = selectedProviderProperties;
        out.Provider = provider;
        return out;
    }

    /**
     * Creates the source or updates it, then sends credentials according to the provider's
     * authentication scheme. A created source's returned id is stored in id, so a second apply
     * updates it instead of creating another. Returns true only when an OAuth redirect was
     * started, which the save handler uses to keep the screen open. Any other scheme throws
     * IOException.
     */
    public boolean apply(DataToSave data) throws IOException {
        boolean showedOAuth = false;

        if (id == null) {
            data.SourceData.setId(api.createSource(data.SourceData));
            id = data.SourceData.getId();
        } else {
            api.updateSource(data.SourceData);
        }
        if (data.ProviderProperties.getAuthentication() == Provider.AuthenticationEnum.USERNAMEPASSWORD) {
            // An empty password means no authentication call is made, so the username alone is
            // never sent.
            if (!data.Password.isEmpty()) {
                api.setAuthentication(data.SourceData, data.Username, data.Password);
            }
        } else if (data.ProviderProperties.getAuthentication() == Provider.AuthenticationEnum.IDENTIFIER) {
            // For identifier providers, the username value is sent as the single credential; an
            // empty value makes no call.
            if (!data.Username.isEmpty()) {
                api.setAuthentication(data.SourceData, data.Username);
            }
        } else if (data.ProviderProperties.getAuthentication() == Provider.AuthenticationEnum.OAUTH) {
            // The OAuth value is the label of the chosen option, compared with translated labels.
            // The DontChange label skips authentication, four labels start a new grant, and any
            // other label must name a reusable key.
            if (!data.OAuth.equals(translator.translate(Translation.DontChange))) {
                if (data.OAuth.equals(translator.translate(Translation.GrantNew))) {
                    // Each grant label maps to one argument set of setOAuthAuthentication: no
                    // flags for GrantNew, (false, true) for ReauthAll, (true, false) for
                    // GoogleGrantNew and (true, true) for GoogleReauthAll.
                    handleOAuthRedirection(api.setOAuthAuthentication(data.SourceData, "fitnesssyncerfinishauth://"));
                    showedOAuth = true;
                } else if (data.OAuth.equals(translator.translate(Translation.ReauthAll))) {
                    handleOAuthRedirection(api.setOAuthAuthentication(data.SourceData, "fitnesssyncerfinishauth://", false, true));
                    showedOAuth = true;
                } else if (data.OAuth.equals(translator.translate(Translation.GoogleGrantNew))) {
                    handleOAuthRedirection(api.setOAuthAuthentication(data.SourceData, "fitnesssyncerfinishauth://", true, false));
                    showedOAuth = true;
                } else if (data.OAuth.equals(translator.translate(Translation.GoogleReauthAll))) {
                    handleOAuthRedirection(api.setOAuthAuthentication(data.SourceData, "fitnesssyncerfinishauth://", true, true));
                    showedOAuth = true;
                } else {
                    // reuse auth
                    // find it...
                    ProviderAuthenticationItem curItem = ModelAdapter.getByProviderType(auth, id, data.Provider);
                    // Looks up the existing authentication item in auth for this source id and
                    // provider name; without one, the save fails with IOException.
                    if (curItem == null)
                        throw new IOException("Could not handle oauth of " + data.OAuth);
                    ProviderAuthenticationKey item = findReauthKey(translator, data, curItem);
                    // Fallback: each compatible authentication name of the provider is tried in
                    // order, and the first item with a key matching the label wins.
                    if (item == null) {
                        // try fallback
                        final Provider selectedProviderProperties = ModelAdapter.getProviderPropertiesForName(CoreApp.getInstance().getProviders(), data.Provider);
                        if (selectedProviderProperties != null) {
                            for (String name : selectedProviderProperties.getCompatibleAuthentication()) {
                                ProviderAuthenticationItem compatibleItem = ModelAdapter.getByProviderType(auth, id, name);
                                item = compatibleItem == null ? null : findReauthKey(translator, data, compatibleItem);
                                if (item != null)
                                    break;
                            }
                        }
                    }
                    if (item == null) {
                        throw new IOException("Could not find oauth of " + data.OAuth);
                    }
                    // The matched key's id is attached to this source instead of starting a new
                    // grant.
                    api.setReuseAuthentication(data.SourceData, item.getId());
                }
            }
        } else {
            throw new IOException("Unsupported authentication scheme: " + data.ProviderProperties.getAuthentication());
        }
        return showedOAuth;
    }

    /**
     * Returns the first key whose label equals the translated Reuse word, a space and the key
     * name, or null when none matches. For example, if Reuse translates to "Reuse" and a key is
     * named "Main", the option "Reuse Main" selects that key.
     */
    private static ProviderAuthenticationKey findReauthKey(Translator translator, DataToSave data, ProviderAuthenticationItem curItem) {
        ProviderAuthenticationKey item = null;

        // find it...
        for (ProviderAuthenticationKey entry : curItem.getKeys()) {
            if (data.OAuth.equals(translator.translate(Translation.Reuse) + " " + entry.getName())) {
                item = entry;
                break;
            }
        }
        return item;
    }

    /**
     * Both branches inflate the same menu. The historic sync item can only appear for pro users,
     * and then only once historicSyncVisible is true; missing preferences count as non-pro. Sync
     * is hidden for a new source. Returns true so the menu is shown.
     */
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
        if (CoreApp.getInstance().getPreferences() != null && CoreApp.getInstance().getPreferences().getPro()) {
        	getMenuInflater().inflate(R.menu.save_cancel_historic_sync_menu, menu);
            menu.findItem(R.id.historic_sync).setVisible(historicSyncVisible);
    		menu.findItem(R.id.sync).setVisible(!isNew);
        } else {
            getMenuInflater().inflate(R.menu.save_cancel_historic_sync_menu, menu);
            menu.findItem(R.id.historic_sync).setVisible(false);
            menu.findItem(R.id.sync).setVisible(!isNew);
        }
        return true;
    }

    /**
     * Menu items are matched by their title text against string resources, not by item id, so each
     * title must stay equal to its string. Always returns true.
     */
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {

        final SourceEditor activity = this;

		if (item.getTitle().toString().equals(getString(R.string.save))) {
            final EditText password1 = (EditText) findViewById(R.id.password1);
            // Password confirmation is checked only when the first password field is on screen; a
            // mismatch shows an alert and nothing is saved.
            if (password1.isShown()) {
                final EditText password2 = (EditText) findViewById(R.id.password2);
                if (!password1.getText().toString().equals(password2.getText().toString())) {
                    UIHelpers.showAlert(this, getString(R.string.error_password_title), getString(R.string.error_password_text));
                    return true;
                }
            }

            try {
                // Saving runs on a worker thread behind a progress dialog, which the finally block
                // hides on every path.
                final ProgressDialog progress = ProgressDialog.show(
                        activity,
                        getString(R.string.progress_saving),
                        getString(R.string.progress_wait));
                dialogs.add(progress);

                (new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            boolean showedOAuth;
                            try {
                                // prepareApply and apply run in order on this thread. An exception
                                // from either shows the API's readable error in an alert and
                                // leaves the screen open for another try.
                                DataToSave data = prepareApply();

                                showedOAuth = apply(data);
                            } catch (final Exception e) {
                                Crashes.trackError(e);
                                log.error("Error saving activity", e);

                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        UIHelpers.showAlert(
                                                activity,
                                                getString(R.string.error_saving),
                                                CoreApp.getInstance().getAPI().getError(activity, e));
                                    }
                                });
                                return;
                            }

                            // If apply started an OAuth redirect, the screen stays open; otherwise
                            // it closes after a successful save.
                            if (!showedOAuth) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                });
                            }
                        } finally {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progress.hide();
                                }
                            });
                        }
                    }
                })).start();
            } catch (Exception e) {
                // Only catches failures while showing the dialog or starting the thread; they are
                // logged and nothing else happens.
                log.info("Unhandled exception", e);
            }
		} else {
            // Sync asks the API to refresh this source, calls maybeStartThread and then confirms
            // with an alert; failures are reported to App Center.
            if (item.getTitle().toString().equals(getString(R.string.sync_item_button))) {
                (new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            CoreApp.getInstance().getAPI().refreshSource(id);
                            CoreApp.getInstance().maybeStartThread();

                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    UIHelpers.showAlert(activity, getString(R.string.starting_sync), getString(R.string.starting_sync_message));
                                }
                            });
                        } catch (final Exception e) {
                            Crashes.trackError(e);
                            final String message = CoreApp.getInstance().getAPI().getError(activity, e);

                            // Matching is on the exact text returned by getError; any other
                            // message is logged as a warning and shown in an alert.
                            if (message.equals("Sync already in progress.")) {
                                return; // not worth bothering...
                            }

                            log.warn("Unable to sync " + id + ": " + message, e);

                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    UIHelpers.showAlert(activity, getString(R.string.error_starting_sync), message);
                                }
                            });
                        }
                    }
                })).start();
            } else if (item.getTitle().toString().equals(getString(R.string.cancel))) {
                finish();
            } else if (item.getTitle().toString().equals(getString(R.string.historic_sync))) {
                // Historic sync opens its own screen and hands it this source's id.
                Intent intent = new Intent(this, HistoricSyncActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            } else if (item.getTitle().toString().equals(getString(R.string.help))) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.help-portal.example/support/sources"));
                startActivity(intent);
            } else {
                // The new Exception adds a stack trace to the log entry; the item itself is
                // otherwise ignored.
                log.error("Unknown menu: " + item.getTitle().toString(), new Exception());
            }
		}
		return true;
	}
}
