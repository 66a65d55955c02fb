/*
 * Declares the dagger.android injector for IndicatorDialog, used to fill that dialog's @Inject
 * members.
 */
package di;

import help.IndicatorDialog;
import dagger.android.AndroidInjector;

/**
 * Marker injector interface; its Builder only narrows AndroidInjector.Factory and adds no methods.
 */
public interface IndicatorDialogSubcomponent extends AndroidInjector<IndicatorDialog> {
  public interface Builder extends AndroidInjector.Factory<IndicatorDialog> {
  }
}
