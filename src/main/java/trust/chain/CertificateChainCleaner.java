/*
 * Declares the contract for turning a presented certificate chain into a cleaned chain for a
 * hostname. A companion factory obtains the platform-specific implementation for a given trust
 * manager.
 */
package trust.chain;

import java.util.List;

import javax.net.ssl.X509TrustManager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import platform.TlsPlatform;

public abstract class CertificateChainCleaner {
    public abstract List clean(List chain, String hostname);

    public static final class Factory {
        /**
         * The marker argument is ignored; this constructor exists so the static Companion instance
         * can be created.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        private Factory() {
        }

        /** Builds a cleaner for the given trust manager from the current platform. */
        public final CertificateChainCleaner create(X509TrustManager trustManager) {
            Intrinsics.checkNotNullParameter(trustManager, "trustManager");
            return TlsPlatform.Companion.get().buildCertificateChainCleaner(trustManager);
        }
    }

    public static final Factory Companion = new Factory(null);
}
