/*
 * Edits five heart-rate zone lower bounds and a maximum heart rate, filling the fields from the
 * in-progress preferences. The by-age and by-max buttons each open a PreferencesConfigActivity
 * dialog fragment with this page, a type code and the current working value.
 * applyOverrideConfiguration then recomputes the zones with HeartRateZones and overwrites all six
 * fields. save() compares each field's text with the stored value, writes only the ones that
 * differ plus the working age, and returns how many it wrote.
 */
package com.seltatix.seltatix_for_samsung_health.ui.settings;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.seltatix.api.HeartRateZones;
import com.seltatix.seltatix_for_samsung_health.CoreApp;
import com.seltatix.seltatix_for_samsung_health.R;

public class HeartRateSettings extends BaseSettings implements
		ConfigurationApplication {

	/**
	 * Working values used by the dialogs. save() writes heartRateAge; the maximum is saved from
	 * the hrzmax field.
	 */
	private int heartRateAge;
	/**
	 * Seeds the by-max dialog and changes only through applyOverrideConfiguration with a type
	 * other than 0. It is not written by save().
	 */
	private int heartRateMax;
	
	@Override
	protected String getPreferenceTitle() {
		return getString(R.string.preferences_heartrate);
	}

	@Override
	protected int getResource() {
		return R.layout.settings_heartrate;
	}

	@Override
	protected void initialize() {
		((EditText) findViewById(R.id.hrz1)).setText(String.valueOf(CoreApp
				.getInstance().getInProgressPreferences().getHeartRateLevel1()));
		((EditText) findViewById(R.id.hrz2)).setText(String.valueOf(CoreApp
				.getInstance().getInProgressPreferences().getHeartRateLevel2()));
		((EditText) findViewById(R.id.hrz3)).setText(String.valueOf(CoreApp
				.getInstance().getInProgressPreferences().getHeartRateLevel3()));
		((EditText) findViewById(R.id.hrz4)).setText(String.valueOf(CoreApp
				.getInstance().getInProgressPreferences().getHeartRateLevel4()));
		((EditText) findViewById(R.id.hrz5)).setText(String.valueOf(CoreApp
				.getInstance().getInProgressPreferences().getHeartRateLevel5()));
		((EditText) findViewById(R.id.hrzmax)).setText(String.valueOf(CoreApp
				.getInstance().getInProgressPreferences().getHeartRateMax()));
		// Uses the general age when it is non-null and non-zero, and otherwise the stored
		// heart-rate age. For example, with age 40 and heart-rate age 35 the working age is 40, so
		// save() writes 40 and counts one change even if nothing was edited.
		heartRateAge = CoreApp.getInstance().getInProgressPreferences()
				.getAge() != null
				&& CoreApp.getInstance().getInProgressPreferences().getAge() != 0 ? CoreApp
				.getInstance().getInProgressPreferences().getAge() : CoreApp
				.getInstance().getInProgressPreferences().getHeartRateAge();
		heartRateMax = CoreApp.getInstance().getInProgressPreferences()
				.getHeartRateMax();
		((Button) findViewById(R.id.hrzConfigByAge))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						FragmentManager fragmentManager = getFragmentManager();
						FragmentTransaction transaction = fragmentManager
								.beginTransaction();

						PreferencesConfigActivity dialogFragment = new PreferencesConfigActivity();
						// Passes this page to the dialog as its preferences so it reaches this
						// class's ConfigurationApplication implementation.
						dialogFragment.preferences = HeartRateSettings.this;
						// 0 = configure zones by age
						dialogFragment.type = 0;
						// The dialog starts from the working value, which may already differ from
						// the stored one after an earlier override.
						dialogFragment.value = HeartRateSettings.this.heartRateAge;
						dialogFragment.title = getString(R.string.hr_age);
						dialogFragment.message = getString(R.string.hr_age_dlg);
						dialogFragment.show(transaction, "dialog_fragment");
					}
				});
		((Button) findViewById(R.id.hrzConfigByMax))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						FragmentManager fragmentManager = getFragmentManager();
						FragmentTransaction transaction = fragmentManager
								.beginTransaction();

						PreferencesConfigActivity dialogFragment = new PreferencesConfigActivity();
						dialogFragment.preferences = HeartRateSettings.this;
						// 1 = configure zones by maximum heart rate
						dialogFragment.type = 1;
						dialogFragment.value = HeartRateSettings.this.heartRateMax;
						dialogFragment.title = getString(R.string.hr_max);
						dialogFragment.message = getString(R.string.hr_max_dlg);
						dialogFragment.show(transaction, "dialog_fragment");
					}
				});
	}

	@Override
	protected int save() {
		// Counts how many preference fields were written.
		int result = 0;
		// The text is compared as a string, so "070" against a stored 70 counts as a change. Empty
		// or non-numeric text makes Integer.parseInt throw NumberFormatException, which this
		// method does not catch.
		if (!((EditText) findViewById(R.id.hrz1)).getText().toString()
				.equals(String.valueOf(CoreApp.getInstance().getInProgressPreferences().getHeartRateLevel1()))) {
			CoreApp.getInstance()
					.getInProgressPreferences()
					.setHeartRateLevel1(
							Integer.parseInt(((EditText) findViewById(R.id.hrz1))
									.getText().toString()));
			result++;
		}
		if (!((EditText) findViewById(R.id.hrz2)).getText().toString()
				.equals(String.valueOf(CoreApp.getInstance().getInProgressPreferences().getHeartRateLevel2()))) {
			CoreApp.getInstance()
					.getInProgressPreferences()
					.setHeartRateLevel2(
							Integer.parseInt(((EditText) findViewById(R.id.hrz2))
									.getText().toString()));
			result++;
		}
		if (!((EditText) findViewById(R.id.hrz3)).getText().toString()
				.equals(String.valueOf(CoreApp.getInstance().getInProgressPreferences().getHeartRateLevel3()))) {
			CoreApp.getInstance()
					.getInProgressPreferences()
					.setHeartRateLevel3(
							Integer.parseInt(((EditText) findViewById(R.id.hrz3))
									.getText().toString()));

			result++;
		}
		if (!((EditText) findViewById(R.id.hrz4)).getText().toString()
				.equals(String.valueOf(CoreApp.getInstance().getInProgressPreferences().getHeartRateLevel4()))) {
			CoreApp.getInstance()
					.getInProgressPreferences()
					.setHeartRateLevel4(
							Integer.parseInt(((EditText) findViewById(R.id.hrz4))
									.getText().toString()));

			result++;
		}
		if (!((EditText) findViewById(R.id.hrz5)).getText().toString()
				.equals(String.valueOf(CoreApp.getInstance().getInProgressPreferences().getHeartRateLevel5()))) {
			CoreApp.getInstance()
					.getInProgressPreferences()
					.setHeartRateLevel5(
							Integer.parseInt(((EditText) findViewById(R.id.hrz5))
									.getText().toString()));
			result++;
		}
		// The stored maximum comes from this field, whichever way the zones were produced.
		if (!((EditText) findViewById(R.id.hrzmax)).getText().toString()
				.equals(String.valueOf(CoreApp.getInstance().getInProgressPreferences().getHeartRateMax()))) {
			CoreApp.getInstance()
					.getInProgressPreferences()
					.setHeartRateMax(
							Integer.parseInt(((EditText) findViewById(R.id.hrzmax))
									.getText().toString()));
			result++;
		}
		// The age has no field and is taken from the working value set in initialize() or by an
		// age override.
		if (heartRateAge != CoreApp.getInstance().getInProgressPreferences().getHeartRateAge()) {
			CoreApp.getInstance()
					.getInProgressPreferences().setHeartRateAge(heartRateAge);
			result++;
		}
		return result;
	}

	@Override
	public void applyOverrideConfiguration(int type, int value) {
		HeartRateZones zones;
		if (type == 0) {
			zones = HeartRateZones.createHeartRateZonesByAge(value);
			// Recording the age lets save() persist it and lets later by-max overrides use it.
			heartRateAge = value;
		} else {
			zones = HeartRateZones.createHeartRateZonesByMax(heartRateAge, value);
			heartRateMax = value;
		}
		((EditText) findViewById(R.id.hrz1)).setText(String.valueOf(zones
				.getZone1Min()));
		((EditText) findViewById(R.id.hrz2)).setText(String.valueOf(zones
				.getZone2Min()));
		((EditText) findViewById(R.id.hrz3)).setText(String.valueOf(zones
				.getZone3Min()));
		((EditText) findViewById(R.id.hrz4)).setText(String.valueOf(zones
				.getZone4Min()));
		((EditText) findViewById(R.id.hrz5)).setText(String.valueOf(zones
				.getZone5Min()));
		((EditText) findViewById(R.id.hrzmax)).setText(String.valueOf(zones
				.getMaxHeartRate()));
	}
}
