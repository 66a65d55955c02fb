package onboarding;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import app.talvito.alarm.pillreminder.R;

import collections.CollectionsKt;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import intrinsics.Intrinsics;

import prompt.Prompt;

import promptbuilder.BasePromptBuilder;

/**
 * Drives a fixed sequence of one-time onboarding prompts; whether each step was seen is persisted
 * in preferences, so a step shown once stays hidden until reset.
 */
public final class QuickstartPrompts {
  public enum Step {
    ADDING_A_MEDICATION, ALARM_DETAILS, BROWSING_DAYS, ALARM_ISSUES
  }

  /**
   * Order here is the order nextUnseenStep reports steps in.
   */
  private final List<Step> steps = CollectionsKt.l(Step.ADDING_A_MEDICATION, Step.ALARM_DETAILS, Step.BROWSING_DAYS, Step.ALARM_ISSUES);

  /**
   * Cached result of hasSeenAllSteps so nextUnseenStep can skip the preference reads; every write
   * to a seen flag must refresh or clear it.
   */
  private boolean allStepsSeen;

  private final AppPreferences preferences;
  private final FirebaseAnalyticsHelper analytics;

  private final long delayMillis = 1000;

  public QuickstartPrompts(AppPreferences preferences, FirebaseAnalyticsHelper analytics) {
    Intrinsics.f(preferences, "preferenceManagerHelper");
    Intrinsics.f(analytics, "firebaseAnalyticsHelper");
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
        return preferences.isAddingMedicationPromptShown();
      case ALARM_DETAILS:
        return preferences.isAlarmDetailsPromptShown();
      case BROWSING_DAYS:
        return preferences.isBrowsingDaysPromptShown();
      case ALARM_ISSUES:
        return preferences.isAlarmIssuesPromptShown();
      default:
        throw new NoWhenBranchMatchedException();
    }
  }

  private void markStepSeen(Step step) {
    switch (step) {
      case ADDING_A_MEDICATION:
        preferences.setAddingMedicationPromptShown(true);
        break;
      case ALARM_DETAILS:
        preferences.setAlarmDetailsPromptShown(true);
        break;
      case BROWSING_DAYS:
        preferences.setBrowsingDaysPromptShown(true);
        break;
      case ALARM_ISSUES:
        preferences.setAlarmIssuesPromptShown(true);
        break;
    }

    // Recomputed after each write so the cache never stays false once the last step is marked.
    allStepsSeen = hasSeenAllSteps();
  }

  /**
   * Checks the seen flag before scheduling and shows the prompt one second later on the handler's
   * looper; the flag is not rechecked when the delay fires, so two calls within that second can
   * both show the same step.
   */
  private void showStepDelayed(Activity activity, int primaryTextId, int secondaryTextId, Step step, View target, Integer anchorId) {
    if (isStepSeen(step)) {
      return;
    }

    QuickstartPrompts prompts = this;

    Runnable runnable = () -> showPrompt(activity, primaryTextId, secondaryTextId, target, anchorId, prompts, step);
    // The Handler binds to the calling thread's looper, so this must be called from a thread that
    // has one, normally the main thread.
    new Handler().postDelayed(runnable, delayMillis);
  }

  private static void showPrompt(Activity activity, int primaryTextId, int secondaryTextId, View target, Integer anchorId, QuickstartPrompts prompts, Step step) {
    Intrinsics.f(activity, "$activity");
    Intrinsics.f(prompts, "this$0");
    Intrinsics.f(step, "$step");

    BasePromptBuilder builder = ((Prompt.Builder) new Prompt.Builder(activity)
        .setPrimaryText(activity.getString(primaryTextId)))
        .setSecondaryText(activity.getString(secondaryTextId));

    Intrinsics.e(builder, "Builder(activity)\n      …tString(secondaryTextId))");
    Prompt.Builder promptBuilder = (Prompt.Builder) builder;

    // A view target takes precedence; anchorId is used only when no view is given and must then be
    // non-null.
    if (target != null) {
      promptBuilder.setTarget(target);
    } else {
      Intrinsics.checkNotNull(anchorId);
      promptBuilder.setTargetId(anchorId.intValue());
    }

    promptBuilder.setStateListener((prompt, state) -> onPromptResult(prompts, step, prompt, state));

    Prompt shownPrompt = promptBuilder.show(); // shows the prompt

    // The step is marked seen only when the builder actually produced a prompt, so a failed show
    // leaves it eligible for the next call.
    if (shownPrompt != null) {
      prompts.markStepSeen(step);
    }
  }

  private static void onPromptResult(QuickstartPrompts prompts, Step step, Prompt prompt, int state) {
    Intrinsics.f(prompts, "this$0");
    Intrinsics.f(step, "$step");
    Intrinsics.f(prompt, "<anonymous parameter 0>");

    // mask 16 leaves the last event parameter at its default value
    switch (state) {
      case 3:
        FirebaseAnalyticsHelper.logEvent$default(prompts.analytics, "CLICK", "ONBOARDING_PROMPT", "OnboardingPrompt:" + step.name(), step.name(), null, 16, null);
        break;
      case 8:
        FirebaseAnalyticsHelper.logEvent$default(prompts.analytics, "CLICK", "ONBOARDING_PROMPT", "OnboardingPromptOutside:" + step.name(), step.name(), null, 16, null);
        break;
    }
  }

  public void showAddMedication(Activity activity, View target) {
    Intrinsics.f(activity, "activity");
    Intrinsics.f(target, "target");
    showStepDelayed(activity, R.string.quickstart_add_medication_primary, R.string.quickstart_add_medication_secondary, Step.ADDING_A_MEDICATION, target, null);
  }

  public void showAlarmDetails(Activity activity, View target) {
    Intrinsics.f(activity, "activity");
    Intrinsics.f(target, "target");
    showStepDelayed(activity, R.string.quickstart_alarm_details_primary, R.string.quickstart_alarm_details_secondary, Step.ALARM_DETAILS, target, null);
  }

  public void showAlarmIssues(Activity activity, int anchorId) {
    Intrinsics.f(activity, "activity");
    showStepDelayed(activity, R.string.quickstart_alarm_issues_primary, R.string.quickstart_alarm_issues_secondary, Step.ALARM_ISSUES, null, anchorId);
  }

  public void showBrowsingDays(Activity activity, View target) {
    Intrinsics.f(activity, "activity");
    Intrinsics.f(target, "target");
    showStepDelayed(activity, R.string.quickstart_other_days_primary, R.string.quickstart_other_days_secondary, Step.BROWSING_DAYS, target, null);
  }

  /**
   * Returns the first unseen step in list order, or null when all four have been seen.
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
    preferences.setAlarmIssuesPromptShown(false);
    // Clearing the cache is required, otherwise nextUnseenStep would keep returning null after the
    // flag is cleared.
    allStepsSeen = false;
  }

  public void resetAll() {
    preferences.setAddingMedicationPromptShown(false);
    preferences.setAlarmDetailsPromptShown(false);
    preferences.setAlarmIssuesPromptShown(false);
    preferences.setBrowsingDaysPromptShown(false);

    allStepsSeen = false;
  }
}
