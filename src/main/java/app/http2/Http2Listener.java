/*
 * Declares callbacks for HTTP/2 stream events (incoming data, stream resets, request headers and
 * response headers), each keyed by stream id. It also exposes a shared NONE listener that accepts
 * everything and discards data payloads, so the source stays readable for later frames.
 */
package app.http2;

import java.io.IOException;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.internal.http2.ErrorCode;

import okio.BufferedSource;

public interface Http2Listener {
    final class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }

        /**
         * Skips every data payload and returns true from every callback without keeping any state,
         * so one shared instance can serve all streams.
         */
        private static final class NoOpListener implements Http2Listener {
            public boolean onData(int streamId, BufferedSource source, int byteCount, boolean endOfStream) throws IOException {
                Intrinsics.checkNotNullParameter(source, "source");
                // Consuming exactly byteCount bytes moves the source past this payload; without
                // the skip those bytes would stay unread in the source.
                source.skip((long) byteCount);
                return true;
            }

            public void onRstStream(int streamId, ErrorCode errorCode) {
                Intrinsics.checkNotNullParameter(errorCode, "errorCode");
            }

            public boolean onRequestHeaders(int streamId, List requestHeaders) {
                Intrinsics.checkNotNullParameter(requestHeaders, "requestHeaders");
                return true;
            }

            public boolean onResponseHeaders(int streamId, List responseHeaders, boolean inFinished) {
                Intrinsics.checkNotNullParameter(responseHeaders, "responseHeaders");
                return true;
            }
        }
    }

    boolean onData(int streamId, BufferedSource source, int byteCount, boolean endOfStream) throws IOException;

    void onRstStream(int streamId, ErrorCode errorCode);

    boolean onRequestHeaders(int streamId, List requestHeaders);

    boolean onResponseHeaders(int streamId, List responseHeaders, boolean inFinished);

    /**
     * Static handle to the companion singleton, which holds only the private no-op implementation.
     */
    Companion Companion = Http2Listener.Companion.INSTANCE;
    /**
     * Shared no-op listener; a single instance is enough because it holds no per-stream state.
     */
    Http2Listener NONE = new Companion.NoOpListener();
}
