/*
 * Flattens one scheduled alarm occurrence into a single row-like value: its alarm, reminder,
 * future and past ids, when it is scheduled and its status, the dose and time of day, plus the
 * medication's id, colour, type and name for display. Only the colour, type and name are required
 * to be non-null. The ids, schedule date and status may be null. Every field takes part in equals
 * and hashCode. The status is the only field with a setter, so it is the only value that can
 * change after construction.
 */
package app.alarm;

import org.joda.time.DateTime;
import app.talvito.alarm.pillreminder.model.AlarmStatus;
import app.talvito.alarm.pillreminder.model.MedicationColor;
import app.talvito.alarm.pillreminder.model.MedicationType;
import kotlin.jvm.internal.Intrinsics;

public final class AlarmFutureDetail {

    /**
     * The four ids are boxed Longs and may be null, for example before a row has been saved or
     * when no past entry exists.
     */
    private Long alarmFutureId;

    private Long alarmId;

    private Long alarmReminderId;
    private Long alarmPastId;

    private DateTime alarmScheduleDate;

    private AlarmStatus alarmStatus;

    /**
     * Compared with Double.compare in equals, so NaN equals NaN and 0.0 does not equal -0.0.
     */
    private double dose;

    /**
     * Hour and minute are stored as given, with no range check.
     */
    private int hour;

    private int minute;

    private Long medicationId;

    private MedicationColor medicationColor;

    private MedicationType medicationType;

    private String medicationName;

    /**
     * The parameters start with alarmId, alarmReminderId and alarmFutureId, which is not the order
     * the fields are declared in. Keep to this order when passing arguments by position.
     */
    public AlarmFutureDetail(Long alarmId, Long alarmReminderId, Long alarmFutureId, Long alarmPastId, DateTime alarmScheduleDate, AlarmStatus alarmStatus, double dose, int hour, int minute, Long medicationId, MedicationColor medicationColor, MedicationType medicationType, String medicationName) {
        Intrinsics.checkNotNullParameter(medicationColor, "medicationColor");
        Intrinsics.checkNotNullParameter(medicationType, "medicationType");
        Intrinsics.checkNotNullParameter(medicationName, "medicationName");
        this.alarmId = alarmId;
        this.alarmReminderId = alarmReminderId;
        this.alarmFutureId = alarmFutureId;
        this.alarmPastId = alarmPastId;
        this.alarmScheduleDate = alarmScheduleDate;
        this.alarmStatus = alarmStatus;
        this.dose = dose;
        this.hour = hour;
        this.minute = minute;
        this.medicationId = medicationId;
        this.medicationColor = medicationColor;
        this.medicationType = medicationType;
        this.medicationName = medicationName;
    }

    public final Long getAlarmFutureId() {
        return alarmFutureId;
    }

    public final Long getAlarmId() {
        return alarmId;
    }

    public final Long getAlarmPastId() {
        return alarmPastId;
    }

    public final Long getAlarmReminderId() {
        return alarmReminderId;
    }

