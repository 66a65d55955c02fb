/*
 * Declares the dagger.android injector for OnboardingActivity, through which Dagger fills that
 * activity's @Inject members from the graph.
 */
package di;

import app.talvito.alarm.pillreminder.view.activity.OnboardingActivity;
import dagger.android.AndroidInjector;

/**
 * Marker injector interface; its Builder only narrows AndroidInjector.Factory and adds no methods.
 */
public interface OnboardingActivitySubcomponent extends AndroidInjector<OnboardingActivity> {
  public interface Builder extends AndroidInjector.Factory<OnboardingActivity> {
  }
}
