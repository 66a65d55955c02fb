/*
 * Manages medication alarm schedules. It saves alarm settings with their reminders, expands
 * reminders into concrete future alarm rows, turns overdue future alarms into missed past records,
 * and groups alarms by hour for display. scheduleUpcomingAlarms clears all future alarms and
 * rebuilds them from today's midnight through computeAlarmTimes. That method walks each day and
 * each reminder, checking the alarm's date range and repeat rule, and scheduleAlarms then stores
 * only times after now. scheduleNextAlarm takes the next alarm date and the future alarm ids at
 * that instant from the repository and hands both to the AlarmScheduler. Most other public methods
 * pass straight through to the two repositories.
 */
package app.alarm.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.alarm.AlarmDetail;
import app.alarm.AlarmFutureDetail;
import app.repository.AlarmRepository;
import app.repository.MedicationRepository;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import app.talvito.alarm.pillreminder.model.entity.AlarmEntity;
import app.talvito.alarm.pillreminder.model.entity.AlarmFuture;
import app.talvito.alarm.pillreminder.model.entity.AlarmFutureInput;
import app.talvito.alarm.pillreminder.model.entity.AlarmReminder;
import app.talvito.alarm.pillreminder.model.entity.MedicationEntity;

import app.talvito.alarm.pillreminder.model.AlarmStatus;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function1;

import onboarding.AlarmScheduler;
import onboarding.FirebaseAnalyticsHelper;

public final class ScheduleViewModel extends ViewModel {

    private final AlarmRepository alarmRepository;
    private final MedicationRepository medicationRepository;
    private final AlarmScheduler alarmManagerHelper;
    private final FirebaseAnalyticsHelper firebaseAnalyticsHelper;
    /**
     * Number of days computeAlarmTimes expands when called from scheduleAlarms, which is
     * independent of scheduleDays.
     */
    private final int reminderLimit = 30;
    /**
     * Sets the reminder lookup window in scheduleUpcomingAlarms (this value plus one day) and is
     * exposed through getScheduleDays.
     */
    private final int scheduleDays = 7;
    /**
     * Only exposed through getSnoozeMinutesValue; nothing in this class uses it for scheduling.
     */
    private final int snoozeMinutes = 15;

    public ScheduleViewModel(
            @NonNull AlarmRepository alarmRepository,
            @NonNull MedicationRepository medicationRepository,
            @NonNull AlarmScheduler alarmManagerHelper,
            @NonNull FirebaseAnalyticsHelper firebaseAnalyticsHelper
    ) {
        this.alarmRepository = alarmRepository;
        this.medicationRepository = medicationRepository;
        this.alarmManagerHelper = alarmManagerHelper;
        this.firebaseAnalyticsHelper = firebaseAnalyticsHelper;
    }


    /**
     * Groups alarms by the hour of their scheduled date. The LinkedHashMap keeps keys in
     * first-seen order, so time-sorted input yields ascending hours. Alarms at 08:00, 08:30 and
     * 20:00 give {8: [two alarms], 20: [one alarm]}. A null list produces an empty map.
     */
    private Map<Integer, List<AlarmFutureDetail>> groupByDay(List<AlarmFutureDetail> alarmScheduleList) {
        Map<Integer, List<AlarmFutureDetail>> groupedMap = new LinkedHashMap<>();

        for (AlarmFutureDetail alarmDetails : alarmScheduleList != null ? alarmScheduleList : CollectionsKt.<AlarmFutureDetail>emptyList()) {
            int hour = alarmDetails.getAlarmScheduleDate().getHourOfDay();
            if (groupedMap.get(hour) == null) {
                groupedMap.put(hour, new ArrayList<>());
            }
            groupedMap.get(hour).add(alarmDetails);
        }
        return MapsKt.toMap(groupedMap);
    }

    /**
     * Compares calendar days only, with both bounds inclusive, and a null endDate means no end.
     * For example, a start of 3 March 18:00 and a dateTime of 3 March 07:00 both truncate to 3
     * March, so the alarm counts as active. startDate must not be null.
     */
    private boolean isActiveOn(DateTime dateTime, DateTime startDate, DateTime endDate) {
        boolean startConstraint = startDate.withTimeAtStartOfDay().compareTo(dateTime.withTimeAtStartOfDay()) <= 0;
        boolean endConstraint = endDate == null || endDate.withTimeAtStartOfDay().compareTo(dateTime.withTimeAtStartOfDay()) >= 0;
        return startConstraint && endConstraint;
    }

