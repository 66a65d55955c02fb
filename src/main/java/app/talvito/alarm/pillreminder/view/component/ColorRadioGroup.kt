/*
 * Inflates a set of ColorRadioButton children and keeps one of them selected: each child reports
 * its selection through onRadioClicked, and the group unchecks the child it held before. WHITE is
 * selected during construction, before any color listener can exist.
 */
package app.talvito.alarm.pillreminder.view.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.talvito.alarm.pillreminder.R
import app.talvito.alarm.pillreminder.model.MedicationColor

class ColorRadioGroup(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs), ColorRadioButton.OnRadioClickListener {

    private var selectedButton: ColorRadioButton? = null


    init {
        setup()
    }

    private fun setup() {
        LayoutInflater.from(context).inflate(R.layout.radio_group_color, this, true)

        // Every direct child of the inflated layout must be a ColorRadioButton, or this cast
        // throws.
        for (index in 0 until childCount) {
            (getChildAt(index) as ColorRadioButton).setOnRadioClickListener(this)
        }

        selectColor(MedicationColor.WHITE)
    }

    fun selectColor(color: MedicationColor) {
        for (index in 0 until childCount) {
            val colorRadio = (getChildAt(index) as ColorRadioButton)

            if (colorRadio.color == color) {
                // performClick goes through the swatch's onClick, so asking for the color that is
                // already selected causes no event.
                colorRadio.performClick()
                break
            }
        }
    }

    override fun onRadioClicked(radio: ColorRadioButton) {
        selectedButton?.isChecked = false
        selectedButton = radio
    }

    fun getSelectedColor(): MedicationColor {
        // Throws if no swatch has ever been selected, which happens only when no child has the
        // WHITE color.
        return selectedButton!!.color
    }

    fun setOnColorChangeListener(colorChangeListener: ColorRadioButton.OnColorChangeListener) {
        for (index in 0 until childCount) {
            (getChildAt(index) as ColorRadioButton).setOnRadioClickListener(this)
            (getChildAt(index) as ColorRadioButton).setOnColorChangeListener(colorChangeListener)

        }
    }
}
