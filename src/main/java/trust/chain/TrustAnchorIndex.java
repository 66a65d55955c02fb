/*
 * Finds the trust anchor that signed a certificate by indexing CA certificates by subject name and
 * then checking signatures among the candidates with the matching name. Lookup by name alone is
 * not enough, because several CAs can share a subject; the signature check picks the one whose key
 * actually signed.
 */
package trust.chain;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import kotlin.jvm.internal.Intrinsics;

public final class TrustAnchorIndex implements TrustAnchorFinder {

    /**
     * Keys are CA subject names, and insertion order is kept, so candidates are tried in the order
     * they were passed in.
     */
    private final Map<X500Principal, Set<X509Certificate>> certsByIssuer;

    public TrustAnchorIndex(X509Certificate... caCerts) {
        Intrinsics.checkNotNullParameter(caCerts, "caCerts");
        certsByIssuer = new LinkedHashMap();
        for (X509Certificate x509Certificate : caCerts) {
            X500Principal subjectX500Principal = x509Certificate.getSubjectX500Principal();
            Intrinsics.checkNotNullExpressionValue(subjectX500Principal, "caCert.subjectX500Principal");
            Set<X509Certificate> set = certsByIssuer.get(subjectX500Principal);
            if (set == null) {
                set = new LinkedHashSet<>();
                certsByIssuer.put(subjectX500Principal, set);
            }
            // A certificate equal to one already present is stored once, while distinct
            // certificates with the same subject share a set.
            set.add(x509Certificate);
        }
    }

    @Override
    public X509Certificate findIssuer(X509Certificate cert) {
        Intrinsics.checkNotNullParameter(cert, "cert");
        X500Principal issuerX500Principal = cert.getIssuerX500Principal();
        Set<X509Certificate> set = certsByIssuer.get(issuerX500Principal);
        if (set == null) {
            return null;
        }
        for (X509Certificate x509Certificate : set) {
            try {
                // verify throws if the signature does not match this candidate's key, and the
                // exception moves the loop on to the next candidate. For example, with two CAs of
                // the same name, the first one whose key validates the signature is returned.
                cert.verify(x509Certificate.getPublicKey());
                return x509Certificate;
            } catch (Exception ignored) {
            }
        }
        // Reached when no candidate verified the signature.
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        return obj == this
                || (obj instanceof TrustAnchorIndex && Intrinsics.areEqual(((TrustAnchorIndex) obj).certsByIssuer, certsByIssuer));
    }

    @Override
    public int hashCode() {
        return certsByIssuer.hashCode();
    }
}
