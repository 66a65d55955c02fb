/*
 * Checks three system settings: battery optimization exemption, the draw-over-other-apps
 * permission and the exact-alarm permission. From those checks it decides whether to open a
 * warning screen, and opens it at most once per helper instance. Each check applies only from the
 * API level where the setting exists. The public request codes give callers separate values for
 * matching results.
 */
package onboarding

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.PowerManager
import android.provider.Settings

import app.alarm.viewmodel.ScheduleViewModel
import app.talvito.alarm.pillreminder.view.activity.SystemSettingsWarningActivity

import org.joda.time.DateTime

class SystemSettingsHelper(
    private val context: Context,
    private val preferences: AppPreferences,
    private val scheduleViewModel: ScheduleViewModel,
    private val alarmManager: AlarmManager
) {
    private var warningShown = false

    val overlayRequestCode = 1
    val batteryRequestCode = 2
    val exactAlarmRequestCode = 3
    val settingsRequestCode = 4

    private fun needsOverlayPermission(): Boolean {
        // Below API 23 the overlay permission is never reported as needed.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !canDrawOverlays()
    }

    private fun needsBatteryExemption(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isBatteryOptimizationIgnored()
    }

    private fun needsExactAlarmPermission(): Boolean {
        // Below API 31 (S) exact alarms are never reported as needed; canScheduleExactAlarms is
        // reached through this check only on S and later.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !canScheduleExactAlarms()
    }

    fun isBatteryOptimizationIgnored(): Boolean {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        return powerManager.isIgnoringBatteryOptimizations(context.packageName)
    }

    fun canDrawOverlays(): Boolean {
        return Settings.canDrawOverlays(context)
    }

    fun canScheduleExactAlarms(): Boolean {
        return alarmManager.canScheduleExactAlarms()
    }

    fun shouldShowWarning(): Boolean {
        // Requires a missing setting, no earlier showing, a recorded lastActiveDate, and DateTime().millis
        // past the stored warning time.
        return (needsBatteryExemption() || needsOverlayPermission() || needsExactAlarmPermission()) &&
            !warningShown &&
            scheduleViewModel.lastActiveDate != null &&
            DateTime().millis > preferences.batteryOptimizationWarningTime
    }

    fun showSystemSettingsWarning() {
        // Setting the flag before starting the activity makes every later shouldShowWarning call
        // on this instance return false.
        warningShown = true
        context.startActivity(
            Intent(context, SystemSettingsWarningActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
