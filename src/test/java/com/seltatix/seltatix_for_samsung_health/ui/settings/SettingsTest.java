package com.seltatix.seltatix_for_samsung_health.ui.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.seltatix.android.SeltaTixAndroid;
import com.seltatix.api.HeartRateZones;
import com.seltatix.api.ModelAdapter;
import com.seltatix.model.Goal;
import com.seltatix.model.PowerZones;
import com.seltatix.model.UserPreferences;
import com.seltatix.seltatix_for_samsung_health.R;
import com.seltatix.testing.TestApp;
import com.seltatix.utils.DistanceConverter;
import com.seltatix.utils.SleepRatio;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest
{
    /**
     * The signed-in account's email, used to reach its server-side account.
     */
    private String email;

    @Before
    public void signIn() throws Exception
    {
        email = TestApp.signedIn();
    }

    private UserPreferences stored()
    {
        // Returns the server account's preferences object itself, so tests both read saved values
        // from it and change it to seed a screen.
        return TestApp.server().getAccount(email).preferences;
    }

    /** Starts the app, opens the Settings tab and returns its main activity. */
    private Activity settingsTab()
    {
        // Each call builds a new main activity, so every screen opened through open() comes from a
        // fresh start of the app.
        Activity main = Robolectric.buildActivity(SeltaTixAndroid.class).setup().get();
        TestApp.waitFor(() -> main.findViewById(R.id.nav_view) != null);
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_settings);
        // settingsPersonal appears only once the Settings fragment has been made.
        TestApp.waitFor(() -> main.findViewById(R.id.settingsPersonal) != null);
        return main;
    }

    /** Clicks a view and follows the activity it starts. */
    private static <T extends Activity> ActivityController<T> follow(Activity from, View clicked, Class<T> screen)
    {
        clicked.performClick();
        // The very next started activity must be the expected screen; any other activity started
        // first would fail the assertion.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    private <T extends Activity> ActivityController<T> open(int button, Class<T> screen)
    {
        Activity main = settingsTab();
        return follow(main, main.findViewById(button), screen);
    }

    /** Picks an item of the screen's own options menu. */
    private static void menu(Activity screen, int item)
    {
        // The screen inflates its own menu into a RoboMenu, so findItem returns an item with the
        // screen's real id.
        RoboMenu menu = new RoboMenu(screen);
        screen.onCreateOptionsMenu(menu);
        screen.onOptionsItemSelected(menu.findItem(item));
    }

    private static void save(Activity screen)
    {
        menu(screen, R.id.save);
        // Waiting rather than asserting at once lets a screen finish after its save completes.
        TestApp.waitFor(screen::isFinishing);
    }

    private static void type(Activity screen, int id, String text)
    {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** A GenericListAdapter row as the list draws it. */
    private static View row(ListView list, int position)
    {
        // Passing a null convertView makes the adapter build a new row on each call, so rows are
        // read from the adapter, not from the laid-out list children.
        return list.getAdapter().getView(position, null, list);
    }

    private static List<String> rows(ListView list)
    {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            texts.add(((TextView) ((ViewGroup) row(list, i).findViewById(R.id.position)).getChildAt(0)).getText().toString());
        return texts;
    }

    /** Swipes the row open, taps its delete button and confirms. */
    private static void delete(ListView list, int position)
    {
        View row = row(list, position);
        // The row is measured and laid out at 1000 by 100 so that the SwipeLayout has a size to
        // open to before its delete button is clicked.
        row.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 1000, 100);
        ((SwipeLayout) row.findViewById(R.id.swipe)).open(false);
        row.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The confirmation posts its work to the main looper, so it is idled before the list is
        // read again.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void personalDataIsSavedToTheServer()
    {
        PersonalSettings screen = open(R.id.settingsPersonal, PersonalSettings.class).get();
        ((Spinner) screen.findViewById(R.id.gender)).setSelection(2);
        ((Spinner) screen.findViewById(R.id.bodyshape)).setSelection(5);
        ((Spinner) screen.findViewById(R.id.sleepRatio)).setSelection(6);
        ((DatePicker) screen.findViewById(R.id.birthdate)).updateDate(1980, Calendar.MAY, 17);
        // The spinner positions chosen above are expected to store FEMALE, HOURGLASS and the ratio
        // for 8 hours of sleep.
        save(screen);

        assertEquals(UserPreferences.SexEnum.FEMALE, stored().getSex());
        assertEquals(UserPreferences.BodyshapeEnum.HOURGLASS, stored().getBodyshape());
        assertEquals(SleepRatio.getRatio(8.0), stored().getSleepRatio(), 1e-9);
        // The birth date is compared as milliseconds of local midnight on 17 May 1980.
        assertEquals(new GregorianCalendar(1980, Calendar.MAY, 17).getTimeInMillis(), (long) stored().getBirthdate());
    }

    @Test
    public void heightIsEnteredInFeetAndInchesOrInMetres()
    {
        HeightSettings screen = open(R.id.settingsHeight, HeightSettings.class).get();
        // By default the metre field is hidden, so height is entered in feet and inches.
        assertEquals(View.GONE, screen.findViewById(R.id.heightInMeters).getVisibility());
        type(screen, R.id.heightInFeet, "5");
        type(screen, R.id.heightInInches, "10");
        save(screen);
        // 5 feet 10 inches is 5 × 12 + 10 = 70 inches, which is converted to metres.
        assertEquals(DistanceConverter.convertInchesToMeters(70), stored().getHeightInMeters(), 1e-9);

        // The distance setting is changed on the server before the screen is opened again, so the
        // metre field shows instead.
        stored().setDistanceMetric(true);
        screen = open(R.id.settingsHeight, HeightSettings.class).get();
        assertEquals(View.GONE, screen.findViewById(R.id.heightInNonMeters).getVisibility());
        type(screen, R.id.heightInMeters, "1.85");
        save(screen);
        assertEquals(1.85, stored().getHeightInMeters(), 1e-9);
    }

    /** Enters a value in the dialog the button opens and applies it. */
    private static void configure(Activity screen, int button, String value)
    {
        screen.findViewById(button).performClick();
        apply(screen, value);
    }

    /** Enters a value in the open dialog and applies it. */
    private static void apply(Activity screen, String value)
    {
        // The dialog fragment is added asynchronously, so the test waits until it can be found by
        // its tag.
        TestApp.waitFor(() -> screen.getFragmentManager().findFragmentByTag("dialog_fragment") != null);
        View dialog = ((DialogFragment) screen.getFragmentManager().findFragmentByTag("dialog_fragment")).getView();
        ((EditText) dialog.findViewById(R.id.value)).setText(value);
        dialog.findViewById(R.id.preferencesConfigApply).performClick();
        // Apply is expected to dismiss the fragment; waiting for that keeps the next step from
        // reading the fields too early.
        TestApp.waitFor(() -> screen.getFragmentManager().findFragmentByTag("dialog_fragment") == null);
    }

    @Test
    public void heartRateZonesComeFromAnAgeOrAMaximum()
    {
        HeartRateSettings screen = open(R.id.settingsHeartRate, HeartRateSettings.class).get();
        // Entering age 40 fills the zone fields with the zones computed for that age.
        configure(screen, R.id.hrzConfigByAge, "40");
        HeartRateZones byAge = HeartRateZones.createHeartRateZonesByAge(40);
        assertEquals(String.valueOf(byAge.getZone3Min()), ((EditText) screen.findViewById(R.id.hrz3)).getText().toString());
        assertEquals(String.valueOf(byAge.getMaxHeartRate()), ((EditText) screen.findViewById(R.id.hrzmax)).getText().toString());

        // A maximum of 200 entered later is saved together with the age 40 entered before it.
        configure(screen, R.id.hrzConfigByMax, "200");
        save(screen);

        // The saved five levels must equal the minimums of zones 1 to 5 computed from age 40 and a
        // maximum of 200.
        HeartRateZones zones = HeartRateZones.createHeartRateZonesByMax(40, 200);
        assertEquals(40, (int) stored().getHeartRateAge());
        assertEquals(200, (int) stored().getHeartRateMax());
        assertEquals(Arrays.asList(zones.getZone1Min(), zones.getZone2Min(), zones.getZone3Min(), zones.getZone4Min(), zones.getZone5Min()),
                Arrays.asList(stored().getHeartRateLevel1(), stored().getHeartRateLevel2(), stored().getHeartRateLevel3(),
                        stored().getHeartRateLevel4(), stored().getHeartRateLevel5()));
    }

    @Test
    public void theZoneDialogStillAppliesItsKindOfValueWhenTheScreenIsRecreated()
    {
        ActivityController<HeartRateSettings> controller = open(R.id.settingsHeartRate, HeartRateSettings.class);
        controller.get().findViewById(R.id.hrzConfigByMax).performClick();
        // Idling shows the dialog before the activity is recreated.
        shadowOf(Looper.getMainLooper()).idle();
        // as on a rotation, while the dialog is open
        HeartRateSettings screen = controller.recreate().get();
        // The recreated screen finds the same dialog by its tag, and the dialog still carries the
        // maximum's title.
        DialogFragment dialog = (DialogFragment) screen.getFragmentManager().findFragmentByTag("dialog_fragment");
        assertEquals(screen.getString(R.string.hr_max), shadowOf(dialog.getDialog()).getTitle());
        apply(screen, "190");
        // The value typed after recreation still goes to the maximum field.
        assertEquals("190", ((EditText) screen.findViewById(R.id.hrzmax)).getText().toString());
    }

    @Test
    public void goalsAreListedAddedDeletedAndSaved()
    {
        // One daily goal of more than 10,000 steps is seeded on the server before the screen
        // opens.
        TestApp.server().getAccount(email).goals.add(new Goal().id("steps").dataField("Activity.steps")
                .comparison("GREATER_THAN").granularity(Goal.GranularityEnum.DAY).value(10000.0));
        ActivityController<GoalSettings> controller = open(R.id.settingsGoals, GoalSettings.class);
        GoalSettings screen = controller.get();
        ListView list = screen.findViewById(R.id.goalArea);
        TestApp.waitFor(() -> list.getAdapter() != null);
        // The list draws a header row for the data type, followed by the goal's description.
        assertEquals(Arrays.asList("Activity", "More than 10000.0 Steps per Day"), rows(list));

        GoalEditorActivity editor = follow(screen, screen.findViewById(R.id.goalButton), GoalEditorActivity.class).get();
        type(editor, R.id.goalValue, "5");
        ((Spinner) editor.findViewById(R.id.goalComparison)).setSelection(2);
        ((Spinner) editor.findViewById(R.id.goalGranularity)).setSelection(1);
        menu(editor, R.id.save);
        assertTrue(editor.isFinishing());
        // Pausing and resuming the screen makes it redraw the list with the goal the editor added.
        controller.pause().resume();
        assertEquals(3, rows(list).size());

        // The seeded goal is found by its text, so its position does not matter.
        delete(list, rows(list).indexOf("More than 10000.0 Steps per Day"));
        assertFalse(rows(list).contains("More than 10000.0 Steps per Day"));
        save(screen);

        List<Goal> goals = TestApp.server().getAccount(email).goals;
        // Only the new goal is saved, with the comparison, granularity and value chosen in the
        // editor.
        assertEquals(1, goals.size());
        assertEquals("LESS_THAN", goals.get(0).getComparison());
        assertEquals(Goal.GranularityEnum.WEEK, goals.get(0).getGranularity());
        assertEquals(5.0, goals.get(0).getValue(), 0);
    }

    @Test
    public void powerZoneSetsAreAddedEditedAndDeleted()
    {
        // The server's power zones start with only a Cycling set built from base 200.
        stored().setPowerZones(new HashMap<>());
        stored().getPowerZones().put("Cycling", ModelAdapter.createPowerZonesByBase(200));
        ActivityController<PowerZonesSettings> controller = open(R.id.settingsPowerZones, PowerZonesSettings.class);
        PowerZonesSettings screen = controller.get();
        ListView list = screen.findViewById(R.id.powerZoneArea);
        String running = screen.getString(R.string.powerzone_title, "Running");
        String cycling = screen.getString(R.string.powerzone_title, "Cycling");

        // a new set, for the activity the editor offers first
        menu(follow(screen, screen.findViewById(R.id.powerZoneButton), PowerZoneActivity.class).get(), R.id.save);
        // The new set is saved under the editor's first activity, Running, and pausing and
        // resuming the screen shows it in the list.
        controller.pause().resume();
        assertTrue(rows(list).contains(running));

        // lastIndexOf picks the Running row that was just added; tapping its swipe view opens it
        // in the editor.
        PowerZoneActivity editor = follow(screen, row(list, rows(list).lastIndexOf(running)).findViewById(R.id.swipe), PowerZoneActivity.class).get();
        type(editor, R.id.pwz1, "123");
        menu(editor, R.id.save);
        controller.pause().resume();

        // The seeded Cycling set is deleted, so only Running is left to save.
        delete(list, rows(list).lastIndexOf(cycling));
        assertFalse(rows(list).contains(cycling));
        save(screen);

        PowerZones saved = stored().getPowerZones().get("Running");
        assertEquals(Arrays.asList("Running"), new ArrayList<>(stored().getPowerZones().keySet()));
        assertEquals(123, (int) saved.getMaxZone1());
        // Zone 1 was typed in, while zone 2 is expected to equal the one built from base 270 for a
        // new set.
        assertEquals(ModelAdapter.createPowerZonesByBase(270).getMaxZone2(), saved.getMaxZone2());
    }

    @Test
    public void aNewPowerZoneSetLeavesTheDefaultSetsZones()
    {
        stored().setPowerZones(new HashMap<>());
        // A Default set built from base 250 is seeded before the screen opens.
        stored().getPowerZones().put("Default", ModelAdapter.createPowerZonesByBase(250));
        PowerZonesSettings screen = open(R.id.settingsPowerZones, PowerZonesSettings.class).get();
        // a new set starts from the Default set's zones
        PowerZoneActivity editor = follow(screen, screen.findViewById(R.id.powerZoneButton), PowerZoneActivity.class).get();
        type(editor, R.id.pwz1, "150");
        menu(editor, R.id.save);
        save(screen);

        // Saving a new Running set leaves the Default set's zones unchanged.
        assertEquals(ModelAdapter.createPowerZonesByBase(250), stored().getPowerZones().get("Default"));
        assertEquals(150, (int) stored().getPowerZones().get("Running").getMaxZone1());
    }

    @Test
    public void aZoneLeftEmptyIsReportedAndTheSetStaysOpenToBeCorrected()
    {
        PowerZonesSettings screen = open(R.id.settingsPowerZones, PowerZonesSettings.class).get();
        PowerZoneActivity editor = follow(screen, screen.findViewById(R.id.powerZoneButton), PowerZoneActivity.class).get();
        // An empty zone 1 fails the check on Save.
        type(editor, R.id.pwz1, "");
        menu(editor, R.id.save);
        assertFalse(editor.isFinishing());
        // The screen stays open and shows an error dialog titled error_preferences, so the value
        // can be corrected.
        assertEquals(editor.getString(R.string.error_preferences), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

        type(editor, R.id.pwz1, "150");
        menu(editor, R.id.save);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void theTimeZoneIsChosen()
    {
        TimeZoneSettings screen = open(R.id.settingsTimeZone, TimeZoneSettings.class).get();
        ListView list = screen.findViewById(R.id.timezoneList);
        // The position of Europe/Paris in the adapter is used for both the position and the id of
        // the item click.
        int paris = ((ArrayAdapter<String>) list.getAdapter()).getPosition("Europe/Paris");
        list.performItemClick(null, paris, paris);
        save(screen);
        assertEquals("Europe/Paris", stored().getTimezone());
    }

    @Test
    public void theDefaultScreenIsUsedAtTheNextStart()
    {
        Activity main = settingsTab();
        ((Spinner) main.findViewById(R.id.defaultScreen)).setSelection(2);
        // Idling lets the selection listener store the choice before the app is started again.
        shadowOf(Looper.getMainLooper()).idle();

        // A new main activity is built in the same process, and it is expected to open on the
        // Stream tab.
        Activity next = Robolectric.buildActivity(SeltaTixAndroid.class).setup().get();
        TestApp.waitFor(() -> next.findViewById(R.id.nav_view) != null);
        assertEquals(R.id.navigation_stream, ((BottomNavigationView) next.findViewById(R.id.nav_view)).getSelectedItemId());
    }
}
