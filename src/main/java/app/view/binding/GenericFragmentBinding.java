/*
 * Wraps the fragment_generic layout, whose CoordinatorLayout root holds a list view and a floating
 * action button. inflate builds the root, adds it to parent only when asked, and binds it. bind
 * finds both children or throws, naming the first one missing; getRoot returns the root.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.talvito.alarm.pillreminder.R;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class GenericFragmentBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ListView alarmListView;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  private GenericFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ListView alarmListView, @NonNull FloatingActionButton floatingActionButton) {
    this.rootView = rootView;
    this.alarmListView = alarmListView;
    this.floatingActionButton = floatingActionButton;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here; it is used only for the root's layout parameters, since attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.fragment_generic, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericFragmentBinding bind(@NonNull View rootView) {
    // Example: if alarmListView is found but floatingActionButton is not, id stays
    // R.id.floatingActionButton and the message names it.
    int id;
    missingId: {
      id = R.id.alarmListView;
      ListView alarmListView = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (alarmListView == null) {
        break missingId;
      }

      id = R.id.floatingActionButton;
      FloatingActionButton floatingActionButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButton == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a CoordinatorLayout fails with
      // ClassCastException only after both children were found.
      return new GenericFragmentBinding((CoordinatorLayout) rootView, alarmListView,
          floatingActionButton);
    }
    // Turns the remaining id into its resource name so the failure points at the exact view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
