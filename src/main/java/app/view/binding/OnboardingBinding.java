/*
 * Binds the onboarding screen: a ViewPager of pages, three dot indicators, and skip, next and
 * ready buttons inside a navigation bar, all under a ConstraintLayout root. inflate creates the
 * tree and passes its root to bind, which casts the root first and then resolves eight children by
 * id, stopping at the first one absent. The public root field and getRoot return the same view, so
 * code may use either.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import app.talvito.alarm.pillreminder.R;

import androidx.viewbinding.ViewBindings;

public final class OnboardingBinding {
    /**
     * Backs getRoot; it holds the same ConstraintLayout as the public root field, because bind
     * passes one variable to both slots.
     */
    private final ConstraintLayout rootLayout;

    public final ConstraintLayout root;

    public final ConstraintLayout onboardingNavigation;

    public final Button onboardingNextButton;

    public final ViewPager onboardingPager;

    public final Button onboardingReadyButton;

    public final Button onboardingSkipButton;

    /**
     * page1Dot through page3Dot are three fixed fields; adding a dot means a new id in the layout
     * plus a field, a lookup in bind and a constructor argument here.
     */
    public final ImageView page1Dot;

    public final ImageView page2Dot;

    public final ImageView page3Dot;

    private OnboardingBinding(ConstraintLayout rootLayout, ConstraintLayout root,
                              ConstraintLayout onboardingNavigation, Button onboardingNextButton,
                              ViewPager onboardingPager, Button onboardingReadyButton,
                              Button onboardingSkipButton, ImageView page1Dot,
                              ImageView page2Dot, ImageView page3Dot) {
        this.rootLayout = rootLayout;
        this.root = root;
        this.onboardingNavigation = onboardingNavigation;
        this.onboardingNextButton = onboardingNextButton;
        this.onboardingPager = onboardingPager;
        this.onboardingReadyButton = onboardingReadyButton;
        this.onboardingSkipButton = onboardingSkipButton;
        this.page1Dot = page1Dot;
        this.page2Dot = page2Dot;
        this.page3Dot = page3Dot;
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static OnboardingBinding inflate(LayoutInflater inflater) {
        // Without a parent, the layout params declared on the root have no parent to be built
        // from, so they are not applied until the view is added to a container.
        return inflate(inflater, null, false);
    }

    public static OnboardingBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OnboardingBinding bind(View rootView) {
        int id;
        missingId: {
            // The root is taken before any lookup and needs no null check; id is still unassigned
            // here, which compiles because no break can happen before the first id is set.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.onboardingNavigation;
            ConstraintLayout onboardingNavigation = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (onboardingNavigation == null) {
                break missingId;
            }

            id = R.id.onboardingNextButton;
            Button onboardingNextButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (onboardingNextButton == null) {
                break missingId;
            }

            id = R.id.onboardingPager;
            // This is the androidx.viewpager ViewPager; a layout declaring any other pager class
            // fails this cast.
            ViewPager onboardingPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (onboardingPager == null) {
                break missingId;
            }

            id = R.id.onboardingReadyButton;
            Button onboardingReadyButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (onboardingReadyButton == null) {
                break missingId;
            }

            id = R.id.onboardingSkipButton;
            Button onboardingSkipButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (onboardingSkipButton == null) {
                break missingId;
            }

            id = R.id.page1Dot;
            ImageView page1Dot = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (page1Dot == null) {
                break missingId;
            }

            id = R.id.page2Dot;
            ImageView page2Dot = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (page2Dot == null) {
                break missingId;
            }

            id = R.id.page3Dot;
            ImageView page3Dot = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (page3Dot == null) {
                break missingId;
            }

            // root is passed twice because both the private rootLayout and the public root field
            // refer to the top view.
            return new OnboardingBinding(root, root, onboardingNavigation, onboardingNextButton,
                    onboardingPager, onboardingReadyButton, onboardingSkipButton, page1Dot, page2Dot,
                    page3Dot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
