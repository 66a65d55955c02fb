/*
 * Reads and writes ItemList messages in which field 1 is a repeated ListItem and every other field
 * is kept as raw unknown-field bytes. encode writes the items and then those bytes, and
 * encodedSize adds the sizes of the same two parts.
 */
package app.promo;

import java.io.IOException;

public final class ItemListAdapter extends EnumAdapterBase {
    public ItemListAdapter() {
        super(3, ItemList.class);
    }

    @Override
    public final int encodedSize(Object itemList) {
        return ListItem.ADAPTER.asRepeated().encodedSizeWithTag(1, ((ItemList) itemList).items)
                + ((ItemList) itemList).unknownFields().size();
    }

    @Override
    public final Object decode(ProtoReader reader) {
        // Items keep the order in which field-1 occurrences appear on the wire.
        MutableItemList items = MessageUtil.newMutableList();

        long token = reader.beginMessage();
        Buffer2 buffer2 = null;
        ProtoWriter protoWriter = null;
        int fieldNumber;

        // nextTag returns -1 when the message started by beginMessage ends.
        while ((fieldNumber = reader.nextTag()) != -1) {
            switch (fieldNumber) {
                case 1:
                    items.add(ListItem.ADAPTER.decode(reader));
                    break;
                default:
                    // An unrecognized field is decoded with the adapter for its wire encoding and
                    // written back with the same tag. That way it survives a decode and encode
                    // round trip.
                    int type = reader.fieldEncoding;
                    Object value = FieldAdapters.forEncoding(type).decode(reader);

                    // The buffer is created only when the first unknown field appears.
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

        // With no unknown fields the result carries ByteString.EMPTY.
        ByteString unknownFields = ByteString.EMPTY;
        if (buffer2 != null) {
            Buffer2 clone = buffer2.clone();
            Object empty = ByteString.Companion;
            byte[] bytes = clone.readByteArray();
            unknownFields = new ByteString(bytes);
        }

        return new ItemList(items, unknownFields);
    }

    @Override
    public final void encode(ProtoWriter protoWriter, Object itemList) {
        ListItem.ADAPTER.asRepeated().encodeWithTag(protoWriter, 1, ((ItemList) itemList).items);
        protoWriter.sink.write(((ItemList) itemList).unknownFields());
    }
}
