/*
 * Keeps one CacheEntry per URL in a shared UrlEntryCache and stores bitmaps in those entries. The
 * cache lock covers only lookup, insertion and trimming. Each entry's value is then read or
 * written under that entry's own lock, so bitmap updates for different URLs don't wait on one
 * another.
 */
package app.promo;

import android.graphics.Bitmap;

import java.net.URL;
import java.util.Iterator;

public final class UrlBitmapStore implements BitmapStore {
    public final UrlEntryCache cache;

    public UrlBitmapStore(UrlEntryCache cache) {
        this.cache = cache;
    }

    @Override
    public final void put(URL url, Bitmap bitmap) {
        CacheEntry cachedResponse;
        synchronized (cache) {
            cachedResponse = (CacheEntry) cache.entries.get(url);
            if (cachedResponse == null) {
                cachedResponse = new CacheEntry(url);
                cache.entries.put(url, cachedResponse);
                // Drop the oldest entries beyond the size limit
                int excess = cache.entries.size() - cache.maxSize;
                // With maxSize 20 and 21 entries after an insert, excess is 1, and the first entry
                // in the map's iteration order is removed.
                if (excess > 0) {
                    Iterator iterator = cache.entries.entrySet().iterator();
                    while (excess > 0 && iterator.hasNext()) {
                        excess--;
                        iterator.next();
                        iterator.remove();
                    }
                }
            }
        }

        synchronized (cachedResponse) {
            cachedResponse.cachedValue = bitmap;
        }
    }

    @Override
    public final Object get(URL url) {
        // Returns null both for an unknown URL and for an entry with no value yet.
        CacheEntry cachedResponse;
        synchronized (cache) {
            cachedResponse = (CacheEntry) cache.entries.get(url);
        }

        if (cachedResponse != null) {
            synchronized (cachedResponse) {
                return cachedResponse.cachedValue;
            }
        }
        return null;
    }
}
