/*
 * Shows a one-field dialog seeded with value. Apply parses the text and hands it back through
 * applyOverrideConfiguration, as PowerZoneActivity does with type 0 to rebuild its zones from a
 * new base.
 */
package com.seltatix.seltatix_for_samsung_health.ui.settings;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.seltatix.seltatix_for_samsung_health.R;
import com.seltatix.utils.logging.LogManager;

/**
 * Asks for one integer and passes it, with type, to the preferences callback. The public fields
 * must be set before show(); when the dialog is recreated, they come back from its saved state
 * and the callback is the screen that shows it.
 */
public class PreferencesConfigActivity extends DialogFragment {
    public ConfigurationApplication preferences;
    public String title;
    public String message;
    public int type;
    public int value;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the callback cannot be restored from the bundle, so the hosting activity
        // is cast to the interface; a host that does not implement it makes this cast throw.
        if (savedInstanceState != null) {
            preferences = (ConfigurationApplication) getActivity();
            title = savedInstanceState.getString("title");
            message = savedInstanceState.getString("message");
            type = savedInstanceState.getInt("type");
            value = savedInstanceState.getInt("value");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the starting value, not the text typed in the field.
        outState.putString("title", title);
        outState.putString("message", message);
        outState.putInt("type", type);
        outState.putInt("value", value);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.settings_dialog, container, false);
        getDialog().setTitle(title);
        ((TextView)v.findViewById(R.id.valueLabel)).setText(message);
        // This local variable shadows the field, hence this.value on the next line.
        final EditText value = ((EditText)v.findViewById(R.id.value));
        value.setText(String.valueOf(this.value));
        ((Button)v.findViewById(R.id.preferencesConfigApply)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Text that is not an integer is only logged and no callback is made. In
                    // either case the dialog then closes.
                    preferences.applyOverrideConfiguration(type, Integer.parseInt(value.getText().toString()));
                }
                catch (NumberFormatException exc) {
                    LogManager.getLogger(PreferencesConfigActivity.class).info("Unable to parse " + value.getText(), exc);
                }
                PreferencesConfigActivity.this.dismiss();
            }
        });

        return v;
    }
}
