/*
 * Displays medications in a RecyclerView, binding each AlarmDetail to a row showing an icon, name,
 * frequency and treatment period. Each row has a popup menu to take, edit or remove that
 * medication. The rows are read from the list passed to the constructor. Menu actions go through
 * the medication view model. Removal also reschedules alarms through the schedule view model and
 * refreshes app widgets once the dialog is confirmed. Taking a dose notifies the optional
 * listener, and every action logs an analytics event.
 */
package medications.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import app.talvito.alarm.pillreminder.R
import app.talvito.alarm.pillreminder.view.activity.MedicationFormActivity

import app.alarm.AlarmDetail
import util.MedicationIcons
import app.talvito.alarm.pillreminder.model.MedicationColor
import app.talvito.alarm.pillreminder.model.MedicationType
import app.alarm.viewmodel.MedicationViewModel
import onboarding.AppWidgetManagerHelper
import onboarding.FirebaseAnalyticsHelper
import app.alarm.viewmodel.ScheduleViewModel

/**
 * Nothing in this class changes the medications list or calls a notify method after a take or
 * remove, so refreshing the rows is left to whoever owns the adapter.
 */
class MedicationListAdapter(
    private val context: Context,
    private val medicationViewModel: MedicationViewModel,
    private val scheduleViewModel: ScheduleViewModel,
    private val appWidgetManagerHelper: AppWidgetManagerHelper,
    private val medications: List<AlarmDetail>,
    private val firebaseAnalyticsHelper: FirebaseAnalyticsHelper
) : RecyclerView.Adapter<MedicationListAdapter.MedicationViewHolder>() {

    /**
     * Called after a dose is recorded from a row's menu, so the host screen can react.
     */
    interface Listener {
        fun onMedicationTaken()
    }

    /**
     * Stays null until setListener is called, and a later call replaces the earlier listener.
     * Taking a dose still works without one because of the safe call in takeMedication.
     */
    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun getItemCount(): Int = medications.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MedicationViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.medication_list_item,
                parent,
                false
            )

        return MedicationViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: MedicationViewHolder,
        position: Int
    ) {
        val item = medications[position]

        // Kept on the holder for reference, but the menu actions read the id from the bound item
        // instead.
        holder.medicationId = item.medicationEntity.id


            // The drawable is picked from the stored type and color values, so every medication
            // with the same type and color shares one icon.
            val icons: MedicationIcons.Companion = MedicationIcons.Companion
            val icon =
                icons.medicationDrawableId(MedicationType.fromValue(item.medicationEntity.type), MedicationColor.fromValue(item.medicationEntity.color))
            holder.iconView.setImageResource(icon)

            holder.nameView.text = item.medicationEntity.name
            holder.frequencyView.text =
                medicationViewModel.getFrequencyText(context, item)

            // The period text is filled only when the medication has an alarm, and cleared otherwise
            val alarm = item.alarmPojo
            if (alarm != null) {
                holder.periodView.text =
                    medicationViewModel.formatDateRange(context.getString(R.string.continuous_treatment), alarm.alarmEntity.startDate, alarm.alarmEntity.endDate)
            } else {
                // Clearing matters because holders are recycled. Without it, a row with no alarm
                // would keep the dates shown by the medication it was last bound to.
                holder.periodView.text = ""
            }


        // Set on every bind so the click acts on the current item, replacing the listener captured
        // during the holder's previous binding.
        holder.manageButton.setOnClickListener { view ->
            showItemMenu(holder, item, view)

        }
    }

    class MedicationViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * Nullable because it is filled only in onBindViewHolder.
         */
        var medicationId: Long? = null

        /**
         * Each lookup uses !!, so inflating a layout missing one of these ids throws here rather
         * than failing later at bind time.
         */
        val iconView: ImageView =
            itemView.findViewById<ImageView>(R.id.medicationIcon)!!

        val nameView: TextView =
            itemView.findViewById<TextView>(R.id.medicationName)!!

        val frequencyView: TextView =
            itemView.findViewById<TextView>(R.id.medicationFrequency)!!

        val periodView: TextView =
            itemView.findViewById<TextView>(R.id.medicationPeriod)!!

        val manageButton: ImageButton =
            itemView.findViewById<ImageButton>(R.id.manageMedicationButton)!!
    }

    /**
     * The menu is anchored to the holder's manage button, not to the clicked view argument.
     */
    private fun showItemMenu(
        holder: MedicationViewHolder,
        item: AlarmDetail,
        view: View
    ) {

        val popupMenu = PopupMenu(
            context,
            holder.manageButton
        )

        popupMenu.menuInflater.inflate(
            R.menu.medication_item_more_menu,
            popupMenu.menu
        )

        popupMenu.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.takeMedication -> {
                    // The !! throws if the bound medication has no id. The same holds for the edit
                    // and remove branches.
                    takeMedication(item.medicationEntity.id!!)
                    true
                }

                R.id.editMedication -> {
                    openEditForm(item.medicationEntity.id!!)
                    true
                }

                R.id.removeMedication -> {
                    // orEmpty keeps the dialog title formatting even when the name is null.
                    showRemoveDialog(item.medicationEntity.name.orEmpty(),
                        item.medicationEntity.id!!
                    )
                    true
                }

                else -> {
                    // Any other menu id is still reported as handled.
                    true

                }
            }
        }
        popupMenu.show()
    }

    private fun openEditForm(medicationId: Long) {

        val intent = Intent(
            context,
            MedicationFormActivity::class.java
        )

        // The id travels under this literal key, so the form must read the same string to open in
        // edit mode.
        intent.putExtra("MEDICATION_ID", medicationId)

        context.startActivity(intent)

        firebaseAnalyticsHelper.logItemEvent(
            "CLICK",
            "BUTTON",
            "Medications:EditMedication",
            "EditMedication",
            null
        )
    }

    private fun showRemoveDialog(popup_name: String, medicationId: Long){
        AlertDialog.Builder(context)
            .setTitle(
                context.getString(
                    R.string.remove_medication_title,
                    popup_name
                )
            )
            .setMessage(
                R.string.remove_medication_message
            )
            .setPositiveButton(
                R.string.remove_medication_positive_button
            ) { _, _ ->

                deleteMedication(
                    medicationId
                )

                // Widgets refresh only on the positive button, after the delete call. Cancel
                // closes the dialog without changing anything.
                appWidgetManagerHelper.updateWidgets(
                    context
                )
            }
            .setNegativeButton(
                android.R.string.cancel
            ) { _, _ ->
            }
            .show()
    }

    private fun deleteMedication(id: Long) {

        // The upcoming alarms and the next alarm are rescheduled right after the delete request so
        // they are recomputed for the remaining medications.
        medicationViewModel.deleteMedication(id)
        scheduleViewModel.scheduleUpcomingAlarms()
        scheduleViewModel.scheduleNextAlarm()

        firebaseAnalyticsHelper.logItemEvent(
            "CLICK",
            "BUTTON",
            "Medications:RemoveMedication",
            "RemoveMedication",
            null
        )

        // A removal logs two events: the generic button click above and this dedicated removal
        // event.
        firebaseAnalyticsHelper.logEvent(
            "MEDICATION_REMOVED"
        )
    }

    private fun takeMedication(medicationId: Long) {

        medicationViewModel.takeMedication(
            medicationId
        )

        // The listener is told only after the take request has been passed to the view model.
        listener?.onMedicationTaken()

        firebaseAnalyticsHelper.logItemEvent(
            "CLICK",
            "BUTTON",
            "Medications:TakeMedication",
            "TakeMedication",
            null
        )
    }


}
