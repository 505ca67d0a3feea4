/*
 * Serves ServiceModule.provideUpgradeGate as a Dagger Factory. get() passes through
 * provideInstance and provideFromModule and returns a new SubscriptionUpgradeGate.
 */
package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.analytics.UpgradeGate;
import dagger.internal.Factory;

public final class UpgradeGateFactory implements Factory<UpgradeGate> {
  private final ServiceModule module;

  public UpgradeGateFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public UpgradeGate get() {
    return provideInstance(module);
  }

  public static UpgradeGate provideInstance(ServiceModule module) {
    return provideFromModule(module);
  }

  public static UpgradeGateFactory create(ServiceModule module) {
    return new UpgradeGateFactory(module);
  }

  /**
   * No null check is applied to the module's result here.
   */
  public static UpgradeGate provideFromModule(ServiceModule module) {
    return module.provideUpgradeGate();
  }
}
