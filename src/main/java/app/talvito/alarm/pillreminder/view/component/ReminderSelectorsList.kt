/*
 * Builds a vertical list of ReminderTimeSelector rows driven by the reminder-count spinner. A
 * non-custom spinner choice replaces all rows with that many times spread over the day from hour
 * 8. The custom choice starts with one row and shows the add button, which appends a deletable row
 * one hour after the last row. Each row reports edits through onSelectorsChanged, which flags any
 * row that repeats the hour and minute of an earlier row.
 */
package app.talvito.alarm.pillreminder.view.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import app.talvito.alarm.pillreminder.R
import app.view.binding.ReminderSelectorsListBinding
import app.talvito.alarm.pillreminder.model.entity.AlarmReminder

class ReminderSelectorsList(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs), AdapterView.OnItemSelectedListener,
    ReminderTimeSelector.SelectorsChangedListener {

    private val binding: ReminderSelectorsListBinding =
        ReminderSelectorsListBinding.inflate(LayoutInflater.from(context), this)
    /**
     * The spinner position that onItemSelected and setQuantity treat as the custom mode.
     */
    private val customPosition = 7
    /**
     * Lets the spinner's first selection callback pass without rebuilding, so the row added in
     * setupListeners is kept.
     */
    private var initialized = false

    init {
        setupListeners()
    }


    private fun addNextReminder() {
        // Assumes at least one row exists; with none, getChildAt returns null and the cast fails.
        val prevSelector =
            binding.remindersSelectors.getChildAt(binding.remindersSelectors.childCount - 1) as ReminderTimeSelector

        addReminderSelectors(1, true, prevSelector.getReminder().hour + 1)
    }

    private fun setupListeners() {
        binding.reminderTypeSpinner.onItemSelectedListener = this
        addReminderSelectors(1, false, 8)

        binding.addReminderButton.setOnClickListener { addNextReminder() }
    }

    private fun addReminderSelectors(quantity: Int, userInserted: Boolean, startHour: Int) {
        // Rows are spaced 24 / quantity hours apart with integer division: quantity 3 from hour 8
        // gives 8, 16 and 0, and quantity 5 gives 8, 12, 16, 20 and 0.
        val hourFactor = if (quantity > 1) 24 / quantity else 1

        for (index in 0 until quantity) {
            val selector = ReminderTimeSelector(context)
            // The modulo keeps hours in 0..23, so a row added after one at 23 wraps to 0.
            val hour = (startHour + (index * hourFactor)) % 24

            selector.setReminder(AlarmReminder(null, null, 1.0, hour, 0))
            selector.reminderSelectorsChangedListener = this

            if (userInserted) selector.showDeleteButton()

            binding.remindersSelectors.addView(selector)
        }
    }

    private fun getReminderSelectors(): List<ReminderTimeSelector> {
        val selectors = ArrayList<ReminderTimeSelector>()

        for (index in 0 until binding.remindersSelectors.childCount) {
            selectors.add(binding.remindersSelectors.getChildAt(index) as ReminderTimeSelector)
        }

        return selectors
    }

    override fun onSelectorsChanged(): Boolean {
        val selectors = getReminderSelectors()
        val times = HashSet<Pair<Int, Int>>()
        val uniqueSelectors = ArrayList<ReminderTimeSelector>()

        for (selector in selectors) {
            if (times.add(Pair(selector.getReminder().hour, selector.getReminder().minute)))
                uniqueSelectors.add(selector)
        }

        // Collects every row that repeats an earlier row's time: for 8:00, 9:00, 8:00 only the
        // third row is marked invalid, and false is returned.
        val invalidSelectors = selectors.subtract(uniqueSelectors)

        uniqueSelectors.forEach { selector -> selector.markValid() }
        invalidSelectors.forEach { selector -> selector.markInvalid() }

        return invalidSelectors.isEmpty()
    }

    fun setQuantity(quantity: Int) {
        binding.reminderTypeSpinner.setSelection(customPosition)
        // Appends quantity - 1 rows after the existing ones, so quantity 3 adds rows at 8 and 20,
        // and quantity 1 adds none.
        addReminderSelectors(quantity - 1, true, 8)
        binding.addReminderButton.visibility = VISIBLE
    }

    fun getAlarmReminderEntityList(): List<AlarmReminder> {
        val entities = ArrayList<AlarmReminder>()

        for (selector in getReminderSelectors()) {
            entities.add(selector.getReminder())
        }

        return entities
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (initialized) {
            binding.remindersSelectors.removeAllViews()
            binding.addReminderButton.visibility = GONE

            if (position == customPosition) {
                addReminderSelectors(1, false, 8)
                binding.addReminderButton.visibility = VISIBLE
            } else {
                // Reads the row count for this position from the integer array resource, so the
                // array needs an entry at every non-custom position.
                val quantity = resources.getIntArray(R.array.quantity_reminders_per_day)[position]
                addReminderSelectors(quantity, false, 8)
            }
        } else {
            initialized = true
        }
    }

    fun setReminderList(alarmReminderList: List<AlarmReminder>) {
        for ((index, reminder) in alarmReminderList.withIndex()) {
            // Fills existing rows by index, so there must be at least as many rows as reminders;
            // any extra rows keep their times.
            val selector = binding.remindersSelectors.getChildAt(index) as ReminderTimeSelector
            selector.setReminder(reminder)
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {

    }
}
