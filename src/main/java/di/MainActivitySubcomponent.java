/*
 * Declares the dagger.android injector for MainActivity, through which Dagger fills that
 * activity's @Inject members.
 */
package di;

import app.talvito.alarm.pillreminder.view.activity.MainActivity;
import dagger.android.AndroidInjector;

/**
 * Marker injector interface; its Builder only narrows AndroidInjector.Factory and adds no methods.
 */
public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
  public interface Builder extends AndroidInjector.Factory<MainActivity> {
  }
}
