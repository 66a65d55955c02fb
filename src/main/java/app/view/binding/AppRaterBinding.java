/*
 * Holds typed references to the nine buttons and sections of the app_rater layout, so callers
 * reach them as fields instead of repeated id lookups. inflate adds the layout's views straight
 * into an existing parent and then hands that same parent to bind. bind finds each child by id in
 * a fixed order and builds the holder only when all nine are present. Otherwise the first id not
 * found is turned into its resource name and thrown as a NullPointerException, so a partly filled
 * holder is never returned.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import app.talvito.alarm.pillreminder.R;
import androidx.viewbinding.ViewBindings;

public final class AppRaterBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button criticalFeedbackButton;

  @NonNull
  public final Button criticalNoButton;

  @NonNull
  public final RelativeLayout criticalSection;

  @NonNull
  public final Button criticalYesButton;

  @NonNull
  public final Button positiveFeedbackButton;

  @NonNull
  public final Button positiveNoButton;

  @NonNull
  public final RelativeLayout positiveSection;

  @NonNull
  public final Button positiveYesButton;

  @NonNull
  public final RelativeLayout welcomeSection;

  /**
   * Private, so instances come only from bind, after every reference has been checked to be
   * non-null.
   */
  private AppRaterBinding(@NonNull View rootView, @NonNull Button criticalFeedbackButton,
      @NonNull Button criticalNoButton, @NonNull RelativeLayout criticalSection,
      @NonNull Button criticalYesButton, @NonNull Button positiveFeedbackButton,
      @NonNull Button positiveNoButton, @NonNull RelativeLayout positiveSection,
      @NonNull Button positiveYesButton, @NonNull RelativeLayout welcomeSection) {
    this.rootView = rootView;
    this.criticalFeedbackButton = criticalFeedbackButton;
    this.criticalNoButton = criticalNoButton;
    this.criticalSection = criticalSection;
    this.criticalYesButton = criticalYesButton;
    this.positiveFeedbackButton = positiveFeedbackButton;
    this.positiveNoButton = positiveNoButton;
    this.positiveSection = positiveSection;
    this.positiveYesButton = positiveYesButton;
    this.welcomeSection = welcomeSection;
  }

  @NonNull
  public static AppRaterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating because the children are added straight into parent, and parent is
    // then the view that bind searches; with null there would be nothing to attach to or search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so its return value is not needed
    // and bind works on parent itself.
    inflater.inflate(R.layout.app_rater, parent);
    return bind(parent);
  }

  @NonNull
  public static AppRaterBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it still holds the id that
    // was not found. Example: if criticalSection is absent, the two buttons before it are found,
    // id stays R.id.criticalSection, and that name is the one reported.
    int id;
    missingId: {
      id = R.id.criticalFeedbackButton;
      // A view with this id but of another class fails the cast with ClassCastException instead of
      // reaching the missing-id report.
      Button criticalFeedbackButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (criticalFeedbackButton == null) {
        break missingId;
      }

      id = R.id.criticalNoButton;
      Button criticalNoButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (criticalNoButton == null) {
        break missingId;
      }

      id = R.id.criticalSection;
      RelativeLayout criticalSection = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (criticalSection == null) {
        break missingId;
      }

      id = R.id.criticalYesButton;
      Button criticalYesButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (criticalYesButton == null) {
        break missingId;
      }

      id = R.id.positiveFeedbackButton;
      Button positiveFeedbackButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (positiveFeedbackButton == null) {
        break missingId;
      }

      id = R.id.positiveNoButton;
      Button positiveNoButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (positiveNoButton == null) {
        break missingId;
      }

      id = R.id.positiveSection;
      RelativeLayout positiveSection = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (positiveSection == null) {
        break missingId;
      }

      id = R.id.positiveYesButton;
      Button positiveYesButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (positiveYesButton == null) {
        break missingId;
      }

      id = R.id.welcomeSection;
      RelativeLayout welcomeSection = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (welcomeSection == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view; the cast to View changes nothing because
      // rootView already is one.
      return new AppRaterBinding((View) rootView, criticalFeedbackButton, criticalNoButton,
          criticalSection, criticalYesButton, positiveFeedbackButton, positiveNoButton,
          positiveSection, positiveYesButton, welcomeSection);
    }
    // getResourceName turns the int id into its package:type/entry name for the message; the local
    // String may share the label's name because labels live in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
