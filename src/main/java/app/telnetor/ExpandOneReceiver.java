package app.telnetor;

import android.content.Intent;
import android.os.Bundle;

import com.ixridor.sdk.network.entities.AdformEnum;

/**
 * This receiver will receive callbacks from advertising views
 * concerning the expandable ads state.
 */
public class ExpandOneReceiver extends TelneTor {

    /**
     * May be null; then every command is ignored.
     */
    private ExpandListener listener;

    /**
     * Creates a receiver that is able to listen for ad expansion events.
     *
     * @param listener the listener implementation or {@code null} if you don't wish/plan to register.
     */
    public ExpandOneReceiver(ExpandListener listener) {
        this.listener = listener;
    }

    /**
     * Supported call back values
     */
    public enum ExpandAction {
        /**
         * Codes must stay in step with fromCode. Unknown codes, including 0 and -1, map to
         * UNDEFINED.
         */
        UNDEFINED(0),
        START(1),
        FINISH(2),
        CLICK(3),
        LEFT(4);

        private int code;

        ExpandAction(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        public static ExpandAction fromCode(int code) {
            switch (code) {
                case 1:
                    return START;
                case 2:
                    return FINISH;
                case 3:
                    return CLICK;
                case 4:
                    return LEFT;
                default:
                    return UNDEFINED;
            }
        }
    }

    /**
     * Intent signalising the ad is successfully expanded or collapsed.
     *
     * @param expandType ad expanded maximum view type.
     */
    public static Intent startIntent(AdformEnum.ExpandType expandType) {
        // The action string is a constant, so createCommandIntent never returns null here. The
        // view ID still has to be added with putViewId, or onReceive drops the intent.
        Intent intent = createCommandIntent("com.ixridor.app.EXPAND_ONE_RECEIVER", ExpandAction.START.getCode());
        // Stored as the enum's int value and turned back with parseType on receipt.
        intent.putExtra("EXPAND_TYPE", expandType.getValue());
        return intent;
    }

    /**
     * Intent signalising the ad is successfully expanded or collapsed.
     *
     * @param expandType ad expanded maximum view type.
     */
    public static Intent finishIntent(AdformEnum.ExpandType expandType) {
        Intent intent = createCommandIntent("com.ixridor.app.EXPAND_ONE_RECEIVER", ExpandAction.FINISH.getCode());
        intent.putExtra("EXPAND_TYPE", expandType.getValue());
        return intent;
    }

    /**
     * Intent signalising the ad is left.
     */
    public static Intent leftIntent() {
        return createCommandIntent("com.ixridor.app.EXPAND_ONE_RECEIVER", ExpandAction.LEFT.getCode());
    }

    /**
     * Intent signalising a click on a part of ad view.
     */
    public static Intent clickIntent() {
        return createCommandIntent("com.ixridor.app.EXPAND_ONE_RECEIVER", ExpandAction.CLICK.getCode());
    }

    @Override
    protected void handleCommand(int commandCode, Bundle bundle) {
        if (listener == null) {
            return;
        }

        String viewId = bundle.getString(BC_VIEW_ID);
        // Broadcasts for other ad views are ignored, so each listener only hears about its own
        // view.
        if (!viewId.equals(listener.getViewId())) {
            return;
        }

        // Codes overlap with InterstitialReceiver's (3 is CLICK here, ERROR there), so intents
        // must reach the receiver for their own action.
        ExpandAction action = ExpandAction.fromCode(commandCode);
        switch (action) {
            case START:
                // A missing EXPAND_TYPE extra is passed to parseType as -1.
                listener.onStart(AdformEnum.ExpandType.parseType(bundle.getInt("EXPAND_TYPE", -1)));
                break;
            case FINISH:
                listener.onFinish(AdformEnum.ExpandType.parseType(bundle.getInt("EXPAND_TYPE", -1)));
                break;
            case CLICK:
                listener.onClick();
                break;
            case LEFT:
                listener.onLeft();
            default:
                break;
        }
    }

    /**
     * Use this listener to create an {@link ExpandOneReceiver} and listen for ad
     * expanded state changes.
     */
    public interface ExpandListener {

        /**
         * Listen whether the ad is expanded or collapsed.
         *
         * @param expandType ad expanded maximum view type.
         */
        void onStart(AdformEnum.ExpandType expandType);

        /**
         * Listen whether the ad is expanded or collapsed.
         *
         * @param expandType ad expanded maximum view type.
         */
        void onFinish(AdformEnum.ExpandType expandType);

        /**
         * Callback for expand one ad view left event.
         */
        void onLeft();

        /**
         * Called when user clicked on any part of the expand one ad.
         */
        void onClick();

        /**
         * Added ad view ID to send callbacks to the specific ad listener only.
         *
         * @return ID of the corresponding ad view.
         */
        String getViewId();
    }
}
