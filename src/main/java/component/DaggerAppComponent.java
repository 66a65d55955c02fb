package component;

import activities.BaseActivity;
import activities.BaseActivityMembersInjector;
import activities.MainActivityMembersInjector;
import activities.MedicationAlarmActivityMembersInjector;
import activities.MedicationFormActivityMembersInjector;

import app.talvito.alarm.pillreminder.application.ApplicationBase;
import app.talvito.alarm.pillreminder.receiver.AlarmBroadcastReceiver;
import app.talvito.alarm.pillreminder.receiver.AppUpdateBroadcastReceiver;
import app.talvito.alarm.pillreminder.receiver.BootBroadcastReceiver;
import app.talvito.alarm.pillreminder.receiver.TimeChangeBroadcastReceiver;
import app.talvito.alarm.pillreminder.view.activity.MainActivity;
import app.talvito.alarm.pillreminder.view.activity.MedicationAlarmActivity;
import app.talvito.alarm.pillreminder.view.activity.MedicationFormActivity;
import app.talvito.alarm.pillreminder.view.activity.OnboardingActivity;
import app.talvito.alarm.pillreminder.view.activity.SystemSettingsWarningActivity;
import app.talvito.alarm.pillreminder.view.widget.DashboardAppWidgetProvider;

import collect.ReadOnlyMap;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import help.DashboardFragment;
import fragments.DashboardFragmentMembersInjector;
import help.HelpFragment;
import fragments.HelpFragmentMembersInjector;
import help.IndicatorDialog;
import fragments.IndicatorDialogMembersInjector;
import fragments.MedicationAlarmFragment;
import fragments.MedicationAlarmFragmentMembersInjector;
import fragments.ReminderFragment;
import fragments.ReminderFragmentMembersInjector;
import help.RemoveAdsFragment;
import fragments.RemoveAdsFragmentMembersInjector;
import fragments.ScheduleFragment;
import fragments.ScheduleFragmentMembersInjector;
import help.SettingsFragment;
import fragments.SettingsFragmentMembersInjector;
import fragments.SystemSettingsFragment;
import fragments.SystemSettingsFragmentMembersInjector;

import helpers.AlarmScheduler;
import onboarding.AppPreferences;
import onboarding.AppWidgetManagerHelper;
import onboarding.FirebaseAnalyticsHelper;
import onboarding.MediaPlayerHelper;
import onboarding.NotificationManagerHelper;
import onboarding.QuickstartPrompts;
import onboarding.SystemSettingsHelper;
import onboarding.VibrationHelper;

import inject.Provider;

import injection.ApplicationMembersInjector;

import internal.Checks;
import internal.ScopedProvider;

import util.AdsManager;
import util.RatePromptScheduler;

import modules.AlarmBroadcastReceiverInjector;
import modules.AppModule;
import modules.AppModule_ProvideAdsManagerFactory;
import modules.AppModule_ProvideRatePromptSchedulerFactory;
import modules.AppModule_ProvideStoreFactory;
import modules.AppUpdateBroadcastReceiverInjector;
import modules.BaseActivityInjector;
import modules.BootBroadcastReceiverInjector;
import modules.DashboardAppWidgetProviderInjector;
import modules.DashboardFragmentInjector;
import modules.DataModule;
import modules.DataModule_ProvideAlarmSchedulerFactory;
import modules.DataModule_ProvideFirebaseAnalyticsHelperFactory;
import modules.DataModule_ProvideMediaPlayerHelperFactory;
import modules.DataModule_ProvideNotificationManagerHelperFactory;
import modules.DataModule_ProvidePreferencesFactory;
import modules.DataModule_ProvideQuickstartPromptsFactory;
import modules.DataModule_ProvideSystemSettingsHelperFactory;
import modules.DataModule_ProvideVibrationHelperFactory;
import modules.HelpFragmentInjector;
import modules.IndicatorDialogInjector;
import modules.MainActivityInjector;
import modules.MedicationAlarmActivityInjector;
import modules.MedicationAlarmFragmentInjector;
import modules.MedicationFormActivityInjector;
import modules.OnboardingActivityInjector;
import modules.ReminderFragmentInjector;
import modules.RemoveAdsFragmentInjector;
import modules.RoomModule;
import modules.RoomModule_ProvideAlarmDaoFactory;
import modules.RoomModule_ProvideDatabaseFactory;
import modules.RoomModule_ProvideDoseDaoFactory;
import modules.RoomModule_ProvideMedicationDaoFactory;
import modules.RoomModule_ProvideReminderDaoFactory;
import modules.RoomModule_ProvideScheduleDaoFactory;
import modules.ScheduleFragmentInjector;
import modules.SettingsFragmentInjector;
import modules.SystemSettingsFragmentInjector;
import modules.SystemSettingsWarningActivityInjector;
import modules.TimeChangeBroadcastReceiverInjector;

import receivers.AlarmBroadcastReceiverMembersInjector;
import receivers.AppUpdateBroadcastReceiverMembersInjector;
import receivers.BootBroadcastReceiverMembersInjector;
import receivers.TimeChangeBroadcastReceiverMembersInjector;

import repositories.AlarmStore;
import repositories.AlarmStore_Factory;
import repositories.ReminderRepository;
import repositories.ReminderRepository_Factory;

import supportinjection.ActivityMembersInjector;
import supportinjection.FragmentMembersInjector;

import viewmodels.MedicationViewModel;
import viewmodels.ScheduleViewModel;
import viewmodels.ScheduleViewModel_Factory;

import widgets.DashboardAppWidgetProviderMembersInjector;

import java.util.Map;

/**
 * This root component wires the module bindings and holds one factory provider for each injectable
 * activity, fragment, dialog, widget and receiver class.
 */
