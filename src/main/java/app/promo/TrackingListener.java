/*
 * Marker subtype of TrackingCallback that declares no members of its own.
 */
package app.promo;

public interface TrackingListener extends TrackingCallback {

}
