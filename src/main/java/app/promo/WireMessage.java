package app.promo;

/**
 * Base message keeping raw bytes in an optional buffer. The bytes are exposed as a ByteString, or
 * ByteString.EMPTY when there is no buffer.
 */
public abstract class WireMessage {
  public Buffer2 buffer;

  public final ByteString toByteString() {
    return this.buffer != null ? new ByteString(this.buffer.clone().readByteArray()) : ByteString.EMPTY;
  }
}
