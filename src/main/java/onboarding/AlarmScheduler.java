/*
 * Schedules or clears one exact wake-up broadcast to AlarmBroadcastReceiver that carries the alarm
 * time and alarm ids. scheduleAlarm is the entry point, and a null time cancels. Otherwise it
 * first checks the exact-alarm permission through ensureExactAlarmPermission, which may post a
 * settings notification through NotificationManagerHelper and log it to analytics. Only when the
 * permission is present does it build the PendingIntent and hand it to AlarmManager. Scheduling
 * and cancelling build their PendingIntent from the same receiver and request code, so both refer
 * to the same alarm slot.
 */
package onboarding;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import app.talvito.alarm.pillreminder.R;
import app.talvito.alarm.pillreminder.receiver.AlarmBroadcastReceiver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.joda.time.DateTime;

public final class AlarmScheduler {
   private final Context context;
   private final AlarmManager alarmManager;
   private final NotificationManagerHelper notificationHelper;
   private final FirebaseAnalyticsHelper analyticsHelper;

   public AlarmScheduler(Context context, AlarmManager alarmManager, NotificationManagerHelper notificationManagerHelper, FirebaseAnalyticsHelper firebaseAnalyticsHelper) {
      this.context = context;
      this.alarmManager = alarmManager;
      this.notificationHelper = notificationManagerHelper;
      this.analyticsHelper = firebaseAnalyticsHelper;
   }

   private final void cancelAlarm() {
      // Mask 3 builds the PendingIntent with no extras. It still matches the scheduled one because
      // PendingIntent matching ignores extras, so this removes whatever alarm scheduleAlarm set.
      this.alarmManager.cancel(AlarmScheduler.buildAlarmIntent$default(this, (Long)null, (List)null, 3, (Object)null));
   }

   /**
    * Every call uses request code 1 and the same receiver, so all alarms share one PendingIntent.
    * FLAG_UPDATE_CURRENT replaces the extras of an existing one with the ones given here.
    */
   private final PendingIntent buildAlarmIntent(Long alarmTimeInMillis, List alarmIds) {
      Intent intent = new Intent(this.context, AlarmBroadcastReceiver.class);
      if (alarmTimeInMillis != null) {
         intent.putExtra("ALARM_TIME_IN_MILLIS", alarmTimeInMillis.longValue());
      }

      if (alarmIds != null) {
         // The list is copied into an ArrayList so that the Serializable overload of putExtra
         // stores it.
         intent.putExtra("ALARM_IDS", new ArrayList((Collection)alarmIds));
      }

      // FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE
      return PendingIntent.getBroadcast(this.context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
   }

   // Asks the user for the exact alarm permission via a notification; returns true if it is missing.
   private final boolean ensureExactAlarmPermission() {
      // The exact-alarm permission exists only from Android 12 (S). On older versions this returns
      // false and scheduling goes ahead.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !this.alarmManager.canScheduleExactAlarms()) {
         Intent intent = new Intent();
         intent.setAction("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
         intent.setData(Uri.parse("package:" + this.context.getPackageName()));
         PendingIntent pendingIntent = PendingIntent.getActivity(this.context, 99, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
         String title = this.context.getString(R.string.schedule_exact_alarm_notification_title);
         String text = this.context.getString(R.string.schedule_exact_alarm_notification_text);
         // The event is logged only when the notification was actually posted, but the method
         // returns true either way.
         if (this.notificationHelper.showNotification(title, text, pendingIntent)) {
            this.analyticsHelper.logEvent("SCHEDULE_EXACT_ALARM_NOTIFICATION_DISPLAYED");
         }

         return true;
      } else {
         return false;
      }
   }

   public final void scheduleAlarm(DateTime alarmTime, List alarmIds) {
      if (alarmTime == null) {
         this.cancelAlarm();
      } else if (!this.ensureExactAlarmPermission()) {
         // This runs only with the permission granted. When the permission is missing, no alarm is
         // set here and an earlier one is left in place.
         PendingIntent pendingIntent = this.buildAlarmIntent(alarmTime.getMillis(), alarmIds);
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From Android 6 (M) the allow-while-idle variant is used so the alarm can still fire
            // in Doze. RTC_WAKEUP takes wall-clock epoch millis and wakes the device.
            this.alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmTime.getMillis(), pendingIntent);
         } else {
            this.alarmManager.setExact(AlarmManager.RTC_WAKEUP, alarmTime.getMillis(), pendingIntent);
         }
      }

   }

   // Applies the default arguments selected by the mask.
   static PendingIntent buildAlarmIntent$default(AlarmScheduler scheduler, Long alarmTimeInMillis, List alarmIds, int mask, Object unused) {
      // Bit 1 clears the time and bit 2 clears the id list; cancelAlarm passes 3 to clear both.
      if ((mask & 1) != 0) {
         alarmTimeInMillis = null;
      }

      if ((mask & 2) != 0) {
         alarmIds = null;
      }

      return scheduler.buildAlarmIntent(alarmTimeInMillis, alarmIds);
   }
}
