/*
 * Two static setters assign helper objects straight into MainActivity's fields with no null check,
 * so whatever is passed, including null, is what the activity later reads.
 */
package app.base;

import app.talvito.alarm.pillreminder.view.activity.MainActivity;

import onboarding.NotificationManagerHelper;
import onboarding.SystemSettingsHelper;

/**
 * Static setters for MainActivity's fields.
 */
public abstract class MainActivityInjector {

    public static void injectNotificationManagerHelper(MainActivity activity, NotificationManagerHelper notificationManagerHelper) {
        activity.notificationManagerHelper = notificationManagerHelper;
    }

    public static void injectSystemSettingsHelper(MainActivity activity, SystemSettingsHelper systemSettingsHelper) {
        activity.systemSettingsHelper = systemSettingsHelper;
    }
}
