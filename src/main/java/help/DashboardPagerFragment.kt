/*
 * Shows the daily alarm dashboard. It is a ViewPager of day pages driven by ScheduleViewModel,
 * with a DateSelector kept in step with it, an add-medication button, a refresh button for day
 * rollover, and either a rate prompt or an ad banner. onViewCreated builds the pager, wires the
 * selector both ways, creates the time-tick receiver and picks the quickstart hint. onResume and
 * onPause register and unregister that receiver. The view binding exists only between onCreateView
 * and onDestroyView, and every helper reaches views through getBinding().
 */
package help

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import app.alarm.viewmodel.ScheduleViewModel
import app.talvito.alarm.pillreminder.R
import app.talvito.alarm.pillreminder.view.activity.MedicationFormActivity
import app.talvito.alarm.pillreminder.view.component.DateSelector
import app.view.binding.DashboardFragmentBinding
import dagger.android.support.DaggerFragment
import indicator.AlarmIndicator
import javax.inject.Inject
import medications.adapter.DashboardPagerAdapter
import onboarding.AlarmTimeFormatter
import onboarding.FirebaseAnalyticsHelper
import onboarding.QuickstartPrompts
import org.joda.time.DateTime
import util.AdsManager
import util.RatePromptScheduler

/**
 * Day-by-day alarm pager. A date selector stays in sync with the pager, and a refresh button
 * appears when the calendar day rolls over while the screen is open.
 */
