/*
 * Defines the ad-measurement API: an abstract adapter held as one lazily created instance for the
 * whole process, and the session interface that receives ad and video lifecycle events.
 * getInstance tries to build the OmSdkAdapter; if that throws any exception or linkage error, it
 * installs an anonymous adapter that returns the markup unchanged, ignores activation and hands
 * out null sessions, so callers must handle a null session.
 */
package ads.measurement;

import android.content.Context;
import android.view.View;

import java.util.List;

import p8.AdSessionCallback;

public abstract class MeasurementAdapter {

    public abstract void activate(Context context, String partnerVersion, String partnerName);

    /**
     * Synchronized so that concurrent first calls build only one instance. The first result, real
     * or fallback, is cached and returned on every later call.
     */
    public static synchronized MeasurementAdapter getInstance() {
        if (instance != null) {
            return instance;
        }

        try {
            // Catching LinkageError as well as Exception also covers a class that cannot be loaded
            // or linked at run time, not only a constructor that throws.
            instance = OmSdkAdapter.class.newInstance();
        } catch (Exception | LinkageError e) {
            // Fallback that measures nothing when the Open Measurement adapter is not available
            instance = new MeasurementAdapter() {
                @Override
                public String injectScript(String adm) {
                    return adm;
                }
                @Override
                public void activate(Context context, String partnerVersion, String partnerName) {}
                @Override
                public MeasurementSession startSession(View view, List omidInfos, boolean isVideo, boolean isPreloaded, AdSessionCallback callback) { return null; }
                @Override
                public MeasurementSession getSession(View view) { return null; }
            };
        }

        return instance;
    }


    public abstract MeasurementSession startSession(View view, List omidInfo, boolean isVideo, boolean isPreloaded, AdSessionCallback callback);

    public abstract MeasurementSession getSession(View view);

    public abstract String injectScript(String adm);

    /**
     * Written only inside getInstance while the class lock is held.
     */
    private static MeasurementAdapter instance;

    public interface MeasurementSession {

        void notifyVideoLoaded(float skipOffset, boolean autoPlay);

        void videoStart(float duration, float volume);

        void playerStateChange(boolean fullscreen);

        void firstQuartile();

        void midpoint();

        void thirdQuartile();

        void onVideoComplete();

        void skip();

        void click();

        void volumeChange(float volume);

        void impression();

        void onAdLoaded();

        void finishSession();

        void addFriendlyObstruction(View obstruction, FriendlyObstructionType reason);

        void onVideoPaused();

        void onVideoResumed();

        /**
         * The constant names must match FriendlyObstructionPurpose, because OmSdkSession converts
         * them by name with valueOf, which throws IllegalArgumentException for a name it does not
         * know.
         */
        enum FriendlyObstructionType {
            VIDEO_CONTROLS,
            CLOSE_AD,
            NOT_VISIBLE,
            OTHER
        }
    }
}
