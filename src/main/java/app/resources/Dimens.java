/*
 * Holds three consecutive fixed integer resource ids as compile-time constants.
 */
package app.resources;

public abstract class Dimens {
    public static final int resourceIdFirst = 2131165438;
    public static final int resourceIdSecond = 2131165439;
    public static final int resourceIdThird = 2131165440;
}
