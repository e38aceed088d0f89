package com.seltatix.seltatix_for_samsung_health.ui.translation;

import com.seltatix.seltatix_for_samsung_health.CoreApp;

/**
 * Reads each Translation from the app's string resources, through the context CoreApp holds.
 */
public class AndroidTranslator implements Translator {
    public static final AndroidTranslator instance = new AndroidTranslator();

    private AndroidTranslator() {
    }

    @Override
    public String translate(Translation translation) {
        return CoreApp.getInstance().getContext().getString(translation.getResource());
    }
}
