/*
 * Declares the injector for DiscoverTutorialDialogFragment, along with a nested abstract builder
 * extending AndroidInjector.Builder for that dialog fragment.
 */
package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.newdiscover.tutorial.DiscoverTutorialDialogFragment;

import dagger.android.AndroidInjector;

public abstract class DiscoverTutorialModule {
    public interface DiscoverTutorialBuilder extends AndroidInjector<DiscoverTutorialDialogFragment> {

        abstract class DiscoverTutorialBuilderImpl extends AndroidInjector.Builder<DiscoverTutorialDialogFragment> {
        }
    }
}
