/*
 * A row view that holds one AlarmReminder and lets the user edit its time and dose. Tapping the
 * time text opens a TimePickerDialog, and the picked time replaces the reminder, redraws the row
 * and notifies the listener. Typing in the dose field replaces only the dose and notifies nobody.
 * Each edit builds a new AlarmReminder that carries over the fields it does not change.
 * setReminder loads a reminder from outside, getReminder reads the current one, and markValid,
 * markInvalid and showDeleteButton adjust how the row looks and behaves.
 */
package app.talvito.alarm.pillreminder.view.component

import android.app.TimePickerDialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TimePicker

import androidx.core.widget.TextViewCompat

import app.talvito.alarm.pillreminder.R
import app.view.binding.ReminderSelectorsRowBinding

import app.talvito.alarm.pillreminder.model.entity.AlarmReminder

import org.joda.time.DateTime

import onboarding.AlarmTimeFormatter

class ReminderTimeSelector(context: Context) :
        RelativeLayout(context), TimePickerDialog.OnTimeSetListener {

    /**
     * onTimeSet is the only caller shown, and it ignores the returned Boolean.
     */
    interface SelectorsChangedListener {
        fun onSelectorsChanged(): Boolean
    }

    private val binding: ReminderSelectorsRowBinding =
            ReminderSelectorsRowBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The default is null ids, dose 1.0 at 8:00; init does not call refreshViews, so the row shows
     * the layout's own text until setReminder or a time pick.
     */
    private var reminder: AlarmReminder = AlarmReminder(null, null, 1.0, 8, 0)

    var reminderSelectorsChangedListener: SelectorsChangedListener? = null

    init {
        setupListeners()
    }

    fun getReminder(): AlarmReminder = reminder

    private fun setupListeners() {
        binding.reminderTimeSelector.setOnClickListener { showTimePicker() }
        binding.reminderDoseSelector.addTextChangedListener(
                object : TextWatcher {
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        // Blank text keeps the previous dose; a comma becomes a dot, so "1,5"
                        // parses to 1.5, while text such as "1.2.3" throws, is caught, and leaves
                        // the last valid dose in place.
                        if (!s.isBlank()) {
                            try {
                                val dose = s.toString().replace(',', '.').toDouble()
                                reminder =
                                        AlarmReminder(
                                                reminder.alarmReminderId,
                                                reminder.alarmId,
                                                dose,
                                                reminder.hour,
                                                reminder.minute
                                        )
                            } catch (ignored: NumberFormatException) {}
                        }
                    }
                    override fun beforeTextChanged(
                            s: CharSequence,
                            start: Int,
                            count: Int,
                            after: Int
                    ) {}
                    override fun afterTextChanged(s: Editable) {}
                }
        )
    }

    private fun refreshViews() {
        // Adds the stored hour and minute to today's midnight, e.g. hour 8 and minute 30 give
        // 08:30 today; the date matters only for formatting.
        val dateTime = DateTime().withTimeAtStartOfDay().plusHours(reminder.hour).plusMinutes(reminder.minute)
        val is24HourFormat = android.text.format.DateFormat.is24HourFormat(context)
        binding.reminderTimeSelector.text = AlarmTimeFormatter.companion.formatTime(is24HourFormat, dateTime)
        // setText fires the TextWatcher above, which parses the same dose back, e.g. "1.0" to 1.0,
        // and replaces the reminder with equal values.
        binding.reminderDoseSelector.setText(reminder.dose.toString())
    }

    private fun showTimePicker() {
        // The dialog opens at the reminder's current time and follows the system 12/24-hour
        // setting; the chosen time arrives in onTimeSet because this view is the listener.
        TimePickerDialog(
                        context,
                        this,
                        reminder.hour,
                        reminder.minute,
                        android.text.format.DateFormat.is24HourFormat(context)
                )
                .show()
    }

    fun markInvalid() {
        TextViewCompat.setTextAppearance(binding.reminderTimeSelector, R.style.ReminderTimeSelectorInvalid)
    }

    fun markValid() {
        TextViewCompat.setTextAppearance(binding.reminderTimeSelector, R.style.ReminderTimeSelector)
    }

    fun showDeleteButton() {
        // The button stays hidden until this is called; a click removes this row from its parent,
        // which is cast to LinearLayout.
        binding.reminderRemoveButton.setOnClickListener { parent.let { (it as LinearLayout).removeView(this@ReminderTimeSelector) } }
        binding.reminderRemoveButton.visibility = View.VISIBLE
    }

    override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
        // Keeps the ids and dose and replaces only the time; the views are refreshed before the
        // listener is notified, so the row already shows the new time when the listener runs.
        reminder =
                AlarmReminder(
                        reminder.alarmReminderId,
                        reminder.alarmId,
                        reminder.dose,
                        hourOfDay,
                        minute
                )
        refreshViews()
        reminderSelectorsChangedListener?.onSelectorsChanged()
    }

    fun setReminder(alarmReminderEntity: AlarmReminder) {
        // Replaces the whole reminder, ids included, and does not notify the listener.
        reminder = alarmReminderEntity
        refreshViews()
    }
}
