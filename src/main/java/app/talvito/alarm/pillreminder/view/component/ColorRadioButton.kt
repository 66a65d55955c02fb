/*
 * A selectable color swatch that tints its round background with the color from its XML attribute
 * and shows a check icon while selected. A click can only select it; it is unselected from outside
 * through setChecked(false) or toggle. Selecting runs refresh, which notifies the radio listener
 * first, so a group can clear the previous swatch, and then the color listener with this swatch's
 * color. A listener set after selection is not told about the current state.
 */
package app.talvito.alarm.pillreminder.view.component

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import app.talvito.alarm.pillreminder.R
import app.view.binding.RadioButtonColorBinding
import app.talvito.alarm.pillreminder.model.MedicationColor
import util.MedicationIcons

class ColorRadioButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr), Checkable, View.OnClickListener {

    /**
     * Stays WHITE when the view is built without attributes, since only the attribute branch of
     * init assigns it.
     */
    var color: MedicationColor = MedicationColor.WHITE
        private set

    private val binding: RadioButtonColorBinding =
        RadioButtonColorBinding.inflate(LayoutInflater.from(context), this)
    private var checked = false
    private var radioClickListener: OnRadioClickListener? = null
    private var colorChangeListener: OnColorChangeListener? = null


    init {
        attrs?.let {
            val a = context.theme.obtainStyledAttributes(attrs, R.styleable.ColorRadioButton, 0, 0)
            // Index 0 is the first entry of the ColorRadioButton styleable; a missing value reads
            // as 0 before fromValue maps it.
            color = MedicationColor.fromValue(a.getInteger(0, 0))

            val icons: MedicationIcons.Companion = MedicationIcons.Companion
            val backgroundColor = ContextCompat.getColor(context, icons.colorResId(color))
            val backgroundDrawable = binding.radioBackground.background
            // The radioBackground background must be a GradientDrawable or this cast throws; the
            // cast is what lets setColor be called on it below.
            backgroundDrawable as GradientDrawable
            backgroundDrawable.setColor(backgroundColor)


            // The TypedArray must be recycled after use, and only once every value has been read
            // from it.
            a.recycle()
        }

        setOnClickListener(this)
    }

    private fun refresh() {
        if (checked) {
            binding.checkedIcon.visibility = VISIBLE
            radioClickListener?.onRadioClicked(this)
            colorChangeListener?.onColorChanged(color)
        } else {
            binding.checkedIcon.visibility = GONE
        }
    }


    /**
     * Returns the current checked state.
     *
     * @return true if the widget is currently checked.
     */
    override fun isChecked(): Boolean {
        return checked
    }

    override fun onClick(v: View?) {
        // Clicking an already checked swatch does nothing, so the listeners fire only when it
        // changes to selected.
        if (!isChecked) toggle()
    }

    /**
     * Passing true fires both listeners again even if the swatch was already checked; false only
     * hides the icon.
     */
    override fun setChecked(checked: Boolean) {
        this.checked = checked
        refresh()
    }

    fun setOnColorChangeListener(colorChangeListener: OnColorChangeListener?) {
        this.colorChangeListener = colorChangeListener
    }

    /**
     * Toggles the widget's state, inverting whatever is the current state.
     */
    override fun toggle() {
        checked = !checked
        refresh()
    }

    fun setOnRadioClickListener(radioClickListener: OnRadioClickListener) {
        this.radioClickListener = radioClickListener
    }

    interface OnRadioClickListener {
        fun onRadioClicked(radio: ColorRadioButton)
    }

    interface OnColorChangeListener {
        fun onColorChanged(color: MedicationColor)
    }


}
