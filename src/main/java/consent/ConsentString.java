/*
 * Wraps a TCF consent string and checks it once, in the constructor. Every character must be
 * base64url, the string must not be empty, and its first character minus 'A' must map to version 1
 * or 2. Any failed check clears the valid flag, but the string is stored either way.
 */
package consent;

import android.util.Log;

public class ConsentString {
    
    private String consentString;
    private boolean valid = true;

    /*
     * Possible TCF version values
     */
    public enum TcfVersion {
        TCF_VERSION_1(1),
        TCF_VERSION_2(2),
        TCF_VERSION_UNKNOWN(-1);

        private int value;
        TcfVersion(int value) {
            this.value = value;
        }
        static TcfVersion fromCode(int code) {
            switch (code){
                case 1 : return TCF_VERSION_1;
                case 2 : return TCF_VERSION_2;
                default : return TCF_VERSION_UNKNOWN;
            }
        }
        public int getValue(){
            return this.value;
        }
    };

    private TcfVersion version = TcfVersion.TCF_VERSION_UNKNOWN;



    public ConsentString(String consentString) {

        // Lowercasing lets one lowercase alphabet accept both cases. The first bad character logs
        // a warning and ends the scan.
        for (char c:consentString.toLowerCase().toCharArray()) {
            if (!"abcdefghijklmnopqrstuvwxyz0123456789-_.".contains("" + c)) {
                Log.w("ConsentString", "TCF string \"" + consentString + "\"  is invalid and will not be sent! An valid IAB consent string must be encoded in base64url without padding.");
                valid = false;
                break;
            }
        }

        // check for not empty String
        if (consentString.length() == 0) {
            valid = false;
        }

        // set local consent string value
        this.consentString = consentString;

        // get tcf version of the consent string
        if (valid) {
            // This runs only when valid, so the string has at least one character. For example,
            // 'C' - 'A' = 2 gives TCF_VERSION_2, while lowercase 'c' gives 34 and is unknown.
            version = TcfVersion.fromCode(consentString.toCharArray()[0] - 'A');
            if (version == TcfVersion.TCF_VERSION_UNKNOWN) {
                valid = false;
            }
        }

    }

    public String getConsentString() {
        return this.consentString;
    }

    public TcfVersion getVersion() {
        return this.version;
    }

    public boolean isValid() {
        return this.valid;
    }

}
