/*
 * Message bundling an InfoSet with app and user info plus unknown-field bytes. It has value
 * equality, a cached hash, and a string form that lists only the non-null parts.
 */
package app.promo;

public final class InfoSetMessage extends WireMessage2 {
  public static final MessageAdapter ADAPTER = new MessageAdapter();
  public final InfoSet info;
  public final AppInfo app;
  public final UserInfo user;

  public InfoSetMessage(InfoSet info, AppInfo app, UserInfo user, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.info = info;
    this.app = app;
    this.user = user;
  }

  @Override
  public final boolean equals(Object other) {
    boolean z = true;
    if (other == this) {
      return true;
    }
    if (!(other instanceof InfoSetMessage)) {
      return false;
    }
    InfoSetMessage result = (InfoSetMessage) other;
    // Unknown fields are compared first, so messages with equal parts but different unknown bytes
    // are still unequal.
    if (!unknownFields().equals(result.unknownFields())) {
      return false;
    }
    if (!ProtoUtils.equal(this.info, result.info) || !ProtoUtils.equal(this.app, result.app) || !ProtoUtils.equal(this.user, result.user)) {
      z = false;
    }
    return z;
  }

  @Override
  public final int hashCode() {
    // Zero means not yet computed, so a hash that really works out to 0 is recomputed on every
    // call.
    int hashCode = this.cachedHashCode;
    if (hashCode != 0) {
      return hashCode;
    }
    int i = unknownFields().hashCode();
    // Combines as ((unknown*37 + info)*37 + app)*37 + user, with null parts counting 0; all parts
    // null with an unknown hash of 1 gives 37*37*37 = 50653.
    int i2 = i * 37;
    int hashCode2 = this.info != null ? this.info.hashCode() : 0;
    int i3 = (i2 + hashCode2) * 37;
    int i4 = this.app != null ? this.app.hashCode() : 0;
    int i5 = (i3 + i4) * 37;
    int i6 = this.user != null ? this.user.hashCode() : 0;
    int i7 = i5 + i6;
    this.cachedHashCode = i7;
    return i7;
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder();
    if (this.info != null) {
      sb.append(", info=");
      sb.append(this.info);
    }
    if (this.app != null) {
      sb.append(", app=");
      sb.append(this.app);
    }
    if (this.user != null) {
      sb.append(", user=");
      sb.append(this.user);
    }
    // Each part was appended with a leading ", ", and replacing the first two characters turns
    // that into the prefix, giving "InfoSet{app=...}"; with every part null the result is
    // "InfoSet{}".
    sb.replace(0, 2, "InfoSet{");
    sb.append('}');
    return sb.toString();
  }
}
