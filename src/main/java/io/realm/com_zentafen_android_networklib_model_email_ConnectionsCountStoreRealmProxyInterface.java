/*
 * Every member is half of an int accessor pair, one realmGet$ and one realmSet$ per field. There
 * are fifteen fields in all: id, eight new counts and six total counts.
 */
package io.realm;


/**
 * Accessors of email.ConnectionsCountStore that Realm's proxy of the class overrides; the class implements
 * them over its own fields.
 */
public interface com_zentafen_android_networklib_model_email_ConnectionsCountStoreRealmProxyInterface {
    /**
     * The getters come first and the setters after, each list in the same alphabetical order.
     */
    public int realmGet$id();
    public int realmGet$newFreeCount();
    public int realmGet$newInterestCount();
    public int realmGet$newMessagesCount();
    public int realmGet$newOtherCount();
    public int realmGet$newPreferredCount();
    /**
     * Unlike the other new counts, the two subscription-benefit counts have no total counterpart
     * here.
     */
    public int realmGet$newSubscriptionBenefitFeatureCount();
    public int realmGet$newSubscriptionBenefitGrantCount();
    public int realmGet$newViewedCount();
    public int realmGet$totalFreeCount();
    public int realmGet$totalInterestsCount();
    public int realmGet$totalMessagesCount();
    public int realmGet$totalOtherCount();
    public int realmGet$totalPreferredCount();
    public int realmGet$totalViewedCount();
    /**
     * Each setter returns nothing and takes the same int type that the matching getter returns.
     */
    public void realmSet$id(int value);
    public void realmSet$newFreeCount(int value);
    public void realmSet$newInterestCount(int value);
    public void realmSet$newMessagesCount(int value);
    public void realmSet$newOtherCount(int value);
    public void realmSet$newPreferredCount(int value);
    public void realmSet$newSubscriptionBenefitFeatureCount(int value);
    public void realmSet$newSubscriptionBenefitGrantCount(int value);
    public void realmSet$newViewedCount(int value);
    public void realmSet$totalFreeCount(int value);
    public void realmSet$totalInterestsCount(int value);
    public void realmSet$totalMessagesCount(int value);
    public void realmSet$totalOtherCount(int value);
    public void realmSet$totalPreferredCount(int value);
    public void realmSet$totalViewedCount(int value);
}
