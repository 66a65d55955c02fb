/*
 * Inline rating prompt that leads the user from a like or dislike choice to either a store rating
 * or a feedback form. setup must run first: it stores the RatePromptScheduler and the analytics
 * helper, shows the view and wires every button to onClick, which dispatches by comparing the
 * clicked view with each bound button. Accepting opens an external page and disables further
 * requests; declining postpones the request through the scheduler and only hides the view. Each
 * button path also logs a click event to analytics.
 */
package app.talvito.alarm.pillreminder.view.component;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import onboarding.FirebaseAnalyticsHelper;

import kotlin.jvm.internal.Intrinsics;

import util.AppLinks;
import util.RatePromptScheduler;

import app.view.binding.AppRaterBinding;

public final class AppRater extends LinearLayout implements View.OnClickListener {

    /**
     * Inflated with this view as parent, so the layout's sections and buttons become children of
     * this LinearLayout.
     */
    private final AppRaterBinding binding;
    /**
     * Set only in setup; reading it before then throws through the uninitialized-property check.
     */
    private RatePromptScheduler appRaterManager;
    public FirebaseAnalyticsHelper firebaseAnalyticsHelper;

    public AppRater(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        AppRaterBinding inflated = AppRaterBinding.inflate(LayoutInflater.from(getContext()), this);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(LayoutInflater.from(context), this)");
        binding = inflated;
    }

    private final void onRateAppDeclined() {
        RatePromptScheduler appRaterManager = this.appRaterManager;
        // The throw call raises an exception, so the null assignment after it never runs.
        if (appRaterManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appRaterManager");
            appRaterManager = null;
        }
        // Postpones rather than disables, and dismiss(false) below leaves the scheduler otherwise
        // untouched.
        appRaterManager.postponeRequest(1);

        dismiss(false);
        FirebaseAnalyticsHelper.logItemEvent$default(getFirebaseAnalyticsHelper(), "CLICK", "BUTTON", "AppRater:RateAppDeclined", "AppRaterRateAppDeclined", null, 16, null);
    }

    private final void onSendFeedbackDeclined() {
        RatePromptScheduler appRaterManager = this.appRaterManager;
        if (appRaterManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appRaterManager");
            appRaterManager = null;
        }
        appRaterManager.postponeRequest(2);

        dismiss(false);
        FirebaseAnalyticsHelper.logItemEvent$default(getFirebaseAnalyticsHelper(), "CLICK", "BUTTON", "AppRater:SendFeedbackDeclined", "AppRaterSendFeedbackDeclined", null, 16, null);
    }

    /**
     * With true the scheduler disables further requests before the view is hidden; with false only
     * the visibility changes. Either way the view becomes GONE and takes no layout space.
     */
    private final void dismiss(boolean mantainAppRateState) {
        if (mantainAppRateState) {
            RatePromptScheduler appRaterManager = this.appRaterManager;
            if (appRaterManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appRaterManager");
                appRaterManager = null;
            }
            appRaterManager.disableRequests();
        }

        setVisibility(View.GONE);
    }

    private final void onDontLikeClicked() {
        RelativeLayout relativeLayout = binding.criticalSection;
        Intrinsics.checkNotNullExpressionValue(relativeLayout, "binding.criticalSection");
        setVisibleSection(relativeLayout);

        FirebaseAnalyticsHelper.logItemEvent$default(getFirebaseAnalyticsHelper(), "CLICK", "BUTTON", "AppRater:DontLike", "AppRaterDontLike", null, 16, null);
    }

    private final void onLikeClicked() {
        RelativeLayout relativeLayout = binding.positiveSection;
        Intrinsics.checkNotNullExpressionValue(relativeLayout, "binding.positiveSection");
        setVisibleSection(relativeLayout);

        FirebaseAnalyticsHelper.logItemEvent$default(getFirebaseAnalyticsHelper(), "CLICK", "BUTTON", "AppRater:Like", "AppRaterLike", null, 16, null);
    }

