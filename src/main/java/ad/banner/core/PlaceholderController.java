/*
 * Adds a full-size ImageView at index 0 of the base container, so it is drawn behind the other
 * children. showContent either displays the bitmap that an h_2 container returns from n() and
 * raises the image to the front, or clears the image after 500 ms through a Handler. release
 * cancels a pending clear and empties the image.
 */
package ad.banner.core;

import android.os.Handler;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Adds an {@link ImageView} to the base container to show a placeholder image
 * and clears it after a short delay.
 */
public class PlaceholderController {
  private Handler handler;
  private ImageView placeholderImage;

  public PlaceholderController(ViewGroup baseContainer) {
    // Rejecting null here lets the other methods assume the image view exists.
    if (baseContainer == null) {
      throw new IllegalArgumentException("Base container must be provided when using a placeholder controller.");
    }

    // Handler() binds to the calling thread's Looper, so the constructor must run on a thread that
    // has one, such as the main thread.
    this.handler = new Handler();
    this.placeholderImage = new ImageView(baseContainer.getContext());

    ViewGroup.LayoutParams fillParent = new RelativeLayout.LayoutParams(
      RelativeLayout.LayoutParams.MATCH_PARENT,
      RelativeLayout.LayoutParams.MATCH_PARENT
    );
    baseContainer.addView(placeholderImage, 0, fillParent);
  }

  public void release() {
    if (handler != null) {
      handler.removeCallbacks(clearImageTask);
    }
    // Cleared so a late callback cannot be removed again; the image view itself stays attached.
    handler = null;
    if (placeholderImage != null) {
      placeholderImage.setImageBitmap(null);
    }
  }


  private Runnable clearImageTask = new Runnable() {
    @Override
    public void run() {
      if (placeholderImage != null) {
        placeholderImage.setImageBitmap(null);
      }
    }
  };


  /**
   * Shows the placeholder bitmap of containers that provide one;
   * for other containers the image is cleared after a delay.
   */
  public void showContent(com.ixridor.sdk.containers.d_2 container) {
    if (container == null) return;

    // Only h_2 containers supply a bitmap.
    if (container instanceof com.ixridor.sdk.containers.h_2) {
      placeholderImage.setImageBitmap(((com.ixridor.sdk.containers.h_2) container).n());
      placeholderImage.bringToFront();
    } else {
      // Each call queues one more clear. Repeats are harmless because clearing an already empty
      // image changes nothing.
      handler.postDelayed(clearImageTask, 500);
    }
  }
}
