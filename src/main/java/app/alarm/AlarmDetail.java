/*
 * Pairs a medication record with the alarm-and-reminders bundle that may belong to it, as an
 * immutable value compared by both parts. The medication is required and is checked for null when
 * the object is built. The alarm part may be null, and equals, hashCode and toString all handle
 * that case.
 */
package app.alarm;

import app.talvito.alarm.pillreminder.model.entity.MedicationEntity;
import kotlin.jvm.internal.Intrinsics;

public final class AlarmDetail {

    private final MedicationEntity medicationEntity;

    /**
     * May be null, since the constructor does not check it.
     */
    private final AlarmWithReminders alarmPojo;

    public AlarmDetail(MedicationEntity medicationEntity, AlarmWithReminders alarmWithReminders) {
        Intrinsics.checkNotNullParameter(medicationEntity, "medicationEntity");
        this.medicationEntity = medicationEntity;
        this.alarmPojo = alarmWithReminders;
    }

    public final AlarmWithReminders getAlarmPojo() {
        return alarmPojo;
    }

    public final MedicationEntity getMedicationEntity() {
        return medicationEntity;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AlarmDetail)) {
            return false;
        }
        AlarmDetail alarmDetail = (AlarmDetail) obj;
        if (!Intrinsics.areEqual(this.medicationEntity, alarmDetail.medicationEntity)) {
            return false;
        }
        return Intrinsics.areEqual(this.alarmPojo, alarmDetail.alarmPojo);
    }

    @Override
    public int hashCode() {
        // A null alarm part adds 0, so the hash is then just the medication's hash times 31.
        int hashCode = this.medicationEntity.hashCode() * 31;
        AlarmWithReminders alarmWithReminders = this.alarmPojo;
        return hashCode + (alarmWithReminders == null ? 0 : alarmWithReminders.hashCode());
    }

    @Override
    public String toString() {
        MedicationEntity medicationEntity = this.medicationEntity;
        AlarmWithReminders alarmWithReminders = this.alarmPojo;
        // The printed label is "MedicationDetailsPojo", not the class name, so search logs for
        // that text.
        return "MedicationDetailsPojo(medicationEntity=" + medicationEntity + ", alarmPojo=" + alarmWithReminders + ")";
    }
}