    /**
     * Drops the time of day of the given date and rebuilds it from the reminder's hour and minute.
     * Day 5 March with hour 8 and minute 30 gives 5 March 08:30. The first AlarmFuture argument is
     * left null. The passed list is modified and returned.
     */
    private List<AlarmFuture> addAlarmTime(@NonNull AlarmReminder alarm, List<AlarmFuture> insertAlarmTimes, DateTime time) {
        long alarmId = alarm.getAlarmReminderId();
        time = time.withTimeAtStartOfDay().plusHours(alarm.getHour()).plusMinutes(alarm.getMinute());

        insertAlarmTimes.add(new AlarmFuture(null, alarmId, time));
        return insertAlarmTimes;
    }

    /**
     * For each of the given days from startDate, and for each reminder, it loads the reminder's
     * alarm entity, checks the alarm's date range, then applies its repeat rule. This means one
     * repository lookup per reminder per day. The resulting times are returned sorted by schedule
     * date.
     */
    private List<AlarmFuture> computeAlarmTimes(
            @NonNull List<AlarmReminder> alarmList,
            @NonNull DateTime startDate, int days) {
        List<AlarmFuture> alarmTimeList = new ArrayList<>();

        for (int i = 0; i < days; i++) {
            boolean dailyBool = false;
            DateTime time = startDate.plusDays(i);
            for (AlarmReminder alarm : alarmList) {
                AlarmEntity alarmEntity = alarmRepository.getAlarm(alarm.getAlarmId());
                DateTime startTime = alarmEntity.getStartDate();
                DateTime endTime = alarmEntity.getEndDate();
                if (isActiveOn(time, startTime, endTime)) {
                    switch (alarmEntity.getInterval()) {
                        case 0:
                            // Joda numbers weekdays from 1 (Monday) to 7 (Sunday), which matches
                            // the order of the entity's day flags.
                            switch (time.getDayOfWeek()) {
                                case 1:
                                    dailyBool = alarmEntity.isMonday();
                                    break;
                                case 2:
                                    dailyBool = alarmEntity.isTuesday();
                                    break;
                                case 3:
                                    dailyBool = alarmEntity.isWednesday();
                                    break;
                                case 4:
                                    dailyBool = alarmEntity.isThursday();
                                    break;
                                case 5:
                                    dailyBool = alarmEntity.isFriday();
                                    break;
                                case 6:
                                    dailyBool = alarmEntity.isSaturday();
                                    break;
                                case 7:
                                    dailyBool = alarmEntity.isSunday();
                                    break;
                                default:
                                    dailyBool = false;
                                    break;
                            }
                            break;
                        case 1:
                            dailyBool = true;
                            break;
                        default:
                            if (alarmEntity.getInterval() > 1) {
                                // Counts the days from the alarm's start day to this day; the
                                // value is negative after the start, but a multiple of the
                                // interval still leaves a zero remainder. With interval 3 and a
                                // start of 1 March, 7 March gives -6 % 3 = 0 and fires, while 8
                                // March gives -1 and does not. Rounding absorbs the 23- or 25-hour
                                // days around daylight-saving changes.
                                long rangeTime = alarmEntity.getStartDate().withTimeAtStartOfDay().getMillis() - time.withTimeAtStartOfDay().getMillis();
                                int rangeDays = (int) Math.round(rangeTime / (double) TimeUnit.DAYS.toMillis(1));
                                dailyBool = (rangeDays % alarmEntity.getInterval()) == 0;
                            } else {
                                dailyBool = false;
                            }
                            break;
                    }
                    if (dailyBool) {
                        alarmTimeList = addAlarmTime(alarm, alarmTimeList, time);
                    }
                }

            }
        }
        // Returns a new list ordered by schedule date through AlarmTimeComparator.
        return CollectionsKt.sortedWith(alarmTimeList, new AlarmTimeComparator());
    }

    /**
     * Expands reminderLimit days of alarm times and stores only those strictly after now, so times
     * earlier today are skipped. Each stored row is a fresh AlarmFuture with a null first
     * argument. Existing future rows are not removed here.
     */
    private void scheduleAlarms(@NonNull List<AlarmReminder> alarmList,
                                @NonNull DateTime scheduleStartDate) {
        DateTime now = new DateTime();
        List<AlarmFuture> alarms = computeAlarmTimes(alarmList,
                scheduleStartDate, reminderLimit);

        for (AlarmFuture alarm : alarms) {

            if (alarm.getScheduleDate().compareTo(now) > 0) {
                AlarmFuture futureAlarm = new AlarmFuture(null, alarm.getReminderId(), alarm.getScheduleDate());
                alarmRepository.insertFutureAlarm(futureAlarm);
            }
        }
    }

