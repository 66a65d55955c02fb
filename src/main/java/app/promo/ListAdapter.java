/*
 * Adapter for StringList messages whose only known field is tag 1, a repeated string. Each
 * occurrence of tag 1 appends one element in input order. Every other tag is re-encoded into a
 * buffer created on first need and kept as unknown fields. Size and encoding both run tag 1
 * through the repeated string adapter and then add the unknown bytes.
 */
package app.promo;

import java.io.IOException;

public final class ListAdapter extends EnumAdapterBase {
  public ListAdapter() {
    super(3, StringList.class);
  }

  @Override
  public final int encodedSize(Object o) {
    StringList stringList = (StringList) o;
    int size = EnumAdapterBase.STRING.repeated().encodedSizeWithTag(1, stringList.elements);
    return stringList.unknownFields().size() + size;
  }

  @Override
  public final Object decode(ProtoReader reader) {
    // Elements collect here, so a message with no tag 1 yields an empty list rather than null.
    CopyOnWriteList list = ProtoUtils.newList();
    long messageToken = reader.beginMessage();
    Buffer2 buffer = null;
    ProtoWriter writer = null;
    while (true) {
      int nextTag = reader.nextTag();
      if (nextTag != -1) {
        // Any tag other than 1 is kept as unknown bytes rather than dropped, so it survives a
        // decode and re-encode round trip.
        if (nextTag != 1) {
          int i = reader.fieldEncoding;
          Object decode = FieldAdapters.forEncoding(i).decode(reader);
          if (writer == null) {
            Buffer2 unknownBuffer = new Buffer2();
            buffer = unknownBuffer;
            ProtoWriter unknownWriter = new ProtoWriter(unknownBuffer);
            writer = unknownWriter;
          }
          try {
            FieldAdapters.forEncoding(i).encodeWithTag(writer, nextTag, decode);
          } catch (Exception e) {
            // An IOException can surface here even though none is declared
            if (e instanceof IOException) {
              throw new AssertionError();
            }
            throw e;
          }
        } else {
          // Each tag-1 entry is one length-prefixed UTF-8 string, so three entries produce a
          // three-element list in the same order.
          long length = reader.readLength();
          list.add(reader.source.readUtf8(length));
        }
      } else {
        reader.endMessage(messageToken);
        // The unknown bytes become ByteString.EMPTY when no unknown tag appeared.
        StringList stringList = new StringList(list, buffer != null ? new ByteString(buffer.clone().readByteArray()) : ByteString.EMPTY);
        return stringList;
      }
    }
  }

  @Override
  public final void encode(ProtoWriter writer, Object o) {
    StringList stringList = (StringList) o;
    EnumAdapterBase.STRING.repeated().encodeWithTag(writer, 1, stringList.elements);
    ByteString unknownFields = stringList.unknownFields();
    writer.sink.writeByteString(unknownFields);
  }
}
