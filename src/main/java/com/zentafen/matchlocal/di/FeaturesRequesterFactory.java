/*
 * Exposes ServiceModule.provideFeaturesRequester as a Dagger Factory. Each get() runs
 * provideInstance, then provideFromModule, and returns a new MyFeaturesController as a
 * FeaturesRequester.
 */
package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.repository.FeaturesRequester;
import dagger.internal.Factory;

public final class FeaturesRequesterFactory implements Factory<FeaturesRequester> {
  private final ServiceModule module;

  public FeaturesRequesterFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public FeaturesRequester get() {
    return provideInstance(module);
  }

  public static FeaturesRequester provideInstance(ServiceModule module) {
    return provideFromModule(module);
  }

  public static FeaturesRequesterFactory create(ServiceModule module) {
    return new FeaturesRequesterFactory(module);
  }

  /**
   * Unlike the FeatureModule factories, no null check wraps this call.
   */
  public static FeaturesRequester provideFromModule(ServiceModule module) {
    return module.provideFeaturesRequester();
  }
}
