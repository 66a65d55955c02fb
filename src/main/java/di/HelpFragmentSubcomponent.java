/*
 * Declares the dagger.android injector for HelpFragment, used to fill that fragment's @Inject
 * members.
 */
package di;

import help.HelpFragment;
import dagger.android.AndroidInjector;

/**
 * Marker injector interface; its Builder only narrows AndroidInjector.Factory and adds no methods.
 */
public interface HelpFragmentSubcomponent extends AndroidInjector<HelpFragment> {
  public interface Builder extends AndroidInjector.Factory<HelpFragment> {
  }
}
