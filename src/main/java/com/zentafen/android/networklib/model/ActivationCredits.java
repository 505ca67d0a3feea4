package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;
import com.zentafen.android.networklib.model.response.BaseResponse;
import com.zentafen.android.networklib.util.LocaleUtils;

/**
 * Response received from the server when the Activation Credit end-point is
 * called.
 */
public class ActivationCredits extends BaseResponse {
    @SerializedName("remainingFree")
    private int mRemainingFree;
    @SerializedName("remainingPurchased")
    private int mRemainingPurchased;
    @SerializedName("mostRecentActivation")
    private PromotionPeriod mMostRecentActivation;

    public int getRemainingFree() {
        return mRemainingFree;
    }

    public int getRemainingPurchased() {
        return mRemainingPurchased;
    }

    public PromotionPeriod getMostRecentActivation() {
        return mMostRecentActivation;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~")
          .append("\n").append("   mRemainingFree=").append(mRemainingFree)
          .append("\n").append("   mRemainingPurchased=").append(mRemainingPurchased)
          .append("\n").append("   mMostRecentActivation=").append(mMostRecentActivation)
          .append("\n");
        return sb.toString();
    }

    public enum ActivationStatus {HIDDEN, ACTIVE, RECENT, REMAINING, PURCHASABLE}

    /**
     * This is a shortcut method for determining how the Activation Credits UI components should be displayed
     *
     * @return the activation status
     */
    public ActivationStatus getActivationStatus() {

        ActivationStatus status = ActivationStatus.PURCHASABLE; // default status if no credits are available

        // This check comes before any promotion or credit data is read, so HIDDEN wins even while
        // a promotion is running.
        if (LocaleUtils.isEnglishFallback()) {
            return ActivationStatus.HIDDEN;
        }

        // Branch order sets priority: a running promotion beats a recently ended one, which beats
        // remaining credits. Free and purchased credits are summed, e.g. 0 free and 2 purchased
        // gives REMAINING.
        if (mMostRecentActivation != null && mMostRecentActivation.isRunning()) {
            // if a promotion is running
            status = ActivationStatus.ACTIVE;
        } else if (mMostRecentActivation != null && mMostRecentActivation.isEndingWithinDay() && mMostRecentActivation.hasRun()) {
            // if a promotion has run recently
            status = ActivationStatus.RECENT;
        } else if ((mRemainingFree + mRemainingPurchased) > 0) {
            // if there are remaining credits
            status = ActivationStatus.REMAINING;
        }
        // PURCHASABLE is left only when no branch matched: no running or recent promotion and no
        // credits.
        return status;

    }
}
