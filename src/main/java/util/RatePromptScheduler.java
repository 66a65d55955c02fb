/*
 * Decides when a rating prompt may appear, storing one next-display timestamp in AppPreferences.
 * The constructor sets it three days ahead if it is unset. postponeRequest pushes it forward,
 * disableRequests pins it at Long.MAX_VALUE, and shouldShowRequest compares it with now and with a
 * saved-alarm count.
 */
package util;

import onboarding.AppPreferences;

import org.joda.time.DateTime;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RatePromptScheduler {

    public static final Companion Companion = new Companion(null);

    private final int minLaunchCount;
    private final int initialDelayDays;
    private final int rateDeclinedDelayDays;
    private final int feedbackDeclinedDelayDays;
    private final long permanentDismissTime;

    private final AppPreferences preferences;

    public RatePromptScheduler(AppPreferences preferences) {
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        this.preferences = preferences;
        // As a display time, Long.MAX_VALUE makes the strict less-than test in shouldShowRequest
        // impossible to pass.
        this.permanentDismissTime = Long.MAX_VALUE;
        this.minLaunchCount = 3;
        this.initialDelayDays = 3;
        // Delays are in days: 14 after a declined rating and 60 after declined feedback.
        this.rateDeclinedDelayDays = 2 * 7;
        this.feedbackDeclinedDelayDays = 2 * 30;
        initializeRequestTime();
    }

    private final void initializeRequestTime() {
        // Zero counts as never set, so a later construction keeps an existing or postponed time
        // instead of resetting it.
        if (this.preferences.getAppRaterDisplayTime() == 0) {
            this.preferences.setAppRaterDisplayTime(new DateTime().plusDays(this.initialDelayDays).getMillis());
        }
    }

    public final void disableRequests() {
        this.preferences.setAppRaterDisplayTime(this.permanentDismissTime);
    }

    // 1: rating declined, 2: feedback declined; any other value asks again right away
    public final void postponeRequest(int declineType) {
        DateTime dateTime = new DateTime();
        if (declineType == 1) {
            dateTime = dateTime.plusDays(this.rateDeclinedDelayDays);
            Intrinsics.checkNotNullExpressionValue(dateTime, "nextRequestTime.plusDays(DAYS_AFTER_RATE_DECLINED)");
        } else if (declineType == 2) {
            dateTime = dateTime.plusDays(this.feedbackDeclinedDelayDays);
            Intrinsics.checkNotNullExpressionValue(dateTime, "nextRequestTime.plusDays…_AFTER_FEEDBACK_DECLINED)");
        }
        this.preferences.setAppRaterDisplayTime(dateTime.getMillis());
    }

    public final boolean shouldShowRequest() {
        // Both must hold: the stored time strictly before now, and at least three saved alarms.
        // Example: a time 14 days past with two saves still returns false.
        return this.preferences.getAppRaterDisplayTime() < new DateTime().getMillis() && this.preferences.getMedicationAlarmSavedCount() >= this.minLaunchCount;
    }


    public static final class Companion {
        private Companion() {

        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }


    }
}
