package com.seltatix.seltatix_for_samsung_health.ui.settings;

/**
 * Receives the integer entered in a PreferencesConfigActivity dialog. type says which setting the
 * dialog configured, as the opener chose it.
 */
public interface ConfigurationApplication {
    void applyOverrideConfiguration(int type, int value);
}
