/*
 * Builds the dependency graph for the app and injects it into activities, fragments, a dialog, a
 * widget provider and broadcast receivers. A Builder collects three modules and supplies a default
 * ConfigModule; the private constructor then runs initialize, which fills every provider field in
 * dependency order: database, DAOs, repositories, then helpers. Most of the non-factory providers
 * are wrapped in DoubleCheck, so each yields one instance per component. Injection starts when the
 * application object is passed to inject. It receives a DispatchingAndroidInjector whose map ties
 * 20 classes to providers of per-class factories. When one of those objects is injected later, its
 * factory creates a subcomponent whose inject method calls static setters on it, reading the outer
 * component's shared provider fields; view models are built new for each injection.
 */
package component;

import app.base.BaseActivity;
import app.base.BaseActivityInjector;
import app.base.MainActivityInjector;
import app.base.MedicationAlarmActivityInjector;
import app.base.MedicationFormActivityInjector;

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

import dagger.internal.MapBuilder;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import help.DashboardFragment;
import help.DashboardFragmentInjector;
import help.HelpFragment;
import help.HelpFragmentInjector;
import help.IndicatorDialog;
import help.IndicatorDialogInjector;
import help.PremiumFragment;
import help.PremiumFragmentInjector;
import help.DashboardPagerFragment;
import help.DashboardPagerFragmentInjector;
import help.RemoveAdsFragment;
import help.RemoveAdsFragmentInjector;
import help.MedicationsFragment;
import help.MedicationsFragmentInjector;
import help.SettingsFragment;
import help.SettingsFragmentInjector;
import help.HistoryFragment;
import help.HistoryFragmentInjector;

import onboarding.AlarmScheduler;
import onboarding.AppPreferences;
import onboarding.AppWidgetManagerHelper;
import onboarding.FirebaseAnalyticsHelper;
import onboarding.MediaPlayerHelper;
import onboarding.NotificationManagerHelper;
import onboarding.QuickstartPrompts;
import onboarding.SystemSettingsHelper;
import onboarding.VibrationHelper;

import javax.inject.Provider;

import dagger.android.DaggerApplication_MembersInjector;

import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;

import util.AdsManager;
import util.RatePromptScheduler;

import di.AlarmBroadcastReceiverSubcomponent;
import di.ConfigModule;
import di.ConfigModule_ProvideAdsManagerFactory;
import di.ConfigModule_ProvideRatePromptSchedulerFactory;
import di.ConfigModule_ProvideConfigFactory;
import di.AppUpdateBroadcastReceiverSubcomponent;
import di.BaseActivitySubcomponent;
import di.BootBroadcastReceiverSubcomponent;
import di.DashboardAppWidgetProviderSubcomponent;
import di.DashboardFragmentSubcomponent;
import di.ApplicationModule;
import di.ApplicationModule_ProvideAlarmSchedulerFactory;
import di.ApplicationModule_ProvideFirebaseAnalyticsHelperFactory;
import di.ApplicationModule_ProvideMediaPlayerHelperFactory;
import di.ApplicationModule_ProvideNotificationManagerHelperFactory;
import di.ApplicationModule_ProvideAppPreferencesFactory;
import di.ApplicationModule_ProvideQuickstartPromptsFactory;
import di.ApplicationModule_ProvideSystemSettingsHelperFactory;
import di.ApplicationModule_ProvideVibrationHelperFactory;
import di.HelpFragmentSubcomponent;
import di.IndicatorDialogSubcomponent;
import di.MainActivitySubcomponent;
import di.MedicationAlarmActivitySubcomponent;
import di.PremiumFragmentSubcomponent;
import di.MedicationFormActivitySubcomponent;
import di.OnboardingActivitySubcomponent;
import di.DashboardPagerFragmentSubcomponent;
import di.RemoveAdsFragmentSubcomponent;
import di.DatabaseModule;
import di.DatabaseModule_ProvideAlarmReminderDaoFactory;
import di.DatabaseModule_ProvideApplicationDatabaseFactory;
import di.DatabaseModule_ProvideAlarmPastDaoFactory;
import di.DatabaseModule_ProvideAlarmDaoFactory;
import di.DatabaseModule_ProvideMedicationDaoFactory;
import di.DatabaseModule_ProvideAlarmFutureDaoFactory;
import di.MedicationsFragmentSubcomponent;
import di.SettingsFragmentSubcomponent;
import di.HistoryFragmentSubcomponent;
import di.SystemSettingsWarningActivitySubcomponent;
import di.TimeChangeBroadcastReceiverSubcomponent;

import app.receiver.inject.AlarmBroadcastReceiverInjector;
import app.receiver.inject.AppUpdateBroadcastReceiverInjector;
import app.receiver.inject.BootBroadcastReceiverInjector;
import app.receiver.inject.TimeChangeBroadcastReceiverInjector;

import app.repository.AlarmRepository;
import app.repository.AlarmRepositoryProvider;
import app.repository.MedicationRepository;
import app.repository.MedicationRepositoryProvider;

import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import app.alarm.viewmodel.MedicationViewModel;
import app.alarm.viewmodel.ScheduleViewModel;
import app.alarm.viewmodel.ScheduleViewModelFactory;

import app.receiver.inject.DashboardAppWidgetProviderInjector;

import java.util.Map;

/**
 * Implements AppComponent with one set of provider fields. The nested subcomponent and factory
 * classes are inner, not static, so they read these fields directly at injection time. A second
 * component built from another or the same Builder gets its own fields, and so its own
 * DoubleCheck-cached objects, for example its own cached database instance.
 */
public final class DaggerAppComponent implements AppComponent {
    private Provider alarmRepositoryProvider;
    private Provider medicationDaoProvider;
    private Provider medicationRepositoryProvider;
    private Provider alarmSchedulerProvider;
    private Provider firebaseAnalyticsHelperProvider;
    private Provider quickstartPromptsProvider;
    private Provider configProvider;
    private Provider adsManagerProvider;
    private Provider notificationManagerHelperProvider;
    private Provider scheduleViewModelProvider;
    private Provider systemSettingsHelperProvider;
    private Provider mediaPlayerHelperProvider;
    private Provider vibrationHelperProvider;
    private Provider ratePromptSchedulerProvider;
    /**
     * Twenty fields, one per injectable class. Each holds a provider whose get() returns a new
     * factory for that class; together they become the values of the class-keyed map built in
     * getMapOfClassOfAndProviderOfBuilderOf.
     */
    private Provider baseActivitySubcomponentFactoryProvider;
    private Provider mainActivitySubcomponentFactoryProvider;
    private Provider medicationAlarmActivitySubcomponentFactoryProvider;
    private Provider medicationFormActivitySubcomponentFactoryProvider;
    private Provider onboardingActivitySubcomponentFactoryProvider;
    private Provider systemSettingsWarningActivitySubcomponentFactoryProvider;
    private Provider indicatorDialogSubcomponentFactoryProvider;
    private Provider dashboardPagerFragmentSubcomponentFactoryProvider;
    private Provider dashboardFragmentSubcomponentFactoryProvider;
    private Provider helpFragmentSubcomponentFactoryProvider;
    private Provider historyFragmentSubcomponentFactoryProvider;
    private Provider medicationsFragmentSubcomponentFactoryProvider;
    private Provider premiumFragmentSubcomponentFactoryProvider;
    private Provider removeAdsFragmentSubcomponentFactoryProvider;
    private Provider settingsFragmentSubcomponentFactoryProvider;
    private Provider dashboardAppWidgetProviderSubcomponentFactoryProvider;
    private Provider alarmBroadcastReceiverSubcomponentFactoryProvider;
    private Provider bootBroadcastReceiverSubcomponentFactoryProvider;
    private Provider timeChangeBroadcastReceiverSubcomponentFactoryProvider;
    private Provider appUpdateBroadcastReceiverSubcomponentFactoryProvider;
    /**
     * preferencesProvider and databaseProvider are DoubleCheck-wrapped. The four DAO providers
     * below them are plain module factories with no caching of their own; they only reuse the
     * cached database they are given.
     */
    private Provider preferencesProvider;
    private Provider databaseProvider;
    private Provider alarmDaoProvider;
    private Provider alarmFutureDaoProvider;
    private Provider alarmPastDaoProvider;
    private Provider alarmReminderDaoProvider;

