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
    private FirebaseAnalyticsHelper firebaseAnalyticsHelper;
    private AppPreferences preferences;
    private NotificationManagerHelper notificationManagerHelper;

    public ApplicationModule(Context context) {
        this.context = context;
    }

    private AlarmManager alarmManager() {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    public AlarmScheduler provideServiceA() {
        return new AlarmScheduler(context, alarmManager(), provideServiceD(), provideServiceB());
    }

    public synchronized FirebaseAnalyticsHelper provideServiceB() {
        if (firebaseAnalyticsHelper == null) {
            firebaseAnalyticsHelper = new FirebaseAnalyticsHelper(context);
        }
        return firebaseAnalyticsHelper;
    }

    public MediaPlayerHelper provideServiceC() {
        return new MediaPlayerHelper(context, provideServiceE(), (AudioManager) context.getSystemService(Context.AUDIO_SERVICE), new MediaPlayer());
    }

    public synchronized NotificationManagerHelper provideServiceD() {
        if (notificationManagerHelper == null) {
            notificationManagerHelper = new NotificationManagerHelper(context,
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE), provideServiceB());
        }
        return notificationManagerHelper;
    }

    public synchronized AppPreferences provideServiceE() {
        if (preferences == null) {
            preferences = new AppPreferences(context);
        }
        return preferences;
    }

    public QuickstartPrompts provideServiceF() {
        return new QuickstartPrompts(provideServiceE(), provideServiceB());
    }

    public SystemSettingsHelper provideServiceG(ScheduleViewModel scheduleViewModel) {
        return new SystemSettingsHelper(context, provideServiceE(), scheduleViewModel, alarmManager());
    }

    public VibrationHelper provideServiceH() {
        return new VibrationHelper(provideServiceE(), (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE));
    }
}
