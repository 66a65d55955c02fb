/*
 * Collects device identifiers for MRAID requests. create reads the Android ID from secure settings
 * and asks Google Play services for the advertising id, keeping that id only when ad tracking is
 * not limited. The result can be rendered as a query string or a JSON fragment, written to a
 * Parcel, or reduced to an int by trackingFlag. The Parcel layout puts a presence int before each
 * nullable string, then the tracking flag, and the private Parcel constructor reads it in that
 * order.
 */
package com.ixridor.sdk.network.mraid.properties;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.Settings;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import sdk.core.internal.utils.logging.MLog;

import java.io.Serializable;

public class MraidDeviceIdProperty extends MraidProperty implements Parcelable, Serializable {

    private String advertisingId;
    private String hardwareId;
    private boolean trackingEnabled = true;

    public static final Parcelable.Creator<MraidDeviceIdProperty> CREATOR = new Parcelable.Creator<MraidDeviceIdProperty>() {
        @Override
        public MraidDeviceIdProperty createFromParcel(Parcel source) {
            return new MraidDeviceIdProperty(source);
        }

        @Override
        public MraidDeviceIdProperty[] newArray(int size) {
            return new MraidDeviceIdProperty[size];
        }
    };

    /**
     * Any exception from the Play services lookup is logged as a warning, which leaves the
     * advertising id null and limiting assumed on.
     */
    public static MraidDeviceIdProperty create(Context context) {
        String hardwareId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String advertisingId = null;
        boolean limitAdTrackingEnabled = true;
        try {
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            if (adInfo != null) {
                limitAdTrackingEnabled = adInfo.isLimitAdTrackingEnabled();
                // The id is kept only when limiting is off, so a user who limits ad tracking
                // yields a null advertisingId.
                if (!limitAdTrackingEnabled) {
                    advertisingId = adInfo.getId();
                }
            }
        } catch (Exception e) {
            MLog.w(e.getMessage());
        }
        // The limit ad tracking value is inverted into trackingEnabled, so a limited or failed
        // lookup gives tracking disabled.
        return new MraidDeviceIdProperty(advertisingId, hardwareId, !limitAdTrackingEnabled);
    }

    /**
     * Returns 1 only for an existing property with tracking disabled; null and tracking-enabled
     * both give 0.
     */
    public static int trackingFlag(MraidDeviceIdProperty didProperty) {
        if (didProperty == null) return 0;
        return didProperty.isTrackingEnabled() ? 0 : 1;
    }

    public MraidDeviceIdProperty(String advertisingId, String hardwareId, boolean trackingEnabled) {
        this.advertisingId = advertisingId;
        this.hardwareId = hardwareId;
        this.trackingEnabled = trackingEnabled;
    }

    /**
     * The tracking flag is read from the parcel after the two ids.
     */
    private MraidDeviceIdProperty(Parcel parcel) {
        // A null id written as presence 0 stays null here because its string is never read.
        if (parcel.readInt() == 1){
            advertisingId = parcel.readString();
        }
        if (parcel.readInt() == 1) {
            hardwareId = parcel.readString();
        }
        trackingEnabled = parcel.readInt() == 1;
    }

    @Override
    public String getKey() {
        return "aid";
    }

    @Override
    public String toQueryString() {
        // Null ids appear as the literal text null, for example aid=null&hwid=abc.
        return "aid="+advertisingId+"&hwid="+hardwareId;
    }

    @Override
    public String toJsonString() {
        // Emits only the advertising id, as a quoted string or a bare null, without enclosing
        // braces; the hardware id is not included.
        return "\"aid\":"+(advertisingId != null ? "\""+advertisingId+"\"" : "null");
    }

    public String getAdvertisingId() {
        return advertisingId;
    }

    public boolean isTrackingEnabled() {
        return trackingEnabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The presence marker goes before each nullable string, since the reader checks the int
        // before calling readString.
        dest.writeInt(advertisingId != null ? 1 : 0);
        if (advertisingId != null) {
            dest.writeString(advertisingId);
        }
        dest.writeInt(hardwareId != null ? 1 : 0);
        if (hardwareId != null) {
            dest.writeString(hardwareId);
        }
        dest.writeInt(trackingEnabled ? 1 : 0);
    }
}
