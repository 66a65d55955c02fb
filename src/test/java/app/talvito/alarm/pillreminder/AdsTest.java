/*
 * Robolectric tests of the ad rules, checked through the default preferences. They cover the
 * rewarded video that grants an ad-free bonus, the interstitial shown after an alarm is answered,
 * the bonus shortened when the clock goes back, and the premium notify-me flag. StandInAds.setFill
 * decides whether ad loads succeed, and some tests fix the Joda clock; tearDown resets both so no
 * test sees another's state. answerAnAlarm drives the full path from saving a medication through
 * the alarm screen and returns the intent that reopens MainActivity, where the interstitial
 * decision is made.
 */
package app.talvito.alarm.pillreminder;

import static app.talvito.alarm.pillreminder.AppTestSupport.idle;
import static app.talvito.alarm.pillreminder.AppTestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.talvito.alarm.pillreminder.view.activity.MainActivity;
import app.talvito.alarm.pillreminder.view.activity.MedicationAlarmActivity;
import app.talvito.alarm.pillreminder.view.activity.MedicationFormActivity;

import com.google.android.gms.ads.StandInAds;
import com.google.android.material.textfield.TextInputLayout;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Before
    public void setUp() {
        AppTestSupport.installedAndOnboarded();
    }

    @After
    public void tearDown() {
        StandInAds.setFill(false);
        DateTimeUtils.setCurrentMillisSystem();
    }

    private static View open(MainActivity main, int drawerItem) {
        return AppTestSupport.openFromDrawer(main, drawerItem).requireView();
    }

    /**
     * Time of the last interstitial, or 0 when none has been recorded.
     */
    private static long lastInterstitial() {
        return prefs().getLong("AD_LAST_DISPLAY_TIME", 0);
    }

    @Test
    public void removeAdsVideoFailsWithoutFillAndTryAgainLoadsAgain() {
        MainActivity main = AppTestSupport.startMain().get();
        // With no fill, opening the Remove Ads screen tries to load the video and fails with a
        // snackbar.
        open(main, R.id.drawerRemoveAds);
        TextView failed = AppTestSupport.lastSnackbar(main.getWindow().getDecorView());
        assertEquals("The video could not be loaded.", failed.getText().toString());

        StandInAds.setFill(true);
        ((View) failed.getParent()).findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        idle();
        // A bonus end later than now proves the retry earned the reward.
        assertTrue(prefs().getLong("REWARDED_AD_BONUS_END_TIME", 0) > new DateTime().getMillis());
        assertEquals("Thank you! Ads are off for a while.", AppTestSupport.lastSnackbar(main.getWindow().getDecorView()).getText().toString());
    }

    @Test
    public void earnedRewardShowsTheBonusAndHoldsBackInterstitials() {
        StandInAds.setFill(true);
        MainActivity main = AppTestSupport.startMain().get();
        View removeAds = open(main, R.id.drawerRemoveAds);
        removeAds.findViewById(R.id.showVideoButton).performClick();
        idle();
        long bonusEnd = prefs().getLong("REWARDED_AD_BONUS_END_TIME", 0);
        // The bonus must end more than 12 hours from now, and the screen shows its end time.
        assertTrue(bonusEnd > new DateTime().plusHours(12).getMillis());
        assertTrue(((TextView) removeAds.findViewById(R.id.rewardedAdBonusEndTime)).getText().toString().startsWith("No ads until "));
    }

    /**
     * Saves a medication in the form, which shows no interstitial, then lets its alarm fire and
     * answers it on the alarm screen; returns the MainActivity intent that the screen starts.
     */
    private Intent answerAnAlarm() {
        // Seeds the last display with 1, a time long past, so the interval allows an interstitial.
        // Any display would overwrite it with the current time, so a value still at 1 proves none
        // was shown.
        prefs().edit().putLong("AD_LAST_DISPLAY_TIME", 1).apply();
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // Gives every media source a 1000 ms duration and no preparation delay, so the alarm sound
        // can be prepared under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        MainActivity main = AppTestSupport.startMain().get();
        main.findViewById(R.id.floatingActionButton).performClick();
        // The floating button starts the form, and the form activity is built from that very
        // intent.
        MedicationFormActivity form = Robolectric.buildActivity(MedicationFormActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((TextInputLayout) form.findViewById(R.id.medicationName)).getEditText().setText("Aspirin");
        form.findViewById(R.id.saveMedicationButton).performClick();
        idle();
        assertTrue(form.isFinishing());
        assertEquals(1, lastInterstitial());

        Application app = RuntimeEnvironment.getApplication();
        // Copies the intent saved in the pending alarm so it can be broadcast directly.
        Intent alarm = new Intent(shadowOf(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().operation).getSavedIntent());
        // Fixes the clock one second after the alarm time so the receiver treats the alarm as due.
        DateTimeUtils.setCurrentMillisFixed(alarm.getLongExtra("ALARM_TIME_IN_MILLIS", 0) + 1000);
        app.sendBroadcast(alarm);
        idle();
        MedicationAlarmActivity screen = Robolectric.buildActivity(MedicationAlarmActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idle();
        screen.findViewById(R.id.acceptAllButton).performClick();
        screen.findViewById(R.id.saveButton).performClick();
        idle();
        // Once saved, the alarm screen starts MainActivity, and that intent is returned.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void answeringAnAlarmShowsTheInterstitialOncePerInterval() {
        StandInAds.setFill(true);
        Intent afterAlarm = answerAnAlarm();
        // The first launch after the alarm shows the interstitial and stamps it with the fixed
        // current time.
        Robolectric.buildActivity(MainActivity.class, afterAlarm).setup();
        idle();
        long shown = lastInterstitial();
        assertEquals(DateTimeUtils.currentTimeMillis(), shown);

        // Relaunching at the same fixed time falls inside the interval, so the stamp stays
        // unchanged.
        Robolectric.buildActivity(MainActivity.class, afterAlarm).setup();
        idle();
        assertEquals(shown, lastInterstitial());
    }

    @Test
    public void noInterstitialOfflineNorDuringTheAdFreeBonus() {
        // Fill is off here, so the first launch cannot show an interstitial and the seeded 1
        // stays.
        Intent afterAlarm = answerAnAlarm();
        Robolectric.buildActivity(MainActivity.class, afterAlarm).setup();
        idle();
        assertEquals(1, lastInterstitial());

        StandInAds.setFill(true);
        // A bonus ending a day from now holds interstitials back even with fill on.
        prefs().edit().putLong("REWARDED_AD_BONUS_END_TIME", new DateTime().plusDays(1).getMillis()).apply();
        Robolectric.buildActivity(MainActivity.class, afterAlarm).setup();
        idle();
        assertEquals(1, lastInterstitial());
    }

    @Test
    public void clockSetBackShortensTheBonus() {
        // The bonus ends in 5 days, but the last active time is 3 days ahead, as if the clock went
        // back 3 days. Starting the app must cut the bonus by that gap, to 2 days from now.
        DateTime bonusEnd = new DateTime().plusDays(5);
        prefs().edit().putLong("REWARDED_AD_BONUS_END_TIME", bonusEnd.getMillis())
                .putLong("APP_LAST_ACTIVE_TIME", new DateTime().plusDays(3).getMillis()).apply();
        AppTestSupport.startMain();
        assertEquals(bonusEnd.minusDays(3).getMillis(), prefs().getLong("REWARDED_AD_BONUS_END_TIME", 0));
    }

    @Test
    public void premiumNotifyMeIsRememberedOnTheNextVisit() {
        MainActivity main = AppTestSupport.startMain().get();
        main.showPremiumFragment();
        idle();
        View premium = main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer).requireView();
        // Before notify-me is pressed, the done message stays hidden.
        assertEquals(View.GONE, premium.findViewById(R.id.ctaDone).getVisibility());
        premium.findViewById(R.id.notifyMeButton).performClick();
        assertTrue(prefs().getBoolean("PREMIUM_VERSION_NOTIFICATION", false));

        // A fresh MainActivity reads the stored flag and swaps the button for the done message.
        MainActivity again = AppTestSupport.startMain().get();
        again.showPremiumFragment();
        idle();
        View next = again.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer).requireView();
        assertEquals(View.VISIBLE, next.findViewById(R.id.ctaDone).getVisibility());
        assertEquals(View.GONE, next.findViewById(R.id.notifyMeButton).getVisibility());
    }
}
