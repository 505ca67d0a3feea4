/*
 * View model for the retrieve-email form. Two FieldWatcher subclasses and the inherited text
 * watcher capture text into emailInput, secondaryInput and email, while the select methods pick
 * birth month, day and year from arrays built in the constructor. After each edit, isFormValid
 * sets the loading flag and per-field checks set the colours. onRetrieveClick posts a
 * RetrieveEmailRequestEvent on the EventBus. The matching response event hides the response view,
 * sets loading visibility from the failure, and on success calls the BackNavigator if one was set.
 */
package com.zentafen.matchlocal.flows.login.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableInt;

import com.zentafen.android.networklib.util.SiteUtils;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.events.RetrieveEmailRequestEvent;
import com.zentafen.matchlocal.events.RetrieveEmailResponseEvent;
import com.zentafen.matchlocal.flows.help.HelpActivity;
import com.matchlatam.ourtimeapp.R;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RetrieveEmailViewModel extends BaseLoginViewModel {

    /**
     * Written by EmailWatcher and sent as the request's first name, while email is fed by the base
     * text watcher through onInputChanged.
     */
    String emailInput;
    /**
     * Written by SecondaryWatcher and sent as the request's phone.
     */
    String secondaryInput;

    private String[] birthYears;
    private String[] birthMonths;
    private String[] birthDays;

    private String birthYear;
    private String birthMonth;
    private String birthDay;

    /**
     * The 1-based month number that the request sends, kept beside the display string birthMonth.
     */
    private int birthMonthNumber;

    private String email;

    /**
     * Built during field initialization using this. The watcher reads emailColor and other fields
     * only in onValueChanged, which runs on text changes after construction has finished.
     */
    private TextWatcher emailWatcher = new EmailWatcher(this);
    private TextWatcher secondaryWatcher = new SecondaryWatcher(this);

    private ObservableInt loadingVisibility = new ObservableInt(View.GONE);
    public ObservableInt responseVisibility = new ObservableInt(View.GONE);
    ObservableInt emailColor = new ObservableInt(R.color.primary);
    private ObservableInt emailStatusColor = new ObservableInt(R.color.primary);
    ObservableInt secondaryColor = new ObservableInt(R.color.primary);

    private BackNavigator navigator;

    public ObservableInt getResponseVisibility() {
        return responseVisibility;
    }

    public void setResponseVisibility(int responseVisibility) {
        this.responseVisibility.set(responseVisibility);
    }

    @Override
    protected boolean isFormValid() {
        // Each birth flag is chained on the previous one and on isEmailValid. The result is
        // therefore true exactly when emailInput has at least four characters, email passes
        // isValidEmail, secondaryInput is non-empty and valid, and month, day and year are all
        // non-empty. For example, a three-character emailInput makes it false whatever else is
        // filled.
        boolean emailLength = hasMinLength(emailInput, 4);
        boolean validEmail = validator.isValidEmail(email);
        boolean secondarySet = !TextUtils.isEmpty(secondaryInput) && validator.isValidSecondaryInput(secondaryInput);
        boolean isEmailValid = emailLength && validEmail;
        boolean birthMonthSet = !TextUtils.isEmpty(birthMonth) && isEmailValid;
        boolean birthDaySet = !TextUtils.isEmpty(birthDay) && birthMonthSet;
        boolean birthYearSet = !TextUtils.isEmpty(birthYear) && birthDaySet;
        return secondarySet && birthYearSet;
    }

    @Override
    protected void onInputChanged(String input) {
        // The status colour follows isValidEmail on email and is separate from emailColor, which
        // tracks the length of emailInput.
        setEmail(input);
        boolean validEmail = validator.isValidEmail(email);
        emailStatusColor.set(validEmail ? R.color.style_guide_green : R.color.style_guide_wine);
    }

    public RetrieveEmailViewModel(Context context) {
        super(context);

        // Fills the picker arrays and the default selections, so the select methods and getters
        // have data from the start.
        initBirthdayData();
    }

    public ObservableInt getLoadingVisibility() {
        return loadingVisibility;
    }

    public void setLoadingVisible(boolean isLoading) {
        loadingVisibility.set(isLoading ? View.VISIBLE : View.GONE);
    }

    public TextWatcher getEmailWatcher() {
        return emailWatcher;
    }

    public TextWatcher getSecondaryWatcher() {
        return secondaryWatcher;
    }

    public void selectBirthMonth(int index) {
        // An index outside the array throws ArrayIndexOutOfBoundsException; otherwise the month
        // number is index + 1, so index 0 gives 1.
        birthMonth = birthMonths[index];
        birthMonthNumber = index + 1;

        notifyPropertyChanged(12);
    }

    public void selectBirthYear(int index) {
        birthYear = birthYears[index];

        notifyPropertyChanged(4);
    }

    public void selectBirthDay(int index) {
        birthDay = birthDays[index];

        notifyPropertyChanged(1);
    }

    public String getBirthYear() {
        return birthYear;
    }

    public String getBirthMonth() {
        return birthMonth;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public String getEmail() {
        return email;
    }

    private void setEmail(String email) {
        this.email = email;
        notifyPropertyChanged(18);
    }

    public ObservableInt getEmailColor() {
        return emailColor;
    }

    public ObservableInt getEmailStatusColor() {
        return emailStatusColor;
    }

    public ObservableInt getSecondaryColor() {
        return secondaryColor;
    }

    public void onRetrieveClick(View v) {
        hideKeyboard();
        PageViewTracker.trackUserAction("_FORGOTEMAIL_RETRIEVECTA_CLICKED");

        sendRetrieveRequest();
    }

    private void sendRetrieveRequest() {
        // The response view is shown when the request goes out and hidden again by
        // onEventMainThread.
        setResponseVisibility(View.VISIBLE);

        int birthdayMonth = birthMonthNumber;
        String birthdayDay = birthDay;
        String birthdayYear = birthYear;
        RetrieveEmailRequestEvent event = new RetrieveEmailRequestEvent();
        event.setMemberId(SiteUtils.getCurrentSiteCode());
        event.setFirstName(emailInput); // the email input is sent as the first name
        event.setEmail(email);
        event.setPhone(secondaryInput);
        // The month number is written without zero padding, so month index 2 becomes "3" in the
        // joined string.
        event.setLastName(birthdayMonth + "/" + birthdayDay + "/" + birthdayYear); // birthdate as month/day/year
        EventBus.getDefault().post(event);
    }

    final boolean hasMinLength(String input, int minLength) {
        // Null and empty both give false; otherwise, with minLength 4, "abc" gives false and
        // "abcd" gives true.
        if (TextUtils.isEmpty(input)) {
            return false;
        }
        return input.length() >= minLength;
    }

    public SpannableString getErrorMessage() {
        String errorMessage = getContext().getString(R.string.text_retrieve_email_error);

        // Only the first occurrence of the literal "contact" is coloured, over its seven
        // characters. If the resource text lacks it, indexOf returns -1 and the text is returned
        // without a span.
        int contactIndex = errorMessage.indexOf("contact");

        SpannableString ss = new SpannableString(errorMessage);
        if (contactIndex > -1) {
            ss.setSpan(new ForegroundColorSpan(
                    ContextCompat.getColor(getContext(), R.color.style_guide_blue)),
                    contactIndex, contactIndex + "contact".length(), 0);
        }

        return ss;
    }

    public void onContactSupportClick(View v) {
        PageViewTracker.trackUserAction("_FORGOTEMAIL_CONTACTCUSTOMERSUPPORT_CLICKED");
        getContext().startActivity(new Intent(getContext(), HelpActivity.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RetrieveEmailResponseEvent event) {
        setResponseVisibility(View.GONE);
        boolean success = event.isSuccess();
        boolean didError = !success;

        // Loading visibility becomes VISIBLE on failure and GONE on success. Navigating back
        // happens only on success, and only when setNavigator was given a non-null navigator.
        setLoadingVisible(didError);

        if (success && navigator != null) {
            navigator.goBack();
        }
    }

    public void setNavigator(BackNavigator navigator) {
        this.navigator = navigator;
    }

    public String[] getBirthMonths() {
        return birthMonths;
    }

    public String[] getBirthDays() {
        return birthDays;
    }

    public String[] getBirthYears() {
        return birthYears;
    }

    private void initBirthdayData() {
        birthMonths = getContext().getResources().getStringArray(R.array.birthday_months);
        // Defaults select the first month (number 1) and, in initDays, the first day; initYears
        // assigns the year default as a fixed string.
        birthMonth = birthMonths[0];
        birthMonthNumber = 1;
        initYears();
        initDays();
    }

    private void initDays() {
        // Days 1-31
        birthDays = new String[31];
        for(int i=0; i < birthDays.length;i++) {
            birthDays[i] = String.valueOf(i+1);
        }
        birthDay = birthDays[0];
    }

    private void initYears() {
        // The last 100 years, up to the current one
        birthYears = new String[100];
        int maxBirthYear = Calendar.getInstance().get(Calendar.YEAR);
        // With current year Y, the loop runs from Y-99 to Y, exactly 100 values, so index ends at
        // 100 without overrunning the array, and entries ascend from the oldest year.
        int minBirthYear = maxBirthYear - 100 + 1;
        int index = 0;
        for(int i = minBirthYear; i <= maxBirthYear;i++) {
            birthYears[index] = String.valueOf(i);
            index++;
        }
        birthYear = "1985";
    }

    /**
     * Set by the screen through setNavigator. It is optional, since the response handler checks it
     * for null.
     */
    public interface BackNavigator {
        void goBack();
    }

    /**
     * Non-static inner class, so subclasses in other files must supply an enclosing view model.
     * afterTextChanged lets the subclass store the value first and then calls that instance's
     * setLoading with isFormValid.
     */
    abstract class FieldWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public abstract void onValueChanged(String newValue);

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String newValue = s.toString();
            onValueChanged(newValue);
            setLoading(isFormValid());
        }
    }
}
