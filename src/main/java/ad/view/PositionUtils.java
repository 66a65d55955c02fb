package ad.view;

import android.graphics.Rect;

import geometry.AdPosition;

public abstract class PositionUtils {

    /**
     * The ad is placed at the anchor's top-left plus the position offsets. It returns null only
     * when requireFit is set and the ad is wider or taller than the screen.
     */
    public static Rect positionRect(AdPosition position, Rect screenRect, Rect anchorRect, boolean requireFit) {
        final int left = anchorRect.left + position.getOffsetX();
        final int top = anchorRect.top + position.getOffsetY();
        final Rect adRect = new Rect(left,
                top,
                left + position.getWidth(),
                top + position.getHeight());

        if (!position.isAllowOffscreen()) {
            // can this rectangle be positioned without clipping?
            if (requireFit && (adRect.width() > screenRect.width() || adRect.height() > screenRect.height())) {
                return null;
            }
            // If the screen is 0..1080 wide and the ad is 300 wide at left 900, the ad moves to
            // left 780. An ad larger than the screen (requireFit false) gets min from constrain,
            // so it aligns to the screen's left and top and overflows right and bottom.
            adRect.offsetTo(
                    constrain(screenRect.left, adRect.left, screenRect.right - adRect.width()),
                    constrain(screenRect.top, adRect.top, screenRect.bottom - adRect.height()));
        }
        return adRect;
    }

    // Restrict a value to a range. If min > max, returns min.
    public static int constrain(int min, int n, int max) {
        return Math.max(min, Math.min(n, max));
    }

    // Shifts offsetFrame back inside ancestorFrame on every side where containerFrame extends past ancestorFrame.
    public static Rect alignRect(Rect offsetFrame, Rect containerFrame, Rect ancestorFrame) {
        int left   = offsetFrame.left;
        int top    = offsetFrame.top;

        if(containerFrame.right > ancestorFrame.right)
            left -= offsetFrame.right - ancestorFrame.right;  // Container passes the right side, shift the frame left by the frame's overlap

        if(containerFrame.bottom > ancestorFrame.bottom) {
            top -= offsetFrame.bottom - ancestorFrame.bottom;  // Container passes the bottom side, shift the frame up by the frame's overlap
        }

        // The left and top snaps run after the right and bottom shifts, so when the container
        // overflows both opposite sides, left and top win. Only the position changes, never the
        // size.
        if(containerFrame.left < ancestorFrame.left) {
            left = ancestorFrame.left;  // Container passes the left side, snap the left of the frame to that of the ancestor
        }

        if(containerFrame.top < ancestorFrame.top) {
            top = ancestorFrame.top;  // Container passes the top side, snap the top of the frame to that of the ancestor
        }

        offsetFrame.offsetTo(left, top);

        return offsetFrame;
    }
}
