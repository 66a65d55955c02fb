/*
 * Holds per-video playback options: whether to close on completion, whether to start muted, when
 * the close button shows, and an optional banner size. These options can be copied, serialized
 * with Java serialization or written to an Android Parcel. writeToParcel and CREATOR must use the
 * same field order: two boolean ints, the close-button code, a presence int, then the Dimen only
 * when it is present. clone builds a new instance with its own Dimen copy, so editing the copy's
 * banner size leaves the source unchanged.
 */
package com.ixridor.sdk.controllers;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixridor.sdk.network.entities.Dimen;

import java.io.Serializable;

public class VideoSettings implements Cloneable, Serializable, Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them, and each boolean comes back
     * true only for the int 1.
     */
    public static final Creator<com.ixridor.sdk.controllers.VideoSettings> CREATOR = new Creator<com.ixridor.sdk.controllers.VideoSettings>() {
        public com.ixridor.sdk.controllers.VideoSettings createFromParcel(Parcel source) {
            com.ixridor.sdk.controllers.VideoSettings settings = new com.ixridor.sdk.controllers.VideoSettings();
            settings.closeOnComplete = source.readInt() == 1;
            settings.muteOnInit = source.readInt() == 1;
            // An unknown code falls back to HIDE through fromCode rather than failing.
            settings.closeButtonShowBehavior = com.ixridor.sdk.controllers.VideoSettings.CloseButtonBehavior.fromCode(source.readInt());
            // The presence marker keeps a null banner null across the round trip, because
            // readParcelable is only called when the writer wrote 1.
            if (source.readInt() == 1) {
                settings.bannerSize = source.readParcelable(Dimen.class.getClassLoader());
            }

            return settings;
        }

        public com.ixridor.sdk.controllers.VideoSettings[] newArray(int size) {
            return new com.ixridor.sdk.controllers.VideoSettings[size];
        }
    };
    /**
     * Both flags start true for a new instance, and the parcel path and setters overwrite them.
     */
    boolean closeOnComplete = true;
    boolean muteOnInit = true;
    com.ixridor.sdk.controllers.VideoSettings.CloseButtonBehavior closeButtonShowBehavior;
    Dimen bannerSize;

    public VideoSettings() {
        // HIDE is the default mode; writeToParcel reads this field's code, so it must not be null
        // when the object is parcelled.
        this.closeButtonShowBehavior = com.ixridor.sdk.controllers.VideoSettings.CloseButtonBehavior.HIDE;
    }

    /**
     * Builds a fresh instance field by field instead of calling super.clone. The enum and booleans
     * are shared by value, and the Dimen is duplicated through its copy constructor.
     */
    public com.ixridor.sdk.controllers.VideoSettings clone() {
        com.ixridor.sdk.controllers.VideoSettings result = new com.ixridor.sdk.controllers.VideoSettings();
        result.closeButtonShowBehavior = this.closeButtonShowBehavior;
        result.closeOnComplete = this.closeOnComplete;
        result.muteOnInit = this.muteOnInit;
        if (this.bannerSize != null) {
            result.setBannerSize(new Dimen(this.bannerSize));
        }

        return result;
    }

    public Dimen getBannerSize() {
        return this.bannerSize;
    }

    public com.ixridor.sdk.controllers.VideoSettings.CloseButtonBehavior getCloseButtonShowBehavior() {
        return this.closeButtonShowBehavior;
    }

    public boolean getCloseOnComplete() {
        return this.closeOnComplete;
    }

    public boolean getMuteOnInit() {
        return this.muteOnInit;
    }

    /**
     * Stores the caller's reference without copying, so later changes to that Dimen show through
     * this object.
     */
    public void setBannerSize(Dimen bannerSize) {
        this.bannerSize = bannerSize;
    }

    public void setCloseButtonShowBehavior(com.ixridor.sdk.controllers.VideoSettings.CloseButtonBehavior closeButtonShowBehavior) {
        this.closeButtonShowBehavior = closeButtonShowBehavior;
    }

    public void setCloseOnComplete(boolean closeOnComplete) {
        this.closeOnComplete = closeOnComplete;
    }

    public void setMuteOnInit(boolean muteOnInit) {
        this.muteOnInit = muteOnInit;
    }

    public String toString() {
        return "VideoSettings{closeOnComplete=" + this.closeOnComplete + ", muteOnInit=" + this.muteOnInit + ", closeButtonShowBehavior=" + this.closeButtonShowBehavior + ", bannerSize=" + this.bannerSize + '}';
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.closeOnComplete ? 1 : 0);
        dest.writeInt(this.muteOnInit ? 1 : 0);
        // Writes the enum's numeric code rather than its name; for example, AFTER_COMPLETE writes
        // 1 and fromCode turns 1 back into AFTER_COMPLETE.
        dest.writeInt(this.closeButtonShowBehavior.code);
        // Writes 1 or 0 ahead of the optional Dimen so the reader knows whether a Parcelable
        // follows.
        dest.writeInt(this.bannerSize != null ? 1 : 0);
        if (this.bannerSize != null) {
            dest.writeParcelable(this.bannerSize, flags);
        }

    }

    /**
     * Close-button display modes, each tied to a fixed int code that is used in the Parcel form.
     */
    public static enum CloseButtonBehavior {
        HIDE(0),
        AFTER_COMPLETE(1),
        ALWAYS(2);

        int code;

        private CloseButtonBehavior(int code) {
            this.code = code;
        }

        /**
         * Inverse of code: 0, 1 and 2 map to HIDE, AFTER_COMPLETE and ALWAYS, and any other value,
         * such as 7 or -1, yields HIDE.
         */
        public static com.ixridor.sdk.controllers.VideoSettings.CloseButtonBehavior fromCode(int code) {
            switch(code) {
                case 0:
                    return HIDE;
                case 1:
                    return AFTER_COMPLETE;
                case 2:
                    return ALWAYS;
                default:
                    return HIDE;
            }
        }
    }
}
