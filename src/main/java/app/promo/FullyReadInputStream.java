package app.promo;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * {@link InputStream} that always reads fully.
 * 
 * <p>
 * {@code read} methods keep reading until the requested number of bytes has
 * been read or the end of stream is reached. At the end of stream they return
 * the bytes read so far, or {@code -1} if none were read.
 * </p>
 * 
 * <p>
 * When {@code in.skip} skips nothing, the {@code skip} method reads a single
 * byte instead, and it returns fewer bytes than requested only when it reaches
 * the end of stream.
 * </p>
 */
public final class FullyReadInputStream extends FilterInputStream {

    public FullyReadInputStream(final InputStream in) {
        super(in);
    }

    @Override
    public final int read(final byte[] buffer, final int byteOffset, final int byteCount) throws IOException {
        int totalRead = 0;
        while (totalRead < byteCount) {
            // The offset moves past what is already read, so each pass fills only the rest of the
            // range. Example: asking for 10 bytes from a source giving 4 then 6 loops twice and
            // returns 10. A zero byteCount returns 0.
            final int bytesRead = super.read(buffer, byteOffset + totalRead, byteCount - totalRead);
            if (bytesRead == -1) {
                return totalRead > 0 ? totalRead : -1;
            }
            totalRead += bytesRead;
        }
        return totalRead;
    }

    @Override
    public final int read(final byte[] buffer) throws IOException {
        return this.read(buffer, 0, buffer.length);
    }

    @Override
    public final long skip(final long byteCount) throws IOException {
        long totalSkipped = 0;
        while (totalSkipped < byteCount) {
            long skipped = super.skip(byteCount - totalSkipped);
            // A zero skip does not prove end of stream, so one byte is read to tell the two cases
            // apart.
            if (skipped == 0) {
                if (this.read() < 0) {
                    // Reached the end of stream.
                    return totalSkipped;
                }
                // The single read above consumed exactly one byte.
                skipped = 1;
            }
            totalSkipped += skipped;
        }
        return totalSkipped;
    }
}
