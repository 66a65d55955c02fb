package component;

/**
 * Component for this Dagger application
 */

public interface AppComponent extends dagger.android.a_2 {
}
