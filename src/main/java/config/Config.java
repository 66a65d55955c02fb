/*
 * Supplies fixed ad settings; each getter returns a constant, and nothing is read at run time.
 */
package config;

/**
 * The ad settings AdsManager reads: the ad unit ids (Google's published test units) and the least
 * time between two interstitials.
 */
public final class Config {
    public String getBannerAdUnitId() {
        return "ca-app-pub-3940256099942544/6300978111";
    }

    public String getInterstitialAdUnitId() {
        return "ca-app-pub-3940256099942544/1033173712";
    }

    public String getRewardedAdUnitId() {
        return "ca-app-pub-3940256099942544/5224354917";
    }

    public long getAdIntervalMillis() {
        // 10 × 60 × 1000 = 600,000 ms, which is ten minutes.
        return 10 * 60 * 1000L;
    }
}
