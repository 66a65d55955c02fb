package ads.display;

import core.ScriptAsset;

/**
 * Contains the URLs of the script assets
 */
public abstract class ScriptAssetUrls {
    /**
     * URL for the VPAID wrapper
     */
    public final static ScriptAsset vpaidWrapper = new ScriptAsset(
            "https://apps.sascdn.com/sdk/vpaid/vpaid-wrapper.1.5.html",
            "https://apps-dev.sascdn.com/sdk/vpaid/vpaid-wrapper.1.5.html",
            StringUtils2.INSTANCE);

    /**
     * URL for the MRAID.js
     */
    public final static ScriptAsset mraidBridge = new ScriptAsset(
            "https://apps.sascdn.com/sdk/mraid/android-sdk-mraid-bridge-2.4.min.js",
            "https://apps-dev.sascdn.com/sdk/mraid/android-sdk-mraid-bridge-2.4.min.js",
            StringUtils2.INSTANCE);

    /**
     * URL for the MRAID-parallax-bridge.js
     */
    public final static ScriptAsset mraidParallaxBridge = new ScriptAsset(
            "https://apps.sascdn.com/sdk/mraid/mraid-parallax-bridge-1.0.min.js",
            "https://apps-dev.sascdn.com/sdk/mraid/mraid-parallax-bridge-1.0.min.js",
            StringUtils2.INSTANCE);
}
