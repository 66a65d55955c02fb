package app.talvito.alarm.pillreminder.model.entity

import org.joda.time.DateTime

/** A row of the alarm_future table: one upcoming firing of a reminder. */
data class AlarmFuture(val id: Long?, val reminderId: Long, val scheduleDate: DateTime)
