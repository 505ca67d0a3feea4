/*
 * Backs a step that collects an email and, for users whose profile is not marked as facebookUser,
 * a birth date chosen from month, day and year spinners. The constructor fills the lists (months
 * from a string array, 31 day numbers and the last 100 years) and preselects the first month, day
 * 1 and the default birth year. Each select method stores the chosen string and raises a binding
 * notification. isFormValid needs an email and, unless facebookUser, all three date parts.
 * saveToProfile writes the date as month/day/year and then stores the email. checkFacebookUser
 * must follow setProfile because it reads the profile.
 */
package com.zentafen.matchlocal.flows.registration.viewmodel;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableInt;

import com.zentafen.android.networklib.security.helper.CredentialStore;
import com.matchlatam.ourtimeapp.R;

import java.util.Calendar;

public class BirthdayViewModel extends SignupViewModel {

    /**
     * Updated from the primary text field on every edit.
     */
    private String email;
    private String[] months;
    private String[] days;
    private String[] years;
    private String month;
    private String day;
    private String year;
    private String name;
    /**
     * The default birth year: the current year minus the defaultYear resource.
     */
    private int defaultBirthYear;
    private boolean facebookUser;
    /**
     * 1-based month taken from the spinner position, because the month entries are display
     * strings.
     */
    private int monthNumber;
    private ObservableInt facebookVisibility = new ObservableInt(View.VISIBLE);
    /**
     * Holds a color resource id, not a resolved color; isFormValid switches it between green and
     * wine depending on whether an email is present.
     */
    private ObservableInt buttonColor = new ObservableInt(R.color.primary);

    public BirthdayViewModel(Context context) {
        super(context);
        initialize();
    }

    @Override
    protected void onSecondaryTextChanged(String text) {

    }

    @Override
    protected void onPrimaryTextChanged(String text) {
        email = text;
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(13);
    }

    public ObservableInt getFacebookVisibility() {
        return facebookVisibility;
    }

    /**
     * Indexes months; position 0 gives monthNumber 1, and an out-of-range position throws.
     */
    public void selectMonth(int position) {
        month = months[position];
        monthNumber = position + 1;
        notifyPropertyChanged(12);
    }

    public void selectYear(int position) {
        year = years[position];
        notifyPropertyChanged(4);

    }

    public void selectDay(int position) {
        day = days[position];
        notifyPropertyChanged(1);
    }

    public String getEmail() {
        return email;
    }

    public String getYear() {
        return year;
    }

    public String getMonth() {
        return month;
    }

    public String getDay() {
        return day;
    }

    public String getName() {
        return name;
    }

    @Override
    protected boolean isFormValid() {
        // The local day is reused as a 0/1 flag meaning the date part is satisfied. facebookUser
        // skips the date check; otherwise month, day and year are chained, so the flag is 1 only
        // when all three are non-empty.
        int day = facebookUser ? 1 : 0 ;
        if(!facebookUser){
            boolean hasMonth = !TextUtils.isEmpty(month);
            boolean isDay = !TextUtils.isEmpty(this.day) && hasMonth;
            boolean isYear = !TextUtils.isEmpty(year) && isDay;
            day = isYear ? 1 : 0;
        }
        boolean password = !TextUtils.isEmpty(email) && day == 1;
        // The color reflects only whether an email is present, so it can be green while Next stays
        // disabled for a missing date part.
        buttonColor.set(!TextUtils.isEmpty(email) ? R.color.style_guide_green : R.color.style_guide_wine);
        return password == true;
    }

    @Override
    public void saveToProfile() {
        // For facebookUser the profile's birthday stays as it is. Otherwise monthNumber 3, day "7"
        // and year "1990" are stored as "3/7/1990", with no zero padding.
        if(!facebookUser) {
            int mMonth = monthNumber;
            String mDay = day;
            String mYear = year;
            getProfile().setBirthday(mMonth + "/" + mDay + "/" + mYear);
        }
        saveEmailCredential();
    }

    public void checkFacebookUser(){
        // Reads the profile given by setProfile; before that, getProfile() is null and this throws
        // a NullPointerException.
        facebookUser = getProfile().isFacebookUser();
        setFacebookVisibility(facebookUser);
    }

    /**
     * Builds and shows the dialog immediately with the view model's context, which therefore has
     * to be an activity context that can host a dialog.
     */
    public void showMinimumAgeError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        if(!TextUtils.isEmpty("")){
            builder.setTitle("");
        }
        builder.setMessage(R.string.minimum_age_error_message_display);
        builder.setPositiveButton(android.R.string.ok, null);
        AlertDialog dialog = builder.create();
        dialog.setOnDismissListener(null);
        dialog.show();

    }

    /**
     * Stores the email through CredentialStore.savePassword. It performs no check.
     */
    private void saveEmailCredential() {
        CredentialStore.getInstance().savePassword(getContext(), email);
    }

    private void setFacebookVisibility(boolean facebookUser) {
        facebookVisibility.set(facebookUser ? View.GONE : View.VISIBLE);
    }

    public ObservableInt getButtonColor() {
        return buttonColor;
    }

    public String[] getMonthNames() {
        return months;
    }

    public String[] getDayNames() {
        return days;
    }

    public String[] getYearNames() {
        return years;
    }

    /**
     * True when year, month and day still hold the values initialize preselected: the default year
     * and index 0 of months and days.
     */
    public boolean isDefaultSelection(){
        return  year.equals(String.valueOf(defaultBirthYear)) &&
                    month.equals(months[0]) &&
                    day.equals(days[0]);
    }


    public boolean isFacebookUser(){
        return  facebookUser;
    }

    public String getBirthday(){
        // Uses monthNumber, not the month name, for example "12/31/1975".
        return monthNumber + "/" + day + "/" + year;
    }

    private void populateDays(){
        // Every month gets the same 31 entries; nothing here checks the day against the chosen
        // month.
        final int max = 31;
        days = new String[max];

        for (int i = 0; i < max; i++) {
            days[i] = String.valueOf(i + 1);
        }

        day = days[0];
    }

    private void populateYears(){
        final int maxYears = 100;
        final int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // minYear is currentYear - 99, so the loop fills exactly 100 entries, oldest first, ending
        // with the current year.
        final int minYear = currentYear - maxYears + 1;

        years = new String[maxYears];

        for (int i = 0, y = minYear; y <= currentYear; y++, i++) {
            years[i] = String.valueOf(y);
        }

        Resources res = getContext().getResources();
        // The default year also becomes the initial selection, so the resource value must be
        // between 0 and 99 for it to fall inside years.
        defaultBirthYear = currentYear - res.getInteger(R.integer.defaultYear);
        year = String.valueOf(defaultBirthYear);

    }

    /**
     * Runs from the constructor, before any getter, because the getters and isDefaultSelection
     * rely on these arrays and initial values.
     */
    private void initialize() {
        Resources res = getContext().getResources();
        months = res.getStringArray(R.array.birthday_months);
        month = months[0];
        monthNumber = 1;
        populateYears();
        populateDays();
    }


}
