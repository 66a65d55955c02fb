/*
 * Collects typed references to the medication form screen: a name input, medication type and color
 * pickers, a reminders switch, a nested schedule section, and save and cancel buttons under a
 * CoordinatorLayout root. inflate builds the tree and calls bind, which resolves each child by id
 * in declaration order. The included schedule section is found as a plain View and handed to
 * ScheduleSectionBinding.bind, so its own children are resolved and checked there. An absent view
 * at either level aborts with an exception instead of a partial binding, and the final fields stay
 * tied to that one view tree.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.talvito.alarm.pillreminder.R;
import app.talvito.alarm.pillreminder.view.component.ColorRadioGroup;
import app.talvito.alarm.pillreminder.view.component.MedicationTypeRadioGroup;

import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class MedicationFormBinding {
    /**
     * Same object as the public coordinatorLayout field; bind passes the cast root into both
     * constructor slots.
     */
    private final CoordinatorLayout rootCoordinator;

    public final ConstraintLayout actionButtons;

    public final Button cancelMedicationButton;

    public final TextView colorLabel;

    public final LinearLayout colorRadio;

    /**
     * A component from the app's view package; bind only checks its presence and type and
     * configures nothing on it.
     */
    public final ColorRadioGroup medicationColor;

    public final CoordinatorLayout coordinatorLayout;

    public final TextInputLayout medicationName;

    public final MedicationTypeRadioGroup medicationType;

    public final TextView medicationsLabel;

    public final LinearLayout medicationsRadio;

    public final TextView remindersLabel;

    public final LinearLayout remindersSection;

    /**
     * A nested binding rather than a view, so the schedule section's fields, such as its date and
     * day selectors, are reached through this object.
     */
    public final ScheduleSectionBinding remindersSectionIncluded;

    public final Switch remindersSectionSwitch;

    public final Button saveMedicationButton;

    public final Toolbar toolbar;

    private MedicationFormBinding(CoordinatorLayout rootView, ConstraintLayout actionButtons,
                                  Button cancelMedicationButton, TextView colorLabel,
                                  LinearLayout colorRadio, ColorRadioGroup medicationColor,
                                  CoordinatorLayout coordinatorLayout,
                                  TextInputLayout medicationName,
                                  MedicationTypeRadioGroup medicationType,
                                  TextView medicationsLabel, LinearLayout medicationsRadio,
                                  TextView remindersLabel, LinearLayout remindersSection,
                                  ScheduleSectionBinding remindersSectionIncluded,
                                  Switch remindersSectionSwitch, Button saveMedicationButton,
                                  Toolbar toolbar) {
        this.rootCoordinator = rootView;
        this.actionButtons = actionButtons;
        this.cancelMedicationButton = cancelMedicationButton;
        this.colorLabel = colorLabel;
        this.colorRadio = colorRadio;
        this.medicationColor = medicationColor;
        this.coordinatorLayout = coordinatorLayout;
        this.medicationName = medicationName;
        this.medicationType = medicationType;
        this.medicationsLabel = medicationsLabel;
        this.medicationsRadio = medicationsRadio;
        this.remindersLabel = remindersLabel;
        this.remindersSection = remindersSection;
        this.remindersSectionIncluded = remindersSectionIncluded;
        this.remindersSectionSwitch = remindersSectionSwitch;
        this.saveMedicationButton = saveMedicationButton;
        this.toolbar = toolbar;
    }

    public CoordinatorLayout getRoot() {
        return rootCoordinator;
    }

    public static MedicationFormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MedicationFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                boolean attachToParent) {
        // parent is used here only for layout params; attaching is a separate step below, so the
        // binding sees the same root either way.
        View root = inflater.inflate(R.layout.activity_medication_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MedicationFormBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.actionButtons;
            // Lookups start here and the first null wins; for example, an absent colorLabel stops
            // the search before medicationColor and the rest are tried.
            ConstraintLayout actionButtons = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (actionButtons == null) {
                break missingId;
            }

            id = R.id.cancelMedicationButton;
            Button cancelMedicationButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (cancelMedicationButton == null) {
                break missingId;
            }

            id = R.id.colorLabel;
            TextView colorLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (colorLabel == null) {
                break missingId;
            }

            id = R.id.colorRadio;
            LinearLayout colorRadio = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (colorRadio == null) {
                break missingId;
            }

            id = R.id.medicationColor;
            ColorRadioGroup medicationColor = (ColorRadioGroup) ViewBindings.findChildViewById(rootView, id);
            if (medicationColor == null) {
                break missingId;
            }

            // Taken by casting the root, not by lookup, so no null check is needed; a root that is
            // not a CoordinatorLayout throws ClassCastException here before the remaining lookups
            // run.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

            id = R.id.medicationName;
            TextInputLayout medicationName = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (medicationName == null) {
                break missingId;
            }

            id = R.id.medicationType;
            MedicationTypeRadioGroup medicationType = (MedicationTypeRadioGroup) ViewBindings.findChildViewById(rootView, id);
            if (medicationType == null) {
                break missingId;
            }

            id = R.id.medicationsLabel;
            TextView medicationsLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (medicationsLabel == null) {
                break missingId;
            }

            id = R.id.medicationsRadio;
            LinearLayout medicationsRadio = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (medicationsRadio == null) {
                break missingId;
            }

            id = R.id.remindersLabel;
            TextView remindersLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (remindersLabel == null) {
                break missingId;
            }

            id = R.id.remindersSection;
            LinearLayout remindersSection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (remindersSection == null) {
                break missingId;
            }

            id = R.id.remindersSectionIncluded;
            // Looked up as a plain View with no cast here; ScheduleSectionBinding.bind casts it to
            // LinearLayout afterwards.
            View remindersSectionIncluded = ViewBindings.findChildViewById(rootView, id);
            if (remindersSectionIncluded == null) {
                break missingId;
            }
            // If a child inside the included section is absent, the exception comes from
            // ScheduleSectionBinding.bind and names that inner id rather than
            // remindersSectionIncluded, and the switch and buttons after it are never looked up.
            ScheduleSectionBinding binding_remindersSectionIncluded = ScheduleSectionBinding.bind(remindersSectionIncluded);

            id = R.id.remindersSectionSwitch;
            // The found view must be an android.widget.Switch or a subclass of it, or this cast
            // throws.
            Switch remindersSectionSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
            if (remindersSectionSwitch == null) {
                break missingId;
            }

            id = R.id.saveMedicationButton;
            Button saveMedicationButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (saveMedicationButton == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Argument order must match the constructor exactly; several slots share a type
            // (Button, TextView, LinearLayout), so a swap here still compiles but binds the wrong
            // view.
            return new MedicationFormBinding((CoordinatorLayout) rootView, actionButtons,
                    cancelMedicationButton, colorLabel, colorRadio, medicationColor,
                    coordinatorLayout, medicationName, medicationType, medicationsLabel,
                    medicationsRadio, remindersLabel, remindersSection,
                    binding_remindersSectionIncluded, remindersSectionSwitch,
                    saveMedicationButton, toolbar);
        }
        // Reached only through a break, so id is whichever lookup came back null; when every view
        // is present, the return above exits first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
