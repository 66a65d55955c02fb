package medications.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.alarm.AlarmFutureDetail
import app.talvito.alarm.pillreminder.R
import app.talvito.alarm.pillreminder.model.AlarmStatus
import onboarding.MediaPlayerHelper
import onboarding.VibrationHelper
import util.MedicationIcons

/**
 * The doses of a ringing alarm, each with Take and Skip. Choosing a status for a dose silences the
 * alarm; the statuses are saved by the alarm screen.
 */
class MedicationAlarmRecyclerViewAdapter(
    private val alarms: List<AlarmFutureDetail>,
    private val mediaPlayerHelper: MediaPlayerHelper,
    private val vibrationHelper: VibrationHelper
) : RecyclerView.Adapter<MedicationAlarmRecyclerViewAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById<ImageView>(R.id.medicationIcon)!!
        val name: TextView = itemView.findViewById<TextView>(R.id.medicationName)!!
        val status: TextView = itemView.findViewById<TextView>(R.id.medicationStatus)!!
        val take: Button = itemView.findViewById<Button>(R.id.takeButton)!!
        val skip: Button = itemView.findViewById<Button>(R.id.skipButton)!!
    }

    fun getAlarms(): List<AlarmFutureDetail> = alarms

    fun setAllStatuses(status: AlarmStatus) {
        alarms.forEach { it.setAlarmStatus(status) }
    }

    override fun getItemCount(): Int = alarms.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.medication_alarm_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val alarm = alarms[position]
        val icons: MedicationIcons.Companion = MedicationIcons.Companion
        holder.icon.setImageResource(icons.medicationDrawableId(alarm.medicationType, alarm.medicationColor))
        holder.name.text = "${alarm.medicationName} (${alarm.dose})"
        holder.status.setText(statusText(alarm.alarmStatus))
        holder.take.setOnClickListener { choose(alarm, AlarmStatus.CONFIRMED, position) }
        holder.skip.setOnClickListener { choose(alarm, AlarmStatus.SKIPPED, position) }
    }

    private fun choose(alarm: AlarmFutureDetail, status: AlarmStatus, position: Int) {
        alarm.setAlarmStatus(status)
        mediaPlayerHelper.stop(null)
        vibrationHelper.cancelVibration(null)
        notifyItemChanged(position)
    }
}
