/*
 * Holds a fixed name and version string set by the constructor. create checks that the same two
 * literals are non-empty before constructing, so its checks always pass.
 */
package app.promo;

import android.text.TextUtils;

public final class SdkInfo {
    public final String name;
    public final String version;

    public SdkInfo() {
        this.name = "Tapjoy";
        this.version = "13.2.1";
    }

    public static SdkInfo create() {
        if (TextUtils.isEmpty("Tapjoy")) {
            throw new IllegalArgumentException("Name is null or empty");
        }

        if (TextUtils.isEmpty("13.2.1")) {
            throw new IllegalArgumentException("Version is null or empty");
        }

        return new SdkInfo();
    }
}
