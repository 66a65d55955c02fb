/*
 * Wraps the app's default SharedPreferences with typed getters and setters, one fixed key per
 * setting. When a key is absent, each getter returns a built-in default: 0 for times and counters,
 * true for sound, vibration and continuous alarm notifications, and false for onboarding,
 * quickstart and missed-alarm flags. Every setter writes through the one Editor created in the
 * constructor and calls apply(). Changes are visible to readers at once and reach disk
 * asynchronously.
 */
package onboarding;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import org.joda.time.DateTime;
import kotlin.jvm.internal.Intrinsics;

public final class AppPreferences {
   private final SharedPreferences prefs;
   /**
    * Shared by all setters. Each put is followed straight away by apply(), so no change stays
    * pending on this editor between calls.
    */
   private final SharedPreferences.Editor edit;

   public AppPreferences(Context context) {
      SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
      this.prefs = sharedPreferences;
      this.edit = this.prefs.edit();
   }

   /**
    * Times are stored as epoch millis; 0 is returned when nothing has been stored.
    */
   public final long getAdLastDisplayTime() {
      return this.prefs.getLong("AD_LAST_DISPLAY_TIME", 0L);
   }

   public final long getAppLastActiveTime() {
      return this.prefs.getLong("APP_LAST_ACTIVE_TIME", 0L);
   }

   public final long getAppRaterDisplayTime() {
      return this.prefs.getLong("APP_RATER_DISPLAY_TIME", 0L);
   }

   public final String getAppThemeName() {
      String themeName = this.prefs.getString("APP_THEME_NAME", "default");
      // The platform-typed return is checked before it is handed out as a non-null String. It
      // defaults to "default".
      Intrinsics.checkNotNull(themeName);
      return themeName;
   }

   public final String getAppVersionName() {
      // Returns an empty string when no version has been stored yet.
      String versionName = this.prefs.getString("APP_VERSION_NAME", "");
      Intrinsics.checkNotNull(versionName);
      return versionName;
   }

   public final long getBatteryOptimizationWarningTime() {
      return this.prefs.getLong("BATTERY_OPTIMIZATION_WARNING_TIME", 0L);
   }

   /**
    * Reads a boolean under any key and maps it to 1 or 0. defaultValue applies when the key is
    * absent.
    */
   public final int getBooleanAsInt(String key, boolean defaultValue) {
      return this.prefs.getBoolean(key, defaultValue) ? 1 : 0;
   }

   public final String getAdvancedAlarmSoundUri() {
      // Returns null when no custom sound URI is stored; MediaPlayerHelper treats that case by
      // falling back to another sound.
      return this.prefs.getString("ADVANCED_ALARM_SOUND_CUSTOM_URI", (String)null);
   }

   public final int getMedicationAlarmSavedCount() {
      return this.prefs.getInt("MEDICATION_ALARM_SAVED_COUNT", 0);
   }

   public final int getReadDeviceSettingsTipsCounter() {
      return this.prefs.getInt("READ_DEVICE_SETTINGS_TIPS_COUNTER", 0);
   }

   public final long getRewardedAdBonusEndTime() {
      return this.prefs.getLong("REWARDED_AD_BONUS_END_TIME", 0L);
   }

   public final void incrementReadDeviceSettingsTipsCounter() {
      SharedPreferences.Editor editor = this.edit;
      String key = "READ_DEVICE_SETTINGS_TIPS_COUNTER";
      // Adds one to the stored value, counting from 0 when the key is absent, so the first call
      // stores 1.
      editor.putInt(key, this.getReadDeviceSettingsTipsCounter() + 1).apply();
   }

   public final boolean isAlarmNotificationContinuous() {
      // MediaPlayerHelper uses this as the looping flag for alarm playback, so sound repeats by
      // default until stopped.
      return this.prefs.getBoolean("ALARM_NOTIFICATION_CONTINUOUS", true);
   }

   public final boolean isMissedAlarmDetected() {
      return this.prefs.getBoolean("MISSED_ALARM_DETECTED", false);
   }

   public final boolean isOnboardingCompleted() {
      return this.prefs.getBoolean("ONBOARDING_COMPLETED", false);
   }

   /**
    * Each quickstart step has its own flag, and they are read and written independently.
    */
   public final boolean isQuickstartAddingMedicationCompleted() {
      return this.prefs.getBoolean("QUICKSTART_ADDING_MEDICATION_COMPLETED", false);
   }

