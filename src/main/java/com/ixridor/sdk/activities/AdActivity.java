/*
 * Hosts full-screen ad content for interstitial, expanded and video ads in one activity whose
 * content comes from a controller chosen by a type code in the launch intent. start builds that
 * intent from the caller's params and launches it. onCreate reads the code back, sets window flags
 * and creates the matching controller, and the lifecycle, back and configuration callbacks are
 * passed on to that controller. The static displayed flag, set while the activity is resumed,
 * makes start refuse a second launch, and the controller closes the activity through the shared
 * listener.
 */
package com.ixridor.sdk.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.ixridor.sdk.network.utils.Log;

import controllers.AdActivityController;
import controllers.ExpandController;
import controllers.InterstitialController;
import controllers.VideoController;

public class AdActivity extends Activity {

    /** Controller that supplies this activity's content. */
    private AdActivityController controller;

    /** Used for checking if an ad is already being displayed. */
    public static boolean displayed = false;

    /**
     * Given to each controller so it can finish this activity or send broadcasts through it.
     */
    private AdActivityController.Listener listener = new AdActivityController.Listener() {
        @Override
        public void onClose() {
            AdActivity.this.finish();
            // Zero animation ids suppress the exit transition, so the ad disappears without
            // animation.
            AdActivity.this.overridePendingTransition(0, 0);
        }

        @Override
        public void onBroadcast(final Intent intent) {
            AdActivity.this.sendBroadcast(intent);
        }
    };

    /**
     * Static method for displaying this activity.
     *
     * @param context
     *            Activity Context.
     * @param params
     *            parameters to show the activity with.
     */
    public static void start(final Context context, final AdActivityController.Params params) {

        // The flag is set in onResume and cleared in onPause, so a launch is refused only while an
        // ad activity is in the foreground.
        if (displayed) {
            Log.e("Ad already being displayed.");
            return;
        }

        if (params == null)
            return;

        // Let the params configure the intent.
        final Intent i = params.configureIntent(new Intent(context, AdActivity.class));
        // A null intent from the params cancels the launch silently.
        if (i == null) {
            return;
        }
        // onCreate reads this value to choose the controller; without it the type falls back to
        // UNKNOWN and the activity finishes.
        i.putExtra("CONTROLLER_TYPE", params.getType().getValue());
        // Needed because the context may not be an activity, and starting an activity from a
        // non-activity context requires a new task.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            context.startActivity(i);
        } catch (ActivityNotFoundException e) {
            Log.e("AdActivity must be declared in AndroidManifest.xml");
        }

    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then the controller is told to close with a null
        // message.
        super.onBackPressed();
        controller.close(null);
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        controller.onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(final Bundle icicle) {
        super.onCreate(icicle);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        // Get intent extras from attached controller creation intent.
        Bundle extras = getIntent().getExtras();
        // A missing extra defaults to the UNKNOWN code; any type without a case below leaves the
        // controller null.
        AdActivityController.ControllerType type = AdActivityController.ControllerType.fromValue(extras.getInt(
                "CONTROLLER_TYPE", AdActivityController.ControllerType.UNKNOWN.getValue()));

        switch (type) {
            case INTERSTITIAL:
                // requestWindowFeature must run before setContentView, which is why the window is
                // configured here, before the view is set below.
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                controller = new InterstitialController(this, extras, listener);
                break;
            case EXPAND:
                Bundle webSettings = (Bundle) extras.get("WEB_EXTRA");
                // Expanded ads go full-screen only when the web settings bundle marks the status
                // bar as not visible.
                boolean isStatusBarVisible = webSettings.getBoolean("OUTPUT_STATUS_BAR_VISIBILITY");

                if (!isStatusBarVisible) {
                    requestWindowFeature(Window.FEATURE_NO_TITLE);
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
                controller = new ExpandController(this, extras,listener);
                break;
            case VIDEO:
                // Create new video container controller.
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                controller = new VideoController(this, extras, listener);
                break;

            default:
        }

        // Reached for types without a case; the activity finishes before any content is set.
        if (controller == null) {
            Log.e("Error showing new window, problems initializing activity controller.");
            finish();
            return;
        }

        try {
            setContentView(controller.getView());
        } catch (IllegalArgumentException e) {
            Log.e(e.getMessage());
            // If the controller's view is rejected, the controller is asked to close and receives
            // the error text.
            controller.close("Error creating an AdActivity controller: " + e.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        if (controller != null) {
            controller.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        displayed = false;
        controller.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Marks an ad as showing so start rejects further launches until this activity pauses.
        displayed = true;
        controller.onResume();
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
    }

}
