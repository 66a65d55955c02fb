/*
 * Declares the dagger.android injector for TimeChangeBroadcastReceiver, whose inject call fills
 * that receiver's @Inject members from the graph.
 */
package di;

import app.talvito.alarm.pillreminder.receiver.TimeChangeBroadcastReceiver;
import dagger.android.AndroidInjector;

/**
 * Marker injector interface; its Builder only narrows AndroidInjector.Factory and adds no methods.
 */
public interface TimeChangeBroadcastReceiverSubcomponent extends AndroidInjector<TimeChangeBroadcastReceiver> {
  public interface Builder extends AndroidInjector.Factory<TimeChangeBroadcastReceiver> {
  }
}
