/*
 * Connects profile, settings, essay, attribute, blocking, purchase-status, submission and
 * age-verification events to ApiRequests calls, and stores selected responses in AppPreferences.
 * register() creates one subscriber and registers it with the bus from getEventBus(). Response
 * handlers save data only when it belongs to the user that CurrentUserHelper reports as current.
 * The two profile response handlers use the highest priority, so they receive their event before
 * lower-priority subscribers that use the same thread mode. A successful profile submission posts
 * a settings request, and the settings response in turn updates the stored visibility.
 */
package com.zentafen.matchlocal.subscribers;

import android.content.Context;

import com.zentafen.android.networklib.model.ProfileVisibilityResponse;
import com.zentafen.android.networklib.model.UserDetails;
import com.zentafen.android.networklib.model.UserProfile;
import com.zentafen.android.networklib.model.response.PayloadListResponse;
import com.zentafen.android.networklib.model.response.UserProfileResponse;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.events.BlockFromContactRequestEvent;
import com.zentafen.matchlocal.events.EditSelfEssaysRequestEvent;
import com.zentafen.matchlocal.events.OnboardingProfileRequestEvent;
import com.zentafen.matchlocal.events.PostSeekAttributesRequestEvent;
import com.zentafen.matchlocal.events.PostSelfAttributesRequestEvent;
import com.zentafen.matchlocal.events.ProfileG4RequestEvent;
import com.zentafen.matchlocal.events.ProfileG4ResponseEvent;
import com.zentafen.matchlocal.events.ProfileProPurchasesStatusRequestEvent;
import com.zentafen.matchlocal.events.ProfileProPurchasesStatusResponseEvent;
import com.zentafen.matchlocal.events.ProfileRequestEvent;
import com.zentafen.matchlocal.events.ProfileResponseEvent;
import com.zentafen.matchlocal.events.ProfileSubmittedRequestEvent;
import com.zentafen.matchlocal.events.ProfileSubmittedResponseEvent;
import com.zentafen.matchlocal.events.ProfileVisibilityRequestEvent;
import com.zentafen.matchlocal.events.ProfileVisibilityResponseEvent;
import com.zentafen.matchlocal.events.ReplaceSelfEssaysRequestEvent;
import com.zentafen.matchlocal.events.SelfAttributesRequestEvent;
import com.zentafen.matchlocal.events.UnblockFromContactRequestEvent;
import com.zentafen.matchlocal.events.UserSettingsRequestEvent;
import com.zentafen.matchlocal.events.UserSettingsResponseEvent;
import com.zentafen.matchlocal.logging.AppLogger;
import com.zentafen.matchlocal.events.AgeVerificationRequestEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class ProfileSubscriber extends BaseEventHandler {

    private static ProfileSubscriber instance;

    private ProfileSubscriber(Context context) {
        super(context);
    }

    /**
     * The null check makes repeat calls no-ops, so one subscriber object is registered however
     * often this runs. The first caller's context is the one kept.
     */
    public synchronized static void register(Context context) {
        if (null == instance) {
            instance = new ProfileSubscriber(context);
            instance.getEventBus().register(instance);
        }
    }

    /**
     * Integer.MAX_VALUE puts this handler first among the profile-response subscribers that share
     * its thread mode. The save below therefore happens before they run.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND, priority = Integer.MAX_VALUE)
    public void onMessageEvent(ProfileResponseEvent profileResponseEvent) {

        // Responses for any profile id other than the current user's are dropped. Fetching some
        // other profile therefore never overwrites the cached one.
        if(CurrentUserHelper.getUserId() != profileResponseEvent.getProfileId()){
            // do not save
            return;
        }

        // The response model has to be a PayloadListResponse for this cast to succeed.
        PayloadListResponse userProfileResponse = (PayloadListResponse) profileResponseEvent.getResponseModel();

        // A null model or an empty payload returns early and leaves the stored profile unchanged.
        if (null == userProfileResponse || userProfileResponse.getPayload().isEmpty()) {
            return;
        }

        // Only the first payload entry is stored and any further entries are ignored.
        UserProfile userProfile = userProfileResponse.getPayload().get(0);

        // A null first entry is skipped in the same way, without logging.
        if (null != userProfile) {
            AppLogger.logDebug(TAG, "onMessageEvent(ProfileResponseEvent responseEvent)");
            com.zentafen.matchlocal.config.AppPreferences.saveCurrentUserProfile(userProfile);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND, priority = Integer.MAX_VALUE)
    public void onMessageEvent(ProfileG4ResponseEvent profileG4ResponseEvent) {

        // The event is processed only if the current encrypted id exists and equals the event's
        // user id. Otherwise the current id is logged and the response is ignored.
        // getEncryptedUserId() is read afresh for each check and for the log message.
        if(CurrentUserHelper.getEncryptedUserId() == null
                || !CurrentUserHelper.getEncryptedUserId().equals(profileG4ResponseEvent.getUserId())){
            AppLogger.logInfo(TAG, "ProfileG4ResponseEvent -> ignored. UserProvider.getEncryptedUserId() = "
                    + CurrentUserHelper.getEncryptedUserId());
            return;
        }

        // A null model ends here. A null result from toProfile() is handled below
        // and leaves the saved profile untouched.
        UserProfileResponse userProfileResponse = (UserProfileResponse) profileG4ResponseEvent.getResponseModel();
        if (null == userProfileResponse) {
            return;
        }
        // toProfile() converts the response into UserDetails. The result is then checked for null
        // before it replaces the stored G4 profile.
        UserDetails profile = userProfileResponse.toProfile();

        if (null != profile) {
            AppLogger.logInfo(TAG, "ProfileG4ResponseEvent -> setCurrentUserProfileG4");
            AppPreferences.saveCurrentUserProfileG4(profile);
        } else {
            AppLogger.logInfo(TAG, "ProfileG4ResponseEvent -> null profile");
        }
    }

    /**
     * Most request handlers in this class add no logic of their own. Each passes its event
     * unchanged to one ApiRequests method, and BACKGROUND mode keeps that call off the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(ProfileRequestEvent profileRequestEvent) {
        com.zentafen.matchlocal.api.ApiRequests.getProfile(profileRequestEvent);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(ProfileG4RequestEvent profileG4RequestEvent) {
        com.zentafen.matchlocal.api.ApiRequests.getProfileG4(profileG4RequestEvent);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(ProfileVisibilityRequestEvent profileVisibilityRequestEvent) {
        com.zentafen.matchlocal.api.ApiRequests.updateProfileVisibility(profileVisibilityRequestEvent);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(ProfileVisibilityResponseEvent profileVisibilityResponseEvent) {
        // The visibility value from the event is stored as it is, with no null or success check.
        AppPreferences.setUserVisibility(profileVisibilityResponseEvent.getVisibility());
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(UserSettingsRequestEvent userSettingsRequestEvent) {
        com.zentafen.matchlocal.api.ApiRequests.getUserSettings(userSettingsRequestEvent);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(UserSettingsResponseEvent userSettingsResponseEvent) {
        // A null settings object leaves the stored visibility as it was. Otherwise its profile
        // visibility overwrites the stored value, the same preference the visibility response
        // above writes.
        ProfileVisibilityResponse userSettingsResponse = userSettingsResponseEvent.getSettings();
        if (null != userSettingsResponse) {
            AppPreferences.setUserVisibility(userSettingsResponse.getProfileVisibility());
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(ProfileProPurchasesStatusRequestEvent profileProPurchasesStatusRequestEvent) {
        com.zentafen.matchlocal.api.ApiRequests.getProfileProPurchasesStatus(profileProPurchasesStatusRequestEvent);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(ProfileProPurchasesStatusResponseEvent profileProPurchasesStatusResponseEvent) {
        // Only the boolean from hasModelData() is saved, not the contents of the response.
        com.zentafen.matchlocal.config.AppPreferences.saveProPurchasesStatus(profileProPurchasesStatusResponseEvent.hasModelData());
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(EditSelfEssaysRequestEvent editSelfEssaysRequestEvent) {
        com.zentafen.matchlocal.api.ApiRequests.editSelfEssays(editSelfEssaysRequestEvent);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(ReplaceSelfEssaysRequestEvent replaceSelfEssaysRequestEvent) {
        com.zentafen.matchlocal.api.ApiRequests.replaceSelfEssays(replaceSelfEssaysRequestEvent);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(PostSelfAttributesRequestEvent requestEvent) {
        com.zentafen.matchlocal.api.ApiRequests.postSelfAttributes(requestEvent);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(PostSeekAttributesRequestEvent requestEvent) {
        com.zentafen.matchlocal.api.ApiRequests.postSeekAttributes(requestEvent);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(SelfAttributesRequestEvent selfAttributesRequestEvent) {
        com.zentafen.matchlocal.api.ApiRequests.getSelfAttributes(selfAttributesRequestEvent);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(BlockFromContactRequestEvent blockFromContactRequestEvent) {
        com.zentafen.matchlocal.api.ApiRequests.blockFromContact(blockFromContactRequestEvent);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(UnblockFromContactRequestEvent unblockFromContactRequestEvent) {
        com.zentafen.matchlocal.api.ApiRequests.unblockFromContact(unblockFromContactRequestEvent);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(ProfileSubmittedRequestEvent profileSubmittedRequestEvent) {
        com.zentafen.matchlocal.api.ApiRequests.submitProfile(profileSubmittedRequestEvent);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(ProfileSubmittedResponseEvent createMatchResumeResponseEvent) {
        // On success, a UserSettingsRequestEvent is posted to the default bus. The settings
        // handler above forwards it, and the settings response then refreshes the stored
        // visibility. A failed submission posts nothing.
        if (createMatchResumeResponseEvent.isSuccess()) {
            EventBus.getDefault().post(new UserSettingsRequestEvent());
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(OnboardingProfileRequestEvent onboardingProfileRequestEvent) {
        // Unlike the other request handlers, this one adds the current user's encrypted id, read
        // when the event is handled. getCurrentUser() has to return a user here because its result
        // is dereferenced directly.
        com.zentafen.matchlocal.api.ApiRequests.updateOnboardingProfile(CurrentUserHelper.getCurrentUser().getEncryptedUserId(), onboardingProfileRequestEvent);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(AgeVerificationRequestEvent requestEvent) {
        com.zentafen.matchlocal.api.ApiRequests.getAgeVerification(requestEvent);
    }
}
