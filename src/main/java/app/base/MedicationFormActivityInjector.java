/*
 * A single static setter assigns the app widget manager helper directly to a
 * MedicationFormActivity field without checks.
 */
package app.base;

import app.talvito.alarm.pillreminder.view.activity.MedicationFormActivity;

import onboarding.AppWidgetManagerHelper;

public abstract class MedicationFormActivityInjector {

    public static void injectMedicationFormAppWidgetManagerHelper(MedicationFormActivity activity, AppWidgetManagerHelper appWidgetManagerHelper) {
        activity.appWidgetManagerHelper = appWidgetManagerHelper;
    }
}
