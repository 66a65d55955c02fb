/*
 * Shows one day page of a dose dashboard. Alarm entries observed from the schedule view model are
 * merged by key into clickable indicator views placed on a circle around the main display, and the
 * display in the centre shows a progress summary. onViewCreated reads the page date and type, then
 * starts observing only once the main display has been laid out, because indicator placement uses
 * its width. Every data update runs reloadIndicators, which removes the old views, rebuilds them,
 * re-attaches them, notifies the listener once and refreshes the display. PRESENT pages also keep
 * a time tick receiver registered between resume and pause.
 */
package help

import android.app.Activity
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.MediatorLiveData
import app.talvito.alarm.pillreminder.R
import dagger.android.support.DaggerFragment
import app.view.binding.DashboardPageBinding
import app.alarm.AlarmFutureDetail
import org.joda.time.DateTime
import indicator.AlarmIndicator
import javax.inject.Inject
import onboarding.AlarmTimeFormatter
import ui.timeline.PageType
import app.talvito.alarm.pillreminder.model.AlarmStatus
import app.alarm.viewmodel.ScheduleViewModel

class DashboardFragment : DaggerFragment(), View.OnClickListener {
    private val binding: DashboardPageBinding
        get() = requireBinding()
    /**
     * Cleared by dispatchSelection after its first call with a non-empty indicator list, so it
     * fires at most once per setListener.
     */
    private var listener: OnIndicatorSelectedListener? = null
    /**
     * Views currently attached to the root layout; each reload replaces the whole list rather than
     * editing it.
     */
    private var indicators = listOf<AlarmIndicator>()
    /**
     * Both defaults are overwritten in onViewCreated before any data is observed.
     */
    private var pageDate = DateTime()
    private var pageType = PageType.PAST
    /**
     * Grouped by an Int key; buildIndicators turns each distinct key across both maps into one
     * indicator.
     */
    private var earlierAlarms = mapOf<Int, List<AlarmFutureDetail>>()
    private var laterAlarms = mapOf<Int, List<AlarmFutureDetail>>()
    /**
     * Kept so a later click or a reload can dismiss the dialog that is currently shown.
     */
    private var indicatorDialog = IndicatorDialog()

    @Inject
    lateinit var scheduleViewModel: ScheduleViewModel

    /**
     * Throws if used outside the window between onCreateView and onDestroyView.
     */
    private fun requireBinding() = _binding!!

    private var _binding: DashboardPageBinding? = null

    interface OnIndicatorSelectedListener {
        fun onIndicatorSelected(indicator: AlarmIndicator)
    }

    /**
     * Attaches each freshly built indicator. It then dismisses a visible dialog, because that
     * dialog lists entries from the indicators that were just removed, and finally hands the first
     * indicator to the pending listener.
     */
    private fun dispatchSelection() {
        indicators.forEach {
            addIndicator(it)
        }

        if (indicatorDialog.isVisible) {
            indicatorDialog.dismiss()
        }

        if (listener != null && indicators.isNotEmpty()) {
            listener!!.onIndicatorSelected(indicators.first())
            listener = null
        }
    }

    private fun showIndicatorDialog(indicator: AlarmIndicator) {
        // Dismissing first keeps at most one indicator dialog on screen.
        if (indicatorDialog.isAdded) {
            indicatorDialog.dismiss()
        }
        val timeLabel = AlarmTimeFormatter.companion.formatTimeRange(
            DateFormat.is24HourFormat(requireContext()),
            indicator
                .hourOfDay
        )
        indicatorDialog = indicatorDialog.newInstance(
            timeLabel,
            indicator.indicatorPojoList
        )
        indicatorDialog.show(parentFragmentManager, indicatorDialog.javaClass.name)
    }

    /**
     * Casts the root view, so the inflated layout root must be a ConstraintLayout.
     */
    private fun removeIndicators() {
        indicators.forEach {
            (view as ConstraintLayout).removeView(it)
        }
        indicators = listOf()
    }