    private final void onRateAppClicked() {
        try {
            // The market URL prefix plus the package id forms the store link; if no installed app
            // can handle it, ActivityNotFoundException switches to the Play Store web URL.
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppLinks.Companion.getMarketUrl() + "app.talvito.alarm.pillreminder")));
        } catch (ActivityNotFoundException ex) {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppLinks.Companion.getPlayStoreUrl() + "app.talvito.alarm.pillreminder")));
        }

        // Rating counts as a final answer, so requests are disabled rather than postponed.
        dismiss(true);
        FirebaseAnalyticsHelper.logItemEvent$default(getFirebaseAnalyticsHelper(), "CLICK", "BUTTON", "AppRater:RateApp", "AppRaterRateApp", null, 16, null);
    }

    private final void onSendFeedbackClicked() {
        // Feedback takes the same final path as rating: open the form, then disable requests.
        getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppLinks.Companion.getFeedbackFormUrl())));

        dismiss(true);
        FirebaseAnalyticsHelper.logItemEvent$default(getFirebaseAnalyticsHelper(), "CLICK", "BUTTON", "AppRater:SendFeedback", "AppRaterSendFeedback", null, 16, null);
    }

    private final void setClickListeners() {
        binding.positiveFeedbackButton.setOnClickListener(this);
        binding.criticalFeedbackButton.setOnClickListener(this);
        binding.positiveNoButton.setOnClickListener(this);
        binding.positiveYesButton.setOnClickListener(this);
        binding.criticalNoButton.setOnClickListener(this);
        binding.criticalYesButton.setOnClickListener(this);
    }

    /**
     * Hides all three sections before showing the chosen one, so only the chosen section stays
     * visible afterwards.
     */
    private final void setVisibleSection(View visibleView) {
        binding.welcomeSection.setVisibility(View.GONE);
        binding.positiveSection.setVisibility(View.GONE);
        binding.criticalSection.setVisibility(View.GONE);

        visibleView.setVisibility(View.VISIBLE);

    }

    public final void setup(RatePromptScheduler appRaterManager, FirebaseAnalyticsHelper firebaseAnalyticsHelper) {
        Intrinsics.checkNotNullParameter(appRaterManager, "appRaterManager");
        Intrinsics.checkNotNullParameter(firebaseAnalyticsHelper, "firebaseAnalyticsHelper");
        this.appRaterManager = appRaterManager;
        setFirebaseAnalyticsHelper(firebaseAnalyticsHelper);

        // Makes the prompt visible again even if an earlier dismiss set it to GONE, then logs that
        // it was shown.
        setVisibility(View.VISIBLE);
        setOrientation(LinearLayout.VERTICAL);
        setClickListeners();

        firebaseAnalyticsHelper.logEvent("APP_RATER_DISPLAYED");
    }

    public final FirebaseAnalyticsHelper getFirebaseAnalyticsHelper() {
        FirebaseAnalyticsHelper firebaseAnalyticsHelper = this.firebaseAnalyticsHelper;
        if (firebaseAnalyticsHelper != null) {
            return firebaseAnalyticsHelper;
        }
        // Throws when neither setup nor the setter has run; the null return is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalyticsHelper");
        return null;
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "button");
        // Compares against each bound button in turn; a click from any other view does nothing.
        if (Intrinsics.areEqual(view, binding.positiveFeedbackButton)) {
            onLikeClicked();
        } else if (Intrinsics.areEqual(view, binding.positiveYesButton)) {
            onRateAppClicked();
        } else if (Intrinsics.areEqual(view, binding.positiveNoButton)) {
            onRateAppDeclined();
        } else if (Intrinsics.areEqual(view, binding.criticalFeedbackButton)) {
            onDontLikeClicked();
        } else if (Intrinsics.areEqual(view, binding.criticalYesButton)) {
            onSendFeedbackClicked();
        } else if (Intrinsics.areEqual(view, binding.criticalNoButton)) {
            onSendFeedbackDeclined();
        }
    }

    public final void setFirebaseAnalyticsHelper(FirebaseAnalyticsHelper firebaseAnalyticsHelper) {
        Intrinsics.checkNotNullParameter(firebaseAnalyticsHelper, "<set-?>");
        this.firebaseAnalyticsHelper = firebaseAnalyticsHelper;
    }
}
