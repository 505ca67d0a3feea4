package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.messaging.conversation.ConversationUpdater;
import dagger.internal.Factory;

/**
 * Each get() calls provideMessagingService, so every injection receives its own new
 * EmailTemplateRouter as a ConversationUpdater.
 */
public final class MessagingServiceFactory implements Factory<ConversationUpdater> {
  private final ServiceModule module;

  public MessagingServiceFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public ConversationUpdater get() {
    return provideInstance(module);
  }

  public static ConversationUpdater provideInstance(ServiceModule module) {
    return provideFromModule(module);
  }

  public static MessagingServiceFactory create(ServiceModule module) {
    return new MessagingServiceFactory(module);
  }

  /**
   * Returned as the module gives it, with no null check.
   */
  public static ConversationUpdater provideFromModule(ServiceModule module) {
    return module.provideMessagingService();
  }
}
