/*
 * Reads and writes one long under a fixed key in SharedPreferences, returning 0 when the key is
 * unset; writes go through apply, which saves to disk asynchronously.
 */
package app.promo;

import android.content.SharedPreferences;

public final class LongPreference extends PreferenceBase {
  public LongPreference(SharedPreferences preferences, String key) {
    super(preferences, key);
  }

  public final long getLong() {
    return preferences.getLong(key, 0L);
  }

  public final void setLong(long value) {
    preferences.edit().putLong(key, value).apply();
  }
}
