/*
 * Message with a single list field, items, of the copy-on-first-write list type, taken from
 * ProtoUtils.newList.
 */
package app.promo;

public final class ItemListHolder extends WireMessage {
  public final CopyOnWriteList items = ProtoUtils.newList();
}
