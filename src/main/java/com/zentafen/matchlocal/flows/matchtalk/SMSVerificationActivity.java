/*
 * Runs a four-step SMS phone verification screen: a primer, a 10-digit number entry, a 4-digit
 * code entry and a finished state. The `state` field decides what the back and continue buttons
 * do, and `swapLayout` is refilled with either the number section or the code section. Requests go
 * out through ApiRequests, and their results come back as EventBus events handled on the main
 * thread by the two onMessageEvent methods, which move on to the code step or the finished step.
 * Delayed Handler posts time the checkmark, the resend window and the automatic close, and
 * `finishedStepClosed` lets the finished step call finishFlow only once.
 */
package com.zentafen.matchlocal.flows.matchtalk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zentafen.android.networklib.model.ErrorResponse;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.api.ApiRequests;
import com.zentafen.matchlocal.appbase.BaseActivity;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.events.ProfileRequestEvent;
import com.zentafen.matchlocal.events.matchtalk.PhoneVerificationRequestEvent;
import com.zentafen.matchlocal.events.matchtalk.PhoneVerificationResponeEvent;
import com.zentafen.matchlocal.events.matchtalk.VerifyTokenRequestEvent;
import com.zentafen.matchlocal.events.matchtalk.VerifyTokenResponseEvent;
import com.zentafen.matchlocal.flows.landing.LandingActivity;
import com.zentafen.matchlocal.logging.AppLogger;
import com.matchlatam.ourtimeapp.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements View.OnKeyListener so the code digit fields can send delete key presses to onKey,
 * which moves focus back across empty fields.
 */
public class SMSVerificationActivity extends BaseActivity implements View.OnKeyListener {

    /**
     * The steps are listed in screen order, and onBackPressed moves one step back through them.
     */
    public enum Step {
        INSTRUCTIONS,
        STEP1_ENTER_NUMBER,
        STEP2_VERIFY_TOKEN,
        STEP3_FINISHED
    }

    public static final String TAG = "SMSVerificationActivity";
    @BindView(R.id.notification_bar)
    LinearLayout notificationView;

    @BindView(R.id.sms_input_view)
    FrameLayout inputView;

    @BindView(R.id.sms_instructions_container)
    LinearLayout instructionsContainer;

    @BindView(R.id.instructions_continue_button)
    Button instructionsContinueButton;

    @BindView(R.id.notification_label)
    TextView notificationLabel;

    @BindView(R.id.entered_phone_number)
    TextView enteredPhoneNumber;

    @BindView(R.id.show_entered_number)
    LinearLayout showEnteredNumber;

    @BindView(R.id.success_checkmark)
    LinearLayout successCheckmark;

    @BindView(R.id.edit_entered_number_img)
    ImageView editEnteredNumberImage;

    //
    // Step1 Views
    //
    @BindView(R.id.editText)
    EditText editPhone;

    @BindView(R.id.swapLayout)
    LinearLayout swapLayout;

    @BindView(R.id.phone_verification_title)
    TextView phoneVerificationTitle;

    @BindView(R.id.phone_verification_description)
    TextView phoneVerificationDescription;
    @BindView(R.id.text_detail1)
    TextView details1;
    @BindView(R.id.text_detail2)
    TextView details2;
    @BindView(R.id.btn_continue)
    Button continueButton;

    /**
     * These four ids are looked up in showVerifyTokenStep to fill codeDigitViews at the same
     * indices; an id missing from the inflated layout leaves a null entry, and every loop below
     * skips null entries.
     */
    private final int[] tokenDigitIds = {R.id.token_digit1, R.id.token_digit2, R.id.token_digit3, R.id.token_digit4};
    private final EditText[] codeDigitViews = new EditText[tokenDigitIds.length];
    /**
     * Created once by getCodeWatcher and shared by all digit fields, so detachCodeWatchers can
     * remove the same instance that attachCodeWatchers added.
     */
    TextWatcher codeWatcher;
    private Step state = Step.INSTRUCTIONS;
    /**
     * Holds the formatted number; every request sends its digitsOnly form instead.
     */
    private String phoneNumber = "";
    /**
     * Sent with every phone verification request, including resends; submitPhoneNumber sets it
     * back to 2 before each new submission.
     */
    private int verificationType = 2;
    private boolean fromOnboarding = false;
    /**
     * False during the 6000 ms after a resend tap. It also decides whether a successful phone
     * response shows the checkmark.
     */
    private boolean resendAllowed = true;
    /**
     * Set back to false each time the finished step opens, so that only the first of back,
     * checkmark tap or the 1000 ms timer reaches finishFlow.
     */
    private boolean finishedStepClosed = false;

