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
    private OnboardingBinding binding;

    private final void finishOnboarding() {
        // The flag is set before finishing, so MainActivity.onResume stops launching onboarding.
        getPreferences().setOnboardingCompleted(true);
        finish();
    }

    /**
     * Pages 0 to 2 map to ONBOARDING_STEP_1 through ONBOARDING_STEP_3. Any other position is named
     * as-is; for example, 5 becomes "UNKNOWN_ONBOARDING_STEP_5". The same string is used for both
     * the screen name and the event.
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

    @Override
    public void onPageSelected(int position) {
        OnboardingBinding onboardingBinding = this.binding;
        OnboardingBinding onboardingBinding2 = null;
        if (onboardingBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            onboardingBinding = null;
        }
        onboardingBinding.onboardingSkipButton.setVisibility(View.VISIBLE);
        OnboardingBinding onboardingBinding3 = this.binding;
        if (onboardingBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            onboardingBinding3 = null;
        }
        onboardingBinding3.onboardingNextButton.setVisibility(View.VISIBLE);
        OnboardingBinding onboardingBinding4 = this.binding;
        if (onboardingBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            onboardingBinding4 = null;
        }
        onboardingBinding4.onboardingReadyButton.setVisibility(View.GONE);
        OnboardingBinding onboardingBinding5 = this.binding;
        if (onboardingBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            onboardingBinding5 = null;
        }
        onboardingBinding5.page1Dot.setImageResource(R.drawable.page_dot_idle);
        OnboardingBinding onboardingBinding6 = this.binding;
        if (onboardingBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            onboardingBinding6 = null;
        }
        onboardingBinding6.page2Dot.setImageResource(R.drawable.page_dot_idle);
        OnboardingBinding onboardingBinding7 = this.binding;
        if (onboardingBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            onboardingBinding7 = null;
        }
        onboardingBinding7.page3Dot.setImageResource(R.drawable.page_dot_idle);
        if (position != 0) {
            if (position != 1) {
                // Only the last page hides Skip and Next and shows Ready, so Next can never step
                // past page 2. A position above 2 keeps the common state and gets an unknown step
                // name.
                if (position == 2) {
                    OnboardingBinding onboardingBinding8 = this.binding;
                    if (onboardingBinding8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        onboardingBinding8 = null;
                    }
                    onboardingBinding8.page3Dot.setImageResource(R.drawable.page_dot_active);
                    OnboardingBinding onboardingBinding9 = this.binding;
                    if (onboardingBinding9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        onboardingBinding9 = null;
                    }
                    onboardingBinding9.onboardingSkipButton.setVisibility(View.GONE);
                    OnboardingBinding onboardingBinding10 = this.binding;
                    if (onboardingBinding10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        onboardingBinding10 = null;
                    }
                    onboardingBinding10.onboardingNextButton.setVisibility(View.GONE);
                    OnboardingBinding onboardingBinding11 = this.binding;
                    if (onboardingBinding11 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    } else {
                        onboardingBinding2 = onboardingBinding11;
                    }
                    onboardingBinding2.onboardingReadyButton.setVisibility(View.VISIBLE);
                }
            } else {
                OnboardingBinding onboardingBinding12 = this.binding;
                if (onboardingBinding12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    onboardingBinding2 = onboardingBinding12;
                }
                onboardingBinding2.page2Dot.setImageResource(R.drawable.page_dot_active);
            }
        } else {
            OnboardingBinding onboardingBinding13 = this.binding;
            if (onboardingBinding13 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                onboardingBinding2 = onboardingBinding13;
            }
            onboardingBinding2.page1Dot.setImageResource(R.drawable.page_dot_active);
        }
        trackOnboardingStep(position);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        OnboardingBinding inflate = OnboardingBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        this.binding = inflate;
        OnboardingBinding onboardingBinding = null;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        setContentView(inflate.getRoot());
        OnboardingBinding onboardingBinding2 = this.binding;
        if (onboardingBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            onboardingBinding2 = null;
        }
        onboardingBinding2.onboardingPager.setAdapter(new OnboardingPagerAdapter(this));
        OnboardingBinding onboardingBinding3 = this.binding;
        if (onboardingBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            onboardingBinding = onboardingBinding3;
        }
        onboardingBinding.onboardingPager.addOnPageChangeListener(this);
        // The first page is tracked here directly; the page-change handler above tracks the pages
        // that follow.
        trackOnboardingStep(0);
    }

    public final void onNextButtonClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        FirebaseAnalyticsHelper.logItemEvent$default(getFirebaseAnalyticsHelper(), "CLICK", "BUTTON", "Onboarding:Next", "Next", null, 16, null);
        OnboardingBinding onboardingBinding = this.binding;
        if (onboardingBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            onboardingBinding = null;
        }
        ViewPager viewPager = onboardingBinding.onboardingPager;
        // The pager is not wrapped or bounded here. The bound comes from the last page hiding this
        // button.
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

    public final void onSkipButtonClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        FirebaseAnalyticsHelper.logItemEvent$default(getFirebaseAnalyticsHelper(), "CLICK", "BUTTON", "Onboarding:Skip", "Skip", null, 16, null);
        finishOnboarding();
    }
}
