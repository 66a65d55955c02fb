/*
 * Posts notifications on the high-importance "medications" channel and schedules delayed
 * medication reminders. showNotification posts at default priority under one id. showDelayed
 * queues a Runnable on a Handler that, after 8 seconds, clears itself, posts a high-priority
 * grouped reminder under a second id and logs an analytics event. All posting goes through
 * postNotification. It checks that notifications are enabled, creates the channel on first use and
 * reports notify failures to Crashlytics.
 */
package onboarding;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.os.Handler;

import androidx.core.app.NotificationCompat;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.talvito.alarm.pillreminder.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationManagerHelper {
   private final Context context;
   private final NotificationManager notificationManager;
   /**
    * Fixed ids mean a repost replaces the visible notification, so at most one general and one
    * reminder notification are shown.
    */
   private final int notificationId;
   private final int reminderNotificationId;
   private final FirebaseAnalyticsHelper analyticsHelper;
   /**
    * Holds the reminder Runnable most recently queued by showDelayed. It is null when none is
    * pending or once the reminder has run.
    */
   private Runnable pendingRunnable;
   private final long DEFAULT_ALARM_DELAY = 8000L;
   /**
    * new Handler() binds to the Looper of the constructing thread. The helper must be built on a
    * thread with a Looper, and reminders run on that thread.
    */
   private final Handler handler;
   /**
    * Set once createChannel has registered the channel, so later posts skip channel creation.
    */
   private boolean channelCreated;
   public static final NotificationManagerHelper.NotificationHelperCompanion NotificationHelperCompanion = new NotificationManagerHelper.NotificationHelperCompanion((DefaultConstructorMarker)null);

   public NotificationManagerHelper(Context context, NotificationManager notificationManager, FirebaseAnalyticsHelper firebaseAnalyticsHelper) {
      this.context = context;
      this.notificationManager = notificationManager;
      this.analyticsHelper = firebaseAnalyticsHelper;
      this.notificationId = 1;
      this.reminderNotificationId = 2;
      this.handler = new Handler();
   }

   private final boolean postNotification(String title, String text, int priority, int notificationId, PendingIntent intent, String group) {
      boolean posted = false;
      // Returns false without posting when the user has turned off the app's notifications.
      if (this.notificationsEnabled()) {
         if (!this.channelCreated) {
            this.createChannel();
         }

         if (!this.channelCreated) {
            return posted;
         }

         NotificationCompat.Builder notification = (new NotificationCompat.Builder(this.context, "medications")).setSmallIcon(R.drawable.icon_notification_capsule).setContentTitle((CharSequence)title).setContentText((CharSequence)text).setStyle((new NotificationCompat.BigTextStyle()).bigText((CharSequence)text)).setPriority(priority);
         if (intent != null) {
            // Auto-cancel is set only together with a content intent, so the notification
            // dismisses itself when tapped to open that intent.
            notification.setContentIntent(intent).setAutoCancel(true);
         }

         if (group != null) {
            notification.setGroup(group);
         }

         try {
            // Exceptions from notify are recorded in Crashlytics and reported as false instead of
            // propagating.
            this.notificationManager.notify(notificationId, notification.build());
         } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException((Throwable)e);
            return false;
         }

         posted = true;
      }

      return posted;
   }

   // Applies the default arguments selected by the mask.
   static boolean postNotification$default(NotificationManagerHelper helper, String title, String text, int priority, int notificationId, PendingIntent intent, String group, int mask, Object unused) {
      // Bit 16 clears the fifth argument (intent) and bit 32 clears the sixth (group).
      if ((mask & 16) != 0) {
         intent = null;
      }

      if ((mask & 32) != 0) {
         group = null;
      }

      return helper.postNotification(title, text, priority, notificationId, intent, group);
   }

   private final void createChannel() {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
         // IMPORTANCE_HIGH applies to every notification posted here. Registering a channel id
         // that already exists keeps the user's edits to it, so repeat calls do no harm.
         NotificationChannel channel = new NotificationChannel("medications", "Medication Reminders", NotificationManager.IMPORTANCE_HIGH);
         channel.enableLights(true);
         channel.enableVibration(true);
         channel.setLightColor(-16711936);
         this.notificationManager.createNotificationChannel(channel);
         this.channelCreated = true;
      }

   }

   public final void showDelayed(String title, String text, PendingIntent intent) {
      // Captures title, text and intent as they are at this call.
      Runnable runnable = () -> {
         showMedicationNotification(title, text, intent);
      };
      this.pendingRunnable = runnable;
      Intrinsics.checkNotNull(runnable);
      // DEFAULT_ALARM_DELAY is 8000 ms, so the reminder posts 8 seconds later unless it is
      // cancelled first.
      this.handler.postDelayed(runnable, this.DEFAULT_ALARM_DELAY);
   }

   public final void cancelPendingNotification() {
      // Removes only the Runnable held in pendingRunnable and does nothing when none is pending.
      if (this.pendingRunnable != null) {
         Handler handler = this.handler;
         Runnable runnable = this.pendingRunnable;
         Intrinsics.checkNotNull(runnable);
         handler.removeCallbacks(runnable);
         this.pendingRunnable = null;
      }

   }

   public final boolean notificationsEnabled() {
      return this.notificationManager.areNotificationsEnabled();
   }

   public final boolean showNotification(String title, String text, PendingIntent intent) {
      // Priority 0 is NotificationCompat.PRIORITY_DEFAULT, and the notification has no group.
      return this.postNotification(title, text, 0, this.notificationId, intent, null);
   }

   private final void showMedicationNotification(String title, String text, PendingIntent intent) {
      // Clears pendingRunnable first, so a later cancel does not target a Runnable that has
      // already run.
      this.cancelPendingNotification();
      // Priority 1 is PRIORITY_HIGH. The analytics event below is logged whether or not the post
      // succeeds.
      this.postNotification(title, text, 1, this.reminderNotificationId, intent, "medication_notification_group");
      this.analyticsHelper.logEvent("MEDICATION_ALARM_NOTIFICATION");
   }

   public static final class NotificationHelperCompanion {
      private NotificationHelperCompanion() {
      }

      public NotificationHelperCompanion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
