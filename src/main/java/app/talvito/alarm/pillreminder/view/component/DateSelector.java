/*
 * Header for a day-paged view that shows which day is on screen relative to today, plus the time
 * of the selected date when that day is shown. Paging is tracked by page numbers: the base page
 * stands for today, and the offset of the current page from it gives the day displayed.
 * setSelectedDate and both page setters redraw through refreshDisplay, and taps on the label or on
 * either arrow are forwarded to an optional Listener.
 */
package app.talvito.alarm.pillreminder.view.component;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.talvito.alarm.pillreminder.R;

import onboarding.AlarmTimeFormatter;

import org.joda.time.DateTime;

import kotlin.jvm.internal.Intrinsics;

import app.view.binding.DateSelectorBinding;

public final class DateSelector extends RelativeLayout implements View.OnClickListener {

    private final DateSelectorBinding binding;
    private Listener arrowClickListener;
    /**
     * Page number that maps to today; setBasePageNumber also moves the current page there.
     */
    private int basePageNumber;
    private int currentPageNumber;
    /**
     * Copy of the date passed in; refreshDisplay compares the shown day with it, and the time
     * label requires it to be set.
     */
    private DateTime selectedDate;

    public interface Listener {
        void onCalendarClick(DateSelector selector);
        void onNextDayClick(DateSelector selector);
        void onPreviousDayClick(DateSelector selector);
    }

    public DateSelector(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        DateSelectorBinding inflated = DateSelectorBinding.inflate(LayoutInflater.from(getContext()), this);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(LayoutInflater.from(context), this)");
        binding = inflated;
        bindClickListeners();
    }

    private final void appendComma(TextView view) {
        // Appends to whatever text is present, so callers set fresh text first; the refresh path
        // rewrites both labels each time, so commas do not stack up.
        view.setText(view.getText() + ",");
    }

    private final void bindClickListeners() {
        binding.label.setOnClickListener(this);
        binding.prevDayBtn.setOnClickListener(this);
        binding.nextDayBtn.setOnClickListener(this);
    }

    private final void showTimeLabel(boolean hideCalendarDate) {
        TextView reminderTime = binding.reminderTime;
        AlarmTimeFormatter.DateFormatter formatter = AlarmTimeFormatter.companion;
        boolean is24Hours = DateFormat.is24HourFormat(getContext());
        DateTime dateTime = this.selectedDate;
        Intrinsics.checkNotNull(dateTime);
        reminderTime.setText(formatter.formatTime(is24Hours, dateTime));
        // Passing false keeps the calendar date visible beside the time, as for days more than one
        // away from today.
        if (hideCalendarDate) {
            binding.calendarDate.setVisibility(View.GONE);
        }
        binding.next.setVisibility(View.VISIBLE);
        binding.reminderTime.setVisibility(View.VISIBLE);
    }

    private final void showDayName(int dayNameRes, boolean showTimeLabel) {
        binding.dayName.setText(getResources().getString(dayNameRes));
        TextView dayName = binding.dayName;
        Intrinsics.checkNotNullExpressionValue(dayName, "binding.dayName");
        appendComma(dayName);
        binding.dayName.setVisibility(View.VISIBLE);
        if (showTimeLabel) {
            showTimeLabel(true);
        }
    }

    private final void showCalendarDate() {
        // Resets to the plain-date layout; refreshDisplay then turns back on only the parts that
        // apply to the shown day.
        binding.calendarDate.setVisibility(View.VISIBLE);
        binding.dayName.setVisibility(View.GONE);
        binding.next.setVisibility(View.GONE);
        binding.reminderTime.setVisibility(View.GONE);
    }

    private final void refreshDisplay() {
        // Example: base page 100 and current page 98 give dayDiff -2, so the date two days before
        // now is shown with no day name; the time appears, after a comma on the date, only if that
        // day equals the selected date.
        int dayDiff = this.currentPageNumber - this.basePageNumber;
        DateTime dateWithDiff = new DateTime().plusDays(dayDiff);
        TextView calendarDate = binding.calendarDate;
        AlarmTimeFormatter.DateFormatter formatter = AlarmTimeFormatter.companion;
        Intrinsics.checkNotNullExpressionValue(dateWithDiff, "dateTime");
        calendarDate.setText(formatter.formatLongDate(dateWithDiff));
        boolean sameDate = formatter.isSameDay(dateWithDiff, this.selectedDate);
        showCalendarDate();
        // Yesterday, today and tomorrow get a day name; other days show the time only on the selected date.
        if (dayDiff != -1) {
            if (dayDiff != 0) {
                if (dayDiff != 1) {
                    if (sameDate) {
                        Intrinsics.checkNotNullExpressionValue(calendarDate, "binding.calendarDate");
                        appendComma(calendarDate);
                        showTimeLabel(false);
                        return;
                    }
                    return;
                }
                showDayName(R.string.day_selector_tomorrow, sameDate);
                return;
            }
            showDayName(R.string.day_selector_today, sameDate);
            return;
        }
        showDayName(R.string.day_selector_yesterday, sameDate);
    }

    public final void setSelectedDate(DateTime dateTime) {
        Intrinsics.checkNotNullParameter(dateTime, "dateTime");
        // Stored as a new instance built from the millis, so the caller's object is not kept.
        this.selectedDate = new DateTime(dateTime.getMillis());
        refreshDisplay();
    }

    public final ImageButton getNextDayBtn() {
        ImageButton nextDayBtn = binding.nextDayBtn;
        Intrinsics.checkNotNullExpressionValue(nextDayBtn, "binding.nextDayBtn");
        return nextDayBtn;
    }

    public final void setCurrentPageNumber(int pageNumber) {
        // Leaves the base page unchanged, so the shown day moves by the offset from it.
        this.currentPageNumber = pageNumber;
        refreshDisplay();
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "button");
        if (Intrinsics.areEqual(view, binding.label)) {
            // With no listener set, taps are ignored.
            Listener listener = this.arrowClickListener;
            if (listener != null) {
                listener.onCalendarClick(this);
            }
        } else if (Intrinsics.areEqual(view, binding.prevDayBtn)) {
            Listener listener2 = this.arrowClickListener;
            if (listener2 != null) {
                listener2.onPreviousDayClick(this);
            }
        } else if (Intrinsics.areEqual(view, binding.nextDayBtn)) {
            Listener listener3 = this.arrowClickListener;
            if (listener3 != null) {
                listener3.onNextDayClick(this);
            }
        }
    }

    public final void setBasePageNumber(int pageNumber) {
        this.basePageNumber = pageNumber;
        this.currentPageNumber = pageNumber;
        refreshDisplay();
    }

    public final void setOnArrowClickListener(Listener arrowClickListener) {
        Intrinsics.checkNotNullParameter(arrowClickListener, "listener");
        this.arrowClickListener = arrowClickListener;
    }
}
