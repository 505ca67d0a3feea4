/*
 * Exposes ServiceModule.provideSpecialOfferHandler as a Dagger Factory. With the ServiceModule
 * shown, each get() returns a new DefaultSpecialOfferHandler through provideInstance and
 * provideFromModule.
 */
package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.appbase.SpecialOfferHandler;
import dagger.internal.Factory;

public final class SpecialOfferHandlerFactory implements Factory<SpecialOfferHandler> {
  private final ServiceModule module;

  public SpecialOfferHandlerFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public SpecialOfferHandler get() {
    return provideInstance(module);
  }

  public static SpecialOfferHandler provideInstance(ServiceModule module) {
    return provideFromModule(module);
  }

  public static SpecialOfferHandlerFactory create(ServiceModule module) {
    return new SpecialOfferHandlerFactory(module);
  }

  /**
   * The result is returned as is, with no null check; the shown module method always constructs a
   * new object.
   */
  public static SpecialOfferHandler provideFromModule(ServiceModule module) {
    return module.provideSpecialOfferHandler();
  }
}
