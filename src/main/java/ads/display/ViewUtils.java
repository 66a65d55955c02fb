/*
 * Static helpers for searching and measuring Android view trees: a depth-first lookup of the first
 * view of a given class, window-based bounds arrays, and a view's index among its siblings. Both
 * bounds methods return int[4] laid out as {x, y, width, height}, with x and y taken from
 * getLocationInWindow.
 */
package ads.display;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import kotlin.jvm.internal.Intrinsics;

public final class ViewUtils {

    public static final ViewUtils INSTANCE = new ViewUtils();

    /**
     * Depth-first pre-order search that checks the view itself before its children, in child index
     * order, so the shallowest-first match on that path wins; returns null when nothing in the
     * subtree matches.
     */
    public static final View findViewOfType(View view, Class clazz) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(clazz, "ofClass");

        // isAssignableFrom also accepts subclasses, so asking for View.class returns the starting
        // view itself.
        if (clazz.isAssignableFrom(view.getClass())) {
            return (View) clazz.cast(view);
        }

        if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            int count = parent.getChildCount();
            for (int i=0; i<count; i++) {
                View childView = parent.getChildAt(i);
                Intrinsics.checkNotNullExpressionValue(childView, "view.getChildAt(i)");

                View foundView = findViewOfType(childView, clazz);
                if (foundView != null) {
                    return foundView;
                }
            }
        }
        return null;
    }

    /**
     * x and y are offsets from otherView's window position: a view at (50, 300) against otherView
     * at (0, 100) gives {50, 200, width, height}.
     */
    public static final int[] getRelativeBounds(View view, View otherView) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(otherView, "otherView");

        int[] rect = new int[4];

        int[] locationInWindow = new int[2];
        view.getLocationInWindow(locationInWindow);

        int[] otherLocationInWindow = new int[2];
        otherView.getLocationInWindow(otherLocationInWindow);

        rect[0] = locationInWindow[0] - otherLocationInWindow[0];
        rect[1] = locationInWindow[1] - otherLocationInWindow[1];

        rect[2] = view.getWidth();
        rect[3] = view.getHeight();
        return rect;
    }

    /**
     * Only y is shifted by offset; x, width and height are left unchanged.
     */
    public static final int[] getBoundsWithOffset(View view, int offset) {
        Intrinsics.checkNotNullParameter(view, "view");
        int[] rect = new int[4];
        int[] locationInWindow = new int[2];
        view.getLocationInWindow(locationInWindow);
        rect[0] = locationInWindow[0];
        rect[1] = locationInWindow[1] - offset;
        rect[2] = view.getWidth();
        rect[3] = view.getHeight();

        return rect;
    }

    /**
     * Returns -1 when the view has no parent or the parent is not a ViewGroup.
     */
    public static final int indexInParent(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        ViewParent parent = view.getParent();
        if (parent != null && parent instanceof ViewGroup) {
            return ((ViewGroup) parent).indexOfChild(view);
        }
        return -1;
    }

    private ViewUtils() {}
}
