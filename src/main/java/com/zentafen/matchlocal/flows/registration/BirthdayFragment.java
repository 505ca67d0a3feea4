/*
 * Runs the birthday registration step. It binds a BirthdayViewModel and a DobSpinnerHandler to the
 * layout. When the user moves on, it either asks them to confirm an untouched default date or
 * posts a ValidateAgeRequestEvent. The ValidateAgeResponseEvent subscriber then picks the next
 * move: a Smart Lock credential save when that A/B test is on, a FirstnameConstraintRequestEvent
 * on legacy sites, or the base class navigation otherwise. The credential and first-name results
 * come back as further bus events that advance the pager, directly or through
 * RegistrationActivity.
 */
package com.zentafen.matchlocal.flows.registration;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.credentials.Credential;
import com.zentafen.android.networklib.model.OnboardingProfile;
import com.zentafen.android.networklib.util.SiteUtils;
import com.zentafen.matchlocal.abtest.provider.AbTests;
import com.zentafen.matchlocal.abtest.provider.OnboardingProfileCache;
import com.zentafen.matchlocal.databinding.FragmentSignupBirthdayBinding;
import com.zentafen.matchlocal.events.FirstnameConstraintRequestEvent;
import com.zentafen.matchlocal.events.FirstnameConstraintResponseEvent;
import com.zentafen.matchlocal.events.ValidateAgeRequestEvent;
import com.zentafen.matchlocal.events.ValidateAgeResponseEvent;
import com.zentafen.matchlocal.analytics.DialogHelper;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.flows.credentials.CredentialState;
import com.zentafen.matchlocal.flows.registration.form.actions.DobSpinnerHandler;
import com.zentafen.matchlocal.flows.registration.viewmodel.BirthdayViewModel;
import com.matchlatam.ourtimeapp.R;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BirthdayFragment extends RegistrationStepFragment {

  private BirthdayViewModel viewModel;

  /**
   * True once the user has accepted the default date or is a Facebook user. It is cleared on each
   * screen view and on a "no" answer, so the default-date dialog can appear again.
   */
  private boolean dialogShown = false;

  public static BirthdayFragment newInstance() {
    return new BirthdayFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflateAndBindView(inflater, container, R.layout.fragment_signup_birthday);
  }

  @Override
  protected void bindView(View view) {
    FragmentSignupBirthdayBinding binding = DataBindingUtil.bind(view);
    // The view model is created here, so every later method that reads viewModel depends on
    // bindView having run first.
    viewModel = new BirthdayViewModel(getContext());
    DobSpinnerHandler handler = new DobSpinnerHandler(viewModel, getChildFragmentManager());
    bindViewModel(handler);
    binding.setRegistrationViewModel(viewModel);
    binding.setRegistrationStepViewModel(handler);
  }

  protected void showError(String errorMessage) {
    viewModel.setName(errorMessage);
  }

  public void showServerError(String errorMessage) {
    viewModel.showMinimumAgeError();
  }

  @Override
  protected void trackScreenView() {
    // Each new view of this step resets the confirmation, so a user who comes back to this page is
    // asked about a default date again.
    dialogShown = false;
    // The Facebook check runs before navigateNext, which reads isFacebookUser to decide whether to
    // skip the dialog.
    viewModel.checkFacebookUser();
    PageViewTracker.trackPageView("_DOBandPassword_Viewed");
  }

  @Override
  protected void navigateNext() {
    // Facebook users skip the dialog. For example, with isFacebookUser true, dialogShown becomes
    // true and the age is validated straight away even if the date is still the default.
    dialogShown = dialogShown || viewModel.isFacebookUser();
    if (viewModel.isDefaultSelection() && !dialogShown) {
      showDefaultBirthdayDialog();
    } else {
      // The age check is done by whoever handles this event, and its result arrives in
      // onMessageEvent(ValidateAgeResponseEvent).
      EventBus.getDefault().post(new ValidateAgeRequestEvent(viewModel.getBirthday()));
    }
  }

  /**
   * Delivered on the main thread, so the dialog and page changes below run on the UI thread.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(ValidateAgeResponseEvent message) {
    if (message.isSuccess()) {
      // Smart Lock takes priority over the legacy-site check. When it is on, moving to the next
      // page waits for a CredentialState event instead.
      if (AbTests.isSmartLockEnabled()) {
        requestSmartLock();
      } else if (SiteUtils.isLegacySite()) {
        EventBus.getDefault().post(new FirstnameConstraintRequestEvent());
      } else {
        super.navigateNext();
      }
    } else {
      // On failure the error is shown in a dialog and the user stays on this step.
      DialogHelper.showMessageDialog(getContext(), message.getErrorMessage());
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(FirstnameConstraintResponseEvent message) {
    // Only a successful response advances; a failed one leaves the user here with no message from
    // this method.
    if (message.isSuccess()) super.navigateNext();
  }

  /**
   * Does nothing when the host is not a RegistrationActivity, including when getActivity returns
   * null.
   */
  protected void goToNextPage() {
    FragmentActivity activity = getActivity();
    if (activity instanceof RegistrationActivity) {
      ((RegistrationActivity)activity).goToNextPage();
    }
  }

  /**
   * Builds a credential whose id is the email cached in the onboarding profile and whose name is
   * the view model's email, then hands it to the activity to save. The outcome returns as a
   * CredentialState event.
   */
  protected void requestSmartLock() {
    if (AbTests.isSmartLockEnabled()) {
      RegistrationActivity activity = (RegistrationActivity) getActivity();
      if (activity != null) {
        Credential credential = new Credential.Builder(getSavedEmail())
            .setName(viewModel.getEmail())
            .build();
        activity.saveCredential(credential);
      }
    }
  }

  /**
   * Reads the email from the cached onboarding profile, creating the profile if needed, using a
   * Realm instance that is opened and closed inside this call.
   */
  private String getSavedEmail() {
    Realm realm = Realm.getDefaultInstance();
    OnboardingProfile profile = OnboardingProfileCache.getOrCreateOnboardingProfile(realm);
    String saved = profile.getEmail();
    realm.close();
    return saved;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSmartLockEvent(CredentialState event) {
    // Failure codes 3, 4 and 5 all advance the page; 3 and 4 are also logged as password saved and
    // declined. Any other code leaves the user on this step.
    switch(event.getFailureCode()) {
      case 3:
        goToNextPage();
        PageViewTracker.trackInformation("_SmartLock_Password_Saved");
        break;
      case 4:
        goToNextPage();
        PageViewTracker.trackInformation("_SmartLock_Password_Declined");
        break;
      case 5:
        goToNextPage();
        break;
    }
  }

  private void showDefaultBirthdayDialog() {
    // Yes accepts the default date and continues; No closes the dialog and keeps the user here to
    // change it.
    DialogHelper.showCustomDialog(getContext(),
        getString(R.string.REGISTRATION_ERROR_DEFAULT_BIRTHDAY),
        null,
        R.string.roa_yes, R.string.roa_no, null,
        (dialog, which) -> onDefaultBirthdayChoice(dialog, which));
  }

  private void onDefaultBirthdayChoice(DialogInterface dialog, int which) {
    switch(which) {
      case DialogInterface.BUTTON_POSITIVE:
        dialogShown = true;
        // Re-entering navigateNext with dialogShown true skips the dialog and posts the age
        // validation.
        navigateNext();
        break;
      case DialogInterface.BUTTON_NEGATIVE:
        dialogShown = false;
        break;
    }
  }
}
