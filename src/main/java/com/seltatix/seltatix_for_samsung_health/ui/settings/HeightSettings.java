/*
 * Edits the user's height and BMR. The distance-metric preference chooses whether a single meters
 * field or a feet-and-inches table is visible, though both are filled from the stored height in
 * meters. save() reads back the visible form, converts feet and inches to meters, and writes each
 * value only when it differs from the stored one, returning the number written.
 */
package com.seltatix.seltatix_for_samsung_health.ui.settings;

import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import com.seltatix.seltatix_for_samsung_health.CoreApp;
import com.seltatix.seltatix_for_samsung_health.R;
import com.seltatix.utils.DistanceConverter;

public class HeightSettings extends BaseSettings {

	@Override
	protected String getPreferenceTitle() {
		return getResources().getString(R.string.preferences_height);
	}

	@Override
	protected int getResource() {
		return R.layout.settings_height;
	}

	@Override
	protected void initialize() {
		((TableLayout) findViewById(R.id.heightInNonMeters))
				.setVisibility(CoreApp.getInstance().getInProgressPreferences()
						.getDistanceMetric() ? View.GONE : View.VISIBLE);
		EditText editable = (EditText) findViewById(R.id.heightInMeters);
		editable.setVisibility(CoreApp.getInstance().getInProgressPreferences()
				.getDistanceMetric() ? View.VISIBLE : View.GONE);
		editable.setText(""
				+ CoreApp.getInstance().getInProgressPreferences()
						.getHeightInMeters());
		// Both casts truncate, so a converted 70.9 inches shows as 5 feet and 10 inches.
		double inches = DistanceConverter.convertMetersToInches(CoreApp
				.getInstance().getInProgressPreferences().getHeightInMeters());
		((EditText) findViewById(R.id.heightInFeet)).setText(""
				+ (int) (inches / 12));
		((EditText) findViewById(R.id.heightInInches)).setText(""
				+ (int) (inches % 12));
		((TextView) findViewById(R.id.heightLabel))
				.setText(CoreApp.getInstance().getInProgressPreferences()
						.getDistanceMetric() ? R.string.height_meters
						: R.string.height_feet);
		((EditText) findViewById(R.id.bmr)).setText(""
				+ CoreApp.getInstance().getInProgressPreferences().getBmr());
	}

	@Override
	protected int save() {
		int result = 0;
		// The BMR is compared as a double but stored as an int. An entry of 1500.7 is compared
		// unrounded but stored as 1500.
		double bmr = getDouble(R.id.bmr, "BMR");
		if (bmr != CoreApp.getInstance().getInProgressPreferences().getBmr()) {
			CoreApp.getInstance().getInProgressPreferences().setBmr((int) bmr);
			result++;
		}
		// The meters field is parsed even when hidden and is replaced by the feet-and-inches value
		// in non-metric mode.
		double height = getDouble(R.id.heightInMeters, "Meters");
		if ((!CoreApp.getInstance().getInProgressPreferences()
				.getDistanceMetric())) {
			// Total inches are feet times 12 plus inches before converting back to meters.
			height = DistanceConverter.convertInchesToMeters(getDouble(
					R.id.heightInFeet, "Feed") * 12
					+ getDouble(R.id.heightInInches, "Inches"));
		}
		// Exact double comparison, so any conversion difference from the stored value counts as a
		// change.
		if (height != CoreApp.getInstance().getInProgressPreferences()
				.getHeightInMeters()) {
			result++;
			CoreApp.getInstance().getInProgressPreferences()
					.setHeightInMeters(height);
		}
		return result;
	}

	/**
	 * Returns 0 for text that cannot be parsed and logs the field name. An empty height field
	 * therefore saves 0 whenever the stored height is not 0.
	 */
	private double getDouble(int ID, String name) {
		double result = 0;
		EditText field = (EditText) findViewById(ID);
		try {
			result = Double.parseDouble(field.getText().toString());
		} catch (NumberFormatException e) {
			log.info("Ignoring invalid " + name + field.getText(), e);
		}
		return result;
	}

}
