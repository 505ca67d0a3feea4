/*
 * Backs the email step. emailSource records where the email came from: typed by hand, filled by
 * the FacebookLoginHelper callback, or set as EMAIL_SMART_LOCK through setEmailAndSource. While
 * the source is not hand-written, text changes that are empty or equal to the stored email are
 * ignored, and a different, non-empty edit switches the source to hand-written. The callback also
 * stores the birthday in the profile and marks the profile as a facebook user, which
 * BirthdayViewModel.checkFacebookUser reads. The form is valid when the validator accepts the
 * email, and saveToProfile copies it into the profile.
 */
package com.zentafen.matchlocal.flows.registration.viewmodel;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.zentafen.android.networklib.model.OnboardingProfile;
import com.zentafen.android.networklib.model.response.BooleanResponse;
import com.zentafen.android.networklib.util.SiteUtils;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.events.EmailExistsResponseEvent;
import com.zentafen.matchlocal.analytics.DialogHelper;
import com.zentafen.matchlocal.flows.registration.FacebookLoginHelper;
import com.matchlatam.ourtimeapp.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EmailViewModel extends SignupViewModel {

  private final FacebookLoginHelper facebookHelper;
  private ObservableInt buttonColor;
  private String email;
  private ObservableInt facebookVisibility;
  /**
   * Carries emails set in code to the bound text field.
   */
  private final ObservableField<String> emailField = new ObservableField<>();
  private String emailError;

  public enum EmailSource {
    EMAIL_FACEBOOK,
    EMAIL_SMART_LOCK,
    EMAIL_HAND_WRITTEN
  }

  private EmailSource emailSource = EmailSource.EMAIL_HAND_WRITTEN;

  public EmailViewModel(Context context) {
    super(context);

    // The callback receives email, birthday and name; the name is not used.
    facebookHelper = new FacebookLoginHelper(this::onFacebookResult);
    buttonColor = new ObservableInt(R.color.primary);

    facebookVisibility = new ObservableInt(View.VISIBLE);
  }

  private void onFacebookResult(String email, String birthday, String name) {
    setEmailAndSource(email, EmailSource.EMAIL_FACEBOOK);
    onFacebookBirthday(birthday);
  }

  public ObservableInt getFacebookVisibility() {
    return facebookVisibility;
  }

  public ObservableField<String> getEmailField() {
    return emailField;
  }

  public void setFacebookVisibility(int facebookVisibility) {
    this.facebookVisibility.set(facebookVisibility);
  }

  @Override
  protected void onSecondaryTextChanged(String text) {

  }

  public String getEmail() {
    return email;
  }

  public String getEmailError() {
    return emailError;
  }

  /**
   * Any error assignment, including null, disables Next until the next text change re-validates
   * through the watcher.
   */
  public void setEmailError(String emailError) {
    this.emailError = emailError;
    notifyPropertyChanged(6);
    setNextEnabled(false);

  }

  @Override
  protected void onPrimaryTextChanged(String text) {

    // For an email that was not typed by hand, an empty text or one equal to the stored email
    // returns early, so email and source stay as they are and the watcher's isFormValid still sees
    // the old email. Only a different, non-empty text counts as an edit.
    if (emailSource != EmailSource.EMAIL_HAND_WRITTEN) {

      if (!TextUtils.isEmpty(text) &&
          !TextUtils.isEmpty(email) &&
          !email.equals(text)) {

        // Only EMAIL_SMART_LOCK edits are tracked; an edit to an EMAIL_FACEBOOK email switches the
        // source without tracking.
        switch (emailSource) {
          case EMAIL_SMART_LOCK:
            PageViewTracker.trackUserAction("_SmartLock_Email_Edit");
            break;
        }

        emailSource = EmailSource.EMAIL_HAND_WRITTEN;
      } else {
        return;
      }
    }

    email = text;

  }

  public void setEmailAndSource(String email, EmailSource source) {
    this.emailSource = source;
    this.email = email;
    emailField.set(email);
  }

  /**
   * Acts only on Latin America sites. Success is only logged; failure shows an error dialog,
   * clears the email error and disables Next. The response model is cast to BooleanResponse before
   * the site check, so any other type throws.
   */
  @Subscribe(threadMode = ThreadMode.POSTING)
  public void onMessageEvent(EmailExistsResponseEvent event) {

    BooleanResponse responseModel = (BooleanResponse) event.getResponseModel();
    if (SiteUtils.isLatinAmerica()) {
      if (event.isSuccessWithoutError()) {
        Log.i("CHECKMAIL","RESPOSTA SEM ERROS:"+ responseModel.getErrorText() + " " + responseModel.getPayload()+"  ["+responseModel.toString()+"]");
      }else{
        DialogHelper.showErrorDialog(getContext());
        // setEmailError already disables Next, so the setNextEnabled(false) below repeats that.
        setEmailError(null);
        Log.i("CHECKMAIL","RESPOSTA COM ERROS:"+ responseModel.getErrorText() + " " + responseModel.getPayload());
        setNextEnabled(false);
      }
    }
  }

  @Override
  protected boolean isFormValid() {
    // The button is colored by the same validator result that gates Next.
    boolean email = tracker.isValidEmail(getEmail());
    buttonColor.set(email ? R.color.style_guide_green : R.color.style_guide_wine);
    return email;
  }

  public FacebookLoginHelper getFacebookHelper() {
    return facebookHelper;
  }

  public void onFacebookBirthday(String birthday){
    setFacebookVisibility(View.INVISIBLE);

    OnboardingProfile profile = getProfile();
    profile.setBirthday(birthday);
    profile.setFacebookUser(true);
  }

  @Override
  public void saveToProfile() {
    // Tracked at save time only while the source is still EMAIL_SMART_LOCK; after any different
    // edit the source is hand-written and this is skipped.
    if (emailSource == EmailSource.EMAIL_SMART_LOCK) {
      PageViewTracker.trackUserAction("_SmartLock_Email_Used");
    }
    getProfile().setEmail(getEmail());
  }

  public ObservableInt getButtonColor() {
    return buttonColor;
  }

  public EmailSource getEmailSource() {
    return emailSource;
  }
}
