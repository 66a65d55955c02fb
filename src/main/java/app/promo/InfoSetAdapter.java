/*
 * Protobuf-style adapter for InfoSet messages with eighteen optional fields: tags 1–6 and 10–18
 * are strings and tags 7–9 are int32. encodedSize and encode both visit the non-null fields in
 * ascending tag order and then add the stored unknown-field bytes, so their byte counts agree.
 * decode reads tags until the reader returns -1 and keeps the last value seen for each known tag.
 * It re-encodes any other tag into a buffer that becomes the message's unknown fields.
 */
package app.promo;

import java.io.IOException;

public final class InfoSetAdapter extends EnumAdapterBase {
  public InfoSetAdapter() {
    super(3, InfoSet.class);
  }

  @Override
  public final int encodedSize(Object o) {
    InfoSet infoSet = (InfoSet) o;
    // Starts at zero, so a message with every field null and no unknown bytes reports size 0.
    int size = 0;
    if (infoSet.field1 != null) {
      // Each present field adds the size of its tag together with its value; a null field adds
      // nothing, matching encode, which writes nothing for it.
      size = EnumAdapterBase.STRING.encodedSizeWithTag(1, infoSet.field1) + 0;
    }
    if (infoSet.field2 != null) {
      size += EnumAdapterBase.STRING.encodedSizeWithTag(2, infoSet.field2);
    }
    if (infoSet.field3 != null) {
      size += EnumAdapterBase.STRING.encodedSizeWithTag(3, infoSet.field3);
    }
    if (infoSet.field4 != null) {
      size += EnumAdapterBase.STRING.encodedSizeWithTag(4, infoSet.field4);
    }
    if (infoSet.field5 != null) {
      size += EnumAdapterBase.STRING.encodedSizeWithTag(5, infoSet.field5);
    }
    if (infoSet.field6 != null) {
      size += EnumAdapterBase.STRING.encodedSizeWithTag(6, infoSet.field6);
    }
    if (infoSet.field7 != null) {
      // Tags 7 to 9 are sized with the int32 adapter, matching the readInt32 calls in decode and
      // the INT32 writes in encode.
      size += EnumAdapterBase.INT32.encodedSizeWithTag(7, infoSet.field7);
    }
    if (infoSet.field8 != null) {
      size += EnumAdapterBase.INT32.encodedSizeWithTag(8, infoSet.field8);
    }
    if (infoSet.field9 != null) {
      size += EnumAdapterBase.INT32.encodedSizeWithTag(9, infoSet.field9);
    }
    if (infoSet.field10 != null) {
      size += EnumAdapterBase.STRING.encodedSizeWithTag(10, infoSet.field10);
    }
    if (infoSet.field11 != null) {
      size += EnumAdapterBase.STRING.encodedSizeWithTag(11, infoSet.field11);
    }
    if (infoSet.field12 != null) {
      size += EnumAdapterBase.STRING.encodedSizeWithTag(12, infoSet.field12);
    }
    if (infoSet.field13 != null) {
      size += EnumAdapterBase.STRING.encodedSizeWithTag(13, infoSet.field13);
    }
    if (infoSet.field14 != null) {
      size += EnumAdapterBase.STRING.encodedSizeWithTag(14, infoSet.field14);
    }
    if (infoSet.field15 != null) {
      size += EnumAdapterBase.STRING.encodedSizeWithTag(15, infoSet.field15);
    }
    if (infoSet.field16 != null) {
      size += EnumAdapterBase.STRING.encodedSizeWithTag(16, infoSet.field16);
    }
    if (infoSet.field17 != null) {
      size += EnumAdapterBase.STRING.encodedSizeWithTag(17, infoSet.field17);
    }
    if (infoSet.field18 != null) {
      size += EnumAdapterBase.STRING.encodedSizeWithTag(18, infoSet.field18);
    }
    // Unknown fields count by their raw byte length, which is exactly what encode appends at the
    // end.
    return infoSet.unknownFields().size() + size;
  }

