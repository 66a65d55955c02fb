/*
 * Declares the dagger.android injector for SystemSettingsWarningActivity, through which Dagger
 * fills that activity's @Inject members from the graph.
 */
package di;

import app.talvito.alarm.pillreminder.view.activity.SystemSettingsWarningActivity;
import dagger.android.AndroidInjector;

/**
 * Marker injector interface; its Builder only narrows AndroidInjector.Factory and adds no methods.
 */
public interface SystemSettingsWarningActivitySubcomponent extends AndroidInjector<SystemSettingsWarningActivity> {
  public interface Builder extends AndroidInjector.Factory<SystemSettingsWarningActivity> {
  }
}