    private fun addIndicator(indicator: AlarmIndicator) {
        val params = ConstraintLayout.LayoutParams(
            resources.getDimension(R.dimen.dashboard_alarm_time_indicator_size)
                .toInt(),
            resources.getDimension(R.dimen.dashboard_alarm_time_indicator_size)
                .toInt()
        )
        // Place the indicator on a circle around the main display, angled by its hour
        params.circleConstraint =
            binding.mainDisplay.id
        // Half the display width puts indicators on its edge; before layout the width is 0 and
        // every indicator would stack at the centre.
        params.circleRadius =
            binding.mainDisplay.width / 2
        // ConstraintLayout measures circleAngle clockwise from the top, so a fraction of 0.25
        // gives 90 degrees, at the right side.
        params.circleAngle =
            AlarmTimeFormatter.companion
                .hourFraction(indicator.hourOfDay) * 360
        indicator.layoutParams = params
        (view as ConstraintLayout).addView(indicator)
    }

    /**
     * PAST pages feed only earlierAlarms from the day source, FUTURE pages feed only laterAlarms
     * from the date source, and PRESENT pages feed both. Each emission triggers a full reload.
     */
    private fun observeData() {
        val observable = MediatorLiveData<List<Any>>()

        when (pageType) {
            PageType.PAST -> {
                observable.addSource(scheduleViewModel.observeAlarmsForDay(pageDate)) {
                    // A null emission becomes an empty map, which clears this half of the
                    // indicators.
                    earlierAlarms = it ?: emptyMap()
                    reloadIndicators()
                }
            }
            PageType.PRESENT -> {
                observable.addSource(scheduleViewModel.observeAlarmsForDay(pageDate)) {
                    earlierAlarms = it ?: emptyMap()
                    reloadIndicators()
                }
            }
            PageType.FUTURE -> {
                // No past entries for future pages
            }
        }

        when (pageType) {
            PageType.PAST -> {
                // No future entries for history pages
            }
            PageType.PRESENT -> {
                observable.addSource(scheduleViewModel.observeAlarmsForDate(pageDate)) {
                    laterAlarms = it ?: emptyMap()
                    reloadIndicators()
                }
            }
            PageType.FUTURE -> {
                observable.addSource(scheduleViewModel.observeAlarmsForDate(pageDate)) {
                    laterAlarms = it ?: emptyMap()
                    reloadIndicators()
                }
            }
        }

        // Observing the mediator keeps its sources active for the view's lifetime
        observable.observe(viewLifecycleOwner) { }
    }

    /**
     * Scheduled counts every entry across all indicators, and taken counts entries with CONFIRMED
     * status. For example, indicators with 3 and 2 entries, of which 4 are confirmed, give 4 of 5.
     */
    private fun updateDisplay() {
        var takenDoses = 0
        var scheduledDoses = 0

        indicators.forEach { indicator ->
            scheduledDoses += indicator.indicatorPojoList.size
            indicator.indicatorPojoList.forEach {
                if (it.alarmStatus == AlarmStatus.CONFIRMED) {
                    takenDoses = takenDoses.inc()
                }
            }
        }

        when (pageType) {
            PageType.PAST -> {
                binding.mainDisplay.showProgressState(takenDoses, scheduledDoses)
                binding.mainDisplay.setFullProgress()
            }
            PageType.PRESENT -> {
                // With no later alarms the view model is not asked; a null last active date also
                // yields an empty list.
                val nextAlarms = if (laterAlarms.isEmpty()) {
                    listOf()
                } else {
                    val nextAlarmsDate = scheduleViewModel.getLastActiveDate()
                    nextAlarmsDate?.let {
                        scheduleViewModel.getAlarmsAt(it)
                    } ?: emptyList()
                }
                binding.mainDisplay.showNextAlarmState(takenDoses, scheduledDoses, nextAlarms)
                binding.mainDisplay.updateProgress()
            }
            PageType.FUTURE -> {
                binding.mainDisplay.showAwaitingState(scheduledDoses)
                binding.mainDisplay.resetProgress()
            }
        }
    }

    /**
     * removeIndicators must run before buildIndicators, because building replaces the list
     * reference and the old views could then no longer be found to remove.
     */
    private fun reloadIndicators() {
        removeIndicators()
        buildIndicators()
        dispatchSelection()
        updateDisplay()
    }

