/*
 * Static setters each write one collaborator directly into a MedicationAlarmActivity field: ads,
 * analytics, media playback, vibration, notifications, preferences and the schedule view model.
 * They do no checks, so a null argument is stored as is.
 */
package app.base;

import app.alarm.viewmodel.ScheduleViewModel;

import app.talvito.alarm.pillreminder.view.activity.MedicationAlarmActivity;

import onboarding.AppPreferences;
import onboarding.FirebaseAnalyticsHelper;
import onboarding.MediaPlayerHelper;
import onboarding.NotificationManagerHelper;
import onboarding.VibrationHelper;

import util.AdsManager;

public abstract class MedicationAlarmActivityInjector {

    public static void injectMedicationAlarmAdsManager(MedicationAlarmActivity activity, AdsManager adsManager) {
        activity.adsManager = adsManager;
    }

    public static void injectMedicationAlarmFirebaseHelper(MedicationAlarmActivity activity, FirebaseAnalyticsHelper firebaseAnalyticsHelper) {
        activity.firebaseAnalyticsHelper = firebaseAnalyticsHelper;
    }

    public static void injectMedicationAlarmMediaPlayerHelper(MedicationAlarmActivity activity, MediaPlayerHelper mediaPlayerHelper) {
        activity.mediaPlayerHelper = mediaPlayerHelper;
    }

    /**
     * The field is named vibratorHelper while its type is VibrationHelper; this setter writes that
     * field.
     */
    public static void injectMedicationAlarmVibratorHelper(MedicationAlarmActivity activity, VibrationHelper vibratorHelper) {
        activity.vibratorHelper = vibratorHelper;
    }

    public static void injectMedicationAlarmNotificationManagerHelper(MedicationAlarmActivity activity, NotificationManagerHelper notificationManagerHelper) {
        activity.notificationManagerHelper = notificationManagerHelper;
    }

    /**
     * The preferences and schedule view model setters use the same field names as BaseActivity's
     * injected fields, but write them through a MedicationAlarmActivity reference.
     */
    public static void injectMedicationAlarmPreferences(MedicationAlarmActivity activity, AppPreferences appPreferences) {
        activity.preferences = appPreferences;
    }

    public static void injectMedicationAlarmScheduleViewModel(MedicationAlarmActivity activity, ScheduleViewModel scheduleViewModel) {
        activity.scheduleViewModel = scheduleViewModel;
    }
}
