/*
 * Inflates MedicationTypeRadioButton children and tracks the selected one: when a child reports
 * itself through onSelected, the child held before is unchecked and replaced. TABLET_ROUND is
 * requested during construction. Because it is a ColorRadioButton.OnColorChangeListener, it can
 * receive color changes, and it passes each one on to every child.
 */
package app.talvito.alarm.pillreminder.view.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.talvito.alarm.pillreminder.R
import app.talvito.alarm.pillreminder.model.MedicationColor
import app.talvito.alarm.pillreminder.model.MedicationType

class MedicationTypeRadioGroup(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs),
    MedicationTypeRadioButton.RadioClickListener, ColorRadioButton.OnColorChangeListener {

    private var selectedButton: MedicationTypeRadioButton? = null


    init {
        setup()
    }

    private fun setup() {
        LayoutInflater.from(context).inflate(R.layout.radio_group_medication_type, this, true)

        for (index in 0 until childCount) {
            (getChildAt(index) as MedicationTypeRadioButton).setOnRadioClickListener(this)
        }

        selectType(MedicationType.TABLET_ROUND)
    }

    /**
     * Clicks the first child whose medicationType matches; a type that no child has leaves the
     * selection unchanged.
     */
    fun selectType(type: MedicationType) {
        for (index in 0 until childCount) {
            val radioButton = (getChildAt(index) as MedicationTypeRadioButton)

            if (radioButton.medicationType == type) {
                radioButton.performClick()
                break
            }
        }

    }

    override fun onColorChanged(color: MedicationColor) {
        for (index in 0 until childCount) {
            val radioButton = getChildAt(index) as MedicationTypeRadioButton
            radioButton.setMedicationColor(color)
        }
    }

    override fun onSelected(radio: MedicationTypeRadioButton) {
        selectedButton?.isChecked = false
        selectedButton = radio
    }


    fun getSelectedMedicationType(): MedicationType {
        // Throws if no child has reported a selection yet.
        return selectedButton!!.medicationType
    }
}
