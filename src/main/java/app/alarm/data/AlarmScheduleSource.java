package app.alarm.data;

import androidx.lifecycle.LiveData;

import entity.AlarmFuture;
import entity.AlarmFutureInput;
import model.AlarmStatus;
import relation.AlarmFutureDetail;

import java.util.List;

/**
 * Read and write access to scheduled alarm occurrences and the alarm status.
 */
public interface AlarmScheduleSource {
    AlarmStatus getSettings();

    List<AlarmFuture> getAlarmFuturesByIds(List<Long> ids);

    /**
     * The range bounds follow whatever rule the implementing source applies.
     */
    LiveData<List<AlarmFutureDetail>> observeAlarmFuturesInRange(fd.b_2 start, fd.b_2 end);

    long insertSchedule(AlarmFutureInput input);

    int updateScheduleStatus(long alarmFutureId, AlarmStatus status);
}