public final class DaggerAppComponent implements AppComponent {
    private Provider alarmStoreProvider;
    private Provider reminderDaoProvider;
    private Provider reminderRepositoryProvider;
    private Provider alarmSchedulerProvider;
    private Provider firebaseAnalyticsHelperProvider;
    private Provider quickstartPromptsProvider;
    private Provider storeProvider;
    private Provider adsManagerProvider;
    private Provider notificationManagerHelperProvider;
    private Provider scheduleViewModelProvider;
    private Provider systemSettingsHelperProvider;
    private Provider mediaPlayerHelperProvider;
    private Provider vibrationHelperProvider;
    private Provider ratePromptSchedulerProvider;
    private Provider activitySubcomponentFactoryProvider;
    private Provider mainActivitySubcomponentFactoryProvider;
    private Provider medicationAlarmActivitySubcomponentFactoryProvider;
    private Provider medicationFormActivitySubcomponentFactoryProvider;
    private Provider onboardingActivitySubcomponentFactoryProvider;
    private Provider systemSettingsWarningActivitySubcomponentFactoryProvider;
    private Provider indicatorDialogSubcomponentFactoryProvider;
    private Provider reminderFragmentSubcomponentFactoryProvider;
    private Provider dashboardFragmentSubcomponentFactoryProvider;
    private Provider helpFragmentSubcomponentFactoryProvider;
    private Provider systemSettingsFragmentSubcomponentFactoryProvider;
    private Provider scheduleFragmentSubcomponentFactoryProvider;
    private Provider medicationAlarmFragmentSubcomponentFactoryProvider;
    private Provider removeAdsFragmentSubcomponentFactoryProvider;
    private Provider settingsFragmentSubcomponentFactoryProvider;
    private Provider dashboardAppWidgetProviderSubcomponentFactoryProvider;
    private Provider alarmBroadcastReceiverSubcomponentFactoryProvider;
    private Provider bootBroadcastReceiverSubcomponentFactoryProvider;
    private Provider timeChangeBroadcastReceiverSubcomponentFactoryProvider;
    private Provider appUpdateBroadcastReceiverSubcomponentFactoryProvider;
    private Provider preferencesProvider;
    private Provider databaseProvider;
    private Provider medicationDaoProvider;
    private Provider scheduleDaoProvider;
    private Provider doseDaoProvider;
    private Provider alarmDaoProvider;

    /**
     * The constructor is private, so instances come only from Builder.build(), after the module
     * checks there.
     */
    private DaggerAppComponent(
            AppModule appModule,
            RoomModule roomModule,
            DataModule dataModule) {
        // All provider fields are null until initialize returns. Nothing in the constructor may
        // read them before this call.
        initialize(appModule, roomModule, dataModule);
    }

    /**
     * Builder entry point.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * This returns a new ScheduleViewModel on every call, so each injection target gets its own
     * instance. Only the four dependencies passed in come from the shared providers.
     */
    private ScheduleViewModel getScheduleViewModel() {
        return new ScheduleViewModel(
                (AlarmStore) alarmStoreProvider.get(),
                (ReminderRepository) reminderRepositoryProvider.get(),
                (AlarmScheduler) alarmSchedulerProvider.get(),
                (FirebaseAnalyticsHelper) firebaseAnalyticsHelperProvider.get());
    }

    /**
     * Dagger-generated builder for {@link DaggerAppComponent}.
     */
    public static final class Builder {
        private AppModule appModule;

        private RoomModule roomModule;

        private DataModule dataModule;

        private Builder() {
        }

        /**
         * Only AppModule has a default. RoomModule and DataModule must be supplied before build(),
         * or checkBuilderRequirement rejects the call.
         */
        public AppComponent build() {
            // If no AppModule was set, a new no-argument AppModule is used in its place.
            if (appModule == null) {
                this.appModule = new AppModule();
            }
            Checks.checkBuilderRequirement(roomModule, RoomModule.class);
            Checks.checkBuilderRequirement(dataModule, DataModule.class);
            return new DaggerAppComponent(appModule, roomModule, dataModule);
        }

        public Builder appModule(AppModule appModule) {
            // Null is rejected when the module is set, not deferred until build().
            this.appModule = Checks.checkNotNull(appModule);
            return this;
        }

        public Builder roomModule(RoomModule roomModule) {
            // A null module fails here immediately. If this setter is never called, build()
            // rejects the missing RoomModule instead.
            this.roomModule = Checks.checkNotNull(roomModule);
            return this;
        }

        public Builder dataModule(DataModule dataModule) {
            // A null module fails here immediately. If this setter is never called, build()
            // rejects the missing DataModule instead.
            this.dataModule = Checks.checkNotNull(dataModule);
            return this;
        }
    }

    private final class ActivitySubcomponent implements BaseActivityInjector {
        /**
         * The instance argument is accepted but not stored. This subcomponent holds no
         * per-activity state.
         */
        private ActivitySubcomponent(BaseActivity instance) {

        }

        /**
         * This is the same construction as getScheduleViewModel on the component. It yields a new
         * instance per injection rather than a shared one.
         */
        private ScheduleViewModel createScheduleViewModel() {
            return new ScheduleViewModel(
                    (AlarmStore) alarmStoreProvider.get(),
                    (ReminderRepository) reminderRepositoryProvider.get(),
                    (AlarmScheduler) alarmSchedulerProvider.get(),
                    (FirebaseAnalyticsHelper) firebaseAnalyticsHelperProvider.get());
        }

        /**
         * This sets the Android injector first, then the BaseActivity fields. It returns the same
         * instance it was given.
         */
        private BaseActivity injectBaseActivity(
                BaseActivity instance) {
            ActivityMembersInjector.injectAndroidInjector(
                    instance, getDispatchingAndroidInjectorOfObject());
            BaseActivityMembersInjector.injectPreferences(
                    instance, (AppPreferences) preferencesProvider.get());
            BaseActivityMembersInjector.injectScheduleViewModel(
                    instance, createScheduleViewModel());
            BaseActivityMembersInjector.injectQuickstartPrompts(
                    instance, (QuickstartPrompts) quickstartPromptsProvider.get());
            BaseActivityMembersInjector.injectAdsManager(
                    instance, (AdsManager) adsManagerProvider.get());
            BaseActivityMembersInjector.injectFirebaseAnalyticsHelper(
                    instance, (FirebaseAnalyticsHelper) firebaseAnalyticsHelperProvider.get());
            return instance;
        }

        @Override
        public void inject(BaseActivity activity) {
            injectBaseActivity(activity);
        }
    }

    private final class ActivitySubcomponentFactory
            implements BaseActivityInjector.Factory {
        @Override
        public BaseActivityInjector create(BaseActivity instance) {
            // A null target fails here, before a subcomponent is created.
            Checks.checkNotNull(instance);
            return new ActivitySubcomponent(instance);
        }
    }

    private final class MainActivitySubcomponent implements MainActivityInjector {
        private MainActivitySubcomponent(MainActivity instance) {

        }

        /**
         * This duplicates the component's getScheduleViewModel. Each injected MainActivity
         * receives a new view model built from the shared providers.
         */
        private ScheduleViewModel createScheduleViewModel() {
            return new ScheduleViewModel(
                    (AlarmStore) alarmStoreProvider.get(),
                    (ReminderRepository) reminderRepositoryProvider.get(),
                    (AlarmScheduler) alarmSchedulerProvider.get(),
                    (FirebaseAnalyticsHelper) firebaseAnalyticsHelperProvider.get());
        }

