/*
 * Turns a dose state into its id and back; null stays null, while an unknown non-null id throws
 * from fromValue.
 */
package app.talvito.alarm.pillreminder.model.converter

import app.talvito.alarm.pillreminder.model.AlarmStatus

/** Room type converter: a status is stored as its id. */
class AlarmStatusConverter {
    fun fromAlarmStatus(status: AlarmStatus?): Int? = status?.id

    fun toAlarmStatus(value: Int?): AlarmStatus? = value?.let { AlarmStatus.fromValue(it) }
}
