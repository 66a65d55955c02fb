/*
 * Robolectric tests of the dashboard. It is a pager of day pages, each showing its doses as hour
 * indicators around a main display whose title and central text summarise the day, plus a bottom
 * sheet that answers a dose. History rows are written straight through
 * ScheduleViewModel.saveFutureAlarm with a chosen status, and MainActivity is then restarted so
 * the pages load them. Pages load off the main thread, so each test waits for the expected
 * indicator count before asserting. tearDown restores the system clock that some tests fix.
 */
package app.talvito.alarm.pillreminder;

import static app.talvito.alarm.pillreminder.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import app.alarm.AlarmFutureDetail;
import app.alarm.viewmodel.ScheduleViewModel;
import app.talvito.alarm.pillreminder.model.AlarmStatus;
import app.talvito.alarm.pillreminder.model.MedicationColor;
import app.talvito.alarm.pillreminder.model.MedicationType;
import app.talvito.alarm.pillreminder.view.activity.MainActivity;

import help.DashboardFragment;
import help.IndicatorDialog;

import indicator.AlarmIndicator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    private ScheduleViewModel schedule;
    private long medicationId;
    /**
     * Midnight of the test day; doses are placed as offsets from it.
     */
    private final DateTime today = new DateTime().withTimeAtStartOfDay();

    @Before
    public void setUp() {
        AppTestSupport.installedAndOnboarded();
        schedule = AppTestSupport.startMain().get().getScheduleViewModel();
        // One medication shared by every history row, with both its color and type ids at 0.
        medicationId = schedule.saveMedication(new app.talvito.alarm.pillreminder.model.entity.MedicationEntity(null, 0, 0, "Aspirin"));
    }

    @After
    public void tearDown() {
        DateTimeUtils.setCurrentMillisSystem();
    }

    /**
     * Writes one dose at the given time and status, taking its hour and minute from that time.
     * Returns the row id so a test can read the dose back.
     */
    private long history(DateTime at, AlarmStatus status) {
        return schedule.saveFutureAlarm(new AlarmFutureDetail(null, null, null, null, at, status, 1.0, at.getHourOfDay(),
                at.getMinuteOfHour(), medicationId, MedicationColor.RED, MedicationType.CAPSULE, "Aspirin"));
    }

    private static FragmentManager dayPages(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer).getChildFragmentManager();
    }

    /**
     * The pager keeps neighbouring pages added, and only the shown page is RESUMED. Returns null
     * when none is.
     */
    private static Fragment currentPage(MainActivity main) {
        for (Fragment fragment : dayPages(main).getFragments()) {
            if (fragment instanceof DashboardFragment && fragment.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * Clicks the indicator and returns the last added IndicatorDialog among the day pages'
     * children, failing if none opened.
     */
    private static IndicatorDialog openSheet(MainActivity main, AlarmIndicator indicator) {
        indicator.performClick();
        idle();
        IndicatorDialog sheet = null;
        for (Fragment fragment : dayPages(main).getFragments()) {
            if (fragment instanceof IndicatorDialog && fragment.isAdded()) sheet = (IndicatorDialog) fragment;
        }
        assertNotNull(sheet);
        return sheet;
    }

    /**
     * The sheet must list exactly one dose, and its row is built from the adapter with no recycled
     * view.
     */
    private static View doseRow(IndicatorDialog sheet) {
        ListView doses = sheet.requireView().findViewById(R.id.alarmDetailsListView);
        assertEquals(1, doses.getAdapter().getCount());
        return doses.getAdapter().getView(0, null, doses);
    }

    /**
     * Passes only if the view has a height and lies wholly between the top of the window and
     * screenHeight.
     */
    private static void assertOnScreen(View view, int screenHeight) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue(view.getHeight() > 0);
        assertTrue(at[1] >= 0 && at[1] + view.getHeight() <= screenHeight);
    }

    /**
     * Only direct children of the page root count as indicators.
     */
    private static List<AlarmIndicator> indicators(Fragment page) {
        List<AlarmIndicator> found = new ArrayList<>();
        ViewGroup root = (ViewGroup) page.requireView();
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof AlarmIndicator) {
                found.add((AlarmIndicator) root.getChildAt(i));
            }
        }
        return found;
    }

    private static String title(Fragment page) {
        return ((TextView) page.requireView().findViewById(R.id.title)).getText().toString();
    }

    private static void waitForIndicators(Fragment page, int count) {
        AppTestSupport.waitUntil(() -> indicators(page).size() == count);
    }

    @Test
    public void todaysPageShowsTheDosesOfTheirHours() {
        // Five past midnight lands in hour 0.
        history(today.plusMinutes(5), AlarmStatus.CONFIRMED);
        MainActivity main = AppTestSupport.startMain().get();
        Fragment page = currentPage(main);
        waitForIndicators(page, 1);
        List<AlarmIndicator> shown = indicators(page);
        assertEquals(1, shown.size());
        assertEquals(0, shown.get(0).getHourOfDay());
        assertEquals(AlarmStatus.CONFIRMED, shown.get(0).getStatus());
    }

    @Test
    public void arrowsMoveADayAndTheSheetTakesADose() {
        history(today.minusDays(1).plusHours(8), AlarmStatus.CONFIRMED);
        // Yesterday gets a confirmed dose at 8:00 and a missed one at 20:00, a mix the title
        // reports as "Not perfect".
        long missed = history(today.minusDays(1).plusHours(20), AlarmStatus.MISSED);
        MainActivity main = AppTestSupport.startMain().get();
        ViewPager pager = main.findViewById(R.id.dashboardPager);
        int todayItem = pager.getCurrentItem();

        main.findViewById(R.id.prevDayBtn).performClick();
        idle();
        assertEquals(todayItem - 1, pager.getCurrentItem());
        assertEquals("Yesterday,", ((TextView) main.findViewById(R.id.dayName)).getText().toString());
        Fragment yesterday = currentPage(main);
        waitForIndicators(yesterday, 2);
        assertEquals(2, indicators(yesterday).size());
        assertEquals("Not perfect", title(yesterday));

        // Indicator order is not assumed, so the 20:00 indicator is picked by its hour.
        AlarmIndicator evening = indicators(yesterday).get(0).getHourOfDay() == 20 ? indicators(yesterday).get(0) : indicators(yesterday).get(1);
        assertEquals(AlarmStatus.MISSED, evening.getStatus());
        // Taking the missed dose from the sheet confirms it. Once both doses are confirmed, the
        // title turns "Excellent".
        doseRow(openSheet(main, evening)).findViewById(R.id.takeButton).performClick();

        assertEquals(AlarmStatus.CONFIRMED, schedule.getPastAlarms(Collections.singletonList(missed)).get(0).getAlarmStatus());
        AppTestSupport.waitUntil(() -> "Excellent".equals(title(yesterday)));
        assertEquals("Excellent", title(yesterday));

        main.findViewById(R.id.nextDayBtn).performClick();
        idle();
        assertEquals(todayItem, pager.getCurrentItem());
    }

    @Test
    public void mainDisplayTextsForNoDosesAndAllMissed() {
        // Only yesterday has a dose, so today shows "Relax" with no indicators.
        history(today.minusDays(1).plusHours(9), AlarmStatus.MISSED);
        MainActivity main = AppTestSupport.startMain().get();
        Fragment page = currentPage(main);
        waitForIndicators(page, 0);
        assertEquals("Relax", title(page));

        main.findViewById(R.id.prevDayBtn).performClick();
        idle();
        Fragment yesterday = currentPage(main);
        waitForIndicators(yesterday, 1);
        assertEquals("Attention", title(yesterday));
        // Yesterday reads 0 of 1 doses taken.
        assertEquals("0/1", ((TextView) yesterday.requireView().findViewById(R.id.centralText)).getText().toString());
    }

    @Test
    public void refreshAfterMidnightReplacesTheOldDayPages() {
        // The clock starts at 23:00 and then moves to one minute past the next midnight. The tick
        // broadcast lets the dashboard notice the day change and offer a refresh.
        DateTimeUtils.setCurrentMillisFixed(today.plusHours(23).getMillis());
        MainActivity main = AppTestSupport.startMain().get();
        Fragment before = currentPage(main);

        DateTimeUtils.setCurrentMillisFixed(today.plusDays(1).plusMinutes(1).getMillis());
        main.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idle();
        View refresh = main.findViewById(R.id.dashboardRefreshButton);
        assertEquals(View.VISIBLE, refresh.getVisibility());
        refresh.performClick();
        idle();
        // Refreshing drops the old pages and adds new ones.
        assertFalse(before.isAdded());
        assertNotNull(currentPage(main));
    }

    /**
     * Runs at a 411 by 891 dp screen, so the layout checks below use a known size.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void phoneScreenShowsTheDayAndOnlyAMissedDoseIsAnsweredInTheSheet() {
        // At noon the 8:00 missed dose is past and the 20:00 daily dose is 8 hours ahead, which
        // the central text shows as "8h 0m".
        DateTimeUtils.setCurrentMillisFixed(today.plusHours(12).getMillis());
        long missed = history(today.plusHours(8), AlarmStatus.MISSED);
        AppTestSupport.saveDailyMedication(schedule, "Iron", 20, 0);
        MainActivity main = AppTestSupport.startMain().get();
        Fragment page = currentPage(main);
        waitForIndicators(page, 2);
        assertEquals("8h 0m", ((TextView) page.requireView().findViewById(R.id.centralText)).getText().toString());

        int screenHeight = main.getWindow().getDecorView().getHeight();
        // The bottom bar must be 60 dp, converted to pixels with the screen density.
        assertEquals(Math.round(60 * main.getResources().getDisplayMetrics().density), main.findViewById(R.id.bottomContainer).getHeight());
        assertOnScreen(page.requireView().findViewById(R.id.mainDisplay), screenHeight);
        assertOnScreen(main.findViewById(R.id.floatingActionButton), screenHeight);
        for (AlarmIndicator indicator : indicators(page)) assertOnScreen(indicator, screenHeight);

        AlarmIndicator morning = indicators(page).get(0).getHourOfDay() == 8 ? indicators(page).get(0) : indicators(page).get(1);
        // The evening indicator is whichever one is not the morning one.
        AlarmIndicator evening = morning == indicators(page).get(0) ? indicators(page).get(1) : indicators(page).get(0);
        // A dose still ahead reads "Upcoming" and offers neither take nor skip.
        View upcoming = doseRow(openSheet(main, evening));
        assertEquals("Upcoming", ((TextView) upcoming.findViewById(R.id.medicationStatus)).getText().toString());
        assertEquals(View.GONE, upcoming.findViewById(R.id.takeButton).getVisibility());
        assertEquals(View.GONE, upcoming.findViewById(R.id.skipButton).getVisibility());

        doseRow(openSheet(main, morning)).findViewById(R.id.takeButton).performClick();
        // Waits for the page to redraw the taken dose as CONFIRMED.
        AppTestSupport.waitUntil(() -> indicators(page).stream().anyMatch(it -> it.getStatus() == AlarmStatus.CONFIRMED));
        assertEquals(AlarmStatus.CONFIRMED, schedule.getPastAlarms(Collections.singletonList(missed)).get(0).getAlarmStatus());
        assertEquals(2, indicators(page).size());
        // Each indicator's text must read 1, one dose in each of the two hours.
        for (AlarmIndicator indicator : indicators(page)) assertEquals("1", indicator.getText().toString());
    }
}
