/*
 * Robolectric tests for the main screen's extra features: the drawer's share and rate entries, the
 * change log after an update, the rating card and its postpone choices, and the first-run
 * tap-target prompt. Each test starts MainActivity through AppTestSupport and then checks what the
 * activity left behind: started intents, a shown dialog, alarms in the shadow AlarmManager, view
 * visibility, or values in the preferences from prefs(). Preferences and package info are written
 * before the activity starts, because the checks depend on what the activity reads when it starts.
 */
package app.talvito.alarm.pillreminder;

import static app.talvito.alarm.pillreminder.AppTestSupport.idle;
import static app.talvito.alarm.pillreminder.AppTestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import app.talvito.alarm.pillreminder.view.activity.MainActivity;


import java.time.Duration;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

@RunWith(RobolectricTestRunner.class)
public class ExtrasTest {
    /**
     * Runs before every test, so each one begins from the state
     * AppTestSupport.installedAndOnboarded sets up.
     */
    @Before
    public void setUp() {
        AppTestSupport.installedAndOnboarded();
    }

    private static void drawer(MainActivity main, int item) {
        AppTestSupport.openFromDrawer(main, item);
    }

    @Test
    public void shareAndRateStartTheirIntents() {
        MainActivity main = AppTestSupport.startMain().get();
        drawer(main, R.id.drawerShareApp);
        // Sharing goes through a chooser, so the send intent is read from the chooser's
        // EXTRA_INTENT and not from the started intent itself.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(main.getString(R.string.share_content), share.getStringExtra(Intent.EXTRA_TEXT));

        drawer(main, R.id.drawerRateApp);
        // getNextStartedActivity consumes started intents in order, so this reads the rate intent
        // and not the chooser already checked.
        assertEquals("market://details?id=app.talvito.alarm.pillreminder", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void updatedInstallShowsTheChangeLogOnceAndReschedules() {
        // Exact alarms are allowed first so that saving the medication can schedule an alarm at
        // all.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        AppTestSupport.saveDailyMedication(AppTestSupport.startMain().get().getScheduleViewModel(), "Aspirin", 8, 0);
        AlarmManager alarmManager = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // The alarm set by the save is cleared, so the later count of one proves that this new
        // start scheduled it again.
        shadowOf(alarmManager).getScheduledAlarms().clear();
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // A lastUpdateTime of 2000 after a firstInstallTime of 1000 makes the package look updated
        // rather than freshly installed, which is the case the next start must answer with the
        // change log.
        info.firstInstallTime = 1000;
        info.lastUpdateTime = 2000;
        info.versionName = "2.0";

        AppTestSupport.startMain();
        AlertDialog changeLog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(changeLog.isShowing());
        // Exactly one alarm: the single daily medication, rescheduled once on this start.
        assertEquals(1, shadowOf(alarmManager).getScheduledAlarms().size());
        changeLog.dismiss();

        AppTestSupport.startMain();
        // The second start must not show the change log again; the null check keeps the assertion
        // from failing when no dialog was created at all.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rateCardShowsWhenDueAndLaterOrNoPostponeIt() {
        // A display time of 1 ms lies long in the past and is stored together with a saved count
        // of 3, so the card is due when the activity starts.
        prefs().edit().putLong("APP_RATER_DISPLAY_TIME", 1).putInt("MEDICATION_ALARM_SAVED_COUNT", 3).apply();
        MainActivity main = AppTestSupport.startMain().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.appRater).getVisibility());
        main.findViewById(R.id.positiveFeedbackButton).performClick();
        main.findViewById(R.id.positiveNoButton).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.appRater).getVisibility());
        long later = prefs().getLong("APP_RATER_DISPLAY_TIME", 0);
        // Positive then No must postpone the card by about two weeks: the stored time has to fall
        // between now plus 13 days and now plus 15 days, a window that absorbs the time the test
        // takes.
        assertTrue(later > new DateTime().plusDays(13).getMillis() && later < new DateTime().plusDays(15).getMillis());
        // A fresh start with the postponed time keeps the card hidden.
        assertEquals(View.GONE, AppTestSupport.startMain().get().findViewById(R.id.appRater).getVisibility());

        prefs().edit().putLong("APP_RATER_DISPLAY_TIME", 1).apply();
        main = AppTestSupport.startMain().get();
        main.findViewById(R.id.criticalFeedbackButton).performClick();
        main.findViewById(R.id.criticalNoButton).performClick();
        // The critical path followed by No postpones much further, past now plus 59 days.
        assertTrue(prefs().getLong("APP_RATER_DISPLAY_TIME", 0) > new DateTime().plusDays(59).getMillis());

        prefs().edit().putLong("APP_RATER_DISPLAY_TIME", 1).apply();
        main = AppTestSupport.startMain().get();
        main.findViewById(R.id.positiveFeedbackButton).performClick();
        main.findViewById(R.id.positiveYesButton).performClick();
        // Agreeing to rate stores Long.MAX_VALUE, a display time no clock reaches, so the card
        // does not come back.
        assertEquals(Long.MAX_VALUE, prefs().getLong("APP_RATER_DISPLAY_TIME", 0));
    }

    /**
     * Walks the view tree depth first and returns true at the first MaterialTapTargetPrompt
     * PromptView; a leaf or an empty group that is not a prompt gives false.
     */
    private static boolean promptShown(View view) {
        if (view instanceof MaterialTapTargetPrompt.PromptView) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (promptShown(((ViewGroup) view).getChildAt(i))) return true;
            }
        }
        return false;
    }

    @Test
    public void firstDashboardShowsTheAddMedicationPromptOnce() {
        // Clearing the flag makes this start count as the first dashboard visit.
        prefs().edit().putBoolean("QUICKSTART_ADDING_MEDICATION_COMPLETED", false).apply();
        MainActivity main = AppTestSupport.startMain().get();
        // The main looper is advanced by two seconds so that delayed work the activity posted has
        // run before the view tree is searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(promptShown(main.getWindow().getDecorView()));
        // Showing the prompt sets the flag, and that flag is what keeps the prompt away on the
        // next start below.
        assertTrue(prefs().getBoolean("QUICKSTART_ADDING_MEDICATION_COMPLETED", false));

        MainActivity again = AppTestSupport.startMain().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(promptShown(again.getWindow().getDecorView()));
    }
}
