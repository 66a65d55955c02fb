/*
 * Edits a medication schedule as either a set of weekdays or an interval in days, chosen by a
 * spinner: position 0 shows the seven day toggles and position 1 shows a number picker from 1 to
 * 365. All toggles share one check listener that refuses to leave every day off; it shows a
 * snackbar and clicks the changed toggle back. Callers read the mode with getSelectedOption, then
 * read getSelectedDays or getDaysInterval.
 */
package app.talvito.alarm.pillreminder.view.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.RelativeLayout
import android.widget.ToggleButton
import app.talvito.alarm.pillreminder.R
import app.view.binding.ScheduleDaysSelectorBinding
import util.SnackbarHelper
import com.google.android.material.snackbar.Snackbar

class ScheduleDaysSelector(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs), AdapterView.OnItemSelectedListener,
    CompoundButton.OnCheckedChangeListener {

    private val binding: ScheduleDaysSelectorBinding =
        ScheduleDaysSelectorBinding.inflate(LayoutInflater.from(context), this)


    init {
        setupViews()
    }

    private fun setupCheckListeners() {
        binding.mondayButton.setOnCheckedChangeListener(this)
        binding.tuesdayButton.setOnCheckedChangeListener(this)
        binding.wednesdayButton.setOnCheckedChangeListener(this)
        binding.thursdayButton.setOnCheckedChangeListener(this)
        binding.fridayButton.setOnCheckedChangeListener(this)
        binding.saturdayButton.setOnCheckedChangeListener(this)
        binding.sundayButton.setOnCheckedChangeListener(this)
    }

    private fun setupViews() {
        binding.daysTypeSpinner.onItemSelectedListener = this
        binding.daysIntervalPicker.minValue = 1
        binding.daysIntervalPicker.maxValue = 365

        setupCheckListeners()
    }

    private fun anyDaySelected(): Boolean {
        // Every child of weekDaysPicker must be a ToggleButton for this cast.
        for (index in 0 until binding.weekDaysPicker.childCount) {
            val dayButton = binding.weekDaysPicker.getChildAt(index) as ToggleButton

            if (dayButton.isChecked) return true
        }

        return false
    }

    fun setSelectedDays(
        monday: Boolean, tuesday: Boolean, wednesday: Boolean, thursday: Boolean,
        friday: Boolean, saturday: Boolean, sunday: Boolean
    ) {
        binding.daysTypeSpinner.setSelection(0)

        // Each click flips a toggle, so clearing the false days assumes all toggles start checked.
        // If all seven are false, the Sunday click leaves no day checked, onCheckedChanged clicks
        // it back, and Sunday stays selected.
        if (!monday) binding.mondayButton.performClick()
        if (!tuesday) binding.tuesdayButton.performClick()
        if (!wednesday) binding.wednesdayButton.performClick()
        if (!thursday) binding.thursdayButton.performClick()
        if (!friday) binding.fridayButton.performClick()
        if (!saturday) binding.saturdayButton.performClick()
        if (!sunday) binding.sundayButton.performClick()
    }

    fun setDaysInterval(interval: Int) {
        binding.daysTypeSpinner.setSelection(1)
        binding.daysIntervalPicker.value = interval
    }

    fun getDaysInterval(): Int {
        return binding.daysIntervalPicker.value
    }

    /**
     * One flag per toggle, in the layout's child order, so the meaning of each index follows the
     * layout.
     */
    fun getSelectedDays(): List<Boolean> {
        val days = ArrayList<Boolean>()

        for (index in 0 until binding.weekDaysPicker.childCount) {
            val dayButton = binding.weekDaysPicker.getChildAt(index) as ToggleButton
            days.add(dayButton.isChecked)
        }

        return days
    }

    fun getSelectedOption(): Int {
        return binding.daysTypeSpinner.selectedItemPosition
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // At least one day has to stay selected: warn and undo the change
        if (!anyDaySelected()) {
            // The enclosing screen must contain a view with the id actionButtons; the snackbar is
            // anchored to it.
            val bnv = rootView.findViewById<View>(R.id.actionButtons) as View

            val snackbar = Snackbar.make(this,
                R.string.medication_schedule_selected_days_validation_error, Snackbar.LENGTH_SHORT)
                .setAnchorView(bnv)
                .setAnimationMode(Snackbar.ANIMATION_MODE_FADE) as Snackbar

            SnackbarHelper.applyStyle(snackbar, context!!).show()

            // Clicking again restores the toggle; the nested callback then finds a day checked and
            // does nothing.
            buttonView?.performClick()
        }
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        binding.weekDaysPicker.visibility = View.GONE
        binding.daysIntervalPicker.visibility = View.GONE


        // Any other position leaves both pickers hidden.
        when (position) {
            0 -> {
                binding.weekDaysPicker.visibility = View.VISIBLE
            }
            1 -> {
                binding.daysIntervalPicker.visibility = View.VISIBLE
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {
    }

    companion object
}
