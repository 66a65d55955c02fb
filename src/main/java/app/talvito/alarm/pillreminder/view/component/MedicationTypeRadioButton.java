/*
 * Selectable tile showing a medication-type icon and a check mark, behaving like a radio button.
 * Its type comes from the first styled XML attribute, or capsule when there are no attributes, and
 * setMedicationColor picks the icon from that type and a color. A click only checks an unchecked
 * tile, and becoming checked shows the mark and notifies the RadioClickListener.
 */
package app.talvito.alarm.pillreminder.view.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.RelativeLayout;

import app.talvito.alarm.pillreminder.model.MedicationColor;
import app.talvito.alarm.pillreminder.model.MedicationType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import util.MedicationIcons;

import app.talvito.alarm.pillreminder.R;

import app.view.binding.RadioButtonMedicationTypeBinding;

public final class MedicationTypeRadioButton extends RelativeLayout implements Checkable, View.OnClickListener {

    private final RadioButtonMedicationTypeBinding binding;
    /**
     * Optional; without it, checking still shows the mark but notifies no one.
     */
    private RadioClickListener radioClickListener;
    private MedicationType medicationType;
    private boolean checked;

    public interface RadioClickListener {
        void onSelected(MedicationTypeRadioButton button);
    }

    public MedicationTypeRadioButton(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the attribute set and replaces the style attribute with 0.
        this(context, attributeSet, 0, 4, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    private final void updateCheckedView() {
        // The listener hears only moves into the checked state, including setChecked(true) on a
        // tile that was already checked; unchecking just hides the mark.
        if (this.checked) {
            binding.checkedIcon.setVisibility(View.VISIBLE);
            RadioClickListener radioClickListener = this.radioClickListener;
            if (radioClickListener != null) {
                radioClickListener.onSelected(this);
                return;
            }
            return;
        }
        binding.checkedIcon.setVisibility(View.GONE);
    }

    public final MedicationType getMedicationType() {
        return this.medicationType;
    }

    @Override
    public boolean isChecked() {
        return this.checked;
    }

    @Override
    public void onClick(View view) {
        // A checked tile stays checked when clicked again, so a click can only select.
        if (!isChecked()) {
            toggle();
        }
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        updateCheckedView();
    }

    public final void setMedicationColor(MedicationColor medicationColor) {
        Intrinsics.checkNotNullParameter(medicationColor, "color");
        // The drawable depends on both the stored type and the given color.
        binding.medicationIcon.setImageResource(MedicationIcons.Companion.medicationDrawableId(this.medicationType, medicationColor));
    }

    public final void setOnRadioClickListener(RadioClickListener radioClickListener) {
        Intrinsics.checkNotNullParameter(radioClickListener, "listener");
        this.radioClickListener = radioClickListener;
    }

    @Override
    public void toggle() {
        this.checked = !this.checked;
        updateCheckedView();
    }

    // Default-arguments bridge: bit 2 drops the attribute set, bit 4 the style attribute.
    public MedicationTypeRadioButton(Context context, AttributeSet attributeSet, int defStyleAttribute, int defStyleAttr2, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (defStyleAttr2 & 2) != 0 ? null : attributeSet, (defStyleAttr2 & 4) != 0 ? 0 : defStyleAttribute);
    }

    public MedicationTypeRadioButton(Context context, AttributeSet attributeSet, int defStyleAttribute) {
        super(context, attributeSet, defStyleAttribute);
        Intrinsics.checkNotNullParameter(context, "context");
        RadioButtonMedicationTypeBinding inflated = RadioButtonMedicationTypeBinding.inflate(LayoutInflater.from(context), this);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(LayoutInflater.from(context), this)");
        this.binding = inflated;
        // Default type when the view is built without XML attributes; the icon is then left unset
        // until setMedicationColor is called.
        this.medicationType = MedicationType.CAPSULE;
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.MedicationTypeRadioButton, 0, 0);
            Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "context.theme.obtainStyl\u2026ionTypeRadioButton, 0, 0)");
            // Index 0 of the styleable is read as an integer defaulting to 0 and mapped through
            // fromValue.
            this.medicationType = MedicationType.Companion.fromValue(obtainStyledAttributes.getInteger(0, 0));
            // Set after the type so the white icon matches the type just read; the TypedArray is
            // recycled once both reads are done.
            setMedicationColor(MedicationColor.WHITE);
            obtainStyledAttributes.recycle();
        }
        // The whole tile is its own click listener, so a tap anywhere on it reaches onClick.
        setOnClickListener(this);
    }
}
