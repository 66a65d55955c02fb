/*
 * Binds the alarm details bottom sheet layout, a LinearLayout root with a list and a title, into
 * typed fields; inflate builds the view tree and hands its root to bind, which looks up both
 * children and throws if either is absent.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.talvito.alarm.pillreminder.R;

import androidx.viewbinding.ViewBindings;

public final class AlarmDetailsBottomSheetBinding {
    private final LinearLayout root;

    public final ListView listView;

    public final TextView title;

    private AlarmDetailsBottomSheetBinding(LinearLayout rootView, ListView listView,
                                           TextView title) {
        this.root = rootView;
        this.listView = listView;
        this.title = title;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static AlarmDetailsBottomSheetBinding inflate(LayoutInflater inflater,
                                                         ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, since addView is then called on
        // it.
        View root = inflater.inflate(R.layout.alarm_details_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AlarmDetailsBottomSheetBinding bind(View rootView) {
        int id;
        missingId: {
            // The list is checked first, so if both views are absent the exception names
            // alarmDetailsListView.
            id = R.id.alarmDetailsListView;
            ListView listView = (ListView) ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.alarmDetailsTitle;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root cast throws ClassCastException unless the layout's top view is a
            // LinearLayout.
            return new AlarmDetailsBottomSheetBinding((LinearLayout) rootView, listView, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
