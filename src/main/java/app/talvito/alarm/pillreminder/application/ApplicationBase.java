/*
 * Sets up the app at startup: it builds the Dagger component from its three modules and turns on
 * Crashlytics crash collection.
 */
package app.talvito.alarm.pillreminder.application;

import androidx.appcompat.app.AppCompatDelegate;

import dagger.android.DaggerApplication;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import component.AppComponent;
import component.DaggerAppComponent;

import dagger.android.AndroidInjector;

import di.ApplicationModule;
import di.ConfigModule;
import di.DatabaseModule;

public final class ApplicationBase extends DaggerApplication {

    @Override
    protected AndroidInjector applicationInjector() {
        // Turned on before the component is built, because DaggerApplication calls
        // applicationInjector from its own onCreate, before any activity inflates vector
        // resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // DatabaseModule and ApplicationModule both receive this application as their context.
        AppComponent appComponent = DaggerAppComponent.builder()
                .configModule(new ConfigModule())
                .databaseModule(new DatabaseModule(this))
                .applicationModule(new ApplicationModule(this))
                .build();

        return appComponent;
    }

    @Override
    public void onCreate() {
        // Injection happens inside the superclass call, so it must run before anything else here.
        super.onCreate();

        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.setCrashlyticsCollectionEnabled(true);
    }
}
