/*
 * Binds the system settings warning screen, a ConstraintLayout root holding a content area and a
 * navigation bar with later and unlock buttons. inflate creates the tree and passes it to bind,
 * which looks up four children by id and casts the root, throwing for the first absent child.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.talvito.alarm.pillreminder.R;

import androidx.viewbinding.ViewBindings;

public final class SystemSettingsWarningBinding {
    /**
     * Backs getRoot; bind passes the cast root both here and to the public root field, so the two
     * always hold the same view.
     */
    private final ConstraintLayout rootView;

    public final LinearLayoutCompat content;

    public final Button laterButton;

    public final ConstraintLayout root;

    public final ConstraintLayout navigation;

    public final Button unlockButton;

    private SystemSettingsWarningBinding(ConstraintLayout rootView,
                                         LinearLayoutCompat content, Button laterButton,
                                         ConstraintLayout root, ConstraintLayout navigation,
                                         Button unlockButton) {
        this.rootView = rootView;
        this.content = content;
        this.laterButton = laterButton;
        this.root = root;
        this.navigation = navigation;
        this.unlockButton = unlockButton;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SystemSettingsWarningBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SystemSettingsWarningBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                       boolean attachToParent) {
        View root = inflater.inflate(app.talvito.alarm.pillreminder.R.layout.activity_system_settings_warning,
                parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SystemSettingsWarningBinding bind(View rootView) {
        int id;
        missingId: {
            // The short R.id form here and the fully qualified form below both read the same
            // imported R class, so the ids are equivalent.
            id = R.id.content;
            LinearLayoutCompat content = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = app.talvito.alarm.pillreminder.R.id.laterButton;
            Button laterButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (laterButton == null) {
                break missingId;
            }

            // Taken by cast between lookups, so a root that is not a ConstraintLayout throws here
            // only after content and laterButton were found.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = app.talvito.alarm.pillreminder.R.id.navigation;
            ConstraintLayout navigation = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (navigation == null) {
                break missingId;
            }

            id = app.talvito.alarm.pillreminder.R.id.unlockButton;
            Button unlockButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (unlockButton == null) {
                break missingId;
            }

            // The cast is repeated instead of reusing root, and it yields the same object.
            return new SystemSettingsWarningBinding((ConstraintLayout) rootView, content, laterButton,
                    root, navigation, unlockButton);
        }
        // The message names the first absent view of content, laterButton, navigation and
        // unlockButton, in that order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
