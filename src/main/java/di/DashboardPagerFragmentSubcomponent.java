package di;

import help.DashboardFragment2;
import dagger.android.AndroidInjector;

/**
 * Marker injector interface; its Builder only narrows AndroidInjector.Factory and adds no methods.
 */
public interface DashboardFragment2Subcomponent extends AndroidInjector<DashboardFragment2> {
  public interface Builder extends AndroidInjector.Factory<DashboardFragment2> {
  }
}
