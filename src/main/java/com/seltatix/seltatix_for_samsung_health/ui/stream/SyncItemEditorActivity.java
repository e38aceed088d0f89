/*
 * Lets the user edit the comment, tags and type-specific fields of one synced item, identified by
 * the taskId and id intent extras. onCreate fetches the item, the activity descriptions (only for
 * Activity items) and the known tags on a background thread. It then fills the views on the UI
 * thread, shows only the section that matches the item's type, and renders the tags in a WebView
 * tag editor. On Save, a second background thread collects the field values into a SyncItemEdits
 * and asks the WebView for the assigned tags. It waits for that answer through JavaScriptResult's
 * semaphore, then sends the edits and closes the screen.
 */
package com.seltatix.seltatix_for_samsung_health.ui.stream;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.seltatix.api.ModelAdapter;
import com.seltatix.seltatix_for_samsung_health.CoreApp;
import com.seltatix.seltatix_for_samsung_health.R;
import com.seltatix.seltatix_for_samsung_health.ui.DialogDisposerActivity;
import com.seltatix.seltatix_for_samsung_health.ui.FontAdjustingArrayAdapter;
import com.seltatix.seltatix_for_samsung_health.ui.UIHelpers;
import com.seltatix.seltatix_for_samsung_health.ui.dashboard.DashboardCommon;
import com.seltatix.model.Activity;
import com.seltatix.model.Glucose;
import com.seltatix.model.ListOfTags;
import com.seltatix.model.Nutrition;
import com.seltatix.model.SyncItem;
import com.seltatix.model.SyncItemEdits;
import com.seltatix.utils.logging.LogManager;
import com.seltatix.utils.logging.Logger;
import com.seltatix.utils.utils;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Semaphore;

import org.json.JSONArray;

public class SyncItemEditorActivity extends DialogDisposerActivity {
    private final Logger log = LogManager.getLogger(SyncItemEditorActivity.class);

    /**
     * Set on the load thread in onCreate; both the view-filling code and the save thread branch on
     * its runtime type. If Save runs before loading sets it, every instanceof test is false, so
     * only the comment and tags are collected.
     */
    private SyncItem item;

