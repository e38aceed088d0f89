package com.seltatix.seltatix_for_samsung_health.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.seltatix.seltatix_for_samsung_health.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Small view helpers shared by the screens that build their views in code.
 */
public class UIHelpers {
    private static final float LARGE_TEXT_SP = 18;
    private static final float SMALL_TEXT_SP = 12;

    /**
     * A message box with a single OK button that only closes it.
     */
    public static void showAlert(Activity activity, String title, String message) {
        showAlert(activity, title, message, null);
    }

    /**
     * A message box with a single OK button; ok (may be null) runs when it is pressed.
     */
    public static void showAlert(Activity activity, String title, String message, DialogInterface.OnClickListener ok) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(activity.getString(R.string.ok_button), ok)
                .show();
    }

    public static void setButtonStyle(Button button) {
        button.setAllCaps(false);
        button.setPadding(30, 10, 30, 10);
        makeLarge(button);
    }

    /**
     * A small spinner added to layout with RelativeLayout parameters, so callers can add rules.
     */
    public static ProgressBar createProgress(Activity activity, RelativeLayout layout) {
        ProgressBar progress = new ProgressBar(activity, null, android.R.attr.progressBarStyleSmall);
        progress.setIndeterminate(true);
        progress.setPadding(0, 10, 10, 10);
        layout.addView(progress, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        return progress;
    }

    public static void makeLarge(TextView view) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, LARGE_TEXT_SP);
    }

    public static void makeSmall(TextView view) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, SMALL_TEXT_SP);
    }

    /**
     * A full-width grey line, 2 px high.
     */
    public static View createHR(Activity activity) {
        View hr = new View(activity);
        hr.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
        hr.setBackgroundColor(Color.GRAY);
        return hr;
    }

    /**
     * For switches built in code from the application context: full width, padded, large text.
     */
    public static void styleCheckbox(Switch item) {
        item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        item.setPadding(10, 10, 10, 10);
        makeLarge(item);
    }

    /**
     * Shows the local calendar day of millis.
     */
    public static void setDateInDatePicker(DatePicker picker, long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        picker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Local midnight of the picked day.
     */
    public static Date getDateFromDatePicker(DatePicker picker) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        return calendar.getTime();
    }
}
