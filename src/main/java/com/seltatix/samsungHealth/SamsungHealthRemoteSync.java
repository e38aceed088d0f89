/*
 * Moves health records both ways between the Samsung Health data store and SeltaTix model items.
 * On the read side, readItems picks the data types for the task type and calls process once per
 * type; process posts the resolver read to the main thread, waits for it and hands the cursor to
 * onResult, which parses rows according to the phase field and adds them to the items list or
 * merges them into items already there. On the write side, writeItem turns one model item into one
 * or more HealthData records, each inserted by the private writeItem overload, which blocks until
 * the store reports a status. getOptimalStartDate probes several types for their earliest
 * timestamp through findDate. The fields items, itemsByDate, phase, sleepIds and optimalDate carry
 * state between these calls, so calls on one instance must not overlap.
 */
package com.seltatix.samsungHealth;

import android.app.Activity;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.util.Base64;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seltatix.api.SeltaTixAPI;
import com.seltatix.api.ModelAdapter;
import com.seltatix.seltatix_for_samsung_health.ui.settings.SettingsFragment;
import com.seltatix.model.BloodPressure;
import com.seltatix.model.BodyComposition;
import com.seltatix.model.GPSData;
import com.seltatix.model.Glucose;
import com.seltatix.model.Lap;
import com.seltatix.model.Nutrition;
import com.seltatix.model.Oxygen;
import com.seltatix.model.Point;
import com.seltatix.model.Sleep;
import com.seltatix.model.SleepEvent;
import com.seltatix.model.SyncItem;
import com.seltatix.model.TaskType;
import com.seltatix.model.Temperature;
import com.seltatix.syncs.RemoteSync;
import com.seltatix.syncs.ServiceConnected;
import com.seltatix.utils.DistanceConverter;
import com.seltatix.utils.WebServiceQuery;
import com.seltatix.utils.logging.LogManager;
import com.seltatix.utils.logging.Logger;
import com.seltatix.utils.utils;
import com.microsoft.appcenter.crashes.Crashes;
import com.samsung.android.sdk.healthdata.HealthData;
import com.samsung.android.sdk.healthdata.HealthDataResolver;
import com.samsung.android.sdk.healthdata.HealthDataStore;
import com.samsung.android.sdk.healthdata.HealthDeviceManager;
import com.samsung.android.sdk.healthdata.HealthResultHolder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.GZIPInputStream;

/**
 * Implements HealthResultHolder.ResultListener, yet within this class onResult is reached only
 * through process, which awaits each read and passes the result in on the calling thread. The base
 * RemoteSync supplies taskType and the inherited flags set in the constructor; this class fills in
 * the start-date probe, the read side and the write side.
 */
public class SamsungHealthRemoteSync extends RemoteSync implements HealthResultHolder.ResultListener {

    private static final Logger log = LogManager.getLogger(SamsungHealthRemoteSync.class);

    /**
     * The connected store; every resolver and the device manager in this class are built on it, so
     * it must stay connected for the whole sync.
     */
    private final HealthDataStore store;
    /**
     * Used only to post resolver calls onto the main thread through runOnUiThread; several methods
     * declare local variables of the model Activity type under the same name, which shadow this
     * field there.
     */
    private final Activity activity;
    /**
     * Result list for the read in progress: created at the start of readItems, filled by onResult
     * and set back to null once handed to the caller, so onResult may only run inside readItems.
     */
    private List<SyncItem> items;
    /**
     * Daily step summaries keyed by the local-midnight value from getActivityForDate. Only the
     * Steps phase adds entries and the HeartRate phase looks them up, so heart rates attach only
     * to days that already have a step summary.
     */
    private Map<Long, com.seltatix.model.SyncItem> itemsByDate;
    /**
     * Sleep items keyed by their datauuid, filled in the Sleep phase so the SleepStage queries
     * that follow can attach events to the right sleep; readItems sets it back to null after the
     * sleep task.
     */
    private Map<String, Sleep> sleepIds;
    /**
     * Tells the next onResult call how to parse its rows; process sets it right before each read
     * and onResult switches on it.
     */
    private Phase phase;
    /**
     * Maps a Samsung Health exercise name to its exercise_type code, kept as a string and parsed
     * where needed. Several names share one code, for example Scuba Diving and Diving, so a lookup
     * from code back to name may give either.
     */
    private static final Map<String, String> exercises = new HashMap<>();

    {
        // Instance initializer filling the static map on each construction; put replaces equal
        // values with equal values, so repeats leave the map unchanged, but the map stays empty
        // until the first instance is built.
        exercises.put("Walking", "1001");
        exercises.put("Running", "1002");
        exercises.put("Baseball", "2001");
        exercises.put("Softball", "2002");
        exercises.put("Cricket", "2003");
        exercises.put("Golf", "3001");
        exercises.put("Billiards", "3002");
        exercises.put("Bowling", "3003");
        exercises.put("Hockey", "4001");
        exercises.put("Rugby", "4002");
        exercises.put("Basketball", "4003");
        exercises.put("Football", "4004");
        exercises.put("Handball", "4005");
        exercises.put("Soccer", "4006");
        exercises.put("Volleyball", "5001");
        exercises.put("Beach volleyball", "5002");
        exercises.put("Squash", "6001");
        exercises.put("Tennis", "6002");
        exercises.put("Badminton", "6003");
        exercises.put("Table Tennis", "6004");
        exercises.put("Racquetball", "6005");
        exercises.put("Boxing", "7002");
        exercises.put("Martial Arts", "7003");
        exercises.put("Ballet", "8001");
        exercises.put("Dancing", "8002");
        exercises.put("Ballroom Dancing", "8003");
        exercises.put("Pilates", "9001");
        exercises.put("Yoga", "9002");
        exercises.put("Stretching", "10001");
        exercises.put("Rope Skipping", "10002");
        exercises.put("Hula-hooping", "10003");
        exercises.put("Push Ups", "10004");
        exercises.put("Pull Ups", "10005");
        exercises.put("Situps", "10006");
        exercises.put("Circuit", "10007");
        exercises.put("Mountain Climbing", "10008");
        exercises.put("Jumping Jacks", "10009");
        exercises.put("Burpee", "10010");
        exercises.put("Bench press", "10011");
        exercises.put("Squats", "10012");
        exercises.put("Lunges", "10013");
        exercises.put("Leg presses", "10014");
        exercises.put("Leg extensions", "10015");
        exercises.put("Leg curls", "10016");
        exercises.put("Back extensions", "10017");
        exercises.put("Lat pull-downs", "10018");
        exercises.put("Deadlifts", "10019");
        exercises.put("Shoulder presses", "10020");
        exercises.put("Front raises", "10021");
        exercises.put("Lateral raises", "10022");
        exercises.put("Crunches", "10023");
        exercises.put("Leg raises", "10024");
        exercises.put("Planking", "10025");
        exercises.put("Arm curls", "10026");
        exercises.put("Arm extensions", "10027");
        exercises.put("Inline Skating", "11001");
        exercises.put("Hang gliding", "11002");
        exercises.put("Pistol shooting", "11003");
        exercises.put("Archery", "11004");
        exercises.put("Horseback Riding", "11005");
        exercises.put("Cycling", "11007");
        exercises.put("Flying Disc", "11008");
        exercises.put("Roller Skiing", "11009");
        exercises.put("Aerobic", "12001");
        exercises.put("Hiking", "13001");
        exercises.put("Rock Climbing", "13002");
        exercises.put("Backpacking", "13003");
        exercises.put("Mountain Biking", "13004");
        exercises.put("Orienteering", "13005");
        exercises.put("Swimming", "14001");
        exercises.put("Aquarobics", "14002");
        exercises.put("Aqua Fit", "14002");
        exercises.put("Canoeing", "14003");
        exercises.put("Sailing", "14004");
        exercises.put("Scuba Diving", "14005");
        exercises.put("Diving", "14005");
        exercises.put("Snorkeling", "14006");
        exercises.put("Kayaking", "14007");
        exercises.put("Kite Surfing", "14008");
        exercises.put("Rafting", "14009");
        exercises.put("Rowing", "14010");
        exercises.put("Wind Surfing", "14011");
        exercises.put("Yachting", "14012");
        exercises.put("Water Skiing", "14013");
        exercises.put("Step machine", "15001");
        exercises.put("Weights", "15002");
        exercises.put("Spin", "15003");
        exercises.put("Rowing Machine", "15004");
        exercises.put("Treadmill", "15005");
        exercises.put("Elliptical", "15006");
        exercises.put("Cross-Country Skiing", "16001");
        exercises.put("Skiing", "16002");
        exercises.put("Ice Dancing", "16003");
        exercises.put("Ice Skating", "16004");
        exercises.put("Skating", "16004");
        exercises.put("Ice Hockey", "16006");
        exercises.put("Snowboarding", "16007");
        exercises.put("Alpine Skiing", "16008");
        exercises.put("Downhill Skiing", "16008");
        exercises.put("Snowshoeing", "16009");
    }

    /**
     * Keeps the store and activity for later resolver calls and switches on three flags inherited
     * from RemoteSync for this sync.
     */
    public SamsungHealthRemoteSync(SeltaTixAPI api, TaskType taskType, final HealthDataStore store, final Activity activity, ServiceConnected connectedCallback) {
        super(api, taskType, connectedCallback);
        this.store = store;
        this.activity = activity;
        updateGPS = true;
        compact = true;
        updateSteps = true;

        SettingsFragment.initialize(activity);
    }

