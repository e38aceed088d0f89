/*
 * Robolectric tests that drive the app's Stream tab end to end against the test server that
 * TestApp points CoreApp at. Each test creates sources and stores items through CoreApp's API,
 * then opens the main activity and switches it to the stream tab. It then reads and taps the
 * stream table, the filter screen, an item's screen and its editor. The helpers build on each
 * other: openItem starts from openStream and builds the item activity from the Intent the tap
 * recorded, openEditor starts from openItem, and save answers the editor's JavaScript question for
 * the tags. Per test they share the signed-in account's email, the main activity's controller and
 * one fixed timestamp.
 */
package com.seltatix.seltatix_for_samsung_health.ui.stream;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.seltatix.android.SeltaTixAndroid;
import com.seltatix.model.Activity;
import com.seltatix.model.GPSData;
import com.seltatix.model.Glucose;
import com.seltatix.model.Lap;
import com.seltatix.model.LatLng;
import com.seltatix.model.Nutrition;
import com.seltatix.model.Point;
import com.seltatix.model.SourceData;
import com.seltatix.model.SyncItem;
import com.seltatix.seltatix_for_samsung_health.CoreApp;
import com.seltatix.seltatix_for_samsung_health.R;
import com.seltatix.seltatix_for_samsung_health.ui.dashboard.DashboardFragment;
import com.seltatix.seltatix_for_samsung_health.ui.sources.SourcesFragment;
import com.seltatix.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Stream tab: the stream, its filter, an item's screen, its editor, delete and share. */
@RunWith(RobolectricTestRunner.class)
public class StreamTest
{
    /**
     * Account that signIn creates; stored() uses it to read that account's items straight from the
     * server.
     */
    private String email;
    /**
     * Set by openStream; later steps read the intents it started and drive its lifecycle through
     * it.
     */
    private ActivityController<SeltaTixAndroid> main;
    /**
     * Fixed once per test instance, so dates written relative to it keep a known order: now, now -
     * 1000 and now - 2000 list in that order, newest first.
     */
    private final long now = System.currentTimeMillis();

    /**
     * JUnit runs this before every test on a new instance, so each test gets its own account and
     * clean filter fields.
     */
    @Before
    public void signIn() throws Exception
    {
        // A fresh account per test keeps items stored by earlier tests out of this test's stream.
        email = TestApp.signedIn();
        // The stream filter lives in static fields that outlive a test.
        DashboardFragment.taskTypes = null;
        DashboardFragment.sourceIds = null;
        DashboardFragment.activityTypes = null;
    }

    /**
     * Creates an enabled source of the given type with provider type SamsungHealth and returns the
     * id createSource answers with; tests pass that id to store and stored.
     */
    private String source(String type, String name) throws Exception
    {
        return CoreApp.getInstance().getAPI().createSource(new SourceData().type(type).providerType("SamsungHealth").name(name).enabled(true));
    }

    /**
     * Stores all items under one source in a single call, passing a mutable ArrayList copy rather
     * than the immutable List.of result; the trailing 0 and false arguments are passed as they
     * stand.
     */
    private void store(String sourceId, SyncItem... items) throws Exception
    {
        CoreApp.getInstance().getAPI().storeSyncItems(sourceId, new ArrayList<>(List.of(items)), 0, false, false, false);
    }

    /**
     * Sets up the main activity, switches its bottom navigation to the stream tab and returns the
     * stream table once the first load has ended.
     */
    private TableLayout openStream()
    {
        main = Robolectric.buildActivity(SeltaTixAndroid.class).setup();
        // waitFor idles the main looper on each round, so what the app's worker threads post back
        // runs until the navigation view exists.
        TestApp.waitFor(() -> main.get().findViewById(R.id.nav_view) != null);
        // The Sources tab shows first; its loads end before it is left, so none posts into a later test.
        TestApp.waitForWorkers(SourcesFragment.class);
        ((BottomNavigationView) main.get().findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_stream);
        // The stream counts as loaded only when the table exists and the swipe-refresh spinner has
        // stopped; checking the table alone could read it before its rows arrive.
        TestApp.waitFor(() -> main.get().findViewById(R.id.stream) != null && !((SwipeRefreshLayout) main.get().findViewById(R.id.swipeContainer)).isRefreshing());
        return main.get().findViewById(R.id.stream);
    }

