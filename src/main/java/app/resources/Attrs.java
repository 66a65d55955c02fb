/*
 * Holds one fixed integer resource id as a compile-time constant.
 */
package app.resources;

public abstract class Attrs {
    public static final int resourceId = 2130969653;
}
