/*
 * Drives the settings screen: it inflates the preference hierarchy from XML, sends clicks on keyed
 * preferences to navigation, dialogs, email or browser intents and the ringtone picker, and
 * reports changes to analytics. Choosing a custom alarm sound takes two steps. A click checks the
 * audio-read permission, and the system ringtone picker opens either directly or after the
 * permission result. The picked URI then comes back through onActivityResult into AppPreferences,
 * after which the preference summary is refreshed. Stored-value changes for a few keys arrive
 * through the shared-preferences listener, which is registered only between onResume and onPause.
 * Dagger fills the injected helpers in onAttach, so nothing may use them before then.
 */
package help

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.media.AudioManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

import app.talvito.alarm.pillreminder.R
import app.talvito.alarm.pillreminder.view.activity.MainActivity

import onboarding.AppPreferences
import onboarding.FirebaseAnalyticsHelper
import onboarding.MediaPlayerHelper
import onboarding.QuickstartPrompts

import com.google.android.material.snackbar.Snackbar

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector

import javax.inject.Inject

import util.AdsManager
import util.AppLinks

import util.attach

import dagger.android.support.AndroidSupportInjection

import dagger.android.HasAndroidInjector

/**
 * Must be hosted by MainActivity, because several click branches cast the activity to it; any
 * other host would throw a ClassCastException there.
 */
