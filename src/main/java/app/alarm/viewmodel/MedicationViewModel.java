/*
 * Gives the UI medication data from a MedicationRepository and builds display text for it. The
 * repository is set once in the constructor. The observed medication list is fetched from it at
 * that moment, and every getMedications call returns that same stream. The other data methods pass
 * straight through to the repository. formatDateRange and getFrequencyText only build strings: the
 * first joins two short dates, and the second combines a pluralized alarms-per-day count with a
 * description of the days the alarm repeats on.
 */
package app.alarm.viewmodel;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.talvito.alarm.pillreminder.R;

import app.alarm.AlarmDetail;
import app.repository.MedicationRepository;

import kotlin.collections.CollectionsKt;

import kotlin.Pair;

import app.talvito.alarm.pillreminder.model.entity.AlarmEntity;
import app.talvito.alarm.pillreminder.model.entity.MedicationEntity;

import org.joda.time.DateTime;

import onboarding.AlarmTimeFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MedicationViewModel extends ViewModel {

    private final MedicationRepository medicationRepository;
    /**
     * Obtained once at construction, so every observer of getMedications shares this single
     * LiveData.
     */
    private final LiveData<List<AlarmDetail>> medicationsLiveData;

    public LiveData<List<AlarmDetail>> getMedications() {
        return medicationsLiveData;
    }

    public List<MedicationEntity> getAllMedications() {
        return medicationRepository.getAllMedications();
    }

    public MedicationViewModel(@NonNull MedicationRepository medicationRepository) {
        this.medicationRepository = medicationRepository;
        medicationsLiveData = medicationRepository.observeMedications();
    }

    public void deleteMedication(long medicationId) {
        medicationRepository.deleteMedication(medicationId);
    }

    /**
     * Records one dose of the medication as taken now.
     */
    public long takeMedication(long medicationId) {
        return medicationRepository.insertConfirmedAlarm(medicationId);
    }

    public List<MedicationEntity> getActiveMedications() {
        return medicationRepository.getActiveMedications();
    }

    /**
     * Returns defaultText unless both dates are present, so one missing date counts the same as
     * both missing. For example, a set start with a null end gives defaultText.
     */
    public String formatDateRange(@NonNull String defaultText, DateTime startDate, DateTime endDate) {
        if (startDate != null && endDate != null) {
            return AlarmTimeFormatter.companion.formatShortDate(startDate) + " - " + AlarmTimeFormatter.companion.formatShortDate(endDate);
        }

        return defaultText;
    }

    public String getFrequencyText(@NonNull Context context, @NonNull AlarmDetail medication) {
        // A medication with no alarm data has no schedule, so it returns the as-needed text and
        // skips the frequency building below.
        if (medication.getAlarmPojo() == null) {
            return context.getString(R.string.medication_take_as_needed);
        }
        String frequencyText;
        String concatString = " | ";
        // The reminder count is passed twice: once to pick the plural form and once as the format
        // argument. Three reminders select the plural form with 3 filled in, and " | " is appended
        // next.
        frequencyText = context.getResources().getQuantityString(R.plurals.medication_alarms_per_day,
                medication.getAlarmPojo().getAlarmReminderEntity().size(),
                medication.getAlarmPojo().getAlarmReminderEntity().size());
        frequencyText += concatString;

        AlarmEntity alarm = medication.getAlarmPojo().getAlarmEntity();

        // Interval 0 means specific weekdays, and 1 means every day. Any other value, including
        // negatives, goes to the every-nth-day text with the interval as its argument.
        switch (alarm.getInterval()) {
            case 0:
                // When all seven weekday flags are set, the text collapses to the same everyday
                // string that interval 1 produces.
                if (alarm.isMonday() && alarm.isTuesday() && alarm.isWednesday() && alarm.isThursday()
                        && alarm.isFriday() && alarm.isSaturday() && alarm.isSunday()) {
                    frequencyText += context.getString(R.string.medication_frequency_everyday);
                } else {
                    // The pairs are kept in Monday-to-Sunday order, so the joined output always
                    // lists days in week order.
                    List<Pair<Boolean, String>> daysArgList = Arrays.asList(
                            new Pair<>(alarm.isMonday(), context.getString(R.string.monday_short)),
                            new Pair<>(alarm.isTuesday(), context.getString(R.string.tuesday_short)),
                            new Pair<>(alarm.isWednesday(), context.getString(R.string.wednesday_short)),
                            new Pair<>(alarm.isThursday(), context.getString(R.string.thursday_short)),
                            new Pair<>(alarm.isFriday(), context.getString(R.string.friday_short)),
                            new Pair<>(alarm.isSaturday(), context.getString(R.string.saturday_short)),
                            new Pair<>(alarm.isSunday(), context.getString(R.string.sunday_short))
                    );

                    List<String> alarmDays = new ArrayList<>();

                    for (Pair<Boolean, String> day : daysArgList) {

                        if (day.getFirst()) {
                            alarmDays.add(day.getSecond());
                        }
                    }
                    // A limit of -1 disables truncation, so the "..." marker is never used, and no
                    // prefix or postfix is added. Monday and Wednesday flags give their two short
                    // names joined by ", ". With no flag set, the text ends right after " | ".
                    frequencyText += CollectionsKt.joinToString(alarmDays, ", ", "", "", -1, "...", null);
                }
                break;

            case 1:
                frequencyText += context.getString(R.string.medication_frequency_everyday);
                break;
            default:
                frequencyText += context.getString(R.string.medication_frequency_every_nth_day, alarm.getInterval());
                break;
        }
        return frequencyText;
    }
}
