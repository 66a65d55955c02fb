/*
 * Decodes a URL connection's response body into an Android Bitmap. Unless the stream is already a
 * FullyReadInputStream, it is wrapped in one before decoding. When decoding runs out of memory,
 * the handler requests a garbage collection and tries again, up to ten attempts in total, and then
 * returns null. The connection's stream is closed on every exit path.
 */
package app.promo;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.ContentHandler;
import java.net.URLConnection;

public final class BitmapContentHandler extends ContentHandler {
    public static final BitmapContentHandler INSTANCE = new BitmapContentHandler();

    public BitmapContentHandler() {
    }

    @Override
    public final Object getContent(URLConnection connection) throws IOException {
        InputStream inputStream = connection.getInputStream();
        try {
            // Counts the decode attempts. Attempts 1 through 9 that hit OutOfMemoryError call
            // System.gc() and loop again. The tenth rethrows, and the outer catch turns that into
            // a null result.
            int i = 1;
            // Retry decoding after a garbage collection when memory runs out.
            while (true) {
                try {
                    if (inputStream instanceof FullyReadInputStream) {
                        return BitmapFactory.decodeStream(inputStream);
                    }
                    return BitmapFactory.decodeStream(new FullyReadInputStream(inputStream));
                } catch (OutOfMemoryError e) {
                    if (i < 10) {
                        System.gc();
                        i++;
                    } else {
                        throw e;
                    }
                }
            }
        } catch (OutOfMemoryError e) {
            // After repeated memory failures the result is null rather than an error, so callers
            // of getContent must handle null content.
            return null;
        } finally {
            inputStream.close();
        }
    }
}
