package app.talvito.alarm.pillreminder.model.entity

import app.talvito.alarm.pillreminder.model.AlarmStatus
import app.talvito.alarm.pillreminder.model.MedicationColor
import app.talvito.alarm.pillreminder.model.MedicationType
import org.joda.time.DateTime

/**
 * A row of the alarm_past table: a dose as it was taken, skipped or missed, with a copy of the
 * medication's colour, type and name.
 */
data class AlarmFutureInput(
    val alarmPastId: Long?,
    val alarmId: Long?,
    val alarmScheduleDate: DateTime,
    val alarmActionDate: DateTime?,
    val alarmStatus: AlarmStatus,
    val dose: Double,
    val hour: Int,
    val minute: Int,
    val medicationId: Long?,
    val medicationColor: MedicationColor,
    val medicationType: MedicationType,
    val medicationName: String?
)
