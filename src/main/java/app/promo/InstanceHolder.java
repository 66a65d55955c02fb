/*
 * Exposes one static InstanceHolder reference, which starts as null.
 */
package app.promo;

public final class InstanceHolder {
    public static InstanceHolder instance;
}
