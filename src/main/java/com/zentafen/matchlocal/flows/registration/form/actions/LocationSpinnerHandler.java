/*
 * Connects the city, country, state and gender pickers of the location form to a
 * LocationViewModel. Each method switches on the clicked layout id, so the options shown, the
 * value handed to the dialog and the select method that receives the chosen index all belong to
 * the same field. An unknown id gives an empty option array, a null value and no change.
 */
package com.zentafen.matchlocal.flows.registration.form.actions;

import androidx.fragment.app.FragmentManager;

import com.zentafen.matchlocal.flows.registration.viewmodel.LocationViewModel;
import com.matchlatam.ourtimeapp.R;

public class LocationSpinnerHandler extends SpinnerDialogHandler {

    private LocationViewModel form;

    public LocationSpinnerHandler(LocationViewModel form, FragmentManager fragmentManager) {
        super(form, fragmentManager);
        this.form = form;
    }

    @Override
    protected String[] getSpinnerOptions(int viewId) {
        String[] options = new String[0];

        switch (viewId) {
            case R.id.cityLayout:
                options = form.getCityNames();
                break;
            case R.id.countryLayout:
                options = form.getCountryNames();
                break;
            case R.id.genderLayout:
                options = form.getGenderOptions();
                break;
            case R.id.stateLayout:
                options = form.getStateNames();
                break;
        }

        return options;
    }

    @Override
    protected String getSpinnerValue(int viewId) {
        String value = null;

        switch (viewId) {
            case R.id.cityLayout:
                value = form.getCityName();
                break;
            case R.id.countryLayout:
                value = form.getCountryName();
                break;
            case R.id.genderLayout:
                // The gender picker passes the model's question text as its current value, not a
                // selected option.
                value = form.getGenderQuestion();
                break;
            case R.id.stateLayout:
                value = form.getStateName();
                break;
        }

        return value;
    }

    /**
     * The index is a position in the array that getSpinnerOptions gave for the same id. For
     * example, picking the third country row calls selectCountry(2).
     */
    @Override
    protected void setSpinnerValue(int viewId, int value) {
        switch (viewId) {
            case R.id.cityLayout:
                form.selectCity(value);
                break;
            case R.id.countryLayout:
                form.selectCountry(value);
                break;
            case R.id.genderLayout:
                form.selectGender(value);
                break;
            case R.id.stateLayout:
                form.selectState(value);
                break;
        }
    }

    @Override
    protected String getTrackingName() {
        return "_SeeSinglesNearby_ClickedContinue";
    }
}
