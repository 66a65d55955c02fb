/*
 * Encodes an EventType as the varint32 of its value, and decodes 0 to APP, 1 to CAMPAIGN, 2 to
 * CUSTOM and 3 to USAGES.
 */
package app.promo;

public final class EventTypeAdapter extends EnumAdapterBase {
    public EventTypeAdapter() {
        super(1, EventType.class);
    }

    @Override
    public final int encodedSize(final Object o) {
        // Size matches encode, which writes the same varint32.
        return MessageWriter.varint32Size(((EventType) o).value);
    }

    @Override
    public final Object decode(final MessageReader reader) {
        final int value = reader.readVarint32();
        EventType result = null;
        switch (value) {
            case 3:
                result = EventType.USAGES;
                break;
            case 2:
                result = EventType.CUSTOM;
                break;
            case 1:
                result = EventType.CAMPAIGN;
                break;
            case 0:
                result = EventType.APP;
                break;
        }
        // Any other value, such as 4, throws j7_2 carrying the value and javaType instead of
        // returning null.
        if (result == null) {
            throw new com.tapjoy.internal.j7_2(value, javaType);
        }
        return result;
    }

    @Override
    public final void encode(final MessageWriter writer, final Object o) {
        writer.writeVarint32(((EventType) o).value);
    }
}