    /** The stream's item captions (the rows that open an item), top to bottom. */
    private static List<View> captions(TableLayout stream)
    {
        List<View> captions = new ArrayList<>();
        // Rows without a click listener are skipped, so only rows that open an item are returned,
        // in table order.
        for (int i = 0; i < stream.getChildCount(); i++)
            if (stream.getChildAt(i).hasOnClickListeners())
                captions.add(stream.getChildAt(i));
        return captions;
    }

    /**
     * Takes the first text of each caption in depth-first order; the first test relies on this
     * being the item's title, such as "Run 0" for the newest run.
     */
    private static List<String> titles(TableLayout stream)
    {
        List<String> titles = new ArrayList<>();
        for (View caption : captions(stream))
            titles.add(texts(caption).get(0));
        return titles;
    }

    /** Every text shown under the view, depth first. */
    private static List<String> texts(View view)
    {
        List<String> texts = new ArrayList<>();
        // A TextView contributes its own text and a ViewGroup recurses into its children in index
        // order, so a row's texts come out in layout order.
        if (view instanceof TextView)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }

    /** Taps the stream row of that title and opens the item screen it starts. */
    private SyncItemDashboardActivity openItem(String title)
    {
        TableLayout stream = openStream();
        // titles and captions come from the same list in the same order, so one index serves both;
        // a title not in the stream gives indexOf -1 and get throws.
        captions(stream).get(titles(stream).indexOf(title)).performClick();
        // Robolectric does not start activities by itself: the Intent the tap recorded is taken
        // from the main activity's shadow and the item activity is built from it.
        SyncItemDashboardActivity item = Robolectric.buildActivity(SyncItemDashboardActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        // The item screen counts as ready once its action bar holds at least one tab.
        TestApp.waitFor(() -> item.getSupportActionBar().getTabCount() > 0);
        return item;
    }

    private static void menu(AppCompatActivity activity, int title)
    {
        // The fake item carries only the text of the given string resource as its title, so each
        // option is chosen by that text.
        MenuItem item = new RoboMenuItem(activity);
        item.setTitle(activity.getString(title));
        activity.onOptionsItemSelected(item);
    }

    private SyncItemEditorActivity openEditor(String title)
    {
        SyncItemDashboardActivity item = openItem(title);
        menu(item, R.string.edit);
        SyncItemEditorActivity editor = Robolectric.buildActivity(SyncItemEditorActivity.class, shadowOf(item).getNextStartedActivity()).setup().get();
        // Ready once the comment field has text, so every item opened through this helper needs a
        // non-empty comment; the test with no comment waits on the title instead.
        TestApp.waitFor(() -> ((EditText) editor.findViewById(R.id.comment)).length() > 0);
        return editor;
    }

    /** Saves the editor; the tag editor's page (tag-it, no JavaScript here) answers with these tags. */
    private static void save(SyncItemEditorActivity editor, String tagsJson)
    {
        menu(editor, R.string.save);
        ShadowWebView webView = shadowOf((WebView) editor.findViewById(R.id.webview));
        // Save first asks the page for its tags through evaluateJavascript; the test waits until
        // that call is recorded before checking the script.
        TestApp.waitFor(() -> webView.getLastEvaluatedJavascript() != null);
        assertEquals("$('#tags').tagit('assignedTags');", webView.getLastEvaluatedJavascript());
        // Hands the callback the JSON array given by the test, as if the page had answered; the
        // editor then saves and finishes, which the next line waits for.
        webView.getLastEvaluatedJavascriptCallback().onReceiveValue(tagsJson);
        TestApp.waitFor(editor::isFinishing);
    }

    private SyncItem stored(String sourceId, String title)
    {
        // Activities match on their title and any other item on its food, so only sources holding
        // Activity or Nutrition items can be searched; it returns null when nothing matches, which
        // the delete test relies on.
        for (SyncItem item : TestApp.server().getAccount(email).items.get(sourceId).values())
            if (title.equals(item instanceof Activity ? ((Activity) item).getTitle() : ((Nutrition) item).getFood()))
                return item;
        return null;
    }

    private static Activity run(String title, long date)
    {
        // 4200 steps, 1800 s and "Easy pace"; in the stream the 1800 s show as 0:30:00, which is
        // 30 minutes.
        return (Activity) new Activity().activity("Running").title(title).steps(4200).duration(1800.0).date(date).comment("Easy pace");
    }

    @Test
    public void theStreamListsStoredItemsNewestFirstWithTheirKpisAndPagesOnScroll() throws Exception
    {
        String phone = source("Activity", "Phone");
        // Sent oldest first; only the newest carries KPI values.
        List<SyncItem> runs = new ArrayList<>();
        // Plain runs dated 50 down to 1 minutes before now, then Run 0 at now, so newest first
        // reads Run 0, Run 1 and so on, with Run 50 the oldest.
        for (int i = 50; i > 0; i--)
            runs.add(new Activity().title("Run " + i).date(now - i * 60_000L));
        runs.add(run("Run 0", now));
        store(phone, runs.toArray(new SyncItem[0]));

        TableLayout stream = openStream();
        List<String> titles = titles(stream);
        // The first page holds 50 of the 51 items: Run 0 to Run 49, with Run 50 left for the next
        // page.
        assertEquals(50, titles.size());
        assertEquals("Run 0", titles.get(0));
        assertEquals("Run 49", titles.get(49));
        List<String> shown = texts(stream);
        // The texts from the caption "Run 0" up to the caption "Run 1" belong to Run 0's rows;
        // index 1 is the line right after the title.
        List<String> first = shown.subList(shown.indexOf("Run 0"), shown.indexOf("Run 1"));
        assertTrue(first.toString(), first.get(1).endsWith(" from Phone"));
        assertTrue(first.toString(), first.containsAll(List.of("Steps", "4200", "steps", "Duration", "0:30:00")));

        // The scroll view wrapping the stream; scrolling to one pixel short of its child's height
        // reaches the bottom that asks for the next page.
        NestedScrollView wrapper = main.get().findViewById(R.id.streamWrapper);
        SwipeRefreshLayout spinner = main.get().findViewById(R.id.swipeContainer);
        synchronized (TestApp.server())
        {
            // A slow network: the spinner shows while the page loads, and more scrolling asks for no other page.
            wrapper.scrollTo(0, wrapper.getChildAt(0).getHeight() - 1);
            // Checked inside the block, before the server can answer, so it shows the page request
            // is still out.
            assertTrue(spinner.isRefreshing());
            wrapper.scrollTo(0, wrapper.getChildAt(0).getHeight());
        }
        TestApp.waitFor(() -> !spinner.isRefreshing());
        // 51 captions: the first 50 plus Run 50, the only item a further page can hold.
        assertEquals(51, titles(stream).size());
        assertEquals("Run 50", titles(stream).get(50));
    }

    @Test
    public void theFilterNarrowsTheStreamByTypeAndSource() throws Exception
    {
        // Dates now, now - 1000 and now - 2000 make the unfiltered order Phone run, Watch run,
        // Salad.
        String phone = source("Activity", "Phone");
        String watch = source("Activity", "Watch");
        String kitchen = source("Nutrition", "Kitchen");
        store(phone, run("Phone run", now));
        store(watch, run("Watch run", now - 1000));
        store(kitchen, new Nutrition().food("Salad").meal("Lunch").calories(350.0).date(now - 2000));
        TableLayout stream = openStream();
        assertEquals(List.of("Phone run", "Watch run", "Salad"), titles(stream));

        main.get().findViewById(R.id.filter).performClick();
        // The Intent the filter button started is built into the filter activity by hand.
        Intent started = shadowOf(main.get()).getNextStartedActivity();
        StreamFilterActivity filter = Robolectric.buildActivity(StreamFilterActivity.class, started).setup().get();
        ViewGroup activitySources = filter.findViewById(R.id.activityList);
        // The filter is ready once both source lists are filled: two switches for the activity
        // sources and one for the nutrition source.
        TestApp.waitFor(() -> activitySources.getChildCount() == 2 && ((ViewGroup) filter.findViewById(R.id.nutritionList)).getChildCount() == 1);
        ((Switch) filter.findViewById(R.id.nutrition)).setChecked(false);
        // Finds Watch's switch by its label and unchecks it; with Nutrition also off, only Phone
        // run can remain.
        for (int i = 0; i < activitySources.getChildCount(); i++)
            if (((Switch) activitySources.getChildAt(i)).getText().toString().equals("Watch"))
                ((Switch) activitySources.getChildAt(i)).setChecked(false);
        menu(filter, R.string.save);

        // Save finishes the filter screen at once, but the stream reloads later, so its titles are
        // polled.
        assertTrue(filter.isFinishing());
        TestApp.waitFor(() -> titles(stream).equals(List.of("Phone run")));
    }

    @Test
    public void aFilterSavedBeforeItsSourcesLoadKeepsEverySource() throws Exception
    {
        store(source("Activity", "Phone"), run("Phone run", now));
        store(source("Nutrition", "Kitchen"), new Nutrition().food("Salad").meal("Lunch").calories(350.0).date(now - 1000));
        TableLayout stream = openStream();
        main.get().findViewById(R.id.filter).performClick();
        Intent started = shadowOf(main.get()).getNextStartedActivity();
        StreamFilterActivity filter;
        // A slow network: the filter's loads are still out as it opens, and the main thread does
        // not get to their answers before Save is pressed.
        synchronized (TestApp.server())
        {
            // Built inside the block, so setup sends the source loads but cannot handle their
            // answers before Save is pressed.
            filter = Robolectric.buildActivity(StreamFilterActivity.class, started).setup().get();
        }
        ((Switch) filter.findViewById(R.id.nutrition)).setChecked(false);
        menu(filter, R.string.save);
        // The activity list is still empty at Save, yet the saved filter hides only nutrition:
        // Phone run stays in the stream.
        assertEquals(0, ((ViewGroup) filter.findViewById(R.id.activityList)).getChildCount());
        TestApp.waitFor(() -> titles(stream).equals(List.of("Phone run")));
    }

    @Test
    public void aFilterSavedAfterTheSystemClosedTheMainScreenBehindItCrashesNothing() throws Exception
    {
        store(source("Activity", "Phone"), run("Phone run", now));
        openStream();
        main.get().findViewById(R.id.filter).performClick();
        StreamFilterActivity filter = Robolectric.buildActivity(StreamFilterActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        // The filter's activity list has loaded its one source before the main screen goes away.
        TestApp.waitFor(() -> ((ViewGroup) filter.findViewById(R.id.activityList)).getChildCount() == 1);
        // Destroys the main activity while the filter stays open, as the system can do to a screen
        // in the background.
        main.pause().stop().destroy();

        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Collects any exception thrown on a worker thread instead of letting it end the run; the
        // finally block puts the earlier handler back.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try
        {
            // Snapshot of the live threads before Save, so only threads Save starts are joined
            // afterwards.
            Set<Thread> running = Thread.getAllStackTraces().keySet();
            menu(filter, R.string.save);
            // waits for the worker threads that Save started
            for (Thread thread : Thread.getAllStackTraces().keySet())
                if (!running.contains(thread) && thread.getName().startsWith("Thread-"))
                    thread.join(30000);
        } finally
        {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        // No worker thread threw while the filter saved against the destroyed main screen.
        assertEquals(List.of(), crashes);
    }

    @Test
    public void anItemOpensWithItsOverviewAndMapLapsAndSplitsPagesWhereItHasGpsPoints() throws Exception
    {
        String phone = source("Activity", "Phone");
        // two laps of points about 111 m apart: 2.2 km
        Lap first = new Lap(), second = new Lap();
        // 21 points: indexes 0 to 9 go to the first lap and 10 to 20 to the second, 30 s apart,
        // with heart rate 120 plus the index; the count shows as "Track Points: 21".
        for (int i = 0; i <= 20; i++)
            (i < 10 ? first : second).addPointsItem(new Point().time(now + i * 30_000L).heartRate(120.0 + i).point(new LatLng().lat(51.5 + i * 0.001).lng(-0.12)));
        Activity ride = (Activity) run("Park run", now).gps(new GPSData().addLapItem(first).addLapItem(second)).tags(List.of("park", "morning"));
        // The treadmill run has no GPS and is dated 1000 ms earlier, to check the tabs of a plain
        // item.
        store(phone, ride, run("Treadmill run", now - 1000));

        SyncItemDashboardActivity item = openItem("Park run");
        ActionBar bar = item.getSupportActionBar();
        // The bar title is expected with two leading spaces before the item's title.
        assertEquals("  Park run", bar.getTitle().toString());
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < bar.getTabCount(); i++)
            tabs.add(bar.getTabAt(i).getText().toString());
        assertEquals(List.of("Overview", "Map", "Charts", "Laps", "Splits"), tabs);
        // One view per Lap, so the two laps give two children.
        assertEquals(2, ((ViewGroup) item.findViewById(R.id.lapsContainer)).getChildCount());
        assertEquals(View.VISIBLE, item.findViewById(R.id.overview).getVisibility());
        assertEquals("Easy pace", ((TextView) item.findViewById(R.id.comment)).getText().toString());
        assertEquals(List.of("park", "morning"), texts(item.findViewById(R.id.tag_group)));
        assertTrue(texts(item.findViewById(R.id.kpi)).containsAll(List.of("Steps", "4200", "GPS Distance")));
        assertEquals("Phone", ((TextView) item.findViewById(R.id.provider)).getText().toString());
        assertTrue(texts(item.findViewById(R.id.context)).contains("Track Points: 21"));
        // No Google Play services here: the map page holds the notice instead of a map.
        assertEquals(List.of(item.getString(R.string.nogoogle)), texts(item.findViewById(R.id.map)));
        bar.selectTab(bar.getTabAt(1));
        // Selecting the Map tab makes the map page visible and the next line checks the overview
        // is hidden, so pages swap by visibility.
        TestApp.waitFor(() -> item.findViewById(R.id.map).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, item.findViewById(R.id.overview).getVisibility());

        SyncItemDashboardActivity plain = openItem("Treadmill run");
        // An item without GPS points gets a single tab.
        assertEquals(1, plain.getSupportActionBar().getTabCount());
    }

    @Test
    public void anActivitysTitleCommentAndTagsAreEditedAndSaved() throws Exception
    {
        String phone = source("Activity", "Phone");
        store(phone, run("Park run", now).tags(List.of("park")));

        SyncItemEditorActivity editor = openEditor("Park run");
        assertEquals(View.VISIBLE, editor.findViewById(R.id.activity).getVisibility());
        assertEquals("Park run", ((EditText) editor.findViewById(R.id.title)).getText().toString());
        assertEquals("Running", ((Spinner) editor.findViewById(R.id.oneWord)).getSelectedItem());
        // The tag editor page is loaded from an HTML string, and the stored tag appears in it as a
        // list item.
        assertTrue(shadowOf((WebView) editor.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("<li>park</li>"));
        ((EditText) editor.findViewById(R.id.title)).setText("Long run");
        ((EditText) editor.findViewById(R.id.comment)).setText("Hilly");
        // The page answers with the old tag plus a new one, and both are expected on the server.
        save(editor, "[\"park\",\"hills\"]");

        // Looked up by the new title, which proves the rename was saved; the activity type stays
        // Running.
        Activity saved = (Activity) stored(phone, "Long run");
        assertEquals("Hilly", saved.getComment());
        assertEquals(List.of("park", "hills"), saved.getTags());
        assertEquals("Running", saved.getActivity());
    }

    @Test
    public void aCommentAndTagsAddedToAnItemWithoutThemShowWhenItsScreenReturns() throws Exception
    {
        // No comment and no tags, so the item screen hides both views.
        store(source("Activity", "Phone"), new Activity().activity("Running").title("Park run").date(now));
        TableLayout stream = openStream();
        captions(stream).get(0).performClick();
        ActivityController<SyncItemDashboardActivity> item = Robolectric.buildActivity(SyncItemDashboardActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup();
        TestApp.waitFor(() -> item.get().getSupportActionBar().getTabCount() > 0);
        assertEquals(View.GONE, item.get().findViewById(R.id.comment).getVisibility());
        assertEquals(View.GONE, item.get().findViewById(R.id.tag_group).getVisibility());

        menu(item.get(), R.string.edit);
        SyncItemEditorActivity editor = Robolectric.buildActivity(SyncItemEditorActivity.class, shadowOf(item.get()).getNextStartedActivity()).setup().get();
        // Waits on the title rather than the comment, which is empty here, unlike in openEditor.
        TestApp.waitFor(() -> ((EditText) editor.findViewById(R.id.title)).length() > 0);
        ((EditText) editor.findViewById(R.id.comment)).setText("Hilly");
        save(editor, "[\"hills\"]");

        // Cycling the item screen through stop and restart makes it show the saved comment and
        // tag, and the asserts below check both views become visible.
        item.pause().stop().restart().start().resume();
        TestApp.waitFor(() -> ((TextView) item.get().findViewById(R.id.comment)).getText().toString().equals("Hilly"));
        assertEquals(View.VISIBLE, item.get().findViewById(R.id.comment).getVisibility());
        assertEquals(View.VISIBLE, item.get().findViewById(R.id.tag_group).getVisibility());
        assertEquals(List.of("hills"), texts(item.get().findViewById(R.id.tag_group)));
    }

    @Test
    public void aSaveTheServerRefusesShowsTheError() throws Exception
    {
        String phone = source("Activity", "Phone");
        store(phone, run("Park run", now));
        SyncItemEditorActivity editor = openEditor("Park run");
        // the item is gone from the server before the save
        TestApp.server().getAccount(email).items.get(phone).clear();
        save(editor, "[]");
        // The editor reports the refused save in an alert titled with the error_saving string.
        assertEquals(editor.getString(R.string.error_saving), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void aNutritionItemsMealIsEditedAndSaved() throws Exception
    {
        String kitchen = source("Nutrition", "Kitchen");
        store(kitchen, new Nutrition().food("Salad").meal("Lunch").calories(350.0).date(now).comment("Green"));

        SyncItemEditorActivity editor = openEditor("Salad");
        Spinner meal = editor.findViewById(R.id.meal);
        assertEquals("Lunch", meal.getSelectedItem());
        // The assertion below ties spinner position 4 to "Dinner"; the comment is untouched and
        // stays "Green".
        meal.setSelection(4);
        save(editor, "[]");

        Nutrition saved = (Nutrition) stored(kitchen, "Salad");
        assertEquals("Dinner", saved.getMeal());
        assertEquals("Green", saved.getComment());
    }

    @Test
    public void aReadingOrMealWithoutItsTypeOpensOnTheBlankEntryAndIsSaved() throws Exception
    {
        // as the app's own Samsung Health sync stores a reading: no measurement type
        String meter = source("Glucose", "Meter");
        store(meter, new Glucose().value(5.5).date(now).comment("Fasting"));
        // A glucose reading has no title or food; its stream caption reads "Glucose", which is the
        // title used to open it.
        SyncItemEditorActivity editor = openEditor("Glucose");
        // Without a measurement type the spinner selects an empty entry rather than any real type.
        assertEquals("", ((Spinner) editor.findViewById(R.id.measurementType)).getSelectedItem());
        ((EditText) editor.findViewById(R.id.comment)).setText("Before breakfast");
        save(editor, "[]");
        // The source holds one item, so the first value is the saved reading.
        assertEquals("Before breakfast", TestApp.server().getAccount(email).items.get(meter).values().iterator().next().getComment());

        store(source("Nutrition", "Kitchen"), new Nutrition().food("Toast").calories(200.0).date(now).comment("Quick"));
        // A nutrition item without a meal also opens with the empty meal entry selected.
        assertEquals("", ((Spinner) openEditor("Toast").findViewById(R.id.meal)).getSelectedItem());
    }

    @Test
    public void anItemIsDeletedAfterConfirmationAndLeavesTheStream() throws Exception
    {
        String phone = source("Activity", "Phone");
        store(phone, run("Park run", now), run("Treadmill run", now - 1000));

        SyncItemDashboardActivity item = openItem("Park run");
        menu(item, R.string.delete);
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The confirmation quotes the item's title.
        assertEquals("Delete \"Park run\"?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.waitFor(item::isFinishing);
        // The item is gone from the server once the screen finishes.
        assertNull(stored(phone, "Park run"));

        // Restarting the main screen reloads the stream, leaving only the treadmill run.
        main.pause().stop().restart().start().resume();
        TestApp.waitFor(() -> titles(main.get().findViewById(R.id.stream)).equals(List.of("Treadmill run")));
    }

    @Test
    public void shareGivesALinkToTheItem() throws Exception
    {
        String phone = source("Activity", "Phone");
        store(phone, run("Park run", now));

        SyncItemDashboardActivity item = openItem("Park run");
        List<String> shared = new ArrayList<>();
        for (int i = 0; i < 2; i++)
        {
            menu(item, R.string.share);
            // A one-element array, because the lambda below may not assign to a local variable but
            // may set an array slot.
            Intent[] chooser = new Intent[1];
            TestApp.waitFor(() -> (chooser[0] = shadowOf(item).getNextStartedActivity()) != null);
            assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
            // The shared text is the EXTRA_TEXT of the Intent wrapped inside the chooser.
            shared.add(((Intent) chooser[0].getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        }
        Map<String, String> links = TestApp.server().getAccount(email).shareLinks;
        String itemId = stored(phone, "Park run").getItemId();
        // The text is the title, a space, then the link the server stored under "sync-item/" plus
        // the source id, "/" and the item id.
        assertEquals("Park run " + links.get("sync-item/" + phone + "/" + itemId), shared.get(0));
        // The second share reuses the link.
        assertEquals(shared.get(0), shared.get(1));
        // Both shares used a single stored link.
        assertEquals(1, links.size());
    }
}
