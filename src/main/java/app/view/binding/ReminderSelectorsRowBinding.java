/*
 * Binds one reminder row, a TableRow holding a dose field, a time text and a remove icon. inflate
 * creates the row and calls bind, and since bind is public an existing row view can also be bound
 * directly. bind finds the three children in a fixed order and throws, naming the id, on the first
 * one missing.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.talvito.alarm.pillreminder.R;

import androidx.viewbinding.ViewBindings;

public final class ReminderSelectorsRowBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final EditText reminderDoseSelector;

  @NonNull
  public final ImageView reminderRemoveButton;

  @NonNull
  public final TextView reminderTimeSelector;

  private ReminderSelectorsRowBinding(@NonNull TableRow rootView,
      @NonNull EditText reminderDoseSelector, @NonNull ImageView reminderRemoveButton,
      @NonNull TextView reminderTimeSelector) {
    this.rootView = rootView;
    this.reminderDoseSelector = reminderDoseSelector;
    this.reminderRemoveButton = reminderRemoveButton;
    this.reminderTimeSelector = reminderTimeSelector;
  }

  @NonNull
  public static ReminderSelectorsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the row layout params from parent without
    // adding it. A caller that adds the row itself passes false; true adds it right away and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.reminder_selectors_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReminderSelectorsRowBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.reminderDoseSelector;
      EditText reminderDoseSelector = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (reminderDoseSelector == null) {
        break missingId;
      }

      id = R.id.reminderRemoveButton;
      ImageView reminderRemoveButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (reminderRemoveButton == null) {
        break missingId;
      }

      id = R.id.reminderTimeSelector;
      TextView reminderTimeSelector = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reminderTimeSelector == null) {
        break missingId;
      }

      // The cast to TableRow means bind accepts only a row-rooted view. A view that has all three
      // ids under another root type throws ClassCastException here.
      return new ReminderSelectorsRowBinding((TableRow) rootView, reminderDoseSelector,
          reminderRemoveButton, reminderTimeSelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
