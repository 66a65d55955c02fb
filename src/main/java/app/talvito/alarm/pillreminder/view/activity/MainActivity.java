/*
 * Hosts the main drawer screen. On creation it starts ad consent and loading, records setting
 * states as analytics user properties, and on an app update reschedules alarms and shows a change
 * log. Each resume then takes one path in priority order: onboarding, a premium or help request
 * carried as an intent extra, the system settings warning, or the dashboard with an optional
 * quickstart hint and a pending interstitial. The showInterstitialAd flag links the two steps,
 * since onCreate sets it from the intent and onResume clears it when showing the ad. Fragment
 * helpers skip the replace when the requested fragment is already in the container.
 */
package app.talvito.alarm.pillreminder.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import app.talvito.alarm.pillreminder.R;

import app.base.DrawerActivity;

import help.DashboardPagerFragment;
import help.HelpFragment;
import help.PremiumFragment;
import help.RemoveAdsFragment;

import kotlin.jvm.internal.Intrinsics;

import onboarding.AppPreferences;
import onboarding.NotificationManagerHelper;
import onboarding.QuickstartPrompts;
import onboarding.SystemSettingsHelper;

public final class MainActivity extends DrawerActivity {
    public NotificationManagerHelper notificationManagerHelper;
    public SystemSettingsHelper systemSettingsHelper;
    /**
     * Set at most once per instance because only onCreate sets it, and cleared before the ad is
     * shown. It stays true while each resume takes an earlier branch.
     */
    private boolean showInterstitialAd;

    /**
     * The positive button's listener does nothing, so pressing it only dismisses the dialog.
     */
    private final void showChangeLogDialog() {
        new AlertDialog.Builder(this).setTitle(R.string.change_log_title).setMessage(R.string.change_log_content).setPositiveButton(17039370, (dialogInterface, which) -> showChangeLogDialog$lambda$0(dialogInterface, which)).show();
    }

    private static final void showChangeLogDialog$lambda$0(DialogInterface dialogInterface, int which) {
        // Nothing to do; the dialog just closes.
    }

