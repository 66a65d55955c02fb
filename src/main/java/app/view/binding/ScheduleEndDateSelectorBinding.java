/*
 * Binds the end-date selector row, a ConstraintLayout with a calendar icon, a label and the text
 * showing the date. inflate builds it and calls bind. bind resolves the three children and either
 * returns the binding or throws naming the first missing id.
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

public final class ScheduleEndDateSelectorBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView calendarIcon;

  /**
   * Looked up second, between the icon and the label. If both this text and the label are missing,
   * the error names this one.
   */
  @NonNull
  public final TextView endDateTextView;

  @NonNull
  public final TextView labelTextView;

  private ScheduleEndDateSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView calendarIcon, @NonNull TextView endDateTextView,
      @NonNull TextView labelTextView) {
    this.rootView = rootView;
    this.calendarIcon = calendarIcon;
    this.endDateTextView = endDateTextView;
    this.labelTextView = labelTextView;
  }

  @NonNull
  public static ScheduleEndDateSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's root. Adding it to parent
    // afterwards needs parent to be non-null.
    View root = inflater.inflate(R.layout.schedule_end_date_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleEndDateSelectorBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.calendarIcon;
      ImageView calendarIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (calendarIcon == null) {
        break missingId;
      }

      id = R.id.endDateTextView;
      TextView endDateTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (endDateTextView == null) {
        break missingId;
      }

      id = R.id.labelTextView;
      TextView labelTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout matches the root field's type; any other root type throws
      // ClassCastException here.
      return new ScheduleEndDateSelectorBinding((ConstraintLayout) rootView, calendarIcon,
          endDateTextView, labelTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
