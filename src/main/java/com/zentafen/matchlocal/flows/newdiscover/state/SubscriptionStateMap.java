/*
 * Holds two lookup tables indexed by ActivationCredits.ActivationStatus ordinal, filled once in
 * the static initializer when the class is first used. Each table gives REMAINING, PURCHASABLE,
 * ACTIVE and RECENT a case number from 1 to 4 and leaves any other status at 0. The two tables
 * differ only in which of REMAINING and PURCHASABLE gets 1 and which gets 2.
 */
package com.zentafen.matchlocal.flows.newdiscover.state;

import com.zentafen.android.networklib.model.ActivationCredits;

// Ordinal lookup tables for switches over FeatureStatus.State (ActivationCredits.ActivationStatus)
public final class SubscriptionStateMap {
    /**
     * Sized from values().length so every status has a slot, including any that get no entry and
     * stay 0.
     */
    public static final int[] $SwitchMap$com$match$android$networklib$model$FeatureStatus$State = new int[ActivationCredits.ActivationStatus.values().length];
    public static final int[] $SwitchMap$com$match$android$networklib$model$FeatureStatus$State$;

    static {
        $SwitchMap$com$match$android$networklib$model$FeatureStatus$State[ActivationCredits.ActivationStatus.REMAINING.ordinal()] = 1;
        $SwitchMap$com$match$android$networklib$model$FeatureStatus$State[ActivationCredits.ActivationStatus.PURCHASABLE.ordinal()] = 2;
        $SwitchMap$com$match$android$networklib$model$FeatureStatus$State[ActivationCredits.ActivationStatus.ACTIVE.ordinal()] = 3;
        $SwitchMap$com$match$android$networklib$model$FeatureStatus$State[ActivationCredits.ActivationStatus.RECENT.ordinal()] = 4;
        // The second table is final without an initializer, so this one assignment in the static
        // block must happen before it is filled.
        $SwitchMap$com$match$android$networklib$model$FeatureStatus$State$ = new int[ActivationCredits.ActivationStatus.values().length];
        $SwitchMap$com$match$android$networklib$model$FeatureStatus$State$[ActivationCredits.ActivationStatus.PURCHASABLE.ordinal()] = 1;
        $SwitchMap$com$match$android$networklib$model$FeatureStatus$State$[ActivationCredits.ActivationStatus.REMAINING.ordinal()] = 2;
        $SwitchMap$com$match$android$networklib$model$FeatureStatus$State$[ActivationCredits.ActivationStatus.ACTIVE.ordinal()] = 3;
        $SwitchMap$com$match$android$networklib$model$FeatureStatus$State$[ActivationCredits.ActivationStatus.RECENT.ordinal()] = 4;
    }
}
