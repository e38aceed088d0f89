package com.seltatix.seltatix_for_samsung_health.ui.translation;

/**
 * Turns a Translation into text in the user's language.
 */
public interface Translator {
    String translate(Translation translation);
}
