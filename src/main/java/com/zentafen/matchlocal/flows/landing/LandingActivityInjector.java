/*
 * Static setters that hand dependencies to a LandingActivity by writing its package-visible fields
 * directly, one method per field. The parameter names differ from the fields they fill; for
 * example, presenter goes into specialOfferHandler and chatConfig into featuresRequester. Each
 * setter must run before the activity reads its field, since nothing here checks for null.
 */
package com.zentafen.matchlocal.flows.landing;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.zentafen.matchlocal.appbase.SpecialOfferHandler;
import com.zentafen.matchlocal.flows.messaging.conversation.ConversationUpdater;
import com.zentafen.matchlocal.repository.FeaturesRequester;

public final class LandingActivityInjector {
  public static void injectViewModelFactory(
      LandingActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectFragmentInjector(
      LandingActivity instance, dagger.android.DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }

  public static void injectPresenter(
      LandingActivity instance, SpecialOfferHandler presenter) {
    instance.specialOfferHandler = presenter;
  }

  public static void injectMessagingHelper(
      LandingActivity instance, ConversationUpdater messagingHelper) {
    instance.conversationUpdater = messagingHelper;
  }

  public static void injectChatConfig(
      LandingActivity instance, FeaturesRequester chatConfig) {
    instance.featuresRequester = chatConfig;
  }
}
