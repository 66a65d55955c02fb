package app.talvito.alarm.pillreminder.view.activity

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.talvito.alarm.pillreminder.R
import app.talvito.alarm.pillreminder.view.component.ReminderSelectorsList
import app.talvito.alarm.pillreminder.view.component.ScheduleStartDateSelector
import app.view.binding.MedicationFormBinding
import onboarding.AppWidgetManagerHelper
import onboarding.FirebaseAnalyticsHelper
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import app.talvito.alarm.pillreminder.model.MedicationColor
import app.talvito.alarm.pillreminder.model.MedicationType
import org.joda.time.DateTime
import app.talvito.alarm.pillreminder.model.entity.MedicationEntity
import app.base.BaseActivity
import util.SnackbarHelper

/**
 * Medication form that is displayed on the screen to add or update medications.
 *
 */
class MedicationFormActivity : BaseActivity(), ScheduleStartDateSelector.OnStartDateChangeListener,
    View.OnClickListener {

    lateinit var appWidgetManagerHelper: AppWidgetManagerHelper

    private lateinit var binding: MedicationFormBinding

    private var medicationId: Long? = null

    private var reminderSectionView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding = MedicationFormBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Style the view according to whether reminders are switched ON or OFF
        binding.remindersSectionSwitch.setOnCheckedChangeListener { buttonView, isChecked ->

            if (isChecked) {
                // Both branches clear the container first, so it only ever holds one child, and
                // getChildAt(0) in the off branch gets the reminders view.
                binding.remindersSection.removeAllViews()

                if (reminderSectionView != null) {
                    binding.remindersSection.addView(reminderSectionView)
                } else {
                    // First time on with no kept view: a fresh section is inflated with
                    // attachToRoot false, because addView on the next line attaches it.
                    val remindersSectionView = this.layoutInflater.inflate(
                        R.layout.activity_medication_form_reminders_section,
                        binding.coordinatorLayout,
                        false
                    )
                    binding.remindersSection.addView(remindersSectionView)
                }
            } else {
                // The reminders section view is kept before being removed, so switching back on
                // restores the same view with the user's entries rather than a fresh inflate.
                reminderSectionView = binding.remindersSection.getChildAt(0)

                binding.remindersSection.removeAllViews()

                val remindersSectionView = this.layoutInflater.inflate(
                    R.layout.activity_medication_form_reminders_disabled,
                    binding.coordinatorLayout,
                    false
                )
                binding.remindersSection.addView(remindersSectionView)
            }

        }

        // Set custom Toolbar to manage the Activity title.
        binding.toolbar.setTitleTextAppearance(this, R.style.ToolbarTitleTextAppearance)
        setSupportActionBar(binding.toolbar)

        // Show the back arrow on top
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        // Save medication button
        binding.saveMedicationButton.setOnClickListener(this)

        // Set the changes listener on "Alarm Start Date"
        binding.remindersSectionIncluded.startDateSelector.setOnDateChangedListener(this)

        // Click on cancel button
        binding.cancelMedicationButton.setOnClickListener { onBackPressed() }

        // Notify the medication type selector of color changes
        binding.medicationColor.setOnColorChangeListener(binding.medicationType)

        // Setup view for editing a medication
        val extras = intent.extras
        // Edit mode only when the extra is present; otherwise the form creates a new medication.
        if (extras != null && extras.containsKey("MEDICATION_ID")) {
            setEditMedicationId(extras.getLong("MEDICATION_ID"))
            // Safe to force-unwrap: setEditMedicationId has just set the id.
            loadMedication(this.medicationId!!)
        }

    }

    /**
     * Load a medication entity based on it's id.
     *
     * @param medicationId Id of the medication
     */
    private fun loadMedication(medicationId: Long) {
        val medicationDetail = scheduleViewModel.getMedicationDetails(medicationId)

        val medication = medicationDetail.medicationEntity
        binding.medicationName.editText?.setText(medication.name)
        binding.medicationType.selectType(MedicationType.fromValue(medication.type))
        binding.medicationColor.selectColor(MedicationColor.fromValue(medication.color))

        // Load alarm if this medication has one
        val alarmDetail = medicationDetail.alarmPojo
        if (alarmDetail != null) {

            // Reminders List
            binding.remindersSectionIncluded.reminderSelectorsList.setQuantity(alarmDetail.alarmReminderEntity.size)
            binding.remindersSectionIncluded.reminderSelectorsList.setReminderList(alarmDetail.alarmReminderEntity)

            // Alarm Start Date
            binding.remindersSectionIncluded.startDateSelector.changeDate(alarmDetail.alarmEntity.startDate)

            // Alarm End Date
            if (alarmDetail.alarmEntity.endDate != null) {
                binding.remindersSectionIncluded.endDateSelector.setEndDate(alarmDetail.alarmEntity.endDate!!)
            }

            // Following Interval or Days of Week Selector
            if (alarmDetail.alarmEntity.interval > 0) {
                binding.remindersSectionIncluded.scheduleDaysSelector.setDaysInterval(alarmDetail.alarmEntity.interval)
            } else {
                binding.remindersSectionIncluded.scheduleDaysSelector.setSelectedDays(
                    sunday = alarmDetail.alarmEntity.isSunday,
                    monday = alarmDetail.alarmEntity.isMonday,
                    tuesday = alarmDetail.alarmEntity.isTuesday,
                    wednesday = alarmDetail.alarmEntity.isWednesday,
                    thursday = alarmDetail.alarmEntity.isThursday,
                    friday = alarmDetail.alarmEntity.isFriday,
                    saturday = alarmDetail.alarmEntity.isSaturday
                )
            }

        } else {
            // With no alarm stored, turning the switch off runs the listener above, which swaps in
            // the disabled layout, and saveMedication then takes the no-reminders path.
            binding.remindersSectionSwitch.isChecked = false
        }
    }

    /**
     * Save the medication.
     */
    private fun saveMedication() {

        // Save medication with CREATE or UPDATE
        val medicationId = scheduleViewModel.saveMedication(
            MedicationEntity(
                id = this.medicationId,
                color = binding.medicationColor.getSelectedColor().id,
                type = binding.medicationType.getSelectedMedicationType().id,
                name = binding.medicationName.editText?.text.toString()
            )
        )

        // Fetched before branching: its alarmId, if any, makes saveAlarm update the existing
        // alarm, and when reminders are off it names the alarm to delete.
        val alarmDetailEntity = scheduleViewModel.getAlarm(medicationId)

        if (binding.remindersSectionSwitch.isChecked) {

            // Taken once so the creation date and a defaulted start date share the same instant.
            val creationDate = DateTime()

            // Default 'Start Date' value = Now
            var startDate = binding.remindersSectionIncluded.startDateSelector.selectedDate
            // Only the K() values of the picked date and of a fresh DateTime are compared; when
            // they match, the picked value is swapped for the creation instant, so the alarm's
            // start equals its creation time instead of whatever time the selector held.
            if (startDate.withTimeAtStartOfDay() == DateTime().withTimeAtStartOfDay()) {
                startDate = startDate.withMillis(creationDate.millis)
            }

            // Default 'End Date' value = NoEndDate
            var endDate: DateTime? = null
            if (binding.remindersSectionIncluded.endDateSelector.isNeverEnds() == false) {
                endDate = binding.remindersSectionIncluded.endDateSelector.getSelectedDate()
            }

            // Get the reminders
            val reminders = binding.remindersSectionIncluded.reminderSelectorsList.getAlarmReminderEntityList()

            // Interval or selected days of the week (0: days of week, 1: following interval)
            val followingSelectedOption = binding.remindersSectionIncluded.scheduleDaysSelector.getSelectedOption()
            // Defaults for when the option is neither 0 nor 1: no days selected and an interval of
            // 0.
            var followingSelectedOptionValue: List<Boolean> = emptyList()
            var followingSelectedOptionFollowingIntervalValue = 0
            if (followingSelectedOption == 0) {
                followingSelectedOptionValue =
                    binding.remindersSectionIncluded.scheduleDaysSelector.getSelectedDays()
            } else {
                if (followingSelectedOption == 1) {
                    followingSelectedOptionFollowingIntervalValue =
                        binding.remindersSectionIncluded.scheduleDaysSelector.getDaysInterval()
                }
            }

            // Save the reminders for the medication
            // ScheduleViewModel.saveAlarm takes the days Monday first; the selector lists them Sunday first.
            val alarmDetailId = scheduleViewModel.saveAlarm(
                alarmDetailEntity?.id,
                medicationId,
                creationDate,
                startDate,
                endDate,
                followingSelectedOptionValue.getOrElse(1) { false },
                followingSelectedOptionValue.getOrElse(2) { false },
                followingSelectedOptionValue.getOrElse(3) { false },
                followingSelectedOptionValue.getOrElse(4) { false },
                followingSelectedOptionValue.getOrElse(5) { false },
                followingSelectedOptionValue.getOrElse(6) { false },
                followingSelectedOptionValue.getOrElse(0) { false },
                followingSelectedOptionFollowingIntervalValue,
                reminders
            )

            // Update alarms of today
            scheduleViewModel.scheduleAlarmsForMedication(alarmDetailId)

            // Update recurring alarms
            scheduleViewModel.scheduleUpcomingAlarms()
            scheduleViewModel.scheduleNextAlarm()

        } else {
            if (alarmDetailEntity != null) {
                // An alarm returned by getAlarm is expected to have an id; a null alarmId here
                // throws.
                scheduleViewModel.deleteAlarm(alarmDetailEntity.id!!)
            }
        }

        // Update the widgets.
        appWidgetManagerHelper.updateWidgets(this)

        // Log add medication event
        firebaseAnalyticsHelper.logItemEvent(
            "CLICK", "BUTTON", "AddMedication:AddMedication", "AddMedication", null
        )

        // Only report new medication added
        if (this.medicationId == null) {
            if (binding.remindersSectionSwitch.isChecked) {
                firebaseAnalyticsHelper.logEvent("MEDICATION_WITH_REMINDERS_ADDED")
            } else {
                firebaseAnalyticsHelper.logEvent("MEDICATION_WITHOUT_REMINDERS_ADDED")
            }
        }
    }

    /**
     * Sets this activity as edit mode by stating going to edit the medication
     * with the specified medication id.
     *
     * @param medicationId Id of the medication to edit
     */
    private fun setEditMedicationId(medicationId: Long) {
        this.medicationId = medicationId
        this.setTitle(R.string.title_activity_medication_form_edit)
    }

    /**
     * Validate the form on submit button.
     *
     * @return Boolean to indicate if the form is valid or not
     */
    private fun validateForm(): Boolean {
        // Errors from an earlier submit are cleared first, so a now-valid name shows no stale
        // message.
        binding.medicationName.error = null
        binding.medicationName.isErrorEnabled = false

        val medicationName = binding.medicationName.editText?.text.toString()

        var error: Int? = null

        // Validate medicationName
        if (medicationName.isEmpty()) {
            error = R.string.medication_name_validation_error
            binding.medicationName.error = resources.getString(error)
        }
        // Validate alarm reminders are not empty
        else if (binding.remindersSectionSwitch.isChecked) {
            val reminderSelectors = binding.remindersSectionIncluded.reminderSelectorsList as ReminderSelectorsList
            if (!reminderSelectors.onSelectorsChanged()) {
                error = R.string.medication_reminder_selectors_list_validation_error
            }
        }

        if (error != null) {
            // The snackbar is anchored above the action buttons so it does not cover them.
            val snackbar: Snackbar = Snackbar.make(
                binding.toolbar, error,
                Snackbar.LENGTH_LONG
            ).setAnchorView(binding.actionButtons)
                .setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_FADE)
            SnackbarHelper.applyStyle(snackbar, this).show()
            return false
        }

        return true

    }

    /**
     * Hide keyboard when touching outside the focused input
     *
     * @param event Touch event
     * @return boolean
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val view: View? = currentFocus
            // Only for a focused EditText: a touch down outside its on-screen bounds drops focus
            // and hides the keyboard. The event is always passed on, so the touch still reaches
            // its target.
            if (view is EditText) {
                val outRect = Rect()
                view.getGlobalVisibleRect(outRect)
                // Raw coordinates are used because getGlobalVisibleRect gives screen coordinates
                // too.
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    view.clearFocus()
                    val inputMethodManager =
                        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Used to detect when the Alarm Start Date has been updated.
     *
     * @param alarmStartDate Alarm Start Date
     */
    override fun onDateChanged(alarmStartDate: DateTime) {
        // The end-date selector gets every new start date, so it can keep its range in line with
        // the start.
        binding.remindersSectionIncluded.endDateSelector.setMinDate(alarmStartDate)
    }

    /**
     * Every back press, including the cancel button and the toolbar arrow, opens the discard
     * dialog; only Yes runs the default back behaviour.
     */
    override fun onBackPressed() {
        // Ask for confirmation when closing the add medication
        AlertDialog.Builder(this)
            .setTitle(R.string.close_add_medication_unsaved_title)
            .setMessage(R.string.close_add_medication_unsaved_message)
            .setPositiveButton(R.string.yes_button) { dialogInterface, _ -> super.onBackPressed() }
            .setNegativeButton(R.string.no_button) { dialogInterface, i -> }
            .show()
    }

    /**
     * Validate the form and, if valid, save the medication and close the form.
     *
     * @param view View
     */
    override fun onClick(view: View) {
        if (!validateForm()) {
            return
        }
        // Disabled before saving so a second tap can't save the same medication twice before
        // finish() closes the screen.
        binding.saveMedicationButton.isEnabled = false
        saveMedication()
        finish()
    }

    /**
     * Every menu item is reported as handled; only home does anything, and it goes through the
     * same confirmation as back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id: Int = item.itemId
        if (id == android.R.id.home) {
            onBackPressed()
        }
        return true
    }

}
