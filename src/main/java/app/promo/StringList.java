/*
 * Message that wraps a list of elements plus unknown-field bytes, with equality and hashing over
 * both and a cached hash.
 */
package app.promo;

import java.util.AbstractList;
import java.util.List;

public final class StringList extends WireMessage2 {
    public static final StringListAdapter ADAPTER = new StringListAdapter();

    public final List elements;

    public StringList(final AbstractList elements, UnknownFieldBytes value) {
        super(ADAPTER, value);
        // Stored as returned by ProtoUtils.immutableCopyOf under the name "elements"; equals,
        // hashCode and toString then call it without a null check.
        this.elements = ProtoUtils.immutableCopyOf("elements", elements);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof StringList)) {
            return false;
        }
        final StringList other = (StringList) obj;
        return unknownFields().equals(other.unknownFields())
                && this.elements.equals(other.elements);
    }

    @Override
    public final int hashCode() {
        int result = this.cachedHashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Example: an unknown-field hash of 1 and a list hash of 5 give 1*37+5 = 42, which is
            // then cached.
            result = result * 37 + elements.hashCode();
            this.cachedHashCode = result;
        }
        return result;
    }

    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder();
        // An empty list prints as "StringList{}", because replace on an empty builder clamps its
        // end.
        if (!this.elements.isEmpty())
            builder.append(", elements=").append(this.elements);
        return builder.replace(0, 2, "StringList{").append('}').toString();
    }
}
