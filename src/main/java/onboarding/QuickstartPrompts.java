/*
 * Shows a series of one-time tap-target onboarding prompts and records in AppPreferences which
 * ones have been shown. Each public show method passes its texts and target to showStepDelayed,
 * which skips a step already seen and otherwise posts showPrompt to run after one second. Once the
 * prompt is on screen, the step is marked seen, and the prompt's state listener logs taps to
 * analytics. allStepsSeen caches whether every step is done, so nextUnseenStep can answer without
 * reading preferences.
 */
package onboarding;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import app.talvito.alarm.pillreminder.R;

import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

import uk.co.samuelwall.materialtaptargetprompt.extras.PromptOptions;

public final class QuickstartPrompts {
  public enum Step {
    ADDING_A_MEDICATION, ALARM_DETAILS, BROWSING_DAYS, ALARM_ISSUES
  }

  /**
   * This is the fixed order that nextUnseenStep and hasSeenAllSteps walk. A new Step needs an
   * entry here and a case in both switches.
   */
  private final List<Step> steps = CollectionsKt.listOf(Step.ADDING_A_MEDICATION, Step.ALARM_DETAILS, Step.BROWSING_DAYS, Step.ALARM_ISSUES);

  /**
   * Refreshed only by this class's own methods, not by preference writes made elsewhere.
   */
  private boolean allStepsSeen;

  private final AppPreferences preferences;
  private final FirebaseAnalyticsHelper analytics;

  private final long delayMillis = 1000;

  public QuickstartPrompts(AppPreferences preferences, FirebaseAnalyticsHelper analytics) {
    Intrinsics.checkNotNullParameter(preferences, "preferenceManagerHelper");
    Intrinsics.checkNotNullParameter(analytics, "firebaseAnalyticsHelper");
    this.preferences = preferences;
    this.analytics = analytics;
    allStepsSeen = hasSeenAllSteps();
  }

  private boolean hasSeenAllSteps() {
    for (Step step : steps) {
      if (!isStepSeen(step)) {
        return false;
      }
    }

    return true;
  }

  private boolean isStepSeen(Step step) {
    switch (step) {
      case ADDING_A_MEDICATION:
        return preferences.isQuickstartAddingMedicationCompleted();
      case ALARM_DETAILS:
        return preferences.isQuickstartAlarmDetailsCompleted();
      case BROWSING_DAYS:
        return preferences.isQuickstartBrowsingDaysCompleted();
      case ALARM_ISSUES:
        return preferences.isQuickstartAlarmIssuesCompleted();
      default:
        // Unreachable with the four current constants, since each has a case.
        throw new NoWhenBranchMatchedException();
    }
  }

  private void markStepSeen(Step step) {
    switch (step) {
      case ADDING_A_MEDICATION:
        preferences.setQuickstartAddingMedicationCompleted(true);
        break;
      case ALARM_DETAILS:
        preferences.setQuickstartAlarmDetailsCompleted(true);
        break;
      case BROWSING_DAYS:
        preferences.setQuickstartBrowsingDaysCompleted(true);
        break;
      case ALARM_ISSUES:
        preferences.setQuickstartAlarmIssuesCompleted(true);
        break;
    }

    // Recomputed from preferences rather than set to true, because other steps may still be
    // unseen.
    allStepsSeen = hasSeenAllSteps();
  }

  private void showStepDelayed(Activity activity, int primaryTextId, int secondaryTextId, Step step, View target, Integer anchorId) {
    // The seen flag is read when the call is made but set only after the prompt shows. Two calls
    // for the same step within the delay therefore both post a prompt.
    if (isStepSeen(step)) {
      return;
    }

    QuickstartPrompts prompts = this;

    Runnable runnable = () -> showPrompt(activity, primaryTextId, secondaryTextId, target, anchorId, prompts, step);
    // new Handler() binds to the calling thread's Looper, so the show methods must be called on a
    // thread that has one.
    new Handler().postDelayed(runnable, delayMillis);
  }

