/*
 * Lets the user pick an optional end date for a schedule, starting as "never ends". Tapping the
 * label opens a DatePickerFragment that receives this view, minDate and selectedDate. A picked
 * date clears neverEnds and updates the label, and the dialog's negative button sets it back.
 * setMinDate moves an end date that is already chosen so it does not fall before a new minimum.
 */
package app.talvito.alarm.pillreminder.view.component

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.DatePicker
import android.widget.RelativeLayout
import app.talvito.alarm.pillreminder.R
import app.view.binding.ScheduleEndDateSelectorBinding
import dagger.android.support.DaggerAppCompatActivity
import help.DatePickerFragment
import onboarding.AlarmTimeFormatter
import org.joda.time.DateTime

class ScheduleEndDateSelector(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs), DialogInterface.OnClickListener,
    DatePickerDialog.OnDateSetListener {

    private val binding: ScheduleEndDateSelectorBinding =
        ScheduleEndDateSelectorBinding.inflate(LayoutInflater.from(context), this, true)

    private var neverEnds = true
    private var minDate = DateTime()
    private var selectedDate = DateTime()


    init {
        setup()
    }

    private fun setup() {
        updateLabel()

        binding.endDateTextView.setOnClickListener {
            val datePicker = DatePickerFragment()
            datePicker.setDateRange(this, minDate, selectedDate)
            datePicker.setRemoveListener(this)
            datePicker.show((context as DaggerAppCompatActivity).supportFragmentManager, "datePicker")
        }

        selectedDate.plusDays(1)
    }

    private fun updateLabel() {
        if (neverEnds) {
            binding.endDateTextView.text = resources.getString(R.string.never)
        } else if (!neverEnds) {
            binding.endDateTextView.text = AlarmTimeFormatter.companion.formatLongDate(selectedDate)
        }
    }

    fun isNeverEnds(): Boolean {
        return neverEnds
    }

    fun setEndDate(endDate: DateTime) {
        neverEnds = false
        // withMillis takes endDate's instant but keeps selectedDate's own chronology.
        selectedDate = selectedDate.withMillis(endDate.millis)
        updateLabel()
    }

    fun setMinDate(minDate: DateTime) {
        // With no end date set, only the minimum is stored; an end of 3 March with a new minimum
        // of 5 March moves the end to 5 March.
        if (!neverEnds) {
            if (selectedDate.millis < minDate.millis) {
                setEndDate(minDate)
            }
        }

        this.minDate = this.minDate.withMillis(minDate.millis)
    }

    fun getSelectedDate(): DateTime {
        // Drops the time of day and returns midnight of the chosen day.
        return selectedDate.withTimeAtStartOfDay()
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            neverEnds = true
            updateLabel()
        }
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        selectedDate =
            selectedDate.withYear(year).withMonthOfYear(month + 1).withDayOfMonth(dayOfMonth)
        neverEnds = false
        updateLabel()
    }
}
