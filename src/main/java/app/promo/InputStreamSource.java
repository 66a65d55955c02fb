/*
 * Adapts an InputStream into a Source that fills a Buffer2. Each read checks the timeout first,
 * then copies the bytes from one stream read into the sink's writable segment. It advances both
 * that segment's limit and the sink's size.
 */
package app.promo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;

public final class InputStreamSource implements Source {
    public final Timeout timeout;
    public final InputStream stream;

    public InputStreamSource(ByteArrayInputStream stream, Timeout timeout) {
        this.timeout = timeout;
        this.stream = stream;
    }

    @Override
    public final long read(Buffer2 sink, long byteCount) throws InterruptedIOException {
        try {
            try {
                timeout.throwIfReached();
                Segment chunk = sink.writableSegment(1);
                int bytesRead =
                        stream.read(chunk.data, chunk.limit, (int) Math.min(byteCount, 8192 - chunk.limit));
                // At end of stream the sink is left unchanged.
                if (bytesRead == -1) return -1;
                chunk.limit += bytesRead;
                sink.size += bytesRead;
                return bytesRead;
            } catch (AssertionError e) {
                // A failed getsockname call surfaces as an AssertionError; report it as an IOException
                if (e.getCause() != null && e.getMessage() != null
                        && e.getMessage().contains("getsockname failed")) throw new IOException(e);
                throw e;
            }
        } catch (Throwable t) {
            // Every throwable leaves unchecked through sneakyThrow, including IOExceptions that
            // read does not declare.
            throw sneakyThrow(t);
        }
    }

    @Override
    public final void close() throws IOException {
        stream.close();
    }

    @Override
    public final String toString() {
        return "source(" + stream + ")";
    }

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
