/*
 * Wraps one FirebaseAnalytics instance and turns calls into logged events, screen records and user
 * properties. The constructor fetches the instance for the context and enables collection, so
 * events are sent from the first call onward. Item events bundle content type, item id, item name
 * and an optional integer value.
 */
package onboarding;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class FirebaseAnalyticsHelper {
   private final FirebaseAnalytics analytics;

   public FirebaseAnalyticsHelper(Context context) {
      FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
      this.analytics = instance;
      this.analytics.setAnalyticsCollectionEnabled(true);
   }

   // Applies the default arguments selected by the mask.
   public static void logItemEvent$default(FirebaseAnalyticsHelper helper, String event, String contentType, String itemId, String itemName, Integer value, int mask, Object unused) {
      // Bit 16 stands for the fifth argument, value, and clears it so the event is sent without a
      // "value" parameter.
      if ((mask & 16) != 0) {
         value = null;
      }

      helper.logItemEvent(event, contentType, itemId, itemName, value);
   }

   public final void logItemEvent(String event, String contentType, String itemId, String itemName, Integer value) {
      Bundle parameters = new Bundle();
      parameters.putString("content_type", contentType);
      parameters.putString("item_id", itemId);
      parameters.putString("item_name", itemName);
      // The value parameter is added only when one is given. A null value leaves the key out
      // rather than sending 0.
      if (value != null) {
         parameters.putInt("value", value);
      }

      this.analytics.logEvent(event, parameters);
   }

   public final void logValueEvent(String event, int condition) {
      Bundle parameters = new Bundle();
      // The int is sent under the same "value" key that logItemEvent uses.
      parameters.putInt("value", condition);
      this.analytics.logEvent(event, parameters);
   }

   public final void logEvent(String event) {
      // No parameter bundle is passed, so the event carries only its name.
      this.analytics.logEvent(event, (Bundle)null);
   }

   public final void trackScreen(Activity activity, String screenName, String screenClassOverride) {
      this.analytics.setCurrentScreen(activity, screenName, screenClassOverride);
   }

   public final void setUserProperty(String name, String value) {
      this.analytics.setUserProperty(name, value);
   }

   public final void setBooleanUserProperty(String name, boolean condition, String conditionTrueValue, String conditionFalseValue) {
      // Sets one of two string values; for example, a true condition stores conditionTrueValue
      // under name.
      this.analytics.setUserProperty(name, condition ? conditionTrueValue : conditionFalseValue);
   }
}
