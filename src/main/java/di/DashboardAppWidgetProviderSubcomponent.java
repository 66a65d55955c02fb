/*
 * Declares the dagger.android injector for DashboardAppWidgetProvider, whose inject call fills
 * that widget provider's @Inject members from the graph.
 */
package di;

import app.talvito.alarm.pillreminder.view.widget.DashboardAppWidgetProvider;
import dagger.android.AndroidInjector;

/**
 * Marker injector interface; its Builder only narrows AndroidInjector.Factory and adds no methods.
 */
public interface DashboardAppWidgetProviderSubcomponent extends AndroidInjector<DashboardAppWidgetProvider> {
  public interface Builder extends AndroidInjector.Factory<DashboardAppWidgetProvider> {
  }
}
