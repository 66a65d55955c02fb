/*
 * Binds the two progress bars and three text views of the dashboard_main_display layout into one
 * holder. inflate attaches the layout's views to a required parent and binds that parent, so the
 * holder's root is the caller's view rather than a new one. bind checks allDayProgressBar,
 * centralText, subtitle, timerProgressBar and title in that order and throws with the resource
 * name of the first one missing.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.talvito.alarm.pillreminder.R;
import androidx.viewbinding.ViewBindings;

public final class DashboardMainDisplayBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar allDayProgressBar;

  @NonNull
  public final TextView centralText;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ProgressBar timerProgressBar;

  @NonNull
  public final TextView title;

  private DashboardMainDisplayBinding(@NonNull View rootView, @NonNull ProgressBar allDayProgressBar,
      @NonNull TextView centralText, @NonNull TextView subtitle,
      @NonNull ProgressBar timerProgressBar, @NonNull TextView title) {
    this.rootView = rootView;
    this.allDayProgressBar = allDayProgressBar;
    this.centralText = centralText;
    this.subtitle = subtitle;
    this.timerProgressBar = timerProgressBar;
    this.title = title;
  }

  @NonNull
  public static DashboardMainDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the views are inflated into it and it is the only view bind
    // searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent; the returned view is not kept because parent itself
    // gets bound.
    inflater.inflate(R.layout.dashboard_main_display, parent);
    return bind(parent);
  }

  @NonNull
  public static DashboardMainDisplayBinding bind(@NonNull View rootView) {
    // Example: if only title is absent, the first four lookups succeed, id ends at R.id.title, and
    // the exception message names that entry.
    int id;
    missingId: {
      id = R.id.allDayProgressBar;
      ProgressBar allDayProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (allDayProgressBar == null) {
        break missingId;
      }

      id = R.id.centralText;
      TextView centralText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (centralText == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.timerProgressBar;
      ProgressBar timerProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (timerProgressBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to View changes nothing; every child reference is non-null at this point.
      return new DashboardMainDisplayBinding((View) rootView, allDayProgressBar, centralText,
          subtitle, timerProgressBar, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
