/*
 * Runs a pager of onboarding pages, three of them handled explicitly, and tracks which page is
 * seen. Selecting a page restyles the dots and buttons and logs the step as both a screen view and
 * an event. The next button advances the pager, while skip and ready both mark onboarding
 * completed in preferences and close the activity. The binding is created in onCreate, and every
 * listener reads it afterwards.
 */
package app.talvito.alarm.pillreminder.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import adapter.OnboardingPagerAdapter;

import app.talvito.alarm.pillreminder.R;

import app.base.BaseActivity;

import app.view.binding.OnboardingBinding;

import kotlin.jvm.internal.Intrinsics;

import onboarding.FirebaseAnalyticsHelper;

public final class OnboardingActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Null until onCreate inflates it, so the listeners rely on onCreate having run.
     */
    private OnboardingBinding binding;

    /**
     * Saving the completed flag before finishing is what stops MainActivity.onResume from
     * launching onboarding again.
     */
    private final void finishOnboarding() {
        getPreferences().setOnboardingCompleted(true);
        finish();
    }

    /**
     * Turns the zero-based position into a one-based step name. Position 1 gives
     * ONBOARDING_STEP_2, and any position past 2 gives UNKNOWN_ONBOARDING_STEP_ plus the position,
     * for example UNKNOWN_ONBOARDING_STEP_4 for position 4.
     */
    private final void trackOnboardingStep(int position) {
        String str;
        if (position != 0) {
            if (position != 1) {
                if (position != 2) {
                    str = "UNKNOWN_ONBOARDING_STEP_" + position;
                } else {
                    str = "ONBOARDING_STEP_3";
                }
            } else {
                str = "ONBOARDING_STEP_2";
            }
        } else {
            str = "ONBOARDING_STEP_1";
        }
        FirebaseAnalyticsHelper firebaseAnalyticsHelper = getFirebaseAnalyticsHelper();
        String simpleName = OnboardingActivity.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "this.javaClass.simpleName");
        firebaseAnalyticsHelper.trackScreen(this, str, simpleName);
        getFirebaseAnalyticsHelper().logEvent(str);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    /**
     * Resets every control to its default first, then highlights one dot. Only position 2 hides
     * skip and next and shows ready, and a position outside 0 to 2 leaves all dots idle.
     */
    @Override
    public void onPageSelected(int position) {
        this.binding.onboardingSkipButton.setVisibility(View.VISIBLE);
        this.binding.onboardingNextButton.setVisibility(View.VISIBLE);
        this.binding.onboardingReadyButton.setVisibility(View.GONE);
        this.binding.page1Dot.setImageResource(R.drawable.page_dot_idle);
        this.binding.page2Dot.setImageResource(R.drawable.page_dot_idle);
        this.binding.page3Dot.setImageResource(R.drawable.page_dot_idle);
        if (position != 0) {
            if (position != 1) {
                if (position == 2) {
                    this.binding.page3Dot.setImageResource(R.drawable.page_dot_active);
                    this.binding.onboardingSkipButton.setVisibility(View.GONE);
                    this.binding.onboardingNextButton.setVisibility(View.GONE);
                    this.binding.onboardingReadyButton.setVisibility(View.VISIBLE);
                }
            } else {
                this.binding.page2Dot.setImageResource(R.drawable.page_dot_active);
            }
        } else {
            this.binding.page1Dot.setImageResource(R.drawable.page_dot_active);
        }
        trackOnboardingStep(position);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = OnboardingBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        this.binding.onboardingPager.setAdapter(new OnboardingPagerAdapter(this));
        this.binding.onboardingPager.addOnPageChangeListener(this);
        // Tracks page 0 at creation; later pages are tracked through onPageSelected.
        trackOnboardingStep(0);
    }

    /**
     * Advances by one page. On the last page this button is hidden, so ready is the way out.
     */
    public final void onNextButtonClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        FirebaseAnalyticsHelper.logItemEvent$default(getFirebaseAnalyticsHelper(), "CLICK", "BUTTON", "Onboarding:Next", "Next", null, 16, null);
        ViewPager viewPager = this.binding.onboardingPager;
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public final void onReadyButtonClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        FirebaseAnalyticsHelper.logItemEvent$default(getFirebaseAnalyticsHelper(), "CLICK", "BUTTON", "Onboarding:Ready", "Ready", null, 16, null);
        finishOnboarding();
    }

    /**
     * Skip completes onboarding from any page, the same as ready.
     */
    public final void onSkipButtonClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        FirebaseAnalyticsHelper.logItemEvent$default(getFirebaseAnalyticsHelper(), "CLICK", "BUTTON", "Onboarding:Skip", "Skip", null, 16, null);
        finishOnboarding();
    }
}
