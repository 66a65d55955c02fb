/*
 * Reads and writes Meta messages with three optional string fields under tags 1, 2 and 3, plus
 * other fields kept as raw unknown-field bytes. encodedSize and encode both skip a null field, so
 * it writes nothing and decodes back as null.
 */
package app.promo;

import java.io.IOException;

public final class PayloadAdapter extends EnumAdapterBase {
    public PayloadAdapter() {
        super(3, Meta.class);
    }

    @Override
    public final int encodedSize(Object meta) {
        int encodedSize = 0;
        if (((Meta) meta).fq7Change != null) {
            encodedSize +=
                    STRING.encodedSizeWithTag(1, ((Meta) meta).fq7Change);
        }

        if (((Meta) meta).fq30Change != null) {
            encodedSize +=
                    STRING.encodedSizeWithTag(2, ((Meta) meta).fq30Change);
        }

        if (((Meta) meta).pushId != null) {
            encodedSize +=
                    STRING.encodedSizeWithTag(3, ((Meta) meta).pushId);
        }

        // The total is the tagged size of each present string plus the raw unknown-field bytes,
        // which matches what encode writes.
        return encodedSize + ((Meta) meta).unknownFields().size();
    }

    @Override
    public final Object decode(ProtoReader reader) {
        // The token from beginMessage must be passed to endMessage once the tag loop ends.
        long token = reader.beginMessage();
        String fq7Change = null;
        String fq30Change = null;
        String pushId = null;
        Buffer2 buffer2 = null;
        ProtoWriter protoWriter = null;
        int fieldNumber;

        while ((fieldNumber = reader.nextTag()) != -1) {
            switch (fieldNumber) {
                case 1: {
                    // The length prefix gives the byte count, and readUtf8 consumes exactly that
                    // many bytes. A repeated tag overwrites the earlier value, so the last
                    // occurrence wins.
                    long length = reader.beforeLengthDelimitedScalar();
                    fq7Change = reader.source.readUtf8(length);
                    break;
                }
                case 2: {
                    long length = reader.beforeLengthDelimitedScalar();
                    fq30Change = reader.source.readUtf8(length);
                    break;
                }
                case 3: {
                    long length = reader.beforeLengthDelimitedScalar();
                    pushId = reader.source.readUtf8(length);
                    break;
                }
                default:
                    // Unknown tags are decoded with the adapter for their wire encoding, then
                    // re-encoded with their tag into a buffer created on first use.
                    int type = reader.fieldEncoding;
                    Object value = FieldAdapters.forEncoding(type).decode(reader);

                    if (protoWriter == null) {
                        buffer2 = new Buffer2();
                        protoWriter = new ProtoWriter(buffer2);
                    }

                    try {
                        // Keeps the IOException handler valid; the writer declares no checked exceptions
                        if (false) {
                            throw (IOException) null;
                        }
                        FieldAdapters.forEncoding(type).encodeWithTag(protoWriter, fieldNumber, value);
                    } catch (IOException e) {
                        throw new AssertionError();
                    }
                    break;
            }
        }

        reader.endMessage(token);

        // With no unknown fields the message gets ByteString.EMPTY.
        ByteString unknownFields = ByteString.EMPTY;
        if (buffer2 != null) {
            Buffer2 clone = buffer2.clone();
            Object empty = ByteString.Companion;
            byte[] bytes = clone.readByteArray();
            unknownFields = new ByteString(bytes);
        }

        return new Meta(
                fq7Change,
                fq30Change,
                pushId,
                unknownFields);
    }

    @Override
    public final void encode(ProtoWriter protoWriter, Object meta) {
        // Known fields go out in tag order, each one only when non-null.
        if (((Meta) meta).fq7Change != null) {
            STRING.encodeWithTag(protoWriter, 1, ((Meta) meta).fq7Change);
        }

        if (((Meta) meta).fq30Change != null) {
            STRING.encodeWithTag(protoWriter, 2, ((Meta) meta).fq30Change);
        }

        if (((Meta) meta).pushId != null) {
            STRING.encodeWithTag(protoWriter, 3, ((Meta) meta).pushId);
        }

        // Preserved unknown fields follow the known ones. After a round trip they appear at the
        // end, whatever their original position.
        protoWriter.sink.write(((Meta) meta).unknownFields());
    }
}
