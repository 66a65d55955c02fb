/*
 * Shows and edits a schedule start date that defaults to midnight today and is labelled as today
 * while it equals that default. The picker dialog reports through onDateSet, which updates the
 * label and notifies the registered listener. changeDate updates the date without notifying
 * anyone.
 */
package app.talvito.alarm.pillreminder.view.component

import android.app.DatePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.DatePicker
import android.widget.RelativeLayout
import app.talvito.alarm.pillreminder.R
import app.view.binding.ScheduleStartDateSelectorBinding
import dagger.android.support.DaggerAppCompatActivity
import help.DatePickerFragment
import onboarding.AlarmTimeFormatter
import org.joda.time.DateTime

class ScheduleStartDateSelector(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs), DatePickerDialog.OnDateSetListener {

    private val binding: ScheduleStartDateSelectorBinding =
        ScheduleStartDateSelectorBinding.inflate(LayoutInflater.from(context), this, true)

    private val defaultDate = DateTime().withTimeAtStartOfDay()
    var selectedDate = defaultDate

    /**
     * Must be set before the user picks a date, because onDateSet calls it without a check.
     */
    private lateinit var listener: OnStartDateChangeListener

    init {
        setup()
    }

    private fun setup() {
        updateLabel()

        this.setOnClickListener {
            val datePicker = DatePickerFragment()
            datePicker.setDateRange(this, defaultDate, selectedDate)
            datePicker.show((context as DaggerAppCompatActivity).supportFragmentManager, "datePicker")
        }
    }

    private fun updateLabel() {
        // DateTime equality needs the same instant and chronology, so a date from changeDate with
        // a time other than midnight shows as a long date even when it falls today.
        if (selectedDate == defaultDate) {
            binding.startDateTextView.text = resources.getString(R.string.day_selector_today)
        } else {
            binding.startDateTextView.text = AlarmTimeFormatter.companion.formatLongDate(selectedDate)
        }
    }

    fun setOnDateChangedListener(listener: OnStartDateChangeListener) {
        this.listener = listener
        // The listener gets the default date at once, not the current selection.
        listener.onDateChanged(defaultDate)
    }

    fun changeDate(date: DateTime) {
        selectedDate = selectedDate.withMillis(date.millis)
        updateLabel()
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        selectedDate =
            selectedDate.withYear(year).withMonthOfYear(month + 1).withDayOfMonth(dayOfMonth)

        updateLabel()
        listener.onDateChanged(selectedDate)
    }

    interface OnStartDateChangeListener {
        fun onDateChanged(selectedDate: DateTime)
    }
}
