/*
 * Sends a widget-update broadcast to every placed dashboard widget so its provider redraws them,
 * and does nothing when none are placed.
 */
package onboarding;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import app.talvito.alarm.pillreminder.view.widget.DashboardAppWidgetProvider;

/**
 * Asks the home-screen widgets of this app to show the current schedule again.
 */
public final class AppWidgetManagerHelper {
   public final void updateWidgets(Context context) {
      int[] widgetIds = AppWidgetManager.getInstance(context)
              .getAppWidgetIds(new ComponentName(context, DashboardAppWidgetProvider.class));
      // An empty id array means no dashboard widget is on any home screen, so no broadcast is
      // sent.
      if (widgetIds.length == 0) {
         return;
      }
      Intent intent = new Intent(context, DashboardAppWidgetProvider.class);
      intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
      // AppWidgetProvider calls onUpdate only when this extra holds ids, so the redraw depends on
      // it.
      intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);
      context.sendBroadcast(intent);
   }
}
