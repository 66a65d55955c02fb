package ads.model;

/**
 * SASReward model.
 *
 */
public class Reward {

    /** reward name */
    private final String name;

    /** reward amount */
    private final double amount;

    /** reward custom data */
    private final String customData;

    private final long expiryMillis;

    /**
     * Has no custom data and an expiry of -1.
     */
    public Reward (String name, double amount) {
        this(name, amount, null, -1);
    }

    public Reward(String name, double value, String customData, long expiryMillis) {
        this.name = name;
        this.amount = value;
        this.customData = customData;
        this.expiryMillis = expiryMillis;
    }

    /**
     * The reward amount.
     *
     * @return The reward amount.
     */
    public double getAmount() {
        return amount;
    }

    /**
     * The reward name.
     * @return The reward name.
     */
    public String getName() {
        return name;
    }

    /**
     * The reward custom data.
     *
     * @return The reward custom data.
     */
    public String getCustomData() {
        return customData;
    }

    /**
     * Whether the reward is valid, i.e. has a non-empty name.
     *
     * @return true if the reward is valid, false otherwise.
     */
    public boolean isValid() {
        // Only the name is checked, so a zero or negative amount still counts as valid.
        return ((this.name != null) && (this.name.length() > 0));
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SASReward (");
        sb.append(getAmount());
        sb.append(" ");
        sb.append(getName());
        sb.append(")");
        return sb.toString();
    }
}
