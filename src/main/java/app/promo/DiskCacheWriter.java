/*
 * Copies a stream's bytes into a temporary file in a cache subdirectory of the MediaCache. Then,
 * holding the cache's lock, it renames that file to the name given by keyFor(url) and stores an
 * expiration time in the cache's preferences under the same key. Any IOException while copying
 * ends the run with nothing cached.
 */
package app.promo;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class DiskCacheWriter implements Runnable {
    public final MediaCache cache;
    public final URL url;
    public final InputStream source;
    /**
     * Lifetime in seconds; run caps it at 604800.
     */
    public final long maxAge;

    public DiskCacheWriter(MediaCache cache, URL url, ByteArrayInputStream source, long maxAge) {
        this.cache = cache;
        this.url = url;
        this.source = source;
        this.maxAge = maxAge;
    }

    @Override
    public final void run() {
        File tempFile;

        // Copy the data to a temp file in the cache directory
        try {
            FileOutputStream out;
            try {
                // The subdirectory is created lazily under the context's cache directory and
                // stored back in cache.cacheDir for later runs.
                File tapjoyCacheDir = cache.cacheDir;
                if (tapjoyCacheDir == null) {
                    File cacheDir = cache.context.getCacheDir();
                    tapjoyCacheDir = new File(cacheDir, "tapjoy_mm_cache");
                    cache.cacheDir = tapjoyCacheDir;
                }
                // A plain file at that path is deleted so that mkdirs can create the directory.
                if (!tapjoyCacheDir.isDirectory()) {
                    tapjoyCacheDir.delete();
                }
                if (!tapjoyCacheDir.exists()) {
                    tapjoyCacheDir.mkdirs();
                }
                File tempDir = File.createTempFile("tj_", null, tapjoyCacheDir);
                if (tempDir == null) return;
                tempFile = tempDir;
                out = new FileOutputStream(tempDir);
            } catch (FileNotFoundException e) {
                return;
            }
            InputStream url2File = source;
            byte[] buf = new byte[4096];
            int read;
            while ((read = url2File.read(buf)) != -1) {
                out.write(buf, 0, read);
            }
            out.close();
        } catch (IOException e) {
            return;
        }

        // The max age is in seconds and capped at one week
        long expiration =
                MonotonicClock.getMonotonicTime() + 1000 * Math.min(maxAge, 604800L);
        // With maxAge 3600 the expiration is 3,600,000 ms past the current monotonic time, and any
        // maxAge above 604800 gives 604,800,000 ms. The directory is checked again here, under the
        // lock, before the rename.
        synchronized (cache) {
            String key = cache.keyFor(url);
            File tapjoyCacheDir = cache.cacheDir;
            if (tapjoyCacheDir == null) {
                File cacheDir = cache.context.getCacheDir();
                tapjoyCacheDir = new File(cacheDir, "tapjoy_mm_cache");
                cache.cacheDir = tapjoyCacheDir;
            }
            if (!tapjoyCacheDir.isDirectory()) {
                tapjoyCacheDir.delete();
            }
            if (!tapjoyCacheDir.exists()) {
                tapjoyCacheDir.mkdirs();
            }
            File target = new File(tapjoyCacheDir, key);
            // The expiration is written, with a synchronous commit, only when the rename succeeds.
            if (tempFile.renameTo(target)) {
                cache.preferences.edit().putLong(key, expiration).commit();
            }
        }
    }
}
