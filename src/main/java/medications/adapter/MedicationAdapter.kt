package medications.adapter

import android.content.Context
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.alarm.AlarmFutureDetail
import app.alarm.viewmodel.ScheduleViewModel
import app.talvito.alarm.pillreminder.R
import app.talvito.alarm.pillreminder.model.AlarmStatus
import onboarding.AlarmTimeFormatter
import onboarding.AppWidgetManagerHelper
import onboarding.FirebaseAnalyticsHelper
import util.MedicationIcons

/** The words for a dose's status; a dose without one asks to be taken or skipped. */
fun statusText(status: AlarmStatus?): Int = when (status) {
    AlarmStatus.CONFIRMED -> R.string.alarm_status_confirmed
    AlarmStatus.SKIPPED -> R.string.alarm_status_skipped
    AlarmStatus.MISSED -> R.string.alarm_status_missed
    else -> R.string.alarm_status_unset
}

/**
 * The doses of one hour in the dashboard's bottom sheet. Take or Skip changes the status of a dose
 * in history; an upcoming dose shows that it is upcoming and is answered on the alarm screen.
 */
class MedicationAdapter(
    context: Context,
    private val alarms: List<AlarmFutureDetail>,
    private val scheduleViewModel: ScheduleViewModel,
    private val appWidgetManagerHelper: AppWidgetManagerHelper,
    private val firebaseAnalyticsHelper: FirebaseAnalyticsHelper
) : ArrayAdapter<AlarmFutureDetail>(context, R.layout.medication_alarm_item, alarms) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.medication_alarm_item, parent, false)
        val alarm = alarms[position]
        val icons: MedicationIcons.Companion = MedicationIcons.Companion
        view.findViewById<ImageView>(R.id.medicationIcon)!!.setImageResource(icons.medicationDrawableId(alarm.medicationType, alarm.medicationColor))
        val time = AlarmTimeFormatter.companion.formatTime(DateFormat.is24HourFormat(context), alarm.alarmScheduleDate)
        view.findViewById<TextView>(R.id.medicationName)!!.text = "$time  ${alarm.medicationName} (${alarm.dose})"
        val status = view.findViewById<TextView>(R.id.medicationStatus)!!
        val take = view.findViewById<Button>(R.id.takeButton)!!
        val skip = view.findViewById<Button>(R.id.skipButton)!!
        val pastId = alarm.alarmPastId
        take.visibility = if (pastId == null) View.GONE else View.VISIBLE
        skip.visibility = take.visibility
        if (pastId == null) {
            status.setText(R.string.alarm_status_upcoming)
        } else {
            status.setText(statusText(alarm.alarmStatus))
            take.setOnClickListener { record(alarm, pastId, AlarmStatus.CONFIRMED) }
            skip.setOnClickListener { record(alarm, pastId, AlarmStatus.SKIPPED) }
        }
        return view
    }

    private fun record(alarm: AlarmFutureDetail, pastId: Long, status: AlarmStatus) {
        alarm.setAlarmStatus(status)
        scheduleViewModel.updateAlarmStatus(pastId, status)
        notifyDataSetChanged()
        appWidgetManagerHelper.updateWidgets(context)
        firebaseAnalyticsHelper.logItemEvent("CLICK", "BUTTON", "AlarmDetails:" + status.name, status.name, null)
    }
}
