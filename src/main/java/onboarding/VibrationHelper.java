/*
 * Plays a vibration pattern and stops it, remembering which activity started it so that only that
 * activity, or a caller that passes no activity, can cancel it. Whether the pattern repeats
 * depends on isAlarmNotificationContinuous.
 */
package onboarding;

import android.app.Activity;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import kotlin.jvm.internal.Intrinsics;

public final class VibrationHelper {
  private final AppPreferences preferences;
  private final Vibrator vibrator;

  private Activity activity;

  public VibrationHelper(AppPreferences preferences, Vibrator vibrator) {
    Intrinsics.checkNotNullParameter(preferences, "preferences");
    Intrinsics.checkNotNullParameter(vibrator, "vibrator");
    this.preferences = preferences;
    this.vibrator = vibrator;
  }

  // 0 repeats the pattern from its start, -1 plays it once
  private int getVibrateRepeat() {
    return preferences.isAlarmNotificationContinuous() ? 0 : -1;
  }

  // Default-argument bridge: bit 1 of the mask replaces the activity with null
  public static void cancelVibration$default(VibrationHelper helper, Activity activity, int mask, Object unused) {
    helper.cancelVibration((mask & 1) != 0 ? null : activity);
  }

  public void cancelVibration(Activity activity) {
    // After startVibration(A), cancelVibration(B) leaves the vibration running, while
    // cancelVibration(A) or cancelVibration(null) stops it.
    if (this.activity != null && activity != null && !Intrinsics.areEqual(this.activity, activity)) {
      return;
    }

    if (vibrator.hasVibrator()) {
      vibrator.cancel();
    }

    this.activity = null;
  }

  public void startVibration(Activity activity) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    // The owner is recorded even when the device has no vibrator.
    this.activity = activity;

    if (vibrator.hasVibrator()) {
      // After a 200 ms wait, the pattern gives four 250 ms pulses with 200 ms gaps between them,
      // then 2200 ms of silence, for 4000 ms per cycle.
      long[] pattern = {200, 250, 200, 250, 200, 250, 200, 250, 2200};
      // VibrationEffect exists from API 26; older devices use the array overload.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        VibrationEffect effect = VibrationEffect.createWaveform(pattern, getVibrateRepeat());
        vibrator.vibrate(effect);
      } else {
        vibrator.vibrate(pattern, getVibrateRepeat());
      }
    }
  }
}
