/*
 * Wraps the main screen's layout, a DrawerLayout root holding an app bar, a toolbar, a fragment
 * container and a navigation view, in one object of typed, final references. Callers either
 * inflate the layout through inflate, which then calls bind, or pass an existing root straight to
 * bind. bind resolves each child by id once, so later code reads fields instead of searching the
 * tree. If any required child is absent, bind throws rather than returning a partly filled object.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import app.talvito.alarm.pillreminder.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;

import androidx.viewbinding.ViewBindings;

public final class ActivityMainBinding {
    /**
     * Same object as drawerLayout, because bind passes the root cast to DrawerLayout into both
     * constructor slots.
     */
    private final DrawerLayout rootView;

    public final AppBarLayout appBarLayout;

    public final DrawerLayout drawerLayout;

    public final FrameLayout fragmentContainer;

    public final NavigationView navigationView;

    public final Toolbar toolbar;

    private ActivityMainBinding(DrawerLayout rootView,
                                AppBarLayout appBarLayout, DrawerLayout drawerLayout,
                                FrameLayout fragmentContainer, NavigationView navigationView,
                                Toolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.drawerLayout = drawerLayout;
        this.fragmentContainer = fragmentContainer;
        this.navigationView = navigationView;
        this.toolbar = toolbar;
    }

    public DrawerLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params from parent without
        // attaching the view; attaching happens below only when asked, and then parent must not be
        // null.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View rootView) {
        int id;
        // The labeled block lets each failed lookup jump to the throw below while id still holds
        // the id that failed, so the message names the first absent child in lookup order.
        missingId: {
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            // The drawer is the root itself, taken by cast rather than by lookup; a root of
            // another type throws ClassCastException here, after appBarLayout was already found.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;

            id = R.id.fragmentContainer;
            FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.navigationView;
            NavigationView navigationView = (NavigationView) ViewBindings.findChildViewById(rootView, id);
            if (navigationView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new ActivityMainBinding(drawerLayout, appBarLayout, drawerLayout, fragmentContainer,
                    navigationView, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
