package app.talvito.alarm.pillreminder.view.activity

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.talvito.alarm.pillreminder.R
import app.view.binding.MedicationAlarmBinding
import util.SnackbarHelper
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.talvito.alarm.pillreminder.model.AlarmStatus
import org.joda.time.DateTime
import app.alarm.AlarmFutureDetail
import medications.adapter.MedicationAlarmRecyclerViewAdapter
import onboarding.AlarmTimeFormatter
import onboarding.AppPreferences
import onboarding.FirebaseAnalyticsHelper
import onboarding.MediaPlayerHelper
import onboarding.NotificationManagerHelper
import onboarding.VibrationHelper
import app.alarm.viewmodel.ScheduleViewModel
import util.AdsManager
import dagger.android.support.DaggerAppCompatActivity

class MedicationAlarmActivity : DaggerAppCompatActivity() {

    private lateinit var binding: MedicationAlarmBinding

    lateinit var scheduleViewModel: ScheduleViewModel

    lateinit var mediaPlayerHelper: MediaPlayerHelper
    lateinit var vibratorHelper: VibrationHelper
    lateinit var notificationManagerHelper: NotificationManagerHelper
    lateinit var firebaseAnalyticsHelper: FirebaseAnalyticsHelper

    private lateinit var medicationAlarmRecyclerViewAdapter: MedicationAlarmRecyclerViewAdapter

    lateinit var preferences: AppPreferences
    lateinit var adsManager: AdsManager
    private var fromNotification = false

    private var alarmHandled = false

    // ───────────────────────────────────────────
    // Lifecycle
    // ───────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When the screen is opened from the notification, onResume never starts sound or
        // vibration and leaves notifications in place. The extra defaults to false, so any other
        // launch rings.
        fromNotification = intent.getBooleanExtra("ALARM_FROM_NOTIFICATION", false)

        applyTheme()
        setupBinding()
        // This runs after setContentView so the window flags apply to the alarm screen. It runs
        // before loadAlarms, which may finish the activity.
        showOverLockScreen()