        private MainActivity injectMainActivity(
                MainActivity instance) {
            // MainActivity receives every BaseActivity field plus the notification and system
            // settings helpers.
            ActivityMembersInjector.injectAndroidInjector(
                    instance, getDispatchingAndroidInjectorOfObject());
            BaseActivityMembersInjector.injectPreferences(
                    instance, (AppPreferences) preferencesProvider.get());
            BaseActivityMembersInjector.injectScheduleViewModel(
                    instance, createScheduleViewModel());
            BaseActivityMembersInjector.injectQuickstartPrompts(
                    instance, (QuickstartPrompts) quickstartPromptsProvider.get());
            BaseActivityMembersInjector.injectAdsManager(
                    instance, (AdsManager) adsManagerProvider.get());
            BaseActivityMembersInjector.injectFirebaseAnalyticsHelper(
                    instance, (FirebaseAnalyticsHelper) firebaseAnalyticsHelperProvider.get());
            // These two helpers are specific to MainActivity and are set after the shared
            // BaseActivity fields.
            MainActivityMembersInjector.injectNotificationManagerHelper(
                    instance, (NotificationManagerHelper) notificationManagerHelperProvider.get());
            MainActivityMembersInjector.injectSystemSettingsHelper(
                    instance, (SystemSettingsHelper) systemSettingsHelperProvider.get());
            return instance;
        }

        @Override
        public void inject(MainActivity activity) {
            injectMainActivity(activity);
        }
    }

    private final class MainActivitySubcomponentFactory
            implements MainActivityInjector.Factory {
        @Override
        public MainActivityInjector create(MainActivity instance) {
            Checks.checkNotNull(instance);
            return new MainActivitySubcomponent(instance);
        }
    }

    private final class MedicationAlarmActivitySubcomponent implements MedicationAlarmActivityInjector {
        private MedicationAlarmActivitySubcomponent(
                MedicationAlarmActivity instance) {

        }

        /**
         * MedicationAlarmActivity does not go through BaseActivityMembersInjector. It uses its own
         * setters and gets no QuickstartPrompts.
         */
        private MedicationAlarmActivity injectMedicationAlarmActivity(
                MedicationAlarmActivity instance) {
            ActivityMembersInjector.injectAndroidInjector(
                    instance, getDispatchingAndroidInjectorOfObject());
            MedicationAlarmActivityMembersInjector.injectAdsManager(
                    instance, (AdsManager) adsManagerProvider.get());
            MedicationAlarmActivityMembersInjector.injectPreferences(
                    instance, (AppPreferences) preferencesProvider.get());
            MedicationAlarmActivityMembersInjector.injectScheduleViewModel(
                    instance, getScheduleViewModel());
            MedicationAlarmActivityMembersInjector.injectMediaPlayerHelper(
                    instance, (MediaPlayerHelper) mediaPlayerHelperProvider.get());
            MedicationAlarmActivityMembersInjector.injectVibrationHelper(
                    instance, (VibrationHelper) vibrationHelperProvider.get());
            MedicationAlarmActivityMembersInjector.injectNotificationManagerHelper(
                    instance, (NotificationManagerHelper) notificationManagerHelperProvider.get());
            MedicationAlarmActivityMembersInjector.injectFirebaseAnalyticsHelper(
                    instance, (FirebaseAnalyticsHelper) firebaseAnalyticsHelperProvider.get());
            return instance;
        }

        @Override
        public void inject(MedicationAlarmActivity activity) {
            injectMedicationAlarmActivity(activity);
        }
    }

    private final class MedicationAlarmActivitySubcomponentFactory
            implements MedicationAlarmActivityInjector.Factory {
        @Override
        public MedicationAlarmActivityInjector create(MedicationAlarmActivity instance) {
            Checks.checkNotNull(instance);
            return new MedicationAlarmActivitySubcomponent(instance);
        }
    }

    private final class MedicationFormActivitySubcomponent implements MedicationFormActivityInjector {
        private MedicationFormActivitySubcomponent(
                MedicationFormActivity instance) {

        }

        /**
         * This gets the BaseActivity field set plus an AppWidgetManagerHelper.
         */
        private MedicationFormActivity injectMedicationFormActivity(
                MedicationFormActivity instance) {
            ActivityMembersInjector.injectAndroidInjector(
                    instance, getDispatchingAndroidInjectorOfObject());
            BaseActivityMembersInjector.injectPreferences(
                    instance, (AppPreferences) preferencesProvider.get());
            BaseActivityMembersInjector.injectScheduleViewModel(
                    instance, getScheduleViewModel());
            BaseActivityMembersInjector.injectQuickstartPrompts(
                    instance, (QuickstartPrompts) quickstartPromptsProvider.get());
            BaseActivityMembersInjector.injectAdsManager(
                    instance, (AdsManager) adsManagerProvider.get());
            BaseActivityMembersInjector.injectFirebaseAnalyticsHelper(
                    instance, (FirebaseAnalyticsHelper) firebaseAnalyticsHelperProvider.get());
            // A new AppWidgetManagerHelper is created for each injection, with no sharing.
            MedicationFormActivityMembersInjector.injectAppWidgetManagerHelper(
                    instance, new AppWidgetManagerHelper());
            return instance;
        }

        @Override
        public void inject(MedicationFormActivity activity) {
            injectMedicationFormActivity(activity);
        }
    }

    private final class MedicationFormActivitySubcomponentFactory
            implements MedicationFormActivityInjector.Factory {
        @Override
        public MedicationFormActivityInjector create(MedicationFormActivity instance) {
            Checks.checkNotNull(instance);
            return new MedicationFormActivitySubcomponent(instance);
        }
    }

    private final class OnboardingActivitySubcomponent implements OnboardingActivityInjector {
        private OnboardingActivitySubcomponent(
                OnboardingActivity instance) {

        }

        /**
         * This gets the same field set as BaseActivity and nothing extra.
         */
        private OnboardingActivity injectOnboardingActivity(
                OnboardingActivity instance) {
            ActivityMembersInjector.injectAndroidInjector(
                    instance, getDispatchingAndroidInjectorOfObject());
            BaseActivityMembersInjector.injectPreferences(
                    instance, (AppPreferences) preferencesProvider.get());
            BaseActivityMembersInjector.injectScheduleViewModel(
                    instance, getScheduleViewModel());
            BaseActivityMembersInjector.injectQuickstartPrompts(
                    instance, (QuickstartPrompts) quickstartPromptsProvider.get());
            BaseActivityMembersInjector.injectAdsManager(
                    instance, (AdsManager) adsManagerProvider.get());
            BaseActivityMembersInjector.injectFirebaseAnalyticsHelper(
                    instance, (FirebaseAnalyticsHelper) firebaseAnalyticsHelperProvider.get());
            return instance;
        }

        @Override
        public void inject(OnboardingActivity activity) {
            injectOnboardingActivity(activity);
        }
    }

    private final class OnboardingActivitySubcomponentFactory
            implements OnboardingActivityInjector.Factory {
        @Override
        public OnboardingActivityInjector create(OnboardingActivity instance) {
            Checks.checkNotNull(instance);
            return new OnboardingActivitySubcomponent(instance);
        }
    }

