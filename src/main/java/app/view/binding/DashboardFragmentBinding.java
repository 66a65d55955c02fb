/*
 * Gives typed access to the pager, date selector, rater panel, bottom container, ad container,
 * refresh control and floating button of the fragment_dashboard layout. inflate creates that
 * hierarchy with its own root, optionally adds it to a parent, and passes the root to bind. bind
 * looks up the seven children in a fixed order and either builds the holder or throws, naming the
 * first id it could not find. getRoot then returns the root for callers to place on screen.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import app.talvito.alarm.pillreminder.R;
import app.talvito.alarm.pillreminder.view.component.AppRater;
import app.talvito.alarm.pillreminder.view.component.DateSelector;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class DashboardFragmentBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final AppRater appRater;

  @NonNull
  public final RelativeLayout bottomContainer;

  @NonNull
  public final ViewPager dashboardPager;

  @NonNull
  public final LinearLayout dashboardRefreshButton;

  @NonNull
  public final DateSelector dateSelector;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  private DashboardFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull AppRater appRater,
      @NonNull RelativeLayout bottomContainer, @NonNull ViewPager dashboardPager,
      @NonNull LinearLayout dashboardRefreshButton, @NonNull DateSelector dateSelector,
      @NonNull FloatingActionButton floatingActionButton) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.appRater = appRater;
    this.bottomContainer = bottomContainer;
    this.dashboardPager = dashboardPager;
    this.dashboardRefreshButton = dashboardRefreshButton;
    this.dateSelector = dateSelector;
    this.floatingActionButton = floatingActionButton;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false but a non-null parent lets parent supply layout parameters
    // for the root without adding it yet; with a null parent the root gets no parent-derived
    // parameters.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    // Attaching here keeps a single path in which the new root is returned for bind. parent must
    // be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardFragmentBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so a break reports exactly that one. Example: with
    // adViewContainer and appRater present but bottomContainer absent, the exception names
    // bottomContainer and the four later lookups never run.
    int id;
    missingId: {
      id = R.id.adViewContainer;
      FrameLayout adViewContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.appRater;
      // AppRater and DateSelector are this app's own view classes; the layout must declare these
      // ids with those classes or the cast throws ClassCastException.
      AppRater appRater = (AppRater) ViewBindings.findChildViewById(rootView, id);
      if (appRater == null) {
        break missingId;
      }

      id = R.id.bottomContainer;
      RelativeLayout bottomContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.dashboardPager;
      ViewPager dashboardPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (dashboardPager == null) {
        break missingId;
      }

      id = R.id.dashboardRefreshButton;
      LinearLayout dashboardRefreshButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dashboardRefreshButton == null) {
        break missingId;
      }

      id = R.id.dateSelector;
      DateSelector dateSelector = (DateSelector) ViewBindings.findChildViewById(rootView, id);
      if (dateSelector == null) {
        break missingId;
      }

      id = R.id.floatingActionButton;
      FloatingActionButton floatingActionButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButton == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root of the wrong class surfaces
      // here as ClassCastException rather than as a missing id.
      return new DashboardFragmentBinding((RelativeLayout) rootView, adViewContainer, appRater,
          bottomContainer, dashboardPager, dashboardRefreshButton, dateSelector,
          floatingActionButton);
    }
    // Converts the failing int id into its full resource name so the message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
