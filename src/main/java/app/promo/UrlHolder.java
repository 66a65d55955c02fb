/*
 * Pairs a URL, stored as Object, with a cachedValue slot that starts null.
 */
package app.promo;

import java.net.URL;

public final class UrlHolder {
    public final Object url;
    public Object cachedValue;

    public UrlHolder(final URL url) {
        super();
        this.cachedValue = null;
        this.url = url;
    }
}
