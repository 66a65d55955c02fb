package app.talvito.alarm.pillreminder.model.entity

import org.joda.time.DateTime

/**
 * A row of the alarm table: a medication's plan. Interval 0 means the week-day flags apply, 1 every
 * day, n > 1 every n-th day from the start date.
 */
data class AlarmEntity(
    val id: Long?,
    val medicationId: Long,
    val creationDate: DateTime,
    val startDate: DateTime,
    val endDate: DateTime?,
    val isMonday: Boolean,
    val isTuesday: Boolean,
    val isWednesday: Boolean,
    val isThursday: Boolean,
    val isFriday: Boolean,
    val isSaturday: Boolean,
    val isSunday: Boolean,
    val interval: Int
)