    private final class SystemSettingsWarningActivitySubcomponent
            implements SystemSettingsWarningActivityInjector {
        private SystemSettingsWarningActivitySubcomponent(
                SystemSettingsWarningActivity instance) {

        }

        /**
         * This gets the same field set as BaseActivity and nothing extra.
         */
        private SystemSettingsWarningActivity
        injectSystemSettingsWarningActivity(
                SystemSettingsWarningActivity instance) {
            ActivityMembersInjector.injectAndroidInjector(
                    instance, getDispatchingAndroidInjectorOfObject());
            BaseActivityMembersInjector.injectPreferences(
                    instance, (AppPreferences) preferencesProvider.get());
            BaseActivityMembersInjector.injectScheduleViewModel(
                    instance, getScheduleViewModel());
            BaseActivityMembersInjector.injectQuickstartPrompts(
                    instance, (QuickstartPrompts) quickstartPromptsProvider.get());
            BaseActivityMembersInjector.injectAdsManager(
                    instance, (AdsManager) adsManagerProvider.get());
            BaseActivityMembersInjector.injectFirebaseAnalyticsHelper(
                    instance, (FirebaseAnalyticsHelper) firebaseAnalyticsHelperProvider.get());
            return instance;
        }

        @Override
        public void inject(SystemSettingsWarningActivity activity) {
            injectSystemSettingsWarningActivity(activity);
        }
    }

    private final class SystemSettingsWarningActivitySubcomponentFactory
            implements SystemSettingsWarningActivityInjector.Factory {
        @Override
        public SystemSettingsWarningActivityInjector create(SystemSettingsWarningActivity instance) {
            Checks.checkNotNull(instance);
            return new SystemSettingsWarningActivitySubcomponent(instance);
        }
    }

    private final class IndicatorDialogSubcomponent implements IndicatorDialogInjector {
        private IndicatorDialogSubcomponent(IndicatorDialog instance) {

        }

        private IndicatorDialog injectIndicatorDialog(
                IndicatorDialog instance) {
            // The dialog gets its Android injector through its own members injector, not through
            // FragmentMembersInjector.
            IndicatorDialogMembersInjector.injectAndroidInjector(
                    instance, getDispatchingAndroidInjectorOfObject());
            // A new AppWidgetManagerHelper is created for each dialog.
            IndicatorDialogMembersInjector.injectAppWidgetManagerHelper(
                    instance, new AppWidgetManagerHelper());
            IndicatorDialogMembersInjector.injectFirebaseAnalyticsHelper(
                    instance, (FirebaseAnalyticsHelper) firebaseAnalyticsHelperProvider.get());
            IndicatorDialogMembersInjector.injectScheduleViewModel(
                    instance, getScheduleViewModel());
            return instance;
        }

        @Override
        public void inject(IndicatorDialog dialog) {
            injectIndicatorDialog(dialog);
        }
    }

    private final class IndicatorDialogSubcomponentFactory
            implements IndicatorDialogInjector.Factory {
        @Override
        public IndicatorDialogInjector create(IndicatorDialog instance) {
            Checks.checkNotNull(instance);
            return new IndicatorDialogSubcomponent(instance);
        }
    }

    private final class ReminderFragmentSubcomponent implements ReminderFragmentInjector {
        private ReminderFragmentSubcomponent(ReminderFragment instance) {

        }

        /**
         * This sets the Android injector first, then the rate prompt scheduler, ads, schedule view
         * model, prompts and analytics.
         */
        private ReminderFragment injectReminderFragment(
                ReminderFragment instance) {
            FragmentMembersInjector.injectAndroidInjector(
                    instance, getDispatchingAndroidInjectorOfObject());
            ReminderFragmentMembersInjector.injectRatePromptScheduler(
                    instance, (RatePromptScheduler) ratePromptSchedulerProvider.get());
            ReminderFragmentMembersInjector.injectAdsManager(
                    instance, (AdsManager) adsManagerProvider.get());
            ReminderFragmentMembersInjector.injectScheduleViewModel(
                    instance, getScheduleViewModel());
            ReminderFragmentMembersInjector.injectQuickstartPrompts(
                    instance, (QuickstartPrompts) quickstartPromptsProvider.get());
            ReminderFragmentMembersInjector.injectFirebaseAnalyticsHelper(
                    instance, (FirebaseAnalyticsHelper) firebaseAnalyticsHelperProvider.get());
            return instance;
        }

        @Override
        public void inject(ReminderFragment fragment) {
            injectReminderFragment(fragment);
        }
    }

    private final class ReminderFragmentSubcomponentFactory
            implements ReminderFragmentInjector.Factory {
        @Override
        public ReminderFragmentInjector create(ReminderFragment instance) {
            Checks.checkNotNull(instance);
            return new ReminderFragmentSubcomponent(instance);
        }
    }

    private final class DashboardFragmentSubcomponent implements DashboardFragmentInjector {
        private DashboardFragmentSubcomponent(DashboardFragment instance) {

        }

        /**
         * Only the Android injector and a fresh schedule view model are set here.
         */
        private DashboardFragment injectDashboardFragment(
                DashboardFragment instance) {
            FragmentMembersInjector.injectAndroidInjector(
                    instance, getDispatchingAndroidInjectorOfObject());
            DashboardFragmentMembersInjector.injectScheduleViewModel(
                    instance, getScheduleViewModel());
            return instance;
        }

        @Override
        public void inject(DashboardFragment fragment) {
            injectDashboardFragment(fragment);
        }
    }

    private final class DashboardFragmentSubcomponentFactory
            implements DashboardFragmentInjector.Factory {
        @Override
        public DashboardFragmentInjector create(DashboardFragment instance) {
            Checks.checkNotNull(instance);
            return new DashboardFragmentSubcomponent(instance);
        }
    }

    private final class HelpFragmentSubcomponent implements HelpFragmentInjector {
        private HelpFragmentSubcomponent(HelpFragment instance) {

        }

        /**
         * This builds a new MedicationViewModel per injection, backed by the shared reminder
         * repository provider.
         */
        private MedicationViewModel createMedicationViewModel() {
            return new MedicationViewModel((ReminderRepository) reminderRepositoryProvider.get());
        }

        /**
         * The help fragment receives both a MedicationViewModel and a ScheduleViewModel, each
         * newly built.
         */
        private HelpFragment injectHelpFragment(
                HelpFragment instance) {
            FragmentMembersInjector.injectAndroidInjector(
                    instance, getDispatchingAndroidInjectorOfObject());
            HelpFragmentMembersInjector.injectSystemSettingsHelper(
                    instance, (SystemSettingsHelper) systemSettingsHelperProvider.get());
            HelpFragmentMembersInjector.injectFirebaseAnalyticsHelper(
                    instance, (FirebaseAnalyticsHelper) firebaseAnalyticsHelperProvider.get());
            HelpFragmentMembersInjector.injectPreferences(
                    instance, (AppPreferences) preferencesProvider.get());
            HelpFragmentMembersInjector.injectNotificationManagerHelper(
                    instance, (NotificationManagerHelper) notificationManagerHelperProvider.get());
            HelpFragmentMembersInjector.injectMedicationViewModel(
                    instance, createMedicationViewModel());
            HelpFragmentMembersInjector.injectScheduleViewModel(
                    instance, getScheduleViewModel());
            return instance;
        }