  private static void showPrompt(Activity activity, int primaryTextId, int secondaryTextId, View target, Integer anchorId, QuickstartPrompts prompts, Step step) {
    Intrinsics.checkNotNullParameter(activity, "$activity");
    Intrinsics.checkNotNullParameter(prompts, "this$0");
    Intrinsics.checkNotNullParameter(step, "$step");

    PromptOptions builder = ((MaterialTapTargetPrompt.Builder) new MaterialTapTargetPrompt.Builder(activity)
        .setPrimaryText(activity.getString(primaryTextId)))
        .setSecondaryText(activity.getString(secondaryTextId));

    Intrinsics.checkNotNullExpressionValue(builder, "Builder(activity)\n      …tString(secondaryTextId))");
    // setPrimaryText and setSecondaryText are typed to return PromptOptions, hence the casts back
    // to the builder.
    MaterialTapTargetPrompt.Builder promptBuilder = (MaterialTapTargetPrompt.Builder) builder;

    // A view target takes precedence. Otherwise anchorId must be non-null, or checkNotNull throws.
    if (target != null) {
      promptBuilder.setTarget(target);
    } else {
      Intrinsics.checkNotNull(anchorId);
      promptBuilder.setTarget(anchorId.intValue());
    }

    promptBuilder.setPromptStateChangeListener((prompt, state) -> onPromptResult(prompts, step, prompt, state));

    MaterialTapTargetPrompt shownPrompt = promptBuilder.show(); // shows the prompt

    // A null result means no prompt appeared, so the step stays unseen and can show on a later
    // call.
    if (shownPrompt != null) {
      prompts.markStepSeen(step);
    }
  }

  private static void onPromptResult(QuickstartPrompts prompts, Step step, MaterialTapTargetPrompt prompt, int state) {
    Intrinsics.checkNotNullParameter(prompts, "this$0");
    Intrinsics.checkNotNullParameter(step, "$step");
    Intrinsics.checkNotNullParameter(prompt, "<anonymous parameter 0>");

    // mask 16 leaves the last event parameter at its default value
    switch (state) {
      // States 3 and 8 each log a CLICK item event whose id carries the step name, for example
      // "OnboardingPrompt:ALARM_DETAILS" or "OnboardingPromptOutside:ALARM_DETAILS". Every other
      // state logs nothing.
      case 3:
        FirebaseAnalyticsHelper.logItemEvent$default(prompts.analytics, "CLICK", "ONBOARDING_PROMPT", "OnboardingPrompt:" + step.name(), step.name(), null, 16, null);
        break;
      case 8:
        FirebaseAnalyticsHelper.logItemEvent$default(prompts.analytics, "CLICK", "ONBOARDING_PROMPT", "OnboardingPromptOutside:" + step.name(), step.name(), null, 16, null);
        break;
    }
  }

  public void showAddMedication(Activity activity, View target) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    Intrinsics.checkNotNullParameter(target, "target");
    showStepDelayed(activity, R.string.quickstart_add_medication_primary, R.string.quickstart_add_medication_secondary, Step.ADDING_A_MEDICATION, target, null);
  }

  public void showAlarmDetails(Activity activity, View target) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    Intrinsics.checkNotNullParameter(target, "target");
    showStepDelayed(activity, R.string.quickstart_alarm_details_primary, R.string.quickstart_alarm_details_secondary, Step.ALARM_DETAILS, target, null);
  }

  public void showAlarmIssues(Activity activity, int anchorId) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    // Passes no view, so showPrompt sets the target from this id.
    showStepDelayed(activity, R.string.quickstart_alarm_issues_primary, R.string.quickstart_alarm_issues_secondary, Step.ALARM_ISSUES, null, anchorId);
  }

  public void showBrowsingDays(Activity activity, View target) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    Intrinsics.checkNotNullParameter(target, "target");
    showStepDelayed(activity, R.string.quickstart_other_days_primary, R.string.quickstart_other_days_secondary, Step.BROWSING_DAYS, target, null);
  }

  /**
   * Returns the first unseen step in list order, for example BROWSING_DAYS when only the first two
   * are seen, or null when every step is seen.
   */
  public Step nextUnseenStep() {
    if (allStepsSeen) {
      return null;
    }

    for (Step step : steps) {
      if (!isStepSeen(step)) {
        return step;
      }
    }

    return null;
  }

  public void resetAlarmIssues() {
    // Only this one step is cleared, so allStepsSeen can be set to false directly without
    // rereading the others.
    preferences.setQuickstartAlarmIssuesCompleted(false);
    allStepsSeen = false;
  }

  public void resetAll() {
    preferences.setQuickstartAddingMedicationCompleted(false);
    preferences.setQuickstartAlarmDetailsCompleted(false);
    preferences.setQuickstartAlarmIssuesCompleted(false);
    preferences.setQuickstartBrowsingDaysCompleted(false);

    allStepsSeen = false;
  }
}
