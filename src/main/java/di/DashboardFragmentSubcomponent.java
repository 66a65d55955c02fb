/*
 * Declares the dagger.android injector for DashboardFragment, used to fill that fragment's @Inject
 * members.
 */
package di;

import help.DashboardFragment;
import dagger.android.AndroidInjector;

/**
 * Marker injector interface; its Builder only narrows AndroidInjector.Factory and adds no methods.
 */
public interface DashboardFragmentSubcomponent extends AndroidInjector<DashboardFragment> {
  public interface Builder extends AndroidInjector.Factory<DashboardFragment> {
  }
}
