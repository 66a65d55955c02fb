/*
 * Bottom sheet that lists a titled group of alarms through a MedicationAdapter. Only the title and
 * the alarms' future and past ids travel in the arguments bundle: newInstance packs them with
 * putAlarmIds, onCreate reads them back and has the injected ScheduleViewModel rebuild the alarm
 * list, and onViewCreated hands that list to the adapter. onAttach runs Dagger injection before
 * any of these read the public fields.
 */
package help;

import static java.util.Objects.requireNonNull;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.alarm.AlarmFutureDetail;
import app.alarm.viewmodel.ScheduleViewModel;
import app.view.binding.AlarmDetailsBottomSheetBinding;
import kotlin.collections.ArraysKt;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;
import medications.adapter.MedicationAdapter;
import onboarding.AppWidgetManagerHelper;
import onboarding.FirebaseAnalyticsHelper;
import dagger.android.support.AndroidSupportInjection;

import java.util.List;

public final class IndicatorDialog extends BottomSheetDialogFragment implements HasAndroidInjector   {

    /**
     * Non-null only between onCreateView and onDestroyView; getBinding throws outside that window.
     */
    private AlarmDetailsBottomSheetBinding binding;

    public DispatchingAndroidInjector<Object> androidInjector;
    @Override
    public AndroidInjector<Object> androidInjector() {
        return getAndroidInjector();
    }

    public AppWidgetManagerHelper appWidgetManagerHelper;

    public FirebaseAnalyticsHelper firebaseAnalyticsHelper;

    public ScheduleViewModel scheduleViewModel;

    public String title;
    private List alarmList;

    public IndicatorDialog() {}

    @Override
    public void onAttach(Context context) {
        // Runs before super.onAttach, so scheduleViewModel is already set when onCreate calls it.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    /**
     * Flattens the list into two id arrays in list order, skipping null ids; a detail with both
     * ids lands in both arrays. E.g. (1, none), (none, 7), (2, 8) gives future [1, 2] and past [7,
     * 8], and an empty list gives two empty arrays. The loop's cast throws if an element is not an
     * AlarmFutureDetail.
     */
    private Bundle putAlarmIds(Bundle bundle, String title, List alarmList) {
        bundle.putString("TITLE", title);

        long[] alarmFutureArray = new long[0];
        long[] alarmPastArray = new long[0];

        for (AlarmFutureDetail alarm : (List<AlarmFutureDetail>) alarmList) {
            if (alarm.getAlarmFutureId() != null) {
                // ArraysKt.plus returns a new array one element longer, so the result must be
                // reassigned; the Long id is unboxed here.
                alarmFutureArray = ArraysKt.plus(alarmFutureArray, alarm.getAlarmFutureId());
            }

            if (alarm.getAlarmPastId() != null) {
                alarmPastArray = ArraysKt.plus(alarmPastArray, alarm.getAlarmPastId());
            }
        }

        bundle.putLongArray("ALARM_FUTURE_ID_LIST", alarmFutureArray);
        bundle.putLongArray("ALARM_PAST_ID_LIST", alarmPastArray);

        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the arguments or any of the three keys are missing, requireArguments or
        // requireNonNull throws.
        setTitle(requireNonNull(requireArguments().getString("TITLE")));
        alarmList = getScheduleViewModel().mergeAlarmIds(
                ArraysKt.toList(requireNonNull(requireArguments().getLongArray("ALARM_FUTURE_ID_LIST"))),
                ArraysKt.toList(requireNonNull(requireArguments().getLongArray("ALARM_PAST_ID_LIST")))
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AlarmDetailsBottomSheetBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the reference to the destroyed views so the fragment does not keep them alive.
        binding = null;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Writes the title and both id arrays under the same keys that the arguments use.
        putAlarmIds(bundle, getTitle(), alarmList);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getBinding().title.setText(getTitle());

        ListView list = getBinding().listView;
        Context context = requireContext();
        MedicationAdapter adapter = new MedicationAdapter(context, alarmList, getScheduleViewModel(),
                getAppWidgetManagerHelper(), getFirebaseAnalyticsHelper());
        list.setAdapter(adapter);
    }

    private AlarmDetailsBottomSheetBinding getBinding() {
        return requireNonNull(binding);
    }

    public final DispatchingAndroidInjector<Object> getAndroidInjector() {
        return androidInjector;
    }

    public final AppWidgetManagerHelper getAppWidgetManagerHelper() {
        return appWidgetManagerHelper;
    }

    public final FirebaseAnalyticsHelper getFirebaseAnalyticsHelper() {
        return firebaseAnalyticsHelper;
    }

    public final ScheduleViewModel getScheduleViewModel() {
        return scheduleViewModel;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    /**
     * Only the title and ids survive; the returned fragment's onCreate rebuilds its list through
     * mergeAlarmIds instead of reusing the list passed here.
     */
    public final IndicatorDialog newInstance(String title, List alarmList) {
        Bundle bundle = putAlarmIds(new Bundle(), title, alarmList);
        IndicatorDialog fragment = new IndicatorDialog();
        fragment.setArguments(bundle);
        return fragment;
    }
}
