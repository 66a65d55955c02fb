/*
 * Wraps the medications screen layout, whose root is a CoordinatorLayout, and gives callers typed
 * references to its floating button, empty-state container and list. inflate builds the view tree
 * and passes it to bind, which looks up each child by id in a fixed order. bind either builds the
 * binding or throws an exception naming the first id it could not find. An instance only holds
 * these references and keeps no other state.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.talvito.alarm.pillreminder.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBindings;

public final class FragmentMedicationsBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout medicationsEmptyState;

  @NonNull
  public final RecyclerView medicationsRecyclerView;

  private FragmentMedicationsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton floatingActionButton,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull LinearLayout medicationsEmptyState,
      @NonNull RecyclerView medicationsRecyclerView) {
    this.rootView = rootView;
    this.floatingActionButton = floatingActionButton;
    this.coordinatorLayout = coordinatorLayout;
    this.medicationsEmptyState = medicationsEmptyState;
    this.medicationsRecyclerView = medicationsRecyclerView;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMedicationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it. Attaching is left
    // false here and done explicitly below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_medications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMedicationsBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.floatingActionButton;
      FloatingActionButton floatingActionButton =
          (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButton == null) {
        break missingId;
      }

      // Casts the root. A layout whose root is not a CoordinatorLayout fails here with
      // ClassCastException rather than with the missing-view error.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.medicationsEmptyState;
      LinearLayout medicationsEmptyState =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (medicationsEmptyState == null) {
        break missingId;
      }

      id = R.id.medicationsRecyclerView;
      RecyclerView medicationsRecyclerView =
          (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (medicationsRecyclerView == null) {
        break missingId;
      }

      return new FragmentMedicationsBinding((CoordinatorLayout) rootView, floatingActionButton,
          coordinatorLayout, medicationsEmptyState, medicationsRecyclerView);
    }
    // Reached only through a break, and id still holds the lookup that returned null. For example,
    // if medicationsEmptyState is absent, the message names that id and not the button found
    // before it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
