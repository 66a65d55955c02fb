/*
 * Tests app start-up. A first run with no onboarding state is sent to OnboardingActivity, which
 * records completion after its third page, so a later MainActivity shows the dashboard. The
 * drawer's items each open their fragment. Two main activities share the injected preferences, ads
 * manager and analytics helper, but each gets its own view model. Only the first test starts from
 * a clean state; the others set the onboarded state before startMain, as that order is needed.
 */
package app.talvito.alarm.pillreminder;

import static app.talvito.alarm.pillreminder.AppTestSupport.idle;
import static app.talvito.alarm.pillreminder.AppTestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.base.BaseActivity;
import app.talvito.alarm.pillreminder.view.activity.MainActivity;
import app.talvito.alarm.pillreminder.view.activity.OnboardingActivity;


import help.DashboardPagerFragment;
import help.HelpFragment;
import help.HistoryFragment;
import help.MedicationsFragment;
import help.RemoveAdsFragment;
import help.SettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void freshInstallOpensOnboardingWhichCompletesOnce() {
        // No onboarding state is set, so creating MainActivity starts OnboardingActivity. The
        // started intent is reused to build that activity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<OnboardingActivity> onboarding = Robolectric.buildActivity(OnboardingActivity.class, next).setup();
        OnboardingActivity activity = onboarding.get();
        // Two next clicks move from page 1 to page 3. idle lets the change settle before the ready
        // button and dots are checked.
        activity.findViewById(R.id.onboardingNextButton).performClick();
        activity.findViewById(R.id.onboardingNextButton).performClick();
        idle();
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.onboardingReadyButton).getVisibility());
        // getCreatedFromResId tells which drawable a dot was set from: the first page's dot is
        // idle and the third's is active.
        assertEquals(R.drawable.page_dot_idle, shadowOf(((ImageView) activity.findViewById(R.id.page1Dot)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.page_dot_active, shadowOf(((ImageView) activity.findViewById(R.id.page3Dot)).getDrawable()).getCreatedFromResId());
        activity.findViewById(R.id.onboardingReadyButton).performClick();
        assertTrue(activity.isFinishing());
        // The default false makes a missing key fail, so completion must be stored as true.
        assertTrue(prefs().getBoolean("ONBOARDING_COMPLETED", false));

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        Intent started = shadowOf(again).getNextStartedActivity();
        // Either nothing was started or something other than OnboardingActivity.
        assertTrue(started == null || !OnboardingActivity.class.getName().equals(started.getComponent().getClassName()));
        assertTrue(again.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof DashboardPagerFragment);
    }

    @Test
    public void everyDrawerItemOpensItsScreen() {
        AppTestSupport.installedAndOnboarded();
        MainActivity main = AppTestSupport.startMain().get();
        // items and screens are parallel arrays: the item at index i must open the class at index
        // i, so both need the same order and length.
        int[] items = {R.id.drawerMedications, R.id.drawerHistory, R.id.drawerSettings, R.id.drawerRemoveAds, R.id.drawerHelp, R.id.drawerDashboard};
        Class<?>[] screens = {MedicationsFragment.class, HistoryFragment.class, SettingsFragment.class, RemoveAdsFragment.class, HelpFragment.class, DashboardPagerFragment.class};
        for (int i = 0; i < items.length; i++) {
            Fragment shown = AppTestSupport.openFromDrawer(main, items[i]);
            // Compares exact classes, so a subclass of the expected fragment fails.
            assertEquals(screens[i], shown.getClass());
        }
    }

    @Test
    public void diGraphInjectsTargetsAndSharesScopedOnes() {
        AppTestSupport.installedAndOnboarded();
        MainActivity first = AppTestSupport.startMain().get();
        MainActivity second = AppTestSupport.startMain().get();
        assertNotNull(first.getScheduleViewModel());
        // Each activity gets its own ScheduleViewModel, while the three objects below are the same
        // instance across activities.
        assertNotSame(first.getScheduleViewModel(), second.getScheduleViewModel());
        assertSame(first.getPreferences(), second.getPreferences());
        assertSame(first.getAdsManager(), second.getAdsManager());
        assertSame(first.getFirebaseAnalyticsHelper(), second.getFirebaseAnalyticsHelper());
        // Read through the BaseActivity type, so the test only compiles if BaseActivity itself
        // declares getQuickstartHelper.
        BaseActivity base = first;
        assertNotNull(base.getQuickstartHelper());
    }
}
