package app.telnetor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Base class for all BroadcastReceiver classes that can be used with advertising views.
 */
public abstract class TelneTor extends BroadcastReceiver {

    /**
     * String key used in callback intents to determine the view ID
     * the broadcast receiver is intended for.
     */
    public static final String BC_VIEW_ID = "BC_VIEW_ID";

    /**
     * String key used in callback intents to determine the command code
     * that identifies which action should the broadcast receiver execute.
     */
    public static final String BC_COMMAND_KEY = "BC_COMMAND_KEY";

    /**
     * Abstract method that is called when an {@link Intent} is handed over
     * to the concrete subclass implementations.
     *
     * @param commandCode the identifying code for the action to be executed.
     * @param bundle      a {@link Bundle} containing additional call related arguments.
     */
    protected abstract void handleCommand(int commandCode, Bundle bundle);

    /**
     * Creates a base {@link Intent} and puts the corresponding
     * command code in it. This Intent is not suitable for receiver
     * identification and must have the view identifier added via the
     * static {@link #putViewId(String, Intent)} method.
     *
     * @param action      the action of the corresponding receiver to be stamped on the final intent.
     * @param commandCode the identifying code for the action to be executed.
     * @return the intent, or {@code null} if no action is given.
     */
    protected static Intent createCommandIntent(String action, int commandCode) {
        // A null action yields null, so callers that add extras to the result need a non-null
        // action.
        if (action == null) {
            return null;
        }
        Intent intent = new Intent(action);
        intent.putExtra(BC_COMMAND_KEY, commandCode);
        return intent;
    }

    /**
     * Prepares an Intent for being consumed in
     * {@link TelneTor TelneTor} subclasses.
     * Without the view ID the intent is ignored.
     *
     * @param viewId the ID of the current ad view.
     * @param intent the base intent to add view ID callback stamp.
     * @return the resulting intent with added view ID callback stamp.
     */
    public static Intent putViewId(String viewId, Intent intent) {
        // Writing the key again replaces any earlier view ID. The intent must not be null.
        intent.putExtra(BC_VIEW_ID, viewId);
        return intent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Intents with no extras or no view ID are dropped silently, which is why putViewId is
        // required.
        if (bundle == null) {
            return;
        }
        String viewId = bundle.getString(BC_VIEW_ID);
        if (viewId == null) {
            return;
        }
        // A missing command code reads as -1, which the subclasses' fromCode maps to UNDEFINED.
        int commandCode = intent.getIntExtra(BC_COMMAND_KEY, -1);
        // The view ID is known to be non-null here, so subclasses may compare it without a null
        // check.
        handleCommand(commandCode, intent.getExtras());
    }
}
