/*
 * Moves a view between its original parent and the activity's content frame. Entering fullscreen
 * records the view's index and layout params. It then puts a placeholder of the same size in that
 * slot and re-adds the view to the content frame, filling it except for a bottom margin. Leaving
 * reverses this: the view goes back into the placeholder's parent at the stored index with the
 * stored params, and the placeholder is removed. toggle picks the direction from the expanded
 * flag.
 */
package ad.banner.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class FullscreenViewSwitcher {
  private transient ViewSource viewSource;
  private boolean expanded = false;
  /**
   * -1 whenever the view is not in fullscreen.
   */
  private int originalIndex = -1;
  private ViewGroup.LayoutParams originalParams;
  private transient RelativeLayout placeholder;
  private transient FrameLayout fullscreenRoot;
  /**
   * In pixels; the int cast truncates, e.g. 48.7 becomes 48.
   */
  float bottomMargin = 0;

  public FullscreenViewSwitcher(Context context, ViewSource viewSource, float bottomMargin) {
    this.placeholder = new RelativeLayout(context);
    this.viewSource = viewSource;
    this.bottomMargin = bottomMargin;
  }

  /**
   * Returns false when the view was never moved to fullscreen. The placeholder must still be
   * attached, because its parent receives the view.
   */
  private boolean restoreOriginalView() {
    if (fullscreenRoot == null) return false;

    fullscreenRoot.removeView(viewSource.getView());
    viewSource.getView().requestLayout();

    ViewGroup myParent = (ViewGroup) placeholder.getParent();
    // The view is inserted before the placeholder is removed. Example: view at index 2 →
    // placeholder at 2 → view re-added at 2 pushes the placeholder to 3 → removing the placeholder
    // leaves the view at 2 again.
    myParent.addView(viewSource.getView(), originalIndex, originalParams);
    myParent.removeView(placeholder);
    myParent.invalidate();

    originalIndex = -1;
    return true;
  }

  private boolean moveToFullscreen() {
    // The content frame is found from the view's own root view and cast to FrameLayout.
    fullscreenRoot = (FrameLayout) viewSource.getView().getRootView().findViewById(android.R.id.content);
    if (fullscreenRoot == null) return false;

    ViewGroup myParent;
    myParent = (ViewGroup) viewSource.getView().getParent();
    if (myParent == null) return false;

    int x = 0;
    // Finds the view's index among its siblings. It is a child of myParent, so the loop stops on
    // it.
    for (; x < myParent.getChildCount(); ++x) {
      if (myParent.getChildAt(x) == viewSource.getView()) {
        break;
      }
    }

    expanded = true;
    originalIndex = x;
    originalParams = viewSource.getView().getLayoutParams();
    // The placeholder is needed to return the ad view to it's original position when the ad view returns from the fullscreen layer
    // It takes the ad view's place and size in the original parent
    if (myParent instanceof RelativeLayout) {
      // The placeholder's params match the parent type and the view's current pixel size, e.g.
      // 320x50, so the surrounding layout stays the same.
      myParent.addView(placeholder, x, new RelativeLayout.LayoutParams(viewSource.getView().getWidth(), viewSource.getView().getHeight()));
    } else {
      myParent.addView(placeholder, x, new FrameLayout.LayoutParams(viewSource.getView().getWidth(), viewSource.getView().getHeight()));
    }
    myParent.removeView(viewSource.getView());

    ViewGroup.MarginLayoutParams fillScreen = new FrameLayout.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.MATCH_PARENT
    );
    // Leaves a strip of bottomMargin pixels uncovered at the bottom of the content frame.
    fillScreen.setMargins(0, 0, 0, (int) bottomMargin);
    View v = viewSource.getView();
    v.setLayoutParams(fillScreen);
    fullscreenRoot.addView(v);

    return true;
  }


  public boolean isExpanded() {
    return expanded;
  }

  public void toggle() {
    if (viewSource == null) return;
    if (!expanded) {
      // expanded follows the result, so a failed move leaves the view inline.
      expanded = moveToFullscreen();
    } else if (restoreOriginalView()) {
      expanded = false;
    }
  }


  public interface ViewSource {
    View getView();
  }
}
