/*
 * Adapts ConfigModule.provideAdsManager to a Provider of AdsManager, wiring in a Config,
 * AppPreferences and FirebaseAnalyticsHelper. get() pulls one value from each held provider and
 * hands them with the module to the static proxy. The proxy makes the module call and rejects a
 * null result. The factory only stores references and never calls any provider until get() runs.
 */
package di;

import javax.inject.Provider;
import onboarding.AppPreferences;
import onboarding.FirebaseAnalyticsHelper;
import util.AdsManager;
import config.Config;
import dagger.internal.Preconditions;

/**
 * Builds AdsManager from three providers; each get() resolves config, preferences and analytics in
 * that order, then delegates to provideAdsManager, creating a new AdsManager every time.
 */
public final class ConfigModule_ProvideAdsManagerFactory implements Provider<AdsManager> {
  private final ConfigModule module;

  /**
   * Each of the three providers is asked exactly once per get(). Whether they return shared or
   * fresh values is decided by them, not here.
   */
  private final Provider<Config> configProvider;

  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<FirebaseAnalyticsHelper> analyticsProvider;

  public ConfigModule_ProvideAdsManagerFactory(ConfigModule module, Provider<Config> configProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<FirebaseAnalyticsHelper> analyticsProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.preferencesProvider = preferencesProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AdsManager get() {
    // Arguments are resolved left to right, so a failing config provider stops the other two from
    // being called.
    return proxyProvideAdsManager(module, configProvider.get(), preferencesProvider.get(), analyticsProvider.get());
  }

  public static ConfigModule_ProvideAdsManagerFactory create(ConfigModule module,
      Provider<Config> configProvider, Provider<AppPreferences> preferencesProvider,
      Provider<FirebaseAnalyticsHelper> analyticsProvider) {
    // Equivalent to the constructor. The argument order must match the constructor's, or the
    // providers would land in the wrong fields.
    return new ConfigModule_ProvideAdsManagerFactory(module, configProvider, preferencesProvider, analyticsProvider);
  }

  /**
   * Usable without a factory instance. get() routes through it, so both paths behave the same.
   */
  public static AdsManager proxyProvideAdsManager(ConfigModule instance, Config config,
      AppPreferences preferences, FirebaseAnalyticsHelper firebaseAnalytics) {
    // A null AdsManager fails here with this message instead of reaching an injection site.
    return Preconditions.checkNotNull(instance.provideAdsManager(config, preferences, firebaseAnalytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