    /**
     * Private, so the only way in is Builder.build(), which has already checked the two required
     * modules. Every provider field is null until initialize returns, so nothing may inject or
     * call getScheduleViewModel from inside this constructor.
     */
    private DaggerAppComponent(
            ConfigModule configModule,
            DatabaseModule databaseModule,
            ApplicationModule applicationModule) {
        // The modules are not kept as fields. initialize hands them to the factories it creates,
        // and from then on they are reachable only through those providers.
        initialize(configModule, databaseModule, applicationModule);
    }

    /**
     * Builder entry point.
     */
    public static Builder builder() {
        // Each call returns a new Builder with no modules set, so two builders never share state.
        // build() on it still needs databaseModule and applicationModule.
        return new Builder();
    }

    /**
     * Builds a new ScheduleViewModel on every call from four shared providers. Because those four
     * are DoubleCheck-wrapped, two view models made here hold the same repository, scheduler and
     * analytics objects, for example one for MedicationFormActivity and one for
     * BootBroadcastReceiver, but they are distinct objects. Fourteen injection methods below call
     * this. BaseActivity and MainActivity use identical local copies instead.
     */
    private ScheduleViewModel getScheduleViewModel() {
        return new ScheduleViewModel(
                (AlarmRepository) alarmRepositoryProvider.get(),
                (MedicationRepository) medicationRepositoryProvider.get(),
                (AlarmScheduler) alarmSchedulerProvider.get(),
                (FirebaseAnalyticsHelper) firebaseAnalyticsHelperProvider.get());
    }

    /**
     * Dagger-generated builder for {@link DaggerAppComponent}.
     */
    public static final class Builder {
        /**
         * Optional. It stays null unless configModule(...) is called.
         */
        private ConfigModule configModule;

        /**
         * Required. The setter rejects null, so this is either still null, which makes build()
         * fail, or a real module.
         */
        private DatabaseModule databaseModule;

        /**
         * Required on the same terms as databaseModule. Every ApplicationModule-backed provider in
         * initialize uses the module stored here.
         */
        private ApplicationModule applicationModule;

        /**
         * Private, so builders come only from DaggerAppComponent.builder().
         */
        private Builder() {
        }

        /**
         * Only ConfigModule has a default. DatabaseModule and ApplicationModule must be supplied before build(),
         * or checkBuilderRequirement rejects the call.
         */
        public AppComponent build() {
            // If no ConfigModule was set, a new no-argument ConfigModule is used in its place.
            if (configModule == null) {
                this.configModule = new ConfigModule();
            }
            // Checked before applicationModule, so when both are missing, the
            // IllegalStateException from Preconditions names DatabaseModule. ConfigModule was
            // given its default just above, so it can never be the cause of this failure.
            Preconditions.checkBuilderRequirement(databaseModule, DatabaseModule.class);
            Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
            // The builder keeps its module references after building. Calling build() twice gives
            // two components that share module objects but each run initialize, with separate
            // DoubleCheck caches and therefore separate preferences, database and helper
            // instances.
            return new DaggerAppComponent(configModule, databaseModule, applicationModule);
        }

        /**
         * A null argument throws NullPointerException from checkNotNull; it does not fall back to
         * the default module. A later call replaces an earlier one, and the method returns this
         * for chaining.
         */
        public Builder configModule(ConfigModule configModule) {
            this.configModule = Preconditions.checkNotNull(configModule);
            return this;
        }

        /**
         * Returns this so the setters can be chained in any order before build(). Calling it a
         * second time replaces the module set by the first call.
         */
        public Builder databaseModule(DatabaseModule databaseModule) {
            // A null module fails here immediately. If this setter is never called, build()
            // rejects the missing DatabaseModule instead.
            this.databaseModule = Preconditions.checkNotNull(databaseModule);
            return this;
        }

        /**
         * The module set here backs preferences, alarm scheduler, analytics, quickstart prompts,
         * notification, system-settings, media player and vibration providers in initialize.
         */
        public Builder applicationModule(ApplicationModule applicationModule) {
            // A null module fails here immediately. If this setter is never called, build()
            // rejects the missing ApplicationModule instead.
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }
    }

    /**
     * Subcomponent for BaseActivity. It holds no per-instance state: the constructor argument is
     * not stored, and every dependency comes from the enclosing component's provider fields, read
     * when inject runs.
     */
    private final class BaseActivitySubcomponentImpl implements BaseActivitySubcomponent {
        private BaseActivitySubcomponentImpl(BaseActivity instance) {

        }

        /**
         * Built the same way as DaggerAppComponent.getScheduleViewModel. Each injection gets its
         * own view model over the shared cached repositories.
         */
        private ScheduleViewModel createScheduleViewModel() {
            return new ScheduleViewModel(
                    (AlarmRepository) alarmRepositoryProvider.get(),
                    (MedicationRepository) medicationRepositoryProvider.get(),
                    (AlarmScheduler) alarmSchedulerProvider.get(),
                    (FirebaseAnalyticsHelper) firebaseAnalyticsHelperProvider.get());
        }

        /**
         * Sets the Android injector first, then five BaseActivityInjector fields. Four of those
         * five come from cached providers and are the same objects every other target receives.
         * The view model is the only new object.
         */
        private BaseActivity injectBaseActivity(
                BaseActivity instance) {
            // Each injection builds its own DispatchingAndroidInjector over the 20-entry class
            // map. The activity then holds it as the injector it hands to objects attached to it.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
                    instance, getDispatchingAndroidInjectorOfObject());
            BaseActivityInjector.injectPreferences(
                    instance, (AppPreferences) preferencesProvider.get());
            BaseActivityInjector.injectScheduleViewModel(
                    instance, createScheduleViewModel());
            BaseActivityInjector.injectQuickstartHelper(
                    instance, (QuickstartPrompts) quickstartPromptsProvider.get());
            BaseActivityInjector.injectAdsManager(
                    instance, (AdsManager) adsManagerProvider.get());
            BaseActivityInjector.injectFirebaseAnalyticsHelper(
                    instance, (FirebaseAnalyticsHelper) firebaseAnalyticsHelperProvider.get());
            // Returns the same object it was given, now filled. inject discards this return value.
            return instance;
        }