        @Override
        public void inject(HelpFragment fragment) {
            injectHelpFragment(fragment);
        }
    }

    private final class HelpFragmentSubcomponentFactory
            implements HelpFragmentInjector.Factory {
        @Override
        public HelpFragmentInjector create(HelpFragment instance) {
            Checks.checkNotNull(instance);
            return new HelpFragmentSubcomponent(instance);
        }
    }

    private final class SystemSettingsFragmentSubcomponent implements SystemSettingsFragmentInjector {
        private SystemSettingsFragmentSubcomponent(
                SystemSettingsFragment instance) {
        }

        /**
         * Only the Android injector and analytics helper are set here.
         */
        private SystemSettingsFragment injectSystemSettingsFragment(
                SystemSettingsFragment instance) {
            FragmentMembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
            SystemSettingsFragmentMembersInjector.injectFirebaseAnalyticsHelper(
                    instance, (FirebaseAnalyticsHelper) firebaseAnalyticsHelperProvider.get());
            return instance;
        }

        @Override
        public void inject(SystemSettingsFragment fragment) {
            injectSystemSettingsFragment(fragment);
        }
    }

    private final class SystemSettingsFragmentSubcomponentFactory
            implements SystemSettingsFragmentInjector.Factory {
        @Override
        public SystemSettingsFragmentInjector create(SystemSettingsFragment instance) {
            Checks.checkNotNull(instance);
            return new SystemSettingsFragmentSubcomponent(instance);
        }
    }

    private final class ScheduleFragmentSubcomponent implements ScheduleFragmentInjector {
        private ScheduleFragmentSubcomponent(ScheduleFragment instance) {

        }

        /**
         * This is the same as the helper in HelpFragmentSubcomponent. The schedule fragment gets
         * its own MedicationViewModel instance.
         */
        private MedicationViewModel createMedicationViewModel() {
            return new MedicationViewModel((ReminderRepository) reminderRepositoryProvider.get());
        }

        /**
         * A new AppWidgetManagerHelper and new view models are created for each fragment.
         */
        private ScheduleFragment injectScheduleFragment(
                ScheduleFragment instance) {
            FragmentMembersInjector.injectAndroidInjector(
                    instance, getDispatchingAndroidInjectorOfObject());
            ScheduleFragmentMembersInjector.injectAdsManager(
                    instance, (AdsManager) adsManagerProvider.get());
            ScheduleFragmentMembersInjector.injectAppWidgetManagerHelper(
                    instance, new AppWidgetManagerHelper());
            ScheduleFragmentMembersInjector.injectFirebaseAnalyticsHelper(
                    instance, (FirebaseAnalyticsHelper) firebaseAnalyticsHelperProvider.get());
            ScheduleFragmentMembersInjector.injectMedicationViewModel(
                    instance, createMedicationViewModel());
            ScheduleFragmentMembersInjector.injectScheduleViewModel(
                    instance, getScheduleViewModel());
            return instance;
        }

        @Override
        public void inject(ScheduleFragment fragment) {
            injectScheduleFragment(fragment);
        }
    }

    private final class ScheduleFragmentSubcomponentFactory
            implements ScheduleFragmentInjector.Factory {
        @Override
        public ScheduleFragmentInjector create(ScheduleFragment instance) {
            Checks.checkNotNull(instance);
            return new ScheduleFragmentSubcomponent(instance);
        }
    }

    private final class MedicationAlarmFragmentSubcomponent implements MedicationAlarmFragmentInjector {
        private MedicationAlarmFragmentSubcomponent(
                MedicationAlarmFragment instance) {

        }

        /**
         * Only the Android injector, preferences and analytics are set here.
         */
        private MedicationAlarmFragment injectMedicationAlarmFragment(
                MedicationAlarmFragment instance) {
            FragmentMembersInjector.injectAndroidInjector(
                    instance, getDispatchingAndroidInjectorOfObject());
            MedicationAlarmFragmentMembersInjector.injectPreferences(
                    instance, (AppPreferences) preferencesProvider.get());
            MedicationAlarmFragmentMembersInjector.injectFirebaseAnalyticsHelper(
                    instance, (FirebaseAnalyticsHelper) firebaseAnalyticsHelperProvider.get());
            return instance;
        }

        @Override
        public void inject(MedicationAlarmFragment fragment) {
            injectMedicationAlarmFragment(fragment);
        }
    }

    private final class MedicationAlarmFragmentSubcomponentFactory
            implements MedicationAlarmFragmentInjector.Factory {
        @Override
        public MedicationAlarmFragmentInjector create(MedicationAlarmFragment instance) {
            Checks.checkNotNull(instance);
            return new MedicationAlarmFragmentSubcomponent(instance);
        }
    }

    private final class RemoveAdsFragmentSubcomponent implements RemoveAdsFragmentInjector {
        private RemoveAdsFragmentSubcomponent(RemoveAdsFragment instance) {

        }

        /**
         * Only the Android injector, ads manager, preferences and analytics are set here.
         */
        private RemoveAdsFragment injectRemoveAdsFragment(
                RemoveAdsFragment instance) {
            FragmentMembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
            RemoveAdsFragmentMembersInjector.injectAdsManager(
                    instance, (AdsManager) adsManagerProvider.get());
            RemoveAdsFragmentMembersInjector.injectPreferences(
                    instance, (AppPreferences) preferencesProvider.get());
            RemoveAdsFragmentMembersInjector.injectFirebaseAnalyticsHelper(
                    instance, (FirebaseAnalyticsHelper) firebaseAnalyticsHelperProvider.get());
            return instance;
        }

        @Override
        public void inject(RemoveAdsFragment fragment) {
            injectRemoveAdsFragment(fragment);
        }
    }

    private final class RemoveAdsFragmentSubcomponentFactory
            implements RemoveAdsFragmentInjector.Factory {
        @Override
        public RemoveAdsFragmentInjector create(RemoveAdsFragment instance) {
            Checks.checkNotNull(instance);
            return new RemoveAdsFragmentSubcomponent(instance);
        }
    }

    private final class SettingsFragmentSubcomponent implements SettingsFragmentInjector {
        private SettingsFragmentSubcomponent(
                SettingsFragment instance) {

        }

