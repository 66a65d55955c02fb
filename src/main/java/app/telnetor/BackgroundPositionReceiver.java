package app.telnetor;

import android.os.Bundle;

/**
 * This receiver will receive background position callbacks from advertising views.
 */
public class BackgroundPositionReceiver extends TelneTor {

    /**
     * May be null; then every command is ignored.
     */
    private BackgroundListener listener;

    public enum BackgroundAction {
        UNDEFINED(0),
        BACKGROUND_POSITION_UPDATE(1);

        private int code;

        BackgroundAction(int code) {
            this.code = code;
        }

        /**
         * Only code 1 is recognised. Every other value, including the -1 used for a missing
         * command, becomes UNDEFINED. The enum has no getCode, so nothing here builds intents for
         * this receiver.
         */
        public static BackgroundAction fromCode(int code) {
            switch (code) {
                case 1:
                    return BACKGROUND_POSITION_UPDATE;
                default:
                    return UNDEFINED;
            }
        }
    }

    /**
     * Creates a receiver that is able to listen for background position events.
     *
     * @param listener the listener implementation or {@code null} if you don't wish/plan to register.
     */
    public BackgroundPositionReceiver(BackgroundListener listener) {
        this.listener = listener;
    }

    @Override
    protected void handleCommand(int commandCode, Bundle bundle) {
        if (listener == null) {
            return;
        }

        String viewId = bundle.getString(BC_VIEW_ID);
        // Only broadcasts tagged with this listener's view ID get past this point.
        if (!viewId.equals(listener.getViewId())) {
            return;
        }

        BackgroundAction action = BackgroundAction.fromCode(commandCode);
        switch (action) {
            case BACKGROUND_POSITION_UPDATE:
                break;
            default:
                break;
        }
    }

    /**
     * Use this listener to create a {@link BackgroundPositionReceiver} and listen for
     * background position events.
     */
    public interface BackgroundListener {

        /**
         * Added ad view ID to send callbacks to the specific ad listener only.
         *
         * @return ID of the corresponding ad view.
         */
        String getViewId();
    }
}
