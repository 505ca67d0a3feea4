/*
 * Supplies feature-flag objects: a FeatureToggle that combines a fixed version with the
 * DevelopmentToggle and AbTestProvider from the other two methods, a DevelopmentToggle built from
 * the Context, and the shared AbTestProvider instance.
 */
package com.zentafen.matchlocal.di;

import android.content.Context;

import com.zentafen.matchlocal.abtest.provider.AbTestProvider;
import com.zentafen.matchlocal.abtest.provider.AbTestProviderInstance;
import com.zentafen.matchlocal.features.DevelopmentToggle;
import com.zentafen.matchlocal.features.FeatureToggle;
import com.zentafen.matchlocal.features.Version;

public class ExperimentModule {


	FeatureToggle provideFeatureToggle(DevelopmentToggle developmentToggle, AbTestProvider experimentProvider) {
		// The version is a string literal, so a different version means changing this line.
		return new FeatureToggle(new Version("2.1.0"), developmentToggle, experimentProvider);
	}

	public DevelopmentToggle provideDevelopmentToggle(Context context) {
		return new DevelopmentToggle(context, false);
	}

	public AbTestProvider provideAbTestProvider() {
		return AbTestProviderInstance.INSTANCE;
	}
}
