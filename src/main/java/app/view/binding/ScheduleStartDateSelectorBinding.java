/*
 * Binds the start-date selector row, a ConstraintLayout holding a calendar icon, a label and the
 * date text. inflate creates the row and delegates to bind. bind looks the three children up by id
 * and returns a binding only when all are present; otherwise it throws an exception naming the
 * first missing id.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.talvito.alarm.pillreminder.R;

import androidx.viewbinding.ViewBindings;

public final class ScheduleStartDateSelectorBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView calendarIcon;

  @NonNull
  public final TextView labelTextView;

  @NonNull
  public final TextView startDateTextView;

  private ScheduleStartDateSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView calendarIcon, @NonNull TextView labelTextView,
      @NonNull TextView startDateTextView) {
    this.rootView = rootView;
    this.calendarIcon = calendarIcon;
    this.labelTextView = labelTextView;
    this.startDateTextView = startDateTextView;
  }

  @NonNull
  public static ScheduleStartDateSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment happens below and only when requested,
    // and then requires parent to be non-null.
    View root = inflater.inflate(R.layout.schedule_start_date_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleStartDateSelectorBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.calendarIcon;
      // The lookup searches only below the view passed in. Two rows that reuse the same ids
      // therefore each resolve their own icon and label when bound from their own roots.
      ImageView calendarIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (calendarIcon == null) {
        break missingId;
      }

      id = R.id.labelTextView;
      TextView labelTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      id = R.id.startDateTextView;
      TextView startDateTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startDateTextView == null) {
        break missingId;
      }

      // The fields are final and set once here, so the binding is not updated if views are later
      // replaced in the tree.
      return new ScheduleStartDateSelectorBinding((ConstraintLayout) rootView, calendarIcon,
          labelTextView, startDateTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
