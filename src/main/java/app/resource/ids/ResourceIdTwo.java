/*
 * Holds one int, ID, set in a static initializer, not a compile-time constant.
 */
package app.resource.ids;

public abstract class ResourceIdTwo {
    public static final int ID;

    static {
        ID = 2131165348;
    }
}
