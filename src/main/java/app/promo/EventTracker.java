/*
 * Declares named-event logging with optional data and a key, plus cancelling by name.
 */
package app.promo;

public interface EventTracker {
	public void logEvent(String name);
	
	public void logEventWithData(String name, TrackingCallback data);
	
	public void logEventAt(final String name, final String key, final TrackingCallback data);

	public void cancel(String name);
}
