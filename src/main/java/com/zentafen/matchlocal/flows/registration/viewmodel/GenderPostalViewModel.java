/*
 * Backs a step with a gender/seeking spinner and a postal code field. selectGender maps positions
 * 0 to 3 to fixed gender and seeking pairs, and any other valid position to the same pair as 0.
 * Postal text goes through setPostalCode, which recolors the field by validity. A gender counts as
 * chosen once selectedGender differs, ignoring case, from the question prompt it starts as. The
 * form is valid with a non-empty, validator-accepted postal code and a chosen gender, and
 * saveToProfile copies gender, seeking and postal code.
 */
package com.zentafen.matchlocal.flows.registration.viewmodel;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableInt;

import com.zentafen.android.networklib.model.OnboardingProfile;
import com.matchlatam.ourtimeapp.R;

public class GenderPostalViewModel extends SignupViewModel {

    private String[] seekingOptions;
    private String gender;
    private String seeking;
    private String postalCode;
    private String selectedLabel;
    private String selectedGender;
    /**
     * Holds a color resource id, while genderColor below holds a resolved color value; the two are
     * not interchangeable.
     */
    private ObservableInt postalCodeColor = new ObservableInt(R.color.primary);
    /**
     * Field initializers run after the super constructor, so getContext() here sees whatever
     * BaseViewModel has set up.
     */
    private ObservableInt genderColor = new ObservableInt(ContextCompat.getColor(getContext(), R.color.primary));

    public GenderPostalViewModel(Context context) {
        super(context);
        Resources res = context.getResources();
        seekingOptions = res.getStringArray(R.array.signup_gender_seeking);
        selectedGender = context.getString(R.string.gender_question);
    }

    public String getGender() {
        return gender;
    }

    public String getSeeking() {
        return seeking;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getSelectedLabel() {
        return selectedLabel;
    }

    public void setSelectedLabel(String selectedLabel) {
        this.selectedLabel = selectedLabel;
        notifyPropertyChanged(9);
    }

    @Override
    protected void onPrimaryTextChanged(String text){
        setPostalCode(text);
    }

    @Override
    protected boolean isFormValid() {

        // The postal code must be non-empty before the validator is consulted.
        boolean postalValid = isGenderSelected();
        String postal = getPostalCode();
        return !TextUtils.isEmpty(postal) && tracker.isValidPostalCode(postal) && postalValid;
    }

    @Override
    public void saveToProfile() {
        OnboardingProfile profile = this.getProfile();
        profile.setGender(this.getGender());
        profile.setSeeking(this.getSeeking());
        profile.setPostalCode(getPostalCode());
    }

    private void setGender(String gender){
        this.gender = gender;
    }

    private void setSeeking(String seeking){
        this.seeking = seeking;
    }

    private void setPostalCode(String postalCode){
        this.postalCode = postalCode;
        // Called on every text change through onPrimaryTextChanged; the watcher in SignupViewModel
        // then recomputes Next.
        postalCodeColor.set(tracker.isValidPostalCode(getPostalCode())? R.color.style_guide_green : R.color.style_guide_wine);
    }

    private boolean isGenderSelected() {
        // Compares with the prompt text, so an option whose label equals the prompt would count as
        // not chosen.
        return !selectedGender.equalsIgnoreCase(getContext().getString(R.string.gender_question));
    }

    public void selectGender(int position) {
        // A position outside seekingOptions throws here, so the else branch below is reached only
        // when the array has more than four entries.
        this.selectedGender = seekingOptions[position];

        genderColor.set(ContextCompat.getColor(getContext(), R.color.style_guide_almost_black));

        // For example, position 2 stores gender "Male" and seeking "Male"; these stored values are
        // fixed English words, not the displayed labels.
        if(0 == position){
            setGender("Male");
            setSeeking("Female");

        }else if (1 == position) {
            setGender("Female");
            setSeeking("Male");

        }else if (2 == position){
            setGender("Male");
            setSeeking("Male");

        }else if (3 == position){
            setGender("Female");
            setSeeking("Female");

        }else{
            setGender("Male");
            setSeeking("Female");
        }

        notifyPropertyChanged(3);
        // Re-validates here because a gender choice can complete the form without any text change.
        setNextEnabled(isFormValid());
    }

    public String getSelectedGender() {
        return selectedGender;
    }

    public String[] getSeekingOptions() {
        return seekingOptions;
    }

    public ObservableInt getPostalCodeColor() {
        return postalCodeColor;
    }

    @Override
    protected void onSecondaryTextChanged(String text) {

    }

    public ObservableInt getGenderColor() {
        return genderColor;
    }

}