    public LiveData<DateTime> getAlarms() {
        return alarmRepository.observeFutureAlarms();
    }

    @NonNull
    public List<AlarmFutureDetail> markMissedAlarms(@NonNull DateTime appLastActiveDate, @NonNull DateTime currentDate) {
        List<AlarmFutureDetail> missedAlarms = alarmRepository.getFutureAlarmsBetween(appLastActiveDate, currentDate);

        for (AlarmFutureDetail missedAlarmDetail : missedAlarms) {
            AlarmFutureInput alarm = new AlarmFutureInput(
                    null,
                    missedAlarmDetail.getAlarmId(),
                    missedAlarmDetail.getAlarmScheduleDate(),
                    null,
                    AlarmStatus.MISSED,
                    missedAlarmDetail.getDose(),
                    missedAlarmDetail.getHour(),
                    missedAlarmDetail.getMinute(),
                    missedAlarmDetail.getMedicationId(),
                    missedAlarmDetail.getMedicationColor(),
                    missedAlarmDetail.getMedicationType(),
                    missedAlarmDetail.getMedicationName()


            );
            alarmRepository.insertPastAlarm(alarm);
            AlarmFuture futureAlarm = new AlarmFuture(
                    missedAlarmDetail.getAlarmFutureId(),
                    missedAlarmDetail.getAlarmReminderId(),
                    missedAlarmDetail.getAlarmScheduleDate()
            );

            alarmRepository.updateFutureAlarm(futureAlarm);
        }
        return missedAlarms;
    }

    public void deleteAlarm(long id) {
        alarmRepository.deleteAlarm(id);

    }
    public int countMedicationAlarms(long id) {
        return medicationRepository.countMedicationAlarms(id);
    }

    /**
     * Builds an AlarmEntity from the arguments and stores it. Each reminder in reminderList is
     * then inserted with its alarm id replaced by the id obtained here, keeping its own reminder
     * id, dose, hour and minute. Returns that alarm id.
     */
    public long saveAlarm(Long id, long medId, @NonNull DateTime creationDate,
                          @NonNull DateTime startDate, DateTime endDate, boolean mon, boolean tue,
                          boolean wed, boolean thu, boolean fri, boolean sat, boolean sun,
                          int interval,@NonNull List<AlarmReminder> reminderList) {

        AlarmEntity alarmEntity = new AlarmEntity(id, medId, creationDate, startDate, endDate, mon, tue, wed, thu, fri, sat, sun, interval);
        long alarmId;
        if (alarmEntity.getId() != null) {

            alarmRepository.deleteReminder(alarmEntity.getId());
            alarmId = alarmRepository.insertAlarm(alarmEntity);


        } else {
            alarmId = alarmRepository.updateAlarm(alarmEntity);
        }
        for (AlarmReminder alarmReminder : reminderList){
            alarmRepository.insertReminder(new AlarmReminder(alarmReminder.getAlarmReminderId(), alarmId, alarmReminder.getDose(), alarmReminder.getHour(), alarmReminder.getMinute()));
        }
        return alarmId;
    }

    /**
     * Copies the detail into a past record stamped with the current time and carrying the detail's
     * own status, and returns the repository's insert result.
     */
    public long saveFutureAlarm(@NonNull AlarmFutureDetail alarmFutureDetails) {

        AlarmFutureInput futureAlarmDetails = new AlarmFutureInput(
                null,
                alarmFutureDetails.getAlarmId(),
                alarmFutureDetails.getAlarmScheduleDate(),
                new DateTime(),
                alarmFutureDetails.getAlarmStatus(),
                alarmFutureDetails.getDose(),
                alarmFutureDetails.getHour(),
                alarmFutureDetails.getMinute(),
                alarmFutureDetails.getMedicationId(),
                alarmFutureDetails.getMedicationColor(),
                alarmFutureDetails.getMedicationType(),
                alarmFutureDetails.getMedicationName()

        );

        return alarmRepository.insertPastAlarm(futureAlarmDetails);
    }


