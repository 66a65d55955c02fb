/*
 * Builds the app's helpers around one Context. Helpers that hold shared state are created on first
 * request and then reused. The rest are new on each call but receive the shared ones, so every
 * copy points at the same analytics, preference and notification helpers.
 */
package di;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import app.alarm.viewmodel.ScheduleViewModel;

import onboarding.AlarmScheduler;
import onboarding.AppPreferences;
import onboarding.FirebaseAnalyticsHelper;
import onboarding.MediaPlayerHelper;
import onboarding.NotificationManagerHelper;
import onboarding.QuickstartPrompts;
import onboarding.SystemSettingsHelper;
import onboarding.VibrationHelper;

/**
 * Holds the application context and builds the app's helper services from it. The helpers that
 * others need (analytics, preferences, notifications) are built once, so everyone shares them.
 */
public final class ApplicationModule {
    private final Context context;
    /**
     * These three stay null until their provide method first runs.
     */
    private FirebaseAnalyticsHelper firebaseAnalyticsHelper;
    private AppPreferences preferences;
    private NotificationManagerHelper notificationManagerHelper;

    public ApplicationModule(Context context) {
        this.context = context;
    }

    /**
     * Looked up on each call rather than stored.
     */
    private AlarmManager alarmManager() {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * Returns a new scheduler on each call, though its notification and analytics helpers are the
     * shared ones.
     */
    public AlarmScheduler provideAlarmScheduler() {
        return new AlarmScheduler(context, alarmManager(), provideNotificationManagerHelper(), provideFirebaseAnalyticsHelper());
    }

    /**
     * synchronized keeps two threads from both seeing null and building two helpers.
     */
    public synchronized FirebaseAnalyticsHelper provideFirebaseAnalyticsHelper() {
        if (firebaseAnalyticsHelper == null) {
            firebaseAnalyticsHelper = new FirebaseAnalyticsHelper(context);
        }
        return firebaseAnalyticsHelper;
    }

    public MediaPlayerHelper provideMediaPlayerHelper() {
        // Each call also creates its own MediaPlayer, so no two helpers share a player.
        return new MediaPlayerHelper(context, provideAppPreferences(), (AudioManager) context.getSystemService(Context.AUDIO_SERVICE), new MediaPlayer());
    }

    public synchronized NotificationManagerHelper provideNotificationManagerHelper() {
        if (notificationManagerHelper == null) {
            // Calling the synchronized analytics provider from here works because Java locks are
            // re-entrant and both methods use this module's lock.
            notificationManagerHelper = new NotificationManagerHelper(context,
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE), provideFirebaseAnalyticsHelper());
        }
        return notificationManagerHelper;
    }

    public synchronized AppPreferences provideAppPreferences() {
        if (preferences == null) {
            preferences = new AppPreferences(context);
        }
        return preferences;
    }

    public QuickstartPrompts provideQuickstartPrompts() {
        return new QuickstartPrompts(provideAppPreferences(), provideFirebaseAnalyticsHelper());
    }

    /**
     * The view model comes from the caller; the module neither builds nor holds one.
     */
    public SystemSettingsHelper provideSystemSettingsHelper(ScheduleViewModel scheduleViewModel) {
        return new SystemSettingsHelper(context, provideAppPreferences(), scheduleViewModel, alarmManager());
    }

    public VibrationHelper provideVibrationHelper() {
        return new VibrationHelper(provideAppPreferences(), (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE));
    }
}
