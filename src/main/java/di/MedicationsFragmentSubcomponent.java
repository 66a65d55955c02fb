/*
 * Declares the dagger.android injector for MedicationsFragment, used to fill the @Inject members
 * of that fragment.
 */
package di;

import help.MedicationsFragment;
import dagger.android.AndroidInjector;

/**
 * Marker injector interface; its Builder only narrows AndroidInjector.Factory and adds no methods.
 */
public interface MedicationsFragmentSubcomponent extends AndroidInjector<MedicationsFragment> {
  public interface Builder extends AndroidInjector.Factory<MedicationsFragment> {
  }
}