        /**
         * Called once this subcomponent has been created for a BaseActivity through the
         * dispatcher's map lookup.
         */
        @Override
        public void inject(BaseActivity activity) {
            injectBaseActivity(activity);
        }
    }

    /**
     * Holds no state. Each get() on baseActivitySubcomponentFactoryProvider returns a new one, and
     * each create call builds a new subcomponent.
     */
    private final class BaseActivitySubcomponentFactory
            implements BaseActivitySubcomponent.Builder {
        @Override
        public BaseActivitySubcomponent create(BaseActivity instance) {
            // A null activity throws NullPointerException here, before any subcomponent exists.
            Preconditions.checkNotNull(instance);
            return new BaseActivitySubcomponentImpl(instance);
        }
    }

    /**
     * Subcomponent for MainActivity. It injects the full BaseActivity set plus notification and
     * system-settings helpers.
     */
    private final class MainActivitySubcomponentImpl implements MainActivitySubcomponent {
        private MainActivitySubcomponentImpl(MainActivity instance) {

        }

        private ScheduleViewModel createScheduleViewModel() {
            return new ScheduleViewModel(
                    (AlarmRepository) alarmRepositoryProvider.get(),
                    (MedicationRepository) medicationRepositoryProvider.get(),
                    (AlarmScheduler) alarmSchedulerProvider.get(),
                    (FirebaseAnalyticsHelper) firebaseAnalyticsHelperProvider.get());
        }

        /**
         * The first six calls match injectBaseActivity in content and order. The two
         * MainActivityInjector calls come last, so the base fields are already set when the
         * activity-specific ones are assigned.
         */
        private MainActivity injectMainActivity(
                MainActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
                    instance, getDispatchingAndroidInjectorOfObject());
            BaseActivityInjector.injectPreferences(
                    instance, (AppPreferences) preferencesProvider.get());
            BaseActivityInjector.injectScheduleViewModel(
                    instance, createScheduleViewModel());
            BaseActivityInjector.injectQuickstartHelper(
                    instance, (QuickstartPrompts) quickstartPromptsProvider.get());
            BaseActivityInjector.injectAdsManager(
                    instance, (AdsManager) adsManagerProvider.get());
            BaseActivityInjector.injectFirebaseAnalyticsHelper(
                    instance, (FirebaseAnalyticsHelper) firebaseAnalyticsHelperProvider.get());
            // Both helpers are DoubleCheck-cached. The system-settings helper was built in
            // initialize from scheduleViewModelProvider, not from the view model injected a few
            // calls above.
            MainActivityInjector.injectNotificationManagerHelper(
                    instance, (NotificationManagerHelper) notificationManagerHelperProvider.get());
            MainActivityInjector.injectSystemSettingsHelper(
                    instance, (SystemSettingsHelper) systemSettingsHelperProvider.get());
            return instance;
        }

        @Override
        public void inject(MainActivity activity) {
            injectMainActivity(activity);
        }
    }

    /**
     * Same contract as every factory in this class: a null instance throws NullPointerException,
     * otherwise each create call returns a new subcomponent.
     */
    private final class MainActivitySubcomponentFactory
            implements MainActivitySubcomponent.Builder {
        @Override
        public MainActivitySubcomponent create(MainActivity instance) {
            Preconditions.checkNotNull(instance);
            return new MainActivitySubcomponentImpl(instance);
        }
    }

    /**
     * Subcomponent for MedicationAlarmActivity. Its dependencies are ads, preferences, a view
     * model, media player, vibration, notification and analytics helpers.
     */
    private final class MedicationAlarmActivitySubcomponentImpl implements MedicationAlarmActivitySubcomponent {
        private MedicationAlarmActivitySubcomponentImpl(
                MedicationAlarmActivity instance) {

        }

        /**
         * MedicationAlarmActivity does not go through BaseActivityInjector. It uses its own
         * setters and gets no QuickstartPrompts.
         */
        private MedicationAlarmActivity injectMedicationAlarmActivity(
                MedicationAlarmActivity instance) {
            // The Android injector is still set through the AppCompat members injector, as for the
            // other five activities.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
                    instance, getDispatchingAndroidInjectorOfObject());
            MedicationAlarmActivityInjector.injectMedicationAlarmAdsManager(
                    instance, (AdsManager) adsManagerProvider.get());
            MedicationAlarmActivityInjector.injectMedicationAlarmPreferences(
                    instance, (AppPreferences) preferencesProvider.get());
            // Uses the outer getScheduleViewModel rather than a local helper. The result is the
            // same kind of object: a new view model over the shared repositories.
            MedicationAlarmActivityInjector.injectMedicationAlarmScheduleViewModel(
                    instance, getScheduleViewModel());
            // The media player helper goes only here and to SettingsFragment, and the vibration
            // helper only here. Both are DoubleCheck-cached, so this screen and SettingsFragment
            // share one media player helper.
            MedicationAlarmActivityInjector.injectMedicationAlarmMediaPlayerHelper(
                    instance, (MediaPlayerHelper) mediaPlayerHelperProvider.get());
            MedicationAlarmActivityInjector.injectMedicationAlarmVibratorHelper(
                    instance, (VibrationHelper) vibrationHelperProvider.get());
            MedicationAlarmActivityInjector.injectMedicationAlarmNotificationManagerHelper(
                    instance, (NotificationManagerHelper) notificationManagerHelperProvider.get());
            MedicationAlarmActivityInjector.injectMedicationAlarmFirebaseHelper(
                    instance, (FirebaseAnalyticsHelper) firebaseAnalyticsHelperProvider.get());
            return instance;
        }

        @Override
        public void inject(MedicationAlarmActivity activity) {
            injectMedicationAlarmActivity(activity);
        }
    }

    private final class MedicationAlarmActivitySubcomponentFactory
            implements MedicationAlarmActivitySubcomponent.Builder {
        @Override
        public MedicationAlarmActivitySubcomponent create(MedicationAlarmActivity instance) {
            Preconditions.checkNotNull(instance);
            return new MedicationAlarmActivitySubcomponentImpl(instance);
        }
    }

    /**
     * Subcomponent for MedicationFormActivity. It injects the BaseActivity set plus an app widget
     * helper.
     */
    private final class MedicationFormActivitySubcomponentImpl implements MedicationFormActivitySubcomponent {
        private MedicationFormActivitySubcomponentImpl(
                MedicationFormActivity instance) {

        }

        private MedicationFormActivity injectMedicationFormActivity(
                MedicationFormActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
                    instance, getDispatchingAndroidInjectorOfObject());
            BaseActivityInjector.injectPreferences(
                    instance, (AppPreferences) preferencesProvider.get());
            BaseActivityInjector.injectScheduleViewModel(
                    instance, getScheduleViewModel());
            BaseActivityInjector.injectQuickstartHelper(
                    instance, (QuickstartPrompts) quickstartPromptsProvider.get());
            BaseActivityInjector.injectAdsManager(
                    instance, (AdsManager) adsManagerProvider.get());
            BaseActivityInjector.injectFirebaseAnalyticsHelper(
                    instance, (FirebaseAnalyticsHelper) firebaseAnalyticsHelperProvider.get());
            // AppWidgetManagerHelper has no provider field. A new one is built with its
            // no-argument constructor on every injection, here and in IndicatorDialog,
            // MedicationsFragment and AlarmBroadcastReceiver, so no two targets share one.
            MedicationFormActivityInjector.injectMedicationFormAppWidgetManagerHelper(
                    instance, new AppWidgetManagerHelper());
            return instance;
        }

        @Override
        public void inject(MedicationFormActivity activity) {
            injectMedicationFormActivity(activity);
        }
    }

    private final class MedicationFormActivitySubcomponentFactory
            implements MedicationFormActivitySubcomponent.Builder {
        @Override
        public MedicationFormActivitySubcomponent create(MedicationFormActivity instance) {
            Preconditions.checkNotNull(instance);
            return new MedicationFormActivitySubcomponentImpl(instance);
        }
    }

    /**
     * Subcomponent for OnboardingActivity. It injects exactly the BaseActivity set and nothing
     * more.
     */
    private final class OnboardingActivitySubcomponentImpl implements OnboardingActivitySubcomponent {
        private OnboardingActivitySubcomponentImpl(
                OnboardingActivity instance) {

        }

        /**
         * Same order as the other BaseActivityInjector users: Android injector, preferences, view
         * model, quickstart prompts, ads manager, analytics.
         */
        private OnboardingActivity injectOnboardingActivity(
                OnboardingActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
                    instance, getDispatchingAndroidInjectorOfObject());
            BaseActivityInjector.injectPreferences(
                    instance, (AppPreferences) preferencesProvider.get());
            BaseActivityInjector.injectScheduleViewModel(
                    instance, getScheduleViewModel());
            BaseActivityInjector.injectQuickstartHelper(
                    instance, (QuickstartPrompts) quickstartPromptsProvider.get());
            BaseActivityInjector.injectAdsManager(
                    instance, (AdsManager) adsManagerProvider.get());
            BaseActivityInjector.injectFirebaseAnalyticsHelper(
                    instance, (FirebaseAnalyticsHelper) firebaseAnalyticsHelperProvider.get());
            return instance;
        }

        @Override
        public void inject(OnboardingActivity activity) {
            injectOnboardingActivity(activity);
        }
    }

    private final class OnboardingActivitySubcomponentFactory
            implements OnboardingActivitySubcomponent.Builder {
        @Override
        public OnboardingActivitySubcomponent create(OnboardingActivity instance) {
            Preconditions.checkNotNull(instance);
            return new OnboardingActivitySubcomponentImpl(instance);
        }
    }

    /**
     * Subcomponent for SystemSettingsWarningActivity. It receives the same five
     * BaseActivityInjector fields as OnboardingActivity.
     */
    private final class SystemSettingsWarningActivitySubcomponentImpl
            implements SystemSettingsWarningActivitySubcomponent {
        private SystemSettingsWarningActivitySubcomponentImpl(
                SystemSettingsWarningActivity instance) {

        }

        private SystemSettingsWarningActivity
        injectSystemSettingsWarningActivity(
                SystemSettingsWarningActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
                    instance, getDispatchingAndroidInjectorOfObject());
            BaseActivityInjector.injectPreferences(
                    instance, (AppPreferences) preferencesProvider.get());
            BaseActivityInjector.injectScheduleViewModel(
                    instance, getScheduleViewModel());
            BaseActivityInjector.injectQuickstartHelper(
                    instance, (QuickstartPrompts) quickstartPromptsProvider.get());
            BaseActivityInjector.injectAdsManager(
                    instance, (AdsManager) adsManagerProvider.get());
            BaseActivityInjector.injectFirebaseAnalyticsHelper(
                    instance, (FirebaseAnalyticsHelper) firebaseAnalyticsHelperProvider.get());
            return instance;
        }

        @Override
        public void inject(SystemSettingsWarningActivity activity) {
            injectSystemSettingsWarningActivity(activity);
        }
    }

    /**
     * Returned new by each get() on systemSettingsWarningActivitySubcomponentFactoryProvider; the
     * factory holds no state between calls.
     */
    private final class SystemSettingsWarningActivitySubcomponentFactory
            implements SystemSettingsWarningActivitySubcomponent.Builder {
        @Override
        public SystemSettingsWarningActivitySubcomponent create(SystemSettingsWarningActivity instance) {
            Preconditions.checkNotNull(instance);
            return new SystemSettingsWarningActivitySubcomponentImpl(instance);
        }
    }

    /**
     * Subcomponent for IndicatorDialog. It injects a widget helper, analytics and a view model,
     * but no preferences or ads manager.
     */
    private final class IndicatorDialogSubcomponentImpl implements IndicatorDialogSubcomponent {
        private IndicatorDialogSubcomponentImpl(IndicatorDialog instance) {

        }

        private IndicatorDialog injectIndicatorDialog(
                IndicatorDialog instance) {
            // The dialog gets its Android injector through its own members injector, not through
            // DaggerFragment_MembersInjector.
            IndicatorDialogInjector.injectAndroidInjector(
                    instance, getDispatchingAndroidInjectorOfObject());
            // A new widget helper for each dialog injection, never shared with another target.
            IndicatorDialogInjector.injectAppWidgetManagerHelper(
                    instance, new AppWidgetManagerHelper());
            IndicatorDialogInjector.injectFirebaseAnalyticsHelper(
                    instance, (FirebaseAnalyticsHelper) firebaseAnalyticsHelperProvider.get());
            IndicatorDialogInjector.injectScheduleViewModel(
                    instance, getScheduleViewModel());
            return instance;
        }

        @Override
        public void inject(IndicatorDialog dialog) {
            injectIndicatorDialog(dialog);
        }
    }

    private final class IndicatorDialogSubcomponentFactory
            implements IndicatorDialogSubcomponent.Builder {
        @Override
        public IndicatorDialogSubcomponent create(IndicatorDialog instance) {
            Preconditions.checkNotNull(instance);
            return new IndicatorDialogSubcomponentImpl(instance);
        }
    }

    /**
     * Subcomponent for DashboardPagerFragment. It is the only target here that receives
     * RatePromptScheduler.
     */
    private final class DashboardPagerFragmentSubcomponentImpl implements DashboardPagerFragmentSubcomponent {
        private DashboardPagerFragmentSubcomponentImpl(DashboardPagerFragment instance) {

        }

        private DashboardPagerFragment injectDashboardPagerFragment(
                DashboardPagerFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(
                    instance, getDispatchingAndroidInjectorOfObject());
            // The RatePromptScheduler goes in through injectAppRaterManager. It is the cached
            // instance built in initialize from configModule and preferencesProvider.
            DashboardPagerFragmentInjector.injectAppRaterManager(
                    instance, (RatePromptScheduler) ratePromptSchedulerProvider.get());
            DashboardPagerFragmentInjector.injectAdsManager(
                    instance, (AdsManager) adsManagerProvider.get());
            DashboardPagerFragmentInjector.injectScheduleViewModel(
                    instance, getScheduleViewModel());
            // The same cached QuickstartPrompts that the activities receive.
            DashboardPagerFragmentInjector.injectQuickstartHelper(
                    instance, (QuickstartPrompts) quickstartPromptsProvider.get());
            DashboardPagerFragmentInjector.injectFirebaseAnalyticsHelper(
                    instance, (FirebaseAnalyticsHelper) firebaseAnalyticsHelperProvider.get());
            return instance;
        }

        @Override
        public void inject(DashboardPagerFragment fragment) {
            injectDashboardPagerFragment(fragment);
        }
    }

    private final class DashboardPagerFragmentSubcomponentFactory
            implements DashboardPagerFragmentSubcomponent.Builder {
        @Override
        public DashboardPagerFragmentSubcomponent create(DashboardPagerFragment instance) {
            Preconditions.checkNotNull(instance);
            return new DashboardPagerFragmentSubcomponentImpl(instance);
        }
    }

    /**
     * Subcomponent for DashboardFragment. It injects only its Android injector and a new view
     * model.
     */
    private final class DashboardFragmentSubcomponentImpl implements DashboardFragmentSubcomponent {
        private DashboardFragmentSubcomponentImpl(DashboardFragment instance) {

        }

        private DashboardFragment injectDashboardFragment(
                DashboardFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(
                    instance, getDispatchingAndroidInjectorOfObject());
            // Separate from the view model given to the DashboardPagerFragment, though both read
            // the same cached repositories.
            DashboardFragmentInjector.injectScheduleViewModel(
                    instance, getScheduleViewModel());
            return instance;
        }

        @Override
        public void inject(DashboardFragment fragment) {
            injectDashboardFragment(fragment);
        }
    }

    private final class DashboardFragmentSubcomponentFactory
            implements DashboardFragmentSubcomponent.Builder {
        @Override
        public DashboardFragmentSubcomponent create(DashboardFragment instance) {
            Preconditions.checkNotNull(instance);
            return new DashboardFragmentSubcomponentImpl(instance);
        }
    }

    /**
     * Subcomponent for HelpFragment. It and MedicationsFragment are the two targets that receive a
     * MedicationViewModel.
     */
    private final class HelpFragmentSubcomponentImpl implements HelpFragmentSubcomponent {
        private HelpFragmentSubcomponentImpl(HelpFragment instance) {

        }

        /**
         * Builds a new MedicationViewModel on each call from the cached MedicationRepository. Two
         * fragments therefore get different view models that share one repository.
         */
        private MedicationViewModel createMedicationViewModel() {
            return new MedicationViewModel((MedicationRepository) medicationRepositoryProvider.get());
        }

        private HelpFragment injectHelpFragment(
                HelpFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(
                    instance, getDispatchingAndroidInjectorOfObject());
            HelpFragmentInjector.injectSystemSettingsHelper(
                    instance, (SystemSettingsHelper) systemSettingsHelperProvider.get());
            HelpFragmentInjector.injectFirebaseAnalyticsHelper(
                    instance, (FirebaseAnalyticsHelper) firebaseAnalyticsHelperProvider.get());
            HelpFragmentInjector.injectPreferences(
                    instance, (AppPreferences) preferencesProvider.get());
            HelpFragmentInjector.injectNotificationManagerHelper(
                    instance, (NotificationManagerHelper) notificationManagerHelperProvider.get());
            // Both view models are set, medication first and schedule second. They are separate
            // objects whose repositories share the past-alarm DAO provider.
            HelpFragmentInjector.injectMedicationViewModel(
                    instance, createMedicationViewModel());
            HelpFragmentInjector.injectScheduleViewModel(
                    instance, getScheduleViewModel());
            return instance;
        }

        @Override
        public void inject(HelpFragment fragment) {
            injectHelpFragment(fragment);
        }
    }

    private final class HelpFragmentSubcomponentFactory
            implements HelpFragmentSubcomponent.Builder {
        @Override
        public HelpFragmentSubcomponent create(HelpFragment instance) {
            Preconditions.checkNotNull(instance);
            return new HelpFragmentSubcomponentImpl(instance);
        }
    }

    /**
     * Subcomponent for HistoryFragment. It injects only its Android injector and analytics, with
     * no view model.
     */
    private final class HistoryFragmentSubcomponentImpl implements HistoryFragmentSubcomponent {
        private HistoryFragmentSubcomponentImpl(
                HistoryFragment instance) {
        }

        private HistoryFragment injectHistoryFragment(
                HistoryFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
            HistoryFragmentInjector.injectFirebaseAnalyticsHelper(
                    instance, (FirebaseAnalyticsHelper) firebaseAnalyticsHelperProvider.get());
            return instance;
        }

        @Override
        public void inject(HistoryFragment fragment) {
            injectHistoryFragment(fragment);
        }
    }

    private final class HistoryFragmentSubcomponentFactory
            implements HistoryFragmentSubcomponent.Builder {
        @Override
        public HistoryFragmentSubcomponent create(HistoryFragment instance) {
            Preconditions.checkNotNull(instance);
            return new HistoryFragmentSubcomponentImpl(instance);
        }
    }

    /**
     * Subcomponent for MedicationsFragment. It injects ads, a new widget helper, analytics and
     * both view models.
     */
    private final class MedicationsFragmentSubcomponentImpl implements MedicationsFragmentSubcomponent {
        private MedicationsFragmentSubcomponentImpl(MedicationsFragment instance) {

        }

        /**
         * This is the same as the helper in HelpFragmentSubcomponentImpl. The schedule fragment gets
         * its own MedicationViewModel instance.
         */
        private MedicationViewModel createMedicationViewModel() {
            return new MedicationViewModel((MedicationRepository) medicationRepositoryProvider.get());
        }

        private MedicationsFragment injectMedicationsFragment(
                MedicationsFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(
                    instance, getDispatchingAndroidInjectorOfObject());
            MedicationsFragmentInjector.injectAdsManager(
                    instance, (AdsManager) adsManagerProvider.get());
            MedicationsFragmentInjector.injectAppWidgetManagerHelper(
                    instance, new AppWidgetManagerHelper());
            MedicationsFragmentInjector.injectFirebaseAnalyticsHelper(
                    instance, (FirebaseAnalyticsHelper) firebaseAnalyticsHelperProvider.get());
            // A new medication view model for this fragment, built from the same cached
            // MedicationRepository as HelpFragment's.
            MedicationsFragmentInjector.injectMedicationViewModel(
                    instance, createMedicationViewModel());
            MedicationsFragmentInjector.injectScheduleViewModel(
                    instance, getScheduleViewModel());
            return instance;
        }

        @Override
        public void inject(MedicationsFragment fragment) {
            injectMedicationsFragment(fragment);
        }
    }

    private final class MedicationsFragmentSubcomponentFactory
            implements MedicationsFragmentSubcomponent.Builder {
        @Override
        public MedicationsFragmentSubcomponent create(MedicationsFragment instance) {
            Preconditions.checkNotNull(instance);
            return new MedicationsFragmentSubcomponentImpl(instance);
        }
    }

    /**
     * Subcomponent for PremiumFragment. It injects preferences and analytics only.
     */
    private final class PremiumFragmentSubcomponentImpl implements PremiumFragmentSubcomponent {
        private PremiumFragmentSubcomponentImpl(
                PremiumFragment instance) {

        }

        private PremiumFragment injectPremiumFragment(
                PremiumFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(
                    instance, getDispatchingAndroidInjectorOfObject());
            PremiumFragmentInjector.injectPreferences(
                    instance, (AppPreferences) preferencesProvider.get());
            PremiumFragmentInjector.injectFirebaseAnalyticsHelper(
                    instance, (FirebaseAnalyticsHelper) firebaseAnalyticsHelperProvider.get());
            return instance;
        }

        @Override
        public void inject(PremiumFragment fragment) {
            injectPremiumFragment(fragment);
        }
    }

    private final class PremiumFragmentSubcomponentFactory
            implements PremiumFragmentSubcomponent.Builder {
        @Override
        public PremiumFragmentSubcomponent create(PremiumFragment instance) {
            Preconditions.checkNotNull(instance);
            return new PremiumFragmentSubcomponentImpl(instance);
        }
    }

    /**
     * Subcomponent for RemoveAdsFragment. It injects the ads manager, preferences and analytics;
     * the ads manager is the same cached object the activities receive.
     */
    private final class RemoveAdsFragmentSubcomponentImpl implements RemoveAdsFragmentSubcomponent {
        private RemoveAdsFragmentSubcomponentImpl(RemoveAdsFragment instance) {

        }

        private RemoveAdsFragment injectRemoveAdsFragment(
                RemoveAdsFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
            RemoveAdsFragmentInjector.injectAdsManager(
                    instance, (AdsManager) adsManagerProvider.get());
            RemoveAdsFragmentInjector.injectPreferences(
                    instance, (AppPreferences) preferencesProvider.get());
            RemoveAdsFragmentInjector.injectFirebaseAnalyticsHelper(
                    instance, (FirebaseAnalyticsHelper) firebaseAnalyticsHelperProvider.get());
            return instance;
        }

        @Override
        public void inject(RemoveAdsFragment fragment) {
            injectRemoveAdsFragment(fragment);
        }
    }

    private final class RemoveAdsFragmentSubcomponentFactory
            implements RemoveAdsFragmentSubcomponent.Builder {
        @Override
        public RemoveAdsFragmentSubcomponent create(RemoveAdsFragment instance) {
            Preconditions.checkNotNull(instance);
            return new RemoveAdsFragmentSubcomponentImpl(instance);
        }
    }

    /**
     * Subcomponent for SettingsFragment. It and IndicatorDialog are the two targets whose Android
     * injector is set through their own injector class.
     */
    private final class SettingsFragmentSubcomponentImpl implements SettingsFragmentSubcomponent {
        private SettingsFragmentSubcomponentImpl(
                SettingsFragment instance) {

        }

        private SettingsFragment injectSettingsFragment(
                SettingsFragment instance) {
            // The Android injector is set through SettingsFragmentInjector rather than
            // DaggerFragment_MembersInjector.
            SettingsFragmentInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
            // This setter is spelled injectQuickStartHelper, while BaseActivityInjector and
            // DashboardPagerFragmentInjector use injectQuickstartHelper. It receives the same
            // cached QuickstartPrompts.
            SettingsFragmentInjector.injectQuickStartHelper(
                    instance, (QuickstartPrompts) quickstartPromptsProvider.get());
            SettingsFragmentInjector.injectPreferences(
                    instance, (AppPreferences) preferencesProvider.get());
            SettingsFragmentInjector.injectMediaPlayerHelper(
                    instance, (MediaPlayerHelper) mediaPlayerHelperProvider.get());
            SettingsFragmentInjector.injectAdsManager(
                    instance, (AdsManager) adsManagerProvider.get());
            SettingsFragmentInjector.injectFirebaseAnalyticsHelper(
                    instance, (FirebaseAnalyticsHelper) firebaseAnalyticsHelperProvider.get());
            return instance;
        }

        @Override
        public void inject(SettingsFragment fragment) {
            injectSettingsFragment(fragment);
        }
    }

    private final class SettingsFragmentSubcomponentFactory
            implements SettingsFragmentSubcomponent.Builder {
        @Override
        public SettingsFragmentSubcomponent create(SettingsFragment instance) {
            Preconditions.checkNotNull(instance);
            return new SettingsFragmentSubcomponentImpl(instance);
        }
    }

    /**
     * Subcomponent for DashboardAppWidgetProvider. It injects only a view model; unlike the
     * activities and fragments, it gets no Android injector.
     */
    private final class DashboardAppWidgetProviderSubcomponentImpl implements DashboardAppWidgetProviderSubcomponent {
        private DashboardAppWidgetProviderSubcomponentImpl(
                DashboardAppWidgetProvider instance) {

        }

        private DashboardAppWidgetProvider injectDashboardAppWidgetProvider(
                DashboardAppWidgetProvider instance) {
            // A new view model on every injection of the widget provider.
            DashboardAppWidgetProviderInjector.injectScheduleViewModel(
                    instance, getScheduleViewModel());
            return instance;
        }

        @Override
        public void inject(DashboardAppWidgetProvider provider) {
            injectDashboardAppWidgetProvider(provider);
        }
    }

    private final class DashboardAppWidgetProviderSubcomponentFactory
            implements DashboardAppWidgetProviderSubcomponent.Builder {
        @Override
        public DashboardAppWidgetProviderSubcomponent create(DashboardAppWidgetProvider instance) {
            Preconditions.checkNotNull(instance);
            return new DashboardAppWidgetProviderSubcomponentImpl(instance);
        }
    }

    /**
     * Subcomponent for AlarmBroadcastReceiver. It injects a view model, a new widget helper and
     * the cached notification helper, and no Android injector.
     */
    private final class AlarmBroadcastReceiverSubcomponentImpl implements AlarmBroadcastReceiverSubcomponent {
        private AlarmBroadcastReceiverSubcomponentImpl(AlarmBroadcastReceiver instance) {

        }

        private AlarmBroadcastReceiver injectAlarmBroadcastReceiver(AlarmBroadcastReceiver instance) {
            AlarmBroadcastReceiverInjector.injectScheduleViewModel(
                    instance, getScheduleViewModel());
            // A new widget helper for each injection of the receiver.
            AlarmBroadcastReceiverInjector.injectAppWidgetManagerHelper(instance, new AppWidgetManagerHelper());
            AlarmBroadcastReceiverInjector.injectNotificationManagerHelper(
                    instance, (NotificationManagerHelper) notificationManagerHelperProvider.get());
            return instance;
        }

        @Override
        public void inject(AlarmBroadcastReceiver receiver) {
            injectAlarmBroadcastReceiver(receiver);
        }
    }

    private final class AlarmBroadcastReceiverSubcomponentFactory
            implements AlarmBroadcastReceiverSubcomponent.Builder {
        @Override
        public AlarmBroadcastReceiverSubcomponent create(AlarmBroadcastReceiver instance) {
            Preconditions.checkNotNull(instance);
            return new AlarmBroadcastReceiverSubcomponentImpl(instance);
        }
    }

    /**
     * Subcomponent for BootBroadcastReceiver. It injects preferences, a view model and analytics.
     */
    private final class BootBroadcastReceiverSubcomponentImpl implements BootBroadcastReceiverSubcomponent {
        private BootBroadcastReceiverSubcomponentImpl(
                BootBroadcastReceiver instance) {

        }

        private BootBroadcastReceiver injectBootBroadcastReceiver(
                BootBroadcastReceiver instance) {
            BootBroadcastReceiverInjector.injectPreferences(
                    instance, (AppPreferences) preferencesProvider.get());
            BootBroadcastReceiverInjector.injectScheduleViewModel(
                    instance, getScheduleViewModel());
            BootBroadcastReceiverInjector.injectFirebaseAnalyticsHelper(
                    instance, (FirebaseAnalyticsHelper) firebaseAnalyticsHelperProvider.get());
            return instance;
        }

        @Override
        public void inject(BootBroadcastReceiver receiver) {
            injectBootBroadcastReceiver(receiver);
        }
    }

    private final class BootBroadcastReceiverSubcomponentFactory
            implements BootBroadcastReceiverSubcomponent.Builder {
        @Override
        public BootBroadcastReceiverSubcomponent create(BootBroadcastReceiver instance) {
            Preconditions.checkNotNull(instance);
            return new BootBroadcastReceiverSubcomponentImpl(instance);
        }
    }

    /**
     * Subcomponent for TimeChangeBroadcastReceiver. Its injection matches BootBroadcastReceiver's
     * except for the injector class used.
     */
    private final class TimeChangeBroadcastReceiverSubcomponentImpl implements TimeChangeBroadcastReceiverSubcomponent {
        private TimeChangeBroadcastReceiverSubcomponentImpl(TimeChangeBroadcastReceiver instance) {

        }

        private TimeChangeBroadcastReceiver injectTimeChangeBroadcastReceiver(
                TimeChangeBroadcastReceiver instance) {
            TimeChangeBroadcastReceiverInjector.injectPreferences(
                    instance, (AppPreferences) preferencesProvider.get());
            TimeChangeBroadcastReceiverInjector.injectScheduleViewModel(
                    instance, getScheduleViewModel());
            TimeChangeBroadcastReceiverInjector.injectFirebaseAnalyticsHelper(
                    instance, (FirebaseAnalyticsHelper) firebaseAnalyticsHelperProvider.get());
            return instance;
        }

        @Override
        public void inject(TimeChangeBroadcastReceiver receiver) {
            injectTimeChangeBroadcastReceiver(receiver);
        }
    }

    private final class TimeChangeBroadcastReceiverSubcomponentFactory
            implements TimeChangeBroadcastReceiverSubcomponent.Builder {
        @Override
        public TimeChangeBroadcastReceiverSubcomponent create(TimeChangeBroadcastReceiver instance) {
            Preconditions.checkNotNull(instance);
            return new TimeChangeBroadcastReceiverSubcomponentImpl(instance);
        }
    }

    /**
     * Subcomponent for AppUpdateBroadcastReceiver. It injects a view model only.
     */
    private final class AppUpdateBroadcastReceiverSubcomponentImpl implements AppUpdateBroadcastReceiverSubcomponent {
        private AppUpdateBroadcastReceiverSubcomponentImpl(
                AppUpdateBroadcastReceiver instance) {

        }

        private AppUpdateBroadcastReceiver injectAppUpdateBroadcastReceiver(
                AppUpdateBroadcastReceiver instance) {
            AppUpdateBroadcastReceiverInjector.injectScheduleViewModel(
                    instance, getScheduleViewModel());
            return instance;
        }

        @Override
        public void inject(AppUpdateBroadcastReceiver receiver) {
            injectAppUpdateBroadcastReceiver(receiver);
        }
    }

    private final class AppUpdateBroadcastReceiverSubcomponentFactory
            implements AppUpdateBroadcastReceiverSubcomponent.Builder {
        @Override
        public AppUpdateBroadcastReceiverSubcomponent create(AppUpdateBroadcastReceiver instance) {
            Preconditions.checkNotNull(instance);
            return new AppUpdateBroadcastReceiverSubcomponentImpl(instance);
        }
    }

    /**
     * Builds the class-to-factory-provider map used by every DispatchingAndroidInjector here. It
     * reads the provider fields when called, so it must run only after initialize. Example:
     * injecting a HelpFragment finds HelpFragment.class, calls
     * helpFragmentSubcomponentFactoryProvider.get() for a new factory, create builds
     * HelpFragmentSubcomponentImpl, and its inject runs injectHelpFragment.
     */
    private Map getMapOfClassOfAndProviderOfBuilderOf() {
        // The expected size 20 equals the number of put calls below. Keys are concrete classes, so
        // a class with no entry here has no factory in the dispatcher. Values are the providers
        // themselves, so factories are made only when a matching object is injected.
        return MapBuilder.newMapBuilder(20)
                .put(BaseActivity.class, baseActivitySubcomponentFactoryProvider)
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
                .put(DashboardPagerFragment.class, dashboardPagerFragmentSubcomponentFactoryProvider)
                .put(DashboardFragment.class, dashboardFragmentSubcomponentFactoryProvider)
                .put(HelpFragment.class, helpFragmentSubcomponentFactoryProvider)
                .put(HistoryFragment.class, historyFragmentSubcomponentFactoryProvider)
                .put(MedicationsFragment.class, medicationsFragmentSubcomponentFactoryProvider)
                .put(PremiumFragment.class, premiumFragmentSubcomponentFactoryProvider)
                .put(RemoveAdsFragment.class, removeAdsFragmentSubcomponentFactoryProvider)
                .put(SettingsFragment.class, settingsFragmentSubcomponentFactoryProvider)
                .put(DashboardAppWidgetProvider.class, dashboardAppWidgetProviderSubcomponentFactoryProvider)
                .put(AlarmBroadcastReceiver.class, alarmBroadcastReceiverSubcomponentFactoryProvider)
                .put(BootBroadcastReceiver.class, bootBroadcastReceiverSubcomponentFactoryProvider)
                .put(TimeChangeBroadcastReceiver.class, timeChangeBroadcastReceiverSubcomponentFactoryProvider)
                .put(AppUpdateBroadcastReceiver.class, appUpdateBroadcastReceiverSubcomponentFactoryProvider)
                .build();
    }

    /**
     * Fills every provider field. The 20 factory providers come first; their get() bodies only run
     * at injection time, so they do not depend on anything assigned below them. The dependency
     * providers that follow must each appear after the providers their factory captures.
     */
    @SuppressWarnings("unchecked")
    private void initialize(
            final ConfigModule configModuleParam,
            final DatabaseModule databaseModuleParam,
            final ApplicationModule applicationModuleParam) {
        // Returns a new factory on every get() with nothing cached. Because factories hold no
        // state, a new one per lookup gives the same result as reusing one.
        this.baseActivitySubcomponentFactoryProvider =
                new Provider() {
                    @Override
                    public BaseActivitySubcomponent.Builder get() {
                        return new BaseActivitySubcomponentFactory();
                    }
                };
        this.mainActivitySubcomponentFactoryProvider =
                new Provider() {
                    @Override
                    public MainActivitySubcomponent.Builder get() {
                        return new MainActivitySubcomponentFactory();
                    }
                };
        this.medicationAlarmActivitySubcomponentFactoryProvider =
                new Provider() {
                    @Override
                    public MedicationAlarmActivitySubcomponent.Builder get() {
                        return new MedicationAlarmActivitySubcomponentFactory();
                    }
                };
        this.medicationFormActivitySubcomponentFactoryProvider =
                new Provider() {
                    @Override
                    public MedicationFormActivitySubcomponent.Builder get() {
                        return new MedicationFormActivitySubcomponentFactory();
                    }
                };
        this.onboardingActivitySubcomponentFactoryProvider =
                new Provider() {
                    @Override
                    public OnboardingActivitySubcomponent.Builder get() {
                        return new OnboardingActivitySubcomponentFactory();
                    }
                };
        this.systemSettingsWarningActivitySubcomponentFactoryProvider =
                new Provider() {
                    @Override
                    public SystemSettingsWarningActivitySubcomponent.Builder get() {
                        return new SystemSettingsWarningActivitySubcomponentFactory();
                    }
                };
        // Provides the factory for IndicatorDialog, which is keyed in the map alongside the
        // fragments.
        this.indicatorDialogSubcomponentFactoryProvider =
                new Provider() {
                    @Override
                    public IndicatorDialogSubcomponent.Builder get() {
                        return new IndicatorDialogSubcomponentFactory();
                    }
                };
        this.dashboardPagerFragmentSubcomponentFactoryProvider =
                new Provider() {
                    @Override
                    public DashboardPagerFragmentSubcomponent.Builder get() {
                        return new DashboardPagerFragmentSubcomponentFactory();
                    }
                };
        this.dashboardFragmentSubcomponentFactoryProvider =
                new Provider() {
                    @Override
                    public DashboardFragmentSubcomponent.Builder get() {
                        return new DashboardFragmentSubcomponentFactory();
                    }
                };
        this.helpFragmentSubcomponentFactoryProvider =
                new Provider() {
                    @Override
                    public HelpFragmentSubcomponent.Builder get() {
                        return new HelpFragmentSubcomponentFactory();
                    }
                };
        this.historyFragmentSubcomponentFactoryProvider =
                new Provider() {
                    @Override
                    public HistoryFragmentSubcomponent.Builder get() {
                        return new HistoryFragmentSubcomponentFactory();
                    }
                };
        this.medicationsFragmentSubcomponentFactoryProvider =
                new Provider() {
                    @Override
                    public MedicationsFragmentSubcomponent.Builder get() {
                        return new MedicationsFragmentSubcomponentFactory();
                    }
                };
        this.premiumFragmentSubcomponentFactoryProvider =
                new Provider() {
                    @Override
                    public PremiumFragmentSubcomponent.Builder get() {
                        return new PremiumFragmentSubcomponentFactory();
                    }
                };
        this.removeAdsFragmentSubcomponentFactoryProvider =
                new Provider() {
                    @Override
                    public RemoveAdsFragmentSubcomponent.Builder get() {
                        return new RemoveAdsFragmentSubcomponentFactory();
                    }
                };
        this.settingsFragmentSubcomponentFactoryProvider =
                new Provider() {
                    @Override
                    public SettingsFragmentSubcomponent.Builder get() {
                        return new SettingsFragmentSubcomponentFactory();
                    }
                };
        // Provides the factory for the widget provider, whose subcomponent sets only a view model.
        this.dashboardAppWidgetProviderSubcomponentFactoryProvider =
                new Provider() {
                    @Override
                    public DashboardAppWidgetProviderSubcomponent.Builder get() {
                        return new DashboardAppWidgetProviderSubcomponentFactory();
                    }
                };
        // The four receiver factory providers follow. Their subcomponents set no Android injector
        // on the receivers.
        this.alarmBroadcastReceiverSubcomponentFactoryProvider =
                new Provider() {
                    @Override
                    public AlarmBroadcastReceiverSubcomponent.Builder get() {
                        return new AlarmBroadcastReceiverSubcomponentFactory();
                    }
                };
        this.bootBroadcastReceiverSubcomponentFactoryProvider =
                new Provider() {
                    @Override
                    public BootBroadcastReceiverSubcomponent.Builder get() {
                        return new BootBroadcastReceiverSubcomponentFactory();
                    }
                };
        this.timeChangeBroadcastReceiverSubcomponentFactoryProvider =
                new Provider() {
                    @Override
                    public TimeChangeBroadcastReceiverSubcomponent.Builder get() {
                        return new TimeChangeBroadcastReceiverSubcomponentFactory();
                    }
                };
        this.appUpdateBroadcastReceiverSubcomponentFactoryProvider =
                new Provider() {
                    @Override
                    public AppUpdateBroadcastReceiverSubcomponent.Builder get() {
                        return new AppUpdateBroadcastReceiverSubcomponentFactory();
                    }
                };

        // Preferences are wrapped in DoubleCheck because activities, fragments, receivers, the
        // ads manager and the rate prompt scheduler all read from this one provider.
        this.preferencesProvider =
                DoubleCheck.provider(ApplicationModule_ProvideAppPreferencesFactory.create(applicationModuleParam));
        // One database object per component. DoubleCheck calls the module's provider method on the
        // first get() and returns that result afterwards. It must be assigned before the five DAO
        // factories, which capture this field's value.
        this.databaseProvider =
                DoubleCheck.provider(DatabaseModule_ProvideApplicationDatabaseFactory.create(databaseModuleParam));
        // Not wrapped in DoubleCheck, so the component caches no DAO. Each get() asks the module
        // again, passing the cached database.
        this.alarmDaoProvider =
                DatabaseModule_ProvideAlarmDaoFactory.create(databaseModuleParam, databaseProvider);
        this.alarmFutureDaoProvider =
                DatabaseModule_ProvideAlarmFutureDaoFactory.create(databaseModuleParam, databaseProvider);
        this.alarmPastDaoProvider =
                DatabaseModule_ProvideAlarmPastDaoFactory.create(databaseModuleParam, databaseProvider);
        this.alarmReminderDaoProvider =
                DatabaseModule_ProvideAlarmReminderDaoFactory.create(databaseModuleParam, databaseProvider);
        // Assignment order in this method matters. Every factory receives the current value of the
        // provider fields it depends on, so a dependency must be assigned above its consumer. Here
        // the four DAO providers are assigned first; moved below this line, AlarmRepositoryProvider
        // would capture null providers.
        this.alarmRepositoryProvider =
                DoubleCheck.provider(
                        AlarmRepositoryProvider.create(
                                alarmDaoProvider,
                                alarmFutureDaoProvider,
                                alarmPastDaoProvider,
                                alarmReminderDaoProvider));
        // Assigned after alarmRepositoryProvider because only medicationRepositoryProvider, just
        // below, consumes it.
        this.medicationDaoProvider =
                DatabaseModule_ProvideMedicationDaoFactory.create(databaseModuleParam, databaseProvider);
        // medicationDaoProvider and alarmPastDaoProvider must both be assigned before this line.
        // The past-alarm DAO provider is shared with AlarmRepository above.
        this.medicationRepositoryProvider =
                DoubleCheck.provider(
                        MedicationRepositoryProvider.create(medicationDaoProvider, alarmPastDaoProvider));
        // Cached; it is captured by ScheduleViewModelFactory below and read directly by every
        // getScheduleViewModel call.
        this.alarmSchedulerProvider =
                DoubleCheck.provider(ApplicationModule_ProvideAlarmSchedulerFactory.create(applicationModuleParam));
        // Cached analytics helper. It must stay above adsManagerProvider and
        // scheduleViewModelProvider, which both capture it, and it is the most widely injected
        // dependency here.
        this.firebaseAnalyticsHelperProvider =
                DoubleCheck.provider(ApplicationModule_ProvideFirebaseAnalyticsHelperFactory.create(applicationModuleParam));
        // Cached QuickstartPrompts, shared by the BaseActivityInjector users,
        // DashboardPagerFragment and SettingsFragment.
        this.quickstartPromptsProvider =
                DoubleCheck.provider(ApplicationModule_ProvideQuickstartPromptsFactory.create(applicationModuleParam));
        // Cached config. Its only consumer in this method is the ads manager factory just below.
        this.configProvider =
                DoubleCheck.provider(ConfigModule_ProvideConfigFactory.create(configModuleParam));
        // configProvider, preferencesProvider and firebaseAnalyticsHelperProvider are all assigned
        // above, so the ads manager factory captures non-null providers. Keep them above this line
        // if the order changes.
        this.adsManagerProvider =
                DoubleCheck.provider(
                        ConfigModule_ProvideAdsManagerFactory.create(
                                configModuleParam,
                                configProvider,
                                preferencesProvider,
                                firebaseAnalyticsHelperProvider));
        // Cached notification helper, shared by MainActivity, MedicationAlarmActivity,
        // HelpFragment and AlarmBroadcastReceiver.
        this.notificationManagerHelperProvider =
                DoubleCheck.provider(ApplicationModule_ProvideNotificationManagerHelperFactory.create(applicationModuleParam));
        // This factory is not wrapped in DoubleCheck. Whatever caching the wrapper gives the
        // scoped bindings above does not apply to the view model supplied here.
        this.scheduleViewModelProvider =
                ScheduleViewModelFactory.create(
                        alarmRepositoryProvider,
                        medicationRepositoryProvider,
                        alarmSchedulerProvider,
                        firebaseAnalyticsHelperProvider);
        // scheduleViewModelProvider must be assigned above this line, because the system settings
        // helper factory captures it here. That provider is not wrapped in DoubleCheck, unlike
        // most of its neighbours.
        this.systemSettingsHelperProvider =
                DoubleCheck.provider(
                        ApplicationModule_ProvideSystemSettingsHelperFactory.create(
                                applicationModuleParam, scheduleViewModelProvider));
        // Cached media player helper. It has no dependencies among the fields, so its position
        // here is not order-sensitive.
        this.mediaPlayerHelperProvider =
                DoubleCheck.provider(ApplicationModule_ProvideMediaPlayerHelperFactory.create(applicationModuleParam));
        // Cached vibration helper, injected only into MedicationAlarmActivity.
        this.vibrationHelperProvider =
                DoubleCheck.provider(ApplicationModule_ProvideVibrationHelperFactory.create(applicationModuleParam));
        // Captures configModule and preferencesProvider. Since preferences is assigned at the top
        // of this section, any position after that line works.
        this.ratePromptSchedulerProvider =
                DoubleCheck.provider(
                        ConfigModule_ProvideRatePromptSchedulerFactory.create(
                                configModuleParam, preferencesProvider));
    }

    /**
     * Builds a new map and a new DispatchingAndroidInjector on every call, so each injected
     * activity, fragment, dialog and the application holds its own dispatcher. The empty second
     * map means there are no string-keyed factories; lookups use only the 20 class keys.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
        return DispatchingAndroidInjector_Factory.newInstance(
                getMapOfClassOfAndProviderOfBuilderOf(), java.util.Collections.emptyMap());
    }

    /**
     * Sets only the Android injector on the application object; no other dependency goes to it
     * here.
     */
    private ApplicationBase injectApplicationBase(ApplicationBase base) {
        DaggerApplication_MembersInjector.injectAndroidInjector(base, getDispatchingAndroidInjectorOfObject());
        return base;
    }

    /**
     * Public injection entry point for the application object. Until it runs, the application
     * holds no dispatcher, so none of the 20 mapped classes can be injected through it.
     */
    @Override
    public void inject(ApplicationBase base) {
        injectApplicationBase(base);
    }
}
