/*
 * Shows the system settings warning with two exits. Later, or the back button routed to it, logs
 * the click, pushes the next warning time three days ahead and closes. Unlock logs the click and
 * reopens MainActivity in a fresh task with a request to show the help screen. Each resume records
 * the screen view.
 */
package app.talvito.alarm.pillreminder.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.base.BaseActivity;

import app.view.binding.SystemSettingsWarningBinding;

import org.joda.time.DateTime;

import kotlin.jvm.internal.Intrinsics;

import onboarding.FirebaseAnalyticsHelper;

public final class SystemSettingsWarningActivity extends BaseActivity {
    private SystemSettingsWarningBinding binding;

    @Override
    public void onBackPressed() {
        // super finishes the activity first. The later handler then logs, saves the delay and
        // calls finish again.
        super.onBackPressed();
        SystemSettingsWarningBinding systemSettingsWarningBinding = this.binding;
        if (systemSettingsWarningBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            systemSettingsWarningBinding = null;
        }
        Button button = systemSettingsWarningBinding.laterButton;
        Intrinsics.checkNotNullExpressionValue(button, "binding.laterButton");
        onLaterButtonClick(button);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SystemSettingsWarningBinding inflate = SystemSettingsWarningBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        setContentView(inflate.getRoot());
    }

    public final void onLaterButtonClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        FirebaseAnalyticsHelper.logItemEvent$default(getFirebaseAnalyticsHelper(), "CLICK", "BUTTON", "BatteryOptimization:Later", "Later", null, 16, null);
        // Joda adds three calendar days to the current time. For example, a dismissal at 9:00 on
        // day 10 sets the next warning to 9:00 on day 13, stored as epoch millis.
        getPreferences().setBatteryOptimizationWarningTime(new DateTime().plusDays(3).getMillis());
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        FirebaseAnalyticsHelper firebaseAnalyticsHelper = getFirebaseAnalyticsHelper();
        String simpleName = SystemSettingsWarningActivity.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "this.javaClass.simpleName");
        // The tracked screen name differs from the class name, which is passed separately.
        firebaseAnalyticsHelper.trackScreen(this, "BatteryOptimizationWarningActivity", simpleName);
    }

    public final void onUnlockButtonClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        FirebaseAnalyticsHelper.logItemEvent$default(getFirebaseAnalyticsHelper(), "CLICK", "BUTTON", "BatteryOptimization:Unlock", "Unlock", null, 16, null);
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("SHOW_HELP_SCREEN", true);
        // NEW_TASK with CLEAR_TASK drops the existing task, so MainActivity starts anew and its
        // onResume reads the help extra.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
