/*
 * Lets the dependency graph inject an AppUpdateBroadcastReceiver; the Builder is the factory type
 * that creates this injector for a receiver.
 */
package di;

import app.talvito.alarm.pillreminder.receiver.AppUpdateBroadcastReceiver;
import dagger.android.AndroidInjector;

/**
 * Marker injector interface; its Builder only narrows AndroidInjector.Factory and adds no methods.
 */
public interface AppUpdateBroadcastReceiverSubcomponent extends AndroidInjector<AppUpdateBroadcastReceiver> {
  public interface Builder extends AndroidInjector.Factory<AppUpdateBroadcastReceiver> {
  }
}
