/*
 * Binds the reminder list section: an add button, a type spinner, a row of labels and a container
 * of selector rows. The layout is inflated into the parent passed to inflate, and bind then
 * searches that parent. The binding's stored root is therefore the parent rather than a view
 * created here. Each of the four lookups must succeed; the first that fails stops bind, which
 * throws an exception naming its id.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;

import androidx.annotation.NonNull;

import app.talvito.alarm.pillreminder.R;

import androidx.viewbinding.ViewBindings;

public final class ReminderSelectorsListBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button addReminderButton;

  @NonNull
  public final Spinner reminderTypeSpinner;

  @NonNull
  public final TableRow remindersLabels;

  /**
   * Typed as LinearLayout. The cast in bind throws ClassCastException if the view with this id is
   * of another type.
   */
  @NonNull
  public final LinearLayout remindersSelectors;

  private ReminderSelectorsListBinding(@NonNull View rootView, @NonNull Button addReminderButton,
      @NonNull Spinner reminderTypeSpinner, @NonNull TableRow remindersLabels,
      @NonNull LinearLayout remindersSelectors) {
    this.rootView = rootView;
    this.addReminderButton = addReminderButton;
    this.reminderTypeSpinner = reminderTypeSpinner;
    this.remindersLabels = remindersLabels;
    this.remindersSelectors = remindersSelectors;
  }

  @NonNull
  public static ReminderSelectorsListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards the later inflate and bind calls, both of which need a real parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.reminder_selectors_list, parent);
    return bind(parent);
  }

  @NonNull
  public static ReminderSelectorsListBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.addReminderButton;
      Button addReminderButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (addReminderButton == null) {
        break missingId;
      }

      id = R.id.reminderTypeSpinner;
      Spinner reminderTypeSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (reminderTypeSpinner == null) {
        break missingId;
      }

      id = R.id.remindersLabels;
      TableRow remindersLabels = (TableRow) ViewBindings.findChildViewById(rootView, id);
      if (remindersLabels == null) {
        break missingId;
      }

      id = R.id.remindersSelectors;
      LinearLayout remindersSelectors = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (remindersSelectors == null) {
        break missingId;
      }

      // All four references are set only after every lookup has passed, so none of the public
      // fields is ever null.
      return new ReminderSelectorsListBinding(rootView, addReminderButton, reminderTypeSpinner,
          remindersLabels, remindersSelectors);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
