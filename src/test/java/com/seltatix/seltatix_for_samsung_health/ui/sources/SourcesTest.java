package com.seltatix.seltatix_for_samsung_health.ui.sources;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daimajia.swipe.SwipeLayout;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.seltatix.android.SeltaTixAndroid;
import com.seltatix.api.SeltaTixAPI;
import com.seltatix.model.DestinationTask;
import com.seltatix.model.EmailDestination;
import com.seltatix.model.Provider;
import com.seltatix.model.ShoeDestination;
import com.seltatix.model.SourceData;
import com.seltatix.model.SyncDestination;
import com.seltatix.seltatix_for_samsung_health.CoreApp;
import com.seltatix.seltatix_for_samsung_health.R;
import com.seltatix.testing.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import stubserver.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SourcesTest
{
    /**
     * Rows an empty sources list shows: a hint line and then the add row. showing compares against
     * these lists exactly, in order.
     */
    private static final List<String> NO_SOURCES = List.of("Add a source to read data from a service or device.", "Add Source");
    private static final List<String> NO_DESTINATIONS = List.of("Add a destination to send your data to a service, e-mail or alert.", "Add Destination");
    /**
     * Address of the account that TestApp.signedIn created; every server lookup below uses it.
     */
    private String email;
    /** The same account signed in on another device: changes the app only sees after a reload. */
    private SeltaTixAPI device;
    /**
     * The activity that start builds; it is null until start runs, so every helper that reads
     * views needs start first.
     */
    private SeltaTixAndroid main;

    @Before
    public void signIn() throws Exception
    {
        // Spinners tell their listener of a new selection after layout, as on a device, and not of
        // one that did not change (the editors select again from their listeners).
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        email = TestApp.signedIn();
        device = new SeltaTixAPI(TestApp.server().getBaseUrl());
        device.createClientToken(email, TestApp.PASSWORD, null, "client", "secret");
    }

    @After
    public void spinnersAsBefore()
    {
        // Clears the property set in signIn, so later tests get Robolectric's default spinner
        // behaviour.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @After
    public void providersAsBefore() throws Exception
    {
        // nameProvider changes the app's cached providers, which outlive a test.
        nameProvider("DemoPassword", "DemoPassword");
    }

    /**
     * Creates an enabled source on the server and returns the id the server assigned. The app does
     * not see it until start or pullToRefresh loads the lists.
     */
    private String source(String type, String provider, String name) throws Exception
    {
        return device.createSource(new SourceData().type(type).providerType(provider).name(name).enabled(true));
    }

    /** Makes the account Pro, as only the service can (the app reads it when it starts). */
    private void pro() throws Exception
    {
        StandInServer.Account account = TestApp.server().getAccount(email);
        // readerForUpdating merges only the pro flag into the existing preferences object and
        // keeps its other fields. This must run before start, because the app reads the flag when
        // it starts.
        account.preferences = new ObjectMapper().readerForUpdating(account.preferences).readValue("{\"pro\":true}");
    }

    /** Starts the app (the Sources tab first) and waits until both lists show these rows. */
    private void start(List<String> sources, List<String> destinations)
    {
        // setup() runs create, start and resume. The wait that follows needs the destinations list
        // to exist before showing looks for rows in it.
        main = Robolectric.buildActivity(SeltaTixAndroid.class).setup().get();
        TestApp.waitFor(() -> main.findViewById(R.id.destinations) != null);
        showing(sources, destinations);
    }

    private void showing(List<String> sources, List<String> destinations)
    {
        // Both lists must match exactly, order included, and the refresh spinner must have
        // stopped. A load still running could otherwise replace the rows just matched.
        TestApp.waitFor(() -> rows(R.id.sources).equals(sources) && rows(R.id.destinations).equals(destinations)
                && !((SwipeRefreshLayout) main.findViewById(R.id.swipeContainer)).isRefreshing());
        // The tab loads twice as it opens (on create and on resume); the rows to touch are those of
        // the last load, so wait until no loader runs and the screen has taken what they posted.
        TestApp.waitForWorkers(SourcesFragment.class);
        // Checked again after the workers finish, because a later load may have posted different
        // rows after the wait above matched.
        assertEquals(sources, rows(R.id.sources));
    }

    /** The texts of a list's rows as the screen shows them. */
    private List<String> rows(int list)
    {
        List<String> texts = new ArrayList<>();
        ListView view = main.findViewById(list);
        // getChildCount counts only the rows the ListView has laid out, so this reads what is on
        // screen rather than the whole adapter.
        for (int i = 0; i < view.getChildCount(); i++)
        {
            // Inside a row, the first child of the position container is either the text itself or
            // a group whose first child is the text.
            View content = ((ViewGroup) view.getChildAt(i).findViewById(R.id.position)).getChildAt(0);
            if (content instanceof ViewGroup)
                content = ((ViewGroup) content).getChildAt(0);
            texts.add(((TextView) content).getText().toString());
        }
        return texts;
    }

    /** The row of a list that shows this text. */
    private View row(int list, String text)
    {
        ListView view = main.findViewById(list);
        // Relies on rows listing the children in the same order; when no row shows the text,
        // indexOf gives -1 and getChildAt returns null.
        return view.getChildAt(rows(list).indexOf(text));
    }

    private void pullToRefresh() throws Exception
    {
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipeContainer);
        // SwipeRefreshLayout keeps its listener in a private field, and setRefreshing(true) does
        // not notify it. Calling onRefresh directly starts the same reload a pull gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** Clicks a view of the Sources tab and opens the screen it starts, once that has loaded. */
    private <T extends Activity> T click(View view, Class<T> screen)
    {
        // Under Robolectric the click only records the intent it starts. The activity is then
        // built from that intent, so the intent's extras reach the editor. If nothing was started,
        // getNextStartedActivity returns null and the next line fails.
        view.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T opened = Robolectric.buildActivity(screen, intent).setup().get();
        // Loaded when the loading dialog goes; the spinners the load filled then settle.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Earlier dialogs stay in the shown list, so reduce keeps the last ProgressDialog, which
        // belongs to this screen. get() throws if the screen showed none.
        View loading = shown.stream().filter(dialog -> dialog instanceof ProgressDialog).reduce((a, b) -> b).get().getWindow().getDecorView();
        TestApp.waitFor(() -> loading.getVisibility() == View.GONE);
        // Runs what the load posted to the main thread, such as the selection callbacks of the
        // spinners it filled, before the test touches them.
        shadowOf(Looper.getMainLooper()).idle();
        return opened;
    }

    private <T extends Activity> T click(int button, Class<T> screen)
    {
        return click(main.findViewById(button), screen);
    }

    private static void select(Activity screen, int spinner, String item)
    {
        Spinner view = screen.findViewById(spinner);
        // The adapter is filled after an asynchronous load, so the wait holds until the item is
        // present. With real spinner selection the listener then fires once layout runs.
        TestApp.waitFor(() -> position(view, item) >= 0);
        view.setSelection(position(view, item));
    }

    @SuppressWarnings("unchecked")
    private static int position(Spinner view, String item)
    {
        // Gives -1 both when no adapter is set yet and when ArrayAdapter.getPosition does not find
        // the item; the cast assumes a string ArrayAdapter.
        return view.getAdapter() == null ? -1 : ((ArrayAdapter<String>) view.getAdapter()).getPosition(item);
    }

    private static void type(Activity screen, int field, String text)
    {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    private static void menu(Activity screen, int item, int title)
    {
        // Calls the screen's handler directly with a fake item carrying the id and title, so the
        // item need not be visible in the toolbar.
        screen.onOptionsItemSelected(new RoboMenuItem(item).setTitle(screen.getString(title)));
    }

    @Test
    public void theListsShowTheStoredTasksUnderTypeHeadersAndReloadOnPull() throws Exception
    {
        // Weight is created before Activity, yet the expected rows put Activity first: the list
        // sorts by type, with a type header above each group's names.
        source("Weight", "DemoIdentifier", "Scale");
        source("Activity", "DemoPassword", "Runs");
        device.createDestination(new EmailDestination().type("email").name("Weekly mail").enabled(true));
        start(List.of("Activity", "Runs", "Weight", "Scale", "Add Source"),
                List.of("Email a summary", "Weekly mail", "Add Destination"));

        // Created after start, so the screen keeps its old rows until the pull. Cloud runs then
        // sorts after Runs under the same Activity header.
        source("Activity", "DemoOAuth", "Cloud runs");
        device.createDestination(new SyncDestination().taskType("Activity").providerType("DemoOAuth").type("sync").name("To cloud").enabled(true));
        pullToRefresh();
        // The sync destination's header, "Synchronize with a service", comes before "Email a
        // summary".
        showing(List.of("Activity", "Runs", "Cloud runs", "Weight", "Scale", "Add Source"),
                List.of("Synchronize with a service", "To cloud", "Email a summary", "Weekly mail", "Add Destination"));
    }

    @Test
    public void theTabSortsItsOwnCopyOfTheSharedSources() throws Exception
    {
        source("Weight", "DemoIdentifier", "Scale");
        source("Activity", "DemoPassword", "Runs");
        start(List.of("Activity", "Runs", "Weight", "Scale", "Add Source"), NO_DESTINATIONS);

        // Other screens walk or sort the sources on their own threads while this tab sorts by type.
        List<String> names = new ArrayList<>();
        // The shared list keeps the server's order (Scale, then Runs) while the tab shows Activity
        // first. This proves the tab sorted a copy and left the shared list as it was.
        for (SourceData source : CoreApp.getInstance().getSources())
            names.add(source.getName());
        assertEquals(List.of("Scale", "Runs"), names);
    }

    @Test
    public void aSourceIsAddedWithUsernameAndPasswordOnceBothPasswordsMatch() throws Exception
    {
        start(NO_SOURCES, NO_DESTINATIONS);
        SourceEditor editor = click(R.id.source, SourceEditor.class);
        select(editor, R.id.providerList, "DemoPassword");
        // The second password field only appears once the provider listener has run, so the wait
        // is needed before typing.
        TestApp.waitFor(() -> editor.findViewById(R.id.password2).getVisibility() == View.VISIBLE);
        type(editor, R.id.name, "Morning runs");
        type(editor, R.id.username, "runner");
        type(editor, R.id.password1, "secret");
        type(editor, R.id.password2, "secrte");
        // With "secret" and "secrte" the save stops at an error dialog, and the assertion after it
        // checks that no source reached the server.
        menu(editor, R.id.save, R.string.save);
        assertEquals(editor.getString(R.string.error_password_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertTrue(TestApp.server().getAccount(email).sources.isEmpty());

        type(editor, R.id.password2, "secret");
        menu(editor, R.id.save, R.string.save);
        TestApp.waitFor(editor::isFinishing);
        StandInServer.Account account = TestApp.server().getAccount(email);
        // The account holds only this one source, so the first value is the saved one.
        SourceData saved = account.sources.values().iterator().next();
        assertEquals("Morning runs", saved.getName());
        assertEquals("Activity", saved.getType());
        assertEquals("DemoPassword", saved.getProviderType());
        assertEquals("runner", saved.getIdentifier());
        // The password is stored on the credential, which is found through credentialOf from the
        // source id, not on the source itself.
        assertEquals("secret", account.credentials.get(account.credentialOf.get(saved.getId())).authentication.get("password").asText());
    }

    @Test
    public void anOAuthSourceOpensTheProvidersPageAndAnotherReusesItsGrant() throws Exception
    {
        start(NO_SOURCES, NO_DESTINATIONS);
        SourceEditor editor = click(R.id.source, SourceEditor.class);
        // No provider is picked here; the option to grant new access is chosen straight from the
        // oauth spinner.
        select(editor, R.id.oauth, "Grant new access");
        type(editor, R.id.name, "Cloud runs");
        menu(editor, R.id.save, R.string.save);
        TestApp.waitFor(editor::isFinishing);
        // Saving finishes the editor and opens the server's authorization page through an
        // ACTION_VIEW intent.
        Intent browser = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().startsWith(TestApp.server().getBaseUrl() + "/oauth/authorize/"));
        // the page's return address brings the browser back to the app
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse(GenericEditor.FINAL_URL)).addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving a browsable VIEW intent for FINAL_URL against the app's manifest shows that
        // SeltaTixAndroid receives the page's return address.
        assertEquals(SeltaTixAndroid.class.getName(), editor.getPackageManager().resolveActivity(back, 0).activityInfo.name);

        SourceEditor second = click(R.id.source, SourceEditor.class);
        // The reuse option is named after the first source, and picking it makes the new source
        // share that source's credential.
        select(second, R.id.oauth, "Reuse Cloud runs");
        type(second, R.id.name, "Cloud walks");
        menu(second, R.id.save, R.string.save);
        TestApp.waitFor(second::isFinishing);
        StandInServer.Account account = TestApp.server().getAccount(email);
        // Takes the first key as the source created first and the second as the one from this
        // editor.
        List<String> ids = new ArrayList<>(account.sources.keySet());
        assertEquals("Cloud walks", account.sources.get(ids.get(1)).getName());
        assertEquals(account.credentialOf.get(ids.get(0)), account.credentialOf.get(ids.get(1)));
    }

    /** Gives a provider a display name other than its type, as the service's providers have. */
    private static void nameProvider(String type, String name) throws Exception
    {
        for (Provider provider : CoreApp.getInstance().getProviders().getProviders())
            if (provider.getProviderType().equals(type))
                new ObjectMapper().readerForUpdating(provider).readValue("{\"name\":\"" + name + "\"}");
    }

    @Test
    public void aSourceIsEdited() throws Exception
    {
        String id = source("Activity", "DemoPassword", "Runs");
        // Stores username and password on the server, so the editor has credentials to load.
        device.setAuthentication(device.getSource(id), "runner", "secret");
        start(List.of("Activity", "Runs", "Add Source"),
                NO_DESTINATIONS);
        // Renamed after start, so the editor's provider spinner shows the display name. The test
        // still expects the type DemoPassword to be saved.
        nameProvider("DemoPassword", "Demo with password");
        SourceEditor editor = click(row(R.id.sources, "Runs"), SourceEditor.class);
        // The fields are filled asynchronously after the loading dialog, so typing before both
        // hold the stored values would be overwritten.
        TestApp.waitFor(() -> ((EditText) editor.findViewById(R.id.username)).getText().toString().equals("runner")
                && ((EditText) editor.findViewById(R.id.name)).getText().toString().equals("Runs"));
        type(editor, R.id.name, "Evening runs");
        // The source was created enabled, so one click turns it off, which the enabled check below
        // expects.
        editor.findViewById(R.id.enabled).performClick();
        menu(editor, R.id.save, R.string.save);
        TestApp.waitFor(editor::isFinishing);

        StandInServer.Account account = TestApp.server().getAccount(email);
        assertEquals("Evening runs", account.sources.get(id).getName());
        assertFalse(account.sources.get(id).getEnabled());
        // The password was not retyped, yet the stored one must survive the edit.
        assertEquals("secret", account.credentials.get(account.credentialOf.get(id)).authentication.get("password").asText());
        assertEquals("DemoPassword", account.sources.get(id).getProviderType());
    }

    @Test
    public void aSyncDestinationAsksForTheUsernameOfTheProviderPicked() throws Exception
    {
        start(NO_SOURCES, NO_DESTINATIONS);
        nameProvider("DemoPassword", "Demo with password");
        DestinationEditor editor = click(R.id.destination, DestinationEditor.class);
        // The spinner lists providers by display name, so the renamed text is selected, not the
        // type.
        select(editor, R.id.providerList, "Demo with password");
        TestApp.waitFor(() -> editor.findViewById(R.id.username).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, editor.findViewById(R.id.oauth).getVisibility());
    }

    @Test
    public void anEmailAndAShoeDestinationAreAdded() throws Exception
    {
        start(NO_SOURCES, NO_DESTINATIONS);
        DestinationEditor editor = click(R.id.destination, DestinationEditor.class);
        select(editor, R.id.destinationTaskType, "Email a summary");
        // The summary fields appear only after the task type listener runs.
        TestApp.waitFor(() -> editor.findViewById(R.id.summaryView).getVisibility() == View.VISIBLE);
        type(editor, R.id.name, "Weekly mail");
        select(editor, R.id.granularity, "Week");
        // One click on dedupe turns removing duplicates on.
        editor.findViewById(R.id.dedupe).performClick();
        menu(editor, R.id.save, R.string.save);
        TestApp.waitFor(editor::isFinishing);

        DestinationEditor shoes = click(R.id.destination, DestinationEditor.class);
        select(shoes, R.id.destinationTaskType, "Shoe renewal reminder");
        TestApp.waitFor(() -> shoes.findViewById(R.id.shoeRenew).getVisibility() == View.VISIBLE);
        type(shoes, R.id.name, "Trail shoes");
        // A new shoe destination tracks by distance until another choice is made.
        assertEquals("Distance", ((Spinner) shoes.findViewById(R.id.trackBy)).getSelectedItem());
        select(shoes, R.id.trackBy, "Hours");
        // The lifetime is stored in the miles field even when tracking by hours: 400 typed becomes
        // 400.0.
        type(shoes, R.id.shoelifetime, "400");
        type(shoes, R.id.renotify, "50");
        menu(shoes, R.id.save, R.string.save);
        TestApp.waitFor(shoes::isFinishing);

        // Takes the first destination as the e-mail one, saved first, and the second as the shoes.
        List<DestinationTask> saved = new ArrayList<>(TestApp.server().getAccount(email).destinations.values());
        EmailDestination mail = (EmailDestination) saved.get(0);
        assertEquals("Weekly mail", mail.getName());
        assertEquals(EmailDestination.GranularityEnum.WEEK, mail.getGranularity());
        assertTrue(mail.getRemoveDuplicates());
        // For an account without Pro, no file format is sent and the local hour is -1.
        assertNull(mail.getFileFormat());
        assertEquals(-1, (int) mail.getLocalHour());
        ShoeDestination shoe = (ShoeDestination) saved.get(1);
        assertEquals("Trail shoes", shoe.getName());
        assertTrue(shoe.getUseHoursInstead());
        assertEquals(400.0, shoe.getMiles(), 0);
        assertEquals(50.0, shoe.getRenotify(), 0);

        // reopened, the e-mail keeps its week
        pullToRefresh();
        showing(NO_SOURCES, List.of("Email a summary", "Weekly mail", "Shoe renewal reminder", "Trail shoes", "Add Destination"));
        // Opening the saved row must show its granularity as Week again, not the spinner's first
        // entry.
        DestinationEditor reopened = click(row(R.id.destinations, "Weekly mail"), DestinationEditor.class);
        assertEquals("Week", ((Spinner) reopened.findViewById(R.id.granularity)).getSelectedItem());
    }

    @Test
    public void aProUsersEmailDestinationKeepsItsFileFormatAndSyncTime() throws Exception
    {
        // Set before start, since the app reads the Pro flag when it starts.
        pro();
        start(NO_SOURCES, NO_DESTINATIONS);
        DestinationEditor editor = click(R.id.destination, DestinationEditor.class);
        select(editor, R.id.destinationTaskType, "Email a summary");
        TestApp.waitFor(() -> editor.findViewById(R.id.fileFormat).getVisibility() == View.VISIBLE);
        type(editor, R.id.name, "Tracks");
        select(editor, R.id.fileFormat, "GPX");
        select(editor, R.id.syncTime, "7 AM");
        menu(editor, R.id.save, R.string.save);
        TestApp.waitFor(editor::isFinishing);

        EmailDestination mail = (EmailDestination) TestApp.server().getAccount(email).destinations.values().iterator().next();
        assertEquals(EmailDestination.FileFormatEnum.GPX, mail.getFileFormat());
        // The "7 AM" entry is saved as local hour 7.
        assertEquals(7, (int) mail.getLocalHour());
    }

    @Test
    public void aSwipedRowSyncsAndShowsSyncingUntilTheServerSaysComplete() throws Exception
    {
        String id = source("Activity", "DemoPassword", "Runs");
        start(List.of("Activity", "Runs", "Add Source"),
                NO_DESTINATIONS);
        View row = row(R.id.sources, "Runs");
        ((SwipeLayout) row).open(false);
        row.findViewById(R.id.sync).performClick();
        // The row's progress indicator is the second child of the group inside the position
        // container.
        View spinner = ((ViewGroup) ((ViewGroup) row.findViewById(R.id.position)).getChildAt(0)).getChildAt(1);
        // The indicator shows while the sync runs and the server records it. It goes once the
        // server reports the sync as Complete.
        TestApp.waitFor(() -> spinner.getVisibility() == View.VISIBLE);
        assertNotNull(TestApp.server().getAccount(email).syncs.get(id));
        TestApp.waitFor(() -> spinner.getVisibility() == View.GONE);
        assertEquals("Complete", TestApp.server().getAccount(email).syncs.get(id).getStatus());
    }

    @Test
    public void aSwipedRowIsDeletedAfterTheConfirmation() throws Exception
    {
        source("Activity", "DemoPassword", "Runs");
        String keep = source("Weight", "DemoIdentifier", "Scale");
        start(List.of("Activity", "Runs", "Weight", "Scale", "Add Source"),
                NO_DESTINATIONS);
        View row = row(R.id.sources, "Runs");
        ((SwipeLayout) row).open(false);
        row.findViewById(R.id.delete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancelling leaves both sources on the server.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(2, TestApp.server().getAccount(email).sources.size());

        row.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        showing(List.of("Weight", "Scale", "Add Source"),
                NO_DESTINATIONS);
        assertEquals(List.of(keep), new ArrayList<>(TestApp.server().getAccount(email).sources.keySet()));
    }

    @Test
    public void aProSourceEditorOffersHistoricSync() throws Exception
    {
        String id = source("Activity", "DemoPassword", "Runs");
        pro();
        start(List.of("Activity", "Runs", "Add Source"),
                NO_DESTINATIONS);
        row(R.id.sources, "Runs").performClick();
        SourceEditor editor;
        Toolbar bar;
        // Everything in this block runs before the source has loaded, so the historic sync item
        // must still be hidden.
        synchronized (TestApp.server())
        {
            // A slow network: the editor shows its menu before the source has loaded.
            editor = Robolectric.buildActivity(SourceEditor.class, shadowOf(main).getNextStartedActivity()).setup().get();
            bar = editor.findViewById(R.id.action_bar);
            assertFalse(bar.getMenu().findItem(R.id.historic_sync).isVisible());
        }
        // Once the source has loaded for a Pro account, the item becomes visible.
        TestApp.waitFor(() -> bar.getMenu().findItem(R.id.historic_sync).isVisible());
        menu(editor, R.id.historic_sync, R.string.historic_sync);
        // The historic sync screen is built from the intent the editor started and saved with its
        // default values.
        HistoricSyncActivity historic = Robolectric.buildActivity(HistoricSyncActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
        menu(historic, R.id.save, R.string.save);
        TestApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && historic.getString(R.string.success_syncing_title).equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.waitFor(historic::isFinishing);
        // The success dialog's button closes the screen, and the server then records the source's
        // state as HISTORIC_SYNC.
        assertEquals("HISTORIC_SYNC", TestApp.server().getAccount(email).syncs.get(id).getState());
    }

    @Test
    public void theSankeyScreenDrawsTheFlowOrSaysThereIsNothingToDraw() throws Exception
    {
        // The only source is Weight and the only destination is an Activity sync, and with these
        // the screen says there is nothing to draw.
        source("Weight", "DemoIdentifier", "Scale");
        device.createDestination(new SyncDestination().taskType("Activity").providerType("DemoOAuth").type("sync").name("To cloud").enabled(true));
        start(List.of("Weight", "Scale", "Add Source"), List.of("Synchronize with a service", "To cloud", "Add Destination"));
        SankeyDiagramActivity empty = click(R.id.sankey, SankeyDiagramActivity.class);
        TestApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && empty.getString(R.string.NoSanKeyTitle).equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.waitFor(empty::isFinishing);

        // Added after start without refreshing the tab, yet the next screen draws a chart, so it
        // reads its data when it opens.
        source("Activity", "DemoPassword", "Runs");
        WebView page = click(R.id.sankey, SankeyDiagramActivity.class).findViewById(R.id.webview);
        TestApp.waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        // The page reaches the WebView through loadDataWithBaseURL, and its HTML must contain the
        // Highcharts call for the sankey element.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Highcharts.chart('sankey'"));
    }

    @Test
    public void theTimeZoneBannerSavesTheDevicesZone() throws Exception
    {
        TimeZone before = TimeZone.getDefault();
        // Changing the JVM default zone makes the banner appear on start; the finally block
        // restores it, because the default outlives a test.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        try
        {
            start(NO_SOURCES, NO_DESTINATIONS);
            View banner = main.findViewById(R.id.timezoneWarning);
            assertEquals(View.VISIBLE, banner.getVisibility());
            // Tapping the phone zone option saves the device's zone to the account's preferences
            // and hides the banner.
            main.findViewById(R.id.phoneTz).performClick();
            TestApp.waitFor(() -> banner.getVisibility() == View.GONE);
            assertEquals("Asia/Tokyo", TestApp.server().getAccount(email).preferences.getTimezone());
        } finally
        {
            TimeZone.setDefault(before);
        }
    }
}
