package app.promo;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

/**
 * Destination for counted writes taken from a Buffer2. close is redeclared here without a checked
 * exception.
 */
public interface BufferSink extends Closeable, Flushable {
  @Override
  void close();

  @Override
  void flush() throws IOException;

  void write(Buffer2 source, long byteCount);
}
