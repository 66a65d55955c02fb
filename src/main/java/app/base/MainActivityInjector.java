package app.base;

import app.talvito.alarm.pillreminder.view.activity.MainActivity;

import onboarding.NotificationManagerHelper;
import onboarding.SystemSettingsHelper;

/**
 * Static setters for MainActivity's fields. injectAdManager stores the given
 * NotificationManagerHelper in the adManager field.
 */
public abstract class MainActivityInjector {

    public static void injectAdManager(MainActivity activity, NotificationManagerHelper notificationManagerHelper) {
        activity.adManager = notificationManagerHelper;
    }

    public static void injectSystemSettingsHelper(MainActivity activity, SystemSettingsHelper systemSettingsHelper) {
        activity.systemSettingsHelper = systemSettingsHelper;
    }
}
