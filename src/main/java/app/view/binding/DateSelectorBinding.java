/*
 * Collects the date texts, previous and next day buttons, label container and reminder time text
 * of the date_selector layout into typed fields. inflate places the layout's views into a required
 * parent and binds that parent. bind looks up all seven children in a fixed order, then either
 * constructs the holder or reports the first id that is missing. Nothing is cached between calls,
 * so each call to bind repeats every lookup.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.talvito.alarm.pillreminder.R;
import androidx.viewbinding.ViewBindings;

public final class DateSelectorBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView calendarDate;

  @NonNull
  public final TextView dayName;

  @NonNull
  public final LinearLayout label;

  @NonNull
  public final TextView next;

  @NonNull
  public final ImageButton nextDayBtn;

  @NonNull
  public final ImageButton prevDayBtn;

  @NonNull
  public final TextView reminderTime;

  private DateSelectorBinding(@NonNull View rootView, @NonNull TextView calendarDate,
      @NonNull TextView dayName, @NonNull LinearLayout label, @NonNull TextView next,
      @NonNull ImageButton nextDayBtn, @NonNull ImageButton prevDayBtn,
      @NonNull TextView reminderTime) {
    this.rootView = rootView;
    this.calendarDate = calendarDate;
    this.dayName = dayName;
    this.label = label;
    this.next = next;
    this.nextDayBtn = nextDayBtn;
    this.prevDayBtn = prevDayBtn;
    this.reminderTime = reminderTime;
  }

  @NonNull
  public static DateSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with the message "parent", because the views have nowhere else to go and bind
    // needs parent as its search root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent; the return value is not kept because parent itself is
    // what gets bound.
    inflater.inflate(R.layout.date_selector, parent);
    return bind(parent);
  }

  @NonNull
  public static DateSelectorBinding bind(@NonNull View rootView) {
    // The order of lookups decides what is reported. Example: if both next and reminderTime are
    // absent, the block breaks at next, so only next is named and reminderTime is never looked up.
    int id;
    missingId: {
      id = R.id.calendarDate;
      TextView calendarDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (calendarDate == null) {
        break missingId;
      }

      id = R.id.dayName;
      TextView dayName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dayName == null) {
        break missingId;
      }

      id = R.id.label;
      // label is a LinearLayout, not a text view; a layout that gives this id to another class
      // makes the cast throw ClassCastException.
      LinearLayout label = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.nextDayBtn;
      ImageButton nextDayBtn = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (nextDayBtn == null) {
        break missingId;
      }

      id = R.id.prevDayBtn;
      ImageButton prevDayBtn = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (prevDayBtn == null) {
        break missingId;
      }

      id = R.id.reminderTime;
      TextView reminderTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reminderTime == null) {
        break missingId;
      }

      // Only reached with all seven references non-null, which keeps the @NonNull promise on the
      // public fields.
      return new DateSelectorBinding((View) rootView, calendarDate, dayName, label, next,
          nextDayBtn, prevDayBtn, reminderTime);
    }
    // Builds the exception text from the id left by the break, such as the full resource name of
    // nextDayBtn when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
