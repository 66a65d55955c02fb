/*
 * Binds the schedule days selector: a type spinner, a day-interval number picker and a container
 * of seven weekday toggle buttons. inflate adds the layout's views into the given parent and binds
 * against that parent, so the stored root is the parent. bind checks all ten ids before building
 * the binding. The lookups run in alphabetical order rather than screen order, which decides which
 * id is reported when several are missing.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.talvito.alarm.pillreminder.R;

import androidx.viewbinding.ViewBindings;

public final class ScheduleDaysSelectorBinding {
  /**
   * Not necessarily a view from this layout: after inflate it is the parent that received the
   * views.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final NumberPicker daysIntervalPicker;

  @NonNull
  public final Spinner daysTypeSpinner;

  @NonNull
  public final ToggleButton fridayButton;

  @NonNull
  public final ToggleButton mondayButton;

  @NonNull
  public final ToggleButton saturdayButton;

  @NonNull
  public final ToggleButton sundayButton;

  @NonNull
  public final ToggleButton thursdayButton;

  @NonNull
  public final ToggleButton tuesdayButton;

  @NonNull
  public final ToggleButton wednesdayButton;

  /**
   * The weekday toggles are found by searching below the root, so this container field is not
   * needed to reach them.
   */
  @NonNull
  public final ConstraintLayout weekDaysPicker;

  private ScheduleDaysSelectorBinding(@NonNull View rootView,
      @NonNull NumberPicker daysIntervalPicker, @NonNull Spinner daysTypeSpinner,
      @NonNull ToggleButton fridayButton, @NonNull ToggleButton mondayButton,
      @NonNull ToggleButton saturdayButton, @NonNull ToggleButton sundayButton,
      @NonNull ToggleButton thursdayButton, @NonNull ToggleButton tuesdayButton,
      @NonNull ToggleButton wednesdayButton, @NonNull ConstraintLayout weekDaysPicker) {
    this.rootView = rootView;
    this.daysIntervalPicker = daysIntervalPicker;
    this.daysTypeSpinner = daysTypeSpinner;
    this.fridayButton = fridayButton;
    this.mondayButton = mondayButton;
    this.saturdayButton = saturdayButton;
    this.sundayButton = sundayButton;
    this.thursdayButton = thursdayButton;
    this.tuesdayButton = tuesdayButton;
    this.wednesdayButton = wednesdayButton;
    this.weekDaysPicker = weekDaysPicker;
  }

  @NonNull
  public static ScheduleDaysSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check is needed because parent is both the inflate target and the view handed
    // to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent the two-argument inflate attaches the views. A second call on the
    // same parent therefore adds a second set of them.
    inflater.inflate(R.layout.schedule_days_selector, parent);
    return bind(parent);
  }

  @NonNull
  public static ScheduleDaysSelectorBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.daysIntervalPicker;
      // The view under this id must be a NumberPicker, or bind throws ClassCastException rather
      // than the missing-view error.
      NumberPicker daysIntervalPicker = (NumberPicker) ViewBindings.findChildViewById(rootView, id);
      if (daysIntervalPicker == null) {
        break missingId;
      }

      id = R.id.daysTypeSpinner;
      Spinner daysTypeSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (daysTypeSpinner == null) {
        break missingId;
      }

      // From here the seven toggles are checked one per day, in alphabetical order. For example,
      // if only tuesdayButton and weekDaysPicker are missing, the error names tuesdayButton, since
      // it is checked first.
      id = R.id.fridayButton;
      ToggleButton fridayButton = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (fridayButton == null) {
        break missingId;
      }

      id = R.id.mondayButton;
      ToggleButton mondayButton = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (mondayButton == null) {
        break missingId;
      }

      id = R.id.saturdayButton;
      ToggleButton saturdayButton = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (saturdayButton == null) {
        break missingId;
      }

      id = R.id.sundayButton;
      ToggleButton sundayButton = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (sundayButton == null) {
        break missingId;
      }

      id = R.id.thursdayButton;
      ToggleButton thursdayButton = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (thursdayButton == null) {
        break missingId;
      }

      id = R.id.tuesdayButton;
      ToggleButton tuesdayButton = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (tuesdayButton == null) {
        break missingId;
      }

      id = R.id.wednesdayButton;
      ToggleButton wednesdayButton = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (wednesdayButton == null) {
        break missingId;
      }

      id = R.id.weekDaysPicker;
      ConstraintLayout weekDaysPicker =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (weekDaysPicker == null) {
        break missingId;
      }

      // The argument order follows the constructor's parameter list, not the week. Swapping two
      // ToggleButton arguments would still compile but would bind the wrong days.
      return new ScheduleDaysSelectorBinding(rootView, daysIntervalPicker, daysTypeSpinner,
          fridayButton, mondayButton, saturdayButton, sundayButton, thursdayButton, tuesdayButton,
          wednesdayButton, weekDaysPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
