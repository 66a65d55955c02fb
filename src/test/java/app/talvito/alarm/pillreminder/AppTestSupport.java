/*
 * Static helpers shared by the Robolectric tests. They reach the default preferences, mark the
 * install as onboarded, start MainActivity, drain or poll the main looper for work Room finishes
 * off the main thread, find views, and save a medication through the ScheduleViewModel. Every
 * helper runs on the test thread and relies on idle() to run whatever the app posted to the main
 * looper. The polling helpers sleep between rounds so background queries can finish.
 */
package app.talvito.alarm.pillreminder;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import androidx.preference.PreferenceManager;

import app.alarm.viewmodel.ScheduleViewModel;
import app.talvito.alarm.pillreminder.model.MedicationColor;
import app.talvito.alarm.pillreminder.model.MedicationType;
import app.talvito.alarm.pillreminder.model.entity.AlarmReminder;
import app.talvito.alarm.pillreminder.model.entity.MedicationEntity;
import app.talvito.alarm.pillreminder.view.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Shared steps of the tests: the app's preferences, its start, and a medication saved as the form saves it. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    public static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** An install whose onboarding and tips are done, so MainActivity opens the dashboard. */
    public static void installedAndOnboarded() {
        // Long.MAX_VALUE as the battery warning time lies after any clock reading.
        prefs().edit().putBoolean("ONBOARDING_COMPLETED", true)
                .putBoolean("QUICKSTART_ADDING_MEDICATION_COMPLETED", true).putBoolean("QUICKSTART_ALARM_DETAILS_COMPLETED", true)
                .putBoolean("QUICKSTART_BROWSING_DAYS_COMPLETED", true).putBoolean("QUICKSTART_ALARM_ISSUES_COMPLETED", true)
                .putLong("BATTERY_OPTIMIZATION_WARNING_TIME", Long.MAX_VALUE).apply();
    }

    public static ActivityController<MainActivity> startMain() {
        // setup runs create, start, post-create, resume and visible, and idle then runs what those
        // callbacks posted.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    /** The value of a LiveData that Room computes off the main thread. */
    public static <T> T value(androidx.lifecycle.LiveData<T> data) {
        // The observer keeps the LiveData active, since an inactive one is not computed.
        data.observeForever(value -> { });
        // Polls at most 200 times at 10 ms, about two seconds, and returns null if no value
        // arrived.
        for (int i = 0; i < 200 && data.getValue() == null; i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return data.getValue();
    }

    /** Selects a drawer item as the user does and returns the screen it shows. */
    @SuppressWarnings("unchecked")
    public static <F extends androidx.fragment.app.Fragment> F openFromDrawer(MainActivity main, int item) {
        main.onNavigationItemSelected(((com.google.android.material.navigation.NavigationView) main.findViewById(R.id.navigationView))
                .getMenu().findItem(item));
        idle();
        return (F) main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /** The text view of the snackbar shown last under the view, or null. */
    public static android.widget.TextView lastSnackbar(android.view.View view) {
        android.widget.TextView last = null;
        // A depth-first walk: a match later in child order replaces an earlier one, so the last
        // snackbar text found wins.
        if (view.getId() == com.google.android.material.R.id.snackbar_text) {
            last = (android.widget.TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.widget.TextView found = lastSnackbar(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) last = found;
            }
        }
        return last;
    }

    /** Runs the main looper until the condition holds, for the work that Room does off the main thread. */
    public static void waitUntil(java.util.function.BooleanSupplier condition) {
        // Gives up after 300 rounds of 10 ms, about three seconds, without failing, so callers
        // assert the condition again afterwards.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Saves a medication with one reminder a day at the given time, every day from today, as the form does. */
    public static long saveDailyMedication(ScheduleViewModel viewModel, String name, int hour, int minute) {
        // The medication's color and type are fixed, and the reminder's two ids are left null.
        long medicationId = viewModel.saveMedication(new MedicationEntity(null, MedicationColor.RED.getId(), MedicationType.CAPSULE.getId(), name));
        List<AlarmReminder> reminders = new ArrayList<>();
        reminders.add(new AlarmReminder(null, null, 1.0, hour, minute));
        // The start date is midnight today, while the other date argument is the current moment.
        DateTime today = new DateTime().withTimeAtStartOfDay();
        long alarmId = viewModel.saveAlarm(null, medicationId, new DateTime(), today, null,
                true, true, true, true, true, true, true, 0, reminders);
        // Scheduling runs in three steps: future alarms for this plan, then the upcoming alarms,
        // then the next AlarmManager alarm.
        viewModel.scheduleAlarmsForMedication(alarmId);
        viewModel.scheduleUpcomingAlarms();
        viewModel.scheduleNextAlarm();
        return medicationId;
    }
}
