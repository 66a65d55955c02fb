package component;

/**
 * Component for this Dagger application
 */

public interface AppComponent extends dagger.android.AndroidInjector<app.talvito.alarm.pillreminder.application.ApplicationBase> {
}
