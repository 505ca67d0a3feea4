package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.newonboarding.profilecapture.RadioButtonFragmentV2;

import dagger.android.AndroidInjector;

/**
 * Declares the AndroidInjector for RadioButtonFragmentV2. Its builder is seeded with that
 * fragment.
 */
public abstract class RadioButtonFragmentModule {
    public interface RadioButtonFragmentBuilder extends AndroidInjector<RadioButtonFragmentV2> {

        abstract class RadioButtonFragmentBuilderImpl extends AndroidInjector.Builder<RadioButtonFragmentV2> {
        }
    }
}
