/*
 * Handles the dismissal of a campaign message dialog. It clears the current dialog, opens the
 * content's click URL if one is set, and sends a "view" event carrying how long the dialog was
 * shown plus the extras as JSON. It notifies the dismiss callback unless the dialog suppresses it.
 * When the dialog records actions, it adds the content's action_id to a store that resets each
 * day. Last, it finishes the host activity when that activity is the content activity.
 */
package app.promo;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tapjoy.TJContentActivity;

import java.io.IOException;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final Activity activity;
    public final DismissCallback listener;
    public final MessageDialog request;

    public DismissListener(MessageDialog dialog, Activity activity, DismissCallback callback) {
        this.request = dialog;
        this.activity = activity;
        this.listener = callback;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Cleared before any step that can throw, so a later exception still leaves no current
        // dialog.
        MessageDialog.current = null;
        Context context = this.activity;
        String str = this.request.content.clickUrl;
        if (!TextUtils.isEmpty(str)) {
            try {
                // A failure to launch the URL is swallowed so that tracking and callbacks still
                // run.
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
            } catch (Exception unused) {
            }
        }
        MessageDialog dialog = this.request;
        Map map = dialog.content.extras;
        // Time shown in milliseconds on the elapsed-realtime clock, which is not affected by
        // changes to the wall-clock time.
        long elapsedRealtime = SystemClock.elapsedRealtime() - this.request.shownAt;
        EventTracker tracker = dialog.manager.eventTracker;
        TrackedEvent event = tracker.newEvent(EventCategory.CAMPAIGN, "view");
        event.duration = elapsedRealtime;
        if (map != null) {
            StringWriter stringWriter = new StringWriter();
            JsonWriter jsonWriter = new JsonWriter(stringWriter);
            try {
                jsonWriter.write(map);
                try {
                    jsonWriter.out.flush();
                    event.payload = stringWriter.toString();
                } catch (IOException error) {
                    // rethrow never returns normally
                    Exceptions.rethrow(error);
                    throw null;
                }
            } catch (IOException error2) {
                Exceptions.rethrow(error2);
                throw null;
            }
        }
        tracker.send(event);
        // When suppressCallback is set, the event is still tracked but the listener is not told.
        if (!this.request.suppressCallback) {
            this.listener.onDismissed(this.request.requestId, this.request.placementName, this.request.content.campaignId);
        }
        if (this.request.recordsActions) {
            Map map2 = this.request.content.extras;
            if (map2 != null && map2.containsKey("action_id")) {
                String obj = this.request.content.extras.get("action_id").toString();
                if (obj != null && obj.length() > 0) {
                    DailyActionStore store = this.request.manager.actionStore;
                    if (store != null) {
                        // The day key is today's local date as yyyy-MM-dd. When the stored day
                        // differs, the day is overwritten and the saved ids start over, so ids
                        // only accumulate within one day.
                        String format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                        String saved = store.actionIds.read();
                        String savedDay = store.day.read();
                        if (savedDay == null || !format.equals(savedDay)) {
                            store.day.write(format);
                            saved = "";
                        }
                        // Ids are stored comma-separated. For example, saved "a1" plus new "b2"
                        // becomes "a1,b2". An id already contained is not added again, and an
                        // empty saved value stores the id alone.
                        if (saved.length() != 0) {
                            if (!saved.contains(obj)) {
                                StringBuilder stringBuilder = new StringBuilder(",");
                                stringBuilder.append(obj);
                                obj = saved.concat(stringBuilder.toString());
                            } else {
                                obj = saved;
                            }
                        }
                        store.actionIds.write(obj);
                    }
                }
            }
        }
        Activity activity = this.activity;
        if (activity instanceof TJContentActivity) {
            activity.finish();
        }
    }
}
