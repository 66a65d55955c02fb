/*
 * Turns a calendar-event command's parameters into an insert intent for a calendar app and passes
 * it to the listener's j. buildCalendarIntent first checks that some activity can take an event
 * insert, then fills the intent through CalendarIntentBuilder. On any failure it reports a message
 * through the container's j and returns null, and execute still hands that null to the listener.
 */
package dalletra;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.ixridor.sdk.containers.b_2;

import java.util.Map;

import mraid.CalendarIntentBuilder;
import mraid.MraidProtocol;

import utils.IntentUtils;

public class CalendarEventCommand extends MraidCommand {
  public CalendarEventCommand(Map params,
                              b_2 container) {
    super(params, container);
  }

  private Intent buildCalendarIntent(b_2 container, Map params) {
    MraidProtocol.Command command = MraidProtocol.Command.CALENDAR_EVENT;
    // The message starts with the command's string form followed by this suffix, and each failure
    // branch appends its own reason directly after it.
    String suffix = " is not supported on this device.";
    StringBuilder sb = new StringBuilder();
    sb.append(command);
    sb.append(suffix);
    String notSupported = sb.toString();
    if (canHandleCalendarIntent(container.getContext())) {
      try {
        // The chain marks start and description as required before it copies the optional fields.
        // An IllegalArgumentException from the chain has its message forwarded unchanged.
        Intent intent = CalendarIntentBuilder.fromParams(params).require("start").require("description").putText("description").putDate("start").putDate("end").putText("location").putText("summary").putTransparency("transparency").putStatus("status").build().applyTo(new Intent("android.intent.action.INSERT").setType("vnd.android.cursor.item/event"));
        // FLAG_ACTIVITY_NEW_TASK lets the intent be started from a context that is not an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
      } catch (ActivityNotFoundException e) {
        StringBuilder message = new StringBuilder();
        message.append(notSupported);
        message.append("No calendar app found.");
        container.j(MraidProtocol.Command.CALENDAR_EVENT, message.toString());
      } catch (IllegalArgumentException e) {
        container.j(MraidProtocol.Command.CALENDAR_EVENT, e.getMessage());
      } catch (Exception e) {
        StringBuilder message = new StringBuilder();
        message.append(notSupported);
        message.append("This action is supported only in Android ICS and above");
        container.j(MraidProtocol.Command.CALENDAR_EVENT, message.toString());
      }
    } else {
      StringBuilder message = new StringBuilder();
      message.append(notSupported);
      message.append("This action is supported only in Android ICS and above");
      container.j(command, message.toString());
    }
    return null;
  }

  /**
   * Builds the same action and MIME type as the intent above and asks IntentUtils whether
   * something can handle it.
   */
  public static boolean canHandleCalendarIntent(Context context) {
    Intent intent = new Intent("android.intent.action.INSERT");
    intent.setType("vnd.android.cursor.item/event");
    return IntentUtils.canHandleIntent(context, intent);
  }

  @Override
  public void execute() {
    // Without a listener the command does nothing, not even report an error.
    if (this.container.getMraidListener() == null) {
      return;
    }
    this.container.getMraidListener().j(buildCalendarIntent(this.container, this.params));
  }
}
