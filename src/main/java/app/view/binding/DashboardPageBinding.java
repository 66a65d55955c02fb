/*
 * Holds the single DashboardMainDisplay child of the fragment_dashboard_page layout, whose root
 * bind requires to be a ConstraintLayout. inflate creates the root, optionally adds it to a
 * parent, and binds it; getRoot returns that root.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.talvito.alarm.pillreminder.R;
import app.talvito.alarm.pillreminder.view.component.DashboardMainDisplay;
import androidx.viewbinding.ViewBindings;

public final class DashboardPageBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DashboardMainDisplay mainDisplay;

  private DashboardPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull DashboardMainDisplay mainDisplay) {
    this.rootView = rootView;
    this.mainDisplay = mainDisplay;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout parameters here; attaching is left to the check
    // below, which needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dashboard_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one child there is one lookup; if it fails, id is R.id.mainDisplay and the exception
      // names it.
      id = R.id.mainDisplay;
      DashboardMainDisplay mainDisplay = (DashboardMainDisplay) ViewBindings.findChildViewById(rootView, id);
      if (mainDisplay == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after the child was
      // found.
      return new DashboardPageBinding((ConstraintLayout) rootView, mainDisplay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
