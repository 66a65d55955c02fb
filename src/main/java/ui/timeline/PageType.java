/*
 * Three timeline page kinds: past, present and future.
 */
package ui.timeline;

public enum PageType {
    PAST,
    PRESENT,
    FUTURE
}
