package com.zentafen.matchlocal.flows.newdiscover.state;

import com.zentafen.android.networklib.model.FeatureStatus;

// Ordinal lookup tables for switches over FeatureStatus.State
public final class SubscriptionStateMap {
    /**
     * Each table is indexed by a state's ordinal. Unlisted states stay 0, which sends a switch to
     * its default branch. The tables are filled at class load, so reordering the enum needs no
     * change here.
     */
    public static final int[] $SwitchMap$com$match$android$networklib$model$FeatureStatus$State = new int[FeatureStatus.State.values().length];
    public static final int[] $SwitchMap$com$match$android$networklib$model$FeatureStatus$State$;

    static {
        $SwitchMap$com$match$android$networklib$model$FeatureStatus$State[FeatureStatus.State.REMAINING.ordinal()] = 1;
        $SwitchMap$com$match$android$networklib$model$FeatureStatus$State[FeatureStatus.State.PURCHASABLE.ordinal()] = 2;
        $SwitchMap$com$match$android$networklib$model$FeatureStatus$State[FeatureStatus.State.ACTIVE.ordinal()] = 3;
        $SwitchMap$com$match$android$networklib$model$FeatureStatus$State[FeatureStatus.State.RECENT.ordinal()] = 4;
        // The second table numbers the same states differently, with PURCHASABLE first, to match
        // another switch's case order, so the two tables are not interchangeable.
        $SwitchMap$com$match$android$networklib$model$FeatureStatus$State$ = new int[FeatureStatus.State.values().length];
        $SwitchMap$com$match$android$networklib$model$FeatureStatus$State$[FeatureStatus.State.PURCHASABLE.ordinal()] = 1;
        $SwitchMap$com$match$android$networklib$model$FeatureStatus$State$[FeatureStatus.State.REMAINING.ordinal()] = 2;
        $SwitchMap$com$match$android$networklib$model$FeatureStatus$State$[FeatureStatus.State.ACTIVE.ordinal()] = 3;
        $SwitchMap$com$match$android$networklib$model$FeatureStatus$State$[FeatureStatus.State.RECENT.ordinal()] = 4;
    }
}
