/*
 * Switches one activity among three forms (log-in, forgot-password and forgot-email) by replacing
 * its content view, and showingLoginForm records which one is up. Every return to log-in goes
 * through showLoginForm, which first takes the forgot-email view model off the event bus and then
 * rebuilds the layout and its listeners. Log-in responses from the bus are acted on only while the
 * log-in form is showing. A success passes the starting intent on to landing.
 */
package com.zentafen.matchlocal.flows.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.zentafen.matchlocal.appbase.BaseActivity;
import com.zentafen.matchlocal.databinding.FragmentRetrievePasswordBinding;
import com.zentafen.matchlocal.databinding.FragmentRetrieveEmailBinding;
import com.zentafen.matchlocal.events.LoginResponseEvent;
import com.zentafen.matchlocal.events.SessionRequestEvent;
import com.zentafen.matchlocal.flows.landing.LandingActivity;
import com.zentafen.matchlocal.flows.login.viewmodel.RetrieveEmailViewModel;
import com.zentafen.matchlocal.flows.login.viewmodel.RetrievePasswordViewModel;
import com.zentafen.matchlocal.flows.login.viewmodel.form.DobPasswordFormAdapter;
import com.matchlatam.ourtimeapp.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Log-in screen: email and password start a session (SessionRequestEvent, then the login request
 * that SessionSubscriber posts), and a successful LoginResponseEvent opens landing with the
 * extras and link this screen was started with. The forgot-password and forgot-email forms are
 * shown in place of the log-in form and Back returns to it.
 */
public class LoginActivity extends BaseActivity {
    private static final String TAG = "LoginActivity";

    private EditText emailInput;
    private EditText passwordInput;
    private Button loginButton;
    private TextView errorText;

    private RetrieveEmailViewModel retrieveEmailViewModel;
    /**
     * True only while activity_login is the content view; both the response handler and Back
     * depend on it.
     */
    private boolean showingLoginForm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLoginForm();
    }

    private void showLoginForm() {
        // The forgot-email view model is unregistered before its form is replaced, so it stops
        // receiving bus events once its view is gone.
        stopRetrieveEmail();
        setLayout(R.layout.activity_login);
        showingLoginForm = true;

        // The views are looked up again on every call because setLayout replaces the content, so
        // earlier references would point at discarded views.
        emailInput = findViewById(R.id.loginEmailInput);
        passwordInput = findViewById(R.id.loginPasswordInput);
        loginButton = findViewById(R.id.loginButton);
        errorText = findViewById(R.id.loginErrorText);

        loginButton.setOnClickListener(this::onLoginClicked);
        findViewById(R.id.forgotPasswordLink).setOnClickListener(v -> showRetrievePassword());
        findViewById(R.id.forgotEmailLink).setOnClickListener(v -> showRetrieveEmail());
    }

    private void onLoginClicked(View v) {
        // The email is trimmed but the password is not, so an email of only spaces counts as empty
        // while spaces in a password are sent as typed.
        String email = emailInput.getText().toString().trim();
        String password = passwordInput.getText().toString();
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
            showError();
            return;
        }
        errorText.setVisibility(View.GONE);
        // The button stays disabled until a LoginResponseEvent re-enables it, so repeated taps
        // cannot post a second session request.
        loginButton.setEnabled(false);
        setProgressVisible(true);
        eventBus.post(new SessionRequestEvent(email, password, true));
    }

    private void showError() {
        errorText.setText(R.string.sorry_please_try_in_again);
        errorText.setVisibility(View.VISIBLE);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginResponseEvent event) {
        // While a recovery form is up the response is dropped. The progress indicator and button
        // are left as they are, and showLoginForm later rebuilds a fresh, enabled button.
        if (!showingLoginForm) {
            return;
        }
        setProgressVisible(false);
        loginButton.setEnabled(true);
        // Success is judged only by whether the response carries model data; anything else shows
        // the same generic error.
        if (event.hasModelData()) {
            openLanding();
        } else {
            showError();
        }
    }

    private void openLanding() {
        Intent i = new Intent(this, LandingActivity.class);
        // SINGLE_TOP reuses a landing screen already on top. Action, extras and data are copied so
        // a link that opened log-in still reaches landing, and finish drops log-in from the back
        // stack.
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        i.setAction(getIntent().getAction());
        if (getIntent().getExtras() != null) {
            i.putExtras(getIntent().getExtras());
        }
        if (getIntent().getData() != null) {
            i.setData(getIntent().getData());
        }
        startActivity(i);
        finish();
    }

    private void showRetrievePassword() {
        showingLoginForm = false;
        View view = LayoutInflater.from(this).inflate(R.layout.fragment_retrieve_password, null, false);
        FragmentRetrievePasswordBinding binding = DataBindingUtil.bind(view);
        RetrievePasswordViewModel viewModel = new RetrievePasswordViewModel(this);
        // The form's listener brings back the log-in form, which also resets showingLoginForm.
        viewModel.setListener(this::showLoginForm);
        binding.setViewModel(viewModel);
        setContentView(view);
    }

    private void showRetrieveEmail() {
        showingLoginForm = false;
        View view = LayoutInflater.from(this).inflate(R.layout.fragment_retrieve_email, null, false);
        FragmentRetrieveEmailBinding binding = DataBindingUtil.bind(view);
        // The view model is kept in a field so stopRetrieveEmail can later unregister it from the
        // bus.
        retrieveEmailViewModel = new RetrieveEmailViewModel(this);
        retrieveEmailViewModel.setNavigator(this::showLoginForm);
        binding.setRegistrationViewModel(retrieveEmailViewModel);
        binding.setLoginViewModel(new DobPasswordFormAdapter(retrieveEmailViewModel, getSupportFragmentManager()));
        eventBus.register(retrieveEmailViewModel);
        setContentView(view);
    }

    private void stopRetrieveEmail() {
        if (retrieveEmailViewModel != null && eventBus.isRegistered(retrieveEmailViewModel)) {
            eventBus.unregister(retrieveEmailViewModel);
        }
        retrieveEmailViewModel = null;
    }

    @Override
    public void onBackPressed() {
        // Back leaves the screen only from the log-in form; from either recovery form it returns
        // to log-in.
        if (showingLoginForm) {
            super.onBackPressed();
        } else {
            showLoginForm();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters a forgot-email view model still on the bus when the activity is destroyed on
        // that form.
        stopRetrieveEmail();
        super.onDestroy();
    }
}
