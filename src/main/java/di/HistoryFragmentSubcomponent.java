/*
 * Declares the dagger.android injector for HistoryFragment, used to fill that fragment's @Inject
 * members.
 */
package di;

import help.HistoryFragment;
import dagger.android.AndroidInjector;

/**
 * Marker injector interface; its Builder only narrows AndroidInjector.Factory and adds no methods.
 */
public interface HistoryFragmentSubcomponent extends AndroidInjector<HistoryFragment> {
  public interface Builder extends AndroidInjector.Factory<HistoryFragment> {
  }
}
