package privacy.ccpa;

/**
 * This class represents a CCPA consent string according to the CCPA IAB protocol
 */
public class CcpaConsent {

    /**
     * The different versions of CCPA
     */
    public enum CcpaVersion {
        CCPA_VERSION_1(1),
        CCPA_VERSION_UNKNOWN(-1);

        private int value;

        CcpaVersion(int value) {
            this.value = value;
        }

        /**
         * @param value an integer value
         * @return a CCPA version matching the passed value
         */
        static CcpaVersion fromValue(int value) {
            if (value == 1) {
                return CCPA_VERSION_1;
            } else {
                return CCPA_VERSION_UNKNOWN;
            }
        }

        /**
         * @return the integer value matching the CCPA version
         */
        public int getValue() {
            return this.value;
        }
    }

    private boolean valid = true;
    private CcpaVersion version = CcpaVersion.CCPA_VERSION_UNKNOWN;
    private String consentString;

    /**
     * Constructor
     *
     * @param consentString the passed consent string
     */
    public CcpaConsent(String consentString) {

        // The pattern must match the whole string: one digit, then exactly three characters each
        // 'Y', 'N' or '-', e.g. "1YN-". A null string throws NullPointerException here.
        if (!consentString.matches("\\d[YN-]{3}")) {
            valid = false;
        }
        this.consentString = consentString;

        if (valid) {
            int intVersion = -1;
            try {
                // The pattern has already guaranteed a leading digit, so this parse succeeds for
                // any string that got this far.
                intVersion = Integer.parseInt("" + this.consentString.toCharArray()[0]);
            } catch(NumberFormatException nfe) {

            }

            version = CcpaVersion.fromValue(intVersion);
            // Only a leading '1' is a known version, so "2YNN" matches the pattern but still ends
            // up invalid.
            if (version == CcpaVersion.CCPA_VERSION_UNKNOWN) {
                valid = false;
            }
        }
    }

    /**
     * @return the consent string
     */
    public String getConsentString() {
        return consentString;
    }

    /**
     * @return the CCPA version of the consent string
     */
    public CcpaVersion getVersion() {
        return version;
    }

    /**
     * @return true if the consent string is valid, false otherwise
     */
    public boolean isValid() {
        return valid;
    }

}
