/*
 * Exposes ServiceModule.provideConversationUpdater as a Dagger Factory, with get() going through
 * provideInstance to provideFromModule.
 */
package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.messaging.conversation.ConversationUpdater;
import dagger.internal.Factory;

/**
 * Each get() calls provideConversationUpdater, so every injection receives its own new
 * EmailTemplateRouter as a ConversationUpdater.
 */
public final class ConversationUpdaterFactory implements Factory<ConversationUpdater> {
  private final ServiceModule module;

  /**
   * Holds the module for later get() calls; nothing is built here.
   */
  public ConversationUpdaterFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public ConversationUpdater get() {
    return provideInstance(module);
  }

  public static ConversationUpdater provideInstance(ServiceModule module) {
    return provideFromModule(module);
  }

  public static ConversationUpdaterFactory create(ServiceModule module) {
    return new ConversationUpdaterFactory(module);
  }

  /**
   * Returns the module's result with no null check; the ServiceModule method shown always returns
   * a newly constructed object.
   */
  public static ConversationUpdater provideFromModule(ServiceModule module) {
    return module.provideConversationUpdater();
  }
}