   public final boolean isQuickstartAlarmDetailsCompleted() {
      return this.prefs.getBoolean("QUICKSTART_ALARM_DETAILS_COMPLETED", false);
   }

   public final boolean isQuickstartAlarmIssuesCompleted() {
      return this.prefs.getBoolean("QUICKSTART_ALARM_ISSUES_COMPLETED", false);
   }

   public final boolean isQuickstartBrowsingDaysCompleted() {
      return this.prefs.getBoolean("QUICKSTART_BROWSING_DAYS_COMPLETED", false);
   }

   public final boolean isSoundEnabled() {
      return this.prefs.getBoolean("SOUND_ENABLED", true);
   }

   public final boolean isVibrationEnabled() {
      return this.prefs.getBoolean("VIBRATION_ENABLED", true);
   }

   public final boolean isKeepScreenOn() {
      return this.prefs.getBoolean("KEEP_SCREEN_ON", false);
   }

   public final boolean isPremiumVersionNotification() {
      return this.prefs.getBoolean("PREMIUM_VERSION_NOTIFICATION", false);
   }

   public final void setAdLastDisplayTime(DateTime time) {
      // time.getMillis() is called here, so a null time throws NullPointerException.
      this.edit.putLong("AD_LAST_DISPLAY_TIME", time.getMillis()).apply();
   }

   public final void setAppLastActiveTime(long time) {
      // Takes raw epoch millis, unlike the DateTime-based setters for ad and bonus times.
      this.edit.putLong("APP_LAST_ACTIVE_TIME", time).apply();
   }

   public final void setAppRaterDisplayTime(long time) {
      this.edit.putLong("APP_RATER_DISPLAY_TIME", time).apply();
   }

   public final void setAppVersionName(String versionName) {
      this.edit.putString("APP_VERSION_NAME", versionName).apply();
   }

   public final void setBatteryOptimizationWarningTime(long time) {
      this.edit.putLong("BATTERY_OPTIMIZATION_WARNING_TIME", time).apply();
   }

   public final void setAdvancedAlarmSoundUri(String uri) {
      // Passing null makes the key read as absent, so getAdvancedAlarmSoundUri returns null again.
      this.edit.putString("ADVANCED_ALARM_SOUND_CUSTOM_URI", uri).apply();
   }

   public final void setMedicationAlarmSavedCount(int count) {
      // Overwrites the count as given; callers supply the new total.
      this.edit.putInt("MEDICATION_ALARM_SAVED_COUNT", count).apply();
   }

   public final void setMissedAlarmDetected(boolean missedAlarmDetected) {
      // The flag stays set until false is written again.
      this.edit.putBoolean("MISSED_ALARM_DETECTED", missedAlarmDetected).apply();
   }

   public final void setOnboardingCompleted(boolean onboardingCompleted) {
      this.edit.putBoolean("ONBOARDING_COMPLETED", onboardingCompleted).apply();
   }

   public final void setPremiumVersionNotification(boolean premiumVersionNotification) {
      this.edit.putBoolean("PREMIUM_VERSION_NOTIFICATION", premiumVersionNotification).apply();
   }

   public final void setQuickstartAddingMedicationCompleted(boolean quickstartAddingMedicationCompleted) {
      this.edit.putBoolean("QUICKSTART_ADDING_MEDICATION_COMPLETED", quickstartAddingMedicationCompleted).apply();
   }

   public final void setQuickstartAlarmDetailsCompleted(boolean quickstartAlarmDetailsCompleted) {
      this.edit.putBoolean("QUICKSTART_ALARM_DETAILS_COMPLETED", quickstartAlarmDetailsCompleted).apply();
   }

   public final void setQuickstartAlarmIssuesCompleted(boolean quickstartAlarmIssuesCompleted) {
      this.edit.putBoolean("QUICKSTART_ALARM_ISSUES_COMPLETED", quickstartAlarmIssuesCompleted).apply();
   }

   public final void setQuickstartBrowsingDaysCompleted(boolean quickstartBrowsingDaysCompleted) {
      this.edit.putBoolean("QUICKSTART_BROWSING_DAYS_COMPLETED", quickstartBrowsingDaysCompleted).apply();
   }

   public final void setRewardedAdBonusEndTime(DateTime time) {
      // Stores the instant as epoch millis, which getRewardedAdBonusEndTime reads back as a long;
      // a null time throws here as in setAdLastDisplayTime.
      this.edit.putLong("REWARDED_AD_BONUS_END_TIME", time.getMillis()).apply();
   }
}
