/*
 * Declares the dagger.android injector for SettingsFragment, used to fill the @Inject members of
 * that fragment.
 */
package di;

import help.SettingsFragment;
import dagger.android.AndroidInjector;

/**
 * Marker injector interface; its Builder only narrows AndroidInjector.Factory and adds no methods.
 */
public interface SettingsFragmentSubcomponent extends AndroidInjector<SettingsFragment> {
  public interface Builder extends AndroidInjector.Factory<SettingsFragment> {
  }
}
