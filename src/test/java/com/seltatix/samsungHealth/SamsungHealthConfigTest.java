/*
 * Robolectric tests of the Samsung Health settings screen and its sync. Records go into Samsung
 * Health through HealthDataResolver, and the test signs in and opens the screen from the Sources
 * tab. It then clicks switches or Sync and checks what the server's account for that sign-in
 * holds: sources, destinations, items and written entries. Sources and destinations that must
 * already exist are created through the app's own API before the screen opens, so its switches
 * come up checked. Each test destroys the screen afterwards through the stored controller.
 */
package com.seltatix.samsungHealth;

import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.samsung.android.sdk.healthdata.HealthData;
import com.samsung.android.sdk.healthdata.HealthDataResolver;
import com.seltatix.android.SeltaTixAndroid;
import com.seltatix.api.SeltaTixAPI;
import com.seltatix.model.Activity;
import com.seltatix.model.BodyComposition;
import com.seltatix.model.Point;
import com.seltatix.model.SourceData;
import com.seltatix.model.SyncDestination;
import com.seltatix.model.SyncItem;
import com.seltatix.model.Temperature;
import com.seltatix.seltatix_for_samsung_health.CoreApp;
import com.seltatix.seltatix_for_samsung_health.R;
import com.seltatix.testing.TestApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;