    /**
     * Built lazily and reused, so removeTextChangedListener inside the watcher finds the same
     * instance that was added.
     */
    PhoneNumberFormattingTextWatcher phoneWatcher = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound views are used from here on, so the layout is set before anything else.
        setLayout(R.layout.activity_sms_verification);
        setupPhoneNumberWatcher();

        phoneVerificationDescription.setText(R.string.mtalk_confirm_sms_onboarding);
        // Stays disabled until enablePhoneContinue sees exactly 10 digits.
        continueButton.setEnabled(false);

        AppPreferences.setSmsVerificationViewed(true);
        // The flag is passed by start() as an intent extra
        Bundle extras = getIntent().getExtras();
        // The extra is only present when start() was called with true; missing extras leave
        // fromOnboarding false.
        if (extras != null && extras.getBoolean("from_onboarding_key", false)) {
            fromOnboarding = true;
        }
        AppPreferences.setPhoneVerificationStarted(true);

        showInstructions();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Each step goes back one screen. Leaving steps 1 and 2 also hides any error banner, so it
     * does not carry over to the previous screen.
     */
    @Override
    public void onBackPressed() {
        switch (state) {
            case INSTRUCTIONS:
                finishFlow();
                break;
            case STEP1_ENTER_NUMBER:
                hideNotification();
                showInstructions();
                break;
            case STEP2_VERIFY_TOKEN:
                hideNotification();
                showEnterNumberStep();
                break;
            case STEP3_FINISHED:
                // Once the finished step has been closed, the guard in finishFinishedStep makes
                // any later back press in this state a no-op apart from enabling the button.
                finishFinishedStep();
                continueButton.setEnabled(true);
                break;
            default:
                AppLogger.logInfo(TAG, "onBackPressed - unknown mState: " + state);
                finishFlow();
                break;
        }
    }

    /**
     * INSTRUCTIONS has no case here, so a click in that state only logs.
     */
    @OnClick(R.id.btn_continue)
    public void onContinueButtonClicked() {
        hideNotification();
        switch (state) {
            case STEP1_ENTER_NUMBER:
                // The number is read back from the field, reduced to digits and formatted again
                // before it is stored and sent, so the request never depends on how the field was
                // formatted while typing.
                phoneNumber = MatchTalkHelper.formatPhoneNumber(MatchTalkHelper.digitsOnly(editPhone.getText()));
                submitPhoneNumber();
                break;
            case STEP2_VERIFY_TOKEN:
                // The button is enabled again only by enableCodeContinue, which runs only from the
                // code watcher. After a failed check it therefore stays disabled until a digit
                // changes.
                continueButton.setEnabled(false);
                phoneVerificationDescription.setTextColor(Color.BLACK);
                phoneVerificationDescription.setText(R.string.mtalk_confirm_phone_verifying);
                verifyToken();
                break;
            case STEP3_FINISHED:
                finishWithResult();
                break;
            default:
                AppLogger.logInfo(TAG, "onContinueButtonClicked - unknown mState: " + state);
                break;
        }
    }

    @OnClick(R.id.instructions_continue_button)
    public void onInstructionsContinueButtonClicked() {
        PageViewTracker.trackUserAction("_SMS_PRIMERPAGE_CONTINUE_TAPPED");
        // Shows the input container with the editPhone bound at creation, without inflating a new
        // section into swapLayout.
        state = Step.STEP1_ENTER_NUMBER;
        inputView.setVisibility(View.VISIBLE);
        instructionsContainer.setVisibility(View.GONE);
        PageViewTracker.trackPageView("_SMS_PAGE1_VIEWED");
        showKeyboard(editPhone);
    }

    @OnClick(R.id.edit_entered_number_img)
    public void onEditPhoneNumberImageClicked() {
        PageViewTracker.trackUserAction("_SMS_PAGE2_EDITPHONENUMBER_TAPPED");
        hideNotification();
        showEnterNumberStep();
    }

