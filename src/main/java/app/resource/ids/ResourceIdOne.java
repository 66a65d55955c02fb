/*
 * Holds one int, ID, set in a static initializer, not a compile-time constant.
 */
package app.resource.ids;

public abstract class ResourceIdOne {
    public static final int ID;

    static {
        ID = 2130969071;
    }
}
