/*
 * Shows a premium screen in one of two states, chosen by a stored preference flag: an initial
 * state with a notify-me button, or a confirmed state with a done message and a remove-ads button.
 * Tapping notify-me stores the flag, switches the view to the confirmed state and logs analytics
 * events. Tapping remove-ads asks the hosting MainActivity to show another fragment. The binding
 * exists only between onCreateView and onDestroyView, so every binding!! access must happen inside
 * that window.
 */
package help

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.talvito.alarm.pillreminder.view.activity.MainActivity
import app.view.binding.FragmentPremiumBinding
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import onboarding.AppPreferences
import onboarding.FirebaseAnalyticsHelper

class PremiumFragment : DaggerFragment() {
    @Inject
    lateinit var preferences: AppPreferences

    @Inject
    lateinit var firebaseAnalyticsHelper: FirebaseAnalyticsHelper

    /**
     * Null outside the view lifecycle, so a binding!! access after onDestroyView throws.
     */
    private var binding: FragmentPremiumBinding? = null


    private fun onRemoveAdsClick(view: View) {
        showRemoveAds()
    }

    private fun activatePremiumNotify() {
        // The flag is stored before the view changes, so a recreated view opens directly in the
        // confirmed state through onViewCreated.
        preferences.setPremiumVersionNotification(true)
        showPremiumNotifyState()
        firebaseAnalyticsHelper.logItemEvent(
            "CLICK",
            "BUTTON",
            "PremiumFragment:PremiumNotify",
            "PremiumNotify",
            null
        )
        firebaseAnalyticsHelper.logEvent("PREMIUM_NOTIFICATION")
    }

    private fun setupPremiumView() {
        binding!!.notifyMeButton.setOnClickListener { view -> onPremiumNotifyClick(view) }

        // Hides the confirmed-state widgets; showPremiumNotifyState makes them visible again.
        binding!!.ctaDone.visibility = View.GONE

        binding!!.removeAdsText.visibility = View.GONE
        binding!!.removeAdsButton.visibility = View.GONE
    }

    private fun onPremiumNotifyClick(view: View) {
        activatePremiumNotify()
    }

    private fun showRemoveAds() {
        // The host activity must be MainActivity, or the cast throws.
        val activity = getActivity()
        (activity as MainActivity).showRemoveAdsFragment()

        firebaseAnalyticsHelper.logItemEvent(
            "CLICK",
            "BUTTON",
            "PremiumFragment:RemoveAds",
            "RemoveAds",
            null
        )
    }

    private fun getBinding(): FragmentPremiumBinding {
        return binding!!
    }

    private fun showPremiumNotifyState() {
        binding!!.tapButtonText.visibility = View.GONE
        binding!!.notifyMeButton.visibility = View.GONE

        binding!!.ctaDone.visibility = View.VISIBLE

        binding!!.removeAdsText.visibility = View.VISIBLE
        binding!!.removeAdsButton.visibility = View.VISIBLE
        // The listener is attached only here, so the remove-ads button responds only in the
        // confirmed state.
        binding!!.removeAdsButton.setOnClickListener { view -> onRemoveAdsClick(view) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Passes false because the fragment manager adds the returned view to the container
        // itself.
        binding = FragmentPremiumBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the screen is tracked again each time the user returns to it.
        firebaseAnalyticsHelper.trackScreen(activity as Activity, "PremiumFragment", javaClass.simpleName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val showPremiumNotify = preferences.isPremiumVersionNotification()
        // A false flag sets up the initial state; a true flag restores the confirmed state.
        if (!showPremiumNotify) {
            setupPremiumView()
        } else if (
            showPremiumNotify
        ) {
            showPremiumNotifyState()
        }
    }
}
