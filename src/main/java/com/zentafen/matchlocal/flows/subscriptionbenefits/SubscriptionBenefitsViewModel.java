/*
 * Thin view model that hands the repository's benefit-grant LiveData to the UI and forwards
 * refresh requests to the repository's loadBenefits.
 */
package com.zentafen.matchlocal.flows.subscriptionbenefits;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.zentafen.android.networklib.model.BenefitGrantsResponse;

import java.util.List;

public class SubscriptionBenefitsViewModel extends ViewModel {

    private final SubscriptionBenefitsRepository repository;

    /**
     * Builds its own repository over a BenefitsRemoteSource when none is passed in; the other
     * constructor accepts one instead.
     */
    public SubscriptionBenefitsViewModel() {
        this.repository = new SubscriptionBenefitsRepository(new BenefitsRemoteSource());
    }

    public SubscriptionBenefitsViewModel(SubscriptionBenefitsRepository repository) {
        this.repository = repository;
    }

    public LiveData<List<BenefitGrantsResponse.BenefitGrant>> getBenefits() {
        return repository.getBenefits();
    }

    public void refresh() {
        repository.loadBenefits();
    }
}
