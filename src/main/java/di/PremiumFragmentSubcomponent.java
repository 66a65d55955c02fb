/*
 * Declares the dagger.android injector for PremiumFragment, used to fill that fragment's @Inject
 * members.
 */
package di;

import help.PremiumFragment;
import dagger.android.AndroidInjector;

/**
 * Marker injector interface; its Builder only narrows AndroidInjector.Factory and adds no methods.
 */
public interface PremiumFragmentSubcomponent extends AndroidInjector<PremiumFragment> {
  public interface Builder extends AndroidInjector.Factory<PremiumFragment> {
  }
}
