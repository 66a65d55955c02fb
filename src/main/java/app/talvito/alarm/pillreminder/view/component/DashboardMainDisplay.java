/*
 * Central dashboard panel showing a title, a large central text and a subtitle, plus a progress
 * bar that tracks the time of day. Callers pick one of three public states: awaiting doses,
 * adherence progress as taken versus total, or a countdown to the next alarm today; each first
 * restores view visibility through showAllViews. The countdown target is kept in nextAlarmTime,
 * and a time-tick receiver, once created and registered against an activity, refreshes both the
 * progress bar and the countdown every minute until it is unregistered.
 */
package app.talvito.alarm.pillreminder.view.component;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import app.talvito.alarm.pillreminder.R;

import onboarding.AlarmTimeFormatter;

import kotlin.collections.CollectionsKt;

import org.joda.time.DateTime;

import app.alarm.AlarmFutureDetail;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.view.binding.DashboardMainDisplayBinding;

public final class DashboardMainDisplay extends RelativeLayout {

    private final DashboardMainDisplayBinding binding;
    /**
     * Null until createTimeTickReceiver runs; register and unregister do nothing with the receiver
     * while it is null.
     */
    private BroadcastReceiver timeTickReceiver;
    /**
     * Target of the countdown; null whenever the next-alarm state is not shown, which makes tick
     * updates leave the central text alone.
     */
    private DateTime nextAlarmTime;

    public DashboardMainDisplay(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        DashboardMainDisplayBinding inflated = DashboardMainDisplayBinding.inflate(LayoutInflater.from(getContext()), this);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(LayoutInflater.from(context), this)");
        binding = inflated;
    }

    private final void showMissedAllState(int totalTaken, int totalDays) {
        binding.title.setTextColor(ContextCompat.getColor(getContext(), R.color.burntSienna));
        binding.title.setText(getContext().getString(R.string.dashboard_title_attention));
        binding.centralText.setText(getContext().getString(R.string.dashboard_central_stats, totalTaken, totalDays));
        // The plural here is chosen by totalDays, unlike the excellent state, which uses
        // totalTaken.
        binding.subtitle.setText(getResources().getQuantityString(R.plurals.dashboard_subtitle_all_medications_missed, totalDays));
    }

    private final void showExcellentState(int totalTaken, int totalDays) {
        binding.title.setTextColor(ContextCompat.getColor(getContext(), R.color.aquamarine));
        binding.title.setText(getContext().getString(R.string.dashboard_title_excellent));
        binding.centralText.setText(getContext().getString(R.string.dashboard_central_stats, totalTaken, totalDays));
        binding.subtitle.setText(getResources().getQuantityString(R.plurals.dashboard_subtitle_medications_taken, totalTaken));
    }

    private final void showMostMissedState(int totalTaken, int totalDays) {
        binding.title.setTextColor(ContextCompat.getColor(getContext(), R.color.burntSienna));
        binding.title.setText(getContext().getString(R.string.dashboard_title_attention));
        binding.centralText.setText(getContext().getString(R.string.dashboard_central_stats, totalTaken, totalDays));
        binding.subtitle.setText(getContext().getString(R.string.dashboard_subtitle_most_medications_missed));
    }

    private final void showNotPerfectState(int totalTaken, int totalDays) {
        binding.title.setTextColor(ContextCompat.getColor(getContext(), R.color.aquamarine));
        binding.title.setText(getContext().getString(R.string.dashboard_title_not_perfect));
        binding.centralText.setText(getContext().getString(R.string.dashboard_central_stats, totalTaken, totalDays));
        binding.subtitle.setText(getContext().getString(R.string.dashboard_subtitle_not_all_medications_taken));
    }

    /**
     * Hides the central text and keeps the title color from whichever state ran before;
     * showAllViews makes the text visible again on the next state change.
     */
    private final void showRelaxState() {
        binding.title.setText(getContext().getString(R.string.dashboard_title_relax));
        binding.centralText.setVisibility(View.GONE);
        binding.subtitle.setText(getContext().getString(R.string.dashboard_subtitle_relax));
    }

    private final void updateCountdownText() {
        if (nextAlarmTime == null) {
            return;
        }

        // Remaining time is taken as float millis, rounded up to whole minutes, then split.
        // Example: 3,700,000 ms is 61.67 minutes, ceil gives 62, so hours is 1 and minutes is 2;
        // 90,000 ms gives 2 minutes and no hours part.
        float millisToNextAlarm = nextAlarmTime.getMillis() - new DateTime().getMillis();
        int minutesToNextAlarm = (int) Math.ceil(millisToNextAlarm / 60000);

        int hours = (int) Math.floor(minutesToNextAlarm / 60.0f);
        int minutes = (int) (minutesToNextAlarm % 60.0f);

        SpannableStringBuilder elipsedTextString = new SpannableStringBuilder("");

        // The unit suffix (last character) is drawn at half size.
        if (hours > 0) {
            // Under one hour the hours part is left out entirely and only the minutes string is
            // shown.
            SpannableString hoursSpannable = new SpannableString(getContext().getString(R.string.dashboard_central_hours, hours));
            hoursSpannable.setSpan(new RelativeSizeSpan(0.5f), hoursSpannable.length() - 1, hoursSpannable.length(), 0);
            elipsedTextString.append(hoursSpannable).append(" ");
        }

        SpannableString minutesSpannable = new SpannableString(getContext().getString(R.string.dashboard_central_minutes, minutes));
        minutesSpannable.setSpan(new RelativeSizeSpan(0.5f), minutesSpannable.length() - 1, minutesSpannable.length(), 0);
        elipsedTextString.append(minutesSpannable);

        binding.centralText.setText(elipsedTextString);
    }

