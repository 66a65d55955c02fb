package ads.display;

/**
 * This class provides informations about the SDK itself.
 */
public class SdkVersionInfo {

    /**
     * Singleton instance
     */
    private static SdkVersionInfo instance = null;

    /**
     * Public, so instances besides the getInstance() singleton can be created. All of them return
     * the same fixed values.
     */
    public SdkVersionInfo() {
    }

    /**
     * @return the SdkVersionInfo instance associated with the Application
     */
    synchronized public static SdkVersionInfo getInstance() {
        if (instance == null) {
            instance = new SdkVersionInfo();
        }

        return instance;
    }

    /**
     * @return the SDK name
     */
    public String getSdkName() {
        return "SDKAndroid";
    }

    /**
     * Gets the SDK revision.
     *
     * @return the revision
     */
    public String getRevision() {
        return "694252ad";
    }

    /**
     * Gets the SDK version.
     *
     * @return the version
     */
    public String getVersion() {
        // This value fills DISPLAY_VERSION in the startup log and is passed to the measurement
        // adapter on init.
        return "7.15.1";
    }

    /**
     * Always false.
     */
    public boolean isTestMode() {
        return false;
    }
}
