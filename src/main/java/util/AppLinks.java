/*
 * Returns fixed link and contact strings through a stateless companion object. The abstract outer
 * class holds only the static Companion field, which callers use to reach the getters.
 */
package util;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class AppLinks {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getAppHelpUrl() {
            return "https://link.example/app-help";
        }

        public final String getFeedbackFormUrl() {
            return "https://forms.example/feedback";
        }

        /**
         * This value is a prefix ending in "id=", and a caller must append the app identifier to
         * form a complete link.
         */
        public final String getMarketUrl() {
            return "market://details?id=";
        }

        /**
         * Same prefix form as getMarketUrl but for a web address; the app identifier still has to
         * be appended.
         */
        public final String getPlayStoreUrl() {
            return "https://play.google.com/store/apps/details?id=";
        }

        public final String getPrivacyPolicyUrl() {
            return "https://app.example/privacy-policy";
        }

        public final String getSupportEmail() {
            return "support@mail.example";
        }
    }
}
