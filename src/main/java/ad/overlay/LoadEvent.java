/*
 * Lists four load-event modes; nothing in this code reads them.
 */
package ad.overlay;

public enum LoadEvent {
  INSTANT,
  WAIT_FOR_LOAD_EVENT,
  WAIT_FOR_DOM_CONTENT_LOADED_EVENT,
  WAIT_FOR_PAGE_SHOW_EVENT
}
