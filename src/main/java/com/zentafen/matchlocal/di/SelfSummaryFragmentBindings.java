package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.edit.SelfSummaryFragment;

/**
 * Only declares Factory and Builder for SelfSummaryFragment; no members of its own.
 */
public abstract class SelfSummaryFragmentBindings {
    public interface Factory extends dagger.android.AndroidInjector<SelfSummaryFragment> {
        public static abstract class Builder extends dagger.android.AndroidInjector.Builder<SelfSummaryFragment> {}
    }
}
