/*
 * Hides a floating action button while content scrolls toward its end and brings it back when
 * content scrolls the other way, for a button laid out in a CoordinatorLayout. onStartNestedScroll
 * accepts vertical nested scrolls so the layout forwards them to onNestedScroll, which reads the
 * consumed distance and the button's visibility to pick hide or show. Hiding goes through
 * HideCallback, which leaves the button invisible rather than gone.
 */
package app.talvito.alarm.pillreminder.view.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ScrollAwareFABBehavior extends FloatingActionButton.Behavior {

    public ScrollAwareFABBehavior(Context context, AttributeSet attrs) {
        // Mask 4 keeps the attribute set and replaces the style attribute with 0 in the bridge
        // constructor.
        this(context, attrs, 0, 4, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
        Intrinsics.checkNotNullParameter(coordinatorLayout, "coordinatorLayout");
        Intrinsics.checkNotNullParameter(child, "child");
        Intrinsics.checkNotNullParameter(target, "target");
        Intrinsics.checkNotNullParameter(consumed, "consumed");
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
        // The visibility checks keep hide and show from firing again on every scroll event, and
        // the show branch matches the INVISIBLE state that HideCallback leaves.
        if (dyConsumed > 0 && child.getVisibility() == View.VISIBLE) {
            child.hide(new HideCallback());
        } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
            child.show();
        }
    }

    // Always accepts vertical nested scrolls so the button can react to them.
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int axes, int type) {
        Intrinsics.checkNotNullParameter(coordinatorLayout, "coordinatorLayout");
        Intrinsics.checkNotNullParameter(child, "child");
        Intrinsics.checkNotNullParameter(directTargetChild, "directTargetChild");
        Intrinsics.checkNotNullParameter(target, "target");
        // axes is a bit mask, so the equality holds only when the vertical flag is the only one
        // set; other combinations fall through to the base behavior.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
    }

    // Default-arguments bridge: bit 2 drops the attribute set, bit 4 the style attribute.
    public ScrollAwareFABBehavior(Context context, AttributeSet attrs, int defStyleAttribute, int defStyleAttr2, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (defStyleAttr2 & 2) != 0 ? null : attrs, (defStyleAttr2 & 4) != 0 ? 0 : defStyleAttribute);
    }

    public ScrollAwareFABBehavior(Context context, AttributeSet attrs, int defStyleAttribute) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
