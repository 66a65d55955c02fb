/*
 * Stand-in for Firebase Crashlytics, which starts only with a Firebase project's values that the
 * repo does not have. It records nothing.
 */
package com.google.firebase.crashlytics;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
    }

    public void log(String message) {
    }

    /**
     * This stub drops the exception; the real SDK stores and reports it.
     */
    public void recordException(Throwable throwable) {
    }
}
