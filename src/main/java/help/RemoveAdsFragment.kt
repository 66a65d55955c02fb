/*
 * Screen where the user watches a rewarded video ad, which shows how long the bonus from earlier
 * ads lasts. A tap on the button asks AdsManager to show the ad. AdsManager reports back through
 * three callbacks built in onViewCreated, registered in onStart and cleared in onStop. The reward
 * listener sets rewardEarned, and the dismiss callback reads that flag to confirm the reward. The
 * bonus end time is observed from AdsManager and also re-read on resume, so the text can turn to
 * "expired" once the stored time has passed.
 */
package help

import android.app.Activity
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.talvito.alarm.pillreminder.R
import app.view.binding.FragmentRemoveAdsBinding
import util.SnackbarHelper
import onboarding.AlarmTimeFormatter
import onboarding.AppPreferences
import onboarding.FirebaseAnalyticsHelper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import org.joda.time.DateTime
import util.AdsManager
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class RemoveAdsFragment : DaggerFragment() {
    /**
     * Only set between onCreateView and onDestroyView; viewBinding throws if it is read outside
     * that window.
     */
    private var binding: FragmentRemoveAdsBinding? = null
    private val viewBinding: FragmentRemoveAdsBinding
        get() = binding!!

    @Inject
    lateinit var adsManager: AdsManager

    @Inject
    lateinit var preferences: AppPreferences

    @Inject
    lateinit var firebaseAnalyticsHelper: FirebaseAnalyticsHelper

    /**
     * These three are lateinit and built in initCallbacks from onViewCreated, which runs before
     * onStart hands them to AdsManager.
     */
    private lateinit var rewardedAdLoadCallback: RewardedAdLoadCallback
    private lateinit var fullScreenContentCallback: FullScreenContentCallback
    private lateinit var onUserEarnedRewardListener: OnUserEarnedRewardListener
    /**
     * Set by the reward listener while an ad is showing, and cleared before each new show or load
     * so that a reward from an earlier ad is not confirmed again.
     */
    private var rewardEarned = false
    /**
     * Kept so that onStop can dismiss an indefinite failure snackbar.
     */
    private var lastSnackbar: Snackbar? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentRemoveAdsBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // The observer only fires when the value changes, so a bonus that ran out while the screen
        // was away is shown as expired only by this re-check against the current time.
        updateBonusEndTime(adsManager.bonusEndTime.value as DateTime?)
        firebaseAnalyticsHelper.trackScreen(activity as Activity, "RemoveAdsFragment", javaClass.simpleName)
    }

    override fun onStart() {
        super.onStart()
        adsManager.setRewardCallbacks(rewardedAdLoadCallback, fullScreenContentCallback, onUserEarnedRewardListener)
    }

    override fun onStop() {
        // The callbacks call requireView and context!!, so clearing them here keeps ad events that
        // arrive after stop from reaching a fragment that may have no view.
        adsManager.setRewardCallbacks(null, null, null)
        lastSnackbar?.dismiss()
        lastSnackbar = null
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to the view lifecycle, so updates stop when the view is destroyed and viewBinding
        // is null.
        adsManager.bonusEndTime.observe(viewLifecycleOwner) { dateTime: DateTime? ->
            updateBonusEndTime(dateTime)
        }

        viewBinding.showVideoButton.setOnClickListener { v: View? -> showRewardedAd() }

        initCallbacks()
        // Asks AdsManager for a rewarded ad with the flag false. The retry path passes true and
        // also shows a loading snackbar.
        hideLoadingState()
    }

    private fun initCallbacks() {
        rewardedAdLoadCallback = object : RewardedAdLoadCallback() {
            override fun onAdLoaded(rewardedAd: RewardedAd) {
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // The snackbar stays until it is dismissed. Its try-again action goes through
                // showLoadingState, which disables the button and requests a new ad.
                lastSnackbar = Snackbar.make(requireView(), R.string.remove_ads_video_failed, Snackbar.LENGTH_INDEFINITE)
                SnackbarHelper.applyStyle(lastSnackbar!!.setAction(R.string.remove_ads_try_again) { this@RemoveAdsFragment.showLoadingState() }.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_FADE), context!!).show()
            }
        }
        fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                updateButtonState(true)
            }

            // Each dismissal requests the next ad. The confirmation appears only if the reward
            // listener fired during this showing, and the flag is cleared so the next dismissal
            // does not repeat it.
            override fun onAdDismissedFullScreenContent() {
                hideLoadingState()
                if (rewardEarned) {
                    rewardEarned = false
                    lastSnackbar = Snackbar.make(requireView(), R.string.remove_ads_reward_earned, Snackbar.LENGTH_SHORT)
                    SnackbarHelper.applyStyle(lastSnackbar!!.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_FADE), context!!).show()
                }
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                lastSnackbar = Snackbar.make(requireView(), R.string.remove_ads_video_failed, Snackbar.LENGTH_INDEFINITE)
                SnackbarHelper.applyStyle(lastSnackbar!!.setAction(R.string.remove_ads_try_again) { this@RemoveAdsFragment.showLoadingState() }.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_FADE), context!!).show()
            }

            override fun onAdImpression() {}
            override fun onAdClicked() {}
        }
        // The reward's type and amount are ignored; only the fact that a reward was earned is
        // recorded.
        onUserEarnedRewardListener = OnUserEarnedRewardListener { rewardItem: RewardItem -> rewardEarned = true }
    }

    private fun updateBonusEndTime(bonusEnd: DateTime?) {
        // The bonus counts as active only if its end is strictly later than now. A null end, or an
        // end equal to or before the current time, gets the expired text and the other color.
        if (bonusEnd != null && bonusEnd.millis > DateTime().millis) {
            viewBinding.rewardedAdBonusEndTime.text = getString(R.string.remove_ads_bonus_end_time,
                    AlarmTimeFormatter.companion.formatWeekdayDate(bonusEnd, DateFormat.is24HourFormat(requireContext())))
            viewBinding.rewardedAdBonusEndTime.setTextColor(ContextCompat.getColor(requireContext(), R.color.aquamarine))
        } else {
            viewBinding.rewardedAdBonusEndTime.text = getString(R.string.remove_ads_bonus_end_time_expired)
            viewBinding.rewardedAdBonusEndTime.setTextColor(ContextCompat.getColor(requireContext(), R.color.burntSienna))
        }
    }

    private fun updateButtonState(enabled: Boolean) {
        viewBinding.showVideoButton.isEnabled = enabled
        // The background color follows the enabled state, because the enabled state alone does not
        // change the button's tint here.
        viewBinding.showVideoButton.setBackgroundColor(ContextCompat.getColor(requireContext(), if (enabled) R.color.aquamarine else R.color.ghost))
    }

    private fun showLoadingState() {
        updateButtonState(false)
        rewardEarned = false
        SnackbarHelper.applyStyle(Snackbar.make(requireView(), R.string.remove_ads_video_loading, Snackbar.LENGTH_LONG).setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_FADE), requireContext()).show()
        adsManager.loadRewarded(requireActivity(), true)
    }

    private fun hideLoadingState() {
        adsManager.loadRewarded(requireActivity(), false)
    }

    /**
     * The button stays disabled until onAdShowedFullScreenContent enables it again, so repeated
     * taps before the ad appears do not call showRewarded again.
     */
    private fun showRewardedAd() {
        updateButtonState(false)
        rewardEarned = false
        firebaseAnalyticsHelper.logItemEvent("CLICK", "BUTTON", "RemoveAdsFragment:ShowRewardedAd", "ShowRewardedAd", null)
        adsManager.showRewarded(requireActivity())
    }
}
