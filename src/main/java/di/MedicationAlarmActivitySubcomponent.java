/*
 * Declares the dagger.android injector for MedicationAlarmActivity, through which Dagger fills the
 * @Inject members of that activity.
 */
package di;

import app.talvito.alarm.pillreminder.view.activity.MedicationAlarmActivity;
import dagger.android.AndroidInjector;

/**
 * Marker injector interface; its Builder only narrows AndroidInjector.Factory and adds no methods.
 */
public interface MedicationAlarmActivitySubcomponent extends AndroidInjector<MedicationAlarmActivity> {
  public interface Builder extends AndroidInjector.Factory<MedicationAlarmActivity> {
  }
}
