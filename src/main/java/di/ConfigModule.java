/*
 * Builds the configuration, ads and rating-prompt objects; every method constructs a new instance
 * on each call and keeps no state.
 */
package di;

import onboarding.AppPreferences;
import onboarding.FirebaseAnalyticsHelper;
import util.AdsManager;
import config.Config;
import util.RatePromptScheduler;

public final class ConfigModule {
    public Config provideConfig() {
        return new Config();
    }

    /**
     * All three dependencies come from the caller, so one Config instance can be shared with other
     * users.
     */
    public AdsManager provideAdsManager(Config config, AppPreferences preferences, FirebaseAnalyticsHelper firebaseAnalytics) {
        return new AdsManager(config, preferences, firebaseAnalytics);
    }

    public RatePromptScheduler provideRatePromptScheduler(AppPreferences preferences) {
        return new RatePromptScheduler(preferences);
    }
}