  @Override
  public final Object decode(ProtoReader reader) {
    // buffer and writer stay null until the first unknown tag, so a message with only known fields
    // allocates nothing extra.
    Buffer2 buffer = null;
    ProtoWriter writer = null;
    // One local per field, all null until seen; a field absent from the input stays null in the
    // resulting InfoSet.
    String str = null;
    String str2 = null;
    String str3 = null;
    String str4 = null;
    String str5 = null;
    String str6 = null;
    Integer num = null;
    Integer num2 = null;
    Integer num3 = null;
    String str7 = null;
    String str8 = null;
    String str9 = null;
    String str10 = null;
    String str11 = null;
    String str12 = null;
    String str13 = null;
    String str14 = null;
    String str15 = null;
    // The token from beginMessage has to be handed back to endMessage once nextTag reports -1.
    long messageToken = reader.beginMessage();
    while (true) {
      int nextTag = reader.nextTag();
      if (nextTag != -1) {
        switch (nextTag) {
          case 1: {
            // A string field is length-delimited, so the length prefix is read first and then
            // exactly that many bytes are decoded as UTF-8.
            long length = reader.readLength();
            // If tag 1 appears twice, the later string replaces the earlier one; every other known
            // tag behaves the same way.
            str = reader.source.readUtf8(length);
            break;
          }
          case 2: {
            long length = reader.readLength();
            str2 = reader.source.readUtf8(length);
            break;
          }
          case 3: {
            long length = reader.readLength();
            str3 = reader.source.readUtf8(length);
            break;
          }
          case 4: {
            long length = reader.readLength();
            str4 = reader.source.readUtf8(length);
            break;
          }
          case 5: {
            long length = reader.readLength();
            str5 = reader.source.readUtf8(length);
            break;
          }
          case 6: {
            long length = reader.readLength();
            str6 = reader.source.readUtf8(length);
            break;
          }
          case 7:
            // int32 fields carry no length prefix, so readInt32 reads the value directly.
            num = reader.readInt32();
            break;
          case 8:
            num2 = reader.readInt32();
            break;
          case 9:
            num3 = reader.readInt32();
            break;
          case 10: {
            long length = reader.readLength();
            str7 = reader.source.readUtf8(length);
            break;
          }
          case 11: {
            long length = reader.readLength();
            str8 = reader.source.readUtf8(length);
            break;
          }
          case 12: {
            long length = reader.readLength();
            str9 = reader.source.readUtf8(length);
            break;
          }
          case 13: {
            long length = reader.readLength();
            str10 = reader.source.readUtf8(length);
            break;
          }
          case 14: {
            long length = reader.readLength();
            str11 = reader.source.readUtf8(length);
            break;
          }
          case 15: {
            long length = reader.readLength();
            str12 = reader.source.readUtf8(length);
            break;
          }
          case 16: {
            long length = reader.readLength();
            str13 = reader.source.readUtf8(length);
            break;
          }
          case 17: {
            long length = reader.readLength();
            str14 = reader.source.readUtf8(length);
            break;
          }
          case 18: {
            long length = reader.readLength();
            str15 = reader.source.readUtf8(length);
            break;
          }
          default:
            // The unrecognized field's wire encoding selects the adapter that both reads it and
            // writes it back unchanged under the same tag.
            int i = reader.fieldEncoding;
            Object decode = FieldAdapters.forEncoding(i).decode(reader);
            if (writer == null) {
              // The buffer is created on the first unknown tag and reused for every later one, so
              // preserved fields keep their input order.
              Buffer2 unknownBuffer = new Buffer2();
              buffer = unknownBuffer;
              ProtoWriter unknownWriter = new ProtoWriter(unknownBuffer);
              writer = unknownWriter;
            }
            try {
              FieldAdapters.forEncoding(i).encodeWithTag(writer, nextTag, decode);
              break;
            } catch (Exception e) {
              // An IOException can surface here even though none is declared
              if (e instanceof IOException) {
                throw new AssertionError();
              }
              throw e;
            }
        }
      } else {
        // Closes the message scope opened by beginMessage before the result is built.
        reader.endMessage(messageToken);
        // Arguments follow tag order 1 to 18, with the collected unknown bytes last, or
        // ByteString.EMPTY when no unknown tag was seen.
        InfoSet r5 = new InfoSet(str, str2, str3, str4, str5, str6, num, num2, num3, str7, str8, str9, str10, str11, str12, str13, str14, str15, buffer != null ? new ByteString(buffer.clone().readByteArray()) : ByteString.EMPTY);
        return r5;
      }
    }
  }

  @Override
  public final void encode(ProtoWriter writer, Object o) {
    // Writes fields in ascending tag order and skips nulls, so the output length equals
    // encodedSize for the same object.
    InfoSet infoSet = (InfoSet) o;
    if (infoSet.field1 != null) {
      EnumAdapterBase.STRING.encodeWithTag(writer, 1, infoSet.field1);
    }
    if (infoSet.field2 != null) {
      EnumAdapterBase.STRING.encodeWithTag(writer, 2, infoSet.field2);
    }
    if (infoSet.field3 != null) {
      EnumAdapterBase.STRING.encodeWithTag(writer, 3, infoSet.field3);
    }
    if (infoSet.field4 != null) {
      EnumAdapterBase.STRING.encodeWithTag(writer, 4, infoSet.field4);
    }
    if (infoSet.field5 != null) {
      EnumAdapterBase.STRING.encodeWithTag(writer, 5, infoSet.field5);
    }
    if (infoSet.field6 != null) {
      EnumAdapterBase.STRING.encodeWithTag(writer, 6, infoSet.field6);
    }
    if (infoSet.field7 != null) {
      EnumAdapterBase.INT32.encodeWithTag(writer, 7, infoSet.field7);
    }
    if (infoSet.field8 != null) {
      EnumAdapterBase.INT32.encodeWithTag(writer, 8, infoSet.field8);
    }
    if (infoSet.field9 != null) {
      EnumAdapterBase.INT32.encodeWithTag(writer, 9, infoSet.field9);
    }
    if (infoSet.field10 != null) {
      EnumAdapterBase.STRING.encodeWithTag(writer, 10, infoSet.field10);
    }
    if (infoSet.field11 != null) {
      EnumAdapterBase.STRING.encodeWithTag(writer, 11, infoSet.field11);
    }
    if (infoSet.field12 != null) {
      EnumAdapterBase.STRING.encodeWithTag(writer, 12, infoSet.field12);
    }
    if (infoSet.field13 != null) {
      EnumAdapterBase.STRING.encodeWithTag(writer, 13, infoSet.field13);
    }
    if (infoSet.field14 != null) {
      EnumAdapterBase.STRING.encodeWithTag(writer, 14, infoSet.field14);
    }
    if (infoSet.field15 != null) {
      EnumAdapterBase.STRING.encodeWithTag(writer, 15, infoSet.field15);
    }
    if (infoSet.field16 != null) {
      EnumAdapterBase.STRING.encodeWithTag(writer, 16, infoSet.field16);
    }
    if (infoSet.field17 != null) {
      EnumAdapterBase.STRING.encodeWithTag(writer, 17, infoSet.field17);
    }
    if (infoSet.field18 != null) {
      EnumAdapterBase.STRING.encodeWithTag(writer, 18, infoSet.field18);
    }
    // Unknown fields go out last, after every known field, as the raw bytes decode collected.
    ByteString unknownFields = infoSet.unknownFields();
    writer.sink.writeByteString(unknownFields);
  }
}