    /**
     * Result of getActivityForDate: the step summary already registered for a day, or null,
     * together with the key it is stored under and the date to give a summary created for that
     * day.
     */
    private static class ActivityForDate {
        public final com.seltatix.model.Activity activity;
        public final long dateKey;
        /**
         * The input time, moved by utils.makeMidnight unless it is already a whole multiple of
         * DAY_IN_MILLIS.
         */
        public final long dateValue;

        private ActivityForDate(com.seltatix.model.Activity activity, long dateKey, long dateValue) {
            this.activity = activity;
            this.dateKey = dateKey;
            this.dateValue = dateValue;
        }
    }

    /**
     * Running minimum across the findDate calls of one getOptimalStartDate run; 0 means no
     * timestamp has been found yet.
     */
    private long optimalDate;
    /**
     * Returns the earliest time stored for any listed data type, or 0 when none of them yields a
     * row. Each type is queried in turn by findDate, which lowers optimalDate; the reset at the
     * start keeps a previous run's minimum from leaking into this one.
     */
    @Override
    protected long getOptimalStartDate() {
        optimalDate = 0;

        // Types probed for their earliest record; the daily step trend keys its rows by day_time
        // and the rest by start_time, as chosen in the loop.
        String[] types = {
                "com.samsung.shealth.step_daily_trend",
                "com.samsung.health.exercise",
                "com.samsung.health.blood_glucose",
                "com.samsung.health.hba1c",
                "com.samsung.health.blood_pressure",
                "com.samsung.health.weight",
                "com.samsung.health.oxygen_saturation",
                "com.samsung.health.body_temperature",
                "com.samsung.health.sleep",
                "com.samsung.health.sleep_stage",
                "com.samsung.health.water_intake",
                "com.samsung.health.nutrition",
                "com.samsung.health.nutrition"
        };

        for (String type : types) {
            // A fresh resolver per type, bound to a main-looper Handler like every resolver in
            // this class.
            HealthDataResolver resolver = new HealthDataResolver(store, new Handler(Looper.getMainLooper()));

            String property = "start_time";
            if (type.equals("com.samsung.shealth.step_daily_trend")) {
                property = "day_time";
            }

            // Sorted ascending on the time property and limited to a single row, so each query
            // returns at most one timestamp for its type.
            HealthDataResolver.ReadRequest request = new HealthDataResolver.ReadRequest.Builder()
                    .setDataType(type)
                    .setProperties(new String[] {property})
                    .setSort(property, HealthDataResolver.SortOrder.ASC)
                    .setResultCount(1, 1)
                    .build();

            // Failures, for example a type the app may not read, are logged inside findDate and
            // leave optimalDate unchanged, so the remaining types are still probed.
            findDate(resolver, request, property);
        }

        return optimalDate;
    }

