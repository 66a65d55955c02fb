/*
 * Extends Source with reads of bytes, ints, UTF-8 strings and byte strings by count. It also
 * checks whether bytes remain, demands a byte count, reports the buffered size and skips bytes.
 */
package app.promo;

import java.io.EOFException;
import java.io.InterruptedIOException;

public interface BufferedSource extends Source {
    ByteString readByteString(long byteCount);

    byte readByte();

    String readUtf8(long byteCount);

    int readInt();

    boolean exhausted() throws InterruptedIOException;

    void require(long byteCount) throws EOFException, InterruptedIOException;

    long bufferSize();

    void skip(long byteCount) throws EOFException;
}
