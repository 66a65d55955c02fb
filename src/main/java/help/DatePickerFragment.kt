/*
 * Shows a date picker dialog that opens on a given day, blocks days before a minimum date and
 * reports the chosen date to a listener, with an optional extra remove button. setDateRange must
 * be called before the fragment is shown, because onCreateDialog reads the fields it sets.
 * setRemoveListener is optional and adds the negative button.
 */
package help

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import org.joda.time.DateTime
import app.talvito.alarm.pillreminder.R

class DatePickerFragment : DialogFragment() {
    private lateinit var minDate: DateTime
    private lateinit var selectedDay: DateTime
    private lateinit var onDateSetListener: DatePickerDialog.OnDateSetListener
    private var removeListener: DialogInterface.OnClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored by the system (a rotation or a process restore) without setDateRange: the
        // listener went with the old form, so the picker closes instead of being shown.
        if (!::onDateSetListener.isInitialized) {
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Joda months run 1–12 and the platform picker expects 0–11, so a selected day in March
        // (monthOfYear 3) opens the picker at month index 2.
        val dialog = DatePickerDialog(activity as Context, onDateSetListener, selectedDay.year,
                selectedDay.monthOfYear - 1, selectedDay.dayOfMonth)

        // setDateRange has already moved minDate to the start of its day, so that day stays
        // selectable: 14:30 on a date becomes 00:00 on the same date.
        dialog.datePicker.minDate = minDate.millis

        // The remove button replaces the picker's negative button slot and passes the click on to
        // the stored listener.
        if (removeListener != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.remove)) { dialog1: DialogInterface, which: Int -> removeListener!!.onClick(dialog1, which) }
        }

        return dialog
    }

    fun setDateRange(onDateSetListener: DatePickerDialog.OnDateSetListener, minDate: DateTime, selectedDay: DateTime) {
        this.minDate = minDate.withTimeAtStartOfDay()
        this.selectedDay = selectedDay
        this.onDateSetListener = onDateSetListener
    }

    fun setRemoveListener(removeListener: DialogInterface.OnClickListener) {
        this.removeListener = removeListener
    }
}
