/*
 * Base for the app's activities: injected collaborators sit in public fields that
 * BaseActivityInjector writes, and each getter throws UninitializedPropertyAccessException while
 * its field is null. onCreate injects, sets the theme, then runs platform setup, so subclasses
 * start with ready dependencies. Each resume checks the span since the saved last-active time for
 * missed alarms, saves the new time and hands the same span to the ads manager.
 */
package app.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.alarm.viewmodel.ScheduleViewModel;

import app.talvito.alarm.pillreminder.R;

import org.joda.time.DateTime;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

import onboarding.AppPreferences;
import onboarding.FirebaseAnalyticsHelper;
import onboarding.QuickstartPrompts;

import util.AdsManager;

import dagger.android.AndroidInjection;

public abstract class BaseActivity extends dagger.android.support.DaggerAppCompatActivity {

    /**
     * Public so the static injector setters can assign it; it stays null until injection runs, and
     * the getter below turns a null read into an exception instead of returning null.
     */
    public ScheduleViewModel scheduleViewModel;
    public AppPreferences preferences;
    public QuickstartPrompts quickstartHelper;
    public AdsManager adsManager;
    public FirebaseAnalyticsHelper firebaseAnalyticsHelper;

    public final AdsManager getAdsManager() {
        AdsManager manager = this.adsManager;
        if (manager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adsManager");
        }

        return manager;
    }

    public final FirebaseAnalyticsHelper getFirebaseAnalyticsHelper() {
        FirebaseAnalyticsHelper helper = this.firebaseAnalyticsHelper;
        if (helper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalyticsHelper");
        }

        return helper;
    }

    public final AppPreferences getPreferences() {
        AppPreferences appPreferences = this.preferences;
        if (appPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
        }

        return appPreferences;
    }

    public final QuickstartPrompts getQuickstartHelper() {
        QuickstartPrompts helper = this.quickstartHelper;
        if (helper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("quickstartHelper");
        }

        return helper;
    }

    public final ScheduleViewModel getScheduleViewModel() {
        ScheduleViewModel viewModel = this.scheduleViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scheduleViewModel");
        }

        return viewModel;
    }

    /**
     * Injection comes before applyTheme, which reads preferences, and the theme is set before
     * super.onCreate so views built later use it.
     */
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        this.applyTheme();
        super.onCreate(savedInstanceState);
    }

    protected void onResume() {
        super.onResume();
        // The saved time is read here before it is replaced with endDate below, so consecutive
        // resumes check back-to-back spans with no gap.
        DateTime startDate = new DateTime(this.getPreferences().getAppLastActiveTime());
        DateTime endDate = new DateTime();
        // Only a non-empty result from markMissedAlarms triggers the missed-alarm handling.
        if (!((Collection) this.getScheduleViewModel().markMissedAlarms(startDate, endDate)).isEmpty()) {
            this.handleMissedAlarm();
        }

        this.getPreferences().setAppLastActiveTime(endDate.getMillis());
        this.getAdsManager().checkRewardFraud(startDate, endDate);
    }

    private void applyTheme() {
        // Any theme name other than exactly "dark", null included, gives the base theme.
        if (Intrinsics.areEqual(this.getPreferences().getAppThemeName(), "dark")) {
            this.setTheme(R.style.AppTheme_Dark);
        } else {
            this.setTheme(R.style.AppTheme_Base);
        }

    }

    /**
     * Reschedules upcoming alarms, flags the miss in preferences, resets the quickstart alarm
     * issues and logs an analytics event.
     */
    private void handleMissedAlarm() {
        this.getScheduleViewModel().scheduleUpcomingAlarms();
        this.getPreferences().setMissedAlarmDetected(true);
        this.getQuickstartHelper().resetAlarmIssues();
        this.getFirebaseAnalyticsHelper().logEvent("MISSED_ALARM_DETECTED");
    }
}
