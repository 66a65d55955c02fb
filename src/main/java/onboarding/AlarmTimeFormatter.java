/*
 * Provides stateless Joda-Time formatting and day-fraction helpers through the single shared
 * DateFormatter instance held in companion. The time pattern switches between 24-hour and 12-hour
 * with AM/PM. Same-day checks compare formatted date text rather than fields.
 */
package onboarding;

import org.joda.time.DateTime;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class AlarmTimeFormatter {
   public static final DateFormatter companion = new DateFormatter((DefaultConstructorMarker)null);

   public static final class DateFormatter {
      private DateFormatter() {
      }

      private final String timeFormat(boolean is24HourFormat) {
         return is24HourFormat ? "HH:mm" : "h:mm a";
      }

      public final float hourFraction(int hourOfDay) {
         // Returns the middle of the given hour as a fraction of 24 hours. For hour 6 this is (6 +
         // 0.5) / 24 = 0.2708.
         return ((float)hourOfDay + 0.5F) / (float)24;
      }

      public final float fractionOfDay(DateTime dateTime) {
         // Divides the millis since local midnight by the 86,400,000 ms of a 24-hour day, so 18:00
         // gives 0.75.
         return (float)(dateTime.getMillis() - dateTime.withTimeAtStartOfDay().getMillis()) / (float)86400000L;
      }

      public final String formatShortDate(DateTime dateTime) {
         String formatted = dateTime.toString("d MMM");
         return formatted;
      }

      public final String formatLongDate(DateTime dateTime) {
         String formatted = dateTime.toString("d MMM yyyy");
         return formatted;
      }

      public final String formatTime(boolean is24HourFormat, DateTime dateTime) {
         String formatted = dateTime.toString(this.timeFormat(is24HourFormat));
         return formatted;
      }

      public final String formatTimeRange(boolean is24HourFormat, int hourOfDay) {
         // Uses today's date in the default time zone. For hour 23 in 24-hour mode the end rolls
         // into the next day, giving "23:00 - 00:00".
         DateTime alarmTime = (new DateTime()).withTimeAtStartOfDay().plusHours(hourOfDay);
         String startTime = this.formatTime(is24HourFormat, alarmTime) + " - ";
         DateTime endTime = alarmTime.plusHours(1);
         return startTime + this.formatTime(is24HourFormat, endTime);
      }

      public final String formatWeekdayDate(DateTime dateTime, boolean is24HourFormat) {
         String formatted = dateTime.toString("EE, d MMM, " + this.timeFormat(is24HourFormat));
         return formatted;
      }

      public final boolean isSameDay(DateTime first, DateTime second) {
         // Two times count as the same day when their "d MMM yyyy" text matches, each in its own
         // zone. If either value is null the result is false.
         return first != null && second != null ? Intrinsics.areEqual(this.formatLongDate(first), this.formatLongDate(second)) : false;
      }

      public final String formatTimestamp(long dateTimeMillis) {
         // Uses the default time zone and appends both the numeric offset (Z) and the zone name
         // (z) after the time.
         String formatted = (new DateTime(dateTimeMillis)).toString("yyyy-MM-dd HH:mm:ss | Z (z)");
         return formatted;
      }

      public DateFormatter(DefaultConstructorMarker marker) {
         this();
      }
   }
}
