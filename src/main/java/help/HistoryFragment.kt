package help

import android.app.Activity
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import app.alarm.AlarmFutureDetail
import app.base.BaseActivity
import app.view.binding.GenericFragmentBinding
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import medications.adapter.statusText
import onboarding.AlarmTimeFormatter
import onboarding.FirebaseAnalyticsHelper
import org.joda.time.DateTime

/**
 * History: the doses of the past days (as many as the dashboard shows) with their status, newest
 * first, read from the host activity's ScheduleViewModel.
 */
class HistoryFragment : DaggerFragment() {
    @Inject
    lateinit var firebaseAnalyticsHelper: FirebaseAnalyticsHelper

    private var binding: GenericFragmentBinding? = null
    private val days = HashMap<Int, List<AlarmFutureDetail>>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = GenericFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val scheduleViewModel = (requireActivity() as BaseActivity).scheduleViewModel
        for (daysAgo in 0..scheduleViewModel.scheduleDays) {
            scheduleViewModel.observeAlarmsForDay(DateTime().minusDays(daysAgo)).observe(viewLifecycleOwner) { byHour ->
                days[daysAgo] = byHour.values.flatten()
                showDoses()
            }
        }
    }

    private fun showDoses() {
        val is24Hour = DateFormat.is24HourFormat(requireContext())
        val lines = days.values.flatten().sortedByDescending { it.alarmScheduleDate.millis }.map {
            AlarmTimeFormatter.companion.formatWeekdayDate(it.alarmScheduleDate, is24Hour) + "  " +
                it.medicationName + " (" + it.dose + ")  " + getString(statusText(it.alarmStatus))
        }
        binding!!.alarmListView.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, lines)
    }

    override fun onResume() {
        super.onResume()
        firebaseAnalyticsHelper.trackScreen(activity as Activity, "HistoryFragment", javaClass.simpleName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