    @SuppressWarnings("ConstantConditions")
    public long saveMedication(@NonNull MedicationEntity medicationEntity) {
        // A null id is treated as a new medication and returns the insert result. Otherwise the
        // medication is updated and its existing id is returned.
        if (medicationEntity.getId() == null) {
            return medicationRepository.insertMedication(medicationEntity);
        } else {
            medicationRepository.updateMedication(medicationEntity);
            return medicationEntity.getId();
        }
    }

    /**
     * When there is no next alarm date, the scheduler receives null for both the date and the id
     * list. Otherwise it receives the ids of the future alarms at exactly that millisecond.
     */
    public void scheduleNextAlarm() {
        DateTime lastActiveDate = getLastActiveDate();
        List<Long> alarmIds = null;
        if (lastActiveDate != null) {
            alarmIds = getAlarmIdsAt(lastActiveDate.getMillis());
        }

        alarmManagerHelper.scheduleAlarm(lastActiveDate, alarmIds);
    }

    public int updateAlarmStatus(long id, @NonNull AlarmStatus status) {
        return alarmRepository.updateAlarmStatus(id, status);
    }

    public void scheduleUpcomingAlarms() {

        // All future alarm rows and their sequence are reset before rebuilding, so the table holds
        // only the newly computed times.
        alarmRepository.deleteAllFutureAlarms();
        alarmRepository.resetFutureAlarmSequence();
        // Schedule from the current day at 00:00
        DateTime scheduleStartDate = new DateTime().withTimeAtStartOfDay();
        // The reminder window runs from today's midnight to midnight eight days later
        // (scheduleDays + 1). scheduleAlarms still expands reminderLimit days for the reminders
        // found.
        DateTime scheduleEndDate = scheduleStartDate.plusDays(scheduleDays + 1);

        scheduleAlarms(alarmRepository.getRemindersInRange(scheduleStartDate, scheduleEndDate),
                scheduleStartDate);

    }

    /**
     * Schedules only the reminders of one alarm from today's midnight, without clearing the future
     * alarms already stored.
     */
    public void scheduleAlarmsForMedication(long alarmId) {
        List<AlarmReminder> alarmList = alarmRepository.getReminderAlarms(alarmId);
        DateTime scheduleStartDate = new DateTime().withTimeAtStartOfDay();
        scheduleAlarms(alarmList, scheduleStartDate);
    }

    public AlarmEntity getAlarm(long alarmId) {
        return alarmRepository.getAlarmEntity(alarmId);
    }

    /**
     * Looks up future alarms by explicit ids first. If the ids are null, or the lookup gives null
     * or an empty list, it falls back to every future alarm for medId, passed as the alarm id. An
     * analytics event records which path was taken. The result may be an empty list.
     */
    public List<AlarmFuture> resolveAlarmIds(List<Long> alarmIds, long medId) {
        List<AlarmFuture> futureAlarmList = null;
        if (alarmIds != null) {
            futureAlarmList = alarmRepository.getFutureAlarmsByIds(alarmIds);
        } else {
            firebaseAnalyticsHelper.logEvent("ALARM_IDS_NULL");

        }

        if (futureAlarmList == null || futureAlarmList.isEmpty()) {
            firebaseAnalyticsHelper.logEvent("ALARM_IDS_EMPTY");

            futureAlarmList = alarmRepository.getFutureAlarmsByAlarmId(medId);
            if (!futureAlarmList.isEmpty()) {
                firebaseAnalyticsHelper.logEvent("ALARM_TIME_NOT_EMPTY");

            } else {
                firebaseAnalyticsHelper.logEvent("ALARM_TIME_EMPTY");

            }

        } else {
            firebaseAnalyticsHelper.logEvent("ALARM_IDS_NOT_EMPTY");
        }
        return futureAlarmList;
    }

    public List<Long> getAlarmIdsAt(long time) {
        return alarmRepository.getFutureAlarmIdsAt(time);
    }

    /**
     * Passes through the repository's past alarm status.
     */
    public AlarmStatus getAlarmStatus() {
        return alarmRepository.getPastAlarmStatus();
    }

    /**
     * Returns a map of upcoming alarms
     */
    public LiveData<Map<Integer, List<AlarmFutureDetail>>> observeAlarmsForDate(DateTime date) {

        // Covers future alarms from the date's midnight to the next midnight. Each change to the
        // list is regrouped by hour through groupByDay.
        LiveData<List<AlarmFutureDetail>> liveData = alarmRepository.getFutureAlarmsInRange(date.withTimeAtStartOfDay(), date.withTimeAtStartOfDay().plusDays(1));

        return Transformations.map(liveData,
                new Function1<List<AlarmFutureDetail>, Map<Integer, List<AlarmFutureDetail>>>() {

                    @Override
                    public Map<Integer, List<AlarmFutureDetail>> invoke(List<AlarmFutureDetail> alarms) {
                        return groupByDay(alarms);
                    }
                });

    }

