/*
 * Orders AlarmFuture objects by schedule date, using Kotlin's compareValues, so a null date sorts
 * before any non-null date.
 */
package app.alarm.viewmodel;

import app.talvito.alarm.pillreminder.model.entity.AlarmFuture;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class AlarmTimeComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((AlarmFuture)a).getScheduleDate(), ((AlarmFuture)b).getScheduleDate());
    }
}
