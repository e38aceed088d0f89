/*
 * Runs the Android screen that creates or edits one destination task of type sync, refresh, email,
 * shoe, social or alert. onCreate reads an optional "id" extra. A worker thread then loads the
 * task through the API and calls initialize. initialize fills every widget with defaults, then
 * with the task's own values, through setters that post to the UI thread in call order. Spinner
 * listeners react to user changes by switching panels and rebuilding the provider and
 * authentication choices. On save, prepareApply reads the widgets into a DataToSave, and apply
 * creates or updates the task and then sets its credentials or starts an OAuth redirect.
 */
package com.seltatix.seltatix_for_samsung_health.ui.sources;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.seltatix.api.ModelAdapter;
import com.seltatix.api.TaskTypeHelper;
import com.seltatix.seltatix_for_samsung_health.CoreApp;
import com.seltatix.seltatix_for_samsung_health.R;
import com.seltatix.seltatix_for_samsung_health.ui.FontAdjustingArrayAdapter;
import com.seltatix.seltatix_for_samsung_health.ui.UIHelpers;
import com.seltatix.seltatix_for_samsung_health.ui.sources.DestinationEditorInterface.DestinationTaskType;
import com.seltatix.seltatix_for_samsung_health.ui.sources.DestinationEditorInterface.DestinationTaskTypeHelper;
import com.seltatix.seltatix_for_samsung_health.ui.translation.Translation;
import com.seltatix.seltatix_for_samsung_health.ui.translation.Translator;
import com.seltatix.model.AlertDestination;
import com.seltatix.model.DescriptionResults;
import com.seltatix.model.DestinationTask;
import com.seltatix.model.EmailDestination;
import com.seltatix.model.Provider;
import com.seltatix.model.ProviderAuthenticationItem;
import com.seltatix.model.ProviderAuthenticationKey;
import com.seltatix.model.RefreshDestination;
import com.seltatix.model.ShoeDestination;
import com.seltatix.model.SocialDestination;
import com.seltatix.model.SyncDestination;
import com.seltatix.model.TaskType;
import com.seltatix.model.UserPreferences;
import com.seltatix.utils.DistanceConverter;
import com.seltatix.utils.logging.LogManager;
import com.seltatix.utils.logging.Logger;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class DestinationEditor extends GenericEditor {
	private static final Logger log = LogManager.getLogger(DestinationEditor.class);

	/**
	 * Carries everything read from the form between prepareApply and apply. Both run on the save
	 * worker thread. Provider holds the selected provider or network name, and ProviderProperties
	 * holds the matching Provider. ProviderProperties stays null for task types that need no
	 * credentials.
	 */
	public static class DataToSave {
		public String Provider;
		public String Username;
		public String Password;
		public String OAuth;
		public DestinationTask DestinationTask;
		public Provider ProviderProperties;
	}

	/**
	 * True when the screen was opened without an "id" extra. It is set once in onCreate, and apply
	 * does not change it after a new task gets its id, so the sync menu item stays hidden for the
	 * rest of this screen's life.
	 */
	private boolean isNew;
    /**
     * Preferences captured when the activity is constructed. They decide whether shoe distances
     * are shown in kilometres and whether the hour list uses 24-hour labels.
     */
    private UserPreferences UserPreferences = CoreApp.getInstance().getPreferences();

	public DestinationEditor() {
		super(false);
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) 
    {
		// Records one App Center analytics event per opening of this screen, keyed by the class
		// name.
		Analytics.trackEvent(getClass().getCanonicalName());
        super.onCreate(savedInstanceState);

		// Points the app-wide context at this activity before any other CoreApp call runs.
		CoreApp.getInstance().setContext(this);
		// Android accepts a window feature request only before setContentView, so this order must
		// stay.
		requestWindowFeature(Window.FEATURE_ACTION_BAR);
		setContentView(R.layout.destination_editor);

	    Bundle extras = getIntent().getExtras();
	    if (extras != null) {
	        id = extras.getString("id");
	    }
		// A missing extra means a new destination. That choice drives the menu and the null-task
		// branch of initialize.
		isNew = id == null;

		// The title starts as the "new destination" text. For an existing task, the loader thread
		// later replaces it with the task's name.
		getSupportActionBar().setTitle(getString(R.string.dest_new));

		// The sync-time picker and its label appear only for pro users. setHour still fills the
		// picker for everyone, so getHour always has a selection to map.
		findViewById(R.id.syncTime).setVisibility(CoreApp.getInstance().getPreferences().getPro() ? View.VISIBLE : View.GONE);
		findViewById(R.id.syncTimeLabel).setVisibility(CoreApp.getInstance().getPreferences().getPro() ? View.VISIBLE : View.GONE);

		////////////////////////////////////////////////////////////////////////////////
		// Load initial data
		////////////////////////////////////////////////////////////////////////////////

		final ProgressDialog progress = ProgressDialog.show(this, getString(R.string.progress_loading), getString(R.string.progress_wait));
		// The dialog is kept in the inherited dialogs list, as is the save dialog further down.
		dialogs.add(progress);

		// Both views stay hidden until the load finishes. The warning appears only when the stored
		// task reports a last error.
		findViewById(R.id.possibleWarning).setVisibility(View.GONE);
		findViewById(R.id.lastRefresh).setVisibility(View.GONE);

		// Loading runs on a worker thread so the API calls stay off the UI thread. Every widget
		// change it causes goes through runOnUiThread, either in the setters or in the runnables
		// below.
		new Thread(new Runnable() { public void run() 
    	{  
    		CoreApp.getInstance().getProviders();
    		try {
    			if (id != null) {
    				final DestinationTask task;
    				try {
                        // Any failure while fetching or initializing is reported to App Center and
                        // the log, and then the screen closes. The return still runs the finally
                        // block, so the progress dialog is hidden on failure as well.
                        task = CoreApp.getInstance().getAPI().getDestination(id);
                        initialize(task, CoreApp.getInstance().getPreferences().getPro());
                    } catch (Exception e) {
    					Crashes.trackError(e);
    					log.error(CoreApp.getInstance().getAPI().getError(DestinationEditor.this, e));
    					runOnUiThread(new Runnable() { public void run() 
    			    	{
    						finish();
    					} } );
    					return;
    				}
    				
    				// A null or empty last error leaves the warning banner hidden.
    				if (task.getLastError() != null && !task.getLastError().isEmpty()) {
    					runOnUiThread(new Runnable() { public void run() 
		    			{
		    				findViewById(R.id.possibleWarning).setVisibility(View.VISIBLE);
		    				((TextView)findViewById(R.id.possibleWarningText)).setText(task.getLastError());
						} } );
    				}    				

    				runOnUiThread(new Runnable() { public void run() 
    		    	{
    		    		getSupportActionBar().setTitle(task.getName());
					} } );
    			}
    			else
    				try {
    					initialize(null, CoreApp.getInstance().getPreferences().getPro());
                    } catch (Exception e) {
    					Crashes.trackError(e);
    					log.error(CoreApp.getInstance().getAPI().getError(DestinationEditor.this, e));
    					runOnUiThread(new Runnable() { public void run() 
    			    	{
    						finish();
    			    	} } );
    					return;
    				}
    		} finally {
    			// Runs on every path, including the early returns after a failure, so the loading
    			// dialog never stays on screen.
    			runOnUiThread(new Runnable() { public void run() 
		    	{
    				progress.hide();
			    } } );
    		}
    	} } ).start();

		////////////////////////////////////////////////////////////////////////////////
		// Set up listeners
		////////////////////////////////////////////////////////////////////////////////

		Spinner spinner = (Spinner) findViewById(R.id.destinationTaskType);
	    // This listener also fires when setDestinationTypes selects the task's type in code. That
	    // call toggles the per-type panels through setType and setDestinationType.
	    spinner.setOnItemSelectedListener(new OnItemSelectedListener()
	    {
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) 
			{
				Spinner spinner = (Spinner) findViewById(R.id.destinationTaskType);
				String name = spinner.getItemAtPosition(spinner.getSelectedItemPosition()).toString();
				setType(name);
			}

			public void onNothingSelected(AdapterView<?> arg0) { }
		});

	    Spinner spinner2 = (Spinner) findViewById(R.id.taskTypeSpinner);
	    spinner2.setOnItemSelectedListener(new OnItemSelectedListener()
	    {
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) 
			{
				Spinner spinner2 = (Spinner) findViewById(R.id.taskTypeSpinner);
				String name = spinner2.getItemAtPosition(spinner2.getSelectedItemPosition()).toString();
				// Changing the data type rebuilds the provider list to hold only providers that
				// can write that type. It passes the current provider selection so the selection
				// can be kept.
				setTaskType(TaskTypeHelper.convert(DestinationEditor.this, name), getSelectedProvider());
			}

			public void onNothingSelected(AdapterView<?> arg0) { }
		});

	    final Spinner providerList = (Spinner) findViewById(R.id.providerList);
	    providerList.setOnItemSelectedListener(new OnItemSelectedListener()
	    {
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) 
			{
				Spinner spinner3 = (Spinner) findViewById(R.id.providerList);
				String name = spinner3.getItemAtPosition(spinner3.getSelectedItemPosition()).toString();
				// A user pick passes a null identifier, so assignAuthentication clears any
				// identifier field for the new provider.
				setProvider(name, null);
			}

			public void onNothingSelected(AdapterView<?> arg0) { }
		});

	    Spinner spinner3 = (Spinner) findViewById(R.id.socialNetwork);
	    spinner3.setOnItemSelectedListener(new OnItemSelectedListener()
	    {
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) 
			{
				Spinner spinner3 = (Spinner) findViewById(R.id.socialNetwork);
				String name = spinner3.getItemAtPosition(spinner3.getSelectedItemPosition()).toString();
				
				Spinner spinner = (Spinner) findViewById(R.id.destinationTaskType);
				String typeName = spinner.getItemAtPosition(spinner.getSelectedItemPosition()).toString();
				// initialize selects a social network for every destination type. Without this
				// check, that selection would swap the authentication panel of a sync destination
				// for the social network's options.
				if (typeName.equals(getString(R.string.dest_social)))
					assignAuthentication(name, null);
			}

			public void onNothingSelected(AdapterView<?> arg0) { }
		});

	    Spinner spinner4 = (Spinner) findViewById(R.id.trackBy);
	    spinner4.setOnItemSelectedListener(new OnItemSelectedListener()
	    {
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) 
			{
				Spinner spinner3 = (Spinner) findViewById(R.id.trackBy);
				String name = spinner3.getItemAtPosition(spinner3.getSelectedItemPosition()).toString();
				// Only the unit labels change here. The numbers already typed are not converted
				// between hours and distance.
				adjustHoursText(name.equals(getString(R.string.trackby_hours)));
				
			}

			public void onNothingSelected(AdapterView<?> arg0) { }
		});
	    
	    ////////////////////////////////////////////////////////////////////////////////
	    // FAQ Button
	    ////////////////////////////////////////////////////////////////////////////////

        faqButton = findViewById(R.id.faqButton);
        faqButton.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
                try {
                    // faq comes from inherited state. A failure to open it, for example
                    // ActivityNotFoundException when nothing can handle the URI, is only logged.
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(faq));
                    startActivity(i);
                } catch (Exception e) {
                    log.error("Cannot start FAQ URL", e);
                }
            }
        });
    }

	/* Creates the menu items */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.save_cancel_historic_sync_menu, menu);
	    
	    // Historic sync is never offered here. Sync needs a stored id for executeDestination, so
	    // it is shown only when editing.
	    menu.findItem(R.id.historic_sync).setVisible(false);
	    menu.findItem(R.id.sync).setVisible(!isNew);
	    
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) 
	{
	    // Menu items are matched by their localized titles rather than their ids, so each title
	    // string must stay unique among these items.
	    if (item.getTitle().toString().equals(getString(R.string.save)))
	    {
	    	EditText password1 = (EditText) findViewById(R.id.password1);
	    	// The confirmation check applies only when the password field is on screen, meaning
	    	// the provider uses username and password. On a mismatch the save is abandoned before
	    	// any thread starts.
	    	if (password1.isShown()) {
		    	EditText password2 = (EditText) findViewById(R.id.password2);
		    	if (!password1.getText().toString().equals(password2.getText().toString())) {
		    		UIHelpers.showAlert(this, getString(R.string.error_password_title), getString(R.string.error_password_text));
		    		return true;
		    	}
	    	}

			final ProgressDialog progress = ProgressDialog.show(this, getString(R.string.progress_saving), getString(R.string.progress_wait));
			dialogs.add(progress);
			new Thread(new Runnable() { public void run() 
	    	{
	    		try {
	    			try {
		    			DataToSave data = prepareApply();
						// apply returns true when it has started an OAuth redirect. The activity
						// then stays open so the flow can return to it. Otherwise a successful
						// save closes the screen.
						if (!apply(data))
	    	    			finish();
					} catch (final Exception e) {
						Crashes.trackError(e);
						log.error("Error saving activity", e);
						runOnUiThread(new Runnable() { public void run() 
				    	{
							UIHelpers.showAlert(DestinationEditor.this, getString(R.string.error_saving), CoreApp.getInstance().getAPI().getError(DestinationEditor.this, e));
						} } );
					}
	    		} finally {
	    			runOnUiThread(new Runnable() { public void run() 
			    	{
	    				progress.hide();
    		    	} } );
	    		}
	    	} } ).start();
	    	
	    }
	    else if (item.getTitle().toString().equals(getString(R.string.sync_item_button)))
		{
	    	final Activity activity = this;
	    	new Thread(new Runnable() { public void run() 
	    	{
		    	try {
					// Asks the server to run this destination now, then lets CoreApp start its
					// local worker if needed. The confirmation alert is posted back to the UI
					// thread.
					CoreApp.getInstance().getAPI().executeDestination(id);
			        CoreApp.getInstance().maybeStartThread();
					activity.runOnUiThread(new Runnable() { public void run() 
							{  UIHelpers.showAlert(activity, getString(R.string.starting_sync), getString(R.string.starting_sync_message)); } });
		    	} catch (Exception e) {
					Crashes.trackError(e);
					final String message = CoreApp.getInstance().getAPI().getError(activity, e);
		    		// An error whose text is exactly "Sync already in progress." is reported to
		    		// App Center but shown to nobody and not logged as a warning. Any other
		    		// message is logged and shown.
		    		if (!message.equals("Sync already in progress.")) {
		    			log.warn("Unable to sync " + id + ": " + message, e);
						activity.runOnUiThread(new Runnable() { public void run() 
						{  UIHelpers.showAlert(activity, getString(R.string.error_starting_sync), message); } });
		    		}
				}
	    	} } ).start();
		}
	    else if (item.getTitle().toString().equals(getString(R.string.cancel)))
		{
	    	finish();
		}
	    else if (item.getTitle().toString().equals(getString(R.string.help)))
		{
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.trackerhub.example/support/destinations"));
            startActivity(i);
		}
	    else {
	    	// The new Exception only captures a stack trace, so the log shows where the unknown
	    	// title arrived from.
	    	log.error("Unknown menu: " + item.getTitle().toString(), new Exception());
        }

	    return true;
	}

	////////////////////////////////////////////////////////////////////////////////
	// Logic to bridge the methods above to the internal ones below
	////////////////////////////////////////////////////////////////////////////////

	public void initialize(DestinationTask task, boolean pro) throws IOException
	{
		// Existing authentications are loaded first because assignAuthentication, called later in
		// this method, looks entries up in auth.
		auth = api.getProviderExistingAuthentication();
		initializeTaskTypes();
		
		// myType picks the branch below and the entry preselected in the destination type spinner.
		DestinationTaskType myType = DestinationTaskTypeHelper.convert(task);
		List<String> destinationTaskTypes = new ArrayList<String>();
		destinationTaskTypes.add(DestinationTaskTypeHelper.convert(translator, DestinationTaskType.sync));
		destinationTaskTypes.add(DestinationTaskTypeHelper.convert(translator, DestinationTaskType.shoe));
		destinationTaskTypes.add(DestinationTaskTypeHelper.convert(translator, DestinationTaskType.email));
		destinationTaskTypes.add(DestinationTaskTypeHelper.convert(translator, DestinationTaskType.social));
		destinationTaskTypes.add(DestinationTaskTypeHelper.convert(translator, DestinationTaskType.alert));
		// The refresh type is offered only to pro users. A stored refresh task opened by a non-pro
		// user has no matching entry in the list.
		if (pro)
			destinationTaskTypes.add(DestinationTaskTypeHelper.convert(translator, DestinationTaskType.refresh));
		setDestinationTypes(myType, destinationTaskTypes);
		
		// Every panel gets defaults first, whatever the type, so hidden panels still hold
		// parseable values. The per-type branch below then overrides only its own panel. A new
		// shoe destination, for example, shows 300.0 for lifetime and 30.0 for renotify.
		setUseHoursInstead(false);
		setMilesPerShoe(300.0);
		setReNotifyMiles(30.0);

		String granularity = translator.translate(Translation.Day);
        List<String> granularities = new ArrayList<String>(Arrays.asList(
        	translator.translate(Translation.Day),
            translator.translate(Translation.Week),
            translator.translate(Translation.Month)));
		setGranularity(granularity, granularities);

		String format = translator.translate(Translation.None);
        List<String> fileFormats = new ArrayList<String>(Arrays.asList(
    		translator.translate(Translation.None),
            "TCX",
            "GPX",
            "KML",
            "KMZ",
            "FIT",
            "PWX",
            "CSV"));
		setFileFormat(format, fileFormats);

        List<String> socialNetwork = new ArrayList<String>(Arrays.asList(
    		translator.translate(Translation.Twitter)));
		setSocialNetwork(translator.translate(Translation.Twitter), socialNetwork);

		// Alert defaults are one day ago, a "sum" reducer over Activity data, no data field, and a
		// LESS_THAN comparison against 0.0. The setters resolve these keys to their display
		// labels.
		setAlertType("daysago", 1L);
		setAlertReducer("sum");
		setAlertTaskType("Activity");
		setAlertDataField(null);
		setAlertComparison("LESS_THAN", 0.0);

		// A new task starts as an Activity sync. setProvider(null, null) falls back to the first
		// entry of the list that setTaskType just built.
		if (task == null)
		{
			setTaskType(TaskType.ACTIVITY, null);
			setProvider(null, null);
		}
		else if (myType == DestinationTaskType.sync)
		{
			SyncDestination syncTask = (SyncDestination) task;
			// setTaskType must run before setProvider. setProvider checks names against the
			// providerList that setTaskType stores.
			setTaskType(TaskType.fromValue(syncTask.getTaskType()), syncTask.getProviderType());
			setProvider(syncTask.getProviderType(), syncTask.getIdentifier());
		}
		else if (myType == DestinationTaskType.refresh)
		{
			// Refresh destinations have no extra settings
		}
		else if (myType == DestinationTaskType.email)
	    {
			EmailDestination email = (EmailDestination)task;
			String granularityFriendly = email.getGranularityFriendly();
            granularities = new ArrayList<String>(Arrays.asList(
                translator.translate(Translation.Day),
                translator.translate(Translation.Week),
                translator.translate(Translation.Month)));
			setGranularity(granularityFriendly, granularities);

            // A stored task without a file format passes null, which setFileFormat shows as the
            // "none" entry.
            String fileFormat = email.getFileFormat() == null ? null : email.getFileFormat().getValue();
			fileFormats = new ArrayList<String>(Arrays.asList(
		            translator.translate(Translation.None),
		            "TCX",
		            "GPX",
		            "KML",
		            "KMZ",
		            "FIT",
		            "PWX",
		            "CSV"));
			setFileFormat(fileFormat, fileFormats);

			setRemoveDuplicates(email.getRemoveDuplicates());
			setMessage(email.getMessage());
			setOtherEmail(email.getOtherEmail());
	    }
		else if (myType == DestinationTaskType.social)
	    {
			SocialDestination social = (SocialDestination) task;
            String granularityFriendly = social.getGranularityFriendly();
            granularities = new ArrayList<String>(Arrays.asList(
                translator.translate(Translation.Day),
                translator.translate(Translation.Week),
                translator.translate(Translation.Month)));
			setGranularity(granularityFriendly, granularities);

            String network = social.getNetwork();
            socialNetwork = new ArrayList<String>(Arrays.asList(
                translator.translate(Translation.Twitter)));
			setSocialNetwork(network, socialNetwork);

			setRemoveDuplicates(social.getRemoveDuplicates());
			// Builds the authentication choices for the stored network, with no identifier.
			assignAuthentication(social.getNetwork(), null);
			setSocialTasks(social);
	    }
		else if (myType == DestinationTaskType.shoe)
		{
			ShoeDestination shoe = (ShoeDestination) task;
			setShoesBought(shoe.getShoes());
			setUseHoursInstead(shoe.getUseHoursInstead());

			// Shoe limits are stored in miles. They are shown in kilometres only when tracked by
			// distance and the user prefers metric; hour-based limits are never converted. For
			// example, a stored 300 is shown as about 482.8. prepareApply applies the reverse
			// conversion.
			setMilesPerShoe((!shoe.getUseHoursInstead() && UserPreferences.getDistanceMetric()) ? (DistanceConverter.convertMilesToKilometers(shoe.getMiles())) : shoe.getMiles());
			setReNotifyMiles((!shoe.getUseHoursInstead() && UserPreferences.getDistanceMetric()) ? (DistanceConverter.convertMilesToKilometers(shoe.getRenotify())) : shoe.getRenotify());
		}
		else if (myType == DestinationTaskType.alert)
		{
			AlertDestination alert = (AlertDestination) task;
			setAlertType(alert.getAlarmType().name(), alert.getAlarmArgument());
			setAlertReducer(alert.getReducer());
			setAlertComparison(alert.getComparison(), alert.getCompareTo());
			setAlertTaskType(alert.getTaskType());
			setAlertDataField(alert.getField());
		    setAlertMessage(alert.getMessage());
	        setAlertOtherEmail(alert.getOtherEmail());
		}
		else
			log.error("Unknown task type: " + myType.toString());
		
		// A new task defaults to enabled and blank. A task with no date shows 0 as its last sync.
		// A missing hour is -1, which setHours maps to the "Default" entry.
		setEnabled(task != null ? task.getEnabled() : true);
		setName(task == null ? "" : task.getName());
		setLastSync(task == null || task.getDate() == null ? 0L : task.getDate());
		setHour(task == null ? -1 : task.getLocalHour());
	}
	
	/**
	 * Both lists hold 26 entries: "Default", "Every hour", then hours 0 to 23 in 24-hour or AM/PM
	 * form. Their order must match the mapping in setHours and getHour.
	 */
	public void setHour(int hour) {
        String[] hours = UserPreferences.getInternationaltime() ? new String[] {
                translator.translate(Translation.Default),
                translator.translate(Translation.EveryHour),
            	"00:00",
            	"01:00",
            	"02:00",
            	"03:00",
            	"04:00",
            	"05:00",
            	"06:00",
            	"07:00",
            	"08:00",
            	"09:00",
            	"10:00",
            	"11:00",
            	"12:00",
            	"13:00",
            	"14:00",
            	"15:00",
            	"16:00",
            	"17:00",
            	"18:00",
            	"19:00",
            	"20:00",
            	"21:00",
            	"22:00",
            	"23:00" } : new String[] {
                translator.translate(Translation.Default),
                translator.translate(Translation.EveryHour),
                translator.translate(Translation.TIME_12AM),
                translator.translate(Translation.TIME_1AM),
                translator.translate(Translation.TIME_2AM),
                translator.translate(Translation.TIME_3AM),
                translator.translate(Translation.TIME_4AM),
                translator.translate(Translation.TIME_5AM),
                translator.translate(Translation.TIME_6AM),
                translator.translate(Translation.TIME_7AM),
                translator.translate(Translation.TIME_8AM),
                translator.translate(Translation.TIME_9AM),
                translator.translate(Translation.TIME_10AM),
                translator.translate(Translation.TIME_11AM),
                translator.translate(Translation.TIME_12PM),
                translator.translate(Translation.TIME_1PM),
                translator.translate(Translation.TIME_2PM),
                translator.translate(Translation.TIME_3PM),
                translator.translate(Translation.TIME_4PM),
                translator.translate(Translation.TIME_5PM),
                translator.translate(Translation.TIME_6PM),
                translator.translate(Translation.TIME_7PM),
                translator.translate(Translation.TIME_8PM),
                translator.translate(Translation.TIME_9PM),
                translator.translate(Translation.TIME_10PM),
                translator.translate(Translation.TIME_11PM)
	    };
		setHours(hour, hours);
	}
	
	public int getHour() {
		int idx = getHourIndex();
		// Reverses the mapping in setHours. Index 0 gives -1 (default), index 1 gives -2 (every
		// hour), and index n from 2 gives hour n-2. For example, index 9 gives 7 for "07:00" or 7
		// AM.
		int[] hourMap = new int[] { -1, -2, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23 };
		return hourMap[idx];
	}
	
	
	public void setType(String type) {
		// Turns the spinner's translated label back into the enum and shows that type's panels.
		setDestinationType(DestinationTaskTypeHelper.convert(translator, type));
	}
	
	public DestinationTaskType getDestinationType() {
		return DestinationTaskTypeHelper.convert(translator, getSelectedDestinationType());
	}

	/**
	 * Reports whether any editable provider can write the given data type. Unlike setTaskType, it
	 * does not count providers listed in allowedOtherProviders.
	 */
	@Override
	protected boolean hasAnyProviders(TaskType inTaskType)
	{
		for (Provider provider : CoreApp.getInstance().getProviders().getProviders())
		{
			if (DestinationEditorInterface.canEdit(null, provider))
			{
				if (inTaskType == TaskType.ACTIVITY && provider.getActivityWrite() ||
						inTaskType == TaskType.BLOODPRESSURE && provider.getBloodPressureWrite() ||
						inTaskType == TaskType.GLUCOSE && provider.getGlucoseWrite() ||
						inTaskType == TaskType.NUTRITION && provider.getNutritionWrite() ||
						inTaskType == TaskType.OXYGEN && provider.getOxygenWrite() ||
						inTaskType == TaskType.SLEEP && provider.getSleepWrite() ||
						inTaskType == TaskType.TEMPERATURE && provider.getTemperatureWrite() ||
						inTaskType == TaskType.ALLERGY && provider.getAllergyWrite() ||
						inTaskType == TaskType.CONDITION && provider.getConditionWrite() ||
						inTaskType == TaskType.CHOLESTEROL && provider.getCholesterolWrite() ||
						inTaskType == TaskType.MEDICATION && provider.getMedicationWrite() ||
						inTaskType == TaskType.WEIGHT && provider.getWeightWrite())
					return true;
			}
		}

		return false;
	}

	public void setTaskType(TaskType type, String providerType) {
		// Selects the type's friendly name in the task type spinner, and then rebuilds the list of
		// providers that can write that type.
		setSelectedTaskType(TaskTypeHelper.getFriendlyName(this, type));

		List<String> providerList = new ArrayList<String>();
		for (Provider provider : CoreApp.getInstance().getProviders().getProviders())
			if (DestinationEditorInterface.canEdit(null, provider) || allowedOtherProviders.contains(provider.getName()))
				if (type == TaskType.ACTIVITY && provider.getActivityWrite() ||
					type == TaskType.BLOODPRESSURE && provider.getBloodPressureWrite() ||
					type == TaskType.GLUCOSE && provider.getGlucoseWrite() ||
					type == TaskType.NUTRITION && provider.getNutritionWrite() ||
					type == TaskType.OXYGEN && provider.getOxygenWrite() ||
					type == TaskType.SLEEP && provider.getSleepWrite() ||
					type == TaskType.TEMPERATURE && provider.getTemperatureWrite() ||
					type == TaskType.ALLERGY && provider.getAllergyWrite() ||
					type == TaskType.CONDITION && provider.getConditionWrite() ||
					type == TaskType.CHOLESTEROL && provider.getCholesterolWrite() ||
					type == TaskType.MEDICATION && provider.getMedicationWrite() ||
					type == TaskType.WEIGHT && provider.getWeightWrite())
					providerList.add(provider.getName());
		
		// The list is sorted, and then the first name not in allowedOtherProviders is moved to the
		// front, where setProvider takes its fallback. For example, sorted ["Alpha", "Beta",
		// "Gamma"] with only Alpha allowed as other gives i = 1 and ["Beta", "Alpha", "Gamma"].
		Collections.sort(providerList);
		int i = 0;
		while (allowedOtherProviders.contains(providerList.get(i)))
			++i;
		String other = providerList.get(i);
		providerList.remove(i);
		providerList.add(0, other);

		// Kept in the field so setProvider can test membership and fall back to the first entry.
		this.providerList = providerList;
		setProviders(providerList, providerType);
	}

	/**
	 * @param provider - provider name or type
	 */
	@Override
	public void setProvider(String provider, String identifier) {
		// Resolution order: a name already in the list is used as given. Otherwise ModelAdapter
		// looks the value up as a provider and its name is used. Otherwise, including for null,
		// the first entry of providerList is used.
		String realProviderName;
		if (provider != null && providerList.contains(provider))
			realProviderName = provider;
		else {
			boolean gotProvider = false;
			Provider providerObject;
			if (provider != null && (providerObject = ModelAdapter.getProviderPropertiesForName(CoreApp.getInstance().getProviders(),
						provider)) != null)
			{
				realProviderName = providerObject.getName();
				gotProvider = true;
			} else
				realProviderName = provider;

			if (!gotProvider)
				realProviderName = providerList.get(0);
		}

		// The FAQ and the authentication choices use the argument as passed, which may be a
		// provider type, while the spinner gets the resolved display name.
		String faq1 = getFAQFor(provider);

		assignAuthentication(provider, identifier);

		setSelectedProvider(realProviderName, faq1);
    }

	public void assignAuthentication(String provider, String individualId) {
		// Only the first provider whose type or name equals the argument sets these flags. An
		// unknown or null provider leaves both false, which selects the OAuth list.
		boolean usingPassword = false;
		boolean usingIdentifier = false;
		for (Provider aProvider : CoreApp.getInstance().getProviders().getProviders())
		{
			if (!aProvider.getProviderType().equals(provider) && !aProvider.getName().equals(provider))
				continue;
			if (aProvider.getAuthentication() == Provider.AuthenticationEnum.USERNAMEPASSWORD)
				usingPassword = true;
			else if (aProvider.getAuthentication() == Provider.AuthenticationEnum.IDENTIFIER)
				usingIdentifier = true;
			// Only the first provider with a matching type or name is considered. An unknown one
			// leaves both flags false, which leads to the OAuth list.
			break;
		}

		List<String> oauthList = new ArrayList<String>();
		// The OAuth list is built in this order: entries for this provider's existing
		// authentication, entries from each compatible provider's authentication, "grant new",
		// then "reauthorize all" and the GoogleGrantNew variants, each only when the provider
		// flags it.
		if (!usingPassword && !usingIdentifier) {
			ProviderAuthenticationItem myAuth = ModelAdapter.getByProviderType(auth, id, provider);
			if (myAuth != null)
				addAuthenticationFor(myAuth, oauthList);

			Provider properties = ModelAdapter.getProviderPropertiesForName(CoreApp.getInstance().getProviders(), provider);
			if (properties != null && properties.getCompatibleAuthentication() != null)
				for (String compatibleProvider : properties.getCompatibleAuthentication())
				{
					ProviderAuthenticationItem compatibleAuth = ModelAdapter.getByProviderType(auth, id, compatibleProvider);
					if (compatibleAuth != null)
						addAuthenticationFor(compatibleAuth, oauthList);
				}

			oauthList.add(translator.translate(Translation.GrantNew));
			// The Boolean flags may be null, so each is checked for null before being compared
			// with true.
			if (properties != null && properties.getReauthenticateAll() != null && properties.getReauthenticateAll() == true)
				oauthList.add(translator.translate(Translation.ReauthAll));
			if (properties != null && properties.getGoogleServices() != null && properties.getGoogleServices() == true)
			{
				oauthList.add(translator.translate(Translation.GoogleGrantNew));
				if (properties != null && properties.getReauthenticateAll() != null && properties.getReauthenticateAll() == true)
					oauthList.add(translator.translate(Translation.GoogleReauthAll));
			}
		}

		setAuthentication(usingPassword, usingIdentifier, individualId, oauthList);
    }

	public DataToSave prepareApply() throws IOException
	{
		DataToSave ans = new DataToSave();

		// The stored task is fetched again so any fields this form does not show are kept. A new
		// object is built only for a new task or a changed type, and it keeps the existing id.
		DestinationTask currentTask = id != null ? api.getDestination(id) : null;
		DestinationTaskType newType = getDestinationType();
		if (currentTask == null || newType != DestinationTaskTypeHelper.convert(currentTask))
		{
			switch (newType) {
			case sync: currentTask = new SyncDestination(); break;
			case refresh: currentTask = new RefreshDestination(); break;
			case email: currentTask = new EmailDestination(); break;
			case shoe: currentTask = new ShoeDestination(); break;
			case social: {
                currentTask = new SocialDestination();
                SocialDestination social = (SocialDestination) currentTask;
                // A new social task starts with all eight data kinds on and the Twitter label as
                // its network. UpdateSocialTasks and setNetwork below then overwrite these from
                // the switches and the spinner.
                social.setActivity(true);
                social.setWeight(true);
                social.setBloodPressure(true);
                social.setGlucose(true);
                social.setNutrition(true);
                social.setOxygen(true);
                social.setSleep(true);
                social.setTemperature(true);
                social.setNetwork(translator.translate(Translation.Twitter));
                break;
            }
			case alert: currentTask = new AlertDestination(); break;
			default: throw new IOException("Unknown type " + newType);
			}
			if (id != null)
				currentTask.setId(id);
		}
		ans.DestinationTask = currentTask;
		
		// Name and enabled state are shared by all types and are read before the per-type fields.
		currentTask.setEnabled(isEnabled());
		currentTask.setName(getName());

		Provider providerData = null;
		String providerKey = null;
		if (currentTask instanceof SyncDestination) {
			SyncDestination task = (SyncDestination) currentTask;

			task.setTaskType(TaskTypeHelper.convert(this, getSelectedTaskType()).getValue());
			// The spinner holds display names, so the matching Provider is looked up to store its
			// type. If none matches, the error is logged, the task keeps its previous provider
			// type, and apply skips authentication.
			providerKey = getSelectedProvider();
			// Find the provider whose name matches the selection
			for (Provider provider : CoreApp.getInstance().getProviders().getProviders())
			{
				if (provider.getName().equals(providerKey))
				{
					providerData = provider;
					break;
				}
			}
			if (providerData != null)
				task.setProviderType(providerData.getProviderType());
			else
				log.error("Unable to find " + providerKey);
		} else if (currentTask instanceof RefreshDestination) {
			// Refresh destinations have no extra settings
		} else if (currentTask instanceof EmailDestination) {
			EmailDestination task = (EmailDestination) currentTask;

			// The selected label is upper-cased to form the enum value, for example "Day" becomes
			// "DAY". This works only while the translated labels upper-case to the enum values.
			task.setGranularity(EmailDestination.GranularityEnum.fromValue(getGranularity().toUpperCase()));
			String fileFormat = getFileFormat();
			if (fileFormat != null) {
				// The translated "None" entry clears the format. With no selection at all, the
				// task keeps whatever format it had.
				if (translator.translate(Translation.None).equals(fileFormat))
					task.setFileFormat(null);
				else
					task.setFileFormat(EmailDestination.FileFormatEnum.fromValue(fileFormat));
			}
			task.setRemoveDuplicates(getRemoveDuplicates());
			task.setMessage(getMessage());
			task.setOtherEmail(getOtherEmail());
		} else if (currentTask instanceof SocialDestination) {
			SocialDestination task = (SocialDestination) currentTask;

			task.setGranularity(SocialDestination.GranularityEnum.fromValue(getGranularity().toUpperCase()));
			task.setRemoveDuplicates(getRemoveDuplicates());
			task.setNetwork(getSocialNetwork());
			UpdateSocialTasks(task);
			// For social tasks, the network name serves as the provider key. The provider found
			// for it decides how apply authenticates.
			providerKey = task.getNetwork();

			for (Provider provider : CoreApp.getInstance().getProviders().getProviders())
				if (provider.getName().equals(providerKey))
				{
					providerData = provider;
					break;
				}
		} else if (currentTask instanceof ShoeDestination) {
			ShoeDestination task = (ShoeDestination) currentTask;

			// The purchase date is stored as epoch milliseconds.
			task.setShoes(getShoesBought().getTime());
			task.setUseHoursInstead(useHoursInstead());
			task.setMiles(getMilesPerShoe());
			task.setRenotify(getReNotifyMiles());

			// Reverses the display conversion in initialize, so the server always receives miles
			// for distance-based limits.
			if (!task.getUseHoursInstead() && UserPreferences.getDistanceMetric()) {
				task.setMiles(DistanceConverter.convertKilometersToMiles(task.getMiles()));
				task.setRenotify(DistanceConverter.convertKilometersToMiles(task.getRenotify()));
			}
		} else if (currentTask instanceof AlertDestination) {
			AlertDestination task = (AlertDestination) currentTask;

			task.setAlarmType(AlertDestination.AlarmTypeEnum.fromValue(getAlertType()));
			task.setAlarmArgument(getAlertArgument());
			task.setReducer(getAlertReducer());
			task.setComparison(getAlertComparison());
			task.setCompareTo(getAlertCompareTo());
			task.setTaskType(getAlertTaskType());
			task.setField(getAlertDataField());
			task.setOtherEmail(getAlertOtherEmail());
			task.setMessage(getAlertMessage());
		} else {
			log.error("Unknown destination task type: " + currentTask.getType());
			throw new IOException("Unknown destination task type: " + currentTask.getType());
		}

		// Credentials and the OAuth choice are collected for every type. apply uses them only when
		// a provider was resolved.
		ans.Password = getPassword();
		ans.Username = getUsername();
		ans.OAuth = getOAuthValue();
		ans.ProviderProperties = providerData;
		ans.Provider = providerKey;
		// Maps the hour spinner back to -1 (default), -2 (every hour) or 0 to 23.
		ans.DestinationTask.setLocalHour(getHour());
		
		return ans;
	}

	/**
	 * @return true if it is entering oauth mode and should return later on
	 */
	public boolean apply(DataToSave data) throws IOException
	{
		// A new task is created first, and its returned id is stored in id. Later saves then
		// update it, and the reuse lookups below search by that id.
		if (id == null)
		{
			data.DestinationTask.setId(api.createDestination(data.DestinationTask));
			id = data.DestinationTask.getId();
		}
		else
			api.updateDestination(data.DestinationTask);

		boolean isOauth = false;
		// Refresh tasks, and types without a resolved provider such as email, shoe or alert, save
		// no credentials.
		if (!(data.DestinationTask instanceof RefreshDestination) && data.ProviderProperties != null) {
			if (data.ProviderProperties.getAuthentication() == Provider.AuthenticationEnum.USERNAMEPASSWORD) {
				String password1 = data.Password;
				// An empty password, or an empty identifier below, leaves the stored credentials
				// unchanged.
				if (!password1.isEmpty())
					api.setAuthentication(data.DestinationTask, data.Username, password1);
			}
			else if (data.ProviderProperties.getAuthentication() == Provider.AuthenticationEnum.IDENTIFIER) {
				if (!data.Username.isEmpty())
					api.setAuthentication(data.DestinationTask, data.Username);
			}
			else if (data.ProviderProperties.getAuthentication() == Provider.AuthenticationEnum.OAUTH) {
				// "Don't change" skips authentication. Each of the four grant choices starts an
				// OAuth redirect, and the two boolean arguments follow the Google and
				// reauthorize-all variants of the chosen entry.
				if (!data.OAuth.equals(translator.translate(Translation.DontChange))) {
					if (data.OAuth.equals(translator.translate(Translation.GrantNew))) {
						handleOAuthRedirection(api.setOAuthAuthentication(data.DestinationTask, "fitnesssyncerfinishauth://", false, false));
						isOauth = true;
					} else if (data.OAuth.equals(translator.translate(Translation.ReauthAll))) {
						handleOAuthRedirection(api.setOAuthAuthentication(data.DestinationTask, "fitnesssyncerfinishauth://", false, true));
						isOauth = true;
					} else if (data.OAuth.equals(translator.translate(Translation.GoogleGrantNew))) {
						handleOAuthRedirection(api.setOAuthAuthentication(data.DestinationTask, "fitnesssyncerfinishauth://", true, false));
						isOauth = true;
					} else if (data.OAuth.equals(translator.translate(Translation.GoogleReauthAll))) {
						handleOAuthRedirection(api.setOAuthAuthentication(data.DestinationTask, "fitnesssyncerfinishauth://", true, true));
						isOauth = true;
					}
					else {
						// Re-use existing authorization
						ProviderAuthenticationItem currentProvider = ModelAdapter.getByProviderType(auth, id, data.Provider);
						if (currentProvider == null)
							throw new IOException("Could not handle oauth of " + data.OAuth);
						ProviderAuthenticationKey found = findReauthKey(translator, data, currentProvider);
						if (found == null) {
							Provider providerProperties = ModelAdapter.getProviderPropertiesForName(CoreApp.getInstance().getProviders(), data.Provider);
							if (providerProperties != null)
								for (String otherProvider : providerProperties.getCompatibleAuthentication())
								{
									ProviderAuthenticationItem otherAuth = ModelAdapter.getByProviderType(auth, id, otherProvider);
									if (otherAuth != null && (found = findReauthKey(translator, data, otherAuth)) != null)
										break;
								}
						}
						if (found == null)
							throw new IOException("Could not find oauth of " + data.OAuth);
						api.setReuseAuthentication(data.DestinationTask, found.getId());
					}
				}
			}
			else
				throw new IOException("Unsupported authentication scheme: " + data.ProviderProperties.getAuthentication());
		}
		return isOauth;
	}
	
	/**
	 * Returns the first key whose label equals the translated "Reuse" text, a space and the key
	 * name, or null when none matches.
	 */
	private static ProviderAuthenticationKey findReauthKey(Translator translator, DataToSave data, ProviderAuthenticationItem from)
	{
		for (ProviderAuthenticationKey keys : from.getKeys())
			if (data.OAuth.equals(translator.translate(Translation.Reuse) + " " + keys.getName()))
				return keys;
		return null;
	}

	////////////////////////////////////////////////////////////////////////////////
	// Below here are all formy methods
	////////////////////////////////////////////////////////////////////////////////

	protected void setDestinationTypes(final DestinationTaskType type, final List<String> list) {
		// Like the other setters below, this one posts to the UI thread because initialize calls
		// it from the loader thread. Posts run in call order, so this adapter is in place before
		// setDestinationType and setRemoveDuplicates read the spinner.
		runOnUiThread(new Runnable() { @Override public void run()
    	{
			Spinner spinner = (Spinner) findViewById(R.id.destinationTaskType);
			ArrayAdapter<String> adapter1 = new FontAdjustingArrayAdapter(DestinationEditor.this, list);
			spinner.setAdapter(adapter1);
			// Selecting the position fires the type listener, which shows this type's panels
			// through setDestinationType.
			spinner.setSelection(adapter1.getPosition(DestinationTaskTypeHelper.convert(translator, type)));
    	} } );
	}
	
	protected void setDestinationType(final DestinationTaskType type) {
		runOnUiThread(new Runnable() { @Override public void run()
    	{
			// Each panel is visible only for its own types. Sync shows the task and credential
			// rows, social also shows credentials, email and social share the summary and
			// granularity rows, and shoe and alert each have their own panels.
			findViewById(R.id.destinationTask).setVisibility(type == DestinationTaskType.sync ? View.VISIBLE : View.GONE);
			findViewById(R.id.destinationTaskSpace).setVisibility(type == DestinationTaskType.sync ? View.VISIBLE : View.GONE);
			findViewById(R.id.pwWraper).setVisibility(type == DestinationTaskType.sync || type == DestinationTaskType.social ? View.VISIBLE : View.GONE);
			findViewById(R.id.pwWraperSpace).setVisibility(type == DestinationTaskType.sync || type == DestinationTaskType.social ? View.VISIBLE : View.GONE);
			findViewById(R.id.summaryView).setVisibility(type == DestinationTaskType.email || type == DestinationTaskType.social ? View.VISIBLE : View.GONE);
			findViewById(R.id.summaryViewSpace).setVisibility(type == DestinationTaskType.email || type == DestinationTaskType.social ? View.VISIBLE : View.GONE);
			findViewById(R.id.shoeRenew).setVisibility(type == DestinationTaskType.shoe ? View.VISIBLE : View.GONE);
			findViewById(R.id.shoeRenewSpace).setVisibility(type == DestinationTaskType.shoe ? View.VISIBLE : View.GONE);
			
			findViewById(R.id.alertView).setVisibility(type == DestinationTaskType.alert ? View.VISIBLE : View.GONE);
			findViewById(R.id.alertViewSpace).setVisibility(type == DestinationTaskType.alert ? View.VISIBLE : View.GONE);
			findViewById(R.id.alertView2).setVisibility(type == DestinationTaskType.alert ? View.VISIBLE : View.GONE);
			findViewById(R.id.alertView2Space).setVisibility(type == DestinationTaskType.alert ? View.VISIBLE : View.GONE);
			findViewById(R.id.alertView3).setVisibility(type == DestinationTaskType.alert ? View.VISIBLE : View.GONE);
			// Only the spacer after the third alert view also depends on pro status.
			findViewById(R.id.alertView3Space).setVisibility(type == DestinationTaskType.alert && CoreApp.getInstance().getPreferences().getPro() ? View.VISIBLE : View.GONE);
			
			// The email file format, extra address and message fields appear only for pro users
			// with email destinations.
			findViewById(R.id.fileFormatLabel).setVisibility(type == DestinationTaskType.email && CoreApp.getInstance().getPreferences().getPro() ? View.VISIBLE : View.GONE);
			findViewById(R.id.fileFormat).setVisibility(type == DestinationTaskType.email && CoreApp.getInstance().getPreferences().getPro() ? View.VISIBLE : View.GONE);
			findViewById(R.id.otherEmailLabel).setVisibility(type == DestinationTaskType.email && CoreApp.getInstance().getPreferences().getPro() ? View.VISIBLE : View.GONE);
			findViewById(R.id.otherEmail).setVisibility(type == DestinationTaskType.email && CoreApp.getInstance().getPreferences().getPro() ? View.VISIBLE : View.GONE);
			findViewById(R.id.messageLabel).setVisibility(type == DestinationTaskType.email && CoreApp.getInstance().getPreferences().getPro() ? View.VISIBLE : View.GONE);
			findViewById(R.id.message).setVisibility(type == DestinationTaskType.email && CoreApp.getInstance().getPreferences().getPro() ? View.VISIBLE : View.GONE);
			
			findViewById(R.id.granularityLabel).setVisibility(type == DestinationTaskType.email || type == DestinationTaskType.social ? View.VISIBLE : View.GONE);
			findViewById(R.id.granularity).setVisibility(type == DestinationTaskType.email || type == DestinationTaskType.social ? View.VISIBLE : View.GONE);

			findViewById(R.id.socialNetworkLabel).setVisibility(type == DestinationTaskType.social ? View.VISIBLE : View.GONE);
			findViewById(R.id.socialNetwork).setVisibility(type == DestinationTaskType.social ? View.VISIBLE : View.GONE);
			findViewById(R.id.activity).setVisibility(type == DestinationTaskType.social ? View.VISIBLE : View.GONE);
			findViewById(R.id.weight).setVisibility(type == DestinationTaskType.social ? View.VISIBLE : View.GONE);
			findViewById(R.id.bloodPressure).setVisibility(type == DestinationTaskType.social ? View.VISIBLE : View.GONE);
			findViewById(R.id.glucose).setVisibility(type == DestinationTaskType.social ? View.VISIBLE : View.GONE);
			findViewById(R.id.nutrition).setVisibility(type == DestinationTaskType.social ? View.VISIBLE : View.GONE);
			findViewById(R.id.oxygen).setVisibility(type == DestinationTaskType.social ? View.VISIBLE : View.GONE);
			findViewById(R.id.sleep).setVisibility(type == DestinationTaskType.social ? View.VISIBLE : View.GONE);
			findViewById(R.id.temperature).setVisibility(type == DestinationTaskType.social ? View.VISIBLE : View.GONE);

			Spinner spinner = (Spinner) findViewById(R.id.destinationTaskType);
			// Re-selects the type in the spinner. A spinner does not refire its listener for the
			// position already selected, so this does not loop back through setType.
			spinner.setSelection(((ArrayAdapter)spinner.getAdapter()).getPosition(DestinationTaskTypeHelper.convert(translator, type)));
    	} } );
	}
	
	protected String getSelectedDestinationType() {
		Spinner spinner = (Spinner) findViewById(R.id.destinationTaskType);
		return spinner.getSelectedItem().toString();
	}

	public void setHours(final int myHour, final String[] inHours) {
		runOnUiThread(new Runnable() { @Override public void run()
    	{
			Spinner spinner = (Spinner) findViewById(R.id.syncTime);
			spinner.setAdapter(new FontAdjustingArrayAdapter(DestinationEditor.this, inHours));
			// -1 maps to index 0, -2 to index 1, and hour h to index h+2. For example, 14 selects
			// index 16.
			spinner.setSelection(myHour == -1 ? 0 : myHour == -2 ? 1 : myHour+2);
    	} } );
	}

	public int getHourIndex() {
		Spinner spinner = (Spinner) findViewById(R.id.syncTime);
		return spinner.getSelectedItemPosition();
	}
	
	protected void setGranularity(final String theText, final List<String> granularity) {
		runOnUiThread(new Runnable() { @Override public void run()
    	{
			Spinner spinner = (Spinner) findViewById(R.id.granularity);
			ArrayAdapter<String> adapter1 = new FontAdjustingArrayAdapter(DestinationEditor.this, granularity);
			spinner.setAdapter(adapter1);
			spinner.setSelection(adapter1.getPosition(theText));
    	} } );
	}
	
	protected String getGranularity() {
		Spinner spinner = (Spinner) findViewById(R.id.granularity);
		return spinner.getSelectedItem().toString();
	}
	
	protected boolean getRemoveDuplicates() {
			// Social and other types use separate switches. The type selected when this runs
			// decides which switch is read or, in setRemoveDuplicates, set.
			return ((Switch)findViewById(getDestinationType() == DestinationTaskType.social ? R.id.dedupe_social : R.id.dedupe)).isChecked();
	}

	protected void setRemoveDuplicates(final boolean value) {
		runOnUiThread(new Runnable() { @Override public void run()
    	{
			((Switch)findViewById(getDestinationType() == DestinationTaskType.social ? R.id.dedupe_social : R.id.dedupe)).setChecked(value);
		} } );
	}
	
	protected void setFileFormat(final String theText, final List<String> fileFormat) {
		runOnUiThread(new Runnable() { @Override public void run()
    	{
			// A null format selects the "none" string resource. If that text is not in the list,
			// getPosition returns -1.
			String intheText = theText == null ? getString(R.string.format_none) : theText;
			Spinner spinner = (Spinner) findViewById(R.id.fileFormat);
			ArrayAdapter<String> adapter1 = new FontAdjustingArrayAdapter(DestinationEditor.this, fileFormat);
			spinner.setAdapter(adapter1);
			spinner.setSelection(adapter1.getPosition(intheText));
    	} } );
	}
	
	protected String getFileFormat() {
		// Returns null when the spinner is missing or has no selection. prepareApply then leaves
		// the format unchanged.
		final AtomicReference<String> t = new AtomicReference<String>();
			Spinner spinner = (Spinner) findViewById(R.id.fileFormat);
			if (spinner != null && spinner.getSelectedItem() != null)
				t.set(spinner.getSelectedItem().toString());
		return t.get();
	}

	protected void setMessage(final String value) {
		runOnUiThread(new Runnable() { @Override public void run()
    	{
			((EditText)findViewById(R.id.message)).setText(value);
		} } );
	}
	
	protected String getMessage() {
		EditText edit = (EditText)findViewById(R.id.message);
		return edit.getText().toString();
	}
	
	protected void setOtherEmail(final String theText) {
		runOnUiThread(new Runnable() { @Override public void run()
    	{
			((EditText)findViewById(R.id.otherEmail)).setText(theText);
		} } );
	}
	
	protected String getOtherEmail() {
		EditText theText = (EditText) findViewById(R.id.otherEmail);
		return theText.getText().toString();
	}
	
	protected void setSocialNetwork(final String inNetwork, final List<String> inList) {
		runOnUiThread(new Runnable() { @Override public void run()
    	{
			Spinner spinner = (Spinner) findViewById(R.id.socialNetwork);
			ArrayAdapter<String> adapter1 = new FontAdjustingArrayAdapter(DestinationEditor.this, inList);
			spinner.setAdapter(adapter1);
			spinner.setSelection(adapter1.getPosition(inNetwork));
    	} } );
	}
	
	protected String getSocialNetwork() {
		final AtomicReference<String> t = new AtomicReference<String>();
		Spinner spinner = (Spinner) findViewById(R.id.socialNetwork);
		if (spinner != null && spinner.getSelectedItem() != null)
			t.set(spinner.getSelectedItem().toString());
		return t.get();
	}

	protected void setSocialTasks(final SocialDestination inTask) {
		runOnUiThread(new Runnable() { @Override public void run()
    	{
			((Switch)findViewById(R.id.activity)).setChecked(inTask.getActivity());
			((Switch)findViewById(R.id.weight)).setChecked(inTask.getWeight());
			((Switch)findViewById(R.id.bloodPressure)).setChecked(inTask.getBloodPressure());
			((Switch)findViewById(R.id.glucose)).setChecked(inTask.getGlucose());
			((Switch)findViewById(R.id.nutrition)).setChecked(inTask.getNutrition());
			((Switch)findViewById(R.id.oxygen)).setChecked(inTask.getOxygen());
			((Switch)findViewById(R.id.sleep)).setChecked(inTask.getSleep());
			((Switch)findViewById(R.id.temperature)).setChecked(inTask.getTemperature());
    	} } );
	}
	
	protected void UpdateSocialTasks(SocialDestination outTask) {
        outTask.setActivity(((Switch)findViewById(R.id.activity)).isChecked());
        outTask.setWeight(((Switch)findViewById(R.id.weight)).isChecked());
        outTask.setBloodPressure(((Switch)findViewById(R.id.bloodPressure)).isChecked());
        outTask.setGlucose(((Switch)findViewById(R.id.glucose)).isChecked());
        outTask.setNutrition(((Switch)findViewById(R.id.nutrition)).isChecked());
        outTask.setOxygen(((Switch)findViewById(R.id.oxygen)).isChecked());
        outTask.setSleep(((Switch)findViewById(R.id.sleep)).isChecked());
        outTask.setTemperature(((Switch)findViewById(R.id.temperature)).isChecked());
	}
	
	protected void setShoesBought(final long date) {
		runOnUiThread(new Runnable() { @Override public void run()
    	{
			// The stored date is in epoch milliseconds.
			UIHelpers.setDateInDatePicker((DatePicker) findViewById(R.id.boughtAt), date);
    	} } );
	}
	
	protected Date getShoesBought() {
		DatePicker datePicker = (DatePicker) findViewById(R.id.boughtAt);
		return UIHelpers.getDateFromDatePicker(datePicker);
	}
	
	protected void setUseHoursInstead(final boolean hours) {
		runOnUiThread(new Runnable() { @Override public void run()
    	{
			Spinner spinner = (Spinner) findViewById(R.id.trackBy);
			// The unit spinner is rebuilt on every call with the distance and hours options, and
			// the unit labels are updated to match.
			List<String> trackBy = Arrays.asList(getString(R.string.trackby_distance), getString(R.string.trackby_hours));
			ArrayAdapter<String> adapter1 = new FontAdjustingArrayAdapter(DestinationEditor.this, trackBy);
			spinner.setAdapter(adapter1);
			spinner.setSelection(adapter1.getPosition(hours ? getString(R.string.trackby_hours) : getString(R.string.trackby_distance)));
			adjustHoursText(hours);
			
    	} } );
	}

	/** @param hours - true if the units are hours, false if the units are miles */
	private void adjustHoursText(boolean hours) {
		// The units appear in both labels: hours, kilometres when the user prefers metric, or
		// miles otherwise.
		String units = getString(hours ? R.string.trackby_hours : (CoreApp.getInstance().getPreferences().getDistanceMetric() ? R.string.trackby_km : R.string.trackby_miles));
    	((TextView)(findViewById(R.id.shoelifetimeLabel))).setText(getString(R.string.shoelifetime, units));
    	((TextView)(findViewById(R.id.renotifyLabel))).setText(getString(R.string.renotify_at, units));
	}

	protected boolean useHoursInstead() {
		Spinner spinner = (Spinner) findViewById(R.id.trackBy);
		return spinner.getItemAtPosition(spinner.getSelectedItemPosition()).toString().equals(getString(R.string.trackby_hours));
	}

	protected void setMilesPerShoe(final double value) {
		runOnUiThread(new Runnable() { @Override public void run()
    	{
			((EditText)findViewById(R.id.shoelifetime)).setText(String.valueOf(value));
		} } );
	}
	
	protected double getMilesPerShoe() {
		EditText edit = (EditText)findViewById(R.id.shoelifetime);
		// Throws NumberFormatException on empty or non-numeric text. The save thread catches it
		// and shows an alert.
		return Double.parseDouble(edit.getText().toString());
	}
	
	protected void setReNotifyMiles(final double value) {
		runOnUiThread(new Runnable() { @Override public void run()
    	{
			((EditText)findViewById(R.id.renotify)).setText(String.valueOf(value));
		} } );
	}
	
	protected double getReNotifyMiles() {
		EditText edit = (EditText)findViewById(R.id.renotify);
		return Double.parseDouble(edit.getText().toString());
	}

	/**
	 * Maps the stored keys "hoursago", "daysago" and "date" to the three spinner labels. For the
	 * date key the argument is epoch milliseconds shown in the date picker; for the others it is a
	 * count shown as text.
	 */
	protected void setAlertType(final String type, final long argument) {
		runOnUiThread(new Runnable() { @Override public void run()
    	{
			final Spinner spinner = (Spinner) findViewById(R.id.alertType);
			List<String> alertTypes = Arrays.asList(getString(R.string.alert_type_hoursago), getString(R.string.alert_type_daysago), getString(R.string.alert_type_since));
			ArrayAdapter<String> adapter1 = new FontAdjustingArrayAdapter(DestinationEditor.this, alertTypes);
			spinner.setAdapter(adapter1);
			
			// An unknown type is logged and falls back to the first label, but the range and date
			// views are left as they were.
			String use = alertTypes.get(0);
			final EditText text = (EditText) findViewById(R.id.alertRange);
			DatePicker date = (DatePicker) findViewById(R.id.alertDate);
			if (type.equals("hoursago")) {
				use = alertTypes.get(0);
				text.setVisibility(View.VISIBLE);
				date.setVisibility(View.GONE);
				text.setText(String.valueOf(argument));
			} else if (type.equals("daysago")) {
				use = alertTypes.get(1);
				text.setVisibility(View.VISIBLE);
				date.setVisibility(View.GONE);
				text.setText(String.valueOf(argument));
			} else if (type.equals("date")) {
				use = alertTypes.get(2);
				text.setVisibility(View.GONE);
				date.setVisibility(View.VISIBLE);
				UIHelpers.setDateInDatePicker(date, argument);
			} else
				log.error("Unknown Alert Type: " + type);
			
			int pos = adapter1.getPosition(use);
			// Positions 0 and 1 use the numeric range field and position 2 uses the date picker.
			// The listener is attached before the selection so the initial pick runs through it.
			spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long arg3) {
					if (spinner.getSelectedItemPosition() == 0 || spinner.getSelectedItemPosition() == 1) {
						text.setVisibility(View.VISIBLE);
						findViewById(R.id.alertDate).setVisibility(View.GONE);
					} else {
						text.setVisibility(View.GONE);
						findViewById(R.id.alertDate).setVisibility(View.VISIBLE);
					}
				}
	
				@Override
				public void onNothingSelected(AdapterView<?> arg0) { }
			});

			spinner.setSelection(pos);
    	} } );
	}

	protected String getAlertType() {
		final AtomicReference<String> t = new AtomicReference<String>();
		Spinner spinner = (Spinner) findViewById(R.id.alertType);
		t.set(spinner.getItemAtPosition(spinner.getSelectedItemPosition()).toString());
		// Maps a label back to its key. An unrecognized label is returned unchanged.
		if (t.get().equals(getString(R.string.alert_type_hoursago)))
			return "hoursago";
		else if (t.get().equals(getString(R.string.alert_type_daysago)))
			return "daysago";
		else if (t.get().equals(getString(R.string.alert_type_since)))
			return "date";
		else
			return t.get();
	}

	protected long getAlertArgument() {
		String alertType = getAlertType();
		
		final AtomicReference<String> t = new AtomicReference<String>();
		// For "date" the argument is the picker's epoch milliseconds. Otherwise it is the typed
		// count, and Long.parseLong throws on empty text, which the save thread reports.
		if (alertType.equals("date"))
			t.set(String.valueOf(UIHelpers.getDateFromDatePicker((DatePicker) findViewById(R.id.alertDate)).getTime()));
		else {
			EditText edit = (EditText)findViewById(R.id.alertRange);
			t.set(edit.getText().toString());
		}

		return Long.parseLong(t.get());
	}

	protected void setAlertReducer(final String reducer) {
		runOnUiThread(new Runnable() { @Override public void run()
    	{
	    	final Spinner spinner = (Spinner) findViewById(R.id.reducer);
			try {
				DescriptionResults reducers = CoreApp.getInstance().getReducersDescriptionList();
				List<String> reducersList = ModelAdapter.getListOfDescriptions(reducers);
				ArrayAdapter<String> adapter1 = new FontAdjustingArrayAdapter(DestinationEditor.this, reducersList);
				spinner.setAdapter(adapter1);
				
				// The reducer may arrive as a label or as a key such as "sum". The code tries it
				// as a label first, then maps the key to its description, and finally falls back
				// to the first entry.
				int pos = adapter1.getPosition(reducer);
				if (pos == -1)
					pos = adapter1.getPosition(ModelAdapter.getDescriptionForKey(reducers, reducer));
				spinner.setSelection(pos == -1 ? adapter1.getPosition(reducersList.get(0)) : pos);
			} catch (IOException e) {
				log.error("Got IO Exception?", e);
			}
		} } );
	}

	protected String getAlertReducer() {
		final AtomicReference<String> t = new AtomicReference<String>();
		try {
			Spinner spinner = (Spinner) findViewById(R.id.reducer);
			t.set(spinner.getItemAtPosition(spinner.getSelectedItemPosition()).toString());
			// The selected description is turned back into its key before saving. If the list
			// cannot be loaded, the error is logged and the raw label is returned.
			t.set(ModelAdapter.getKeyForDescription(CoreApp.getInstance().getReducersDescriptionList(), t.get()));
		} catch (IOException e) {
			log.error("Got IO Exception?", e);
		}
		return t.get();
	}

	protected void setAlertComparison(final String comparison, final double compareTo) {
		runOnUiThread(new Runnable() { @Override public void run()
    	{
	    	final Spinner spinner = (Spinner) findViewById(R.id.comparison);
			try {
				DescriptionResults comparisons = CoreApp.getInstance().getComparisonsDescriptionList();
				List<String> comparisonsList = ModelAdapter.getListOfDescriptions(comparisons);
				ArrayAdapter<String> adapter1 = new FontAdjustingArrayAdapter(DestinationEditor.this, comparisonsList);
				spinner.setAdapter(adapter1);
				
				// Same resolution as the reducer: label, then key such as "LESS_THAN" mapped to
				// its description, then the first entry. The compare-to value is written only if
				// the list loaded.
				int pos = adapter1.getPosition(comparison);
				if (pos == -1)
					pos = adapter1.getPosition(ModelAdapter.getDescriptionForKey(comparisons, comparison));
				spinner.setSelection(pos == -1 ? adapter1.getPosition(comparisonsList.get(0)) : pos);
				
				EditText text = (EditText) findViewById(R.id.compareTo);
				text.setText(String.valueOf(compareTo));
			} catch (IOException e) {
				log.error("Got IO Exception?", e);
			}
		} } );
	}

	protected String getAlertComparison() {
		final AtomicReference<String> t = new AtomicReference<String>();
		try {
			Spinner spinner = (Spinner) findViewById(R.id.comparison);
			t.set(spinner.getItemAtPosition(spinner.getSelectedItemPosition()).toString());
			t.set(ModelAdapter.getKeyForDescription(CoreApp.getInstance().getComparisonsDescriptionList(), t.get()));
		} catch (IOException e) {
			log.error("Got IO Exception?", e);
		}
		return t.get();
	}

	protected double getAlertCompareTo() {
		EditText edit = (EditText)findViewById(R.id.compareTo);
		return Double.parseDouble(edit.getText().toString());
	}

	protected void setAlertTaskType(final String taskType) {
		runOnUiThread(new Runnable() { @Override public void run()
    	{
	    	final Spinner spinner = (Spinner) findViewById(R.id.alertTaskType);
			ArrayAdapter<String> adapter1 = new FontAdjustingArrayAdapter(DestinationEditor.this, getTaskTypes());
			spinner.setAdapter(adapter1);
			// A key such as "Activity" is converted to a TaskType and then to its friendly name
			// for selection.
			spinner.setSelection(adapter1.getPosition(TaskTypeHelper.getFriendlyName(DestinationEditor.this, TaskTypeHelper.convert(DestinationEditor.this, taskType))));
			// Rebuilds the data field list for the newly selected task type, keeping the current
			// field if it is still offered. The listener repeats this on every later change of
			// task type.
			setAlertDataField(getAlertDataField());
			spinner.setOnItemSelectedListener(new OnItemSelectedListener() { @Override public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				setAlertDataField(getAlertDataField());
			  } @Override public void onNothingSelected(AdapterView<?> arg0) { } } );
		} } );
	}

	protected String getAlertTaskType() {
    	Spinner spinner = (Spinner) findViewById(R.id.alertTaskType);
		return TaskTypeHelper.convert(this, spinner.getItemAtPosition(spinner.getSelectedItemPosition()).toString()).getValue();
	}

	protected void setAlertDataField(final String field) {
		runOnUiThread(new Runnable() { @Override public void run()
    	{
	    	final Spinner spinner = (Spinner) findViewById(R.id.dataField);
			try {
				// Fields are filtered for the user's unit preference and then for the alert's task
				// type.
				DescriptionResults fields = ModelAdapter.filterForMetric(CoreApp.getInstance().getDataFieldsDescriptionList(), CoreApp.getInstance().getPreferences());
				fields = ModelAdapter.filterForTaskType(fields, TaskType.fromValue(getAlertTaskType()));
				List<String> results = ModelAdapter.getListOfDescriptions(fields);
				ArrayAdapter<String> adapter1 = new FontAdjustingArrayAdapter(DestinationEditor.this, results);
				spinner.setAdapter(adapter1);
				
				// Resolution order: the field as a label, then as a key mapped to its description,
				// then the first entry. When the filtered list is empty, nothing is selected.
				int fPos = field == null ? -1 : adapter1.getPosition(field);
				if (fPos == -1)
					fPos = adapter1.getPosition(ModelAdapter.getDescriptionForKey(fields, field));
				if (fPos == -1 && !results.isEmpty())
					fPos = adapter1.getPosition(results.get(0));
				if (fPos != -1)
					spinner.setSelection(fPos);
			} catch (IOException e) {
				log.error("Got IO Exception?", e);
			}
		} } );
	}

	protected String getAlertDataField() {
		final AtomicReference<String> t = new AtomicReference<String>();
    	Spinner spinner = (Spinner) findViewById(R.id.dataField);
    	// An empty list has no selection (-1), which saves a null field.
    	if (spinner.getSelectedItemPosition() == -1) {
    		t.set(null);
    	} else {
			Object item = spinner.getItemAtPosition(spinner.getSelectedItemPosition());
			if (item != null) {
				try {
					// The key is looked up in the full list of data fields rather than in the
					// filtered one used to fill the spinner.
					t.set(ModelAdapter.getKeyForDescription(CoreApp.getInstance().getDataFieldsDescriptionList(), String.valueOf(item)));
				} catch (IOException e) {
					log.error("Got IO Exception?", e);
				}
			}
    	}
		return t.get();
	}

	protected void setAlertOtherEmail(final String email) {
		runOnUiThread(new Runnable() { @Override public void run()
    	{
	    	((EditText)findViewById(R.id.alertOtherEmail)).setText(email);
		} } );
	}

	protected String getAlertOtherEmail() {
		return ((EditText)findViewById(R.id.alertOtherEmail)).getText().toString();
	}

	protected void setAlertMessage(final String message) {
		runOnUiThread(new Runnable() { @Override public void run()
    	{
	    	((EditText)findViewById(R.id.alertMessage)).setText(message);
		} } );
	}

	protected String getAlertMessage() {
		return ((EditText)findViewById(R.id.alertMessage)).getText().toString();
	}
}
