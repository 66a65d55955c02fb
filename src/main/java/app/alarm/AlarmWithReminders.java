/*
 * Groups an alarm entity with its list of reminders as an immutable pair compared by value. Both
 * parts are required and checked for null on construction. The list is stored and returned as the
 * same reference, so a change made through getAlarmReminderEntity also changes this object's
 * equality and hash.
 */
package app.alarm;

import app.talvito.alarm.pillreminder.model.entity.AlarmReminder;
import java.util.List;

import app.talvito.alarm.pillreminder.model.entity.AlarmEntity;
import kotlin.jvm.internal.Intrinsics;

public final class AlarmWithReminders {

    private final AlarmEntity alarmEntity;

    /**
     * Equality on this list depends on the order of the reminders, so the same reminders in a
     * different order are not equal.
     */
    private final List<AlarmReminder> alarmReminderEntity;

    public AlarmWithReminders(AlarmEntity alarmEntity, List<AlarmReminder> list) {
        Intrinsics.checkNotNullParameter(alarmEntity, "alarmEntity");
        Intrinsics.checkNotNullParameter(list, "alarmReminderEntity");
        this.alarmEntity = alarmEntity;
        this.alarmReminderEntity = list;
    }

    public final AlarmEntity getAlarmEntity() {
        return alarmEntity;
    }

    public final List<AlarmReminder> getAlarmReminderEntity() {
        return alarmReminderEntity;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AlarmWithReminders)) {
            return false;
        }
        AlarmWithReminders alarmWithReminders = (AlarmWithReminders) obj;
        if (!Intrinsics.areEqual(this.alarmEntity, alarmWithReminders.alarmEntity)) {
            return false;
        }
        return Intrinsics.areEqual(this.alarmReminderEntity, alarmWithReminders.alarmReminderEntity);
    }

    @Override
    public int hashCode() {
        // Neither field can be null after construction, so no null guard is needed.
        return (this.alarmEntity.hashCode() * 31) + this.alarmReminderEntity.hashCode();
    }

    @Override
    public String toString() {
        AlarmEntity alarmEntity = this.alarmEntity;
        List list = this.alarmReminderEntity;
        // The printed label is "AlarmPojo".
        return "AlarmPojo(alarmEntity=" + alarmEntity + ", alarmReminderEntity=" + list + ")";
    }
}