        private SettingsFragment injectSettingsFragment(
                SettingsFragment instance) {
            // The Android injector is set through SettingsFragmentMembersInjector rather than
            // FragmentMembersInjector.
            SettingsFragmentMembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
            SettingsFragmentMembersInjector.injectQuickstartPrompts(
                    instance, (QuickstartPrompts) quickstartPromptsProvider.get());
            SettingsFragmentMembersInjector.injectPreferences(
                    instance, (AppPreferences) preferencesProvider.get());
            SettingsFragmentMembersInjector.injectMediaPlayerHelper(
                    instance, (MediaPlayerHelper) mediaPlayerHelperProvider.get());
            SettingsFragmentMembersInjector.injectAdsManager(
                    instance, (AdsManager) adsManagerProvider.get());
            SettingsFragmentMembersInjector.injectFirebaseAnalyticsHelper(
                    instance, (FirebaseAnalyticsHelper) firebaseAnalyticsHelperProvider.get());
            return instance;
        }

        @Override
        public void inject(SettingsFragment fragment) {
            injectSettingsFragment(fragment);
        }
    }

    private final class SettingsFragmentSubcomponentFactory
            implements SettingsFragmentInjector.Factory {
        @Override
        public SettingsFragmentInjector create(SettingsFragment instance) {
            Checks.checkNotNull(instance);
            return new SettingsFragmentSubcomponent(instance);
        }
    }

    private final class DashboardAppWidgetProviderSubcomponent implements DashboardAppWidgetProviderInjector {
        private DashboardAppWidgetProviderSubcomponent(
                DashboardAppWidgetProvider instance) {

        }

        /**
         * The widget provider gets no Android injector, only a fresh schedule view model.
         */
        private DashboardAppWidgetProvider injectDashboardAppWidgetProvider(
                DashboardAppWidgetProvider instance) {
            DashboardAppWidgetProviderMembersInjector.injectScheduleViewModel(
                    instance, getScheduleViewModel());
            return instance;
        }

        @Override
        public void inject(DashboardAppWidgetProvider provider) {
            injectDashboardAppWidgetProvider(provider);
        }
    }

    private final class DashboardAppWidgetProviderSubcomponentFactory
            implements DashboardAppWidgetProviderInjector.Factory {
        @Override
        public DashboardAppWidgetProviderInjector create(DashboardAppWidgetProvider instance) {
            Checks.checkNotNull(instance);
            return new DashboardAppWidgetProviderSubcomponent(instance);
        }
    }

    private final class AlarmBroadcastReceiverSubcomponent implements AlarmBroadcastReceiverInjector {
        private AlarmBroadcastReceiverSubcomponent(AlarmBroadcastReceiver instance) {

        }

        /**
         * No Android injector is set for this receiver. A new AppWidgetManagerHelper is created on
         * each injection.
         */
        private AlarmBroadcastReceiver injectAlarmBroadcastReceiver(AlarmBroadcastReceiver instance) {
            AlarmBroadcastReceiverMembersInjector.injectScheduleViewModel(
                    instance, getScheduleViewModel());
            AlarmBroadcastReceiverMembersInjector.injectAppWidgetManagerHelper(instance, new AppWidgetManagerHelper());
            AlarmBroadcastReceiverMembersInjector.injectNotificationManagerHelper(
                    instance, (NotificationManagerHelper) notificationManagerHelperProvider.get());
            return instance;
        }

        @Override
        public void inject(AlarmBroadcastReceiver receiver) {
            injectAlarmBroadcastReceiver(receiver);
        }
    }

    private final class AlarmBroadcastReceiverSubcomponentFactory
            implements AlarmBroadcastReceiverInjector.Factory {
        @Override
        public AlarmBroadcastReceiverInjector create(AlarmBroadcastReceiver instance) {
            Checks.checkNotNull(instance);
            return new AlarmBroadcastReceiverSubcomponent(instance);
        }
    }

    private final class BootBroadcastReceiverSubcomponent implements BootBroadcastReceiverInjector {
        private BootBroadcastReceiverSubcomponent(
                BootBroadcastReceiver instance) {

        }

        /**
         * No Android injector is set for this receiver, only preferences, a fresh view model and
         * analytics.
         */
        private BootBroadcastReceiver injectBootBroadcastReceiver(
                BootBroadcastReceiver instance) {
            BootBroadcastReceiverMembersInjector.injectPreferences(
                    instance, (AppPreferences) preferencesProvider.get());
            BootBroadcastReceiverMembersInjector.injectScheduleViewModel(
                    instance, getScheduleViewModel());
            BootBroadcastReceiverMembersInjector.injectFirebaseAnalyticsHelper(
                    instance, (FirebaseAnalyticsHelper) firebaseAnalyticsHelperProvider.get());
            return instance;
        }

        @Override
        public void inject(BootBroadcastReceiver receiver) {
            injectBootBroadcastReceiver(receiver);
        }
    }

    private final class BootBroadcastReceiverSubcomponentFactory
            implements BootBroadcastReceiverInjector.Factory {
        @Override
        public BootBroadcastReceiverInjector create(BootBroadcastReceiver instance) {
            Checks.checkNotNull(instance);
            return new BootBroadcastReceiverSubcomponent(instance);
        }
    }

    private final class TimeChangeBroadcastReceiverSubcomponent implements TimeChangeBroadcastReceiverInjector {
        private TimeChangeBroadcastReceiverSubcomponent(TimeChangeBroadcastReceiver instance) {

        }

        /**
         * This receives the same three fields as the boot receiver.
         */
        private TimeChangeBroadcastReceiver injectTimeChangeBroadcastReceiver(
                TimeChangeBroadcastReceiver instance) {
            TimeChangeBroadcastReceiverMembersInjector.injectPreferences(
                    instance, (AppPreferences) preferencesProvider.get());
            TimeChangeBroadcastReceiverMembersInjector.injectScheduleViewModel(
                    instance, getScheduleViewModel());
            TimeChangeBroadcastReceiverMembersInjector.injectFirebaseAnalyticsHelper(
                    instance, (FirebaseAnalyticsHelper) firebaseAnalyticsHelperProvider.get());
            return instance;
        }

        @Override
        public void inject(TimeChangeBroadcastReceiver receiver) {
            injectTimeChangeBroadcastReceiver(receiver);
        }
    }

    private final class TimeChangeBroadcastReceiverSubcomponentFactory
            implements TimeChangeBroadcastReceiverInjector.Factory {
        @Override
        public TimeChangeBroadcastReceiverInjector create(TimeChangeBroadcastReceiver instance) {
            Checks.checkNotNull(instance);
            return new TimeChangeBroadcastReceiverSubcomponent(instance);
        }
    }

    private final class AppUpdateBroadcastReceiverSubcomponent implements AppUpdateBroadcastReceiverInjector {
        private AppUpdateBroadcastReceiverSubcomponent(
                AppUpdateBroadcastReceiver instance) {

        }

        /**
         * Only a fresh schedule view model is injected here.
         */
        private AppUpdateBroadcastReceiver injectAppUpdateBroadcastReceiver(
                AppUpdateBroadcastReceiver instance) {
            AppUpdateBroadcastReceiverMembersInjector.injectScheduleViewModel(
                    instance, getScheduleViewModel());
            return instance;
        }

