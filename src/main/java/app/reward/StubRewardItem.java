/*
 * Reports a fixed reward of amount 1 with an empty type string.
 */
package app.reward;

import com.google.android.gms.ads.rewarded.RewardItem;

public class StubRewardItem implements RewardItem {

  @Override
  public String getType() {
    return "";
  }

  @Override
  public int getAmount() {
    return 1;
  }
}
