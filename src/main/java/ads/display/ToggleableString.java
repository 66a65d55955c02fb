package ads.display;

/**
 * This class represents a string that can be enabled/disabled
 */
public class ToggleableString {

    /**
     * Starts disabled with a null value. The two fields are set independently, so an enabled
     * string can still hold null.
     */
    private boolean enabled = false;
    private String value = null;

    /**
     * @return the string value
     */
    public String getValue() {
        return value;
    }

    /**
     * @return true if the string is enabled, false otherwise
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * @param value the string value
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * @param enabled the enabled to set
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
