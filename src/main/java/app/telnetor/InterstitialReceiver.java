package app.telnetor;

import android.content.Intent;
import android.os.Bundle;

/**
 * This receiver will receive callbacks from Interstitial advertising views
 * concerning the interstitial ads state and user interaction.
 */
public class InterstitialReceiver extends TelneTor {


    /**
     * May be null; then handleCommand returns before reading anything.
     */
    private InterstitialListener listener;

    /**
     * Creates a receiver that is able to listen for interstitial related events.
     *
     * @param listener the listener implementation or {@code null} if you don't wish/plan to register.
     */
    public InterstitialReceiver(InterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * Supported call back values
     */
    public enum InterstitialAction {
        /**
         * Codes 1 to 5 must match fromCode and differ in meaning from ExpandOneReceiver's (3 is
         * ERROR here, CLICK there). Each intent must therefore be built and delivered with its own
         * receiver's action.
         */
        UNDEFINED(0),
        START(1),
        FINISH(2),
        ERROR(3),
        CLICK(4),
        LEFT(5);

        private int code;

        InterstitialAction(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * Unknown codes, including the -1 TelneTor uses for a missing command, map to UNDEFINED
         * and are ignored.
         */
        public static InterstitialAction fromCode(int code) {
            switch (code) {
                case 1:
                    return START;
                case 2:
                    return FINISH;
                case 3:
                    return ERROR;
                case 4:
                    return CLICK;
                case 5:
                    return LEFT;
                default:
                    return UNDEFINED;
            }
        }
    }

    /**
     * Intent signalising the interstitial is shown.
     */
    public static Intent startIntent() {
        // The result carries no view ID; add one with putViewId, or onReceive drops it.
        return createCommandIntent("com.ixridor.app.INTERSTITIAL_RECEIVER", InterstitialAction.START.getCode());
    }

    /**
     * Intent signalising the interstitial is finished.
     */
    public static Intent finishIntent() {
        return createCommandIntent("com.ixridor.app.INTERSTITIAL_RECEIVER", InterstitialAction.FINISH.getCode());
    }

    /**
     * Returns intent with the error callback type value and error message.
     *
     * @param errorMessage error message as a string value.
     * @return the intent that is then passed into this broadcast receiver
     * to send the corresponding error callback.
     */
    public static Intent errorIntent(String errorMessage) {
        Intent intent = createCommandIntent("com.ixridor.app.INTERSTITIAL_RECEIVER", InterstitialAction.ERROR.getCode());
        // A null message is stored as it is and reaches onError as null.
        intent.putExtra("ERROR_MESSAGE", errorMessage);
        return intent;
    }

    /**
     * Intent signalising a click on a part of ad view that corresponds to user interaction.
     */
    public static Intent clickIntent() {
        return createCommandIntent("com.ixridor.app.INTERSTITIAL_RECEIVER", InterstitialAction.CLICK.getCode());
    }

    /**
     * Intent signalising the ad is left.
     */
    public static Intent leftIntent() {
        return createCommandIntent("com.ixridor.app.INTERSTITIAL_RECEIVER", InterstitialAction.LEFT.getCode());
    }

    @Override
    protected void handleCommand(int commandCode, Bundle bundle) {
        if (listener == null) {
            return;
        }

        String viewId = bundle.getString(BC_VIEW_ID);
        // Only the listener whose view ID matches sees the callback. The ID is non-null here
        // because onReceive already checked it.
        if (!viewId.equals(listener.getViewId())) {
            return;
        }

        InterstitialAction action = InterstitialAction.fromCode(commandCode);
        switch (action) {
            case START:
                listener.onStart();
                break;
            case FINISH:
                listener.onFinish();
                break;
            case ERROR:
                // This is also null if the intent was built without errorIntent.
                listener.onError(bundle.getString("ERROR_MESSAGE"));
                break;
            case CLICK:
                listener.onInterstitialClick();
                break;
            case LEFT:
                listener.onLeft();
                break;
            default:
                break;
        }
    }

    /**
     * Use this listener to create an {@link InterstitialReceiver} and listen for
     * common interstitial related events like start, click, and error.
     */
    public interface InterstitialListener {

        /**
         * Listens when interstitial is shown.
         */
        void onStart();

        /**
         * Listens when an interstitial ad is finished.
         */
        void onFinish();

        /**
         * Listens for error callbacks.
         *
         * @param error string error message.
         */
        void onError(String error);

        /**
         * Listens when user interacts with the interstitial.
         */
        void onInterstitialClick();

        /**
         * On interstitial view left.
         */
        void onLeft();

        /**
         * Added ad view ID to send callbacks to the specific ad listener only.
         *
         * @return ID of the corresponding ad view.
         */
        String getViewId();
    }
}