    /**
     * Both keys come from the intent extras and are passed unchanged to getSourceItem and later to
     * updateMetadata.
     */
    private String taskId;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Analytics.trackEvent(this.getClass().getCanonicalName());
        // Requested before super.onCreate and setContentView, since a window feature must be set
        // before content is added.
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sync_item_editor);
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayUseLogoEnabled(true);
        }

        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            taskId = bundle.getString("taskId");
            id = bundle.getString("id");
        }

        // Without both keys the item can't be fetched, so the screen closes at once; the return
        // keeps the load thread from starting.
        if(taskId == null || id == null) {
            log.error("No task id or id specified?");
            finish();
            return;
        }

        // The dialog goes into the inherited dialogs list and is hidden in the finally block
        // below, whether loading succeeds or fails.
        final ProgressDialog progressDialog = ProgressDialog.show(SyncItemEditorActivity.this, getString(R.string.progress_loading), getString(R.string.progress_wait));
        dialogs.add(progressDialog);
        // The API calls run off the UI thread; every view change is posted back through
        // runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final List<String> activities;
                    final ListOfTags tags;

                    item = CoreApp.getInstance().getAPI().getSourceItem(taskId, id);

                    // Only Activity items need the activity descriptions; for other types the list
                    // stays null, and its only reader, the Activity branch below, doesn't run.
                    if(item instanceof Activity) {
                        activities = ModelAdapter.getListOfDescriptions(CoreApp.getInstance().getAPI().getActivityDescriptions());
                    } else {
                        activities = null;
                    }

                    tags = CoreApp.getInstance().getAPI().listOfTags();

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // At most one of the three sections is shown; an item of any other
                                // type shows none and offers only the comment and tags.
                                findViewById(R.id.activity).setVisibility((item instanceof Activity) ? View.VISIBLE : View.GONE);
                                findViewById(R.id.nutrition).setVisibility((item instanceof Nutrition) ? View.VISIBLE : View.GONE);
                                findViewById(R.id.glucose).setVisibility((item instanceof Glucose) ? View.VISIBLE : View.GONE);

                                if(item instanceof Activity) {
                                    Activity activity = (Activity)item;
                                    // The item's current activity is added if the server list
                                    // lacks it, so the spinner can select it; getPosition runs
                                    // after sorting, e.g. adding Rowing to [Cycling, Walking]
                                    // gives [Cycling, Rowing, Walking] and index 1.
                                    if(!activities.contains(activity.getActivity())) {
                                        activities.add(activity.getActivity());
                                    }
                                    Collections.sort(activities);
                                    ArrayAdapter<String> adapter = new FontAdjustingArrayAdapter(SyncItemEditorActivity.this, activities);
                                    ((Spinner)findViewById(R.id.oneWord)).setAdapter(adapter);
                                    int pos = adapter.getPosition(activity.getActivity());
                                    ((Spinner)findViewById(R.id.oneWord)).setSelection(pos);
                                    ((EditText)findViewById(R.id.title)).setText(activity.getTitle());
                                }

                                if(item instanceof Nutrition) {
                                    Nutrition food = (Nutrition)item;
                                    // A missing meal is the blank entry.
                                    String meal = food.getMeal() == null ? "" : food.getMeal();
                                    List<String> meals = new ArrayList<>();
                                    meals.add(getString(R.string.meal_breakfast));
                                    meals.add(getString(R.string.meal_morningsnack));
                                    meals.add(getString(R.string.meal_lunch));
                                    meals.add(getString(R.string.meal_afternoonsnack));
                                    meals.add(getString(R.string.meal_dinner));
                                    meals.add(getString(R.string.meal_other));
                                    // An unrecognised meal is appended as a seventh entry so it
                                    // stays selectable, e.g. Brunch gets index 6; the empty string
                                    // from a null meal is appended the same way unless one of the
                                    // six strings is itself empty.
                                    if(!meals.contains(meal)) {
                                        meals.add(meal);
                                    }
                                    ArrayAdapter<String> adapter = new FontAdjustingArrayAdapter(SyncItemEditorActivity.this, meals);
                                    ((Spinner)findViewById(R.id.meal)).setAdapter(adapter);
                                    int pos = adapter.getPosition(meal);
                                    ((Spinner)findViewById(R.id.meal)).setSelection(pos);
                                    ((EditText)findViewById(R.id.food)).setText(food.getFood());
                                }

                                if(item instanceof Glucose) {
                                    Glucose glucose = (Glucose)item;
                                    // A missing measurement type is the blank entry.
                                    String type = glucose.getMeasurementType() == null ? getString(R.string.glucose_blank) : glucose.getMeasurementType();
                                    List<String> types = new ArrayList<>();
                                    types.add(getString(R.string.glucose_blank));
                                    types.add(getString(R.string.glucose_whole));
                                    types.add(getString(R.string.glucose_plasma));
                                    // A null type maps to the blank string, which is already entry
                                    // 0, so it is selected at index 0; any other unknown type is
                                    // appended and selected at index 3.
                                    if(!types.contains(type)) {
                                        types.add(type);
                                    }
                                    ArrayAdapter<String> adapter = new FontAdjustingArrayAdapter(SyncItemEditorActivity.this, types);
                                    ((Spinner)findViewById(R.id.measurementType)).setAdapter(adapter);
                                    int pos = adapter.getPosition(type);
                                    ((Spinner)findViewById(R.id.measurementType)).setSelection(pos);
                                    ((EditText)findViewById(R.id.measurementContext)).setText(glucose.getMeasurementContext());
                                }

                                WebView webView = findViewById(R.id.webview);
                                // JavaScript must be on for the tag editor script to run and for
                                // evaluateJavascript on save to return the tags.
                                webView.getSettings().setJavaScriptEnabled(true);

                                // Builds the list of the item's current tags as HTML items;
                                // htmlEncode escapes markup characters, so a tag like a<b shows as
                                // text, and String.valueOf turns a null tag into the text null.
                                String html = "";
                                html += "<ul id='tags'>";
                                if(item.getTags() != null) {
                                    for(String tag : item.getTags()) {
                                        html += "<li>" + TextUtils.htmlEncode(String.valueOf(tag)) + "</li>";
                                    }
                                }

                                html += "</ul>";

                                // The script turns the tags list into an editable tag field and
                                // offers the known tags, serialized as JSON, as suggestions; the
                                // fragment is passed to DashboardCommon.createHtml together with
                                // the dark-mode preference.
                                html = DashboardCommon.createHtml(html + "<script type=\"text/javascript\">" +
                                        "$(document).ready(function(){" +
                                        "$('#tags').tagit({" +
                                        "readOnly:false," +
                                        "availableTags:" + utils.writeMapper.writeValueAsString(tags.getTags()) + "," +
                                        "placeholderText:'" + SyncItemEditorActivity.this.getString(R.string.tags) + "'" +
                                        "});" +
                                        "});" +
                                    "</script>", "", "", null, CoreApp.getInstance().isPrefersDarkMode());

                                // The asset base URL lets relative references in the page resolve
                                // against the app's bundled assets.
                                webView.loadDataWithBaseURL("file:///android_asset/busy.html", html, "text/html", "UTF-8", null);

                                ((EditText)findViewById(R.id.comment)).setText(item.getComment());
                            } catch(Exception e) {
                                // A failure while filling the views shows an alert whose button
                                // closes the screen.
                                log.error("Error loading activity", e);
                                UIHelpers.showAlert(SyncItemEditorActivity.this,
                                        getString(R.string.error_loading), CoreApp.getInstance().getAPI().getError(SyncItemEditorActivity.this, e), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                finish();
                                            }
                                        });
                            }
                        }
                    });
                } catch (final Exception e) {
                    // Failures in the fetch calls land here on the worker thread, so the alert has
                    // to be posted to the UI thread.
                    log.error("Error loading activity", e);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UIHelpers.showAlert(SyncItemEditorActivity.this,
                                    getString(R.string.error_loading), CoreApp.getInstance().getAPI().getError(SyncItemEditorActivity.this, e), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            finish();
                                        }
                                    });
                        }
                    });
                } finally {
                    // Runs on every path; because runOnUiThread from a worker thread queues
                    // runnables in order, the hide follows whatever was posted before it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.hide();
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.save_cancel_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu entries are told apart by their title text, not by item id, so the titles in
        // save_cancel_menu must match these strings.
        if(item.getTitle().toString().equals(getString(R.string.save))) {
            final ProgressDialog progressDialog = ProgressDialog.show(SyncItemEditorActivity.this, getString(R.string.progress_saving), getString(R.string.progress_wait));
            dialogs.add(progressDialog);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Only the fields for the item's type are filled in; the fields for the
                        // other types stay unset in the edits.
                        SyncItemEdits metadata = new SyncItemEdits();
                        metadata.setComment(((EditText)findViewById(R.id.comment)).getText().toString());

                        if(SyncItemEditorActivity.this.item instanceof Activity) {
                            metadata.setActivity(((Spinner)findViewById(R.id.oneWord)).getSelectedItem().toString());
                            metadata.setTitle(((EditText)findViewById(R.id.title)).getText().toString());
                        }

                        if(SyncItemEditorActivity.this.item instanceof Nutrition) {
                            metadata.setMeal(((Spinner)findViewById(R.id.meal)).getSelectedItem().toString());
                            metadata.setFood(((EditText)findViewById(R.id.food)).getText().toString());
                        }

                        if(SyncItemEditorActivity.this.item instanceof Glucose) {
                            metadata.setMeasurementType(((Spinner)findViewById(R.id.measurementType)).getSelectedItem().toString());
                            metadata.setMeasurementContext(((EditText)findViewById(R.id.measurementContext)).getText().toString());
                        }

                        final WebView webView = findViewById(R.id.webview);
                        final JavaScriptResult js = new JavaScriptResult();

                        // The semaphore starts with one permit; this first acquire takes it, so
                        // the second acquire below blocks until onReceiveValue releases it, which
                        // happens once the WebView has answered.
                        js.semaphore.acquire();

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // evaluateJavascript must be called on the UI thread, while the
                                // save thread waits for its result.
                                webView.evaluateJavascript("$('#tags').tagit('assignedTags');", js);
                            }
                        });

                        // blocks until the JavaScript callback releases the semaphore
                        js.semaphore.acquire();

                        // evaluateJavascript delivers the value as JSON text, e.g. ["run","gym"],
                        // which JSONArray parses into two tags; an empty result leaves the tag
                        // list empty.
                        metadata.setTags(new ArrayList<String>());
                        if(!js.results.isEmpty()) {
                            JSONArray tags = new JSONArray(js.results);
                            for(int i = 0; i < tags.length(); ++i) {
                                metadata.getTags().add(tags.get(i).toString());
                            }
                        }

                        // Sends the edits under the same taskId and id the item was loaded with.
                        CoreApp.getInstance().getAPI().updateMetadata(taskId, id, metadata);
                    } catch (final Exception e) {
                        // Throwing InterruptedException clears the thread's interrupt flag;
                        // setting it again lets code further up the thread still see it.
                        if(e instanceof InterruptedException) {
                            Thread.currentThread().interrupt();
                        }
                        Crashes.trackError(e);
                        log.error("Unable to save", e);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                UIHelpers.showAlert(SyncItemEditorActivity.this,
                                        getString(R.string.error_saving), CoreApp.getInstance().getAPI().getError(SyncItemEditorActivity.this, e));
                            }
                        });
                    } finally {
                        // Runs after success or failure, so the screen closes in both cases; on
                        // failure the alert runnable was queued first.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.hide();
                                SyncItemEditorActivity.this.finish();
                            }
                        });
                    }
                }
            }).start();
        } else if(item.getTitle().toString().equals(getString(R.string.cancel))) {
            finish();
        } else if(item.getTitle().toString().equals(getString(R.string.help))) {
            // Opens the support page in whichever app handles web links.
            Intent defineIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.healthapp.example/support/stream"));
            startActivity(defineIntent);
        } else {
            // The new Exception is logged only to record a stack trace for the unexpected title.
            log.error("Unknown menu: " + item.getTitle().toString(), new Exception());
        }
        // Returns true for every entry, including unknown ones, so the selection is always treated
        // as handled.
        return true;
    }

    /**
     * Bridges the asynchronous WebView callback to the waiting save thread; the value is stored
     * before release, so the thread that reacquires the semaphore sees it.
     */
    private static class JavaScriptResult implements ValueCallback {
        public Semaphore semaphore = new Semaphore(1, false);
        /**
         * Holds the callback value as text; it is read only after the semaphore has been
         * reacquired.
         */
        public String results;

        @Override
        public void onReceiveValue(Object value) {
            results = value.toString();
            semaphore.release();
        }
    }
}
