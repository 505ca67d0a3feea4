/*
 * Loads benefit grants through BenefitsRemoteSource and publishes the filtered result through a
 * single LiveData. loadBenefits sends the request with a callback. Its success path drops selected
 * grants, and every error path publishes an empty list, so once a response arrives observers
 * receive a list, never null.
 */
package com.zentafen.matchlocal.flows.subscriptionbenefits;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zentafen.android.networklib.model.BenefitGrantsResponse;
import com.zentafen.android.networklib.model.BenefitGrantsResponse.BenefitGrant;
import com.zentafen.android.networklib.util.FeatureTypes;
import com.zentafen.matchlocal.callback.NetworkCallback;
import com.zentafen.matchlocal.logging.AppLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class SubscriptionBenefitsRepository {

    /**
     * Filled once in the static block from FeatureTypes.PREMIUM_FEATURES; the TreeSet orders the
     * enum constants by their declaration order.
     */
    private static final Set<FeatureTypes.Feature> restrictedFeatures = new TreeSet<>();

    /**
     * Among the premium features, these are kept only when purchased.
     */
    private static final Set<FeatureTypes.Feature> exemptFeatures = new TreeSet<>();

    static {
        //add ALL premium benefits
        restrictedFeatures.addAll(Arrays.asList(FeatureTypes.PREMIUM_FEATURES));

        //remove featured that users can get for free
        exemptFeatures.addAll(Arrays.asList(FeatureTypes.Feature.MatchPhone,
                FeatureTypes.Feature.MessageReplyForFree,
                FeatureTypes.Feature.PrivateMode,
                FeatureTypes.Feature.MessageReadNotification));
    }

    private final BenefitsRemoteSource remoteSource;
    /**
     * Has no value until the first callback runs, so getBenefits().getValue() is null before any
     * response.
     */
    private final MutableLiveData<List<BenefitGrant>> benefits;

    public SubscriptionBenefitsRepository(BenefitsRemoteSource remoteSource) {
        this.remoteSource = remoteSource;
        benefits = new MutableLiveData<>();
    }

    public void loadBenefits() {
        NetworkCallback<BenefitGrantsResponse> callback = new NetworkCallback<BenefitGrantsResponse>() {
            @Override
            protected void onSuccess(retrofit2.Response<BenefitGrantsResponse> response) {
                List<BenefitGrant> items = response.body() != null ? response.body().getItems() : null;
                // When the body or items is null an empty list is published.
                if (items != null) {
                    List<BenefitGrant> filteredItems = new ArrayList<>();

                    for (BenefitGrant item : items) {

                        AppLogger.logInfo("SubBenefits", "Repository:: purchaseType=" + item.getPurchaseType()
                                + ", featureType=" + item.getFeatureType()
                                + ", provisionState=" + item.getProvisionState());

                        // Marks for removal every grant whose feature is not premium, and every
                        // exempt premium grant that was not purchased. For example, an exempt
                        // feature marked PURCHASED stays, and a non-exempt premium feature stays
                        // whatever its purchase type.
                        if (!restrictedFeatures.contains(item.getFeatureType())
                                || (exemptFeatures.contains(item.getFeatureType())
                                && (item.getPurchaseType() != BenefitGrant.EligibilityState.PURCHASED))) {
                            filteredItems.add(item);
                        }
                    }

                    // removeAll edits the response's own list in place, and that same list is then
                    // published.
                    items.removeAll(filteredItems);
                    // setValue is the main-thread form on MutableLiveData, so this callback has to
                    // run on the main thread.
                    benefits.setValue(items);
                } else {
                    benefits.setValue(new ArrayList<>());
                }
            }

            @Override
            protected void onClientError(retrofit2.Response<BenefitGrantsResponse> response) {
                AppLogger.logVerbose("SubscriptionBenefits", "Repository:: onClientError() error=" + response.message() + ", " + response.errorBody());
                // Errors publish an empty list instead of keeping the previous one, so the
                // fragment switches to its zero state.
                benefits.setValue(new ArrayList<>());
            }

            @Override
            protected void onServerError(retrofit2.Response<BenefitGrantsResponse> response) {
                AppLogger.logVerbose("SubscriptionBenefits", "Repository:: onServerError() error=" + response.message() + ", " + response.errorBody());
                benefits.setValue(new ArrayList<>());
            }

            @Override
            protected void onNetworkFailure(Throwable e) {
                AppLogger.logVerbose("SubscriptionBenefits", "Repository:: onNetworkError() error=" + e.getMessage());
                benefits.setValue(new ArrayList<>());
            }
        };

        remoteSource.fetchBenefits(callback);
    }

    public LiveData<List<BenefitGrant>> getBenefits() {
        return benefits;
    }
}
