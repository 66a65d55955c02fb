/*
 * Holds typed references to every view of the medication alarm screen: a RelativeLayout root with
 * a toolbar area showing a title and an alarm time, a RecyclerView of alarms, accept-all and
 * skip-all controls in a bulk action bar, and a save button. inflate builds the tree from the
 * layout and delegates to bind, which looks up eleven children by id in a fixed order and builds
 * the object only when all are found. The fields are final, so a binding stays tied to the one
 * view tree it was built from; inflating again yields a new binding.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.talvito.alarm.pillreminder.R;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;

public final class MedicationAlarmBinding {
    private final RelativeLayout root;

    public final LinearLayout acceptAllButton;

    public final TextView acceptAllLabel;

    public final ConstraintLayout bulkActions;

    public final RecyclerView medicationAlarmsRecyclerView;

    public final Button saveButton;

    public final LinearLayout skipAllButton;

    public final TextView skipAllLabel;

    public final Toolbar toolbar;

    public final TextView toolbarAlarmTime;

    /**
     * Filled from the view with id toolbarLayout; the constructor receives it under the parameter
     * name appBarLayout.
     */
    public final AppBarLayout toolbarLayout;

    public final TextView toolbarTitle;

    private MedicationAlarmBinding(RelativeLayout rootView, LinearLayout acceptAllButton,
                                   TextView acceptAllLabel, ConstraintLayout bulkActions,
                                   RecyclerView medicationAlarmsRecyclerView, Button saveButton,
                                   LinearLayout skipAllButton, TextView skipAllLabel,
                                   Toolbar toolbar, TextView toolbarAlarmTime,
                                   AppBarLayout appBarLayout, TextView toolbarTitle) {
        this.root = rootView;
        this.acceptAllButton = acceptAllButton;
        this.acceptAllLabel = acceptAllLabel;
        this.bulkActions = bulkActions;
        this.medicationAlarmsRecyclerView = medicationAlarmsRecyclerView;
        this.saveButton = saveButton;
        this.skipAllButton = skipAllButton;
        this.skipAllLabel = skipAllLabel;
        this.toolbar = toolbar;
        this.toolbarAlarmTime = toolbarAlarmTime;
        this.toolbarLayout = appBarLayout;
        this.toolbarTitle = toolbarTitle;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    public static MedicationAlarmBinding inflate(LayoutInflater inflater) {
        // The one-argument form inflates without a parent, so the root gets no parent-derived
        // layout params and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    public static MedicationAlarmBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                 boolean attachToParent) {
        // The layout used is activity_medication_alarm; renaming that layout means changing this
        // reference.
        View root = inflater.inflate(R.layout.activity_medication_alarm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MedicationAlarmBinding bind(View rootView) {
        int id;
        // Each lookup stores its id in id before searching, so on a null result the break leaves
        // id pointing at the absent view; for example, if toolbarAlarmTime is absent but the eight
        // views checked before it exist, the exception names toolbarAlarmTime and the last two
        // views are never searched.
        missingId: {
            id = R.id.acceptAllButton;
            LinearLayout acceptAllButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (acceptAllButton == null) {
                break missingId;
            }

            id = R.id.acceptAllLabel;
            TextView acceptAllLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (acceptAllLabel == null) {
                break missingId;
            }

            id = R.id.bulkActions;
            // A view found under this id but of another type makes the cast throw
            // ClassCastException instead of reaching the missing-id path.
            ConstraintLayout bulkActions = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (bulkActions == null) {
                break missingId;
            }

            id = R.id.medicationAlarmsRecyclerView;
            RecyclerView medicationAlarmsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (medicationAlarmsRecyclerView == null) {
                break missingId;
            }

            id = R.id.saveButton;
            Button saveButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.skipAllButton;
            LinearLayout skipAllButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (skipAllButton == null) {
                break missingId;
            }

            id = R.id.skipAllLabel;
            TextView skipAllLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (skipAllLabel == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbarAlarmTime;
            TextView toolbarAlarmTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (toolbarAlarmTime == null) {
                break missingId;
            }

            id = R.id.toolbarLayout;
            AppBarLayout toolbarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }

            id = R.id.toolbarTitle;
            TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so the layout's top view must be a
            // RelativeLayout.
            return new MedicationAlarmBinding((RelativeLayout) rootView, acceptAllButton,
                    acceptAllLabel, bulkActions, medicationAlarmsRecyclerView, saveButton,
                    skipAllButton, skipAllLabel, toolbar, toolbarAlarmTime, toolbarLayout,
                    toolbarTitle);
        }
        // getResourceName returns the full package:type/entry form, so the message reads like
        // "Missing required view with ID: <package>:id/saveButton".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
