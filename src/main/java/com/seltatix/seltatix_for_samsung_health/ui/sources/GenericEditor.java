/*
 * Base activity for the screens that edit either a data source or a destination; the constructor
 * flag only changes the wording of the credential label. Subclasses supply a layout that holds the
 * provider, task type and OAuth spinners, the name and credential fields, an enabled switch, a
 * last-refresh line and a FAQ button. They fill it through the setters here, which post their view
 * work with runOnUiThread and so can be called from a worker thread. setProvider is the central
 * step: it resolves the provider, chooses username/password, identifier or OAuth input, and builds
 * the OAuth choices from auth and id, which a subclass must set beforehand.
 */
package com.seltatix.seltatix_for_samsung_health.ui.sources;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.seltatix.api.SeltaTixAPI;
import com.seltatix.api.ModelAdapter;
import com.seltatix.api.TaskTypeHelper;
import com.seltatix.seltatix_for_samsung_health.CoreApp;
import com.seltatix.seltatix_for_samsung_health.R;
import com.seltatix.seltatix_for_samsung_health.ui.DialogDisposerActivity;
import com.seltatix.seltatix_for_samsung_health.ui.FontAdjustingArrayAdapter;
import com.seltatix.seltatix_for_samsung_health.ui.translation.AndroidTranslator;
import com.seltatix.seltatix_for_samsung_health.ui.translation.Translation;
import com.seltatix.seltatix_for_samsung_health.ui.translation.Translator;
import com.seltatix.model.Provider;
import com.seltatix.model.ProviderAuthentication;
import com.seltatix.model.ProviderAuthenticationItem;
import com.seltatix.model.ProviderAuthenticationKey;
import com.seltatix.model.TaskType;
import com.seltatix.samsungHealth.SamsungHealthConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class GenericEditor extends DialogDisposerActivity {

    public static final String FINAL_URL = "fitnesssyncerfinishauth://";

    protected ImageButton faqButton;
    /**
     * URL opened by the FAQ button. setProvider and setSelectedProvider replace it, and a null
     * value hides the button.
     */
    protected String faq;
    /**
     * Display names shown in the provider spinner. setProvider falls back to the first entry, so
     * the list must not be empty when the given provider is unknown.
     */
    protected List<String> providerList = new ArrayList<>();
    /**
     * Stored authentication records that setProvider searches so that existing credentials can be
     * offered for reuse.
     */
    protected ProviderAuthentication auth;
    /**
     * Identifier of the item being edited. addAuthenticationFor compares key ids with it to find
     * the key this item already uses.
     */
    protected String id;

    protected final SeltaTixAPI api = CoreApp.getInstance().getAPI();
    protected final Translator translator = AndroidTranslator.instance;

    /**
     * True for source editors. It only selects which credential label strings are shown.
     */
    private final boolean source;

    /**
     * The constructor seeds this set with the Samsung Health name in both its spaced and its
     * unspaced spelling.
     */
    protected final Set<String> allowedOtherProviders = new HashSet<>();

    public GenericEditor(boolean source) {
        this.source = source;
        allowedOtherProviders.add("SamsungHealth");
        allowedOtherProviders.add("Samsung Health");
    }


    /**
     * Must run after the layout is set, because it looks up the FAQ button. The listener reads faq
     * at click time, so later changes to faq take effect without rebinding the listener.
     */
    protected void initializeDefault() {
        faqButton = (ImageButton)findViewById(R.id.faqButton);
        faqButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(faq));
                    startActivity(i);
                } catch (Exception e) {
                    log.error("Cannot start FAQ URL", e);
                }
            }
        });
    }

    protected void setSelectedProvider(String provider, String faq) {

        final String fprov = provider;
        final String ffaq = faq;

        this.runOnUiThread(new Runnable() {
            public void run() {
                // check for private provider
                if(fprov.equals("Samsung Health")) {
                    Intent intent = new Intent(GenericEditor.this, SamsungHealthConfig.class);
                    finish();
                    startActivity(intent);
                }
                else {
                    Spinner s = (Spinner) findViewById(R.id.providerList);
                    ArrayAdapter adapter = (ArrayAdapter) s.getAdapter();
                    // ArrayAdapter.getPosition returns -1 for a name the adapter does not hold.
                    int pos = adapter.getPosition(fprov);
                    s.setSelection(pos);
                    GenericEditor.this.faq = ffaq;
                    faqButton.setVisibility(ffaq == null ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    protected void setProviders(List<String> providers, String defaultProvider) {

        final List<String> fprovs = providers;
        final String fdef = defaultProvider;

        this.runOnUiThread(new Runnable() {
            public void run() {
                Spinner s = (Spinner)findViewById(R.id.providerList);

                ArrayAdapter adapter = new FontAdjustingArrayAdapter(GenericEditor.this, fprovs);

                s.setAdapter(adapter);
                // With no default, the first provider is selected, so in that case the list must
                // hold at least one entry.
                int pos = adapter.getPosition(fdef == null ? fprovs.get(0) : fdef);
                s.setSelection(pos);
            }
        });
    }

    protected void setLastSync(long lastSync) {

        final long ftime = lastSync;

        this.runOnUiThread(new Runnable() {
            public void run() {
                TextView textView = (TextView)findViewById(R.id.lastRefresh);
                // Zero means the item was never refreshed and hides the line. Any other value is
                // read as epoch milliseconds and shown through Date.toString.
                if(ftime == 0) {
                    textView.setVisibility(View.GONE);
                } else {
                    textView.setText(getString(R.string.last_refreshed) + " " + new Date(ftime));
                    textView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    protected void handleOAuthRedirection(String url) {

        final String furl = url;

        this.runOnUiThread(new Runnable() {
            public void run() {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(furl));

                // CHECKSTYLE:OFF
                i.setFlags(i.getFlags() | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // CHECKSTYLE:ON

                GenericEditor.this.finish();
                startActivity(i);
            }
        });
    }

    /**
     * Accepts either a display name or a provider type, because setProvider passes whichever one
     * it resolved. The first provider that matches either one wins. Null means nothing matched or
     * the matching provider has no FAQ.
     */
    public String getFAQFor(String providerType) {
        for(Provider p : CoreApp.getInstance().getProviders().getProviders()) {
            if(p.getName().equals(providerType) || p.getProviderType().equals(providerType)) {
                return p.getFaq();
            }
        }
        return null;
    }

    protected void setName(String name) {

        final String fname = name;

        this.runOnUiThread(new Runnable() {
            public void run() {
                EditText e = (EditText)findViewById(R.id.name);

                e.setText(fname);
            }
        });
    }

    /**
     * Unlike the setters, the getters read the views directly, so they must be called on the UI
     * thread.
     */
    protected String getName() {
        EditText e = (EditText)findViewById(R.id.name);
        return e.getText().toString();
    }

    protected String getUsername() {
        EditText e = (EditText)findViewById(R.id.username);

        return e.getText().toString();
    }

    protected String getPassword() {
        EditText e = (EditText)findViewById(R.id.password1);

        return e.getText().toString();
    }

    protected boolean isEnabled() {
        Switch sw = (Switch)findViewById(R.id.enabled);

        return sw.isChecked();
    }

    protected void setEnabled(boolean s) {

        final boolean fval = s;

        this.runOnUiThread(new Runnable() {
            public void run() {
                Switch sw = (Switch)findViewById(R.id.enabled);

                sw.setChecked(fval);
            }
        });
    }

    protected String getOAuthValue() {
        Spinner s = (Spinner)findViewById(R.id.oauth);
        // Returns null when nothing is selected, for example when the spinner was never filled.
        if(s.getSelectedItem() == null) {
            return null;
        }
        return s.getSelectedItem().toString();
    }

    /**
     * Supports three input modes. usernamePassword shows the username field and both password
     * fields. identifier shows only the username field, under an identifier label. With both
     * false, the credential fields are hidden and the OAuth spinner is filled from oauthDetails
     * with its first entry preselected, so that list must then be non-empty; setProvider always
     * adds the grant-new choice, which meets this.
     */
    protected void setAuthentication(boolean usernamePassword, boolean identifier, String identifierVal, List<String> oauthDetails) {

        final boolean fup = usernamePassword;
        final boolean fi = identifier;
        final String fidd = identifierVal;
        final List<String> foa = oauthDetails;

        this.runOnUiThread(new Runnable() {
            public void run() {
                findViewById(R.id.usernameLabel).setVisibility((fup || fi) ? View.VISIBLE : View.GONE);
                findViewById(R.id.username).setVisibility((fup || fi) ? View.VISIBLE : View.GONE);
                // The label text is set even when the field is hidden. fup picks the user-name
                // wording; otherwise the identifier wording is used.
                if(source) {
                    ((TextView) findViewById(R.id.usernameLabel)).setText(getString(fup ? R.string.source_user_name : R.string.source_identifier));
                } else {
                    ((TextView) findViewById(R.id.usernameLabel)).setText(getString(fup ? R.string.destination_user_name : R.string.destination_identifier));
                }
                findViewById(R.id.password1Label).setVisibility(fup ? View.VISIBLE : View.GONE);
                findViewById(R.id.password1).setVisibility(fup ? View.VISIBLE : View.GONE);
                findViewById(R.id.password2Label).setVisibility(fup ? View.VISIBLE : View.GONE);
                findViewById(R.id.password2).setVisibility(fup ? View.VISIBLE : View.GONE);

                findViewById(R.id.oauthLabel).setVisibility((fup || fi) ? View.GONE : View.VISIBLE);
                findViewById(R.id.oauth).setVisibility((fup || fi) ? View.GONE : View.VISIBLE);

                if (fup || fi) {
                    // A null value leaves whatever the user already typed in the field.
                    if(fidd != null) {
                        ((EditText) findViewById(R.id.username)).setText(fidd);
                    }
                }
                else {
                    Spinner spinner = (Spinner) findViewById(R.id.oauth);
                    ArrayAdapter adapter = new FontAdjustingArrayAdapter(GenericEditor.this, foa);
                    spinner.setAdapter(adapter);
                    // Preselecting entry 0 makes the DontChange choice the default whenever
                    // addAuthenticationFor placed it first.
                    int pos = adapter.getPosition(foa.get(0));

                    spinner.setSelection(pos);
                }
            }
        });
    }

    /**
     * setTaskType reads the first entry, so the subclass must support at least one task type.
     */
    protected void initializeTaskTypes() {
        setTaskType(getTaskTypes());
    }

    /**
     * Asks the subclass about each of twelve task types and returns the friendly names of the
     * supported ones, sorted alphabetically. The spinner order therefore follows the display text,
     * not the order of these checks.
     */
    protected List<String> getTaskTypes() {
        List<String> taskTypes = new ArrayList<>();
        if(hasAnyProviders(TaskType.ACTIVITY)) {
            taskTypes.add(TaskTypeHelper.getFriendlyName(this, TaskType.ACTIVITY));
        }
        if(hasAnyProviders(TaskType.ALLERGY)) {
            taskTypes.add(TaskTypeHelper.getFriendlyName(this, TaskType.ALLERGY));
        }
        if(hasAnyProviders(TaskType.WEIGHT)) {
            taskTypes.add(TaskTypeHelper.getFriendlyName(this, TaskType.WEIGHT));
        }
        if(hasAnyProviders(TaskType.CHOLESTEROL)) {
            taskTypes.add(TaskTypeHelper.getFriendlyName(this, TaskType.CHOLESTEROL));
        }
        if(hasAnyProviders(TaskType.CONDITION)) {
            taskTypes.add(TaskTypeHelper.getFriendlyName(this, TaskType.CONDITION));
        }
        if(hasAnyProviders(TaskType.BLOODPRESSURE)) {
            taskTypes.add(TaskTypeHelper.getFriendlyName(this, TaskType.BLOODPRESSURE));
        }
        if(hasAnyProviders(TaskType.GLUCOSE)) {
            taskTypes.add(TaskTypeHelper.getFriendlyName(this, TaskType.GLUCOSE));
        }
        if(hasAnyProviders(TaskType.MEDICATION)) {
            taskTypes.add(TaskTypeHelper.getFriendlyName(this, TaskType.MEDICATION));
        }
        if(hasAnyProviders(TaskType.NUTRITION)) {
            taskTypes.add(TaskTypeHelper.getFriendlyName(this, TaskType.NUTRITION));
        }
        if(hasAnyProviders(TaskType.OXYGEN)) {
            taskTypes.add(TaskTypeHelper.getFriendlyName(this, TaskType.OXYGEN));
        }
        if(hasAnyProviders(TaskType.TEMPERATURE)) {
            taskTypes.add(TaskTypeHelper.getFriendlyName(this, TaskType.TEMPERATURE));
        }
        if(hasAnyProviders(TaskType.SLEEP)) {
            taskTypes.add(TaskTypeHelper.getFriendlyName(this, TaskType.SLEEP));
        }

        Collections.sort(taskTypes);
        return taskTypes;
    }


    /**
     * Lets each editor decide whether a task type is offered at all.
     */
    protected abstract boolean hasAnyProviders(TaskType taskType);

    protected void setSelectedTaskType(String taskType) {

        final String ftaskType = taskType;
        this.runOnUiThread(new Runnable() {
            public void run() {
                Spinner s = (Spinner) findViewById(R.id.taskTypeSpinner);
                ArrayAdapter adapter = (ArrayAdapter) s.getAdapter();

                int pos = adapter.getPosition(ftaskType);
                s.setSelection(pos);
            }
        });
    }

    /**
     * Requires a selection, because getSelectedItem returns null when the spinner is empty.
     */
    protected String getSelectedTaskType() {
        Spinner s = (Spinner)findViewById(R.id.taskTypeSpinner);

        return s.getSelectedItem().toString();
    }

    protected void setTaskType(List<String> TaskTypes) {

        final List<String> ftaskTypes = TaskTypes;

        this.runOnUiThread(new Runnable() {
            public void run() {
                Spinner s = (Spinner)findViewById(R.id.taskTypeSpinner);

                ArrayAdapter adapter = new FontAdjustingArrayAdapter(GenericEditor.this, ftaskTypes);

                s.setAdapter(adapter);
                // Always preselects the first entry, so the list must not be empty.
                int pos = adapter.getPosition(ftaskTypes.get(0));

                s.setSelection(pos);
            }
        });
    }

    protected String getSelectedProvider() {
        Spinner s = (Spinner)findViewById(R.id.providerList);
        if(s.getSelectedItem() == null) {
            return null;
        }
        return s.getSelectedItem().toString();
    }

    /**
     * provider may be a display name from providerList or a provider type. It is normalised to a
     * display name for the spinner, while providerType keeps the value used for the authentication
     * lookups and the FAQ. Example: a type that is not in the list but is known to ModelAdapter
     * yields that provider's name and type. An unknown or null value selects the first list entry
     * and leaves providerType as it was passed.
     */
    protected void setProvider(String provider, String identifier) {
        String providerType = provider;
        if(provider == null || !providerList.contains(provider)) {
            boolean found = false;

            // check for legacy provider ID
            if (provider != null) {
                Provider pr = ModelAdapter.getProviderPropertiesForType(CoreApp.getInstance().getProviders(), provider);
                if (pr != null) {
                    found = true;
                    provider = pr.getName();
                    providerType = pr.getProviderType();
                }
            }

            if(!found) {
                provider = providerList.get(0);
            }
        }

        boolean up = false;
        // This local shadows the id field, which is why the lookups below use this.id.
        boolean id = false;

        // provider is a display name by now. If none matches, both flags stay false and the OAuth
        // path below is taken.
        for (Provider p : CoreApp.getInstance().getProviders().getProviders()) {

            if (p.getName().equals(provider)) {
                if (p.getAuthentication() == Provider.AuthenticationEnum.USERNAMEPASSWORD) {
                    up = true;
                } else if (p.getAuthentication() == Provider.AuthenticationEnum.IDENTIFIER) {
                    id = true;
                }
                faq = p.getFaq();
                break;
            }
        }

        // The list is built only for OAuth providers, in this order: reuse entries for credentials
        // stored under providerType, then reuse entries for each compatible authentication type,
        // then grant-new, then the reauthorise and Google choices when the provider flags them.
        // Example: one stored key K whose id differs from the edited id gives [Reuse K, GrantNew];
        // if the ids are equal it gives [DontChange, GrantNew].
        List<String> details = new ArrayList<>();
        if(!up && !id) {
            ProviderAuthenticationItem ai = ModelAdapter.getByProviderType(auth, this.id, providerType);
            if(ai != null) {
                addAuthenticationFor(ai, details);
            }
            Provider prov = ModelAdapter.getProviderPropertiesForName(CoreApp.getInstance().getProviders(), providerType);
            if(prov != null && prov.getCompatibleAuthentication() != null) {
                for(String comp : prov.getCompatibleAuthentication()) {
                    ProviderAuthenticationItem item = ModelAdapter.getByProviderType(auth, this.id, comp);
                    if(item != null) {
                        addAuthenticationFor(item, details);
                    }
                }
            }
            details.add(translator.translate(Translation.GrantNew));
            if(prov != null && (prov.getReauthenticateAll() != null && prov.getReauthenticateAll() == true)) {
                details.add(translator.translate(Translation.ReauthAll));
            }
            if(prov != null && (prov.getGoogleServices() != null && prov.getGoogleServices() == true)) {
                details.add(translator.translate(Translation.GoogleGrantNew));
                if(prov.getReauthenticateAll() != null && prov.getReauthenticateAll() == true) {
                    details.add(translator.translate(Translation.GoogleReauthAll));
                }
            }
        }

        // setProvider already set faq from the name match, but setSelectedProvider replaces it on
        // the UI thread with the FAQ found for providerType.
        setAuthentication(up, id, identifier, details);
        setSelectedProvider(provider, getFAQFor(providerType));
    }

    /**
     * Adds one choice per stored key. The key matching the edited id becomes a single DontChange
     * entry at the front, so the OAuth spinner preselects it. Every other key becomes a Reuse
     * entry. Because setProvider calls this once per matching record into the same list, entries
     * that are already present are skipped.
     */
    protected void addAuthenticationFor(ProviderAuthenticationItem item, List<String> details) {
        for (ProviderAuthenticationKey pak : item.getKeys()) {
            String addTxt = translator.translate(Translation.Reuse) + " " + pak.getName();
            if(id != null && pak.getId().equals(id)){
                String not = translator.translate(Translation.DontChange);
                if(!details.contains(not)) {
                    details.add(0, not);
                }
            }
            else if(!details.contains(addTxt)) {
                details.add(addTxt);
            }
        }
    }
}
