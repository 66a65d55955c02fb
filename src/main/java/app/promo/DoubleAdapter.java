package app.promo;

public final class DoubleAdapter extends EnumAdapterBase {
    public DoubleAdapter() {
        super(2, Double.class);
    }

    @Override
    public final int encodedSize(Object v) {
        // Always 8, because a double is written as a fixed 64-bit little-endian value.
        return 8;
    }

    @Override
    public final Object decode(ProtoReader in) {
        return Double.longBitsToDouble(in.readFixed64());
    }

    @Override
    public final void encode(ProtoWriter out, Object v) {
        // doubleToLongBits turns every NaN into one canonical bit pattern.
        out.sink.writeLongLe(Double.doubleToLongBits((Double) v));
    }
}