        @Override
        public void inject(AppUpdateBroadcastReceiver receiver) {
            injectAppUpdateBroadcastReceiver(receiver);
        }
    }

    private final class AppUpdateBroadcastReceiverSubcomponentFactory
            implements AppUpdateBroadcastReceiverInjector.Factory {
        @Override
        public AppUpdateBroadcastReceiverInjector create(AppUpdateBroadcastReceiver instance) {
            Checks.checkNotNull(instance);
            return new AppUpdateBroadcastReceiverSubcomponent(instance);
        }
    }

    /**
     * Keys are exact Class objects. A subclass that is not listed here gets no factory from this
     * map, even when its parent is listed. The expected size of 20 matches the twenty entries
     * below; update it when a target is added or removed.
     */
    private Map getMapOfClassOfAndProviderOfBuilderOf() {
        return ReadOnlyMap.builderWithExpectedSize(20)
                .put(BaseActivity.class, activitySubcomponentFactoryProvider)
                .put(MainActivity.class, mainActivitySubcomponentFactoryProvider)
                .put(MedicationAlarmActivity.class,
                        medicationAlarmActivitySubcomponentFactoryProvider)
                .put(MedicationFormActivity.class,
                        medicationFormActivitySubcomponentFactoryProvider)
                .put(OnboardingActivity.class,
                        onboardingActivitySubcomponentFactoryProvider)
                .put(SystemSettingsWarningActivity.class,
                        systemSettingsWarningActivitySubcomponentFactoryProvider)
                .put(IndicatorDialog.class, indicatorDialogSubcomponentFactoryProvider)
                .put(ReminderFragment.class, reminderFragmentSubcomponentFactoryProvider)
                .put(DashboardFragment.class, dashboardFragmentSubcomponentFactoryProvider)
                .put(HelpFragment.class, helpFragmentSubcomponentFactoryProvider)
                .put(SystemSettingsFragment.class, systemSettingsFragmentSubcomponentFactoryProvider)
                .put(ScheduleFragment.class, scheduleFragmentSubcomponentFactoryProvider)
                .put(MedicationAlarmFragment.class, medicationAlarmFragmentSubcomponentFactoryProvider)
                .put(RemoveAdsFragment.class, removeAdsFragmentSubcomponentFactoryProvider)
                .put(SettingsFragment.class, settingsFragmentSubcomponentFactoryProvider)
                .put(DashboardAppWidgetProvider.class, dashboardAppWidgetProviderSubcomponentFactoryProvider)
                .put(AlarmBroadcastReceiver.class, alarmBroadcastReceiverSubcomponentFactoryProvider)
                .put(BootBroadcastReceiver.class, bootBroadcastReceiverSubcomponentFactoryProvider)
                .put(TimeChangeBroadcastReceiver.class, timeChangeBroadcastReceiverSubcomponentFactoryProvider)
                .put(AppUpdateBroadcastReceiver.class, appUpdateBroadcastReceiverSubcomponentFactoryProvider)
                .build();
    }