    /**
     * LinkedHashMap keeps first-seen key order, and entries sharing a key are concatenated
     * earlier-then-later. For example, earlier {8:[a]} with later {8:[b], 20:[c]} gives {8:[a,b],
     * 20:[c]}, which builds two indicators.
     */
    private fun buildIndicators() {
        val indicators = ArrayList<AlarmIndicator>()
        val combinedEntries = LinkedHashMap<Int, ArrayList<AlarmFutureDetail>>()

        earlierAlarms.forEach {
            val key = it.key
            val value = it.value
            if (combinedEntries[key] == null) {
                combinedEntries[key] = ArrayList()
            }
            combinedEntries[key]!!.addAll(value)
        }
        laterAlarms.forEach {
            val key = it.key
            val value = it.value
            if (combinedEntries[key] == null) {
                combinedEntries[key] = ArrayList()
            }
            combinedEntries[key]!!.addAll(value)
        }

        combinedEntries.forEach {
            val indicator = AlarmIndicator(requireContext())
            // The fragment handles clicks itself; onClick relies on only indicators being
            // registered here.
            indicator.setOnClickListener(this)
            val indicatorLabels =
                scheduleViewModel.resolveStatus(it.value)
            indicator.setIndicators(it.value, indicatorLabels)
            indicators.add(indicator)
        }
        this.indicators = indicators.toList()
    }

    fun setListener(listener: OnIndicatorSelectedListener) {
        this.listener = listener
    }

    override fun onClick(v: View?) {
        // The cast holds because buildIndicators is the only place this listener is set.
        showIndicatorDialog(v as AlarmIndicator)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DashboardPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Pairs with onResume; only PRESENT pages created the receiver in onViewCreated.
        if (pageType == PageType.PRESENT) {
            binding.mainDisplay.unregisterTimeTick(activity as Activity)
        }
    }

    override fun onResume() {
        super.onResume()
        if (pageType == PageType.PRESENT) {
            binding.mainDisplay.registerTimeTick(activity as Activity)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under the same keys as the arguments, so onViewCreated can read either bundle the
        // same way.
        outState.putLong(KEY_PAGE_DATE, pageDate.millis)
        outState.putString(KEY_PAGE_TYPE, pageType.name)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Saved state takes precedence over arguments. A missing type key makes the non-null
        // assertion throw, and an unknown name makes valueOf throw.
        if (savedInstanceState != null) {
            pageDate = pageDate.withMillis(savedInstanceState.getLong(KEY_PAGE_DATE))
            pageType = PageType.valueOf(savedInstanceState.getString(KEY_PAGE_TYPE)!!)
        } else {
            pageDate = pageDate.withMillis(requireArguments().getLong(KEY_PAGE_DATE))
            pageType = PageType.valueOf(requireArguments().getString(KEY_PAGE_TYPE)!!)
        }

        if (pageType == PageType.PRESENT) {
            binding.mainDisplay.createTimeTickReceiver()
        }

        binding.mainDisplay.let {
            // Observe immediately only if the width is already final; otherwise wait for the first
            // layout pass.
            if (ViewCompat.isLaidOut(it) && !it.isLayoutRequested) {
                observeData()
            } else {
                it.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removing the listener first ensures observeData runs once, not on every
                        // later layout change.
                        view.removeOnLayoutChangeListener(this)
                        observeData()
                    }
                })
            }
        }
    }

    /**
     * Returns a new fragment rather than this one, with arguments carrying the two values that
     * onViewCreated reads back.
     */
    fun newInstance(pageDate: DateTime, pageType: PageType): DashboardFragment {
        return DashboardFragment().apply {
            arguments = Bundle().apply {
                putLong(
                    KEY_PAGE_DATE,
                    pageDate.millis
                )
                putString(
                    KEY_PAGE_TYPE,
                    pageType.name
                )
            }
        }
    }

    companion object {
        // Keys
        private const val KEY_PAGE_DATE = "PAGE_DATE"
        /**
         * Shared by the argument bundle and the saved state bundle.
         */
        private const val KEY_PAGE_TYPE = "PAGE_TYPE"
    }
}
