/*
 * Forwards sign-up and onboarding request events to ApiRequests. They cover email capture and
 * email-exists checks, country, state and city lookups, registration, the edit-profile and
 * onboarding surveys, seek height, age validation, and the first-name constraint, validation and
 * update. Only the two email handlers wrap their call in try/catch and print failures. Exceptions
 * from the other handlers reach EventBus, which catches subscriber exceptions itself. Registration
 * is the only handler that makes a choice. All handlers run in BACKGROUND mode.
 */
package com.zentafen.matchlocal.subscribers;

import android.content.Context;

import com.zentafen.android.networklib.util.SiteUtils;
import com.zentafen.matchlocal.api.ApiRequests;
import com.zentafen.matchlocal.events.CitiesRequestEvent;
import com.zentafen.matchlocal.events.CountriesRequestEvent;
import com.zentafen.matchlocal.events.EditProfileSurveyRequestEvent;
import com.zentafen.matchlocal.events.EmailCaptureRequestEvent;
import com.zentafen.matchlocal.events.EmailExistsRequestEvent;
import com.zentafen.matchlocal.events.FirstnameConstraintRequestEvent;
import com.zentafen.matchlocal.events.NewOnboardingSeekHeightRequestEvent;
import com.zentafen.matchlocal.events.NewOnboardingSurveyRequestEvent;
import com.zentafen.matchlocal.events.OnboardingSurveyRequestEvent;
import com.zentafen.matchlocal.events.RegisterRequestEvent;
import com.zentafen.matchlocal.events.StatesRequestEvent;
import com.zentafen.matchlocal.events.UpdateFirstnameRequestEvent;
import com.zentafen.matchlocal.events.ValidateAgeRequestEvent;
import com.zentafen.matchlocal.events.ValidateFirstnameRequestEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class SignupEventHandler extends BaseEventHandler {
    public static final String TAG = "s";
    private static BaseEventHandler instance;

    private SignupEventHandler(Context context) {
        super(context);
    }

    /**
     * Only the first call creates and subscribes the handler. The field is typed as
     * BaseEventHandler but only ever holds the instance made here.
     */
    public static synchronized void register(Context context) {
        if (instance == null) {
            instance = new SignupEventHandler(context);
            instance.getEventBus().register(instance);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(EmailCaptureRequestEvent requestEvent) {
        // A failure is printed and dropped, so it never propagates to the event bus.
        try {
            ApiRequests.sendEmailCapture(requestEvent);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(EmailExistsRequestEvent requestEvent) {
        try {
            ApiRequests.checkEmailExists(requestEvent);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Countries, states and cities are three separate events and calls. Nothing here chains them,
     * so a state lookup is sent only when a StatesRequestEvent is posted.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(CountriesRequestEvent requestEvent) {
        ApiRequests.getCountries(requestEvent);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(StatesRequestEvent requestEvent) {
        ApiRequests.getStates(requestEvent);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(CitiesRequestEvent requestEvent) {
        ApiRequests.getCities(requestEvent);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(RegisterRequestEvent requestEvent) {
        // When SiteUtils.isLatinAmerica returns true, registration goes through
        // registerWithUrlCode with the flag set to true; every other site uses plain register. The
        // check is made again for each event.
        if (SiteUtils.isLatinAmerica()) {
            ApiRequests.registerWithUrlCode(requestEvent, true);
        } else {
            ApiRequests.register(requestEvent);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(EditProfileSurveyRequestEvent requestEvent) {
        ApiRequests.editProfileSurvey(requestEvent);
    }

    /**
     * NewOnboardingSurveyRequestEvent and OnboardingSurveyRequestEvent are distinct types with
     * distinct calls, so posting one never triggers the other.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(NewOnboardingSurveyRequestEvent requestEvent) {
        ApiRequests.submitNewOnboardingSurvey(requestEvent);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(NewOnboardingSeekHeightRequestEvent requestEvent) {
        ApiRequests.submitSeekHeight(requestEvent);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(OnboardingSurveyRequestEvent requestEvent) {
        ApiRequests.postOnboardingSurvey(requestEvent);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(ValidateAgeRequestEvent requestEvent) {
        ApiRequests.validateAge(requestEvent);
    }

    /**
     * Fetching the constraint, validating a first name and updating it are three separate events.
     * This class never runs them in sequence, so callers must post each one themselves.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(FirstnameConstraintRequestEvent requestEvent) {
        ApiRequests.getFirstnameConstraint(requestEvent);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(ValidateFirstnameRequestEvent requestEvent) {
        ApiRequests.validateFirstname(requestEvent);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(UpdateFirstnameRequestEvent requestEvent) {
        ApiRequests.updateFirstname(requestEvent);
    }
}
