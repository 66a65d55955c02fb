/*
 * Stand-in for Google's consent SDK (User Messaging Platform), which cannot be had here: consent
 * is not required, and no form is available.
 */
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
