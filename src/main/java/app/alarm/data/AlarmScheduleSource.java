/*
 * Declares the schedule operations callers depend on: reading an AlarmStatus setting, fetching or
 * observing future-alarm details, inserting a schedule from an AlarmFutureInput and changing a
 * future's status.
 */
package app.alarm.data;

import androidx.lifecycle.LiveData;
import org.joda.time.DateTime;

import app.talvito.alarm.pillreminder.model.entity.AlarmFuture;
import app.talvito.alarm.pillreminder.model.entity.AlarmFutureInput;
import app.talvito.alarm.pillreminder.model.AlarmStatus;
import app.alarm.AlarmFutureDetail;

import java.util.List;

public interface AlarmScheduleSource {
    AlarmStatus getSettings();

    List<AlarmFutureDetail> getAlarmFuturesByIds(List<Long> ids);

    LiveData<List<AlarmFutureDetail>> observeAlarmFuturesInRange(DateTime start, DateTime end);

    long insertSchedule(AlarmFutureInput input);

    int updateScheduleStatus(long alarmFutureId, AlarmStatus status);
}
