/*
 * Declares the dagger.android injector for BootBroadcastReceiver, whose inject call fills that
 * receiver's @Inject members from the graph.
 */
package di;

import app.talvito.alarm.pillreminder.receiver.BootBroadcastReceiver;
import dagger.android.AndroidInjector;

/**
 * Marker injector interface; its Builder only narrows AndroidInjector.Factory and adds no methods.
 */
public interface BootBroadcastReceiverSubcomponent extends AndroidInjector<BootBroadcastReceiver> {
  public interface Builder extends AndroidInjector.Factory<BootBroadcastReceiver> {
  }
}
