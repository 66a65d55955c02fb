/*
 * Manages interstitial, rewarded and banner ads, the user consent flow, and a rewarded "bonus"
 * window that blocks interstitials until it ends. The constructor seeds the last-display time and
 * restores the stored bonus end into LiveData. Loads need initializeAds to have finished, and a 30
 * second handler timeout clears the in-flight flag if initialization hangs. Interstitial requests
 * are gated by canShowInterstitial and deferred through the pendingInterstitialLoad and
 * showInterstitialOnLoad flags, which the load callbacks consume. Earning a reward extends the
 * bonus end in AppPreferences and LiveData; checkRewardFraud can pull it back, and every step is
 * logged through FirebaseAnalyticsHelper.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;

import config.Config;
import onboarding.AppPreferences;
import onboarding.FirebaseAnalyticsHelper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import org.joda.time.DateTime;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public final class AdsManager {
    public static final Companion Companion = new Companion(null);
    /**
     * Supplies the three ad unit ids and the minimum gap between interstitials.
     */
    private final Config config;
    /**
     * Null until requestConsentInfo runs; isConsentRequired treats null as required, while
     * onConsentFormLoaded and onConsentInfoUpdated dereference it directly.
     */
    private ConsentInformation consentInfo;
    /**
     * Set only when a form loads; showConsentUpdateForm does nothing while it is null.
     */
    private ConsentForm consentForm;
    /**
     * Optional target that receives each rewarded full-screen event before it is logged; every
     * forward checks it for null.
     */
    private FullScreenContentCallback fullScreenCallback;
    private final FirebaseAnalyticsHelper analytics;
    private final AppPreferences preferences;
    /**
     * Mirrors the persisted bonus end; it is updated with setValue, which LiveData allows only on
     * the main thread.
     */
    private final MutableLiveData<DateTime> bonusEndTimeLiveData = new MutableLiveData<>();
    /**
     * True from startInitTimeout until initialization completes or times out; with
     * networkInitialized it turns repeat initializeAds calls into no-ops.
     */
    private boolean initializing;
    /**
     * Set only by onInitialized and never cleared; a timeout does not touch it, so a late success
     * still enables loads.
     */
    private boolean networkInitialized;
    private RewardedAd rewardedAd;
    /**
     * Kept so cancelInitTimeout can remove exactly the runnable that was posted.
     */
    private Runnable initTimeoutRunnable;
    private RewardedAdLoadCallback rewardedLoadCallback;
    /**
     * The no-argument Handler binds to the looper of the constructing thread, so the init timeout
     * runs on that thread.
     */
    private final Handler handler = new Handler();
    /**
     * Set by loadRewarded's argument or by showRewarded when no ad is cached; the next successful
     * rewarded load consumes it.
     */
    private boolean showRewardedOnLoad;
    /**
     * Records a load request made before initialization finished, for onInitialized to replay.
     */
    private boolean pendingInterstitialLoad;
    /**
     * Set when a show is asked for with no loaded ad, before initialization, or after a failed
     * show; any later successful interstitial load, normal or retry, shows the ad and clears it.
     */
    private boolean showInterstitialOnLoad;
    private OnUserEarnedRewardListener rewardListener;
    /**
     * Cleared on dismiss and on every failure, so showInterstitial falls back to flagging a show
     * instead of reusing a spent ad.
     */
    private InterstitialAd interstitialAd;



    /**
     * The last-display time is seeded before anything can call canShowInterstitial, so the first
     * interstitial waits one full interval after first construction.
     */
    public AdsManager(Config config, AppPreferences appPreferences, FirebaseAnalyticsHelper firebaseAnalyticsHelper) {
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(appPreferences, "preferences");
        Intrinsics.checkNotNullParameter(firebaseAnalyticsHelper, "firebaseAnalyticsHelper");
        this.config = config;
        this.preferences = appPreferences;
        this.analytics = firebaseAnalyticsHelper;
        ensureFirstLaunchDate();
        restoreBonusEndTime();
    }


    /**
     * A stored value of zero or less means no display time has been recorded. Writing the current
     * time here keeps canShowInterstitial from measuring from the epoch, which would allow an
     * interstitial at once.
     */
    private final void ensureFirstLaunchDate() {
        if (this.preferences.getAdLastDisplayTime() <= 0) {
            this.preferences.setAdLastDisplayTime(new DateTime());
        }
    }

    /**
     * Publishes only a positive stored value; when none is stored, the LiveData stays without a
     * value.
     */
    private final void restoreBonusEndTime() {
        long bonusEnd = this.preferences.getRewardedAdBonusEndTime();
        if (bonusEnd > 0) {
            this.bonusEndTimeLiveData.setValue(new DateTime(bonusEnd));
        }
    }

    /**
     * Computes the new bonus end after a reward. With no bonus, or an expired one, the end is the
     * next local midnight when that is more than 12 hours away, and otherwise the following noon.
     * For example, a reward at 09:00 ends at 00:00 (15 h later), and one at 15:00 ends at 12:00
     * the next day (21 h later), so a fresh bonus always lasts more than 12 and at most 24 hours.
     * An active bonus is simply pushed back by 12 hours.
     */
    private final DateTime computeRewardedBonusEnd() {
        DateTime newRewardedAdBonusEndTime;
        long rewardedAdBonusEnd = this.preferences.getRewardedAdBonusEndTime();
        DateTime currentDateTime = new DateTime();
        DateTime currentTime = currentDateTime;
        long currentTimeMillis = currentTime.getMillis();
        if (rewardedAdBonusEnd == 0L || rewardedAdBonusEnd < currentTimeMillis) {
            long newStartTime = currentDateTime.getMillis();
            DateTime dateTime = new DateTime(newStartTime);
            DateTime newEnd = dateTime.plusDays(1);
            newRewardedAdBonusEndTime = newEnd.withTimeAtStartOfDay();
            // Midnight minus 12 hours is today's noon, so this branch is taken when the current
            // time is still before noon.
            if (newRewardedAdBonusEndTime.minusHours(12).isAfterNow()) {
                DateTime plusHours = newRewardedAdBonusEndTime;
                Intrinsics.checkNotNullExpressionValue(plusHours, "newRewardedAdBonusEndTime");
                newRewardedAdBonusEndTime = plusHours;
            } else {
                DateTime shiftedEnd = newRewardedAdBonusEndTime.plusHours(12);
                Intrinsics.checkNotNullExpressionValue(shiftedEnd, "newRewardedAdBonusEndTime.plusHours(12)");
                newRewardedAdBonusEndTime = shiftedEnd;
            }
        } else {
            // Stacking case: the extension counts from the stored end, not from now, so repeated
            // rewards add up in steps of 12 hours.
            DateTime existing = new DateTime(rewardedAdBonusEnd);
            DateTime extendedEnd = existing.plusHours(12);
            Intrinsics.checkNotNullExpressionValue(extendedEnd, "DateTime(rewardedAdBonus\u2026TimeMillis).plusHours(12)");
            newRewardedAdBonusEndTime = extendedEnd;
        }
        return newRewardedAdBonusEndTime;
    }

    /**
     * The timeout is armed before the initialize call, so a callback that never arrives still
     * clears initializing after 30 seconds.
     */
    public final void initializeAds(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Skips the call while a start is in flight or after success; after a timeout both flags
        // are false, so another call retries.
        if (initializing || networkInitialized) return;
        startInitTimeout();
        MobileAds.initialize(activity, initStatus -> onInitialized(this, activity, initStatus));
    }

    public final boolean isConsentRequired() {
        // Any status other than 1 counts as requiring consent, as does the state before
        // requestConsentInfo has stored consent information.
        return consentInfo == null || consentInfo.getConsentStatus() != 1;
    }

    /**
     * On success the form is stored and possibly shown by onConsentFormLoaded; load errors are
     * ignored.
     */
    private final void loadConsentForm(Activity activity) {
        UserMessagingPlatform.loadConsentForm(activity, consentForm -> onConsentFormLoaded(this, activity, consentForm), formError -> onConsentFormLoadError(formError));
    }

    /**
     * Fetches an interstitial and caches it in interstitialAd, showing it at once if a show was
     * flagged. If canShowInterstitial is false, the request is dropped entirely, not queued.
     */
    public final void loadInterstitial(Activity activity, boolean cancelPendingShow) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (!canShowInterstitial()) return;
        if (!networkInitialized) {
            // Queued, not dropped: onInitialized replays this once with cancelPendingShow false.
            pendingInterstitialLoad = true;
            return;
        }
        // True makes this load only cache the ad, discarding any earlier request to show on load.
        if (cancelPendingShow) {
            showInterstitialOnLoad = false;
        }
        // A load failure here starts one retryLoadInterstitial, and a failure to show flags
        // show-on-load and starts a retry too.
        InterstitialAd.load(activity, config.getInterstitialAdUnitId(), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                Intrinsics.checkNotNullParameter(ad, "interstitialAd");
                interstitialAd = ad;
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Stamping the display time restarts the interval that canShowInterstitial
                        // checks.
                        preferences.setAdLastDisplayTime(new DateTime());
                        analytics.logEvent("AD_INTERSTITIAL_OPENED");
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        interstitialAd = null;
                        analytics.logEvent("AD_INTERSTITIAL_CLOSED");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Intrinsics.checkNotNullParameter(adError, "adError");
                        interstitialAd = null;
                        analytics.logEvent("AD_INTERSTITIAL_FAILED_TO_SHOW");
                        int code = adError.getCode();
                        analytics.logEvent("AD_INTERSTITIAL_FAILED_TO_SHOW_CODE_" + code);
                        // Set before the retry so the ad fetched by retryLoadInterstitial is shown
                        // as soon as it loads.
                        showInterstitialOnLoad = true;
                        retryLoadInterstitial(activity);
                    }

                    @Override
                    public void onAdImpression() {
                        analytics.logEvent("AD_INTERSTITIAL_IMPRESSION");
                    }

                    @Override
                    public void onAdClicked() {
                        analytics.logEvent("AD_INTERSTITIAL_CLICKED");
                    }
                });
                // The flag is cleared after show is called, so one request yields at most one
                // automatic show.
                if (showInterstitialOnLoad) {
                    ad.show(activity);
                    showInterstitialOnLoad = false;
                }
                analytics.logEvent("AD_INTERSTITIAL_LOADED");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Intrinsics.checkNotNullParameter(adError, "adError");
                interstitialAd = null;
                analytics.logEvent("AD_INTERSTITIAL_LOAD_FAILED");
                int code = adError.getCode();
                analytics.logEvent("AD_INTERSTITIAL_LOAD_FAILED_CODE_" + code);
                retryLoadInterstitial(activity);
            }
        });
        analytics.logEvent("AD_INTERSTITIAL_LOAD");
    }

    /**
     * Fetches a rewarded ad and optionally shows it once loaded. Unlike interstitials, a call made
     * before initialization is only logged; nothing is queued and showOnLoaded is lost.
     */
    public final void loadRewarded(Activity activity, boolean showOnLoaded) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (!networkInitialized) {
            analytics.logEvent("AD_REWARDED_LOAD_FAILED_AD_NETWORK_NOT_INITIALIZED");
            return;
        }
        // This overwrites any flag set by an earlier showRewarded, so loadRewarded(activity,
        // false) cancels a pending show.
        showRewardedOnLoad = showOnLoaded;
        RewardedAd.load(activity, config.getRewardedAdUnitId(), new AdManagerAdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                Intrinsics.checkNotNullParameter(ad, "rewardedAd");
                // Each full-screen event below is forwarded to the external callback, if one is
                // set, before it is logged.
                rewardedAd = ad;
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        if (fullScreenCallback != null) {
                            fullScreenCallback.onAdShowedFullScreenContent();
                        }
                        analytics.logEvent("AD_REWARDED_OPENED");
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Cleared on dismiss and on show failure, so the next showRewarded flags a
                        // show instead of reusing a spent ad.
                        rewardedAd = null;
                        if (fullScreenCallback != null) {
                            fullScreenCallback.onAdDismissedFullScreenContent();
                        }
                        analytics.logEvent("AD_REWARDED_CLOSED");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Intrinsics.checkNotNullParameter(adError, "adError");
                        rewardedAd = null;
                        if (fullScreenCallback != null) {
                            fullScreenCallback.onAdFailedToShowFullScreenContent(adError);
                        }
                        analytics.logEvent("AD_REWARDED_FAILED_TO_SHOW");
                    }

                    @Override
                    public void onAdImpression() {
                        if (fullScreenCallback != null) {
                            fullScreenCallback.onAdImpression();
                        }
                        analytics.logEvent("AD_REWARDED_IMPRESSION");
                    }

                    @Override
                    public void onAdClicked() {
                        if (fullScreenCallback != null) {
                            fullScreenCallback.onAdClicked();
                        }
                        analytics.logEvent("AD_REWARDED_CLICKED");
                    }
                });
                // The external load callback runs before any automatic show.
                if (rewardedLoadCallback != null) {
                    rewardedLoadCallback.onAdLoaded(ad);
                }
                if (showRewardedOnLoad) {
                    // The flag is cleared first; showRewarded then finds rewardedAd set and shows
                    // it rather than setting the flag again.
                    showRewardedOnLoad = false;
                    showRewarded(activity);
                }
                analytics.logEvent("AD_REWARDED_LOADED");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
                // No retry is started, and a pending show flag stays set for the next load.
                rewardedAd = null;
                if (rewardedLoadCallback != null) {
                    rewardedLoadCallback.onAdFailedToLoad(loadAdError);
                }
                analytics.logEvent("AD_REWARDED_LOAD_FAILED");
            }
        });
        analytics.logEvent("AD_REWARDED_LOAD");
    }

    /**
     * Shows the cached interstitial, or flags a show for the next successful load. The flag is set
     * both before initialization and when nothing is cached, but this method never starts a load
     * itself.
     */
    public final void showInterstitial(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (!canShowInterstitial()) return;
        if (!networkInitialized) {
            showInterstitialOnLoad = true;
            return;
        }
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        } else {
            showInterstitialOnLoad = true;
        }
    }

    /**
     * Shows the cached rewarded ad with onUserEarnedReward as the reward hook; with no ad it only
     * flags a show and does not start a load.
     */
    public final void showRewarded(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (rewardedAd != null) {
            rewardedAd.show(activity, rewardItem -> onUserEarnedReward(this, rewardItem));
        } else {
            showRewardedOnLoad = true;
        }
    }

    // Pulls the bonus end time back when the clock was set more than 26 hours behind the last active date.
    public final void checkRewardFraud(DateTime appLastActiveDate, DateTime currentTime) {
        Intrinsics.checkNotNullParameter(appLastActiveDate, "appLastActiveDate");
        Intrinsics.checkNotNullParameter(currentTime, "currentTime");
        // Returns unless the supplied current time is more than 26 hours before the last active
        // date.
        if (!currentTime.isBefore(appLastActiveDate.minusHours(26))) return;
        // A stored value of zero gives the epoch, which is never after now, so nothing changes
        // when there is no bonus.
        DateTime existingRewardedAdBonusEndTime = new DateTime(preferences.getRewardedAdBonusEndTime());
        // Only an active bonus is shortened. This compares with the device's own clock, not with
        // the currentTime argument.
        if (existingRewardedAdBonusEndTime.isAfterNow()) {
            long millDiff = appLastActiveDate.getMillis() - currentTime.getMillis();
            // The gap is rounded up to whole days: a clock set back 50 hours gives 180,000,000 ms
            // / 86,400,000 ≈ 2.08, so the bonus end moves back 3 days.
            int daysDiff = (int) Math.ceil((double) millDiff / 86400000);
            DateTime newRewardedAdBonusEndTime = existingRewardedAdBonusEndTime.minusDays(daysDiff);
            preferences.setRewardedAdBonusEndTime(newRewardedAdBonusEndTime);
            bonusEndTimeLiveData.setValue(newRewardedAdBonusEndTime);
            analytics.logEvent("AD_REWARDED_BONUS_FRAUD_DETECTED");
        }
    }

    /**
     * Returns the manager's own LiveData instance, not a copy.
     */
    public final MutableLiveData<DateTime> getBonusEndTime() {
        return bonusEndTimeLiveData;
    }

    /**
     * Replaces all three hooks at once; passing null clears a hook, because every use checks for
     * null.
     */
    public final void setRewardCallbacks(RewardedAdLoadCallback loadCallback, FullScreenContentCallback fullCallback, OnUserEarnedRewardListener listener) {
        rewardedLoadCallback = loadCallback;
        fullScreenCallback = fullCallback;
        rewardListener = listener;
    }

    /**
     * consentInfo is assigned before the update is requested, so the success callback can read it.
     * On success a form is loaded only if one is available; errors are ignored.
     */
    public final void requestConsentInfo(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();
        consentInfo = UserMessagingPlatform.getConsentInformation(activity);
        consentInfo.requestConsentInfoUpdate(activity, params, () -> onConsentInfoUpdated(this, activity), requestConsentError -> onConsentInfoError(requestConsentError));
    }

    /**
     * Same load flow as loadInterstitial, but it skips the canShowInterstitial and initialization
     * checks and never retries again: its failures are only logged, which stops the retry chain
     * after one extra attempt.
     */
    public final void retryLoadInterstitial(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        InterstitialAd.load(activity, config.getInterstitialAdUnitId(), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                Intrinsics.checkNotNullParameter(ad, "interstitialAd");
                interstitialAd = ad;
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        preferences.setAdLastDisplayTime(new DateTime());
                        analytics.logEvent("AD_INTERSTITIAL_RETRY_OPENED");
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        interstitialAd = null;
                        analytics.logEvent("AD_INTERSTITIAL_RETRY_CLOSED");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Intrinsics.checkNotNullParameter(adError, "adError");
                        interstitialAd = null;
                        analytics.logEvent("AD_INTERSTITIAL_RETRY_FAILED_TO_SHOW");
                        int code = adError.getCode();
                        analytics.logEvent("AD_INTERSTITIAL_RETRY_FAILED_TO_SHOW_CODE_" + code);
                    }

                    @Override
                    public void onAdImpression() {
                        analytics.logEvent("AD_INTERSTITIAL_RETRY_IMPRESSION");
                    }

                    @Override
                    public void onAdClicked() {
                        analytics.logEvent("AD_INTERSTITIAL_RETRY_CLICKED");
                    }
                });
                // This serves a show flagged by a failed show or by an earlier request.
                if (showInterstitialOnLoad) {
                    ad.show(activity);
                    showInterstitialOnLoad = false;
                }
                analytics.logEvent("AD_INTERSTITIAL_RETRY_LOADED");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Intrinsics.checkNotNullParameter(adError, "adError");
                interstitialAd = null;
                analytics.logEvent("AD_INTERSTITIAL_RETRY_LOAD_FAILED");
                int code = adError.getCode();
                analytics.logEvent("AD_INTERSTITIAL_RETRY_LOAD_FAILED_CODE_" + code);
            }
        });
        analytics.logEvent("AD_INTERSTITIAL_RETRY_LOAD");
    }

    /**
     * Does nothing until a form has been loaded; after dismissal a fresh form is loaded into
     * consentForm.
     */
    public final void showConsentUpdateForm(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (consentForm != null) {
            consentForm.show(activity, formError -> onConsentUpdateFormDismissed(this, activity, formError));
            analytics.logEvent("AD_CONSENT_FORM_UPDATE_SHOW");
        }
    }

    // Applies the default value of cancelPendingShow when bit 2 of the mask is set.
    public static void loadInterstitialDefault(AdsManager adsManager, Activity activity, boolean cancelPendingShow, int mask, Object unused) {
        // For example, mask 2 with cancelPendingShow false still passes true, and mask 0 passes
        // the argument unchanged; the last parameter is ignored.
        adsManager.loadInterstitial(activity, (mask & 2) != 0 || cancelPendingShow);
    }

    /**
     * Each call adds one more banner view to the container; views added earlier are not removed.
     */
    public final void showBanner(Context context, ViewGroup adViewContainer) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(adViewContainer, "adViewContainer");
        loadBannerAd(context, adViewContainer, config.getBannerAdUnitId());
    }

    private final void startInitTimeout() {
        initializing = true;
        initTimeoutRunnable = () -> onInitTimeout(this);
        // Fires after 30,000 ms, that is 30 seconds.
        handler.postDelayed(initTimeoutRunnable, 30000);
    }

    /**
     * Can be called more than once: after the first removal the field is null and later calls do
     * nothing.
     */
    private final void cancelInitTimeout() {
        if (initTimeoutRunnable != null) {
            handler.removeCallbacks(initTimeoutRunnable);
            initTimeoutRunnable = null;
        }
    }

    /**
     * Only initializing is reset. networkInitialized stays false, so later loads are refused or
     * queued until initialization succeeds.
     */
    private final void onNetworkInitTimeout() {
        cancelInitTimeout();
        initializing = false;
        analytics.logEvent("AD_NETWORK_INITIALIZATION_TIMEOUT");
    }

    /**
     * Allows an interstitial only strictly after the later of two times: last display plus the
     * interval, and the bonus end. For example, last shown at 10:00 with a 30 min interval gives
     * 10:30, but a bonus ending at 18:00 blocks until after 18:00. A stored bonus of zero leaves
     * the interval alone to decide.
     */
    private final boolean canShowInterstitial() {
        long adIntervalAlarmTime = preferences.getAdLastDisplayTime() + config.getAdIntervalMillis();
        long rewardedBonusEndTime = preferences.getRewardedAdBonusEndTime();
        long maxAlarmTime = Math.max(adIntervalAlarmTime, rewardedBonusEndTime);
        return new DateTime().isAfter(maxAlarmTime);
    }

    private void loadBannerAd(Context context, ViewGroup adViewContainer, String adUnitId) {
        BaseAdView ad = new AdView(context);
        // Always requests the fixed full-banner size, whatever the size of the container.
        ad.setAdSize(AdSize.FULL_BANNER);
        ad.setAdUnitId(adUnitId);
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                analytics.logEvent("AD_BANNER_CLICKED");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Intrinsics.checkNotNullParameter(adError, "adError");
                analytics.logEvent("AD_BANNER_LOAD_FAILED");
            }

            @Override
            public void onAdImpression() {
                analytics.logEvent("AD_BANNER_IMPRESSION");
            }

            @Override
            public void onAdLoaded() {
                analytics.logEvent("AD_BANNER_LOADED");
            }

            @Override
            public void onAdOpened() {
                analytics.logEvent("AD_BANNER_OPENED");
            }
        });
        adViewContainer.addView(ad);
        AdRequest adRequest = new AdRequest.Builder().build();
        Intrinsics.checkNotNullExpressionValue(adRequest, "Builder().build()");
        ad.loadAd(adRequest);
        analytics.logEvent("AD_BANNER_LOAD");
    }

    /**
     * Holds no members; the marker constructor only selects a signature and delegates to the
     * private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Marks the network ready and cancels the timeout, then replays a queued load. It passes false
     * so a show queued earlier by showInterstitial is still honoured.
     */
    private static final void onInitialized(AdsManager adsManager, Activity activity, InitializationStatus it) {
        Intrinsics.checkNotNullParameter(adsManager, "this$0");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(it, "it");
        adsManager.cancelInitTimeout();
        adsManager.initializing = false;
        adsManager.networkInitialized = true;
        if (adsManager.pendingInterstitialLoad) {
            adsManager.pendingInterstitialLoad = false;
            adsManager.loadInterstitial(activity, false);
        }
    }

    /**
     * Runs on the handler's thread once 30 seconds pass without initialization finishing.
     */
    private static final void onInitTimeout(AdsManager adsManager) {
        Intrinsics.checkNotNullParameter(adsManager, "this$0");
        adsManager.onNetworkInitTimeout();
    }

    /**
     * The form is stored in every case, so showConsentUpdateForm can use it later even when it is
     * not shown here.
     */
    private static final void onConsentFormLoaded(AdsManager adsManager, Activity activity, ConsentForm form) {
        Intrinsics.checkNotNullParameter(adsManager, "this$0");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        adsManager.consentForm = form;
        // Status 2: consent is required, so the form is shown right away.
        if (adsManager.consentInfo.getConsentStatus() == 2) {
            form.show(activity, formError -> onConsentFormDismissed(adsManager, activity, formError));
            adsManager.analytics.logEvent("AD_CONSENT_FORM_SHOW");
        }
    }

    /**
     * Loading a new form after dismissal means that, while the status is still 2,
     * onConsentFormLoaded shows the form again.
     */
    private static final void onConsentFormDismissed(AdsManager adsManager, Activity activity, FormError formError) {
        Intrinsics.checkNotNullParameter(adsManager, "this$0");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        adsManager.loadConsentForm(activity);
    }

    /**
     * Load errors are dropped, and consentForm keeps whatever value it had before.
     */
    private static final void onConsentFormLoadError(FormError error) {
    }

    private static final void onConsentInfoUpdated(AdsManager adsManager, Activity activity) {
        Intrinsics.checkNotNullParameter(adsManager, "this$0");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        // Without an available form nothing is loaded, and consentForm stays unchanged.
        if (adsManager.consentInfo.isConsentFormAvailable()) {
            adsManager.loadConsentForm(activity);
        }
    }

    /**
     * Errors from the consent info update are dropped, and the last known consent information
     * remains in use.
     */
    private static final void onConsentInfoError(FormError error) {
    }

    /**
     * Persists and publishes the new bonus end before calling the external listener, so that
     * listener already sees the extended value.
     */
    private static final void onUserEarnedReward(AdsManager adsManager, RewardItem rewardItem) {
        Intrinsics.checkNotNullParameter(adsManager, "this$0");
        Intrinsics.checkNotNullParameter(rewardItem, "rewardItem");
        DateTime newRewardedAdBonusEndTime = adsManager.computeRewardedBonusEnd();
        adsManager.preferences.setRewardedAdBonusEndTime(newRewardedAdBonusEndTime);
        adsManager.bonusEndTimeLiveData.setValue(newRewardedAdBonusEndTime);
        if (adsManager.rewardListener != null) {
            adsManager.rewardListener.onUserEarnedReward(rewardItem);
        }
        adsManager.analytics.logEvent("AD_REWARDED_EARNED");
    }

    /**
     * Same reload as after the first form, so the update form can be shown again later.
     */
    private static final void onConsentUpdateFormDismissed(AdsManager adsManager, Activity activity, FormError formError) {
        Intrinsics.checkNotNullParameter(adsManager, "this$0");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        adsManager.loadConsentForm(activity);
    }
}
