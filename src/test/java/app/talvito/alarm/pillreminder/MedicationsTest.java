/*
 * Robolectric tests that drive the medication screens through their real views and check the
 * outcome in ScheduleViewModel and the shadowed AlarmManager. Each test starts MainActivity on an
 * onboarded install, opens MedicationFormActivity from the intent the app records, fills and saves
 * the form, then reads the stored medication back by id. The helpers call idle() after each click
 * so that posted work and database writes finish before anything is asserted. The medication list
 * is reached through the drawer, and its rows get a manual layout pass so they can be found by
 * position.
 */
package app.talvito.alarm.pillreminder;

import static app.talvito.alarm.pillreminder.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.alarm.AlarmDetail;
import app.alarm.viewmodel.ScheduleViewModel;
import app.talvito.alarm.pillreminder.model.AlarmStatus;
import app.talvito.alarm.pillreminder.model.entity.AlarmEntity;
import app.talvito.alarm.pillreminder.model.entity.AlarmReminder;
import app.talvito.alarm.pillreminder.view.activity.MainActivity;
import app.talvito.alarm.pillreminder.view.activity.MedicationFormActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import help.MedicationsFragment;

import java.util.Collections;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class MedicationsTest {
    private MainActivity main;
    private ScheduleViewModel schedule;

    /**
     * Exact alarms are allowed before MainActivity starts, so saving a medication can register an
     * alarm that the tests then read from ShadowAlarmManager.
     */
    @Before
    public void setUp() {
        AppTestSupport.installedAndOnboarded();
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        main = AppTestSupport.startMain().get();
        schedule = main.getScheduleViewModel();
    }

    /**
     * Robolectric only records started activities, so the form is built by hand from the recorded
     * intent. setup() runs it through create, start and resume, and idle() then drains the work
     * that this posts.
     */
    private MedicationFormActivity openForm(Intent intent) {
        MedicationFormActivity form = Robolectric.buildActivity(MedicationFormActivity.class, intent).setup().get();
        idle();
        return form;
    }

    /**
     * The floating button only records an intent on main, and openForm then launches that intent.
     */
    private MedicationFormActivity openAddForm() {
        main.findViewById(R.id.floatingActionButton).performClick();
        return openForm(shadowOf(main).getNextStartedActivity());
    }

    private static void setName(MedicationFormActivity form, String name) {
        ((TextInputLayout) form.findViewById(R.id.medicationName)).getEditText().setText(name);
    }

    /**
     * idle() runs first so that a snackbar posted by the click is shown before the decor view is
     * searched. The result is null when no snackbar is found.
     */
    private static String snackbarText(MedicationFormActivity form) {
        idle();
        TextView text = AppTestSupport.lastSnackbar(form.getWindow().getDecorView());
        return text == null ? null : text.getText().toString();
    }

    /**
     * The fragment sets its adapter after it opens, so rows are only read once the adapter is no
     * longer null.
     */
    private MedicationsFragment openList() {
        MedicationsFragment list = AppTestSupport.openFromDrawer(main, R.id.drawerMedications);
        AppTestSupport.waitUntil(() -> ((RecyclerView) list.requireView().findViewById(R.id.medicationsRecyclerView)).getAdapter() != null);
        return list;
    }

    /**
     * Without this measure and layout pass the RecyclerView has no attached children, and
     * findViewByPosition would return null. The 1000 by 2000 bounds give the first rows room to be
     * bound.
     */
    private static View row(MedicationsFragment list, int position) {
        RecyclerView recycler = list.requireView().findViewById(R.id.medicationsRecyclerView);
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1000, 2000);
        return recycler.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Rather than clicking a menu item, this calls the popup's listener directly with the item
     * found by id. This takes the same path as a user's choice.
     */
    private static void pick(View row, int menuItem) {
        row.findViewById(R.id.manageMedicationButton).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(menuItem));
        idle();
    }

    /**
     * Builds text such as "8:0 x2.5, 20:0 x1.0" from medication 1's reminders. Hour and minute are
     * appended as plain ints, so 8:00 reads "8:0". Each entry is separated by ", " except the
     * first.
     */
    private String reminders() {
        StringBuilder text = new StringBuilder();
        for (AlarmReminder reminder : schedule.getMedicationDetails(1).getAlarmPojo().getAlarmReminderEntity()) {
            text.append(text.length() == 0 ? "" : ", ").append(reminder.getHour()).append(':').append(reminder.getMinute()).append(" x").append(reminder.getDose());
        }
        return text.toString();
    }

    /**
     * The tests read medications back with id 1, so each relies on its first saved medication
     * getting that id.
     */
    @Test
    public void addWithTwoRemindersOnThreeWeekDaysThenEditAndRemove() {
        MedicationFormActivity form = openAddForm();
        assertEquals("Add medication", ((Toolbar) form.findViewById(R.id.toolbar)).getTitle().toString());
        setName(form, "Aspirin");
        ((Spinner) form.findViewById(R.id.reminderTypeSpinner)).setSelection(1);
        idle();
        ((EditText) form.findViewById(R.id.reminderDoseSelector)).setText("2.5");
        // The assertions after saving show that these four clicks leave only Monday, Wednesday and
        // Friday selected.
        for (int day : new int[]{R.id.tuesdayButton, R.id.thursdayButton, R.id.saturdayButton, R.id.sundayButton}) {
            form.findViewById(day).performClick();
        }
        form.findViewById(R.id.saveMedicationButton).performClick();
        idle();
        assertTrue(form.isFinishing());

        AlarmDetail saved = schedule.getMedicationDetails(1);
        assertEquals("Aspirin", saved.getMedicationEntity().getName());
        AlarmEntity plan = saved.getAlarmPojo().getAlarmEntity();
        assertTrue(plan.isMonday() && plan.isWednesday() && plan.isFriday());
        assertFalse(plan.isTuesday() || plan.isThursday() || plan.isSaturday() || plan.isSunday());
        assertEquals("8:0 x2.5, 20:0 x1.0", reminders());
        // Joda numbers Monday as 1, so days 1, 3 and 5 are Monday, Wednesday and Friday. The same
        // instant must be the trigger time of the next alarm in AlarmManager.
        DateTime next = schedule.getLastActiveDate();
        assertNotNull(next);
        assertTrue(next.getDayOfWeek() == 1 || next.getDayOfWeek() == 3 || next.getDayOfWeek() == 5);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        assertEquals(next.getMillis(), alarms.getNextScheduledAlarm().getTriggerAtMs());

        MedicationsFragment list = openList();
        View first = row(list, 0);
        assertEquals("Aspirin", ((TextView) first.findViewById(R.id.medicationName)).getText().toString());
        // The frequency line joins the reminder count and the short names of the selected days.
        assertEquals("2 alarms a day | Mon, Wed, Fri", ((TextView) first.findViewById(R.id.medicationFrequency)).getText().toString());

        pick(first, R.id.editMedication);
        // The edit intent is read from the application's shadow, not from main's.
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MedicationFormActivity editForm = openForm(edit);
        assertEquals("Edit medication", ((Toolbar) editForm.findViewById(R.id.toolbar)).getTitle().toString());
        // Both saved reminders come back as two selector rows in the edit form.
        assertEquals(2, ((ViewGroup) editForm.findViewById(R.id.remindersSelectors)).getChildCount());
        assertEquals("Aspirin", ((TextInputLayout) editForm.findViewById(R.id.medicationName)).getEditText().getText().toString());
        setName(editForm, "Aspirin forte");
        editForm.findViewById(R.id.saveMedicationButton).performClick();
        idle();
        // Renaming keeps the plan, so the weekday and both reminders still match their values from
        // before the edit.
        assertEquals("Aspirin forte", schedule.getMedicationDetails(1).getMedicationEntity().getName());
        assertTrue(schedule.getMedicationDetails(1).getAlarmPojo().getAlarmEntity().isWednesday());
        assertEquals("8:0 x2.5, 20:0 x1.0", reminders());

        list = openList();
        // Removal asks for confirmation first. After the positive button the medication no longer
        // resolves by id.
        pick(row(list, 0), R.id.removeMedication);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(schedule.getMedicationDetails(1));
    }

    @Test
    public void validationMessagesOnBadInput() {
        MedicationFormActivity form = openAddForm();
        // With an empty name the save stops at the field error, and the form stays open.
        form.findViewById(R.id.saveMedicationButton).performClick();
        assertEquals("Enter the medication's name", ((TextInputLayout) form.findViewById(R.id.medicationName)).getError().toString());
        assertFalse(form.isFinishing());

        setName(form, "Aspirin");
        ((Spinner) form.findViewById(R.id.reminderTypeSpinner)).setSelection(7);
        idle();
        // Two extra reminder rows are added, and the newest is set to 9:00. The asserted message
        // shows that the save rejects reminders that share a time.
        form.findViewById(R.id.addReminderButton).performClick();
        form.findViewById(R.id.addReminderButton).performClick();
        android.view.ViewGroup rows = form.findViewById(R.id.remindersSelectors);
        ((app.talvito.alarm.pillreminder.view.component.ReminderTimeSelector) rows.getChildAt(rows.getChildCount() - 1))
                .onTimeSet(new android.widget.TimePicker(form), 9, 0);
        form.findViewById(R.id.saveMedicationButton).performClick();
        assertEquals("Each reminder needs a time of its own", snackbarText(form));
        assertFalse(form.isFinishing());

        // The loop clicks all seven days, and the final click on Saturday is the one refused. The
        // snackbar asks for at least one day, and Saturday stays checked, so the plan never ends
        // up with no days.
        for (int day : new int[]{R.id.sundayButton, R.id.mondayButton, R.id.tuesdayButton, R.id.wednesdayButton,
                R.id.thursdayButton, R.id.fridayButton, R.id.saturdayButton}) {
            form.findViewById(day).performClick();
        }
        assertEquals("Select at least one day", snackbarText(form));
        assertTrue(((android.widget.ToggleButton) form.findViewById(R.id.saturdayButton)).isChecked());
    }

    @Test
    public void endDateChosenInThePickerIsSavedAndCanBeRemoved() {
        MedicationFormActivity form = openAddForm();
        setName(form, "Antibiotic");
        // Joda months run from 1 to 12, while DatePickerDialog months start at 0, hence the minus
        // one. The picked day ten days ahead must be stored as that date at the start of the day.
        DateTime end = new DateTime().withTimeAtStartOfDay().plusDays(10);
        form.findViewById(R.id.endDateTextView).performClick();
        idle();
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(end.getYear(), end.getMonthOfYear() - 1, end.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Once a date is chosen, the label no longer reads "Never".
        assertFalse("Never".equals(((TextView) form.findViewById(R.id.endDateTextView)).getText().toString()));
        form.findViewById(R.id.saveMedicationButton).performClick();
        idle();
        assertEquals(end, schedule.getMedicationDetails(1).getAlarmPojo().getAlarmEntity().getEndDate());

        // A second form whose picker is cancelled keeps "Never", which means no end date.
        MedicationFormActivity another = openAddForm();
        another.findViewById(R.id.endDateTextView).performClick();
        idle();
        ((android.app.DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("Never", ((TextView) another.findViewById(R.id.endDateTextView)).getText().toString());
    }

    @Test
    public void openDatePickerDoesNotCrashTheFormOnRotation() {
        main.findViewById(R.id.floatingActionButton).performClick();
        ActivityController<MedicationFormActivity> controller =
                Robolectric.buildActivity(MedicationFormActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        // The start date picker is left open while the activity is recreated. Afterwards no
        // fragment tagged "datePicker" may remain in the new instance.
        controller.get().findViewById(R.id.startDateSelector).performClick();
        idle();
        controller.recreate();
        idle();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("datePicker"));
    }

    @Test
    public void unsavedCloseAsksFirst() {
        MedicationFormActivity form = openAddForm();
        // The first back press gets the negative answer, which keeps the form open. The second
        // gets the positive answer, which lets it finish.
        form.onBackPressed();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(form.isFinishing());
        form.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(form.isFinishing());
    }

    @Test
    public void takeAsNeededRecordsAConfirmedDose() {
        MedicationFormActivity form = openAddForm();
        setName(form, "Ibuprofen");
        ((android.widget.Switch) form.findViewById(R.id.remindersSectionSwitch)).setChecked(false);
        form.findViewById(R.id.saveMedicationButton).performClick();
        idle();
        assertNull(schedule.getMedicationDetails(1).getAlarmPojo());

        MedicationsFragment list = openList();
        assertEquals("Take as needed", ((TextView) row(list, 0).findViewById(R.id.medicationFrequency)).getText().toString());
        // Taking a dose from the row menu records a past alarm for medication 1, and its status is
        // CONFIRMED.
        pick(row(list, 0), R.id.takeMedication);
        assertEquals(AlarmStatus.CONFIRMED, schedule.getPastAlarms(Collections.singletonList(1L)).get(0).getAlarmStatus());
    }
}
