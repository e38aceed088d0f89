/*
 * Edits the personal part of the in-progress preferences: gender, body shape, hours of sleep and
 * birth date. initialize fills three spinners and a date picker from those preferences and records
 * in the load fields the position or time each one starts at. save then compares each widget with
 * its recorded value, writes only the ones that differ, and returns how many it wrote. save
 * therefore relies on initialize having run first on the same views. Spinner positions stand for
 * enum constants by fixed order, so the string arrays here and the if chains in save must list
 * them in the same order.
 */
package com.seltatix.seltatix_for_samsung_health.ui.settings;

import android.widget.DatePicker;
import android.widget.Spinner;

import com.seltatix.seltatix_for_samsung_health.CoreApp;
import com.seltatix.seltatix_for_samsung_health.R;
import com.seltatix.seltatix_for_samsung_health.ui.FontAdjustingArrayAdapter;
import com.seltatix.seltatix_for_samsung_health.ui.UIHelpers;
import com.seltatix.model.UserPreferences;
import com.seltatix.utils.SleepRatio;

import java.util.Calendar;
import java.util.Iterator;

public class PersonalSettings extends BaseSettings {
    /**
     * Starting values captured by initialize. save treats a widget as changed only when it differs
     * from these, so an untouched field is never written back.
     */
    private long loadDate;
    private int loadGender;
    private int loadBodyShape;
    private int loadSleepRatio;

    @Override
    protected void initialize() {
        Spinner bodyShape = (Spinner) findViewById(R.id.bodyshape);

        // The position in this array is the body shape code: 0 is unspecified, then rectangle
        // through inverted triangle are 1 to 7, matching the chain below and the one in save.
        String[] values = new String[8];
        values[0] = getString(R.string.bodyshape_Unspecified);
        values[1] = getString(R.string.bodyshape_Rectangle);
        values[2] = getString(R.string.bodyshape_Triangle);
        values[3] = getString(R.string.bodyshape_Trapezoid);
        values[4] = getString(R.string.bodyshape_Oval);
        values[5] = getString(R.string.bodyshape_HourGlass);
        values[6] = getString(R.string.bodyshape_Round);
        values[7] = getString(R.string.bodyshape_InvertedTriangle);

        bodyShape.setAdapter(new FontAdjustingArrayAdapter(this, values));

        Spinner sleepRatio = (Spinner) findViewById(R.id.sleepRatio);

        // Builds one label per entry of SleepRatio.hoursPerNight in list order, so a spinner
        // position indexes that list directly, as save does with get(position).
        String[] hoursAsString = new String[SleepRatio.hoursPerNight.size()];
        Iterator<Double> itHoursPerNight = SleepRatio.hoursPerNight.iterator();
        int sleepRatioIdx = 0;
        int i = 0;
        while (itHoursPerNight.hasNext()) {
            Double hours = itHoursPerNight.next();
            hoursAsString[i] = hours + " " + getString(R.string.hours_of_sleep);
            // Picks the entry whose ratio equals the stored one. With no match the index stays 0,
            // and if several match the last one wins. For example, a stored ratio equal to
            // getRatio of the third entry gives index 2.
            if (CoreApp.getInstance().getInProgressPreferences().getSleepRatio() == SleepRatio.getRatio(hours))
                sleepRatioIdx = i;
            i++;
        }

        values = hoursAsString;

        sleepRatio.setAdapter(new FontAdjustingArrayAdapter(this, values));

        ((Spinner) findViewById(R.id.sleepRatio)).setSelection(sleepRatioIdx);
        loadSleepRatio = sleepRatioIdx;

        Spinner gender = (Spinner) findViewById(R.id.gender);

        values = new String[3];
        values[0] = getString(R.string.gender_Unspecified);
        values[1] = getString(R.string.gender_Male);
        values[2] = getString(R.string.gender_Female);

        gender.setAdapter(new FontAdjustingArrayAdapter(this, values));

        int item = 0;
        // A null body shape, UNSPECIFIED, or any constant not listed here keeps item at 0.
        if (CoreApp.getInstance().getInProgressPreferences().getBodyshape() != null) {
            if (CoreApp.getInstance().getInProgressPreferences().getBodyshape() == UserPreferences.BodyshapeEnum.RECTANGLE)
                item = 1;
            else if (CoreApp.getInstance().getInProgressPreferences().getBodyshape() == UserPreferences.BodyshapeEnum.TRIANGLE)
                item = 2;
            else if (CoreApp.getInstance().getInProgressPreferences().getBodyshape() == UserPreferences.BodyshapeEnum.TRAPEZOID)
                item = 3;
            else if (CoreApp.getInstance().getInProgressPreferences().getBodyshape() == UserPreferences.BodyshapeEnum.OVAL)
                item = 4;
            else if (CoreApp.getInstance().getInProgressPreferences().getBodyshape() == UserPreferences.BodyshapeEnum.HOURGLASS)
                item = 5;
            else if (CoreApp.getInstance().getInProgressPreferences().getBodyshape() == UserPreferences.BodyshapeEnum.ROUND)
                item = 6;
            else if (CoreApp.getInstance().getInProgressPreferences().getBodyshape() == UserPreferences.BodyshapeEnum.INVERTEDTRIANGLE)
                item = 7;
        }


        loadBodyShape = item;

        ((Spinner) findViewById(R.id.bodyshape)).setSelection(item);

        // Null, UNSPECIFIED and any other constant all map to position 0. save writes UNSPECIFIED
        // for position 0, but only when the spinner left its starting position, so a null sex
        // stays null if the spinner is never moved.
        if (CoreApp.getInstance().getInProgressPreferences().getSex() == null)
            item = 0;
        else if (CoreApp.getInstance().getInProgressPreferences().getSex() == UserPreferences.SexEnum.MALE)
            item = 1;
        else if (CoreApp.getInstance().getInProgressPreferences().getSex() == UserPreferences.SexEnum.FEMALE)
            item = 2;
        else
            item = 0;

        loadGender = item;

        ((Spinner) findViewById(R.id.gender)).setSelection(item);

        ((DatePicker) findViewById(R.id.birthdate)).setFirstDayOfWeek(CoreApp.getInstance().getInProgressPreferences().getWeekStartsOnMonday() ? Calendar.MONDAY : Calendar.SUNDAY );
        // With no age, or an age of 0, the picker starts at today instead of the stored birth
        // date.
        UIHelpers.setDateInDatePicker(((DatePicker) findViewById(R.id.birthdate)),
                CoreApp.getInstance().getInProgressPreferences().getAge() == null || CoreApp.getInstance().getInProgressPreferences().getAge() == 0 ?
                        System.currentTimeMillis() : CoreApp.getInstance().getInProgressPreferences().getBirthdate());

        // The baseline is read back from the picker rather than taken from the preferences, so it
        // goes through the same conversion save uses and an untouched picker compares equal. When
        // the picker started at today and is left alone, no birth date is saved.
        loadDate = UIHelpers.getDateFromDatePicker(((DatePicker) findViewById(R.id.birthdate))).getTime();
    }

