package di;

import dagger.android.AndroidInjector;

/**
 * Marker injector interface; its Builder only narrows AndroidInjector.Factory and adds no methods.
 */
public interface SubcomponentD extends AndroidInjector {
  public interface Builder extends AndroidInjector.Factory {
  }
}
