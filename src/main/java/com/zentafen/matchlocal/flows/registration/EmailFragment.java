/*
 * Runs the email registration step. It binds an EmailViewModel and an EmailSignUpHandler, formats
 * the terms-and-privacy caption as clickable HTML links, and wires the Facebook button to the view
 * model's FacebookLoginHelper. Each screen view may ask the host RegistrationActivity for Smart
 * Lock credentials, and a chosen credential comes back as a CredentialState event that fills in
 * the email. Facebook login results reach the helper through onActivityResult. The file also
 * declares UserProfileListener, the callback through which profile fields are delivered.
 */
package com.zentafen.matchlocal.flows.registration;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.android.gms.auth.api.credentials.Credential;
import com.zentafen.android.networklib.util.SiteUtils;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.abtest.provider.AbTests;
import com.zentafen.matchlocal.databinding.FragmentSignupEmailBinding;
import com.zentafen.matchlocal.events.EmailExistsRequestEvent;
import com.zentafen.matchlocal.flows.credentials.CredentialState;
import com.zentafen.matchlocal.flows.registration.form.actions.EmailSignUpHandler;
import com.zentafen.matchlocal.flows.registration.viewmodel.EmailViewModel;
import com.matchlatam.ourtimeapp.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EmailFragment extends RegistrationStepFragment {

	private EmailViewModel viewModel;

	public static EmailFragment newInstance() {
		return new EmailFragment();
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflateAndBindView(inflater, container, R.layout.fragment_signup_email);
	}

	@SuppressLint("StringFormatInvalid") @Override protected void bindView(View view) {
		FragmentSignupEmailBinding binding = DataBindingUtil.bind(view);
		viewModel = new EmailViewModel(getContext());
		EmailSignUpHandler handler = new EmailSignUpHandler(viewModel);
		// Tapping facebookButton starts Facebook login. On Latin America sites it also adds the
		// focus listener, so email-exists checks only begin after this tap.
		binding.facebookButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				PageViewTracker.trackUserAction("_EmailSignUp_ClickedFacebook");
				viewModel.getFacebookHelper().loginFrom(EmailFragment.this);
				if (SiteUtils.isLatinAmerica()) {
					binding.emailInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
						public void onFocusChange(View v, boolean hasFocus) {
							if (!hasFocus) {
								String email = viewModel.getEmail();
								// Posted every time the field loses focus, so leaving the field
								// again after an edit triggers a fresh check.
								EventBus.getDefault().post(new EmailExistsRequestEvent(email));
							}
						}
					});
				}
			}
		});
		String termsUrl = getString(R.string.txt_terms_of_use_url);
		String privacyUrl = getString(R.string.txt_privacy_url);

		// The string resource takes the two URLs in order, terms then privacy. Html.fromHtml turns
		// the result into link spans, and LinkMovementMethod makes those spans respond to taps.
		String text = String.format(getString(R.string.text_reg_terms_and_privacy_policy), termsUrl, privacyUrl);
		binding.facebookCaption.setText(Html.fromHtml(text));
		binding.facebookCaption.setMovementMethod(LinkMovementMethod.getInstance());

		bindViewModel(handler);
		binding.setEmailViewModel(viewModel);
		binding.setEmailFormHandler(handler);
	}

	protected void showError(String errorMessage) {
		// The error page is logged before the message is written into the email field's error.
		PageViewTracker.trackInformation("_Email_Error_Page");
		viewModel.setEmailError(errorMessage);
	}

	@Override protected void trackScreenView() {
		PageViewTracker.trackPageView("_EmailSignUp_Viewed");
		// Credentials are requested on every view of this step, not only the first.
		requestSmartLock();
	}

	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// All activity results are forwarded; the helper itself ignores request codes other than
		// Facebook's login code.
		viewModel.getFacebookHelper().onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * FacebookLoginHelper calls this with the email, birthday and first name read from the Graph
	 * profile.
	 */
	public interface UserProfileListener {
		void onUserProfileSuccess(String email, String birthday, String firstname);
	}

	private void requestSmartLock() {
		if (AbTests.isSmartLockEnabled()) {
			RegistrationActivity activity = (RegistrationActivity) getActivity();
			if (activity != null) {
				activity.requestCredentials();
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onSmartLockEvent(CredentialState event) {
		// Switches on the result code, not the failure code that BirthdayFragment uses. Code 1
		// carries a credential whose id becomes the email, tagged with EMAIL_SMART_LOCK; code 2
		// only logs a cancel; other codes are ignored.
		switch(event.getResultCode()) {
			case 1:
				PageViewTracker.trackUserAction("_SmartLock_Email_Selected");
				Credential credential = event.getCredential();
				viewModel.setEmailAndSource(credential.getId(), EmailViewModel.EmailSource.EMAIL_SMART_LOCK);
				break;
			case 2:
				PageViewTracker.trackUserAction("_SmartLock_Email_Cancel");
				break;
		}
	}
}
