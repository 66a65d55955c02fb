/*
 * Installs its own instance as Toggle.instance during class initialization, holding the Toggle
 * class lock. It reports active whenever its StateHolder holds a non-null value.
 */
package app.promo;

public final class EnabledToggle extends Toggle {
    public static final int INITIAL;

    public final StateHolder state = new StateHolder();

    static {
        INITIAL = 0;
        EnabledToggle instance = new EnabledToggle();
        synchronized (Toggle.class) {
            Toggle.instance = instance;
        }
    }

    @Override
    public final boolean isActive() {
        return state.value != null;
    }
}
