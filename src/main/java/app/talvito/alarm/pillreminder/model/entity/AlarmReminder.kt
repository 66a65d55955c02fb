package app.talvito.alarm.pillreminder.model.entity

/** A row of the alarm_reminder table: one time of day and dose of an alarm plan. */
data class AlarmReminder(val alarmReminderId: Long?, val alarmId: Long?, val dose: Double, val hour: Int, val minute: Int)