    private final void showAllViews() {
        binding.title.setVisibility(View.VISIBLE);
        binding.centralText.setVisibility(View.VISIBLE);
        binding.subtitle.setVisibility(View.VISIBLE);

        // Undoes the all-caps set for a single medication name in the next-alarm state.
        binding.subtitle.setAllCaps(false);
    }

    public final void createTimeTickReceiver() {
        // Only ACTION_TIME_TICK intents act; each one updates the progress bar and, through
        // refreshCountdown, the countdown text.
        timeTickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                if (Intrinsics.areEqual(intent.getAction(), Intent.ACTION_TIME_TICK)) {
                    updateProgress();
                    refreshCountdown(DashboardMainDisplay.this);
                }
            }
        };
    }

    public final void resetProgress() {
        binding.timerProgressBar.setProgress(0);
    }

    public final void setFullProgress() {
        binding.timerProgressBar.setProgress(100);
    }

    public final void registerTimeTick(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Refreshes at once, since the first tick may be up to a minute away.
        updateProgress();
        updateCountdownText();

        BroadcastReceiver timeTickReceiver = this.timeTickReceiver;
        // Called before createTimeTickReceiver, this only refreshes the display and registers
        // nothing.
        if (timeTickReceiver != null) activity.registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
    }

    public final void unregisterTimeTick(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        BroadcastReceiver timeTickReceiver = this.timeTickReceiver;
        if (timeTickReceiver != null) activity.unregisterReceiver(timeTickReceiver);
    }

    public final void showAwaitingState(int totalAwaitingMedications) {
        showAllViews();

        // Zero waiting medications switches to the relax message; otherwise the title is hidden
        // and the count becomes the central text, with a subtitle plural chosen by that count.
        if (totalAwaitingMedications == 0) {
            showRelaxState();
        } else {
            binding.title.setVisibility(View.GONE);
            binding.centralText.setText(String.valueOf(totalAwaitingMedications));
            binding.subtitle.setText(getResources().getQuantityString(R.plurals.dashboard_subtitle_medications_awaits_you, totalAwaitingMedications));
        }
    }

    public final void showProgressState(int totalTaken, int totalDays) {
        showAllViews();

        if (totalDays == 0) {
            showRelaxState();
        } else {
            // The float cast avoids integer division. Example: 3 of 4 gives 0.75, the not-perfect
            // state; 1 of 4 gives 0.25, mostly missed; 0 of 4 gives missed-all; 4 of 4 gives
            // excellent. A ratio above 1 also lands in the not-perfect branch.
            float takenMedicationsPercentage =  (float) totalTaken / totalDays;
            if (takenMedicationsPercentage == 1.0f) {
                showExcellentState(totalTaken, totalDays);
            } else if (takenMedicationsPercentage >= 0.5) {
                showNotPerfectState(totalTaken, totalDays);
            } else if (takenMedicationsPercentage > 0f) {
                showMostMissedState(totalTaken, totalDays);
            } else if (takenMedicationsPercentage == 0f) {
                showMissedAllState(totalTaken, totalDays);
            }
        }
    }

    public final void showNextAlarmState(int totalTaken, int totalDays, List subsequentAlarmsToday) {
        Intrinsics.checkNotNullParameter(subsequentAlarmsToday, "subsequentAlarmsToday");
        showAllViews();
        // Cleared first so an earlier countdown target stops driving tick updates when this call
        // ends in the relax or progress state.
        nextAlarmTime = null;

        if (totalDays == 0) {
            showRelaxState();
        } else if (subsequentAlarmsToday.isEmpty()) {
            showProgressState(totalTaken, totalDays);
        } else {
            binding.title.setTextColor(ContextCompat.getColor(getContext(), R.color.aquamarine));
            binding.title.setText(getContext().getString(R.string.dashboard_title_next_alarm_in));
            // Counts down to the schedule date of the first entry in the list.
            nextAlarmTime = ((AlarmFutureDetail) CollectionsKt.first(subsequentAlarmsToday)).getAlarmScheduleDate();
            updateCountdownText();
            // A single remaining alarm shows its medication name in capitals; several show a
            // plural text formatted with the list size.
            if (subsequentAlarmsToday.size() == 1) {
                binding.subtitle.setText(((AlarmFutureDetail) CollectionsKt.first(subsequentAlarmsToday)).getMedicationName());
                binding.subtitle.setAllCaps(true);
            } else {
                int size = subsequentAlarmsToday.size();
                binding.subtitle.setText(getResources().getQuantityString(R.plurals.dashboard_subtitle_next_medications, size, size));
            }
        }
    }

    public final void updateProgress() {
        // fractionOfDay of the current time is scaled to 0 to 100 and truncated; a value of 0.5
        // gives 50.
        binding.timerProgressBar.setProgress((int) (AlarmTimeFormatter.companion.fractionOfDay(new DateTime()) * 100));
    }

    /**
     * Static entry point the receiver uses to reach the private countdown update.
     */
    public static final void refreshCountdown(DashboardMainDisplay display) {
        display.updateCountdownText();
    }
}