class SettingsFragment : PreferenceFragmentCompat(),
    HasAndroidInjector,
    SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Returned from androidInjector() so that fragments injected through this one can be resolved
     * by Dagger.
     */
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var quickStartHelper: QuickstartPrompts

    @Inject
    lateinit var preferences: AppPreferences

    @Inject
    lateinit var mediaPlayerHelper: MediaPlayerHelper

    @Inject
    lateinit var adsManager: AdsManager

    @Inject
    lateinit var firebaseAnalyticsHelper: FirebaseAnalyticsHelper

    /**
     * These request codes tell the ringtone picker's activity result (1) apart from the audio
     * permission result (10); each handler ignores every other code.
     */
    private val ringtoneRequestCode = 1
    private val permissionRequestCode = 10

    /**
     * Runs during creation, before onViewCreated, so the preference screen already exists when
     * updatePersonalizedAdsPreference looks up its entry.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.preferences)
    }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        // Every listed key consumes the click by returning true; any other key falls through to
        // the superclass.
        when (preference.key) {
            "ADVANCED_ALARM_SOUND_CUSTOM" -> {
                // This may only start a permission request, in which case the picker opens later
                // from onRequestPermissionsResult.
                pickCustomSoundIfAllowed()
                return true
            }
            "ADVANCED_ALARM_SOUND_VOLUME" -> {
                // Shows the system's notification volume control; no stored value changes here.
                mediaPlayerHelper.showVolumeControl()
                return true
            }
            "ADVANCED_ALARM_SOUND_RESET" -> {
                showResetSoundDialog()
                return true
            }
            "ALARM_ISSUES" -> {
                (activity as MainActivity).showHelpFragment()
                firebaseAnalyticsHelper.logItemEvent("CLICK", "PREFERENCE", "Settings:HelpScreen", "HelpScreen", null)
                return true
            }
            "HELP_TRANSLATE" -> {
                sendHelpTranslateEmail()
                return true
            }
            "RESET_QUICKSTART_ONBOARDING" -> {
                quickStartHelper.resetAll()
                // After the quickstart state is cleared, the screen is left at once through the
                // back action.
                requireActivity().onBackPressed()

                firebaseAnalyticsHelper.logItemEvent("CLICK", "PREFERENCE", "Settings:ResetQuickstartOnboarding", "ResetQuickstartOnboarding", null)
                return true
            }
            "SEND_IDEAS" -> {
                sendIdeas()
                return true
            }
            "READ_PRIVACY_POLICY" -> {
                openPrivacyPolicy()
                return true
            }
            "REMOVE_ADS" -> {
                (activity as MainActivity).showRemoveAdsFragment()
                firebaseAnalyticsHelper.logItemEvent("CLICK", "PREFERENCE", "Settings:RemoveAds", "RemoveAds", null)
                return true
            }
            "UPGRADE_TO_PREMIUM" -> {
                (activity as MainActivity).showPremiumFragment()
                firebaseAnalyticsHelper.logItemEvent("CLICK", "PREFERENCE", "Settings:UpgradeToPremium", "UpgradeToPremium", null)
                return true
            }
            "PERSONALIZED_ADS_CONSENT" -> {
                showAdsConsent()
                return true
            }
            else -> return super.onPreferenceTreeClick(preference)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelling the picker, or any result other than RESULT_OK, leaves the stored sound
        // untouched.
        if (requestCode == ringtoneRequestCode && resultCode == Activity.RESULT_OK) {
            val uri: Uri? = data?.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)

            // The fallback resource is offered as the picker's default entry, so choosing it is
            // stored as null. For example, picking a device ringtone stores its URI string, while
            // picking the default or getting no URI clears the setting.
            if (uri != null && uri != mediaPlayerHelper.getFallbackResourceUri(requireContext().packageName)) {
                preferences.setAdvancedAlarmSoundUri(uri.toString())
            } else {
                preferences.setAdvancedAlarmSoundUri(null)
            }

            // Update the summary too
            updateCustomSoundSummary()
            // Log analytics
            firebaseAnalyticsHelper.setBooleanUserProperty("ALARM_SOUND", preferences.getAdvancedAlarmSoundUri()==null, "ALARM_SOUND_DEFAULT", "ALARM_SOUND_CUSTOM")
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so every @Inject field is set before any later
        // lifecycle callback reads it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onPause() {
        super.onPause()
        // Paired with the registration in onResume, so preference changes are reported only while
        // the screen is in the foreground.
        preferenceScreen.sharedPreferences!!.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == permissionRequestCode) {
            // An empty result array means the request was interrupted, and it is treated as a
            // denial: a snackbar is shown instead of the picker.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openRingtonePicker()
            } else {
                Snackbar.make(
                    requireView(),
                    getString(R.string.pref_advanced_alarm_sound_permission_needed),
                    Snackbar.LENGTH_LONG
                ).setAnimationMode(Snackbar.ANIMATION_MODE_FADE).attach(requireContext()).show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Registering on every resume and unregistering on every pause keeps exactly one
        // registration active while the screen is shown.
        preferenceScreen.sharedPreferences!!.registerOnSharedPreferenceChangeListener(this)
        useAlarmVolumeStream()
        // Refreshing on each return keeps the summary in line with the stored sound, whatever
        // changed it while the screen was away.
        updateCustomSoundSummary()

        firebaseAnalyticsHelper.trackScreen(
            activity as Activity, "SettingsFragment",
            javaClass.simpleName
        )
    }

    override fun onSharedPreferenceChanged(prefs: SharedPreferences?, key: String?) {
        // Only these four keys are reported, and changes to any other key are ignored. Values are
        // read back through AppPreferences rather than through the passed SharedPreferences.
        when(key) {
            "ALARM_NOTIFICATION_CONTINUOUS" -> {
                firebaseAnalyticsHelper.logItemEvent("CLICK", "PREFERENCE", "Settings:AlarmNotificationContinuous", "AlarmNotificationContinuous", preferences.getBooleanAsInt(key, true))
                // State change
                firebaseAnalyticsHelper.setBooleanUserProperty("ALARM_MODE", preferences.isAlarmNotificationContinuous(), "ALARM_MODE_CONTINUOUS", "ALARM_MODE_SINGLE")
            }
            "APP_THEME_NAME" -> {
                firebaseAnalyticsHelper.logItemEvent("CLICK", "PREFERENCE", "Settings:AppTheme", "AppTheme", null)
                firebaseAnalyticsHelper.setUserProperty("APP_THEME_NAME", preferences.getAppThemeName())
                // Recreating the activity rebuilds it after the new theme name has been stored and
                // reported.
                requireActivity().recreate()
            }
            "SOUND_ENABLED" -> {
                firebaseAnalyticsHelper.logItemEvent("CLICK", "PREFERENCE", "Settings:SoundEnabled", "SoundEnabled", preferences.getBooleanAsInt(key, true))
                // State change
                firebaseAnalyticsHelper.setBooleanUserProperty("SOUND_STATE", preferences.isSoundEnabled(), "ENABLED", "DISABLED")
            }
            "VIBRATION_ENABLED" -> {
                firebaseAnalyticsHelper.logItemEvent("CLICK", "PREFERENCE", "Settings:VibrationEnabled", "VibrationEnabled", preferences.getBooleanAsInt(key, true))
                // State change
                firebaseAnalyticsHelper.setBooleanUserProperty("VIBRATION_STATE", preferences.isVibrationEnabled(), "ENABLED", "DISABLED")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the preference screen is built, so the consent entry can be found and hidden.
        updatePersonalizedAdsPreference()
    }

    /**
     * Returns true only when the read permission is already granted. Otherwise it starts the
     * request and returns false, so the caller must not open the picker; the answer arrives with
     * permissionRequestCode. From API 33 (TIRAMISU) audio access is checked with READ_MEDIA_AUDIO,
     * and below that with READ_EXTERNAL_STORAGE.
     */
    private fun ensureAudioPermission(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_MEDIA_AUDIO)
                          != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(
                    arrayOf(Manifest.permission.READ_MEDIA_AUDIO),
                    permissionRequestCode
                )
                return false
            }
        } else {
            if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                                   != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    permissionRequestCode
                )
                return false
            }
        }
        return true
    }

    private fun pickCustomSoundIfAllowed() {
        if (ensureAudioPermission()) {
            openRingtonePicker()
        }
    }

    private fun openRingtonePicker() {
        // The current sound is passed as the preselected entry. The fallback resource is given as
        // the default entry so that picking it can be recognised in onActivityResult and stored as
        // null. The silent entry is hidden.
        val intent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER).apply {
            putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, getString(R.string.custom_sound_chooser))
            putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALL)
            putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false)
            putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true)
            putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, mediaPlayerHelper.getSoundUri())
            putExtra(
                RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI,
                mediaPlayerHelper.getFallbackResourceUri(requireContext().packageName)
            )
        }
        startActivityForResult(intent, ringtoneRequestCode)
        // Logged each time the picker is launched, including when the launch follows a granted
        // permission.
        firebaseAnalyticsHelper.logItemEvent("CLICK", "PREFERENCE", "Settings:CustomSound", "CustomSound", null)
    }

    /**
     * Clearing the stored URI makes the summary fall back to the default sound name and sets the
     * ALARM_SOUND property to its default value.
     */
    private fun resetCustomSound() {
        preferences.setAdvancedAlarmSoundUri(null)
        updateCustomSoundSummary()
        // Log analytics
        firebaseAnalyticsHelper.setBooleanUserProperty("ALARM_SOUND", preferences.getAdvancedAlarmSoundUri()==null, "ALARM_SOUND_DEFAULT", "ALARM_SOUND_CUSTOM")
    }

    private fun sendHelpTranslateEmail() {
        // Callers only add the subject and body; the action, type and recipient are filled in by
        // startEmailChooser.
        val emailIntent = Intent()
                .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.help_translate_subject))
                .putExtra(Intent.EXTRA_TEXT, getString(R.string.help_translate_content))
        startEmailChooser(emailIntent)

        firebaseAnalyticsHelper.logItemEvent("CLICK", "PREFERENCE", "Settings:HelpTranslate", "HelpTranslate", null)
    }

    private fun sendIdeas() {
        val emailIntent = Intent().putExtra(Intent.EXTRA_SUBJECT, getString(R.string.send_ideas_subject))
        startEmailChooser(emailIntent)

        firebaseAnalyticsHelper.logItemEvent("CLICK", "PREFERENCE", "Settings:SendIdeas", "SendIdeas", null)
    }

    /**
     * Shared by both email entries. It mutates the passed intent, setting ACTION_SEND_MULTIPLE, a
     * plain-text type and the support address as a one-element recipient array, then wraps it in a
     * chooser. If no activity can handle it, a short snackbar is shown instead.
     */
    private fun startEmailChooser(intent: Intent) {
        val links: AppLinks.Companion = AppLinks.Companion
        intent.setAction(Intent.ACTION_SEND_MULTIPLE).setType("text/plain")
                .putExtra(Intent.EXTRA_EMAIL, arrayOf(links.supportEmail))

        try {
            startActivity(Intent.createChooser(intent, getString(R.string.send_email_chooser)))
        } catch (ex: ActivityNotFoundException) {
            Snackbar.make(requireView(), getString(R.string.send_email_no_client), Snackbar.LENGTH_SHORT)
                    .setAnimationMode(Snackbar.ANIMATION_MODE_FADE).attach(requireContext()).show()
        }
    }

    private fun openPrivacyPolicy() {
        val links: AppLinks.Companion = AppLinks.Companion
        // If no app can view the URL, a snackbar is shown, and the click is logged either way.
        val browserIntent = Intent(Intent.ACTION_VIEW).setData(Uri.parse(links.privacyPolicyUrl))

        try {
            startActivity(browserIntent)
        } catch (ex: ActivityNotFoundException) {
            Snackbar.make(requireView(), getString(R.string.web_browser_not_found), Snackbar.LENGTH_SHORT)
                    .setAnimationMode(Snackbar.ANIMATION_MODE_FADE).attach(requireContext()).show()
        }

        firebaseAnalyticsHelper.logItemEvent("CLICK", "PREFERENCE", "Settings:ReadPrivacyPolicy", "ReadPrivacyPolicy", null)
    }

    private fun showAdsConsent() {
        adsManager.showConsentUpdateForm(requireActivity())
    }

    /**
     * Only the positive button resets the sound; the negative button just closes the dialog.
     */
    private fun showResetSoundDialog() {
        AlertDialog.Builder(requireContext())
                .setTitle(R.string.pref_advanced_alarm_sound_reset_title)
                .setMessage(R.string.alarm_advanced_alarm_sound_reset_question)
                .setPositiveButton(android.R.string.yes) { _, _ -> resetCustomSound() }
                .setNegativeButton(android.R.string.no) { _, _ -> }
                .show()
    }

    /**
     * Resolves the stored URI to a ringtone title and inserts that title into the summary
     * template. A NullPointerException anywhere in that chain, such as the lookup returning no
     * ringtone, falls back to the default sound name. For example, with the template "Sound:
     * {sound_name}" and the title "Chime", the summary becomes "Sound: Chime". The placeholder
     * match is case-sensitive.
     */
    private fun updateCustomSoundSummary() {
        // Read the name of the custom alarm sound and set the summary
        var title: String
        val soundName = getString(R.string.custom_sound_default)

        try {
            val soundUri = Uri.parse(preferences.getAdvancedAlarmSoundUri())
            val ringTone = RingtoneManager.getRingtone(context, soundUri)

            title = ringTone.getTitle(context)
        } catch (e: NullPointerException) {
            title = soundName
        }

        val summaryText = getString(R.string.pref_advanced_alarm_sound_custom_summary)
        val sound = summaryText.replace("{sound_name}", title, false)

        // The !! requires the preference XML to contain this key, and the summary is rebuilt from
        // the stored value on each call.
        preferenceScreen.findPreference<Preference>("ADVANCED_ALARM_SOUND_CUSTOM")!!.summary = sound
    }

    /**
     * Applied on every resume because the volume stream is set on the activity, not on the
     * fragment.
     */
    private fun useAlarmVolumeStream() {
        // Let the hardware volume keys control the notification stream
        requireActivity().volumeControlStream = AudioManager.STREAM_NOTIFICATION
    }

    private fun updatePersonalizedAdsPreference() {
        // The consent entry stays visible only when consent is required, and the null check
        // tolerates the key being absent from the screen.
        if (!adsManager.isConsentRequired()) {
            val preference = preferenceScreen.findPreference<Preference>("PERSONALIZED_ADS_CONSENT")

            if (preference != null) {
                preference.isVisible = false
            }
        }
    }
}