    public final DateTime getAlarmScheduleDate() {
        return alarmScheduleDate;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AlarmFutureDetail)) {
            return false;
        }
        AlarmFutureDetail alarmFutureDetail = (AlarmFutureDetail) obj;
        if (!Intrinsics.areEqual(this.alarmFutureId, alarmFutureDetail.alarmFutureId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.alarmId, alarmFutureDetail.alarmId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.alarmReminderId, alarmFutureDetail.alarmReminderId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.alarmPastId, alarmFutureDetail.alarmPastId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.alarmScheduleDate, alarmFutureDetail.alarmScheduleDate)) {
            return false;
        }
        // Status, colour and type are compared by reference, not with equals.
        if (this.alarmStatus != alarmFutureDetail.alarmStatus) {
            return false;
        }
        if (Double.compare(this.dose, alarmFutureDetail.dose) != 0) {
            return false;
        }
        if (this.hour != alarmFutureDetail.hour) {
            return false;
        }
        if (this.minute != alarmFutureDetail.minute) {
            return false;
        }
        if (!Intrinsics.areEqual(this.medicationId, alarmFutureDetail.medicationId)) {
            return false;
        }
        if (this.medicationColor != alarmFutureDetail.medicationColor) {
            return false;
        }
        if (this.medicationType != alarmFutureDetail.medicationType) {
            return false;
        }
        return Intrinsics.areEqual(this.medicationName, alarmFutureDetail.medicationName);
    }

    public final AlarmStatus getAlarmStatus() {
        return alarmStatus;
    }

    public final double getDose() {
        return dose;
    }

    public final int getHour() {
        return hour;
    }

    @Override
    public int hashCode() {
        // The hash folds fields in constructor order, starting with alarmId, while equals checks
        // alarmFutureId first. The order does not matter as long as both methods cover the same
        // fields.
        int hashCode = ((this.alarmId == null ? 0 : this.alarmId.hashCode()) * 31) + (this.alarmReminderId == null ? 0 : this.alarmReminderId.hashCode());
        int hashCode2 = ((hashCode * 31) + (this.alarmFutureId == null ? 0 : this.alarmFutureId.hashCode())) * 31;
        hashCode = (hashCode2 + (this.alarmPastId == null ? 0 : this.alarmPastId.hashCode())) * 31;
        hashCode = (hashCode + (this.alarmScheduleDate == null ? 0 : this.alarmScheduleDate.hashCode())) * 31;
        AlarmStatus alarmStatus = this.alarmStatus;
        // A null status or schedule date adds 0. Dose uses Double.hashCode, which agrees with the
        // Double.compare check in equals.
        hashCode = (((((hashCode + (alarmStatus == null ? 0 : alarmStatus.hashCode())) * 31) + Double.hashCode(this.dose)) * 31 + this.hour) * 31 + this.minute) * 31;
        // Colour, type and name are hashed without null guards because the constructor rejects
        // null for all three.
        return (((((hashCode + (this.medicationId == null ? 0 : this.medicationId.hashCode())) * 31) + this.medicationColor.hashCode()) * 31 + this.medicationType.hashCode()) * 31) + this.medicationName.hashCode();
    }

    public final MedicationColor getMedicationColor() {
        return medicationColor;
    }

    public final Long getMedicationId() {
        return medicationId;
    }

    public final String getMedicationName() {
        return medicationName;
    }

    public final MedicationType getMedicationType() {
        return medicationType;
    }

    public final int getMinute() {
        return minute;
    }

    /**
     * The status is part of equals and hashCode. Changing it while the object sits in a hashed set
     * or map key leaves the entry in the wrong bucket, so remove the object, update it, then
     * reinsert it.
     */
    public final void setAlarmStatus(AlarmStatus alarmStatus) {
        this.alarmStatus = alarmStatus;
    }

    @Override
    public String toString() {
        Long alarmId = this.alarmId;
        Long alarmReminderId = this.alarmReminderId;
        Long alarmFutureId = this.alarmFutureId;
        Long alarmPastId = this.alarmPastId;
        DateTime dateTime = this.alarmScheduleDate;
        AlarmStatus alarmStatus = this.alarmStatus;
        double dose = this.dose;
        int hour = this.hour;
        int minute = this.minute;
        Long medicationId = this.medicationId;
        MedicationColor medicationColor = this.medicationColor;
        MedicationType medicationType = this.medicationType;
        String medicationName = this.medicationName;
        // The printed label is "AlarmIndicatorDetailsPojo".
        return "AlarmIndicatorDetailsPojo(alarmId=" + alarmId + ", alarmReminderId=" + alarmReminderId + ", alarmFutureId=" + alarmFutureId + ", alarmPastId=" + alarmPastId + ", alarmScheduleDate=" + dateTime + ", alarmStatus=" + alarmStatus + ", dose=" + dose + ", hour=" + hour + ", minute=" + minute + ", medicationId=" + medicationId + ", medicationColor=" + medicationColor + ", medicationType=" + medicationType + ", medicationName=" + medicationName + ")";
    }
}
