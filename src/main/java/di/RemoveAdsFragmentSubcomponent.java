/*
 * Declares the dagger.android injector for RemoveAdsFragment, used to fill the @Inject members of
 * that fragment.
 */
package di;

import help.RemoveAdsFragment;
import dagger.android.AndroidInjector;

/**
 * Marker injector interface; its Builder only narrows AndroidInjector.Factory and adds no methods.
 */
public interface RemoveAdsFragmentSubcomponent extends AndroidInjector<RemoveAdsFragment> {
  public interface Builder extends AndroidInjector.Factory<RemoveAdsFragment> {
  }
}
