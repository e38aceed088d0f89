/*
 * Lists every text that shared code can ask a Translator for, each tied to one Android string
 * resource. The resource id is kept in a field and read back through getResource.
 * AndroidTranslator uses it to get the text for the current locale.
 */
package com.seltatix.seltatix_for_samsung_health.ui.translation;

import com.seltatix.seltatix_for_samsung_health.R;

/**
 * The texts that code shared with other front ends asks a Translator for. Each names the string
 * resource that holds its text (res/values/strings_translation.xml). Day, Week and Month must stay
 * the English words in any language: DestinationEditor upper-cases them into granularity values.
 */
public enum Translation {
    SynchronizeWithService(R.string.translation_synchronize_with_service),
    SynchronizeEmail(R.string.translation_synchronize_email),
    SynchronizeShoeRenew(R.string.translation_synchronize_shoe_renew),
    SynchronizeAlert(R.string.translation_synchronize_alert),
    SynchronizeSocialUpdate(R.string.translation_synchronize_social_update),
    SynchronizeSourceRefresh(R.string.translation_synchronize_source_refresh),
    GrantNew(R.string.translation_grant_new),
    ReauthAll(R.string.translation_reauth_all),
    GoogleGrantNew(R.string.translation_google_grant_new),
    GoogleReauthAll(R.string.translation_google_reauth_all),
    Reuse(R.string.translation_reuse),
    DontChange(R.string.translation_dont_change),
    Day(R.string.translation_day),
    Week(R.string.translation_week),
    Month(R.string.translation_month),
    None(R.string.translation_none),
    Twitter(R.string.translation_twitter),
    Default(R.string.translation_default),
    EveryHour(R.string.translation_every_hour),
    /**
     * There are twenty-four TIME_ entries, one for each hour of the day, running from 12AM through
     * the PM hours to 11PM.
     */
    TIME_12AM(R.string.translation_time_12am),
    TIME_1AM(R.string.translation_time_1am),
    TIME_2AM(R.string.translation_time_2am),
    TIME_3AM(R.string.translation_time_3am),
    TIME_4AM(R.string.translation_time_4am),
    TIME_5AM(R.string.translation_time_5am),
    TIME_6AM(R.string.translation_time_6am),
    TIME_7AM(R.string.translation_time_7am),
    TIME_8AM(R.string.translation_time_8am),
    TIME_9AM(R.string.translation_time_9am),
    TIME_10AM(R.string.translation_time_10am),
    TIME_11AM(R.string.translation_time_11am),
    TIME_12PM(R.string.translation_time_12pm),
    TIME_1PM(R.string.translation_time_1pm),
    TIME_2PM(R.string.translation_time_2pm),
    TIME_3PM(R.string.translation_time_3pm),
    TIME_4PM(R.string.translation_time_4pm),
    TIME_5PM(R.string.translation_time_5pm),
    TIME_6PM(R.string.translation_time_6pm),
    TIME_7PM(R.string.translation_time_7pm),
    TIME_8PM(R.string.translation_time_8pm),
    TIME_9PM(R.string.translation_time_9pm),
    TIME_10PM(R.string.translation_time_10pm),
    TIME_11PM(R.string.translation_time_11pm),
    NoInternet(R.string.translation_no_internet);

    /**
     * The R.string id fixed for each constant when the enum is built.
     */
    private final int resource;

    Translation(int resource) {
        this.resource = resource;
    }

    /**
     * Package-private, so only code in this translation package, such as AndroidTranslator, reads
     * the resource id.
     */
    int getResource() {
        return resource;
    }
}
