/*
 * Binds the medication-type radio layout, which is inflated straight into a parent and then bound
 * against that parent. bind resolves the check overlay, the medication icon and the background by
 * id, in that order. The first missing one ends the search with an exception that names it. On
 * success bind returns a binding whose root is the view passed in.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.talvito.alarm.pillreminder.R;

import androidx.viewbinding.ViewBindings;

public final class RadioButtonMedicationTypeBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout checkedIcon;

  @NonNull
  public final ImageView medicationIcon;

  @NonNull
  public final ImageView radioBackground;

  private RadioButtonMedicationTypeBinding(@NonNull View rootView,
      @NonNull ConstraintLayout checkedIcon, @NonNull ImageView medicationIcon,
      @NonNull ImageView radioBackground) {
    this.rootView = rootView;
    this.checkedIcon = checkedIcon;
    this.medicationIcon = medicationIcon;
    this.radioBackground = radioBackground;
  }

  @NonNull
  public static RadioButtonMedicationTypeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check is needed because parent is used both as the inflate target and as the
    // view being bound. It fails early with the argument name instead of deeper inside inflate.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.radio_button_medication_type, parent);
    // Binds the parent, not an inflated root, since the layout's views now sit among parent's
    // children.
    return bind(parent);
  }

  @NonNull
  public static RadioButtonMedicationTypeBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.checkedIcon;
      ConstraintLayout checkedIcon = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (checkedIcon == null) {
        break missingId;
      }

      id = R.id.medicationIcon;
      ImageView medicationIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (medicationIcon == null) {
        break missingId;
      }

      id = R.id.radioBackground;
      ImageView radioBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (radioBackground == null) {
        break missingId;
      }

      return new RadioButtonMedicationTypeBinding(rootView, checkedIcon, medicationIcon,
          radioBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
