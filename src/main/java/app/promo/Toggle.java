/*
 * Abstract on/off check with one static instance slot, which EnabledToggle fills.
 */
package app.promo;

public abstract class Toggle {
    public static Toggle instance;

    abstract public boolean isActive();
}