import stubserver.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SamsungHealthConfigTest
{
    /**
     * One day in ms, used to build timestamps at a UTC midnight some days back.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private StandInServer.Account account;
    private SeltaTixAPI api;
    private ActivityController<SamsungHealthConfig> controller;
    private SamsungHealthConfig config;

    private void signIn() throws Exception
    {
        // signedIn returns the account's email. The server's account record is kept so tests can
        // read stored data directly.
        account = TestApp.server().getAccount(TestApp.signedIn());
        // The app's own API instance, which carries the signed-in token.
        api = CoreApp.getInstance().getAPI();
    }

    /**
     * Starts the app, opens Samsung Health from the Sources tab and waits until it shows connected
     * with the given switches checked (their sources or destinations loaded from the server).
     */
    private void openSamsungHealth(int... checked)
    {
        SeltaTixAndroid app = Robolectric.buildActivity(SeltaTixAndroid.class).setup().get();
        // The Samsung Health button appears only once the main layout has loaded.
        TestApp.waitFor(() -> app.findViewById(R.id.samsungHealthButton) != null);
        app.findViewById(R.id.samsungHealthButton).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(SamsungHealthConfig.class, intent).setup();
        config = controller.get();
        // The action stack becomes visible once the screen shows it is connected. Switch states
        // are loaded after that, so each listed switch gets its own wait.
        TestApp.waitFor(() -> config.findViewById(R.id.seltaTixActionStack).getVisibility() == View.VISIBLE);
        for (int id : checked)
            TestApp.waitFor(() -> ((Switch) config.findViewById(id)).isChecked());
    }

    @After
    public void closeSamsungHealth()
    {
        // Null when a test has already destroyed the screen itself, so it is not torn down twice.
        if (controller != null)
            controller.pause().stop().destroy();
    }

    private void click(int id)
    {
        // A switch may be disabled while an earlier request runs, so a click waits until it is
        // enabled.
        TestApp.waitFor(() -> config.findViewById(id).isEnabled());
        config.findViewById(id).performClick();
    }

    /** Clicks Sync and waits while the sync holds the app's sync semaphore. */
    private void syncNow()
    {
        Semaphore running = CoreApp.getInstance().getSyncSemaphore();
        click(R.id.syncNow);
        // The permit count going to 0 and then back to 1 marks that a sync started and then ended.
        TestApp.waitFor(() -> running.availablePermits() == 0);
        TestApp.waitFor(() -> running.availablePermits() == 1);
    }

    private static void insert(String dataType, HealthData data)
    {
        // Inserts one record of the given Samsung Health data type and does not wait for a result.
        HealthDataResolver.InsertRequest request = new HealthDataResolver.InsertRequest.Builder().setDataType(dataType).build();
        request.addHealthData(data);
        new HealthDataResolver(null, new Handler(Looper.getMainLooper())).insert(request);
    }

    private List<SourceData> samsungSources(String type)
    {
        List<SourceData> found = new ArrayList<>();
        // Picks SamsungHealth sources of the given type straight from the server's account.
        for (SourceData source : account.sources.values())
            if ("SamsungHealth".equals(source.getProviderType()) && type.equals(source.getType()))
                found.add(source);
        return found;
    }

    private SourceData newSamsungSource(String type) throws Exception
    {
        SourceData source = new SourceData().type(type).providerType("SamsungHealth").name("SamsungHealth").enabled(true);
        // The source object is returned, so tests can use the id it carries after creation.
        api.createSource(source);
        return source;
    }

    @Test
    public void switchesCreateOrEnableTheirSamsungHealthSourcesAndDestinations() throws Exception
    {
        signIn();
        // An Activity source that already exists makes the read-activities switch come up checked.
        newSamsungSource("Activity");
        openSamsungHealth(R.id.samsung_read_activities);

        // Three clicks: the first creates a Weight source, the second disables it, the third
        // enables it again. The count of one shows the third reuses the source and does not add
        // another.
        click(R.id.samsung_read_weight);
        TestApp.waitFor(() -> samsungSources("Weight").size() == 1 && samsungSources("Weight").get(0).getEnabled());
        click(R.id.samsung_read_weight);
        TestApp.waitFor(() -> !samsungSources("Weight").get(0).getEnabled());
        click(R.id.samsung_read_weight);
        TestApp.waitFor(() -> samsungSources("Weight").get(0).getEnabled());
        assertEquals(1, samsungSources("Weight").size());

        // The write switch creates a SamsungHealth sync destination for activities. It reuses the
        // Activity source that already exists instead of creating a second one.
        click(R.id.samsung_write_activities);
        TestApp.waitFor(() -> account.destinations.size() == 1);
        SyncDestination destination = (SyncDestination) account.destinations.values().iterator().next();
        assertEquals("SamsungHealth", destination.getProviderType());
        assertEquals("Activity", destination.getTaskType());
        assertTrue(destination.getEnabled());
        assertEquals(1, samsungSources("Activity").size());
    }

    @Test
    public void aClosedScreenNoLongerShowsTheLog() throws Exception
    {
        signIn();
        openSamsungHealth();
        // The text view is kept so it can still be inspected after the screen is destroyed.
        TextView logging = config.findViewById(R.id.logging);
        controller.pause().stop().destroy();
        controller = null;

        SamsungHealthConfig.log.info("After closing");
        // Runs the main-thread tasks the log call may have posted before the text is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals("After closing", logging.getText().toString());
    }

    @Test
    public void syncStoresSamsungHealthExercisesStepsAndWeightsWithTheirValues() throws Exception
    {
        // A UTC midnight two days back, e.g. floor(now / DAY) − 2, times DAY.
        long day = (System.currentTimeMillis() / DAY - 2) * DAY;
        HealthData run = new HealthData();
        // The live samples are given out of time order. end_time is 1800500 ms after the start,
        // which the sync turns into a duration of 1800.5 s.
        run.putLong("start_time", day + 3600000);
        run.putBlob("live_data", ("[{\"start_time\":" + (day + 3602000) + ",\"heart_rate\":120,\"distance\":40}," +
                "{\"start_time\":" + (day + 3601000) + ",\"heart_rate\":110,\"distance\":30}]").getBytes());
        run.putLong("end_time", day + 3600000 + 1800500);
        run.putInt("exercise_type", 1002);
        // Expected: 310.7 calories becomes 310, 5250 m becomes 5.25 km, and the count of 6100
        // becomes the steps.
        run.putFloat("calorie", 310.7f);
        run.putFloat("distance", 5250f);
        run.putInt("count_type", 30001);
        run.putInt("count", 6100);
        insert("com.samsung.health.exercise", run);
        HealthData steps = new HealthData();
        steps.putInt("source_type", -2);
        // A daily step total at the day's midnight, later stored as a summary activity keyed by
        // that time.
        steps.putLong("day_time", day);
        steps.putInt("count", 9876);
        steps.putFloat("distance", 7400.9f);
        steps.putFloat("calorie", 350.2f);
        insert("com.samsung.shealth.step_daily_trend", steps);
        HealthData weight = new HealthData();
        // Height 178 is expected back as 1.78, and weight 72.5 as it is.
        weight.putLong("start_time", day + 7200000);
        weight.putFloat("weight", 72.5f);
        weight.putFloat("height", 178f);
        insert("com.samsung.health.weight", weight);
        // Signing in and creating both sources before opening the screen makes both read switches
        // come up checked.
        signIn();
        SourceData activities = newSamsungSource("Activity");
        SourceData weights = newSamsungSource("Weight");
        openSamsungHealth(R.id.samsung_read_activities, R.id.samsung_read_weight);

        syncNow();

        Map<String, SyncItem> stored = account.items.get(activities.getId());
        // Stored items are keyed by their start time written as a decimal string.
        Activity exercise = (Activity) stored.get(String.valueOf(day + 3600000));
        assertEquals("Running", exercise.getActivity());
        assertEquals(1800.5, exercise.getDuration(), 0.001);
        assertEquals(5.25, exercise.getDistanceKM(), 0.001);
        assertEquals(310, (int) exercise.getCalories());
        assertEquals(6100, (int) exercise.getSteps());
        List<Long> times = new ArrayList<>();
        List<Double> distances = new ArrayList<>();
        for (Point point : exercise.getGps().getLap().get(0).getPoints())
        {
            times.add(point.getTime());
            distances.add(point.getDistance());
        }
        // The points come back sorted by time, the 3601000 sample first. Their distances add up:
        // 30, then 30 + 40 = 70.
        assertEquals(List.of(day + 3601000, day + 3602000), times);
        // each sample holds the distance since the one before
        assertEquals(List.of(30.0, 70.0), distances);
        Activity summary = (Activity) stored.get(String.valueOf(day));
        assertTrue(summary.getSummary());
        assertEquals(9876, (int) summary.getSteps());
        // 7400.9 m gives 7.4009 km, inside the 0.001 tolerance of 7.4.
        assertEquals(7.4, summary.getDistanceKM(), 0.001);
        BodyComposition composition = (BodyComposition) account.items.get(weights.getId()).get(String.valueOf(day + 7200000));
        assertEquals(72.5, composition.getWeight(), 0.001);
        assertEquals(1.78, composition.getHeight(), 0.001);
    }

    @Test
    public void aTemperatureEnteredDaysLaterIsReadInTheWindowItWasMeasuredIn() throws Exception
    {
        // Ten UTC days back plus 1234 ms. create_time is now, so the record was entered ten days
        // after it was measured.
        long measured = (System.currentTimeMillis() / DAY - 10) * DAY + 1234;
        HealthData temperature = new HealthData();
        temperature.putLong("start_time", measured);
        temperature.putLong("create_time", System.currentTimeMillis());
        temperature.putFloat("temperature", 36.8f);
        insert("com.samsung.health.body_temperature", temperature);
        signIn();
        SourceData temperatures = newSamsungSource("Temperature");
        openSamsungHealth(R.id.samsung_read_temperature);

        // read in five-day windows from the earliest record: this one's window ended days before it was entered
        syncNow();

        // The item is keyed by its measured start time, not by when it was entered.
        assertEquals(36.8, ((Temperature) account.items.get(temperatures.getId()).get(String.valueOf(measured))).getTemperature(), 0.001);
    }

    /** The stand-in's exercise records that start at the given time. */
    private static Cursor exercisesStartingAt(long start)
    {
        // Reads back the columns the sync writes, filtered to the exact start time, and blocks on
        // await for the cursor.
        HealthDataResolver.ReadRequest request = new HealthDataResolver.ReadRequest.Builder()
                .setDataType("com.samsung.health.exercise")
                .setProperties(new String[]{"exercise_type", "duration", "end_time", "calorie", "distance"})
                .setFilter(HealthDataResolver.Filter.eq("start_time", start))
                .build();
        return new HealthDataResolver(null, new Handler(Looper.getMainLooper())).read(request).await().getResultCursor();
    }

    @Test
    public void syncWritesAnotherSourcesItemIntoSamsungHealthOnlyOnce() throws Exception
    {
        signIn();
        // 05:00 UTC of the day before today.
        long start = (System.currentTimeMillis() / DAY - 1) * DAY + 5 * 3600000;
        // Samsung Health already holds a weight of the day before: the first sync reads from there on
        HealthData weight = new HealthData();
        weight.putLong("start_time", start - DAY);
        weight.putFloat("weight", 70f);
        insert("com.samsung.health.weight", weight);
        // A Garmin source holding one ride, the item the SamsungHealth destination must copy.
        String garmin = api.createSource(new SourceData().type("Activity").providerType("Garmin").name("Watch").enabled(true));
        Activity ride = new Activity();
        ride.setType("Activity");
        ride.setItemId("ride-1");
        ride.setDate(start);
        ride.setActivity("Cycling");
        ride.setDuration(3600.0);
        ride.setDistanceKM(20.5);
        ride.setCalories(600);
        api.storeSyncItems(garmin, new ArrayList<>(List.of(ride)), start, false, false, false);
        // The destination is created before the screen opens, so the write switch comes up
        // checked.
        String destination = api.createDestination(new SyncDestination().taskType("Activity").providerType("SamsungHealth").enabled(true));
        openSamsungHealth(R.id.samsung_write_activities);

        syncNow();

        Cursor written = exercisesStartingAt(start);
        assertEquals(1, written.getCount());
        written.moveToFirst();
        // The ride is written as exercise type 11007. Its 3600 s becomes 3600000 ms, ending one
        // hour after the start, and 20.5 km becomes 20500 m.
        assertEquals(11007, written.getInt(0));
        assertEquals(3600000L, written.getLong(1));
        assertEquals(start + 3600000L, written.getLong(2));
        assertEquals(600.0, written.getDouble(3), 0.001);
        assertEquals(20500.0, written.getDouble(4), 0.001);
        // The server records the written item under the destination as "sourceId/itemId".
        assertTrue(account.written.get(destination).containsKey(garmin + "/ride-1"));

        syncNow();

        // A second sync leaves one exercise at that start time, so the item is not written again.
        assertEquals(1, exercisesStartingAt(start).getCount());
    }
}
