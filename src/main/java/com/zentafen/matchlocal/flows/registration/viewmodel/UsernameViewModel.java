/*
 * View model for the handle step of sign-up, which validates the typed handle, submits
 * registration over the event bus and acts on the responses. On a legacy site, a constraints event
 * switches validation from FormValidator to a regex and length range and changes the hint to first
 * name. register builds a request from the onboarding profile and shows progress. A returned user
 * triggers a session request, and a successful login either requests a discount offer or finishes
 * this activity and opens new onboarding. Failures hide progress and show a snackbar.
 */
package com.zentafen.matchlocal.flows.registration.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ObservableInt;

import com.google.android.material.snackbar.Snackbar;
import com.zentafen.android.networklib.model.OnboardingProfile;
import com.zentafen.android.networklib.model.SessionUser;
import com.zentafen.android.networklib.model.response.LengthRulesResponse;
import com.zentafen.android.networklib.util.SiteUtils;
import com.zentafen.matchlocal.abtest.provider.AbTests;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.analytics.signal.AppVisibility;
import com.zentafen.matchlocal.appbase.BaseActivity;
import com.zentafen.matchlocal.events.FirstnameConstraintResponseEvent;
import com.zentafen.matchlocal.events.FlagsEvent;
import com.zentafen.matchlocal.events.LoginResponseEvent;
import com.zentafen.matchlocal.events.RegisterRequestEvent;
import com.zentafen.matchlocal.events.RegisterResponseEvent;
import com.zentafen.matchlocal.events.SessionRequestEvent;
import com.zentafen.matchlocal.events.SubscriptionDiscountRequestEvent;
import com.zentafen.matchlocal.events.SubscriptionDiscountResponseEvent;
import com.zentafen.matchlocal.flows.discount.DiscountPromoHelper;
import com.zentafen.matchlocal.flows.newonboarding.profile.NewOnboardingActivity;
import com.zentafen.matchlocal.logging.AppLogger;
import com.matchlatam.ourtimeapp.R;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UsernameViewModel extends SignupViewModel {

    private static final String TAG = "i";
    private String handle;
    private String confirmation;
    /**
     * Progress visibility, which AlmostDoneHandler checks so that it submits only while this is
     * not VISIBLE.
     */
    public ObservableInt visibility = new ObservableInt(View.GONE);
    /**
     * Holds a color resource id, not a resolved color.
     */
    private ObservableInt buttonColor = new ObservableInt(R.color.primary);
    private LengthRulesResponse constraints;
    private Pattern namePattern;
    private String hint;
    private CoordinatorLayout snackbarAnchor;

    public UsernameViewModel(Context context) {
        super(context);
        hint = context.getString(R.string.username);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FirstnameConstraintResponseEvent event) {
        // Rules are taken only on a legacy site and only from a successful response; otherwise the
        // hint and the validation stay unchanged.
        if (SiteUtils.isLegacySite() && event.isSuccess()) {
            constraints = (LengthRulesResponse)event.getResponseModel();
            namePattern = Pattern.compile(constraints.getCharacterAllowedRegex());

            hint = getContext().getString(R.string.first_name);
            notifyPropertyChanged(10);
        }
    }

    public String getHint() {
        return hint;
    }

    public void setSnackbarAnchor(CoordinatorLayout snackbarAnchor) {
        this.snackbarAnchor = snackbarAnchor;
    }

    @Override
    protected void onPrimaryTextChanged(String primaryText) {
        updateHandle(primaryText);
    }

    @Override
    protected void onSecondaryTextChanged(String secondaryText) {
    }

    @Override
    protected boolean isFormValid() {
        final boolean isValid;

        // The received rules apply only once constraints has arrived; until then, or on other
        // sites, FormValidator decides.
        if (SiteUtils.isLegacySite() && constraints != null) {
            // Both checks must pass: matches() needs the regex to cover the whole handle, and the
            // length must lie in range. For example, with a minimum of 2, a one-character handle
            // fails even if it matches.
            isValid = namePattern.matcher(getHandle()).matches() && isLengthValid(getHandle());
        } else {
            isValid = FormValidator.isValidHandle(getHandle());
        }

        // Each validity check also recolors the button, green when valid and wine otherwise.
        buttonColor.set(isValid ? R.color.style_guide_green : R.color.style_guide_wine);

        return isValid;
    }

    private boolean isLengthValid(String firstname) {
        // Bounds are inclusive, and an empty or null name fails before the lengths are read.
        return constraints != null && !TextUtils.isEmpty(firstname) &&
               firstname.length() >= constraints.getMinLength() && firstname.length() <= constraints.getMaxLength();
    }

    public String getHandle() {
        return handle;
    }

    public String getConfirmation() {
        return confirmation;
    }

    public void setConfirmation(String confirmation) {
        this.confirmation = confirmation;
        notifyPropertyChanged(8);
    }

    public ObservableInt getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility.set(visibility);
    }

    @Override
    public void saveToProfile() {
        getProfile().setHandle(getHandle());
    }

    private void updateHandle(String handle) {
        this.handle = handle;
        notifyPropertyChanged(18);
    }

    /**
     * Gender and seeking count as male only for the exact string "Male", so any other value,
     * including null, gives false.
     */
    public void register(String handle, String password) {
        OnboardingProfile profile = getProfile();
        String dob = profile.getBirthday();
        String postalCode = profile.getPostalCode();
        String email = profile.getEmail();
        boolean male = "Male".equals(profile.getGender());
        boolean seekingMale = "Male".equals(profile.getSeeking());
        RegisterRequestEvent event;
        // Sites other than code 1 register with the country, state and city codes, while site code
        // 1 registers with the postal code instead.
        if (SiteUtils.getCurrentSiteCode() != 1) {
            int country = getProfile().getCountry();
            int state = getProfile().getStateCode();
            int city = getProfile().getCityCode();

            AppLogger.logDebug("SC3 debug", "country " + country + " stateCode " + state + " cityCode " + city);

            event = new RegisterRequestEvent(country, state, city, email, handle, password, dob, male, seekingMale);
        } else {
            event = new RegisterRequestEvent(postalCode, email, handle, password, dob, male, seekingMale);
        }

        sendRegisterRequest(event);
    }

    private void sendRegisterRequest(RegisterRequestEvent event) {
        // The signal stays off while the request is out, and the response handlers turn it back
        // on.
        AppVisibility.deactivateSignal();
        setVisibility(View.VISIBLE);
        PageViewTracker.trackInformation("_Onboarding_RegistrationSubmit");
        EventBus.getDefault().post(event);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RegisterResponseEvent event) {
        // Progress is hidden and the signal restored first; on success both are switched back on
        // right away because a session request follows.
        AppVisibility.activateSignal();
        setVisibility(View.GONE);
        SessionUser profile = event.getUser();
        if (profile != null) {
            AppVisibility.deactivateSignal();
            setVisibility(View.VISIBLE);
            // The cast relies on the response carrying the RegisterRequestEvent posted by
            // sendRegisterRequest, whose email and password are reused for the login.
            RegisterRequestEvent requestEvent = (RegisterRequestEvent)event.getRequestEvent();
            EventBus.getDefault().post(new SessionRequestEvent(requestEvent.getEmail(), requestEvent.getPassword(), true));
        } else if (event.hasModelError()) {
            boolean postalCodeInvalid = false;
            int errorCode = event.getResponseModel().getError().getCode();
            // On Latin America sites, error codes 1000 and 1001 show no message; every other model
            // error shows the server's message.
            if (SiteUtils.isLatinAmerica() && (errorCode == 1000 || errorCode == 1001)) {
                postalCodeInvalid = true;
            }
            if (!postalCodeInvalid) {
                showError(event.getResponseModel().getError().getMessage());
            }
        } else {
            // With neither a user nor a model error, a generic retry message is shown.
            showError(getContext().getString(R.string.sorry_please_try_in_again));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginResponseEvent event) {
        AppVisibility.activateSignal();
        if (event.hasModelData()) {
            // The discount branch keeps the signal off until SubscriptionDiscountResponseEvent
            // arrives, where openNewOnboarding turns it back on.
            if (AbTests.isDiscountDialog() && !CurrentUserHelper.isUserVerified()) {
                AppVisibility.deactivateSignal();
                EventBus.getDefault().post(new SubscriptionDiscountRequestEvent());
            } else {
                // The context must be a BaseActivity, because it is cast and finished before the
                // next activity starts.
                EventBus.getDefault().post(new FlagsEvent(false));
                ((BaseActivity)getContext()).finish();
                openNewOnboarding();
            }
        } else {
            setVisibility(View.GONE);
            showError(getContext().getString(R.string.sorry_please_try_in_again));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SubscriptionDiscountResponseEvent discountResponse) {
        // Stores the promo code, then continues the same way as the non-discount login path.
        DiscountPromoHelper.storePromoCode(discountResponse);
        EventBus.getDefault().post(new FlagsEvent(false));
        ((BaseActivity)getContext()).finish();
        openNewOnboarding();
    }

    private void openNewOnboarding() {
        getContext().startActivity(new Intent(getContext(), NewOnboardingActivity.class));
        // Restores the signal turned off by the register request or the discount branch.
        AppVisibility.activateSignal();
    }


    public void showError(String message) {
        // Empty or null messages are dropped, and setSnackbarAnchor must be called before any
        // error can be shown.
        if (!TextUtils.isEmpty(message)) {
            Snackbar.make(snackbarAnchor, message, Snackbar.LENGTH_SHORT).show();
        }
    }

    public ObservableInt getButtonColor() {
        return buttonColor;
    }
}
