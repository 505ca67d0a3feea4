/*
 * Binds four service interfaces to concrete classes; each method constructs a new implementation
 * per call, with no arguments and no shared state.
 */
package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.analytics.SubscriptionUpgradeGate;
import com.zentafen.matchlocal.analytics.UpgradeGate;
import com.zentafen.matchlocal.appbase.DefaultSpecialOfferHandler;
import com.zentafen.matchlocal.appbase.SpecialOfferHandler;
import com.zentafen.matchlocal.flows.messaging.conversation.ConversationUpdater;
import com.zentafen.matchlocal.flows.messaging.conversation.EmailTemplateRouter;
import com.zentafen.matchlocal.repository.FeaturesRequester;
import com.zentafen.matchlocal.repository.MyFeaturesController;

public class ServiceModule {

    /**
     * Returns the EmailTemplateRouter typed as ConversationUpdater, so callers see only the
     * interface.
     */
    public ConversationUpdater provideConversationUpdater() {
        return new EmailTemplateRouter();
    }

    public FeaturesRequester provideFeaturesRequester() {
        return new MyFeaturesController();
    }

    /**
     * Returns a SubscriptionUpgradeGate behind the UpgradeGate type.
     */
    public UpgradeGate provideUpgradeGate() {
        return new SubscriptionUpgradeGate();
    }

    public SpecialOfferHandler provideSpecialOfferHandler() {
        return new DefaultSpecialOfferHandler();
    }
}
