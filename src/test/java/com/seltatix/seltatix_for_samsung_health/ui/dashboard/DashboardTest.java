package com.seltatix.seltatix_for_samsung_health.ui.dashboard;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fasterxml.jackson.core.json.JsonReadFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.MissingNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.json.JsonMapper;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.seltatix.android.SeltaTixAndroid;
import com.seltatix.api.Observables;
import com.seltatix.model.Activity;
import com.seltatix.model.BodyComposition;
import com.seltatix.model.Cholesterol;
import com.seltatix.model.ReportItem;
import com.seltatix.model.SourceData;
import com.seltatix.model.SyncItem;
import com.seltatix.seltatix_for_samsung_health.CoreApp;
import com.seltatix.seltatix_for_samsung_health.R;
import com.seltatix.seltatix_for_samsung_health.ui.sources.SourcesFragment;
import com.seltatix.seltatix_for_samsung_health.ui.stream.StreamFragment;
import com.seltatix.testing.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import stubserver.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest
{
    /**
     * One day in milliseconds (86,400,000); stored items are dated as now minus a whole number of
     * days.
     */
    private static final long DAY = 24L * 3600 * 1000;
    /**
     * Parses the chart options once the script literal that holds them has been unquoted; pro()
     * also uses it to merge preferences.
     */
    private static final ObjectMapper mapper = new ObjectMapper();
    /** Reads a string literal of the page's script as JavaScript does, in single or double quotes. */
    private static final ObjectMapper script = JsonMapper.builder()
            .enable(JsonReadFeature.ALLOW_SINGLE_QUOTES, JsonReadFeature.ALLOW_BACKSLASH_ESCAPING_ANY_CHARACTER).build();
    /**
     * The signed-in account's email, used to look up its server account for preferences and share
     * links.
     */
    private String email;
    /**
     * The activity built by openDashboard; pages(), filterScreen, save and share all read views
     * from it, so openDashboard must run first.
     */
    private SeltaTixAndroid main;
    /**
     * Filled by each filterScreen call with the text of every filter list row, so a test can check
     * which entries were offered.
     */
    private final List<String> filterEntries = new ArrayList<>();

    @Before
    public void signIn() throws Exception
    {
        email = TestApp.signedIn();
        // The dashboard's query and last answer live in static fields that outlive a test; each
        // test starts them as a new process would.
        DashboardFragment.taskTypes = null;
        DashboardFragment.sourceIds = null;
        DashboardFragment.activityTypes = null;
        DashboardFragment.report = new ReportItem().name("Mobile Dashboard");
        DashboardFragment.customStart = 0;
        DashboardFragment.customEnd = 0;
        // The field is reached through reflection and set on a null target, which only works
        // because it is static.
        Field lastDashboard = DashboardFragment.class.getDeclaredField("lastDashboard");
        lastDashboard.setAccessible(true);
        lastDashboard.set(null, null);
        // Running the @After method here as well means no observer left by an earlier test class
        // is still there.
        forgetDashboards();
    }

    /** Each dashboard shown stays a sync status observer; a new process has none. */
    @After
    public void forgetDashboards() throws Exception
    {
        // The private observer list of the app's SyncStatusRefreshed observable is emptied in
        // place, so the observable object itself is kept.
        Field observers = Observables.class.getDeclaredField("observers");
        observers.setAccessible(true);
        ((List<?>) observers.get(CoreApp.getInstance().SyncStatusRefreshed)).clear();
    }

    /**
     * Creates an enabled SamsungHealth source on the server and returns its id, which store()
     * takes.
     */
    private String source(String type, String name) throws Exception
    {
        return CoreApp.getInstance().getAPI().createSource(new SourceData().type(type).providerType("SamsungHealth").name(name).enabled(true));
    }

    private void store(String sourceId, SyncItem... items) throws Exception
    {
        // The items go in a modifiable ArrayList rather than the fixed-size list that List.of
        // returns.
        CoreApp.getInstance().getAPI().storeSyncItems(sourceId, new ArrayList<>(List.of(items)), 0, false, false, false);
    }

    /**
     * Starts the app and opens the Dashboard tab once the sync status polls the Sources tab starts
     * are over, so their refresh of the dashboard does not run into the test.
     */
    private void openDashboard() throws Exception
    {
        // Set by an observer registered before the activity exists, so the first sync status poll
        // after start-up cannot be missed.
        AtomicBoolean polled = new AtomicBoolean();
        CoreApp.getInstance().SyncStatusRefreshed.addObserver(results -> {
            polled.set(true);
            return true;
        });
        // A null value in this CoreApp field is taken to mean no sync thread is running.
        Field syncThread = CoreApp.class.getDeclaredField("syncThread");
        syncThread.setAccessible(true);
        main = Robolectric.buildActivity(SeltaTixAndroid.class).setup().get();
        // Waits for three things: the navigation view, at least one sync status poll, and no sync
        // thread left running.
        TestApp.waitFor(() -> {
            try
            {
                return main.findViewById(R.id.nav_view) != null && polled.get() && syncThread.get(CoreApp.getInstance()) == null;
            } catch (IllegalAccessException e)
            {
                throw new AssertionError(e);
            }
        });
        // The Sources tab shows first; its loads end before it is left, so none posts into a later test,
        // and so does the sync status poll the last of them starts, so its refresh of the dashboard
        // does not come in the middle of a test's own.
        TestApp.waitForWorkers(SourcesFragment.class);
        // The CoreApp workers are awaited after the Sources ones, because the last Sources load
        // starts the poll that runs on them.
        TestApp.waitForWorkers(CoreApp.class);
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_dashboard);
        // The dashboard's view appears only once the tab switch has made the fragment; the first
        // load is then waited out.
        TestApp.waitFor(() -> main.findViewById(R.id.dashboardView) != null);
        waitForLoad();
    }

    private void waitForLoad()
    {
        // The swipe container's refresh indicator stands for a load in progress, so its going off
        // marks the dashboard as drawn.
        TestApp.waitFor(() -> !((SwipeRefreshLayout) main.findViewById(R.id.swipeContainer)).isRefreshing());
    }

    /** Each page's Highcharts options by report name; a page given by URL maps to that URL. */
    private Map<String, JsonNode> pages()
    {
        // A LinkedHashMap keeps the pages in their on-screen order, so tests can compare key
        // order, such as Activity before Weight.
        Map<String, JsonNode> pages = new LinkedHashMap<>();
        LinearLayout view = main.findViewById(R.id.dashboardView);
        for (int i = 0; i < view.getChildCount(); i++)
        {
            // Only WebView children are pages; any other view in the layout is passed over.
            if (!(view.getChildAt(i) instanceof WebView))
                continue;
            WebView page = (WebView) view.getChildAt(i);
            // A page loaded by URL has no loadDataWithBaseURL record, so its URL becomes the key
            // with a null value, as for the no-data page.
            if (shadowOf(page).getLastLoadDataWithBaseURL() == null)
            {
                pages.put(shadowOf(page).getLastLoadedUrl(), null);
                continue;
            }
            // Every page drawn from data is expected to use busy.html as its base URL.
            assertEquals("file:///android_asset/busy.html", shadowOf(page).getLastLoadDataWithBaseURL().baseUrl);
            String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
            try
            {
                // For example, drawReports('Weight',en) yields the quoted text 'Weight'; the
                // script mapper reads it as a JSON string and asText gives Weight.
                String name = script.readTree(between(html, "drawReports(", ",en)")).asText();
                // The chart options are a JSON document held in a quoted script string, so they
                // are unquoted first and then parsed again as JSON.
                pages.put(name, mapper.readTree(script.readTree(between(html, "en['chart']=", ";drawReports(")).asText()));
            } catch (IOException e)
            {
                throw new AssertionError(e);
            }
        }
        return pages;
    }

    private static String between(String text, String before, String after)
    {
        // Only the first occurrence of before counts, and after is looked for from its end; for
        // example, between("f(a)(b)", "(", ")") returns "a".
        int start = text.indexOf(before) + before.length();
        return text.substring(start, text.indexOf(after, start));
    }

    /** Clicks the dashboard's filter button, then the filter list's entry, and opens that screen. */
    private <T extends android.app.Activity> T filterScreen(int entry, Class<T> screen)
    {
        // The filter button starts DashboardFilterActivity, which is rebuilt here from that
        // intent; clicking a row's swipe view then starts the chosen screen.
        main.findViewById(R.id.filter).performClick();
        Intent intent = started(main, DashboardFilterActivity.class.getName());
        DashboardFilterActivity filter = Robolectric.buildActivity(DashboardFilterActivity.class, intent).setup().get();
        ListView list = filter.findViewById(R.id.dashboardConfig);
        // Cleared on each call, so the list holds only the rows of the latest filter screen.
        filterEntries.clear();
        for (int i = 0; i < list.getChildCount(); i++)
        {
            View row = list.getChildAt(i);
            String text = ((TextView) ((ViewGroup) row.findViewById(R.id.position)).getChildAt(0)).getText().toString();
            filterEntries.add(text);
            // Rows are matched by the text of the given string resource, so each row whose text
            // matches is clicked.
            if (text.equals(filter.getString(entry)))
                row.findViewById(R.id.swipe).performClick();
        }
        // The screen is looked for among activities started by the filter activity, not by main.
        intent = started(filter, screen.getName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The next activity started from the screen with that class name or action, passing over others (the app's permission requests). */
    private static Intent started(android.app.Activity from, String classOrAction)
    {
        // A one-element array lets the lambda that waitFor keeps calling hand back what it found.
        Intent[] found = new Intent[1];
        TestApp.waitFor(() -> {
            Intent i;
            // Drains the shadow's queue of started activities, dropping each intent that does not
            // match, until one matches by action or by component class name.
            while (found[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null)
                if (classOrAction.equals(i.getAction()) || i.getComponent() != null && classOrAction.equals(i.getComponent().getClassName()))
                    found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }

    private void save(android.app.Activity screen)
    {
        // Save is selected through a RoboMenuItem carrying the real id and title, the screen must
        // then be finishing, and the dashboard's reload is waited out.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.save).setTitle(screen.getString(R.string.save)));
        assertTrue(screen.isFinishing());
        waitForLoad();
    }

    /** The non-null values of each series of the named page, in order. */
    private List<Double> values(Map<String, JsonNode> pages, String name)
    {
        // All series of the page are flattened in order and null points are skipped; for example,
        // data [null, 90, 80] gives [90.0, 80.0].
        List<Double> values = new ArrayList<>();
        for (JsonNode series : pages.get(name).get("series"))
            for (JsonNode value : series.get("data"))
                if (!value.isNull())
                    values.add(value.asDouble());
        return values;
    }

    private void pro() throws Exception
    {
        // Merges {"pro":true} into the server account's stored preferences; readerForUpdating
        // keeps every other field.
        StandInServer.Account account = TestApp.server().getAccount(email);
        account.preferences = mapper.readerForUpdating(account.preferences).readValue("{\"pro\":true}");
    }

    private static void pick(DatePicker picker, long millis)
    {
        // The millisecond value is turned into a local calendar date; its time of day is dropped,
        // since the picker holds only a date.
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(millis);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void thePagesHoldTheStoredItemsOfTheRange() throws Exception
    {
        String scale = source("Weight", "Scale");
        String phone = source("Activity", "Phone");
        long now = System.currentTimeMillis();
        store(scale, new BodyComposition().weight(80.0).date(now - DAY), new BodyComposition().weight(82.0).date(now - 3 * DAY),
                new BodyComposition().weight(90.0).date(now - 200 * DAY));
        store(phone, new Activity().activity("Walking").steps(5000).date(now - 2 * DAY));

        openDashboard();

        Map<String, JsonNode> pages = pages();
        // The item 200 days old is outside the default range, so only two pages show, with
        // Activity first.
        assertEquals(List.of("Activity", "Weight"), new ArrayList<>(pages.keySet()));
        assertEquals(List.of(5000.0), values(pages, "Activity"));
        // The weights from one and three days ago fall in the same period and show as one point,
        // their mean: (80 + 82) / 2 = 81.
        assertEquals(List.of(81.0), values(pages, "Weight"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.share).getVisibility());
    }

    @Test
    public void whenTheSyncsAreDoneTheDashboardShowsTheNewItems() throws Exception
    {
        String scale = source("Weight", "Scale");
        long now = System.currentTimeMillis();
        store(scale, new BodyComposition().weight(80.0).date(now - DAY));
        openDashboard();

        store(scale, new BodyComposition().weight(90.0).date(now - 20 * DAY));
        // As the Sources tab does after starting a sync.
        CoreApp.getInstance().maybeStartThread();
        // maybeStartThread leads to a sync status refresh, which redraws the page; the 20-day-old
        // item lands in an earlier period, so it comes first.
        TestApp.waitFor(() -> values(pages(), "Weight").equals(List.of(90.0, 80.0)));
    }

    @Test
    public void aDashboardShownAgainListensToTheSyncStatusOnce() throws Exception
    {
        openDashboard();
        BottomNavigationView tabs = main.findViewById(R.id.nav_view);
        // The dashboard is left and shown again twice, so it is shown three times in all.
        for (int i = 0; i < 2; i++)
        {
            tabs.setSelectedItemId(R.id.navigation_stream);
            tabs.setSelectedItemId(R.id.navigation_dashboard);
            TestApp.waitFor(() -> main.findViewById(R.id.dashboardView) != null);
            waitForLoad();
        }
        Field observers = Observables.class.getDeclaredField("observers");
        observers.setAccessible(true);
        long dashboards = 0;
        // Only observers whose class is declared inside DashboardFragment are counted.
        for (Object observer : (List<?>) observers.get(CoreApp.getInstance().SyncStatusRefreshed))
            if (observer.getClass().getEnclosingClass() == DashboardFragment.class)
                dashboards++;
        // Exactly one, even though the dashboard was shown three times.
        assertEquals(1, dashboards);
    }

    @Test
    public void withNoDataInTheRangeTheNoDataPageShows() throws Exception
    {
        store(source("Weight", "Scale"), new BodyComposition().weight(90.0).date(System.currentTimeMillis() - 200 * DAY));

        openDashboard();

        // With every item outside the range, the only page is the no-data URL and the share button
        // is hidden.
        assertEquals(List.of("file:///android_asset/no-data.html"), new ArrayList<>(pages().keySet()));
        assertEquals(View.GONE, main.findViewById(R.id.share).getVisibility());
    }

    @Test
    public void aProUserPicksTheDateRange() throws Exception
    {
        // Pro is set before opening, so the filter list includes the date entry.
        pro();
        long now = System.currentTimeMillis();
        store(source("Weight", "Scale"), new BodyComposition().weight(80.0).date(now - DAY), new BodyComposition().weight(90.0).date(now - 200 * DAY));
        openDashboard();

        DashboardDateConfigActivity dates = filterScreen(R.string.dashboard_date_config, DashboardDateConfigActivity.class);
        // A range from 230 to 170 days ago holds the 200-day-old weight but not the 1-day-old one.
        pick(dates.findViewById(R.id.startDate), now - 230 * DAY);
        pick(dates.findViewById(R.id.endDate), now - 170 * DAY);
        save(dates);

        assertEquals(List.of(90.0), values(pages(), "Weight"));
    }

    @Test
    public void theDefaultStartDateIsKeptUntilItsSwitchIsTurnedOff() throws Exception
    {
        pro();
        openDashboard();
        DashboardDateConfigActivity dates = filterScreen(R.string.dashboard_date_config, DashboardDateConfigActivity.class);
        ((Switch) dates.findViewById(R.id.defaultStartDate)).setChecked(true);
        save(dates);
        dates = filterScreen(R.string.dashboard_date_config, DashboardDateConfigActivity.class);
        // The switch's saved state comes back when the date screen is opened again.
        assertTrue(((Switch) dates.findViewById(R.id.defaultStartDate)).isChecked());
        ((Switch) dates.findViewById(R.id.defaultStartDate)).setChecked(false);
        save(dates);

        dates = filterScreen(R.string.dashboard_date_config, DashboardDateConfigActivity.class);
        assertFalse(((Switch) dates.findViewById(R.id.defaultStartDate)).isChecked());
    }

    @Test
    public void granularityAndScopeChangeThePeriods() throws Exception
    {
        pro();
        long now = System.currentTimeMillis();
        store(source("Weight", "Scale"), new BodyComposition().weight(80.0).date(now - DAY), new BodyComposition().weight(90.0).date(now - 200 * DAY));
        openDashboard();
        // Before any change, the default range shows only the recent weight.
        assertEquals(List.of(80.0), values(pages(), "Weight"));

        DashboardScopeConfigActivity scope = filterScreen(R.string.dashboard_scope_config, DashboardScopeConfigActivity.class);
        assertTrue(scope.findViewById(R.id.scope).isShown());
        ((Spinner) scope.findViewById(R.id.granularity)).setSelection(3);
        ((Spinner) scope.findViewById(R.id.scope)).setSelection(4);
        // With the granularity and scope at the positions selected above, the chart has 13
        // categories, each a four-digit year and a two-digit month, and both weights fall within
        // it.
        save(scope);

        Map<String, JsonNode> pages = pages();
        assertEquals(List.of(90.0, 80.0), values(pages, "Weight"));
        assertEquals(13, pages.get("Weight").at("/xAxis/categories").size());
        assertTrue(pages.get("Weight").at("/xAxis/categories/0").asText().matches("\\d{4}-\\d{2}"));
    }

    @Test
    public void withoutProNeitherDateRangeNorScopeIsOffered() throws Exception
    {
        openDashboard();

        DashboardScopeConfigActivity scope = filterScreen(R.string.dashboard_scope_config, DashboardScopeConfigActivity.class);
        // For a free user the filter list has no date entry, and the scope screen hides the scope
        // spinner but shows the granularity.
        assertFalse(filterEntries.contains(scope.getString(R.string.dashboard_date_config)));
        assertFalse(scope.findViewById(R.id.scope).isShown());
        assertTrue(scope.findViewById(R.id.granularity).isShown());
    }

    @Test
    public void filteringByTypeAndSourceChangesWhatIsShown() throws Exception
    {
        String phone = source("Activity", "Phone");
        String watch = source("Activity", "Watch");
        long now = System.currentTimeMillis();
        store(phone, new Activity().activity("Walking").steps(1000).date(now - DAY));
        // The watch item is one hour earlier on the same day, so the default page adds the steps
        // of both sources: 1000 + 3000 = 4000.
        store(watch, new Activity().activity("Walking").steps(3000).date(now - DAY - 3600_000L));
        store(source("Weight", "Scale"), new BodyComposition().weight(80.0).date(now - DAY));
        store(source("Cholesterol", "Lab"), new Cholesterol().totalCholesterol(180.0).date(now - DAY));
        openDashboard();
        assertEquals(List.of(4000.0), values(pages(), "Activity"));

        DashboardFilterConfigActivity filter = filterScreen(R.string.dashboard_filter_config, DashboardFilterConfigActivity.class);
        LinearLayout activitySources = filter.findViewById(R.id.activityList);
        // The source switches are filled in after the screen opens, so the test waits for both
        // Activity sources, Phone and Watch.
        TestApp.waitFor(() -> activitySources.getChildCount() == 2);
        // the activity types came with the sources; their list is for Pro only
        assertEquals(View.GONE, filter.findViewById(R.id.activityListDiv).getVisibility());
        // The switches are found by their source name rather than by position.
        for (int i = 0; i < activitySources.getChildCount(); i++)
            if (((Switch) activitySources.getChildAt(i)).getText().toString().equals("Watch"))
                ((Switch) activitySources.getChildAt(i)).setChecked(false);
        ((Switch) filter.findViewById(R.id.weight)).setChecked(false);
        assertTrue(((Switch) filter.findViewById(R.id.cholesterol)).isChecked());
        // After saving, Watch and weight are off, so only Phone's 1000 steps and the still-enabled
        // Cholesterol page remain.
        save(filter);

        Map<String, JsonNode> pages = pages();
        assertEquals(List.of("Activity", "Cholesterol"), new ArrayList<>(pages.keySet()));
        assertEquals(List.of(1000.0), values(pages, "Activity"));
    }

    @Test
    public void savingTheFilterBeforeItsSourcesComeKeepsEverySource() throws Exception
    {
        store(source("Weight", "Scale"), new BodyComposition().weight(80.0).date(System.currentTimeMillis() - DAY));
        openDashboard();
        StandInServer server = TestApp.server();
        // TestApp.server() drops the app's cached sources; the filter screen reads them on the UI thread.
        CoreApp.getInstance().getSources();
        synchronized (server)
        {
            // A slow network: Save is pressed before the source rows come.
            DashboardFilterConfigActivity filter = filterScreen(R.string.dashboard_filter_config, DashboardFilterConfigActivity.class);
            filter.onOptionsItemSelected(new RoboMenuItem(R.id.save).setTitle(filter.getString(R.string.save)));
            assertTrue(filter.isFinishing());
        }
        waitForLoad();
        // Saving before the source rows came still leaves the Weight source's page shown.
        assertEquals(List.of("Weight"), new ArrayList<>(pages().keySet()));
    }

    @Test
    public void anotherReportIsAskedForAndShown() throws Exception
    {
        store(source("Weight", "Scale"), new BodyComposition().weight(80.0).date(System.currentTimeMillis() - DAY));
        openDashboard();
        assertEquals("Mobile Dashboard", pages().get("Weight").at("/subtitle/text").asText());

        DashboardLoadConfigActivity load = filterScreen(R.string.dashboard_load_Config, DashboardLoadConfigActivity.class);
        Spinner reports = load.findViewById(R.id.reportList);
        // The server offers two reports; the one shown now is selected first, and the second is
        // chosen.
        TestApp.waitFor(() -> reports.getCount() == 2);
        assertEquals("Mobile Dashboard", reports.getSelectedItem());
        reports.setSelection(1);
        save(load);

        // A sync-status poll of the Sources tab may still draw the report shown before; the chosen one follows.
        TestApp.waitFor(() -> pages().getOrDefault("Weight", MissingNode.getInstance()).at("/subtitle/text").asText().equals("Default Dashboard"));
    }

    @Test
    public void aChartTextWithAQuoteOrABackslashReachesThePageUnchanged() throws Exception
    {
        // a report of the user's own, whose name the charts carry as their subtitle
        DashboardFragment.report = new ReportItem().name("Jo's \\ dashboard");
        store(source("Weight", "Scale"), new BodyComposition().weight(80.0).date(System.currentTimeMillis() - DAY));
        openDashboard();
        // The subtitle is compared with the same quote and backslash after passing through the
        // page's script and back.
        assertEquals("Jo's \\ dashboard", pages().get("Weight").at("/subtitle/text").asText());
    }

    @Test
    public void shareGivesALinkToSend() throws Exception
    {
        store(source("Weight", "Scale"), new BodyComposition().weight(80.0).date(System.currentTimeMillis() - DAY));
        openDashboard();

        // The share text is the report name, a space and the link the server stored under
        // dashboard/default.
        String first = share();
        String link = TestApp.server().getAccount(email).shareLinks.get("dashboard/default");
        assertNotNull(link);
        assertEquals("Mobile Dashboard " + link, first);
        // A second tap is expected to give the same text, so the link does not change between
        // shares.
        assertEquals(first, share());
    }

    @Test
    public void theLinkIsStillOfferedWhenTheDashboardIsLeftBeforeItComes() throws Exception
    {
        store(source("Weight", "Scale"), new BodyComposition().weight(80.0).date(System.currentTimeMillis() - DAY));
        openDashboard();
        synchronized (TestApp.server())
        {
            // A slow network: the user goes to the Stream tab while the link is asked for.
            main.findViewById(R.id.share).performClick();
            ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_stream);
            // Idling the main looper completes the tab switch while the server is still held, so
            // the dashboard's view is gone before the link can arrive.
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(main.findViewById(R.id.dashboardView));
        }
        // Outside the synchronized block, the chooser is still expected to be started from the
        // main activity, with the right text.
        Intent send = started(main, Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Mobile Dashboard " + TestApp.server().getAccount(email).shareLinks.get("dashboard/default"), send.getStringExtra(Intent.EXTRA_TEXT));
        // The Stream tab's workers are awaited so that none of them posts into a later test.
        TestApp.waitForWorkers(StreamFragment.class);
    }

    /** Taps share and gives the text of the message the chooser offers to send. */
    private String share()
    {
        // Each tap is expected to start a chooser that wraps an ACTION_SEND intent carrying the
        // text.
        main.findViewById(R.id.share).performClick();
        Intent send = started(main, Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }
}
