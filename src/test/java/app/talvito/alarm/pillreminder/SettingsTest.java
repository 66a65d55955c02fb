/*
 * Tests the settings screen reached from the main activity's drawer. Each test changes one
 * preference through the SettingsFragment, then checks where the change lands: the app's
 * preferences object, the alarm screen's player, the theme of a newly started main activity, the
 * quickstart prompts, a started intent, or the fragment in the container. setUp fixes the order:
 * onboarded state first, then media info for the player, then the main activity, then the settings
 * fragment. Every test works through the two shared fields it fills.
 */
package app.talvito.alarm.pillreminder;

import static app.talvito.alarm.pillreminder.AppTestSupport.idle;
import static app.talvito.alarm.pillreminder.AppTestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.ListPreference;
import androidx.preference.SwitchPreferenceCompat;

import app.talvito.alarm.pillreminder.view.activity.MainActivity;
import app.talvito.alarm.pillreminder.view.activity.MedicationAlarmActivity;


import help.SettingsFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;

import onboarding.MediaPlayerHelper;
import onboarding.QuickstartPrompts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Main activity started in setUp. Tests read preferences, the view model and started intents
     * through its get().
     */
    private ActivityController<MainActivity> controller;
    /**
     * Reassigned in otherEntriesOpenTheirScreens, because the premium entry replaces this fragment
     * in the container and later clicks need the shown one.
     */
    private SettingsFragment settings;

    @Before
    public void setUp() {
        // Must run before startMain. StartTest's fresh-install case shows that without this state
        // MainActivity starts onboarding instead of the dashboard.
        AppTestSupport.installedAndOnboarded();
        // Gives every audio source a 1000 ms duration and no preparation delay. ShadowMediaPlayer
        // needs media info for a source before it can prepare it, so without this the alarm player
        // could not start and ringing() would not turn true.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        controller = AppTestSupport.startMain();
        settings = openSettings(controller.get());
    }

    /**
     * Called again whenever a click has replaced the shown fragment.
     */
    private static SettingsFragment openSettings(MainActivity main) {
        return AppTestSupport.openFromDrawer(main, R.id.drawerSettings);
    }

    /**
     * Sends the click the preference screen would send for that key. idle() follows each click so
     * that dialogs, fragment changes and started activities posted by the click are in place
     * before the test asserts.
     */
    private void click(String key) {
        settings.onPreferenceTreeClick(settings.findPreference(key));
        idle();
    }

    /**
     * Reads MediaPlayerHelper's private mediaPlayer field by reflection, since the test has no
     * other handle on the player. Renaming that field makes getDeclaredField throw
     * NoSuchFieldException.
     */
    private static boolean ringing(MedicationAlarmActivity activity) throws Exception {
        Field player = MediaPlayerHelper.class.getDeclaredField("mediaPlayer");
        player.setAccessible(true);
        return ((MediaPlayer) player.get(activity.mediaPlayerHelper)).isPlaying();
    }

    /**
     * Saves a daily 8:00 medication and takes the first alarm at the view model's last active
     * date. It marks that alarm MISSED, saves it again, and opens MedicationAlarmActivity with the
     * saved id in ALARM_IDS. Each call saves one more medication, so the sound test's second call
     * adds a second one.
     */
    private MedicationAlarmActivity alarmScreen() {
        long medicationId = AppTestSupport.saveDailyMedication(controller.get().getScheduleViewModel(), "Aspirin", 8, 0);
        app.alarm.AlarmFutureDetail dose = controller.get().getScheduleViewModel()
                .getAlarmsAt(controller.get().getScheduleViewModel().getLastActiveDate()).get(0);
        dose.setAlarmStatus(app.talvito.alarm.pillreminder.model.AlarmStatus.MISSED);
        // The id returned here is the saved alarm's id, not medicationId; it is what the intent
        // carries.
        long pastId = controller.get().getScheduleViewModel().saveFutureAlarm(dose);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MedicationAlarmActivity.class)
                .putExtra("ALARM_IDS", new ArrayList<>(Collections.singletonList(pastId)));
        // setup() runs the activity through resume. The test that follows expects the player to
        // already be playing once get() returns.
        return Robolectric.buildActivity(MedicationAlarmActivity.class, intent).setup().get();
    }

    @Test
    public void soundAndVibrationSwitchesAreReadBackAndSilenceTheAlarm() throws Exception {
        MedicationAlarmActivity ringingScreen = alarmScreen();
        assertTrue(ringing(ringingScreen));
        // Skipping all doses must stop the player on this same screen instance.
        ringingScreen.findViewById(R.id.skipAllButton).performClick();
        assertFalse(ringing(ringingScreen));

        ((SwitchPreferenceCompat) settings.findPreference("SOUND_ENABLED")).setChecked(false);
        ((SwitchPreferenceCompat) settings.findPreference("VIBRATION_ENABLED")).setChecked(false);
        // The assertions show the switches' setChecked is read back by getPreferences() at once,
        // with no idle in between.
        assertFalse(controller.get().getPreferences().isSoundEnabled());
        assertFalse(controller.get().getPreferences().isVibrationEnabled());
        // A new alarm screen built after both switches are off must not start its player.
        assertFalse(ringing(alarmScreen()));
    }

    @Test
    public void darkThemeRecreatesTheScreenDark() {
        ((ListPreference) settings.findPreference("APP_THEME_NAME")).setValue("dark");
        // Lets work posted by the value change run before the stored name is checked.
        idle();
        assertEquals("dark", controller.get().getPreferences().getAppThemeName());
        // A newly started activity is checked rather than the current one, so the assertion covers
        // the theme picked at start from the stored name.
        MainActivity recreated = AppTestSupport.startMain().get();
        assertEquals((long) R.style.AppTheme_Dark, (long) shadowOf(recreated).callGetThemeResId());
    }

    @Test
    public void resetQuickstartShowsThePromptsAgain() {
        QuickstartPrompts prompts = controller.get().getQuickstartHelper();
        // The test expects the onboarded setup to leave every quickstart step seen, so
        // nextUnseenStep starts as null.
        assertNull(prompts.nextUnseenStep());
        click("RESET_QUICKSTART_ONBOARDING");
        // After the reset, the first step is unseen again on the same prompts object.
        assertEquals(QuickstartPrompts.Step.ADDING_A_MEDICATION, prompts.nextUnseenStep());
        // The default true makes a missing key fail this check, so the flag must be stored as
        // false.
        assertFalse(prefs().getBoolean("QUICKSTART_ADDING_MEDICATION_COMPLETED", true));
    }

    @Test
    public void customSoundAsksForThePermissionThenOpensThePicker() {
        // Without READ_MEDIA_AUDIO the click requests that permission, and whatever it starts is
        // not the ringtone picker.
        click("ADVANCED_ALARM_SOUND_CUSTOM");
        assertEquals(Manifest.permission.READ_MEDIA_AUDIO, shadowOf(controller.get()).getLastRequestedPermission().requestedPermissions[0]);
        Intent request = shadowOf(controller.get()).getNextStartedActivity();
        assertFalse(RingtoneManager.ACTION_RINGTONE_PICKER.equals(request.getAction()));

        // Granting through the application shadow makes the second click go straight to the
        // picker, started for a result so the chosen tone can come back.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        click("ADVANCED_ALARM_SOUND_CUSTOM");
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, shadowOf(controller.get()).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void adsConsentPreferenceHiddenWhereConsentIsNotRequired() {
        // Consent is not required under test, and the preference is hidden to match.
        assertFalse(controller.get().getAdsManager().isConsentRequired());
        assertFalse(settings.findPreference("PERSONALIZED_ADS_CONSENT").isVisible());
    }

    @Test
    public void otherEntriesOpenTheirScreens() {
        click("SEND_IDEAS");
        Intent ideas = shadowOf(controller.get()).getNextStartedActivity();
        // The ideas entry wraps its intent in a chooser, so the subject is read from the inner
        // intent in EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, ideas.getAction());
        assertEquals("Pill Reminder: an idea", ((Intent) ideas.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_SUBJECT));
        click("READ_PRIVACY_POLICY");
        assertEquals("https://app.example/privacy-policy", shadowOf(controller.get()).getNextStartedActivity().getDataString());
        click("UPGRADE_TO_PREMIUM");
        // Premium replaces settings in the container, which is why settings is opened again before
        // the next click.
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof help.PremiumFragment);
        settings = openSettings(controller.get());
        click("ALARM_ISSUES");
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof help.HelpFragment);
    }

    @Test
    public void resetDialogClearsTheCustomSound() {
        // Stores a custom sound first so the reset has something to clear.
        controller.get().getPreferences().setAdvancedAlarmSoundUri("content://media/external/audio/media/7");
        click("ADVANCED_ALARM_SOUND_RESET");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The reset click only shows a dialog. The URI is cleared only once the positive button is
        // pressed, and idle lets that press's work finish.
        idle();
        assertNull(controller.get().getPreferences().getAdvancedAlarmSoundUri());
    }
}
