/*
 * Binds the schedule section used on the medication form: start and end date selectors, a days
 * selector, a reminder selectors list and labels, under a LinearLayout root. Only bind is offered,
 * taking a view tree that already exists, as MedicationFormBinding does with its included section.
 * bind resolves seven children by id in a fixed order and throws on the first one absent.
 */
package app.view.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.talvito.alarm.pillreminder.R;
import app.talvito.alarm.pillreminder.view.component.ReminderSelectorsList;
import app.talvito.alarm.pillreminder.view.component.ScheduleDaysSelector;
import app.talvito.alarm.pillreminder.view.component.ScheduleEndDateSelector;
import app.talvito.alarm.pillreminder.view.component.ScheduleStartDateSelector;

import androidx.viewbinding.ViewBindings;

public final class ScheduleSectionBinding {
    /**
     * Has no getter; callers reach this root through the View they passed to bind.
     */
    private final LinearLayout root;

    public final ScheduleEndDateSelector endDateSelector;

    public final ReminderSelectorsList reminderSelectorsList;

    public final LinearLayout remindersInput;

    public final ScheduleDaysSelector scheduleDaysSelector;

    public final TextView scheduleLabel;

    public final LinearLayout scheduleSection;

    public final ScheduleStartDateSelector startDateSelector;

    private ScheduleSectionBinding(LinearLayout rootView,
                                   ScheduleEndDateSelector endDateSelector,
                                   ReminderSelectorsList reminderSelectorsList,
                                   LinearLayout remindersInput,
                                   ScheduleDaysSelector scheduleDaysSelector,
                                   TextView scheduleLabel, LinearLayout scheduleSection,
                                   ScheduleStartDateSelector startDateSelector) {
        this.root = rootView;
        this.endDateSelector = endDateSelector;
        this.reminderSelectorsList = reminderSelectorsList;
        this.remindersInput = remindersInput;
        this.scheduleDaysSelector = scheduleDaysSelector;
        this.scheduleLabel = scheduleLabel;
        this.scheduleSection = scheduleSection;
        this.startDateSelector = startDateSelector;
    }

    /**
     * rootView is the root of the included layout, not of the whole screen, so lookups are limited
     * to that subtree and the same ids elsewhere on the screen are not seen.
     */
    public static ScheduleSectionBinding bind(View rootView) {
        int id;
        missingId: {
            // Lookups run in this fixed order, so the reported id is the first absent one in the
            // list; for example, an absent scheduleLabel is reported even if startDateSelector is
            // also gone.
            id = R.id.endDateSelector;
            ScheduleEndDateSelector endDateSelector = (ScheduleEndDateSelector) ViewBindings.findChildViewById(rootView, id);
            if (endDateSelector == null) {
                break missingId;
            }

            id = R.id.reminderSelectorsList;
            ReminderSelectorsList reminderSelectorsList = (ReminderSelectorsList) ViewBindings.findChildViewById(rootView, id);
            if (reminderSelectorsList == null) {
                break missingId;
            }

            id = R.id.remindersInput;
            LinearLayout remindersInput = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (remindersInput == null) {
                break missingId;
            }

            id = R.id.scheduleDaysSelector;
            ScheduleDaysSelector scheduleDaysSelector = (ScheduleDaysSelector) ViewBindings.findChildViewById(rootView, id);
            if (scheduleDaysSelector == null) {
                break missingId;
            }

            id = R.id.scheduleLabel;
            TextView scheduleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (scheduleLabel == null) {
                break missingId;
            }

            id = R.id.scheduleSection;
            // A LinearLayout found inside the root and separate from it, since bind takes the root
            // itself by cast.
            LinearLayout scheduleSection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (scheduleSection == null) {
                break missingId;
            }

            id = R.id.startDateSelector;
            ScheduleStartDateSelector startDateSelector = (ScheduleStartDateSelector) ViewBindings.findChildViewById(rootView, id);
            if (startDateSelector == null) {
                break missingId;
            }

            // The cast requires the passed view itself to be a LinearLayout, and the selector
            // fields above require the found views to be those component classes or their
            // subclasses.
            return new ScheduleSectionBinding((LinearLayout) rootView, endDateSelector,
                    reminderSelectorsList, remindersInput, scheduleDaysSelector, scheduleLabel,
                    scheduleSection, startDateSelector);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
