/*
 * Binds the remove-ads screen layout, a LinearLayout root with one text view and one button.
 * inflate builds the tree and calls bind. bind looks up both children by id and either returns the
 * binding or throws an exception naming the first missing id.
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

public final class FragmentRemoveAdsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rewardedAdBonusEndTime;

  @NonNull
  public final Button showVideoButton;

  private FragmentRemoveAdsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView rewardedAdBonusEndTime, @NonNull Button showVideoButton) {
    this.rootView = rootView;
    this.rewardedAdBonusEndTime = rewardedAdBonusEndTime;
    this.showVideoButton = showVideoButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemoveAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_remove_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemoveAdsBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.rewardedAdBonusEndTime;
      // Looked up first, so if both views are missing the error names this id.
      TextView rewardedAdBonusEndTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rewardedAdBonusEndTime == null) {
        break missingId;
      }

      id = R.id.showVideoButton;
      Button showVideoButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (showVideoButton == null) {
        break missingId;
      }

      // The root is cast only after both lookups pass, so a root that is not a LinearLayout still
      // fails here, with ClassCastException.
      return new FragmentRemoveAdsBinding((LinearLayout) rootView, rewardedAdBonusEndTime,
          showVideoButton);
    }
    // getResourceName turns the numeric id into its full package:type/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
