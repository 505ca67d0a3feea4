/*
 * Binds the month, day and year pickers to a BirthdayViewModel. For each picker id, the dialog
 * takes its options and current value from the model, and a chosen index goes back through the
 * matching select method. Any other id reads a null value, gets an empty option array and changes
 * nothing.
 */
package com.zentafen.matchlocal.flows.registration.form.actions;

import androidx.fragment.app.FragmentManager;

import com.zentafen.matchlocal.flows.registration.viewmodel.BirthdayViewModel;
import com.matchlatam.ourtimeapp.R;

public class DobSpinnerHandler extends SpinnerDialogHandler {

    private BirthdayViewModel form;

    public DobSpinnerHandler(BirthdayViewModel form, FragmentManager fragmentManager) {
        super(form, fragmentManager);
        this.form = form;
    }

    @Override
    protected String getSpinnerValue(int viewId) {
        String value = null;
        switch (viewId) {
        case R.id.monthSpinner:
            value = form.getMonth();
            break;
        case R.id.dateSpinner:
            value = form.getDay();
            break;
        case R.id.yearSpinner:
            value = form.getYear();
            break;
        }
        return value;
    }

    /**
     * The value is the index of the tapped row in the array that getSpinnerOptions returned for
     * the same id, so the model's name arrays and select methods must use the same order. For
     * example, the third month row calls selectMonth(2).
     */
    @Override
    protected void setSpinnerValue(int viewId, int value) {
        switch (viewId) {
        case R.id.monthSpinner:
            form.selectMonth(value);
            break;
        case R.id.dateSpinner:
            form.selectDay(value);
            break;
        case R.id.yearSpinner:
            form.selectYear(value);
            break;
        }
    }

    @Override
    protected String[] getSpinnerOptions(int viewId) {
        // An unknown id yields an empty array rather than null.
        String[] options = new String[0];
        switch (viewId) {
        case R.id.monthSpinner:
            options = form.getMonthNames();
            break;
        case R.id.dateSpinner:
            options = form.getDayNames();
            break;
        case R.id.yearSpinner:
            options = form.getYearNames();
            break;
        }
        return options;
    }

    @Override
    protected String getTrackingName() {
        return "_DOBandPassword_ClickedContinue";
    }
}
