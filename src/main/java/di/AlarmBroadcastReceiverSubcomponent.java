/*
 * Lets the dependency graph inject an AlarmBroadcastReceiver; the Builder is the factory type that
 * creates this injector for a receiver.
 */
package di;

import app.talvito.alarm.pillreminder.receiver.AlarmBroadcastReceiver;
import dagger.android.AndroidInjector;

/**
 * Marker injector interface; its Builder only narrows AndroidInjector.Factory and adds no methods.
 */
public interface AlarmBroadcastReceiverSubcomponent extends AndroidInjector<AlarmBroadcastReceiver> {
  public interface Builder extends AndroidInjector.Factory<AlarmBroadcastReceiver> {
  }
}