    @SuppressWarnings("unchecked")
    private void initialize(
            final AppModule appModuleParam,
            final RoomModule roomModuleParam,
            final DataModule dataModuleParam) {
        // The factory providers are plain anonymous Providers with no wrapper. Each get() returns
        // a new, stateless subcomponent factory. They use no module, so they can be assigned
        // before the module-backed bindings below.
        this.activitySubcomponentFactoryProvider =
                new Provider() {
                    @Override
                    public BaseActivityInjector.Factory get() {
                        return new ActivitySubcomponentFactory();
                    }
                };
        this.mainActivitySubcomponentFactoryProvider =
                new Provider() {
                    @Override
                    public MainActivityInjector.Factory get() {
                        return new MainActivitySubcomponentFactory();
                    }
                };
        this.medicationAlarmActivitySubcomponentFactoryProvider =
                new Provider() {
                    @Override
                    public MedicationAlarmActivityInjector.Factory get() {
                        return new MedicationAlarmActivitySubcomponentFactory();
                    }
                };
        this.medicationFormActivitySubcomponentFactoryProvider =
                new Provider() {
                    @Override
                    public MedicationFormActivityInjector.Factory get() {
                        return new MedicationFormActivitySubcomponentFactory();
                    }
                };
        this.onboardingActivitySubcomponentFactoryProvider =
                new Provider() {
                    @Override
                    public OnboardingActivityInjector.Factory get() {
                        return new OnboardingActivitySubcomponentFactory();
                    }
                };
        this.systemSettingsWarningActivitySubcomponentFactoryProvider =
                new Provider() {
                    @Override
                    public SystemSettingsWarningActivityInjector.Factory get() {
                        return new SystemSettingsWarningActivitySubcomponentFactory();
                    }
                };
        this.indicatorDialogSubcomponentFactoryProvider =
                new Provider() {
                    @Override
                    public IndicatorDialogInjector.Factory get() {
                        return new IndicatorDialogSubcomponentFactory();
                    }
                };
        this.reminderFragmentSubcomponentFactoryProvider =
                new Provider() {
                    @Override
                    public ReminderFragmentInjector.Factory get() {
                        return new ReminderFragmentSubcomponentFactory();
                    }
                };
        this.dashboardFragmentSubcomponentFactoryProvider =
                new Provider() {
                    @Override
                    public DashboardFragmentInjector.Factory get() {
                        return new DashboardFragmentSubcomponentFactory();
                    }
                };
        this.helpFragmentSubcomponentFactoryProvider =
                new Provider() {
                    @Override
                    public HelpFragmentInjector.Factory get() {
                        return new HelpFragmentSubcomponentFactory();
                    }
                };
        this.systemSettingsFragmentSubcomponentFactoryProvider =
                new Provider() {
                    @Override
                    public SystemSettingsFragmentInjector.Factory get() {
                        return new SystemSettingsFragmentSubcomponentFactory();
                    }
                };
        this.scheduleFragmentSubcomponentFactoryProvider =
                new Provider() {
                    @Override
                    public ScheduleFragmentInjector.Factory get() {
                        return new ScheduleFragmentSubcomponentFactory();
                    }
                };
        this.medicationAlarmFragmentSubcomponentFactoryProvider =
                new Provider() {
                    @Override
                    public MedicationAlarmFragmentInjector.Factory get() {
                        return new MedicationAlarmFragmentSubcomponentFactory();
                    }
                };
        this.removeAdsFragmentSubcomponentFactoryProvider =
                new Provider() {
                    @Override
                    public RemoveAdsFragmentInjector.Factory get() {
                        return new RemoveAdsFragmentSubcomponentFactory();
                    }
                };
        this.settingsFragmentSubcomponentFactoryProvider =
                new Provider() {
                    @Override
                    public SettingsFragmentInjector.Factory get() {
                        return new SettingsFragmentSubcomponentFactory();
                    }
                };
        this.dashboardAppWidgetProviderSubcomponentFactoryProvider =
                new Provider() {
                    @Override
                    public DashboardAppWidgetProviderInjector.Factory get() {
                        return new DashboardAppWidgetProviderSubcomponentFactory();
                    }
                };
        this.alarmBroadcastReceiverSubcomponentFactoryProvider =
                new Provider() {
                    @Override
                    public AlarmBroadcastReceiverInjector.Factory get() {
                        return new AlarmBroadcastReceiverSubcomponentFactory();
                    }
                };
        this.bootBroadcastReceiverSubcomponentFactoryProvider =
                new Provider() {
                    @Override
                    public BootBroadcastReceiverInjector.Factory get() {
                        return new BootBroadcastReceiverSubcomponentFactory();
                    }
                };
        this.timeChangeBroadcastReceiverSubcomponentFactoryProvider =
                new Provider() {
                    @Override
                    public TimeChangeBroadcastReceiverInjector.Factory get() {
                        return new TimeChangeBroadcastReceiverSubcomponentFactory();
                    }
                };
        this.appUpdateBroadcastReceiverSubcomponentFactoryProvider =
                new Provider() {
                    @Override
                    public AppUpdateBroadcastReceiverInjector.Factory get() {
                        return new AppUpdateBroadcastReceiverSubcomponentFactory();
                    }
                };

        // Preferences are wrapped in ScopedProvider because activities, fragments, receivers, the
        // ads manager and the rate prompt scheduler all read from this one provider.
        this.preferencesProvider =
                ScopedProvider.of(DataModule_ProvidePreferencesFactory.create(dataModuleParam));
        this.databaseProvider =
                ScopedProvider.of(RoomModule_ProvideDatabaseFactory.create(roomModuleParam));
        // Every DAO provider is built from the single databaseProvider created just above. All
        // DAOs therefore draw on the same scoped database provider, and this line must stay below
        // that assignment.
        this.medicationDaoProvider =
                RoomModule_ProvideMedicationDaoFactory.create(roomModuleParam, databaseProvider);
        this.scheduleDaoProvider =
                RoomModule_ProvideScheduleDaoFactory.create(roomModuleParam, databaseProvider);
        this.doseDaoProvider =
                RoomModule_ProvideDoseDaoFactory.create(roomModuleParam, databaseProvider);
        this.alarmDaoProvider =
                RoomModule_ProvideAlarmDaoFactory.create(roomModuleParam, databaseProvider);
        // Assignment order in this method matters. Every factory receives the current value of the
        // provider fields it depends on, so a dependency must be assigned above its consumer. Here
        // the four DAO providers are assigned first; moved below this line, AlarmStore_Factory
        // would capture null providers.
        this.alarmStoreProvider =
                ScopedProvider.of(
                        AlarmStore_Factory.create(
                                medicationDaoProvider,
                                scheduleDaoProvider,
                                doseDaoProvider,
                                (RoomModule_ProvideAlarmDaoFactory) alarmDaoProvider));
        this.reminderDaoProvider =
                RoomModule_ProvideReminderDaoFactory.create(roomModuleParam, databaseProvider);
        // reminderDaoProvider and doseDaoProvider must both be assigned before this line. The dose
        // DAO provider is shared with AlarmStore above.
        this.reminderRepositoryProvider =
                ScopedProvider.of(
                        ReminderRepository_Factory.create(reminderDaoProvider, doseDaoProvider));
        this.alarmSchedulerProvider =
                ScopedProvider.of(DataModule_ProvideAlarmSchedulerFactory.create(dataModuleParam));
        this.firebaseAnalyticsHelperProvider =
                ScopedProvider.of(DataModule_ProvideFirebaseAnalyticsHelperFactory.create(dataModuleParam));
        this.quickstartPromptsProvider =
                ScopedProvider.of(DataModule_ProvideQuickstartPromptsFactory.create(dataModuleParam));
        this.storeProvider =
                ScopedProvider.of(AppModule_ProvideStoreFactory.create(appModuleParam));
        // storeProvider, preferencesProvider and firebaseAnalyticsHelperProvider are all assigned
        // above, so the ads manager factory captures non-null providers. Keep them above this line
        // if the order changes.
        this.adsManagerProvider =
                ScopedProvider.of(
                        AppModule_ProvideAdsManagerFactory.create(
                                appModuleParam,
                                storeProvider,
                                preferencesProvider,
                                firebaseAnalyticsHelperProvider));
        this.notificationManagerHelperProvider =
                ScopedProvider.of(DataModule_ProvideNotificationManagerHelperFactory.create(dataModuleParam));
        // This factory is not wrapped in ScopedProvider. Whatever caching the wrapper gives the
        // scoped bindings above does not apply to the view model supplied here.
        this.scheduleViewModelProvider =
                ScheduleViewModel_Factory.create(
                        alarmStoreProvider,
                        reminderRepositoryProvider,
                        alarmSchedulerProvider,
                        firebaseAnalyticsHelperProvider);
        // scheduleViewModelProvider must be assigned above this line, because the system settings
        // helper factory captures it here. That provider is not wrapped in ScopedProvider, unlike
        // most of its neighbours.
        this.systemSettingsHelperProvider =
                ScopedProvider.of(
                        DataModule_ProvideSystemSettingsHelperFactory.create(
                                dataModuleParam, scheduleViewModelProvider));
        this.mediaPlayerHelperProvider =
                ScopedProvider.of(DataModule_ProvideMediaPlayerHelperFactory.create(dataModuleParam));
        this.vibrationHelperProvider =
                ScopedProvider.of(DataModule_ProvideVibrationHelperFactory.create(dataModuleParam));
        // This depends on preferencesProvider, which is assigned near the top of this block. The
        // rate prompt scheduler therefore shares the same preferences provider as every injection
        // target.
        this.ratePromptSchedulerProvider =
                ScopedProvider.of(
                        AppModule_ProvideRatePromptSchedulerFactory.create(
                                appModuleParam, preferencesProvider));
    }

    /**
     * This builds a new dispatching injector, and a new class-to-factory map, on every call. The
     * second map is empty, so lookups rely only on the Class keys registered in
     * getMapOfClassOfAndProviderOfBuilderOf.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
        return DispatchingAndroidInjector_Factory.newInstance(
                getMapOfClassOfAndProviderOfBuilderOf(), ReadOnlyMap.empty());
    }

    /**
     * The application receives only the dispatching injector, which it uses to reach every factory
     * in the class map.
     */
    private ApplicationBase injectApplicationBase(ApplicationBase base) {
        ApplicationMembersInjector.injectAndroidInjector(base, getDispatchingAndroidInjectorOfObject());
        return base;
    }

    @Override
    public void inject(ApplicationBase base) {
        // This is the component's single inject entry point for the application object.
        injectApplicationBase(base);
    }
}
