/*
 * Tracks an expected orientation and compares it with the device configuration, with a host
 * supplying the screen size and context. The stored orientation starts as UNDEFINED, and this
 * class only reads it after that. computeOrientation derives an orientation from the host's screen
 * size without storing it.
 */
package ad.banner.core;

import android.content.Context;
import android.content.res.Configuration;

import com.ixridor.sdk.network.entities.AdformEnum;
import com.ixridor.sdk.network.entities.Dimen;

import java.io.Serializable;

public abstract class OrientationHandler implements Serializable {
    /**
     * Transient, so setHost must be called again after deserialization before computeOrientation
     * is used.
     */
    protected transient OrientationHost host;
    protected AdformEnum.OrientationType orientation;

    public interface OrientationHost {
        void onOrientationChanged();

        Context getContext();

        Dimen getScreenSize();
    }

    public OrientationHandler() {
        orientation = AdformEnum.OrientationType.UNDEFINED;
    }

    protected AdformEnum.OrientationType computeOrientation() {
        // A square screen counts as portrait, because only a width greater than the height is
        // landscape.
        Dimen size = host.getScreenSize();

        if (size.width > size.height) {
            return AdformEnum.OrientationType.LANDSCAPE;
        }

        return AdformEnum.OrientationType.PORTRAIT;
    }

    public AdformEnum.OrientationType getOrientation() {
        return orientation;
    }

    /**
     * False for a null context and whenever the stored orientation is UNDEFINED. True only when
     * the configuration and the stored value are opposite.
     */
    public boolean isOrientationMismatch(Context context) {
        if (context == null) {
            return false;
        }

        int currentOrientation = context.getResources().getConfiguration().orientation;
        if (Configuration.ORIENTATION_LANDSCAPE == currentOrientation
                && this.orientation == AdformEnum.OrientationType.PORTRAIT) {
            return true;
        }

        return Configuration.ORIENTATION_PORTRAIT == currentOrientation && this.orientation == AdformEnum.OrientationType.LANDSCAPE;

    }

    public void setHost(OrientationHost host) {
        this.host = host;
    }
}
