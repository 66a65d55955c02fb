/*
 * Plays the alarm sound through one shared MediaPlayer on the notification stream and remembers
 * which activity started playback. play resets the player, picks the user's custom sound or a
 * packaged fallback, loops according to the continuous-notification setting, and starts after a
 * blocking prepare. stop acts only for the activity that started playback, or when either side is
 * null. A second screen therefore cannot silence sound that another screen started.
 */
package onboarding;

import android.app.Activity;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import kotlin.jvm.internal.Intrinsics;

public final class MediaPlayerHelper {
   /**
    * Holds the activity that last called play, and is null after stop. stop uses it to ignore
    * calls from other activities.
    */
   private Activity currentActivity;
   private final Context context;
   private final AppPreferences preferences;
   private final AudioManager audioManager;
   private final MediaPlayer mediaPlayer;

   public MediaPlayerHelper(Context context, AppPreferences preferences, AudioManager audioManager, MediaPlayer mediaPlayer) {
      this.context = context;
      this.preferences = preferences;
      this.audioManager = audioManager;
      this.mediaPlayer = mediaPlayer;
   }

   private final Uri resolveSoundUri() {
      Uri uri;
      try {
         // Only a NullPointerException is caught here. It falls back to the app's packaged sound,
         // not the system alarm sound that getSoundUri uses.
         uri = Uri.parse(this.preferences.getAdvancedAlarmSoundUri());
      } catch (NullPointerException e) {
         String packageName = this.context.getPackageName();
         uri = this.getFallbackResourceUri(packageName);
      }

      return uri;
   }

   private final Uri getDefaultAlarmUri() {
      Uri uri = Settings.System.DEFAULT_ALARM_ALERT_URI;
      return uri;
   }

   // Applies the default arguments selected by the mask.
   public static void stop$default(MediaPlayerHelper helper, Activity activity, int mask, Object unused) {
      if ((mask & 1) != 0) {
         activity = null;
      }

      helper.stop(activity);
   }

   public final Uri getSoundUri() {
      Uri uri;
      try {
         uri = Uri.parse(this.preferences.getAdvancedAlarmSoundUri());
      } catch (NullPointerException e) {
         // Unlike resolveSoundUri, this falls back to the system default alarm sound.
         uri = this.getDefaultAlarmUri();
      }

      return uri;
   }

   public final Uri getFallbackResourceUri(String packageName) {
      // Builds an android.resource URI that points at a fixed resource id inside the given
      // package.
      Uri uri = Uri.parse("android.resource://" + packageName + "/2131886085");
      return uri;
   }

   public final void play(Activity activity) {
      try {
         this.currentActivity = activity;
         // reset returns the player to idle, so setDataSource may be called again after an earlier
         // play.
         this.mediaPlayer.reset();
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8 (O) audio attributes replace the stream type. Both route playback as
            // a notification sound, matching the stream that showVolumeControl adjusts.
            this.mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION_EVENT).build());
         } else {
            this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
         }

         try {
            this.mediaPlayer.setDataSource(this.context, this.resolveSoundUri());
         } catch (Exception e) {
            String packageName = this.context.getPackageName();
            this.mediaPlayer.setDataSource(this.context, this.getFallbackResourceUri(packageName));
         }

         this.mediaPlayer.setLooping(this.preferences.isAlarmNotificationContinuous());
         // prepare blocks until the source is ready, so play runs synchronously on the caller's
         // thread.
         this.mediaPlayer.prepare();
         if (!this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.start();
         }
      } catch (Throwable throwable) {
         // Any failure, checked or not, is rethrown unchanged to the caller, even though play
         // declares no exceptions.
         throw sneakyThrow(throwable);
      }
   }

   public final void showVolumeControl() {
      // ADJUST_SAME leaves the level unchanged; FLAG_SHOW_UI only brings up the system volume
      // panel for the notification stream.
      this.audioManager.adjustStreamVolume(AudioManager.STREAM_NOTIFICATION, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
   }

   public final void stop(Activity activity) {
      Activity playingActivity = this.currentActivity;
      // Returns early only when both activities are known and differ. A null argument, as
      // stop$default passes for mask 1, stops playback regardless of owner.
      if (playingActivity != null && activity != null && !Intrinsics.areEqual(playingActivity, activity)) {
         return;
      }

      if (this.mediaPlayer.isPlaying()) {
         // The player is stopped only while playing and is not released, because the next play
         // starts with reset.
         this.mediaPlayer.stop();
      }

      this.currentActivity = null;
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
