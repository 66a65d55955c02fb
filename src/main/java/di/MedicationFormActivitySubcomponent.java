/*
 * Declares the dagger.android injector for MedicationFormActivity, through which Dagger fills that
 * activity's @Inject members from the graph.
 */
package di;

import app.talvito.alarm.pillreminder.view.activity.MedicationFormActivity;
import dagger.android.AndroidInjector;

/**
 * Marker injector interface; its Builder only narrows AndroidInjector.Factory and adds no methods.
 */
public interface MedicationFormActivitySubcomponent extends AndroidInjector<MedicationFormActivity> {
  public interface Builder extends AndroidInjector.Factory<MedicationFormActivity> {
  }
}