        // Ads load only when there are alarms to show. On the empty path the activity has already
        // called finish().
        if (loadAlarms()) {
            adsManager.initializeAds(this)
            adsManager.loadInterstitial(this, true)
        }
    }

    override fun onResume() {
        super.onResume()
        dismissKeyguard()

        if (!fromNotification) {
            notificationManagerHelper.cancelPendingNotification()

            if (preferences.isSoundEnabled()) {
                mediaPlayerHelper.play(this)
            }
            if (preferences.isVibrationEnabled()) {
                vibratorHelper.startVibration(this)
            }
        }

        val simpleName = javaClass.simpleName
        firebaseAnalyticsHelper.trackScreen(this, "MedicationAlarmActivity", simpleName)
    }

    override fun onDestroy() {
        // Back, Take all, Skip all and Save all already released the player and vibrator and set
        // this flag. Only an exit by another route reaches here, and it gets a soft stop and is
        // logged as skipped.
        if (!alarmHandled) {
            silenceAlarm(hardRelease = false)
            firebaseAnalyticsHelper.logItemEvent("CLICK", "BUTTON", "MedicationTime:SkippedOnDestroy", "SkippedOnDestroy", null)
        }
        super.onDestroy()
    }

    override fun onBackPressed() {
        silenceAlarm()
        firebaseAnalyticsHelper.logItemEvent("CLICK", "BUTTON", "MedicationTime:BackPressed", "BackPressed", null)
        openMainActivity(showInterstitialAd = true)
    }

    // ───────────────────────────────────────────
    // Setup
    // ───────────────────────────────────────────

    private fun applyTheme() {
        if (preferences.getAppThemeName() == "dark") {
            setTheme(R.style.AppTheme_Dark)
        } else {
            setTheme(R.style.AppTheme_Base)
        }
    }

    private fun setupBinding() {
        binding = MedicationAlarmBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        binding.toolbarTitle.text = title
    }

    private fun showOverLockScreen() {
        // API 27 and later replace the window flags with activity methods. Older versions fall
        // back to the deprecated flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            @Suppress("DEPRECATION")
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            )
        }

        // Keeping the screen on is optional, so a ringing alarm does not keep the display awake
        // unless the user chose that.
        if (preferences.isKeepScreenOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    private fun dismissKeyguard() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            // The keyguard is dismissed only when it is up without a secure lock. A secured device
            // keeps its lock, and the activity still shows over it.
            if (manager.isKeyguardLocked && !manager.isDeviceLocked) {
                manager.requestDismissKeyguard(this, null)
            }
        } else {
            @Suppress("DEPRECATION")
            window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
        }
    }

    // ───────────────────────────────────────────
    // Data loading
    // ───────────────────────────────────────────

    private fun loadAlarms(): Boolean {
        // A missing or wrongly typed ALARM_IDS extra throws in the cast and becomes null, which
        // falls through to the no-alarms branch instead of crashing.
        val alarmIds: List<Long>? = try {
            @Suppress("UNCHECKED_CAST")
            (intent.getSerializableExtra("ALARM_IDS") as ArrayList<Long>).toList()
        } catch (e: Exception) {
            null
        }

        // A missing extra gives 0, which is formatted and shown as the alarm time.
        val alarmTimeInMillis = intent.getLongExtra("ALARM_TIME_IN_MILLIS", 0L)

        val currentAlarms = alarmIds?.let { scheduleViewModel.getPastAlarms(it) }

        if (!currentAlarms.isNullOrEmpty()) {
            // Every status is cleared on load so that Save all makes the user choose one for each
            // alarm before anything is written.
            currentAlarms.forEach { it.setAlarmStatus(null) }

            val dateTime = DateTime(alarmTimeInMillis)
            binding.toolbarAlarmTime.text = AlarmTimeFormatter.companion.formatTime(
                DateFormat.is24HourFormat(this),
                dateTime
            )

            setupRecyclerView(currentAlarms)
            setupActionButtons(currentAlarms.size)

            firebaseAnalyticsHelper.logValueEvent("MEDICATION_ALARM", currentAlarms.size)
            if (fromNotification) {
                firebaseAnalyticsHelper.logEvent("MEDICATION_ALARM_FROM_NOTIFICATION")
            }
            return true
        } else {
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.log("ALARM_TIME_IN_MILLIS == $alarmTimeInMillis")
            // The time of the next scheduled alarm is logged next to the intent's time, so a
            // report can be matched against the schedule.
            val subsequentAlarmTime = scheduleViewModel.getNextAlarm()?.alarmScheduleDate?.toString()
            crashlytics.log("SUBSEQUENT_ALARM_TIME == $subsequentAlarmTime")
            crashlytics.recordException(RuntimeException("NO_ALARMS_ON_ALARM_SCREEN"))

            firebaseAnalyticsHelper.logEvent("NO_ALARMS_ON_ALARM_SCREEN")
            // This is marked handled before finish() so that onDestroy does not log a skip for a
            // screen that never showed any alarm.
            alarmHandled = true
            finish()
            return false
        }
    }

    // ───────────────────────────────────────────
    // UI setup
    // ───────────────────────────────────────────

    private fun setupRecyclerView(currentAlarms: List<AlarmFutureDetail>) {
        medicationAlarmRecyclerViewAdapter = MedicationAlarmRecyclerViewAdapter(
            currentAlarms,
            mediaPlayerHelper,
            vibratorHelper
        )

        binding.medicationAlarmsRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@MedicationAlarmActivity)
            addItemDecoration(DividerItemDecoration(this@MedicationAlarmActivity, DividerItemDecoration.VERTICAL))
            adapter = medicationAlarmRecyclerViewAdapter
        }
    }

    private fun setupActionButtons(alarmCount: Int) {
        // With a single alarm, the labels switch from the bulk wording to plain Accept and Skip.
        if (alarmCount == 1) updateButtonLabels()

        binding.acceptAllButton.setOnClickListener { onTakeAllClicked(it) }
        binding.skipAllButton.setOnClickListener { onSkipAllClicked(it) }
        binding.saveButton.setOnClickListener { onSaveAllClicked(it) }
    }

    private fun updateButtonLabels() {
        binding.acceptAllLabel.text = getString(R.string.accept_button)
        binding.skipAllLabel.text = getString(R.string.skip_button)
    }

    // ───────────────────────────────────────────
    // Alarm actions
    // ───────────────────────────────────────────

    private fun onTakeAllClicked(view: View) {
        // Take all and Skip all only mark every row and stop the alarm. Nothing is saved and the
        // screen stays open until Save all or Back.
        updateAllStatuses(AlarmStatus.CONFIRMED)
        silenceAlarm()
        firebaseAnalyticsHelper.logItemEvent("CLICK", "BUTTON", "MedicationTime:TakeAll", "TakeAll", null)
    }

    private fun onSkipAllClicked(view: View) {
        updateAllStatuses(AlarmStatus.SKIPPED)
        silenceAlarm()
        firebaseAnalyticsHelper.logItemEvent("CLICK", "BUTTON", "MedicationTime:SkipAll", "SkipAll", null)
    }

    private fun onSaveAllClicked(view: View) {
        // The alarm is silenced before validation, so a rejected save still stops the sound and
        // vibration.
        silenceAlarm()
        if (saveAllStatuses()) {
            firebaseAnalyticsHelper.logItemEvent("CLICK", "BUTTON", "MedicationTime:SaveAll", "SaveAll", null)
            openMainActivity(showInterstitialAd = true)
        }
    }

    private fun updateAllStatuses(status: AlarmStatus) {
        medicationAlarmRecyclerViewAdapter.setAllStatuses(status)
        // Every row's status changes at once, so the whole list is redrawn.
        medicationAlarmRecyclerViewAdapter.notifyDataSetChanged()
    }

    private fun saveAllStatuses(): Boolean {
        val alarms = medicationAlarmRecyclerViewAdapter.getAlarms()

        // Validate: all alarms must have a status selected (non-null)
        val allDefined = alarms.all { alarm ->
            alarm.alarmStatus != null
        }

        if (!allDefined) {
            SnackbarHelper.applyStyle(
                Snackbar.make(binding.bulkActions, R.string.save_all_statuses_warning, Snackbar.LENGTH_SHORT)
                    .setAnchorView(binding.bulkActions)
                    .setAnimationMode(Snackbar.ANIMATION_MODE_FADE),
                this
            ).show()
            return false
        }

        // Both values are non-null here: statuses were checked just above, and ids come from
        // loaded alarms.
        alarms.forEach { alarm ->
            scheduleViewModel.updateAlarmStatus(alarm.alarmPastId!!, alarm.alarmStatus!!)
        }
        return true
    }

    // ───────────────────────────────────────────
    // Navigation
    // ───────────────────────────────────────────

    private fun openMainActivity(showInterstitialAd: Boolean) {
        // Each exit to the main screen through this path counts as one app open in preferences.
        incrementLaunchCount()

        val intent = Intent(this, MainActivity::class.java)
        if (showInterstitialAd) {
            intent.putExtra("showInterstitialAd", true)
        }
        startActivity(intent)
        finish()
    }

    private fun incrementLaunchCount() {
        val current = preferences.getMedicationAlarmSavedCount()
        preferences.setMedicationAlarmSavedCount(current + 1)
    }

    // ───────────────────────────────────────────
    // Sensory
    // ───────────────────────────────────────────

    private fun silenceAlarm(hardRelease: Boolean = true) {
        if (hardRelease) {
            mediaPlayerHelper.stop(null)
            vibratorHelper.cancelVibration(null)
        } else {
            mediaPlayerHelper.stop(this)
            vibratorHelper.cancelVibration(this)
        }
        alarmHandled = true
    }
}
