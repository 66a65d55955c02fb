/*
 * Stand-in for Google's consent SDK (User Messaging Platform), which cannot be had here: consent
 * is not required, and no form is available.
 */
package com.google.android.ump;

public final class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static final class Builder {
        /**
         * This stub ignores the flag, unlike the real builder, which keeps it in the built
         * parameters.
         */
        public Builder setTagForUnderAgeOfConsent(boolean tagForUnderAgeOfConsent) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
