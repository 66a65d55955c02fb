/*
 * Message of three optional strings plus unknown-field bytes, with value equality, a cached hash
 * and a toString that skips null fields.
 */
package app.promo;

public final class Meta extends WireMessage2 {
    public static final PayloadAdapter ADAPTER = new PayloadAdapter();

    public final String fq7Change;
    public final String fq30Change;
    public final String pushId;

    public Meta(final String fq7Change, final String fq30Change, final String pushId,
UnknownFieldBytes value) {
        super(ADAPTER, value);
        this.fq7Change = fq7Change;
        this.fq30Change = fq30Change;
        this.pushId = pushId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Meta)) {
            return false;
        }
        final Meta other = (Meta) obj;
        // Unknown fields are compared first, and then all three strings are compared through
        // ProtoUtils.equal.
        return unknownFields().equals(other.unknownFields())
                && ProtoUtils.equal(this.fq7Change, other.fq7Change)
                && ProtoUtils.equal(this.fq30Change, other.fq30Change)
                && ProtoUtils.equal(this.pushId, other.pushId);
    }

    @Override
    public final int hashCode() {
        // Example: with an unknown-field hash of 1 and only pushId "a" (hash 97) set, the result
        // is ((1*37+0)*37+0)*37+97 = 50750. The result is cached unless it comes out as 0.
        int result = this.cachedHashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (this.fq7Change != null ? this.fq7Change.hashCode() : 0);
            result = result * 37 + (this.fq30Change != null ? this.fq30Change.hashCode() : 0);
            result = result * 37 + (this.pushId != null ? this.pushId.hashCode() : 0);
            this.cachedHashCode = result;
        }
        return result;
    }

    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder();
        if (this.fq7Change != null)
            builder.append(", fq7Change=").append(this.fq7Change);
        if (this.fq30Change != null)
            builder.append(", fq30Change=").append(this.fq30Change);
        if (this.pushId != null)
            builder.append(", pushId=").append(this.pushId);
        // With every field null the builder is empty; replace clamps its end to the length, so the
        // result is "Meta{}".
        return builder.replace(0, 2, "Meta{").append('}').toString();
    }
}