    /**
     * Runs one read request and lowers optimalDate to any smaller value of property among the rows
     * returned. The read is posted to the main thread; this thread polls every 500 ms until the
     * pending result arrives or the posted call fails, then blocks in await for the result itself.
     */
    private void findDate(HealthDataResolver resolver, final HealthDataResolver.ReadRequest request, String property) {

        try {
            // holder receives the pending result; isDone is raised only when read throws, which
            // lets the polling loop stop without a result.
            final AtomicReference<Object> holder = new AtomicReference<>();
            final AtomicBoolean isDone = new AtomicBoolean();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        holder.set(resolver.read(request));
                    } catch (final Exception ex) {
                        Crashes.trackError(ex);
                        log.debug("Could not read in the start date; probably because we don't have permissions.", ex);
                        isDone.set(true);
                    }
                }
            });

            // Both values are written on the main thread; the atomics make those writes visible to
            // this polling thread.
            while (holder.get() == null && !isDone.get()) {
                Thread.sleep(500);
            }
            // An empty holder means the read threw; nothing is read and optimalDate stays as it
            // was.
            if (holder.get() != null) {
                HealthResultHolder.BaseResult baseResult = ((HealthResultHolder)holder.get()).await();

                Cursor cursor = null;
                HealthDataResolver.ReadResult result = (HealthDataResolver.ReadResult) baseResult;
                try {
                    cursor = result.getResultCursor();
                    if (cursor != null) {
                        while(cursor.moveToNext()) {
                            long curValue = cursor.getLong(cursor.getColumnIndex(property));
                            // 0 stands for not set, so the first value is taken as is and after
                            // that only smaller ones. Example: values 5000, then 3000, then 4000
                            // leave 3000.
                            if (optimalDate == 0 || curValue < optimalDate) {
                                optimalDate = curValue;
                            }
                        }
                    }
                } finally {
                    // The cursor is closed even when reading a column throws.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        } catch (Exception ex) {
            // Restores the interrupt flag when the sleep was interrupted so the caller can still
            // see it; any exception is only logged and the method returns normally.
            if (ex instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            log.debug("Could not read in the start date; probably because we don't have permissions.", ex);
        }
    }

    /**
     * Reads all records for the current task type between lastSyncDate and thisSyncDate and
     * returns them as SyncItems. Each process call parses one data type into items; the list and
     * the day index are fresh for every call, and both fields are cleared before returning, so the
     * returned list belongs to the caller. An unknown task type throws before anything is read.
     */
    @Override
    public List<SyncItem> readItems(long lastSyncDate, long thisSyncDate) {

        // One resolver serves every request of this call.
        HealthDataResolver resolver = new HealthDataResolver(store, new Handler(Looper.getMainLooper()));
        items = new ArrayList<>();
        itemsByDate = new HashMap<>();

        // Order matters: Steps runs first so that itemsByDate holds the daily summaries the
        // HeartRate phase later attaches points to.
        if (taskType == TaskType.ACTIVITY) {

            // The step query has its own try block, so a failure while building or running it
            // still lets the exercise and heart-rate reads run.
            try {
                // Day rows are chosen by day_time within the sync window and limited to rows whose
                // source_type is -2.
                HealthDataResolver.Filter filter = HealthDataResolver.Filter.and(
                        HealthDataResolver.Filter.eq("source_type", -2),
                        HealthDataResolver.Filter.greaterThanEquals("day_time", lastSyncDate),
                        HealthDataResolver.Filter.lessThanEquals("day_time", thisSyncDate));
                HealthDataResolver.ReadRequest request = new HealthDataResolver.ReadRequest.Builder()
                        .setDataType("com.samsung.shealth.step_daily_trend")
                        .setProperties(new String[]{"day_time", "calorie", "distance", "count" ,"speed"})
                        .setFilter(filter)
                        .build();

                process(resolver, request, Phase.Steps);
            } catch (Exception ex) {
                Crashes.trackError(ex);
                log.warn("Unable to get steps, probably because of source_type?", ex);
            }

            // Exercise sessions must start within the window and end by thisSyncDate; a session
            // still running past thisSyncDate is not read in this call.
            HealthDataResolver.Filter filter = HealthDataResolver.Filter.and(
                    HealthDataResolver.Filter.greaterThanEquals("start_time", lastSyncDate),
                    HealthDataResolver.Filter.lessThanEquals("end_time", thisSyncDate));
            // live_data and location_data are the blobs onResult turns into GPS points; duration
            // supplies the lap time.
            HealthDataResolver.ReadRequest request = new HealthDataResolver.ReadRequest.Builder()
                    .setDataType("com.samsung.health.exercise")
                    .setProperties(new String[]{"create_time", "start_time", "end_time", "comment", "exercise_type", "calorie", "count", "count_type", "distance", "duration", "exercise_type", "exercise_custom_type", "live_data", "location_data", "mean_heart_rate"})
                    .setFilter(filter)
                    .build();

            process(resolver, request, Phase.Activity);

            filter = HealthDataResolver.Filter.and(
                    HealthDataResolver.Filter.greaterThanEquals("start_time", lastSyncDate),
                    HealthDataResolver.Filter.lessThanEquals("end_time", thisSyncDate));
            // Heart-rate rows are merged into the day summaries built in the Steps phase, not into
            // the exercise items read just before.
            request = new HealthDataResolver.ReadRequest.Builder()
                    .setDataType("com.samsung.health.heart_rate")
                    .setProperties(new String[]{"create_time", "start_time", "heart_rate"})
                    .setFilter(filter)
                    .build();

            process(resolver, request, Phase.HeartRate);

        } else if (taskType == TaskType.GLUCOSE) {

            // Glucose and A1C are both bounded by start_time; Glucose runs first, so the A1C phase
            // skips any A1C row whose time equals an item already listed.
            HealthDataResolver.Filter filter = HealthDataResolver.Filter.and(
                    HealthDataResolver.Filter.greaterThanEquals("start_time", lastSyncDate),
                    HealthDataResolver.Filter.lessThanEquals("start_time", thisSyncDate));
            HealthDataResolver.ReadRequest request = new HealthDataResolver.ReadRequest.Builder()
                    .setDataType("com.samsung.health.blood_glucose")
                    .setProperties(new String[]{"create_time", "start_time", "comment", "glucose"})
                    .setFilter(filter)
                    .build();

            process(resolver, request, Phase.Glucose);
            
            filter = HealthDataResolver.Filter.and(
                    HealthDataResolver.Filter.greaterThanEquals("start_time", lastSyncDate),
                    HealthDataResolver.Filter.lessThanEquals("start_time", thisSyncDate));
            request = new HealthDataResolver.ReadRequest.Builder()
                    .setDataType("com.samsung.health.hba1c")
                    .setProperties(new String[]{"create_time", "start_time", "comment", "hba1c"})
                    .setFilter(filter)
                    .build();

            process(resolver, request, Phase.A1C);
            
        } else if (taskType == TaskType.BLOODPRESSURE) {
            
        	// Blood pressure readings are single instants, so both bounds use start_time.
        	HealthDataResolver.Filter filter = HealthDataResolver.Filter.and(
                    HealthDataResolver.Filter.greaterThanEquals("start_time", lastSyncDate),
                    HealthDataResolver.Filter.lessThanEquals("start_time", thisSyncDate));
            HealthDataResolver.ReadRequest request = new HealthDataResolver.ReadRequest.Builder()
                    .setDataType("com.samsung.health.blood_pressure")
                    .setProperties(new String[]{"create_time", "start_time", "comment", "systolic", "diastolic", "pulse"})
                    .setFilter(filter)
                    .build();

            process(resolver, request, Phase.BloodPressure);
            
        } else if (taskType == TaskType.WEIGHT) {
        	
        	// Weight rows are bounded by start_time; the properties cover the fields the Weight
        	// phase copies into a BodyComposition.
        	HealthDataResolver.Filter filter = HealthDataResolver.Filter.and(
                    HealthDataResolver.Filter.greaterThanEquals("start_time", lastSyncDate),
                    HealthDataResolver.Filter.lessThanEquals("start_time", thisSyncDate));
        	HealthDataResolver.ReadRequest request = new HealthDataResolver.ReadRequest.Builder()
                    .setDataType("com.samsung.health.weight")
                    .setProperties(new String[]{"create_time", "start_time", "comment", "weight", "body_fat", "muscle_mass", "body_fat_mass", "fat_free_mass", "skeletal_muscle_mass", "height"})
                    .setFilter(filter)
                    .build();

            process(resolver, request, Phase.Weight);
        	
        } else if (taskType == TaskType.OXYGEN) {
        	
        	// Oxygen rows, like exercise and sleep, must end by thisSyncDate.
        	HealthDataResolver.Filter filter = HealthDataResolver.Filter.and(
                    HealthDataResolver.Filter.greaterThanEquals("start_time", lastSyncDate),
                    HealthDataResolver.Filter.lessThanEquals("end_time", thisSyncDate));
            HealthDataResolver.ReadRequest request = new HealthDataResolver.ReadRequest.Builder()
                    .setDataType("com.samsung.health.oxygen_saturation")
                    .setProperties(new String[]{"create_time", "comment", "start_time", "end_time", "spo2", "heart_rate"})
                    .setFilter(filter)
                    .build();

            process(resolver, request, Phase.Oxygen);
            
		} else if (taskType == TaskType.TEMPERATURE) {
			
			// Temperature readings are bounded by start_time on both sides.
			HealthDataResolver.Filter filter = HealthDataResolver.Filter.and(
                    HealthDataResolver.Filter.greaterThanEquals("start_time", lastSyncDate),
                    HealthDataResolver.Filter.lessThanEquals("start_time", thisSyncDate));
			HealthDataResolver.ReadRequest request = new HealthDataResolver.ReadRequest.Builder()
                    .setDataType("com.samsung.health.body_temperature")
                    .setProperties(new String[]{"create_time", "comment", "start_time", "temperature"})
                    .setFilter(filter)
                    .build();

            process(resolver, request, Phase.Temperature);
        	
		} else if (taskType == TaskType.SLEEP) {

            // Sleep sessions must start within the window and end by thisSyncDate.
            HealthDataResolver.Filter filter = HealthDataResolver.Filter.and(
                    HealthDataResolver.Filter.greaterThanEquals("start_time", lastSyncDate),
                    HealthDataResolver.Filter.lessThanEquals("end_time", thisSyncDate));
			HealthDataResolver.ReadRequest request = new HealthDataResolver.ReadRequest.Builder()
                    .setDataType("com.samsung.health.sleep")
                    .setProperties(new String[]{"datauuid", "create_time", "comment", "start_time", "end_time"})
                    .setFilter(filter)
                    .build();

            process(resolver, request, Phase.Sleep);

            // Each sleep from the Sleep phase gets its own stage query on its datauuid, since
            // stage rows carry the id of their session in sleep_id; no query runs when the Sleep
            // phase found nothing.
            if (sleepIds != null) {
                for (String sleepId : sleepIds.keySet()) {
                    log.debug("Looking up " + sleepId);
                    filter = HealthDataResolver.Filter.eq("sleep_id", sleepId);
                    request = new HealthDataResolver.ReadRequest.Builder()
                            .setDataType("com.samsung.health.sleep_stage")
                            .setProperties(new String[]{"sleep_id", "create_time", "stage", "start_time", "end_time"})
                            .setFilter(filter)
                            .build();

                    process(resolver, request, Phase.SleepStage);

                }
            }
            // Cleared so the next readItems call starts without old sessions; onResult creates a
            // new map when it meets the first sleep.
            sleepIds = null;
        } else if (taskType == TaskType.NUTRITION) {

            // Water and nutrition are separate types, both returned as Nutrition items; their ids
            // differ, the date plus W against the date plus the food, so the two kinds do not
            // share an id.
            HealthDataResolver.Filter filter = HealthDataResolver.Filter.and(
                    HealthDataResolver.Filter.greaterThanEquals("start_time", lastSyncDate),
                    HealthDataResolver.Filter.lessThanEquals("start_time", thisSyncDate));
            HealthDataResolver.ReadRequest request = new HealthDataResolver.ReadRequest.Builder()
                    .setDataType("com.samsung.health.water_intake")
                    .setProperties(new String[]{"create_time", "comment", "start_time", "amount", "unit_amount"})
                    .setFilter(filter)
                    .build();

            process(resolver, request, Phase.Water);

            filter = HealthDataResolver.Filter.and(
                    HealthDataResolver.Filter.greaterThanEquals("start_time", lastSyncDate),
                    HealthDataResolver.Filter.lessThanEquals("start_time", thisSyncDate));
            request = new HealthDataResolver.ReadRequest.Builder()
                    .setDataType("com.samsung.health.nutrition")
                    .setProperties(new String[]{"custom", "start_time", "calorie", "title", "meal_type", "total_fat", "carbohydrate", "sodium", "iron", "potassium", "vitamin_a", "vitamin_c", "calcium", "protein", "sugar", "saturated_fat", "cholesterol", "dietary_fiber"})
                    .setFilter(filter)
                    .build();

            process(resolver, request, Phase.Nutrition);
        } else {
            throw new RuntimeException("Unsupported task type: " + taskType);
        }

        // The list is handed over and both fields dropped, so a later call cannot add to a list
        // the caller already holds.
        List<SyncItem> ret = items;
        items = null;
        itemsByDate = null;

        return ret;
    }

    /**
     * Runs one read and feeds its result to onResult on this thread. The read itself is posted to
     * the main thread; this thread polls in 500 ms steps until the pending result or the failure
     * flag appears, then waits in await. Errors are logged and tracked and nothing is thrown, so a
     * failed read simply adds no items.
     */
    private void process(final HealthDataResolver resolver, final HealthDataResolver.ReadRequest request, Phase phase) {

        try {
            // Set before the read so onResult parses the rows as this phase; because the field is
            // shared, two process calls must not overlap.
            this.phase = phase;
            final AtomicReference<Object> holder = new AtomicReference<>();
            final AtomicBoolean isDone = new AtomicBoolean();
            log.debug("Processing " + phase);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        holder.set(resolver.read(request));
                    } catch (final Exception ex) {
                        Crashes.trackError(ex);
                        log.error("Error reading result : " + phase, ex);
                        isDone.set(true);
                    }
                }
            });
            // An interrupt ends the wait early and the flag is restored; if no holder was set by
            // then, this phase adds nothing.
            try {
                while (holder.get() == null && !isDone.get()) {
                    Thread.sleep(500);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            if (holder.get() != null) {
                // await blocks until the read completes; the cast matches the request, which is
                // always a ReadRequest in this class.
                onResult((HealthDataResolver.ReadResult) ((HealthResultHolder)holder.get()).await());
            }
        } catch (Exception ex) {
            if (ex instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            log.error("Error reading result : " + phase, ex);
        }
    }

    /**
     * Turns one model item into Samsung Health records and inserts each through the private
     * writeItem, which blocks and throws when an insert fails, so a failure stops the remaining
     * records of this item. Activities, nutrition and sleep may produce several records; body
     * composition, nutrition and oxygen are skipped when no value is set. Any other item class
     * throws.
     */
    @Override
    public void writeItem(SyncItem item) throws Exception {

        // syncDate, midnight and syncDateEnd all hold item.getDate() unchanged; no rounding
        // happens here, so every record uses the item's own time.
        long syncDate = item.getDate();
        long midnight = item.getDate();
        long syncDateEnd = item.getDate();

        // Offset of the default zone from UTC at the item's time, in milliseconds and including
        // daylight saving; a zone two hours ahead of UTC gives 7200000.
        long timeOffset = TimeZone.getDefault().getOffset(item.getDate());

        log.debug("Picked Time Zone Offset " + timeOffset + " for " + item.getDate() + " : " + TimeZone.getDefault());

        if (item instanceof com.seltatix.model.Activity) {
            com.seltatix.model.Activity activity = (com.seltatix.model.Activity) item;
            // For day summaries with GPS laps, each point with a heart rate becomes its own
            // heart_rate record at the point's time; these are written before the exercise record.
            if (activity.getSummary() != null && activity.getSummary() && activity.getGps() != null && activity.getGps().getLap() != null) {
                for (com.seltatix.model.Lap lap : activity.getGps().getLap()) {
                    long totalSteps = 0;
                    for (com.seltatix.model.Point point : lap.getPoints()) {
                        totalSteps += point.getSteps();
                    }

                    for (com.seltatix.model.Point point : lap.getPoints()) {
                        if (point.getHeartRate() != 0) {
                            HealthData healthData = new HealthData();
                            // One beat per sample; start and end time are the same instant.
                            healthData.putDouble("heart_rate", point.getHeartRate());
                            healthData.putInt("heart_beat_count", 1);
                            healthData.putLong("create_time", syncDate);
                            healthData.putLong("start_time", point.getTime());
                            healthData.putLong("end_time", point.getTime());
                            healthData.putLong("time_offset", timeOffset);

                            writeItem("com.samsung.health.heart_rate", healthData);
                        }
                    }

                }
            }
            HealthData healthData = new HealthData();

            // Code from the exercise map, or 0 when neither name maps to one; 0 puts the SeltaTix
            // activity name into exercise_custom_type instead.
            int exerciseType = convertToExerciseType(activity);
            healthData.putInt("exercise_type", exerciseType);

            if (exerciseType == 0) {
                healthData.putString("exercise_custom_type", activity.getSeltaTixActivity());
            }

            healthData.putLong("create_time", syncDate);
            healthData.putLong("start_time", activity.getDate());
            // getDuration is taken as seconds and scaled to milliseconds with truncation: 1800.5
            // becomes 1800500, so end_time is start_time plus 1800500.
            healthData.putLong("duration", (long)(activity.getDuration() * 1000));
            healthData.putLong("end_time", activity.getDate() + (long)(activity.getDuration() * 1000));
            healthData.putLong("time_offset", timeOffset);
            if (!isNullOrEmpty(item.getComment())) {
                healthData.putString("comment", item.getComment());
            }
            healthData.putDouble("calorie", activity.getCalories());

            if (activity.getDistanceKM() != 0) {
                // Kilometres to metres: 5.2 becomes 5200.0; a zero distance leaves the field
                // unset.
                healthData.putDouble("distance", (activity.getDistanceKM() * 1000));
            }

            // The average heart rate wins; the resting rate is used only when the average is 0,
            // and neither is written when both are 0.
            if (activity.getAvgHeartrate() != 0) {
                healthData.putDouble("mean_heart_rate", activity.getAvgHeartrate());
            } else if (activity.getRestingHeartrate() != 0) {
                healthData.putDouble("mean_heart_rate", activity.getRestingHeartrate());
            }

            if (activity.getRepetitions() != 0) {
                // Count type 30004 goes with the repetition count; the read side maps 30004 back
                // to repetitions.
                healthData.putInt("count_type", 30004);
                healthData.putInt("count", activity.getRepetitions());
            }

            // Builds the live_data and location_data blobs from all laps: each point yields a
            // LocationData when any location field is nonzero and a LiveData when any live field
            // is nonzero, both stamped with the point's time.
            if (activity.getGps() != null && activity.getGps().getLap() != null) {

                List<LiveData> liveData = new ArrayList<>();
                List<LocationData> locationData = new ArrayList<>();

                for (com.seltatix.model.Lap lap : activity.getGps().getLap()) {
                    if (lap.getPoints() == null) {
                        continue;
                    }
                    // Reset per lap, so the first distance of each lap is stored as it stands.
                    double lastDistance = 0;
                    for (com.seltatix.model.Point point : lap.getPoints()) {
                        // Counts the fields set, so entries with every field zero are left out of
                        // the blob.
                        int locationCount = 0;
                        LocationData cur = new LocationData();
                        cur.setStartTime(point.getTime());
                        if (point.getLocationAccuracy() != 0) {
                            cur.setAccuracy(point.getLocationAccuracy());
                            locationCount++;
                        }
                        if (point.getAltitude() != 0) {
                            cur.setAltitude(point.getAltitude());
                            locationCount++;
                        }
                        if (point.getPoint() != null && point.getPoint().getLat() != 0) {
                            cur.setLatitude(point.getPoint().getLat());
                            locationCount++;
                        }
                        if (point.getPoint() != null && point.getPoint().getLng() != 0) {
                            cur.setLongitude(point.getPoint().getLng());
                            locationCount++;
                        }

                        int liveCount = 0;
                        LiveData live = new LiveData();
                        live.setStartTime(point.getTime());
                        if (point.getCadence() != 0) {
                            live.setCadence(point.getCadence());
                            liveCount++;
                        }
                        if (point.getDistance() != 0) {
                            // Stores the distance since the previous point with a distance in this
                            // lap, not the running total: cumulative 100, 250, 400 become 100,
                            // 150, 150; onResult sums them back.
                            live.setDistance(point.getDistance() - lastDistance);
                            liveCount++;
                            lastDistance = point.getDistance();
                        }
                        if (point.getHeartRate() != 0) {
                            live.setHeartRate(point.getHeartRate());
                            liveCount++;
                        }
                        if (point.getPower() != 0) {
                            live.setPower(point.getPower());
                            liveCount++;
                        }
                        if (point.getSpeed() != 0) {
                            live.setSpeed(point.getSpeed());
                            liveCount++;
                        }
                        if (locationCount != 0) {
                            locationData.add(cur);
                        }
                        if (liveCount != 0) {
                            liveData.add(live);
                        }

                    }
                }

                // A failure while encoding a blob is logged and only that blob is left out; the
                // exercise record is still written.
                if (!liveData.isEmpty()) {
                    try {
                        byte[] json = compress(utils.writeMapper.writeValueAsString(liveData));
                        // A blob of 1024000 bytes or more is left out of the record without any
                        // log entry.
                        if (json.length < 1024000) {
                            healthData.putBlob("live_data", json);
                        }
                    } catch (Exception ex) {
                        Crashes.trackError(ex);
                        log.error("Error importing live data: ", ex);
                    }
                }
                if (!locationData.isEmpty()) {
                    try {
                        byte[] json = compress(utils.writeMapper.writeValueAsString(locationData));
                        if (json.length < 1024000) {
                            healthData.putBlob("location_data", json);
                        }
                    } catch (Exception ex) {
                        Crashes.trackError(ex);
                        log.error("Error importing location data: ", ex);
                    }
                }

            }

            // A single exercise record carries the summary values, counts and both blobs.
            writeItem("com.samsung.health.exercise", healthData);

        } else if (item instanceof Nutrition) {

            Nutrition nutrition = (Nutrition) item;

            HealthData healthData = new HealthData();
            healthData.putLong("create_time", syncDate);
            healthData.putLong("start_time", midnight);
            healthData.putLong("time_offset", timeOffset);
            // Meal names match case-insensitively; breakfast, lunch, dinner and snack get their
            // own codes and anything else falls to 100006. On read, 100005 comes back as Afternoon
            // Snack and 100006 as Evening Snack, so snack does not return as the same text.
            switch (nutrition.getMealApproximation().toLowerCase()) {
                case "breakfast":
                    healthData.putLong("meal_type", 100001);
                    break;
                case "lunch":
                    healthData.putLong("meal_type", 100002);
                    break;
                case "dinner":
                    healthData.putLong("meal_type", 100003);
                    break;
                case "snack":
                    healthData.putLong("meal_type", 100005);

                    break;
                default:
                    healthData.putLong("meal_type", 100006);
            }
            healthData.putString("title", nutrition.getFood());

            // found counts nonzero nutrients; every value is written even when zero, but the
            // record is inserted only when at least one is nonzero.
            int found = 0;
            if (nutrition.getCalories() != 0) {
                found++;
            }
            healthData.putDouble("calorie", nutrition.getCalories());

            if (nutrition.getFat() != 0) {
                found++;
            }
            healthData.putDouble("total_fat", nutrition.getFat());

            if (nutrition.getCarbohydrates() != 0) {
                found++;
            }
            healthData.putDouble("carbohydrate", nutrition.getCarbohydrates());

            if (nutrition.getSodium() != 0) {
                found++;
            }
            healthData.putDouble("sodium", nutrition.getSodium());

            if (nutrition.getIron() != 0) {
                found++;
            }
            healthData.putDouble("iron", nutrition.getIron());

            if (nutrition.getVitaminA() != 0) {
                found++;
            }
            healthData.putDouble("vitamin_a", nutrition.getVitaminA());

            if (nutrition.getVitaminC() != 0) {
                found++;
            }
            healthData.putDouble("vitamin_c", nutrition.getVitaminC());

            if (nutrition.getPotassium() != 0) {
                found++;
            }
            healthData.putDouble("potassium", nutrition.getPotassium());

            if (nutrition.getCalcium() != 0) {
                found++;
            }
            healthData.putDouble("calcium", nutrition.getCalcium());

            if (nutrition.getProtein() != 0) {
                found++;
            }
            healthData.putDouble("protein", nutrition.getProtein());

            if (nutrition.getSugar() != 0) {
                found++;
            }
            healthData.putDouble("sugar", nutrition.getSugar());

            if (nutrition.getSaturatedFat() != 0) {
                found++;
            }
            healthData.putDouble("saturated_fat", nutrition.getSaturatedFat());

            if (nutrition.getCholesterol() != 0) {
                found++;
            }
            healthData.putDouble("cholesterol", nutrition.getCholesterol());

            if (nutrition.getFiber() != 0) {
                found++;
            }
            healthData.putDouble("dietary_fiber", nutrition.getFiber());

            if (found != 0) {
                writeItem("com.samsung.health.nutrition", healthData);
            }

            // Water becomes its own water_intake record with unit_amount 250; amount scales the
            // item's water by 29.5735, so 8 becomes about 236.588. It is written even when no
            // nutrition record was inserted.
            if (nutrition.getWater() != 0) {
                // A fresh HealthData, so no nutrition fields carry over into the water record.
                healthData = new HealthData();
                healthData.putLong("create_time", syncDate);
                healthData.putLong("start_time", midnight);
                healthData.putLong("time_offset", timeOffset);
                healthData.putFloat("unit_amount", 250);
                healthData.putFloat("amount", (float) (nutrition.getWater() * 29.5735));
                writeItem("com.samsung.health.water_intake", healthData);
            }
        } else if (item instanceof Sleep) {

            Sleep sleep = (Sleep) item;

            // Session record first, spanning bed time to awake time.
            HealthData healthData = new HealthData();
            healthData.putLong("create_time", syncDate);
            healthData.putLong("start_time", sleep.getBedTime());
            healthData.putLong("end_time", sleep.getAwakeTime());
            healthData.putLong("time_offset", timeOffset);
            if (!isNullOrEmpty(item.getComment())) {
                healthData.putString("comment", item.getComment());
            }

            // The session is inserted before its stages because each stage needs the session's id.
            writeItem("com.samsung.health.sleep", healthData);

            // The uuid of the inserted session becomes sleep_id of every stage, which is how the
            // read side groups stages under their sleep.
            String id = healthData.getUuid();

            if (sleep.getSleepEvents() != null) {
                for (SleepEvent event : sleep.getSleepEvents()) {
                    healthData = new HealthData();
                    healthData.putString("sleep_id", id);
                    healthData.putLong("create_time", syncDate);
                    // Event offset and duration count minutes from bed time: offset 30 and
                    // duration 45 give a start of bed time plus 1800000 ms and an end of bed time
                    // plus 4500000 ms.
                    healthData.putLong("start_time", sleep.getBedTime() + (event.getOffset() * 60 * 1000));
                    healthData.putLong("end_time", sleep.getBedTime() + (event.getOffset() * 60 * 1000) + (event.getDuration() * 60 * 1000));
                    healthData.putLong("time_offset", timeOffset);

                    // Types other than REM, ASLEEP and LIGHT_SLEEP fall to 40001, which onResult
                    // reads back as AWAKE.
                    int stage = 40001;
                    switch (event.getType()) {
                        case REM:
                            stage = 40004;
                            break;
                        case ASLEEP:
                            stage = 40003;
                            break;
                        case LIGHT_SLEEP:
                            stage = 40002;
                            break;
                    }

                    healthData.putInt("stage", stage);

                    writeItem("com.samsung.health.sleep_stage", healthData);
                }
            }
        } else if (item instanceof BodyComposition) {

            BodyComposition composition = (BodyComposition) item;

            HealthData healthData = new HealthData();
            healthData.putLong("create_time", syncDate);
            healthData.putLong("start_time", midnight);
            healthData.putLong("time_offset", timeOffset);

            // found counts written measurements; the record is inserted only when at least one is
            // set, and a comment alone does not count.
            int found = 0;

            if (composition.getWeight() != 0) {
                healthData.putDouble("weight", composition.getWeight());
                found++;
            }

            if (!isNullOrEmpty(item.getComment())) {
                healthData.putString("comment", item.getComment());
            }

            if (composition.getFatRatio() != 0) {
                double fatRatio = composition.getFatRatio();
                // Ratios below 1 are taken as fractions and turned into percentages: 0.23 becomes
                // 23.0, while 23 stays 23.
                if (fatRatio < 1) {
                    fatRatio *= 100;
                }
                healthData.putDouble("body_fat", fatRatio);
                found++;
            }
            if (composition.getMuscleMass() != 0) {
                // The written value is what DistanceConverter.calcMuscleWeightPercent derives from
                // the whole composition; the read side goes back through fromMuscleWeightPercent.
                healthData.putDouble("muscle_mass", DistanceConverter.calcMuscleWeightPercent(composition));
                found++;
            }
            if (composition.getHeight() != 0) {
                // Height is scaled by 100: 1.8 becomes 180.0; the read side divides by 100 again.
                healthData.putDouble("height", composition.getHeight() * 100);
                found++;
            }
            if (composition.getFatMassWeight() != 0) {
                healthData.putDouble("body_fat_mass", composition.getFatMassWeight());
                found++;
            }
            if (composition.getFatFreeMass() != 0) {
                healthData.putDouble("fat_free_mass", composition.getFatFreeMass());
                found++;
            }
            if (composition.getBodyWaterKg() != 0) {
                healthData.putDouble("total_body_water", composition.getBodyWaterKg());
                found++;
            }
            if (found != 0) {
                writeItem("com.samsung.health.weight", healthData);
            }
        } else if (item instanceof BloodPressure) {

            BloodPressure bloodPressure = (BloodPressure) item;

            HealthData healthData = new HealthData();
            healthData.putLong("create_time", syncDate);
            healthData.putLong("start_time", midnight);
            healthData.putLong("time_offset", timeOffset);
            if (!isNullOrEmpty(item.getComment())) {
                healthData.putString("comment", item.getComment());
            }
            // Systolic and diastolic are always written; pulse only when nonzero, truncated to an
            // int.
            healthData.putDouble("systolic", bloodPressure.getSystolic());

            healthData.putDouble("diastolic", bloodPressure.getDiastolic());
            if (bloodPressure.getPulse() != 0) {
                healthData.putInt("pulse", bloodPressure.getPulse().intValue());
            }
            // The mean is derived by DistanceConverter from the whole blood-pressure item.
            healthData.putDouble("mean", DistanceConverter.getMeanArterialPressure(bloodPressure));
            writeItem("com.samsung.health.blood_pressure", healthData);
        } else if (item instanceof Glucose) {

            Glucose glucose = (Glucose) item;

            HealthData healthData = new HealthData();

            String type;
            // The A1C flag picks the target type; A1C values pass through DistanceConverter, and
            // the A1C phase of onResult applies the reverse conversion.
            if (glucose.getA1c()) {
                healthData.putLong("create_time", syncDate);
                healthData.putLong("start_time", midnight);
                healthData.putLong("time_offset", timeOffset);
                if (!isNullOrEmpty(item.getComment())) {
                    healthData.putString("comment", item.getComment());
                }
                healthData.putDouble("hba1c", DistanceConverter.convertFromHMMolPerMolToHGA1C(glucose.getValue()));

                type = "com.samsung.health.hba1c";
            } else {
                healthData.putLong("create_time", syncDate);
                healthData.putLong("start_time", midnight);
                healthData.putLong("time_offset", timeOffset);
                // Blood glucose records are written with measurement_type -1.
                healthData.putLong("measurement_type", -1);
                if (!isNullOrEmpty(item.getComment())) {
                    healthData.putString("comment", item.getComment());
                }

                healthData.putDouble("glucose", glucose.getValue());

                type = "com.samsung.health.blood_glucose";
            }
            writeItem(type, healthData);
        } else if (item instanceof Oxygen) {

            Oxygen oxygen = (Oxygen) item;

            HealthData healthData = new HealthData();
            healthData.putLong("create_time", syncDate);
            healthData.putLong("start_time", midnight);
            // End time equals start time, so each reading is a single instant.
            healthData.putLong("end_time", syncDateEnd);
            healthData.putLong("time_offset", timeOffset);
            healthData.putDouble("spo2", oxygen.getSpo2());
            healthData.putDouble("heart_rate", oxygen.getPulse());

            // A reading without spo2 is dropped; the pulse is put in heart_rate whether or not it
            // is set.
            if (oxygen.getSpo2() != 0) {
                writeItem("com.samsung.health.oxygen_saturation", healthData);
            }
        } else if (item instanceof Temperature) {

            Temperature temperature = (Temperature) item;

            HealthData healthData = new HealthData();
            healthData.putLong("create_time", syncDate);
            healthData.putLong("start_time", midnight);
            healthData.putLong("time_offset", timeOffset);
            healthData.putDouble("temperature", temperature.getTemperature());
            writeItem("com.samsung.health.body_temperature", healthData);
        } else {
            // The caller receives this exception for any item class not handled above.
            throw new Exception("Not yet supported: " + item);
        }
    }

    /**
     * Looks up the step summary for the day of dateValue. The key comes from
     * utils.makeMidnightLocal and is what itemsByDate is indexed by. The returned dateValue is the
     * input kept as is when it is a whole multiple of DAY_IN_MILLIS and otherwise passed through
     * utils.makeMidnight; the Steps phase uses it as date and item id of a new summary.
     */
    private ActivityForDate getActivityForDate(long dateValue) {
        log.debug("date: " + dateValue + "; mid: " + utils.makeMidnight(dateValue) + "; millis: " + utils.makeMidnightLocal(dateValue) + " in " + TimeZone.getDefault().getDisplayName());
        long dateKey = utils.makeMidnightLocal(dateValue);

        if (dateValue % DateUtils.DAY_IN_MILLIS != 0) {
            dateValue = utils.makeMidnight(dateValue);
        }

        // Null when no summary exists yet for this key; the Steps phase then creates one, while
        // the HeartRate phase skips the row.
        return new ActivityForDate(itemsByDate.containsKey(dateKey) ?
                (com.seltatix.model.Activity) itemsByDate.get(dateKey) : null,
                dateKey,
                dateValue);
    }

    /**
     * Parses the rows of one read result into model items according to phase, adding them to items
     * or merging them into items already there. A null result or cursor adds nothing. Any
     * exception, including the one for an unknown phase, is logged and tracked rather than thrown,
     * and items added before it stay in the list. The cursor is closed in every case.
     */
    @Override
    public void onResult(HealthResultHolder.BaseResult baseResult) {
        HealthDataResolver.ReadResult result = (HealthDataResolver.ReadResult) baseResult;
        Cursor cursor = null;
        try
        {
            if (result != null) {
                cursor = result.getResultCursor();
            }
            if (cursor != null)
            {
                switch (phase) {
                    case Steps:

                        // One summary per local day key; several rows with the same key update the
                        // same activity, and the last row's calories, steps and distance win.
                        while (cursor.moveToNext()) {
                            long dateValue = cursor.getLong(cursor.getColumnIndex("day_time"));

                            ActivityForDate info = getActivityForDate(dateValue);
                            com.seltatix.model.Activity activity = info.activity;

                            if (activity == null) {
                                // A new summary is a Walking activity dated and identified by the
                                // adjusted day value, registered under its day key so later rows
                                // and the HeartRate phase find it.
                                activity = new com.seltatix.model.Activity();
                                activity.setActivity("Walking");
                                activity.setDate(info.dateValue);
                                activity.setItemId(String.valueOf(info.dateValue));
                                activity.setSummary(true);
                                items.add(activity);

                                itemsByDate.put(info.dateKey, activity);
                            }

                            // Calories and steps are read as ints, dropping any fraction.
                            activity.setCalories(cursor.getInt(cursor.getColumnIndex("calorie")));

                            activity.setSteps(cursor.getInt(cursor.getColumnIndex("count")));

                            // The distance column is read as an int and converted from metres:
                            // 3456 becomes 3.456 km.
                            double distanceValue = cursor.getInt(cursor.getColumnIndex("distance"));

                            activity.setDistanceKM(distanceValue / 1000);

                            // Days with steps also get a point on the first lap at the raw
                            // day_time; an existing point at that exact time is updated instead of
                            // a second one being added.
                            if (activity.getSteps() != 0) {

                                if (activity.getGps() == null) {
                                    activity.setGps(new GPSData());
                                }

                                if (activity.getGps().getLap() == null || activity.getGps().getLap().isEmpty()) {
                                    activity.getGps().setLap(new ArrayList<>());
                                    Lap lap = new Lap();
                                    activity.getGps().getLap().add(lap);
                                }
                                Lap lap = activity.getGps().getLap().get(0);
                                if (lap.getPoints() == null) {
                                    lap.setPoints(new ArrayList<>());
                                }

                                boolean found = false;
                                for (Point point : lap.getPoints()) {
                                    if (point.getTime() == dateValue) {
                                        point.setSteps((double) (activity.getSteps()));
                                        found = true;
                                        break;
                                    }
                                }
                                if (!found) {

                                    Point point = new Point();
                                    point.setTime(dateValue);
                                    point.setSteps((double) (activity.getSteps()));
                                    lap.getPoints().add(point);
                                }

                            }
                        }

                        break;
                    case HeartRate:
                        // Each nonzero reading goes onto the first lap of the day summary for its
                        // start time; rows for days without a summary are skipped.
                        while (cursor.moveToNext()) {
                            long startTime = cursor.getLong(cursor.getColumnIndex("start_time"));

                            com.seltatix.model.Activity activity = getActivityForDate(startTime).activity;
                            long value = cursor.getLong(cursor.getColumnIndex("heart_rate"));
                            if (value != 0 && activity != null) {

                                if (activity.getGps() == null) {
                                    activity.setGps(new GPSData());
                                }

                                if (activity.getGps().getLap() == null || activity.getGps().getLap().isEmpty()) {
                                    activity.getGps().setLap(new ArrayList<>());
                                    Lap lap = new Lap();
                                    activity.getGps().getLap().add(lap);
                                }
                                Lap lap = activity.getGps().getLap().get(0);
                                if (lap.getPoints() == null) {
                                    lap.setPoints(new ArrayList<>());
                                }

                                startTime = cursor.getLong(cursor.getColumnIndex("start_time"));
                                boolean found = false;
                                // Matches the exact start time, so a second reading at the same
                                // instant overwrites the first, and a step point at that time
                                // gains the heart rate.
                                for (Point point : lap.getPoints()) {
                                    if (point.getTime() == startTime) {
                                        point.setHeartRate((double) value);
                                        found = true;
                                        break;
                                    }
                                }
                                if (!found) {

                                    Point point = new Point();
                                    point.setTime(startTime);
                                    point.setHeartRate((double) value);
                                    lap.getPoints().add(point);
                                }
                            }
                        }

                        break;
                    case FloorsClimbed:
                        // Sets floorsClimbed on the summary for each row's day, the last row of a
                        // day winning.
                        while (cursor.moveToNext()) {
                            long startTime = cursor.getLong(cursor.getColumnIndex("start_time"));

                            com.seltatix.model.Activity activity = getActivityForDate(startTime).activity;
                            long value = cursor.getLong(cursor.getColumnIndex("floor"));
                            activity.setFloorsClimbed((int) value);
                        }

                        break;
                    case Activity:
                        // Each exercise row becomes a new activity whose blobs become GPS points;
                        // these activities are not put into itemsByDate, so heart-rate rows never
                        // merge into them.
                        while (cursor.moveToNext()) {
                            com.seltatix.model.Activity activity = new com.seltatix.model.Activity();
                            activity.setActivity(cursor.getString(cursor.getColumnIndex("exercise_type")));
                            // A missing or "0" exercise type means a custom exercise, whose name
                            // is used instead; convertExerciseType returns values that are not
                            // codes unchanged.
                            if (activity.getActivity() == null || activity.getActivity().equals("0")) {
                                activity.setActivity(cursor.getString(cursor.getColumnIndex("exercise_custom_type")));
                            }
                            // Codes back to names: "1002" becomes Running.
                            activity.setActivity(convertExerciseType(activity.getActivity()));
                            activity.setDate(cursor.getLong(cursor.getColumnIndex("start_time")));
                            activity.setComment(cursor.getString(cursor.getColumnIndex("comment")));
                            // Duration in seconds from the time span: 90000 ms gives 90.0.
                            activity.setDuration((cursor.getLong(cursor.getColumnIndex("end_time")) - cursor.getLong(cursor.getColumnIndex("start_time"))) / 1000.0);
                            activity.setCalories(cursor.getInt(cursor.getColumnIndex("calorie")));

                            int countType = cursor.getInt(cursor.getColumnIndex("count_type"));
                            try {
                                log.debug("Received " + countType);
                                // 30001 fills steps and 30004 repetitions; other count types set
                                // neither. If reading the count throws, the steps are set as a
                                // fallback.
                                if (countType == 30001) {
                                    activity.setSteps(cursor.getInt(cursor.getColumnIndex("count")));
                                } else if (countType == 30004) {
                                    activity.setRepetitions(cursor.getInt(cursor.getColumnIndex("count")));
                                }
                            } catch (Exception ex) {
                                Crashes.trackError(ex);
                                log.debug("Received error for " + countType, ex);
                                activity.setSteps(cursor.getInt(cursor.getColumnIndex("count")));
                            }

                            // Metres to kilometres: 4200.0 becomes 4.2.
                            double distanceValue = cursor.getDouble(cursor.getColumnIndex("distance"));
                            activity.setDistanceKM(distanceValue / 1000);
                            activity.setAvgHeartrate(cursor.getInt(cursor.getColumnIndex("mean_heart_rate")));

                            activity.setItemId(String.valueOf(activity.getDate()));

                            // Blobs hold either plain JSON or gzip-compressed JSON
                            byte[] live_data = cursor.getBlob(cursor.getColumnIndex("live_data"));
                            String liveDataJSON = null;
                            // Data starting with '[' is taken as plain JSON; anything else goes
                            // through decompress, and on failure the raw bytes are logged in
                            // Base64 and the blob is ignored.
                            if (live_data != null && live_data.length != 0) {
                                liveDataJSON = new String(live_data);
                                if (!liveDataJSON.startsWith("[")) {
                                    try {
                                        liveDataJSON = decompress(live_data);
                                    } catch (Exception ex) {
                                        log.error("Could not process " + Base64.encodeToString(live_data, Base64.DEFAULT), ex);
                                        liveDataJSON = null;
                                    }
                                }
                            }
                            List<LiveData> liveDataInfo = null;
                            if (liveDataJSON != null) {
                                try {
                                    // A parse failure drops all live samples of this row but keeps
                                    // the activity itself.
                                    liveDataInfo = utils.writeMapper.readValue(liveDataJSON, new TypeReference<List<LiveData>>() {
                                    });
                                } catch (Exception ex) {
                                    log.error("Could not parse JSON: " + liveDataJSON, ex);
                                    liveDataInfo = null;
                                }
                            }
                            // Points are merged by timestamp, so a live sample and a location
                            // sample with the same time end up in one point.
                            Map<Long, Point> pointsByTime = new HashMap<>();
                            if (liveDataInfo != null) {
                                for (LiveData live : liveDataInfo) {
                                    Point point = null;
                                    if (pointsByTime.containsKey(live.getStartTime())) {
                                        point = pointsByTime.get(live.getStartTime());
                                    } else {
                                        point = new Point();
                                        point.setTime(live.getStartTime());
                                        pointsByTime.put(live.getStartTime(), point);
                                    }
                                    point.setCadence(live.getCadence());
                                    point.setDistance(live.getDistance());
                                    point.setHeartRate(live.getHeartRate());
                                    point.setPower(live.getPower());
                                    point.setSpeed(live.getSpeed());

                                    // Step counts from the live samples are stored per point.
                                    point.setSteps((double) live.getStepCount());
                                }
                            }

                            byte[] location_data = cursor.getBlob(cursor.getColumnIndex("location_data"));
                            String locationDataJSON = null;
                            // Same plain-or-gzip handling as live_data.
                            if (location_data != null) {
                                locationDataJSON = new String(location_data);
                                if (!locationDataJSON.startsWith("[")) {
                                    try {
                                        locationDataJSON = decompress(location_data);
                                    } catch (Exception ex) {
                                        log.error("Could not process " + Base64.encodeToString(location_data, Base64.DEFAULT), ex);
                                        locationDataJSON = null;
                                    }
                                }
                            }

                            List<LocationData> locationDataInfo = null;
                            if (locationDataJSON != null) {
                                try {
                                    locationDataInfo = utils.writeMapper.readValue(locationDataJSON, new TypeReference<List<LocationData>>() {
                                    });
                                } catch (Exception ex) {
                                    log.error("Could not parse JSON: " + locationDataJSON, ex);
                                }
                            }

                            if (locationDataInfo != null) {
                                for (LocationData location : locationDataInfo) {
                                    Point point = null;
                                    if (pointsByTime.containsKey(location.getStartTime())) {
                                        point = pointsByTime.get(location.getStartTime());
                                    } else {
                                        point = new Point();
                                        point.setTime(location.getStartTime());
                                        pointsByTime.put(location.getStartTime(), point);
                                    }
                                    point.setLocationAccuracy(location.getAccuracy());
                                    // ModelAdapter.createPoint takes the longitude first, then the
                                    // latitude.
                                    point.setPoint(ModelAdapter.createPoint(location.getLongitude(), location.getLatitude()));
                                    point.setAltitude(location.getAltitude());
                                }
                            }

                            // Only rows with at least one sample get GPS data; the points are
                            // sorted by time before their distances are summed.
                            if (!pointsByTime.isEmpty()) {
                                List<Point> points = new ArrayList<>(pointsByTime.values());
                                log.info("Adding " + points.size() + " points");
                                points.sort(new Comparator<Point>() {
                                    @Override
                                    public int compare(Point o1, Point o2) {
                                        return Long.compare(o1.getTime(), o2.getTime());
                                    }
                                });
                                // live_data holds each sample's distance since the previous one
                                // with a distance (see writeItem); a point carries the distance
                                // covered so far.
                                double distance = 0;
                                // Points whose distance is null or 0 are left as they are and do
                                // not change the total. Example: stored 100, 150, 150 become 100,
                                // 250, 400.
                                for (Point point : points) {
                                    if (point.getDistance() != null && point.getDistance() != 0) {
                                        distance += point.getDistance();
                                        point.setDistance(distance);
                                    }
                                }
                                Lap lap = new Lap();
                                // Lap time from the duration column, narrowed to int.
                                lap.setMillis((int) cursor.getLong(cursor.getColumnIndex("duration")));
                                lap.setPoints(points);
                                // Replaces any GPS data on the activity with a single lap holding
                                // all merged points.
                                activity.setGps(new GPSData());
                                activity.getGps().setLap(new ArrayList<>());
                                activity.getGps().getLap().add(lap);
                            }

                            // The activity is added whether or not it got GPS data.
                            items.add(activity);
                        }


                        break;
                    case Glucose:
                        // One item per row, its id being the start time as text.
                        while (cursor.moveToNext()) {
                            Glucose glucose = new Glucose();
                            glucose.setDate(cursor.getLong(cursor.getColumnIndex("start_time")));
                            glucose.setComment(cursor.getString(cursor.getColumnIndex("comment")));
                            glucose.setValue(cursor.getDouble(cursor.getColumnIndex("glucose")));
                            glucose.setItemId(String.valueOf(glucose.getDate()));

                            items.add(glucose);
                        }
                        
                        break;
                    case A1C:
                        while (cursor.moveToNext()) {
                            Glucose glucose = new Glucose();
                            glucose.setDate(cursor.getLong(cursor.getColumnIndex("start_time")));
                            glucose.setComment(cursor.getString(cursor.getColumnIndex("comment")));
                            // Converted back from hba1c with DistanceConverter and flagged as A1C.
                            glucose.setValue(DistanceConverter.convertFromHGA1CToMgPerDl(cursor.getDouble(cursor.getColumnIndex("hba1c"))));
                            glucose.setA1c(true);
                            glucose.setItemId(String.valueOf(glucose.getDate()));
                            
                            // found is true when no item already in the list has the same date,
                            // and only then is the A1C item added. Example: a glucose at 5000 and
                            // an A1C at 5000 keep only the glucose.
                            boolean found = true;
                            for (SyncItem item: items) {
                            	if (item.getDate().equals(glucose.getDate())) {
                            		found = false;
                            		break;
                            	}
                            }

                            if (found) {
                                items.add(glucose);
                            }
                        }

                        break;
                    case Oxygen:
                        while (cursor.moveToNext()) {
                            Oxygen oxygen = new Oxygen();
                            oxygen.setDate(cursor.getLong(cursor.getColumnIndex("start_time")));
                            oxygen.setComment(cursor.getString(cursor.getColumnIndex("comment")));
                            oxygen.setSpo2(cursor.getDouble(cursor.getColumnIndex("spo2")));
                            // The heart_rate column becomes the pulse.
                            oxygen.setPulse(cursor.getDouble(cursor.getColumnIndex("heart_rate")));
                            oxygen.setItemId(String.valueOf(oxygen.getDate()));

                            items.add(oxygen);
                        }

                        break;
                    case Temperature:
                        while (cursor.moveToNext()) {
                            Temperature temperature = new Temperature();
                            temperature.setDate(cursor.getLong(cursor.getColumnIndex("start_time")));
                            temperature.setComment(cursor.getString(cursor.getColumnIndex("comment")));
                            temperature.setTemperature(cursor.getDouble(cursor.getColumnIndex("temperature")));
                            temperature.setItemId(String.valueOf(temperature.getDate()));

                            items.add(temperature);
                        }

                        break;
                    case BloodPressure:
                        while (cursor.moveToNext()) {
                            BloodPressure bloodPressure = new BloodPressure();
                            bloodPressure.setDate(cursor.getLong(cursor.getColumnIndex("start_time")));
                            bloodPressure.setComment(cursor.getString(cursor.getColumnIndex("comment")));
                            bloodPressure.setSystolic(cursor.getDouble(cursor.getColumnIndex("systolic")));
                            bloodPressure.setDiastolic(cursor.getDouble(cursor.getColumnIndex("diastolic")));
                            bloodPressure.setPulse(cursor.getDouble(cursor.getColumnIndex("pulse")));
                            bloodPressure.setItemId(String.valueOf(bloodPressure.getDate()));

                            items.add(bloodPressure);
                        }

                        break;
                    case Weight:
                        // One BodyComposition per weight row, its id being the start time as text.
                        while (cursor.moveToNext()) {
                            BodyComposition composition = new BodyComposition();
                            composition.setDate(cursor.getLong(cursor.getColumnIndex("start_time")));
                            composition.setComment(cursor.getString(cursor.getColumnIndex("comment")));
                            composition.setWeight(cursor.getDouble(cursor.getColumnIndex("weight")));
                            composition.setFatRatio(cursor.getDouble(cursor.getColumnIndex("body_fat")));
                            composition.setFatMassWeight(cursor.getDouble(cursor.getColumnIndex("body_fat_mass")));
                            composition.setFatFreeMass(cursor.getDouble(cursor.getColumnIndex("fat_free_mass")));
                            // Both DistanceConverter calls receive the composition after weight
                            // and the fat fields are set, together with the stored column value.
                            composition.setBoneMass(DistanceConverter.fromBoneMassPercent(composition, cursor.getDouble(cursor.getColumnIndex("skeletal_muscle_mass"))));
                            composition.setMuscleMass(DistanceConverter.fromMuscleWeightPercent(composition, cursor.getDouble(cursor.getColumnIndex("muscle_mass"))));
                            // Height back from the stored scale: 180.0 becomes 1.8.
                            composition.setHeight(cursor.getDouble(cursor.getColumnIndex("height")) / 100.0);
                            composition.setItemId(String.valueOf(composition.getDate()));

                            items.add(composition);
                        }

                        break;
                    case Water:
                        while (cursor.moveToNext()) {
                            Nutrition nutrition = new Nutrition();
                            nutrition.setDate(cursor.getLong(cursor.getColumnIndex("start_time")));
                            nutrition.setComment(cursor.getString(cursor.getColumnIndex("comment")));
                            double water = cursor.getDouble(cursor.getColumnIndex("amount"));
                            // A missing or non-positive amount is replaced by 1, so every water
                            // row reports some water: 1 gives 0.033814, while 236.588 gives about
                            // 8.0, undoing the write-side factor.
                            if (water <= 0) {
                                water = 1;
                            }
                            nutrition.setWater(water * 0.033814);
                            // The W suffix keeps water ids apart from nutrition ids built from the
                            // same time.
                            nutrition.setItemId(nutrition.getDate() + "W");

                            items.add(nutrition);
                        }

                        break;
                    case Nutrition:
                        while (cursor.moveToNext()) {
                            Nutrition nutrition = new Nutrition();
                            nutrition.setDate(cursor.getLong(cursor.getColumnIndex("start_time")));
                            // The custom column fills the comment.
                            nutrition.setComment(cursor.getString(cursor.getColumnIndex("custom")));
                            nutrition.setCalories(cursor.getDouble(cursor.getColumnIndex("calorie")));
                            nutrition.setFood(cursor.getString(cursor.getColumnIndex("title")));
                            // Defaulting the food keeps the id built below from failing on a null
                            // title.
                            if (nutrition.getFood() == null) {
                                nutrition.setFood("Unknown");
                            }
                            // Meal code to name; codes outside 100001 to 100006 give Other.
                            switch (cursor.getInt(cursor.getColumnIndex("meal_type"))) {
                                case 100001:
                                    nutrition.setMeal("Breakfast");
                                    break;
                                case 100002:
                                    nutrition.setMeal("Lunch");
                                    break;
                                case 100003:
                                    nutrition.setMeal("Dinner");
                                    break;
                                case 100004:
                                    nutrition.setMeal("Morning Snack");
                                    break;
                                case 100005:
                                    nutrition.setMeal("Afternoon Snack");
                                    break;
                                case 100006:
                                    nutrition.setMeal("Evening Snack");
                                    break;
                                default:
                                    nutrition.setMeal("Other");
                                    break;
                            }

                            // Id is the time followed by the food without spaces: time 5000 and
                            // Green Tea give "5000GreenTea".
                            nutrition.setItemId(nutrition.getDate() + nutrition.getFood().replace(" ", ""));
                            nutrition.setFat(cursor.getDouble(cursor.getColumnIndex("total_fat")));
                            nutrition.setCarbohydrates(cursor.getDouble(cursor.getColumnIndex("carbohydrate")));
                            nutrition.setSodium(cursor.getDouble(cursor.getColumnIndex("sodium")));
                            nutrition.setIron(cursor.getDouble(cursor.getColumnIndex("iron")));
                            nutrition.setPotassium(cursor.getDouble(cursor.getColumnIndex("potassium")));
                            nutrition.setVitaminA(cursor.getDouble(cursor.getColumnIndex("vitamin_a")));
                            nutrition.setVitaminC(cursor.getDouble(cursor.getColumnIndex("vitamin_c")));
                            nutrition.setCalcium(cursor.getDouble(cursor.getColumnIndex("calcium")));
                            nutrition.setProtein(cursor.getDouble(cursor.getColumnIndex("protein")));
                            nutrition.setSugar(cursor.getDouble(cursor.getColumnIndex("sugar")));
                            nutrition.setSaturatedFat(cursor.getDouble(cursor.getColumnIndex("saturated_fat")));
                            nutrition.setCholesterol(cursor.getDouble(cursor.getColumnIndex("cholesterol")));
                            nutrition.setFiber(cursor.getDouble(cursor.getColumnIndex("dietary_fiber")));

                            items.add(nutrition);
                        }


                        break;
                    case Sleep:

                        // One Sleep per session row, bed and awake time taken from start and end.
                        while (cursor.moveToNext()) {
                            Sleep sleep = new Sleep();
                            sleep.setDate(cursor.getLong(cursor.getColumnIndex("start_time")));
                            sleep.setComment(cursor.getString(cursor.getColumnIndex("comment")));

                            sleep.setBedTime(cursor.getLong(cursor.getColumnIndex("start_time")));
                            sleep.setAwakeTime(cursor.getLong(cursor.getColumnIndex("end_time")));

                            // Whole minutes asleep: 28800000 ms gives 480.
                            sleep.setSleepingMinutes((int) ((sleep.getAwakeTime() - sleep.getBedTime()) / (60 * 1000)));

                            // The item id is the row's datauuid, and the sleep is registered under
                            // it so the SleepStage queries can find it.
                            sleep.setItemId(cursor.getString(cursor.getColumnIndex("datauuid")));

                            if (sleepIds == null) {
                                sleepIds = new HashMap<String, Sleep>();
                            }
                            sleepIds.put(sleep.getItemId(), sleep);


                            items.add(sleep);
                        }

                        break;
                    case SleepStage:

                        while(cursor.moveToNext()) {
                            long startTime = cursor.getLong(cursor.getColumnIndex("start_time"));
                            long endTime = cursor.getLong(cursor.getColumnIndex("end_time"));
                            int columnIndex = cursor.getColumnIndex("sleep_id");
                            // A result without a sleep_id column gives a null id.
                            String id = columnIndex == -1 ? null : cursor.getString(columnIndex);

                            Sleep sleep = id != null && sleepIds.containsKey(id) ? sleepIds.get(id) : null;
                            if (sleep == null) {
                                log.warn("Could not find sleep associated with " + id + " : " + sleepIds);
                                // An unknown id ends the loop for this result, so its remaining
                                // rows are not read.
                                break;
                            }

                            int value = cursor.getInt(cursor.getColumnIndex("stage"));

                            log.debug("Processing sleep event " + value + " for " + sleep.getItemId());

                            // Codes other than the four listed keep ASLEEP.
                            SleepEvent.TypeEnum type = SleepEvent.TypeEnum.ASLEEP;

                            switch (value) {
                                case 40004:
                                    type = SleepEvent.TypeEnum.REM;
                                    break;
                                case 40003:
                                    type = SleepEvent.TypeEnum.ASLEEP;
                                    break;
                                case 40002:
                                    type = SleepEvent.TypeEnum.LIGHT_SLEEP;
                                    break;
                                case 40001:
                                    type = SleepEvent.TypeEnum.AWAKE;
                                break;
                            }

                            SleepEvent event = new SleepEvent();
                            // Offset and duration in whole minutes: a stage starting 1800000 ms
                            // after bed time and lasting 2700000 ms gives offset 30 and duration
                            // 45.
                            event.setOffset((int)((startTime - sleep.getBedTime()) / (60*1000)));
                            event.setDuration((int)((endTime - startTime) / (60*1000)));
                            event.setType(type);

                            // Events are appended in the order the rows arrive.
                            if (sleep.getSleepEvents() == null) {
                                sleep.setSleepEvents(new ArrayList<>());
                            }
                            sleep.getSleepEvents().add(event);
                        }
                        break;
                    default:
                        throw new Exception("Unsupported phase: " + phase);
                }
            }
        } catch (Exception ex) {
            Crashes.trackError(ex);
            log.error("Caught exception processing " + phase, ex);
        } finally
        {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }

    /**
     * Inserts one record of the given data type and waits for the result. It throws if the insert
     * fails or is not successful.
     */
    private void writeItem(String name, HealthData healthData) throws Exception {
        // Every inserted record is stamped with the local device's uuid as its source.
        healthData.setSourceDevice(new HealthDeviceManager(store).getLocalDevice().getUuid());
        HealthDataResolver resolver = new HealthDataResolver(store, new Handler(Looper.getMainLooper()));
        // One record per insert request.
        final HealthDataResolver.InsertRequest healthRequest = new HealthDataResolver.InsertRequest.Builder().setDataType(name).build();
        healthRequest.addHealthData(healthData);

        final AtomicReference<Exception> exHolder = new AtomicReference<>();
        final AtomicReference<HealthResultHolder<HealthResultHolder.BaseResult>> holder = new AtomicReference<>();
        // Counted down in finally, so the wait below ends whether insert returned or threw.
        final CountDownLatch posted = new CountDownLatch(1);
        // The insert is posted to the main thread, where the resolver's handler runs. This thread
        // waits for it and then for its result.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    holder.set(resolver.insert(healthRequest));
                } catch (final Exception ex) {
                    Crashes.trackError(ex);
                    exHolder.set(ex);
                } finally {
                    posted.countDown();
                }
            }
        });
        // Blocks until the posted call has run; an exception from insert is then rethrown here on
        // the calling thread.
        posted.await();
        if (exHolder.get() != null) {
            throw exHolder.get();
        }
        // A second wait, for the insert result itself; any status other than successful becomes an
        // exception carrying the type and the status.
        int status = holder.get().await().getStatus();
        if (status != HealthResultHolder.BaseResult.STATUS_SUCCESSFUL) {
            throw new Exception("Could not insert into " + name + ", status " + status);
        }
    }

    /**
     * Reverse lookup by a linear scan of exercises. Where several names share a code, the HashMap
     * iteration order decides which name is returned. A value that is no code comes back
     * unchanged, which lets custom exercise names pass through.
     */
    private String convertExerciseType(String s) {
        for (String key : exercises.keySet()) {
            if (exercises.get(key).equals(s)) {
                return key;
            }
        }

        return s;
    }

    /**
     * Example: an activity named Yoga gives 9002; a name not in the map with a SeltaTix name of
     * Running gives 1002; neither known gives 0.
     */
    private int convertToExerciseType(com.seltatix.model.Activity activity) {
        int ret = 0;

        // The activity name is tried first, then the SeltaTix activity name. 0 means neither
        // has a code.
        if (exercises.containsKey(activity.getActivity())) {
            ret = Integer.parseInt(exercises.get(activity.getActivity()));
        }

        // Steps always yields the Walking code, even though Steps is not a key of the map.
        if (activity.getActivity().equals("Steps")) {
            return 1001;
        }

        if (ret == 0) {
            if (exercises.containsKey(activity.getSeltaTixActivity())) {
                ret = Integer.parseInt(exercises.get(activity.getSeltaTixActivity()));
            }
        }
        return ret;
    }

    /**
     * Returns the UTF-8 bytes of data, copied through a 4 KB buffer into a new array; no gzip
     * stream is used, so the result is the JSON text itself and starts with '[' for a list, which
     * onResult reads as plain JSON.
     */
    private static byte[] compress(String data) throws IOException {
        byte[] content = data.getBytes(WebServiceQuery.UTF8);
        try (ByteArrayInputStream bis = new ByteArrayInputStream(content); ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            int bytesRead = -1;
            while ((bytesRead = bis.read(buffer)) != -1) {
                baos.write(buffer, 0, bytesRead);
            }
            return baos.toByteArray();
        }
    }

    /**
     * Gunzips the bytes and decodes them as UTF-8; input that is not gzip data throws IOException,
     * which both callers catch.
     */
    private static String decompress(byte[] compressed) throws IOException {
        try (InputStream is = new GZIPInputStream(new ByteArrayInputStream(compressed)); ByteArrayOutputStream os = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            int bytesRead = -1;
            while ((bytesRead = is.read(buffer)) != -1) {
                os.write(buffer, 0, bytesRead);
            }
            return new String(os.toByteArray(), WebServiceQuery.UTF8);
        }
    }
}