class DashboardPagerFragment : DaggerFragment(),
    DateSelector.Listener,
    View.OnClickListener,
    ViewPager.OnPageChangeListener,
    DashboardFragment.OnIndicatorSelectedListener {
    @Inject
    lateinit var appRaterManager: RatePromptScheduler

    @Inject
    lateinit var adsManager: AdsManager

    @Inject
    lateinit var scheduleViewModel: ScheduleViewModel

    @Inject
    lateinit var quickstartHelper: QuickstartPrompts

    @Inject
    lateinit var firebaseAnalyticsHelper: FirebaseAnalyticsHelper

    /**
     * Null outside the view lifecycle. onDestroyView clears it so the fragment keeps no reference
     * to a destroyed view tree.
     */
    private var binding: DashboardFragmentBinding? = null
    private lateinit var timeTickReceiver: BroadcastReceiver
    /**
     * Date text last seen by the receiver. Day change is detected only by string inequality of
     * formatLongDate results.
     */
    private lateinit var todayDate: String


    /**
     * Anchors the next unseen quickstart hint on the matching view: the add button, or the
     * selector's next-day button. For alarm details, it waits until an indicator is picked through
     * the adapter's highlight listener. Any other value, including null, falls to else and shows
     * nothing.
     */
    private fun handleQuickstartState() {
        when (quickstartHelper.nextUnseenStep()) {
            QuickstartPrompts.Step.ADDING_A_MEDICATION -> {
                // activity as Activity throws if the fragment is detached. This runs from
                // onViewCreated, while it is attached.
                quickstartHelper.showAddMedication(activity as Activity, getBinding().floatingActionButton)
            }

            QuickstartPrompts.Step.BROWSING_DAYS -> {
                quickstartHelper.showBrowsingDays(activity as Activity, getBinding().dateSelector.getNextDayBtn())
            }

            QuickstartPrompts.Step.ALARM_DETAILS -> {
                // The listener stays set until onIndicatorSelected clears it, so the alarm-details
                // hint is shown only once per setup.
                val adapter = getBinding().dashboardPager.adapter as DashboardPagerAdapter?
                adapter!!.setHighlightListener(this)
            }

            else -> {}
        }
    }

    /**
     * Throws NullPointerException before onCreateView or after onDestroyView. The time-tick
     * receiver stays safe because onPause unregisters it before the view is destroyed.
     */
    private fun getBinding(): DashboardFragmentBinding {
        return binding!!
    }

    /**
     * Pushes each non-null date from scheduleViewModel.alarms into the selector and makes this
     * fragment the selector's arrow listener. Observing with viewLifecycleOwner ties delivery to
     * the view, so the observer does not reach a cleared binding.
     */
    private fun observeDates() {
        val date = scheduleViewModel.alarms
        date.observe(
            viewLifecycleOwner,
            androidx.lifecycle.Observer { date ->
                if (date != null) getBinding().dateSelector.setSelectedDate(date)
            },
        )
        getBinding()
            .dateSelector
            .setOnArrowClickListener(this)
        // Gives the selector the same today index the pager uses, so page numbers map to the same
        // dates on both sides.
        getBinding().dateSelector.setBasePageNumber(scheduleViewModel.scheduleDays)
    }

    private fun refreshDashboard() {
        // A fresh instance rebuilds the pager, so the "today" page moves to the new date.
        parentFragmentManager
            .beginTransaction()
            .replace(R.id.fragmentContainer, DashboardPagerFragment())
            .commit()
        // commit() only schedules the replace, so this log still runs on the old instance right
        // after the click.
        firebaseAnalyticsHelper.logItemEvent(
            "CLICK",
            "BUTTON",
            "Dashboard:RefreshDashboard",
            "RefreshDashboard",
            null
        )
    }

    /**
     * Registered on the activity, so unregisterTimeTickReceiver must use the same activity. Both
     * calls throw IllegalStateException if the fragment is detached.
     */
    private fun registerTimeTickReceiver() {
        requireActivity().registerReceiver(
            timeTickReceiver,
            IntentFilter(Intent.ACTION_TIME_TICK),
        )
    }

    private fun unregisterTimeTickReceiver() {
        requireActivity().unregisterReceiver(timeTickReceiver)
    }

    private fun setupViewPager() {
        getBinding().dashboardPager.adapter =
            DashboardPagerAdapter(
                scheduleViewModel.scheduleDays,
                scheduleViewModel.snoozeMinutesValue,
                childFragmentManager,
            )
        // Page index scheduleDays is today. For example, with scheduleDays = 30, page 29 is
        // yesterday and page 31 is tomorrow, which is why onTodayClick jumps back to this index.
        getBinding().dashboardPager.currentItem = scheduleViewModel.scheduleDays
        // Every settled page is reported back to the date selector through onPageSelected.
        getBinding().dashboardPager.addOnPageChangeListener(this)
    }

    private fun initTimeTickReceiver() {
        // The baseline date is taken when the view is created. The first tick on a different day
        // shows the refresh button and moves the baseline forward, so later ticks that day do
        // nothing.
        todayDate = AlarmTimeFormatter.companion.formatLongDate(DateTime())
        // Shows the refresh button once the date has changed since the last check.
        timeTickReceiver =
            object : BroadcastReceiver() {
                override fun onReceive(
                    context: Context,
                    intent: Intent,
                ) {
                    if (intent.action == Intent.ACTION_TIME_TICK) {
                        val now = AlarmTimeFormatter.companion.formatLongDate(DateTime())
                        if (now != todayDate) {
                            todayDate = now
                            // Only reveals the button. The pages stay as built until the user taps
                            // it and refreshDashboard swaps in a new fragment.
                            getBinding().dashboardRefreshButton.visibility = View.VISIBLE
                        }
                    }
                }
            }
    }

    private fun onAddMedicationClick() {
        // Disabled to block repeated launches from quick taps. onResume enables it again when the
        // user comes back.
        getBinding().floatingActionButton.isEnabled = false
        // Reached only from a click on the live button, so the fragment is attached and context is
        // set.
        val activity = Intent(context, MedicationFormActivity::class.java)
        startActivity(activity)
        firebaseAnalyticsHelper.logItemEvent(
            "CLICK",
            "FAB",
            "Dashboard:AddMedication",
            "AddMedication",
            null
        )
    }

    private fun setupAds() {
        // The rate prompt and the banner are exclusive. The banner is shown only when no rating
        // request is due.
        if (appRaterManager.shouldShowRequest()) {
            getBinding().appRater.setup(appRaterManager, firebaseAnalyticsHelper)
        } else {
            adsManager.showBanner(
                requireContext(),
                getBinding().adViewContainer,
            )
        }
    }

    /**
     * Returns to the today index set in setupViewPager, with animation.
     */
    override fun onCalendarClick(dateSelector: DateSelector) {
        getBinding().dashboardPager.setCurrentItem(scheduleViewModel.scheduleDays, true)
    }

    override fun onNextDayClick(dateSelector: DateSelector) {
        // ViewPager clamps the index to its page range, so this does nothing on the last page.
        getBinding().dashboardPager.setCurrentItem(getBinding().dashboardPager.currentItem + 1, true)
    }

    override fun onPreviousDayClick(dateSelector: DateSelector) {
        // At page 0 the target -1 is clamped by ViewPager, so the pager stays put.
        getBinding().dashboardPager.setCurrentItem(getBinding().dashboardPager.currentItem - 1, true)
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int,
    ) {
    }

    override fun onPageScrollStateChanged(state: Int) {}

    /**
     * Only settled pages drive the selector. The scroll and scroll-state callbacks above are left
     * empty.
     */
    override fun onPageSelected(position: Int) {
        getBinding().dateSelector.setCurrentPageNumber(position)
    }

    /**
     * Reached through the highlight listener set in handleQuickstartState. It shows the
     * alarm-details hint, then removes the listener, so later indicator picks do nothing here.
     */
    override fun onIndicatorSelected(indicator: AlarmIndicator) {
        if (activity != null && getBinding().dashboardPager != null) {
            quickstartHelper.showAlarmDetails(activity as Activity, indicator)
            val adapter = getBinding().dashboardPager.adapter as DashboardPagerAdapter?
            adapter!!.setHighlightListener(null)
        }
    }

    override fun onClick(view: View) {
        when (view) {
            getBinding().floatingActionButton -> onAddMedicationClick()
            // Matches by view identity against the two bound buttons. Any other view is ignored.
            getBinding().dashboardRefreshButton -> refreshDashboard()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated without attaching to the container. The fragment manager attaches the returned
        // root.
        binding = DashboardFragmentBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Must stay paired with registration in onResume. Unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterTimeTickReceiver()
    }

    override fun onResume() {
        super.onResume()
        getBinding().floatingActionButton.isEnabled = true
        // Logs the screen each time it resumes, under the fixed name plus the runtime class name.
        firebaseAnalyticsHelper.trackScreen(activity as Activity, "DashboardFragment", javaClass.simpleName)
        // ACTION_TIME_TICK is delivered once a minute, so a day change is noticed within a minute
        // while the screen is resumed.
        registerTimeTickReceiver()
    }

    /**
     * setupViewPager must run before observeDates and handleQuickstartState, because the
     * selector's base page and the alarm-details step both need the pager and its adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewPager()
        observeDates()
        // This must run before onResume, which registers timeTickReceiver. The property is
        // lateinit and would throw if it were unset.
        initTimeTickReceiver()
        // Both buttons share this fragment's onClick, which tells them apart by view identity.
        getBinding().dashboardRefreshButton.setOnClickListener(this)
        getBinding().floatingActionButton.setOnClickListener(this)
        handleQuickstartState()
        setupAds()
    }
}
