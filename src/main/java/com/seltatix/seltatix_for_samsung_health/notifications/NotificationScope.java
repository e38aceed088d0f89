package com.seltatix.seltatix_for_samsung_health.notifications;

/** Which outcomes of a sync are posted as notifications. */
public enum NotificationScope {
    /** Every finished sync, whether it completed or stopped. */
    ALL
}
