/*
 * Stores connection counters as a Realm object keyed by an integer id. It holds paired total and
 * new counts for interests, views, messages, other, free and preferred, plus new-only counts for
 * two kinds of subscription benefit. Each public getter and setter forwards to the matching
 * realmGet$ or realmSet$ method, which here reads or writes the plain field. When Realm manages
 * the object, it uses a generated proxy subclass that overrides those methods to go to the
 * database. Routing every access through them keeps managed and unmanaged instances working the
 * same way. The id has no public accessor beyond realmGet$id and realmSet$id.
 */
package com.zentafen.android.networklib.model.email;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.com_zentafen_android_networklib_model_email_ConnectionsCountStoreRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Implements RealmModel instead of extending RealmObject. It also implements the generated proxy
 * interface, which declares every realmGet$ and realmSet$ pair defined below.
 */
@RealmClass
public class ConnectionsCountStore implements RealmModel,
        com_zentafen_android_networklib_model_email_ConnectionsCountStoreRealmProxyInterface {

    /**
     * Primary key: no two stored objects in one Realm may share an id value, and an id that is
     * never set is 0.
     */
    @PrimaryKey
    private int id;

    private int totalInterestsCount;

    private int newInterestCount;

    private int totalViewedCount;

    private int newViewedCount;

    private int totalMessagesCount;

    private int newMessagesCount;

    private int totalOtherCount;

    private int newOtherCount;

    private int newFreeCount;

    private int newPreferredCount;

    private int totalFreeCount;

    private int totalPreferredCount;

    /**
     * The two subscription benefit counters have no matching total field, unlike the six counter
     * pairs above.
     */
    private int newSubscriptionBenefitFeatureCount;

    private int newSubscriptionBenefitGrantCount;

    /**
     * Realm needs a public no-argument constructor. The check passes only for a proxy subclass, so
     * a plain new instance skips it and stays unmanaged.
     */
    public ConnectionsCountStore() {
        // Lets a Realm proxy subclass bind itself to its realm on creation.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    /**
     * Reads through realmGet$ instead of the field. On a managed proxy, the value then comes from
     * the database rather than from this object's own field, which the proxy does not update.
     */
    public int getNewSubscriptionBenefitFeatureCount() {
        return realmGet$newSubscriptionBenefitFeatureCount();
    }

    /**
     * Writes through realmSet$. On a managed object, Realm accepts the write only inside a write
     * transaction, while an unmanaged object just stores the value in the field.
     */
    public void setNewSubscriptionBenefitFeatureCount(int newSubscriptionBenefitFeatureCount) {
        realmSet$newSubscriptionBenefitFeatureCount(newSubscriptionBenefitFeatureCount);
    }

    public int getNewSubscriptionBenefitGrantCount() {
        return realmGet$newSubscriptionBenefitGrantCount();
    }

    public void setNewSubscriptionBenefitGrantCount(int newSubscriptionBenefitGrantCount) {
        realmSet$newSubscriptionBenefitGrantCount(newSubscriptionBenefitGrantCount);
    }

    public int getTotalViewedCount() {
        return realmGet$totalViewedCount();
    }

    public void setTotalViewedCount(int totalViewedCount) {
        realmSet$totalViewedCount(totalViewedCount);
    }

    public int getNewViewedCount() {
        return realmGet$newViewedCount();
    }

    public void setNewViewedCount(int newViewedCount) {
        realmSet$newViewedCount(newViewedCount);
    }

    /**
     * Every remaining getter and setter pair follows the same forwarding pattern. A new counter
     * needs a field, its realmGet$/realmSet$ pair, and wrappers that call them. An existing
     * database also needs a schema migration.
     */
    public int getTotalMessagesCount() {
        return realmGet$totalMessagesCount();
    }

    public void setTotalMessagesCount(int totalMessagesCount) {
        realmSet$totalMessagesCount(totalMessagesCount);
    }

    public int getTotalOtherCount() {
        return realmGet$totalOtherCount();
    }

    public void setTotalOtherCount(int totalOtherCount) {
        realmSet$totalOtherCount(totalOtherCount);
    }

    public int getTotalFreeCount() {
        return realmGet$totalFreeCount();
    }

    public void setTotalFreeCount(int totalFreeCount) {
        realmSet$totalFreeCount(totalFreeCount);
    }

    public int getTotalPreferredCount() {
        return realmGet$totalPreferredCount();
    }

    public void setTotalPreferredCount(int totalPreferredCount) {
        realmSet$totalPreferredCount(totalPreferredCount);
    }

    public int getNewMessagesCount() {
        return realmGet$newMessagesCount();
    }

    public void setNewMessagesCount(int newMessagesCount) {
        realmSet$newMessagesCount(newMessagesCount);
    }

    public int getNewOtherCount() {
        return realmGet$newOtherCount();
    }

    public void setNewOtherCount(int newOtherCount) {
        realmSet$newOtherCount(newOtherCount);
    }

    public int getNewFreeCount() {
        return realmGet$newFreeCount();
    }

    public void setNewFreeCount(int newFreeCount) {
        realmSet$newFreeCount(newFreeCount);
    }

    public int getNewPreferredCount() {
        return realmGet$newPreferredCount();
    }

    public void setNewPreferredCount(int newPreferredCount) {
        realmSet$newPreferredCount(newPreferredCount);
    }

    /**
     * Note the plural totalInterestsCount next to the singular newInterestCount. Both names appear
     * in the generated proxy interface, so renaming either one also renames its
     * realmGet$/realmSet$ pair.
     */
    public void setTotalInterestsCount(int totalInterestsCount) {
        realmSet$totalInterestsCount(totalInterestsCount);
    }

    public void setNewInterestCount(int newInterestCount) {
        realmSet$newInterestCount(newInterestCount);
    }

    public int getTotalInterestsCount() {

        return realmGet$totalInterestsCount();
    }

    public int getNewInterestCount() {

        return realmGet$newInterestCount();
    }

    /**
     * Plain field read used for an unmanaged instance; Realm's proxy overrides this and every
     * other realmGet$ method to read the stored row instead.
     */
    @Override
    public int realmGet$id() {
        return this.id;
    }

    @Override
    public int realmGet$newFreeCount() {
        return this.newFreeCount;
    }

    @Override
    public int realmGet$newInterestCount() {
        return this.newInterestCount;
    }

    @Override
    public int realmGet$newMessagesCount() {
        return this.newMessagesCount;
    }

    @Override
    public int realmGet$newOtherCount() {
        return this.newOtherCount;
    }

    @Override
    public int realmGet$newPreferredCount() {
        return this.newPreferredCount;
    }

    @Override
    public int realmGet$newSubscriptionBenefitFeatureCount() {
        return this.newSubscriptionBenefitFeatureCount;
    }

    @Override
    public int realmGet$newSubscriptionBenefitGrantCount() {
        return this.newSubscriptionBenefitGrantCount;
    }

    @Override
    public int realmGet$newViewedCount() {
        return this.newViewedCount;
    }

    @Override
    public int realmGet$totalFreeCount() {
        return this.totalFreeCount;
    }

    @Override
    public int realmGet$totalInterestsCount() {
        return this.totalInterestsCount;
    }

    @Override
    public int realmGet$totalMessagesCount() {
        return this.totalMessagesCount;
    }

    @Override
    public int realmGet$totalOtherCount() {
        return this.totalOtherCount;
    }

    @Override
    public int realmGet$totalPreferredCount() {
        return this.totalPreferredCount;
    }

    @Override
    public int realmGet$totalViewedCount() {
        return this.totalViewedCount;
    }

    /**
     * Sets the primary key field directly; this is the only way to assign id in this class. Set it
     * before copying the object into Realm. copyToRealm rejects an id that is already stored,
     * while copyToRealmOrUpdate overwrites that row.
     */
    @Override
    public void realmSet$id(int value) {
        this.id = value;
    }

    @Override
    public void realmSet$newFreeCount(int value) {
        this.newFreeCount = value;
    }

    @Override
    public void realmSet$newInterestCount(int value) {
        this.newInterestCount = value;
    }

    @Override
    public void realmSet$newMessagesCount(int value) {
        this.newMessagesCount = value;
    }

    @Override
    public void realmSet$newOtherCount(int value) {
        this.newOtherCount = value;
    }

    @Override
    public void realmSet$newPreferredCount(int value) {
        this.newPreferredCount = value;
    }

    @Override
    public void realmSet$newSubscriptionBenefitFeatureCount(int value) {
        this.newSubscriptionBenefitFeatureCount = value;
    }

    @Override
    public void realmSet$newSubscriptionBenefitGrantCount(int value) {
        this.newSubscriptionBenefitGrantCount = value;
    }

    @Override
    public void realmSet$newViewedCount(int value) {
        this.newViewedCount = value;
    }

    @Override
    public void realmSet$totalFreeCount(int value) {
        this.totalFreeCount = value;
    }

    @Override
    public void realmSet$totalInterestsCount(int value) {
        this.totalInterestsCount = value;
    }

    @Override
    public void realmSet$totalMessagesCount(int value) {
        this.totalMessagesCount = value;
    }

    @Override
    public void realmSet$totalOtherCount(int value) {
        this.totalOtherCount = value;
    }

    @Override
    public void realmSet$totalPreferredCount(int value) {
        this.totalPreferredCount = value;
    }

    /**
     * Like every realmSet$ here, this write does no validation, so negative counts are stored as
     * given.
     */
    @Override
    public void realmSet$totalViewedCount(int value) {
        this.totalViewedCount = value;
    }

}
