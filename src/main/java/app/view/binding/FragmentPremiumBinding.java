/*
 * Binds the premium screen layout, a LinearLayout root holding three text views and two buttons,
 * to typed fields. inflate creates the tree and delegates to bind. bind resolves the five children
 * in a fixed order and throws on the first one it cannot find, so a caller never receives a
 * binding with a null field.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.talvito.alarm.pillreminder.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentPremiumBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ctaDone;

  @NonNull
  public final Button notifyMeButton;

  @NonNull
  public final Button removeAdsButton;

  @NonNull
  public final TextView removeAdsText;

  @NonNull
  public final TextView tapButtonText;

  private FragmentPremiumBinding(@NonNull LinearLayout rootView, @NonNull TextView ctaDone,
      @NonNull Button notifyMeButton, @NonNull Button removeAdsButton,
      @NonNull TextView removeAdsText, @NonNull TextView tapButtonText) {
    this.rootView = rootView;
    this.ctaDone = ctaDone;
    this.notifyMeButton = notifyMeButton;
    this.removeAdsButton = removeAdsButton;
    this.removeAdsText = removeAdsText;
    this.tapButtonText = tapButtonText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with attachToRoot false returns the layout's own root, which is what bind needs.
    // When attachToParent is true the root is added afterwards, and that requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPremiumBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error can name the missing one.
    int id;
    // Labelled block: every failed lookup breaks out to the shared error path below, while full
    // success returns from inside the block. The code after the block therefore runs only on
    // failure.
    missingId: {
      id = R.id.ctaDone;
      TextView ctaDone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ctaDone == null) {
        break missingId;
      }

      id = R.id.notifyMeButton;
      Button notifyMeButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (notifyMeButton == null) {
        break missingId;
      }

      id = R.id.removeAdsButton;
      Button removeAdsButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (removeAdsButton == null) {
        break missingId;
      }

      id = R.id.removeAdsText;
      TextView removeAdsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (removeAdsText == null) {
        break missingId;
      }

      id = R.id.tapButtonText;
      TextView tapButtonText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tapButtonText == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout. If bind is given any other root
      // type, it throws ClassCastException here even after all five lookups have succeeded.
      return new FragmentPremiumBinding((LinearLayout) rootView, ctaDone, notifyMeButton,
          removeAdsButton, removeAdsText, tapButtonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