    /**
     * The replace is committed without a back stack entry.
     */
    private final void showDefaultFragment() {
        DashboardPagerFragment dashboardPagerFragment = new DashboardPagerFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, dashboardPagerFragment).commit();
        setCheckedNavItem(R.id.drawerDashboard);
    }

    /**
     * Equal first-install and last-update times return false. If the package lookup fails, the
     * stack trace is printed and false is returned.
     */
    private final boolean isAppUpdated() {
        try {
            if (getPackageManager().getPackageInfo(getPackageName(), 0).firstInstallTime != getPackageManager().getPackageInfo(getPackageName(), 0).lastUpdateTime) {
                return true;
            }
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Stores the current version name when it differs from the saved one, so a repeated call
     * returns false. Any throwable is rethrown unchecked through sneakyThrow.
     */
    private final boolean hasVersionChanged() {
        try {
            String str = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            if (Intrinsics.areEqual(str, getPreferences().getAppVersionName())) {
                return false;
            }
            AppPreferences preferences = getPreferences();
            Intrinsics.checkNotNullExpressionValue(str, "currentVersionName");
            preferences.setAppVersionName(str);
            return true;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private final void logSettingStates() {
        getFirebaseAnalyticsHelper().setBooleanUserProperty("SOUND_STATE", getPreferences().isSoundEnabled(), "ENABLED", "DISABLED");
        getFirebaseAnalyticsHelper().setBooleanUserProperty("VIBRATION_STATE", getPreferences().isVibrationEnabled(), "ENABLED", "DISABLED");
        getFirebaseAnalyticsHelper().setBooleanUserProperty("ALARM_MODE", getPreferences().isAlarmNotificationContinuous(), "ALARM_MODE_CONTINUOUS", "ALARM_MODE_SINGLE");
        // Reports the default sound label when no custom sound URI is saved (null).
        getFirebaseAnalyticsHelper().setBooleanUserProperty("ALARM_SOUND", getPreferences().getAdvancedAlarmSoundUri() == null, "ALARM_SOUND_DEFAULT", "ALARM_SOUND_CUSTOM");
        getFirebaseAnalyticsHelper().setUserProperty("APP_THEME_NAME", getPreferences().getAppThemeName());
    }

    private final void showHelpWarningIcon(Menu menu) {
        menu.findItem(R.id.menu_help).setIcon(VectorDrawableCompat.create(getResources(), R.drawable.icon_menu_warning, getTheme()));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getAdsManager().requestConsentInfo(this);
        getAdsManager().initializeAds(this);
        logSettingStates();
        // hasVersionChanged runs first and saves the version even on a fresh install, where
        // isAppUpdated then returns false and no change log is shown. After an update, alarms are
        // rescheduled and the log is shown, and the return skips both the interstitial flag and
        // the load.
        if (hasVersionChanged() && isAppUpdated()) {
            getScheduleViewModel().scheduleUpcomingAlarms();
            getScheduleViewModel().scheduleNextAlarm();
            showChangeLogDialog();
            return;
        }
        if (getIntent().getBooleanExtra("showInterstitialAd", false)) {
            this.showInterstitialAd = true;
        }
        getAdsManager().loadInterstitial(this, true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        int itemId = menuItem.getItemId();
        if (itemId == R.id.menu_help) {
            showHelpFragment();
        } else if (itemId == R.id.menu_remove_ads) {
            showRemoveAdsFragment();
        }
        // Returns true for every item, even ones not handled above.
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        // This only ever adds the warning icon. showHelpFragment clears the flag, so later
        // preparations stop adding it.
        if (getPreferences().isMissedAlarmDetected()) {
            showHelpWarningIcon(menu);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The branches are exclusive and ordered. The help and premium extras are removed once
        // used, so a later resume does not reopen them.
        if (!getPreferences().isOnboardingCompleted()) {
            startActivity(new Intent(this, OnboardingActivity.class));
        } else if (getIntent().hasExtra("SHOW_PREMIUM_SCREEN")) {
            getIntent().removeExtra("SHOW_PREMIUM_SCREEN");
            showPremiumFragment();
        } else if (getIntent().hasExtra("SHOW_HELP_SCREEN")) {
            getIntent().removeExtra("SHOW_HELP_SCREEN");
            showHelpFragment();
        } else if (getSystemSettingsHelper().shouldShowWarning()) {
            getSystemSettingsHelper().showSystemSettingsWarning();
        } else {
            // The dashboard is added only to an empty container, which keeps whatever fragment is
            // already shown.
            if (getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) == null) {
                showDefaultFragment();
            }
            if (getQuickstartHelper().nextUnseenStep() == QuickstartPrompts.Step.ALARM_ISSUES) {
                getQuickstartHelper().showAlarmIssues(this, R.id.menu_help);
            }
            // Cleared before showing, so the ad shows once even if resume runs again.
            if (this.showInterstitialAd) {
                this.showInterstitialAd = false;
                getAdsManager().showInterstitial(this);
            }
        }
    }

    public final SystemSettingsHelper getSystemSettingsHelper() {
        SystemSettingsHelper systemSettingsHelper2 = this.systemSettingsHelper;
        if (systemSettingsHelper2 != null) {
            return systemSettingsHelper2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("systemSettingsHelper");
        return null;
    }

    /**
     * Does nothing when help already fills the container. Otherwise the missed-alarm flag is
     * cleared before help is displayed.
     */
    public final void showHelpFragment() {
        if (!(getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof HelpFragment)) {
            getPreferences().setMissedAlarmDetected(false);
            displayFragment(new HelpFragment(), R.string.drawer_menu_help, false);
            setCheckedNavItem(R.id.drawerHelp);
        }
    }

    /**
     * Like showHelpFragment, this is skipped when the same fragment type is already shown, but no
     * drawer item is checked.
     */
    public final void showPremiumFragment() {
        if (!(getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof PremiumFragment)) {
            displayFragment(new PremiumFragment(), R.string.pref_upgrade_to_premium_title, false);
        }
    }

    public final void showRemoveAdsFragment() {
        if (!(getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof RemoveAdsFragment)) {
            displayFragment(new RemoveAdsFragment(), R.string.pref_remove_ads_title, false);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