    @Override
    protected int getResource() {
        return R.layout.settings_personal;
    }

    @Override
    protected String getPreferenceTitle() {
        return getString(R.string.preferences_personal);
    }

    @Override
    protected int save() {
        // Each of the four blocks below adds at most one, so the result ranges from 0 to 4.
        int changes = 0;

        if (((Spinner) findViewById(R.id.gender)).getSelectedItemPosition() != loadGender) {
            // Positions follow the array in initialize: 0 is unspecified, 1 is male, and any other
            // position is female.
            if (((Spinner) findViewById(R.id.gender)).getSelectedItemPosition() == 0)
                CoreApp.getInstance().getInProgressPreferences().setSex(UserPreferences.SexEnum.UNSPECIFIED);
            else if (((Spinner) findViewById(R.id.gender)).getSelectedItemPosition() == 1)
                CoreApp.getInstance().getInProgressPreferences().setSex(UserPreferences.SexEnum.MALE);
            else
                CoreApp.getInstance().getInProgressPreferences().setSex(UserPreferences.SexEnum.FEMALE);

            changes++;
        }

        if (((Spinner) findViewById(R.id.bodyshape)).getSelectedItemPosition() != loadBodyShape) {
            // Mirrors the chain in initialize. Position 0 writes UNSPECIFIED, and any position
            // past 6 falls through to INVERTEDTRIANGLE.
            if (((Spinner) findViewById(R.id.bodyshape)).getSelectedItemPosition() == 0)
                CoreApp.getInstance().getInProgressPreferences().setBodyshape(UserPreferences.BodyshapeEnum.UNSPECIFIED);
            else if (((Spinner) findViewById(R.id.bodyshape)).getSelectedItemPosition() == 1)
                CoreApp.getInstance().getInProgressPreferences().setBodyshape(UserPreferences.BodyshapeEnum.RECTANGLE);
            else if (((Spinner) findViewById(R.id.bodyshape)).getSelectedItemPosition() == 2)
                CoreApp.getInstance().getInProgressPreferences().setBodyshape(UserPreferences.BodyshapeEnum.TRIANGLE);
            else if (((Spinner) findViewById(R.id.bodyshape)).getSelectedItemPosition() == 3)
                CoreApp.getInstance().getInProgressPreferences().setBodyshape(UserPreferences.BodyshapeEnum.TRAPEZOID);
            else if (((Spinner) findViewById(R.id.bodyshape)).getSelectedItemPosition() == 4)
                CoreApp.getInstance().getInProgressPreferences().setBodyshape(UserPreferences.BodyshapeEnum.OVAL);
            else if (((Spinner) findViewById(R.id.bodyshape)).getSelectedItemPosition() == 5)
                CoreApp.getInstance().getInProgressPreferences().setBodyshape(UserPreferences.BodyshapeEnum.HOURGLASS);
            else if (((Spinner) findViewById(R.id.bodyshape)).getSelectedItemPosition() == 6)
                CoreApp.getInstance().getInProgressPreferences().setBodyshape(UserPreferences.BodyshapeEnum.ROUND);
            else
                CoreApp.getInstance().getInProgressPreferences().setBodyshape(UserPreferences.BodyshapeEnum.INVERTEDTRIANGLE);

            changes++;
        }


        if (((Spinner)findViewById(R.id.sleepRatio)).getSelectedItemPosition() != loadSleepRatio) {
            // Maps the position back through hoursPerNight to hours and then to a ratio, relying
            // on the label order built in initialize.
            CoreApp.getInstance().getInProgressPreferences().setSleepRatio(SleepRatio.getRatio(SleepRatio.hoursPerNight.get(((Spinner) findViewById(R.id.sleepRatio)).getSelectedItemPosition())));
            changes++;
        }

        // Compared as epoch milliseconds against the baseline that initialize took from the picker
        // itself.
        if (UIHelpers.getDateFromDatePicker((DatePicker) findViewById(R.id.birthdate)).getTime() != loadDate) {
            CoreApp.getInstance().getInProgressPreferences().setBirthdate(UIHelpers.getDateFromDatePicker((DatePicker) findViewById(R.id.birthdate)).getTime());
            changes++;
        }

        return changes;
    }
}
