/*
 * Single-method lookup contract used to find a certificate's signing trust anchor.
 */
package trust.chain;

import java.security.cert.X509Certificate;

/** Finds the trusted certificate that signed a certificate. */
public interface TrustAnchorFinder {
    X509Certificate findIssuer(X509Certificate cert);
}
