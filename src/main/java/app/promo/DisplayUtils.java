/*
 * Fills the given Point with the Display's size through Display.getSize.
 */
package app.promo;

import android.graphics.Point;
import android.view.Display;

public abstract class DisplayUtils {
    public static void getDisplaySize(Display display, Point out) {
        display.getSize(out);
    }
}
