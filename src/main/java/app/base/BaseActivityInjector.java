/*
 * Static setters write each injected dependency straight into BaseActivity's public fields; they
 * must run before any BaseActivity getter is used, since a field left null makes its getter throw.
 */
package app.base;

import app.alarm.viewmodel.ScheduleViewModel;

import onboarding.AppPreferences;
import onboarding.FirebaseAnalyticsHelper;
import onboarding.QuickstartPrompts;

import util.AdsManager;

public abstract class BaseActivityInjector {

    /**
     * Plain assignment with no null check; passing null leaves the field in the state that makes
     * getAdsManager throw.
     */
    public static void injectAdsManager(BaseActivity activity, AdsManager adsManager) {
        activity.adsManager = adsManager;
    }

    public static void injectFirebaseAnalyticsHelper(BaseActivity activity, FirebaseAnalyticsHelper firebaseAnalyticsHelper) {
        activity.firebaseAnalyticsHelper = firebaseAnalyticsHelper;
    }

    public static void injectPreferences(BaseActivity activity, AppPreferences appPreferences) {
        activity.preferences = appPreferences;
    }

    public static void injectQuickstartHelper(BaseActivity activity, QuickstartPrompts quickstartPrompts) {
        activity.quickstartHelper = quickstartPrompts;
    }

    public static void injectScheduleViewModel(BaseActivity activity, ScheduleViewModel scheduleViewModel) {
        activity.scheduleViewModel = scheduleViewModel;
    }
}
