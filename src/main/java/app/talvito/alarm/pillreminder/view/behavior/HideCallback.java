package app.talvito.alarm.pillreminder.view.behavior;

import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kotlin.jvm.internal.Intrinsics;

/**
 * Passed to hide() by ScrollAwareFABBehavior.
 */
public final class HideCallback extends FloatingActionButton.OnVisibilityChangedListener {
    HideCallback() {
    }

    // Keeps the hidden button invisible instead of gone so it still receives scroll callbacks.
    @Override
    public void onHidden(FloatingActionButton fab) {
        Intrinsics.checkNotNullParameter(fab, "fab");
        super.onHidden(fab);
        // GONE would stop nested-scroll callbacks from reaching the behavior, so the button could
        // never be shown again.
        fab.setVisibility(View.INVISIBLE);
    }
}