    public List<AlarmFutureDetail> getAlarmsAt(@NonNull DateTime alarmTime) {
        return alarmRepository.getAlarmsAtTime(alarmTime);
    }

    /**
     * Collects the id of each AlarmFuture, in input order, and returns the matching detail rows
     * from the repository.
     */
    public List<AlarmFutureDetail> getAlarmIdsFrom(@NonNull List<AlarmFuture> alarmFutureList) {
        List<Long> ids = new ArrayList<>();
        for (AlarmFuture alarm : alarmFutureList) {
            ids.add(alarm.getId());
        }
        return alarmRepository.getFutureAlarmsByIdList(ids);
    }

    public List<AlarmFutureDetail> mergeAlarmIds(@NonNull List<Long> alarmFutureIdList, @NonNull List<Long> alarmPastIdList) {
        // The result lists future alarm details first, followed by the past alarm details.
        List<AlarmFutureDetail> futureAlarmList = alarmRepository.getFutureAlarmsByIdList(CollectionsKt.toList(alarmFutureIdList));
        List<AlarmFutureDetail> pastAlarmList = alarmRepository.getPastAlarmsByIds(CollectionsKt.toList(alarmPastIdList));
        return CollectionsKt.plus(futureAlarmList, pastAlarmList);
    }

    public List<AlarmFutureDetail> getPastAlarms(@NonNull List<Long> alarmIds) {
        return alarmRepository.getPastAlarmsByIds(alarmIds);
    }

    public LiveData<Map<Integer, List<AlarmFutureDetail>>> observeAlarmsForDay(DateTime date) {

        // Same day window and hour grouping as observeAlarmsForDate, but it reads past alarm
        // records instead of future ones.
        LiveData<List<AlarmFutureDetail>> liveData = alarmRepository.getPastAlarmsInRange(
                date.withTimeAtStartOfDay(),
                date.withTimeAtStartOfDay().plusDays(1)
        );

        return Transformations.map(liveData,
                new Function1<List<AlarmFutureDetail>, Map<Integer, List<AlarmFutureDetail>>>() {

                    @Override
                    public Map<Integer, List<AlarmFutureDetail>> invoke(List<AlarmFutureDetail> alarms) {
                        return groupByDay(alarms);
                    }
                });
    }

    public AlarmDetail getMedicationDetails(long medicationId) {
        return medicationRepository.getMedicationById(medicationId);
    }

    public int getScheduleDays() {
        return scheduleDays;
    }

    public int getSnoozeMinutesValue() {
        return snoozeMinutes;
    }

    public @NonNull
    AlarmStatus resolveStatus(@NonNull List<AlarmFutureDetail> indicatorDetailsGroup) {
        DateTime today = getLastActiveDate();
        boolean missed = false, skipped = false, confirmed = true;
        for (AlarmFutureDetail futureAlarmDetail : indicatorDetailsGroup) {
            // Objects.equals tolerates a null next date, which matches only a null schedule date.
            if (Objects.equals(futureAlarmDetail.getAlarmScheduleDate(), today)) {
                return AlarmStatus.SUBSEQUENT;
            }
            AlarmStatus status = futureAlarmDetail.getAlarmStatus();
            if (status == null) confirmed = false;
            else {
                switch (status) {

                    case MISSED:
                        missed = true;
                        break;
                    case SKIPPED:
                        skipped = true;
                        break;
                }
            }
        }
        if (missed) return AlarmStatus.MISSED;
        else if (skipped) return AlarmStatus.SKIPPED;
        else if (confirmed) return AlarmStatus.CONFIRMED;
        return AlarmStatus.FUTURE;

    }

    public AlarmFutureDetail getNextAlarm() {
        return alarmRepository.getNextAlarm();
    }

    /**
     * get the date of the next alarm
     */
    public DateTime getLastActiveDate() {
        // Serves as the reference instant for scheduleNextAlarm and resolveStatus. It can be null,
        // which scheduleNextAlarm checks before using it.
        return alarmRepository.getNextAlarmDate();
    }

}
