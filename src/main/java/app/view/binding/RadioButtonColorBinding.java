/*
 * Binds a layout that is inflated directly into a caller-supplied parent rather than into a root
 * of its own. inflate attaches the layout's views to that parent and then binds against the
 * parent, so the stored root is the parent itself. No getRoot accessor is offered. bind requires
 * both children to exist and throws, naming the id, when one does not.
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

public final class RadioButtonColorBinding {
  /**
   * Holds whatever view bind received; after inflate this is the parent that was passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout checkedIcon;

  @NonNull
  public final ImageView radioBackground;

  private RadioButtonColorBinding(@NonNull View rootView,
      @NonNull ConstraintLayout checkedIcon, @NonNull ImageView radioBackground) {
    this.rootView = rootView;
    this.checkedIcon = checkedIcon;
    this.radioBackground = radioBackground;
  }

  @NonNull
  public static RadioButtonColorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. That is why parent must be
    // non-null and why bind is then given parent.
    inflater.inflate(R.layout.radio_button_color, parent);
    return bind(parent);
  }

  @NonNull
  public static RadioButtonColorBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.checkedIcon;
      ConstraintLayout checkedIcon = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (checkedIcon == null) {
        break missingId;
      }

      id = R.id.radioBackground;
      ImageView radioBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (radioBackground == null) {
        break missingId;
      }

      return new RadioButtonColorBinding(rootView, checkedIcon, radioBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
