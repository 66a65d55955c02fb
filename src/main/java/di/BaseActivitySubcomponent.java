/*
 * Declares the dagger.android injector for BaseActivity, through which Dagger fills that
 * activity's @Inject members.
 */
package di;

import app.base.BaseActivity;
import dagger.android.AndroidInjector;

/**
 * Marker injector interface; its Builder only narrows AndroidInjector.Factory and adds no methods.
 */
public interface BaseActivitySubcomponent extends AndroidInjector<BaseActivity> {
  public interface Builder extends AndroidInjector.Factory<BaseActivity> {
  }
}
