/*
 * Declares the dagger.android injector for DashboardPagerFragment, used to fill the @Inject fields
 * of that fragment.
 */
package di;

import help.DashboardPagerFragment;
import dagger.android.AndroidInjector;

/**
 * Marker injector interface; its Builder only narrows AndroidInjector.Factory and adds no methods.
 */
public interface DashboardPagerFragmentSubcomponent extends AndroidInjector<DashboardPagerFragment> {
  public interface Builder extends AndroidInjector.Factory<DashboardPagerFragment> {
  }
}