    /**
     * showFinishedStep has already set RESULT_OK; setting it again here keeps this path correct on
     * its own before the flow closes.
     */
    private void finishWithResult() {
        setResult(RESULT_OK);
        finishFinishedStep();
    }

    private void submitPhoneNumber() {
        PageViewTracker.trackUserAction("_SMS_PAGE1_PHONENUMBER_ENTERED");
        verificationType = 2;

        requestToken();
    }

    private void requestToken() {
        AppLogger.logWarning(TAG, "mtalk: requestTokenFromG3(): " + MatchTalkHelper.digitsOnly(phoneNumber));
        ApiRequests.verifyPhone(new PhoneVerificationRequestEvent(MatchTalkHelper.digitsOnly(phoneNumber), verificationType));
    }

    /**
     * With fewer than 4 digits nothing is sent, and the "verifying" text set by the continue
     * handler stays up.
     */
    private void verifyToken() {
        PageViewTracker.trackUserAction("_SMS_PAGE2_SMSCODE_ENTERED");
        String code = getEnteredCode();
        if (code.length() == 4) {
            ApiRequests.verifyToken(new VerifyTokenRequestEvent(MatchTalkHelper.digitsOnly(phoneNumber), code));
        }
    }

    private void showInstructions() {
        PageViewTracker.trackPageView("_SMS_PRIMERPAGE_VIEWED");
        state = Step.INSTRUCTIONS;
        inputView.setVisibility(View.GONE);
        instructionsContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Inflates a new phone section into swapLayout, so editPhone must be rebound to the new field
     * and the shared watcher attached to it again. A number kept from an earlier visit is restored
     * with the cursor at the end and the keyboard shown.
     */
    private void showEnterNumberStep() {
        PageViewTracker.trackPageView("_SMS_PAGE1_VIEWED");
        state = Step.STEP1_ENTER_NUMBER;

        // The removed views include any code digit fields; codeDigitViews keep pointing at them
        // until showVerifyTokenStep fills the array again.
        swapLayout.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.sms_verification_section_enter_phone, swapLayout, true);
        phoneVerificationTitle.setText(getText(R.string.mtalk_verify_sms_activity_title_onboarding));
        phoneVerificationDescription.setTextColor(Color.BLACK);
        phoneVerificationDescription.setText(R.string.mtalk_confirm_sms_onboarding);
        showEnteredNumber.setVisibility(View.GONE);

        editPhone = view.findViewById(R.id.editText);
        setupPhoneNumberWatcher();

        if (phoneNumber != null && phoneNumber.length() > 0) {
            // setText runs while the watcher is attached, so the restored number also passes
            // through its length checks.
            setPhoneNumber(phoneNumber);
            editPhone.setSelection(editPhone.getText().length()); //Moving the cursor to the end of the phone number when has been added previously
            editPhone.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) editPhone.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(editPhone, InputMethodManager.SHOW_IMPLICIT);
            editPhone.callOnClick();
        }
        setupEnterNumberDetails();
        // Sets the button from whatever the field now holds, which also covers an empty field when
        // no number was kept.
        updatePhoneContinueState();
    }

    /**
     * Each call inflates new digit fields, so codeDigitViews are looked up and the shared watcher
     * is attached to them again. This also clears any digits entered before a resend.
     */
    private void showVerifyTokenStep() {
        PageViewTracker.trackPageView("_SMS_PAGE2_VIEWED");
        state = Step.STEP2_VERIFY_TOKEN;

        swapLayout.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.phone_verification_section_enter_code, swapLayout, true);
        phoneVerificationDescription.setText(R.string.sms_enter_code);
        showEnteredNumber.setVisibility(View.VISIBLE);

        String enteredPhone = "" + phoneNumber;
        TextView resendCodeView = findViewById(R.id.resend_code);
        if (resendCodeView != null) {
            resendCodeView.setText(Html.fromHtml("" + getText(R.string.mtalk_resend_code)));
            resendCodeView.setOnClickListener(this::onResendCodeClicked);
        }

        setupPolicyDetails();
        // phoneNumber is already formatted, so only the prefix is added for display.
        enteredPhoneNumber.setText("+1 " + enteredPhone);
        enteredPhoneNumber.setTextColor(Color.BLACK);
        showEnteredNumber.setVisibility(View.VISIBLE);

        continueButton.setEnabled(false);

        for (int i = 0; i < tokenDigitIds.length; i++) {
            codeDigitViews[i] = (EditText) findViewById(tokenDigitIds[i]);
        }

        attachCodeWatchers();

        // Focuses the first digit and opens the keyboard, so the first typed digit lands in
        // position 0.
        if (codeDigitViews[0] != null) {
            codeDigitViews[0].requestFocus();
            InputMethodManager inputManager = (InputMethodManager) codeDigitViews[0].getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(codeDigitViews[0], InputMethodManager.SHOW_IMPLICIT);
            codeDigitViews[0].callOnClick();
        }

        // The checkmark shown by a successful phone response is hidden 1000 ms after this step
        // appears.
        Handler handler = new Handler();
        handler.postDelayed(this::hideSuccessCheckmarkDelayed, 1000);
    }

    private void onResendCodeClicked(View view) {
        PageViewTracker.trackUserAction("_SMS_PAGE2_RESENDCODE_TAPPED");
        // Allows one resend per 6000 ms window. The request itself is posted 1100 ms later, after
        // the 150 ms highlight clears. resendCode hides the checkmark shown here.
        if (!isResendAllowed()) {
            return;
        }

        setResendAllowed(false);

        hideNotification();
        hideKeyboard();
        // Highlights the tapped link; clearBackground resets it to transparent 150 ms later.
        view.setBackgroundColor(0xffcccccc);

        showSuccessCheckmark();

        Handler handler = new Handler();
        handler.postDelayed(() -> clearBackground(view), 150);
        handler.postDelayed(this::resendCodeDelayed, 1100);
        // Until this runs, further taps return at the check above, so at most one resend request
        // starts in any 6000 ms window.
        handler.postDelayed(this::allowResendDelayed, 6000);
    }

    private static void clearBackground(View view) {
        view.setBackgroundColor(0x00000000);
    }

    private void resendCodeDelayed() {
        resendCode();
    }

    private void allowResendDelayed() {
        setResendAllowed(true);
    }

    private void hideSuccessCheckmarkDelayed() {
        hideSuccessCheckmark();
    }

    /**
     * Sends the request again with the current number and verificationType. A success lands in
     * onMessageEvent, which shows the code step again with empty digit fields.
     */
    void resendCode() {
        hideSuccessCheckmark();
        requestToken();
        showToast(R.string.sms_resent);
    }

    private void showToast(int stringId) {
        Toast.makeText(this, stringId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Detaching the code watchers means later digit edits no longer change the continue button.
     * The step closes through finishFinishedStep after 1000 ms, or sooner through a checkmark tap,
     * back press or continue tap.
     */
    private void showFinishedStep() {
        state = Step.STEP3_FINISHED;
        finishedStepClosed = false;
        setResult(RESULT_OK);
        detachCodeWatchers();
        showToast(R.string.sms_finished);
        showSuccessCheckmark();
        successCheckmark.setOnClickListener(this::onCheckmarkClicked);

        Handler handler = new Handler();
        handler.postDelayed(this::finishFlowDelayed, 1000);
    }

    private void onCheckmarkClicked(View view) {
        finishFinishedStep();
    }

    private void finishFlowDelayed() {
        finishFinishedStep();
    }

    /**
     * Called from four paths, and the flag lets only the first of them reach finishFlow.
     */
    private void finishFinishedStep() {
        if (finishedStepClosed) {
            return;
        }
        finishedStepClosed = true;
        finishFlow();
    }

    public void showNotification(int resourceId) {
        notificationLabel.setText(resourceId);
        Animation slideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down_from_top);
        slideDown.setDuration(500);
        notificationView.startAnimation(slideDown);
        notificationView.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing when the banner is already hidden, so callers can call it freely before each
     * step change.
     */
    public void hideNotification() {
        if (notificationView.getVisibility() == View.VISIBLE) {
            Animation slideTop = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_top);
            slideTop.setDuration(300);
            notificationView.startAnimation(slideTop);
            notificationView.setVisibility(View.GONE);
        }
    }

    void showSuccessCheckmark() {
        // Hides the error banner first, so the banner and the checkmark are not both on screen.
        hideNotification();
        Animation fadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        fadeIn.setRepeatMode(Animation.REVERSE);
        successCheckmark.startAnimation(fadeIn);
        successCheckmark.setVisibility(View.VISIBLE);
    }

    void hideSuccessCheckmark() {
        if (successCheckmark.getVisibility() == View.VISIBLE) {
            Animation fadeOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
            successCheckmark.startAnimation(fadeOut);
            successCheckmark.setVisibility(View.GONE);
        }
    }

    private void showKeyboard(EditText text) {
        if (text != null) {
            InputMethodManager inputManager = (InputMethodManager) text.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(text, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Uses the window token of the content view, so the keyboard is hidden whichever field has
     * focus.
     */
    private void hideKeyboard() {
        View view = findViewById(android.R.id.content);
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Each call adds the single shared watcher to the current editPhone. Callers that rewrite the
     * field remove it first, so it is never attached twice to one field.
     */
    private void setupPhoneNumberWatcher() {
        if (editPhone != null) {
            if (phoneWatcher == null) {
                phoneWatcher = new PhoneNumberFormattingTextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        String raw = "" + s;
                        String phone = MatchTalkHelper.stripPhoneSymbols(raw);
                        // A length change means stripPhoneSymbols removed something. The listener
                        // is detached while the formatted text is written back, so setText does
                        // not run this method again, and is then attached again.
                        if (phone.length() != s.length()) {
                            editPhone.removeTextChangedListener(phoneWatcher);
                            phone = MatchTalkHelper.formatPhoneNumber(phone);
                            editPhone.setText(phone);
                            int selectionNow = phone.length();
                            editPhone.setSelection(selectionNow);
                            setupPhoneNumberWatcher();
                        }

                        phone = MatchTalkHelper.digitsOnly(phone);

                        // Limit phone number to 10 digits and reformat
                        if (phone.length() > 10) {
                            // Keeps the first 10 digits, e.g. 12 typed digits become 10, and
                            // writes their formatted form to both phoneNumber and the field. This
                            // is the only place the watcher updates phoneNumber.
                            phone = phone.substring(0, 10);
                            editPhone.removeTextChangedListener(phoneWatcher);
                            phoneNumber = MatchTalkHelper.formatPhoneNumber(phone);
                            editPhone.setText(phoneNumber);
                            int selectionNow = phoneNumber.length();
                            editPhone.setSelection(selectionNow);
                            setupPhoneNumberWatcher();
                        }

                        // Gets the digits after any truncation, so an over-long entry still
                        // enables the button once it has been cut to 10.
                        enablePhoneContinue(phone);
                    }
                };
            }
            editPhone.addTextChangedListener(phoneWatcher);
        }
    }

    /**
     * Also installs this activity as key listener, so a delete key press on an empty digit moves
     * focus back.
     */
    private void attachCodeWatchers() {
        TextWatcher watcher = getCodeWatcher();

        for (int i = 0; i < codeDigitViews.length; i++) {
            if (codeDigitViews[i] != null) {
                codeDigitViews[i].addTextChangedListener(watcher);
                codeDigitViews[i].setOnKeyListener(this);
            }

        }
    }

    /**
     * Only the text watchers are removed; the key listeners stay on the fields.
     */
    private void detachCodeWatchers() {
        TextWatcher watcher = getCodeWatcher();

        for (int i = 0; i < codeDigitViews.length; i++) {
            if (codeDigitViews[i] != null) {
                codeDigitViews[i].removeTextChangedListener(watcher);
            }

        }
    }

    private TextWatcher getCodeWatcher() {
        if (codeWatcher == null) {
            codeWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(final CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Programmatic text changes while no digit has focus are ignored here.
                    int digitIndex = findFocusedDigitIndex();
                    if (digitIndex == -1) {
                        return;
                    }
                    EditText textView = codeDigitViews[digitIndex];

                    String chars = "" + editable.toString();
                    int len = chars.length();

                    // More than one character means a paste or typing into a filled box. The first
                    // character stays in the focused field and the rest go into the empty fields
                    // in order. For example, "1234" pasted into field 0 fills fields 0 to 3, and
                    // extra characters are dropped once findEmptyDigit returns null. Each setText
                    // re-enters this watcher for the field it writes.
                    if (len > 1) {
                        char[] field = chars.toCharArray();
                        String ch = "" + editable.toString().charAt(0);
                        textView.setText("" + ch);

                        for (int i = 1; i < field.length; i++) {
                            ch = "" + editable.toString().charAt(i);
                            EditText nextView = findEmptyDigit();
                            if (nextView == null) {
                                break;
                            }
                            nextView.setText("" + ch);
                            textView = nextView;
                        }

                        // Puts the cursor after the text in the last field that was written.
                        textView.setSelection(("" + textView.getText()).length());
                    }

                    if (!enableCodeContinue(getEnteredCode())) {
                        // Not all digits entered yet: move focus to the next empty one
                        findEmptyDigit();
                    }
                }
            };
        }
        return codeWatcher;
    }

    /**
     * Consumes only the key-down of delete on an empty digit field. In every other case it returns
     * false, so normal editing, including deleting a character, goes ahead.
     */
    @Override
    public boolean onKey(View view, int key, KeyEvent event) {
        boolean ret = false;
        if (key == KeyEvent.KEYCODE_DEL || key == KeyEvent.KEYCODE_DEL) {

            if (view != null) {
                if (view instanceof EditText) {
                    EditText textView = (EditText) view;
                    if (("" + textView.getText()).length() == 0) {
                        // This is an empty text box so back up focus to the previous
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            ret = handleBackspace(textView);
                        }
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Walks the array while remembering the previous entry. When the view is found, focus moves to
     * that previous field with the cursor at its end. For the first field there is no previous
     * entry, so it keeps focus. Returns false when the view is not one of the digit fields.
     */
    private boolean handleBackspace(EditText textView) {
        if (codeDigitViews != null) {
            EditText previousTextView = null;
            for (int i = 0; i < codeDigitViews.length; i++) {
                if (codeDigitViews[i] != null && codeDigitViews[i] == textView) {
                    if (previousTextView == null) {
                        previousTextView = codeDigitViews[i];
                    }
                    previousTextView.requestFocus();
                    previousTextView.setSelection(("" + previousTextView.getText()).length());
                    return true;
                }
                previousTextView = codeDigitViews[i];
            }
        }

        return false;
    }

    /**
     * Besides returning the first empty field, it moves focus to it. The code watcher relies on
     * this to jump ahead. Returns null when all fields hold text.
     */
    private EditText findEmptyDigit() {
        if (codeDigitViews != null) {
            for (int i = 0; i < codeDigitViews.length; i++) {
                if (codeDigitViews[i] != null) {
                    if (("" + codeDigitViews[i].getText()).isEmpty()) {
                        codeDigitViews[i].requestFocus();
                        return codeDigitViews[i];
                    }
                }
            }
        }

        return null;
    }

    private int findFocusedDigitIndex() {
        if (codeDigitViews != null) {
            for (int i = 0; i < codeDigitViews.length; i++) {
                if (codeDigitViews[i] != null) {
                    if (codeDigitViews[i].hasFocus()) {
                        return i;
                    }
                }
            }
        }

        return -1;
    }

    /**
     * With no phone field the button stays disabled.
     */
    private void updatePhoneContinueState() {
        if (editPhone != null) {
            enablePhoneContinue(MatchTalkHelper.digitsOnly(editPhone.getText()));
        } else {
            continueButton.setEnabled(false);
        }
    }

    /**
     * Enabled only for exactly 10 digits, so 9 or 11 digits keep continue disabled.
     */
    private void enablePhoneContinue(String phone) {
        boolean enabled = false;

        if (editPhone != null) {
            if (phone != null && phone.length() == 10) {
                enabled = true;
            }
        }

        if (enabled) {
            continueButton.setEnabled(true);
        } else {
            continueButton.setEnabled(false);
        }
    }

    /**
     * The return value tells the code watcher whether all 4 digits are present.
     */
    private boolean enableCodeContinue(String token) {
        boolean enabled = false;

        if (token != null && token.length() == 4) {
            enabled = true;
        }

        if (enabled) {
            continueButton.setEnabled(true);
        } else {
            continueButton.setEnabled(false);
        }

        return enabled;
    }

    //
    // getEnteredCode()
    //	- Reconstruct a string of the entered verification code.
    //
    private String getEnteredCode() {
        // Null fields are skipped, so a missing field gives a shorter code that verifyToken will
        // not send.
        String code = "";
        if (codeDigitViews != null) {
            for (int i = 0; i < codeDigitViews.length; i++) {
                if (codeDigitViews[i] != null) {
                    code += codeDigitViews[i].getText();
                }
            }
        }


        code = MatchTalkHelper.digitsOnly(code);
        return code;
    }


    /**
     * Stores the formatted number and returns it. Writing it into the field triggers the phone
     * watcher when one is attached.
     */
    String setPhoneNumber(String number) {
        phoneNumber = MatchTalkHelper.formatPhoneNumber(number);
        if (editPhone != null) {
            editPhone.setText(phoneNumber);
        }

        return phoneNumber;
    }

    /**
     * A failure starts as an invalid-number error. The API error number and then the message text
     * may replace the banner text. Most failures end by marking the field invalid, but "already
     * verified" moves on to the finished step instead. A success opens the code step.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PhoneVerificationResponeEvent event) {
        int errorMessage = 0;

        if (!event.isSuccess()) {
            PageViewTracker.trackInformation("_SMS_PAGE1_ERROR_VIEWED");
            String errorMsg = event.getErrorMessage();
            int errorCode;
            String errorDetails;
            boolean invalidError;
            invalidError = true;
            errorMessage = R.string.sms_phoneverification_sendcode_error_sorry_invalid;

            AppLogger.logError(TAG, "mtalk: errorMsg1: " + errorMsg);
            if (event.hasError()) {
                ErrorResponse apiError = event.getErrorModel();
                if (apiError != null) {
                    errorCode = 0;
                    // A number that does not parse leaves errorCode at 0, so the message text
                    // checks below decide the banner.
                    try { errorCode = Integer.parseInt(apiError.getNumber()); } catch (Exception e) { e.printStackTrace(); }
                    errorDetails = apiError.getMessage();

                    AppLogger.logError(TAG, "mtalk: errorCode: " + errorCode + ", details: " + errorDetails);
                } else {
                    errorCode = 0;
                    errorDetails = null;
                    AppLogger.logError(TAG, "mtalk: apiError: null");
                }
            } else {
                errorCode = 0;
                errorDetails = null;
            }

            // Code 304 is treated as already verified: invalidError becomes false, so no field
            // error is shown and the finished step follows after a delay.
            if (errorCode == 304) {
                AppLogger.logError(TAG, "mtalk: error: already exists: ");
                PageViewTracker.trackInformation("_SMS_PAGE1_ALREADY_VERIFIED");
                errorMessage = R.string.mtalk_phoneverification_already_verified;
                invalidError = false;

            } else if (errorCode == 201) {
                AppLogger.logError(TAG, "mtalk: error: already exists: ");
                PageViewTracker.trackInformation("_SMS_PAGE1_NUMBER_ASSOCIATED_OTHER_ACCOUNT");
                errorMessage = R.string.mtalk_phoneverification_sendcode_error_number_exists_api_error;

            } else if (errorMsg.contains("already exists")) {
                AppLogger.logError(TAG, "mtalk: error: already exists: ");
                errorMessage = R.string.mtalk_phoneverification_sendcode_error_number_exists;

            } else if (errorMsg.contains("not provisioned")) {
                AppLogger.logError(TAG, "mtalk: error: not provisioned: ");

            } else if (errorMsg.contains("Unprocessable Entity") || errorMsg.contains("Something went wrong")) {
                AppLogger.logError(TAG, "mtalk: Unprocessable Entity or Something went wrong: " + errorDetails);

            }

            hideSuccessCheckmark();
            showNotification(errorMessage);

            if (invalidError) {
                showInvalidNumberError();

            } else {
                Handler handler = new Handler();
                // The finished step opens 1700 ms after the banner is shown.
                handler.postDelayed(this::showFinishedStepDelayed, 1700);
            }

        } else {
            // During the 6000 ms after a resend tap this is false, and the checkmark that tap
            // already showed is not shown again.
            if (isResendAllowed()) {
                showSuccessCheckmark();
            }
            showToast(R.string.sms_sent);
            AppLogger.logError(TAG, "mtalk: success: ");
            PageViewTracker.trackInformation("_SMS_PAGE1_SUCCESS_VIEWED");
            showVerifyTokenStep();
        }
    }

    private void showFinishedStepDelayed() {
        showFinishedStep();
    }

    /**
     * Looks the views up in the current content. If either is absent, for example while the code
     * section is shown, nothing changes.
     */
    void showInvalidNumberError() {
        TextInputLayout tiLayout = (TextInputLayout) findViewById(R.id.caption_edit_text);
        TextInputEditText tiEditText = (TextInputEditText) findViewById(R.id.editText);
        if (tiLayout != null && tiEditText != null) {
            tiLayout.setBoxBackgroundColor(getResources().getColor(R.color.red_error_background));
            tiLayout.setError(getString(R.string.sms_invalid_number));
            tiLayout.setBoxStrokeColor(getResources().getColor(R.color.style_guide_wine_disabled));
            tiEditText.setTextColor(getResources().getColor(R.color.selector_color_wine));
        }
    }

    /**
     * On failure the text changed by the continue handler is reset and the banner shown, and the
     * screen stays on the code step. Only a success moves on to the finished step.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VerifyTokenResponseEvent event) {
        AppLogger.logError(TAG, "mtalk: onMessageEvent(VerifyTokenResponseEvent): " + event);
        if (!event.isSuccess()) {
            PageViewTracker.trackInformation("_SMS_PAGE2_ERROR_VIEWED");
            phoneVerificationDescription.setText(R.string.sms_enter_code);
            showNotification(R.string.sms_phone_verify_fail);
            return;

        } else {
            PageViewTracker.trackInformation("_SMS_PAGE2_SUCCESS_VIEWED");
        }

        showFinishedStep();
    }

    protected void setupPolicyDetails() {
        String terms = getString(R.string.txt_terms_of_use_url);
        String privacy = getString(R.string.txt_privacy_url);
        String cookies = getString(R.string.cookie_policy_url);
        // The string resource receives the cookie, privacy and terms URLs in that order as format
        // arguments.
        String html = String.format(getString(R.string.sms_accept_policy), cookies, privacy, terms);
        // API 24 and later use the two-argument Html.fromHtml with the flag value shown; older
        // versions use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            details1.setText(Html.fromHtml(html, 0x0000003F));
        } else {
            //noinspection deprecation
            details1.setText(Html.fromHtml(html));
        }
        // LinkMovementMethod makes the links in the parsed HTML tappable.
        details1.setMovementMethod(LinkMovementMethod.getInstance());
        details2.setVisibility(View.GONE);
    }

    /**
     * Shows both detail lines for the number step; setupPolicyDetails hides the second one again
     * on the code step.
     */
    protected void setupEnterNumberDetails() {
        details1.setText(R.string.sms_enter_number_details1);
        details2.setText(R.string.sms_enter_number_details2);
        details2.setVisibility(View.VISIBLE);
    }

    boolean isResendAllowed() {
        return resendAllowed;
    }

    void setResendAllowed(boolean allowResend) {
        this.resendAllowed = allowResend;
    }

    /**
     * The context is cast to BaseActivity, so callers must pass one. The result comes back under
     * request code 800, and the onboarding extra is only added when the flag is true.
     */
    public static void start(Context context, boolean isFromOnboarding) {
        Intent starter = new Intent(context, SMSVerificationActivity.class);
        if (isFromOnboarding) {
            Bundle data = new Bundle();
            data.putBoolean("from_onboarding_key", isFromOnboarding);
            starter.putExtras(data);
        }
        ((BaseActivity) context).startActivityForResult(starter, 800);
    }

    /**
     * The activity only finishes when it is not the task root. Separately, in the onboarding case
     * it posts a profile request for the current user, records the onboarding flag and opens
     * LandingActivity with FLAG_ACTIVITY_SINGLE_TOP.
     */
    private void finishFlow() {
        if (!isTaskRoot()) {
            finish();
        }

        if (fromOnboarding) {
            EventBus.getDefault().post(new ProfileRequestEvent(CurrentUserHelper.getUserId()));
            AppPreferences.setFromOnboarding(true);
            Intent intent = new Intent();
            intent.setClass(this, LandingActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }
}
