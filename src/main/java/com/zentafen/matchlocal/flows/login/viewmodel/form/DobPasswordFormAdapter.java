/*
 * Connects the birth-date spinners of a form to the RetrieveEmailViewModel it is built with, for
 * options, current values and selections. A spinner id and its matching panel id give the same
 * result; for example, birthdayPanelLayout and monthSpinner both reach the month data. The same
 * view model is also handed to the base constructor, so the base handler and these overrides share
 * one source of birth-date state.
 */
package com.zentafen.matchlocal.flows.login.viewmodel.form;

import androidx.fragment.app.FragmentManager;

import com.zentafen.matchlocal.flows.login.viewmodel.RetrieveEmailViewModel;
import com.zentafen.matchlocal.flows.registration.form.actions.SpinnerDialogHandler;
import com.matchlatam.ourtimeapp.R;

/**
 * Supplies the birth-date spinners' options, current values and selections from
 * RetrieveEmailViewModel, keyed by spinner view id or by the retrieve-email form's month, day and year panel.
 */
public class DobPasswordFormAdapter extends SpinnerDialogHandler {
    /**
     * The same view model given to the base constructor, kept here so the overrides can read and
     * write the birth-date fields.
     */
    private RetrieveEmailViewModel presenterHost;

    public DobPasswordFormAdapter(RetrieveEmailViewModel presenterHost, FragmentManager fragmentManager) {
        super(presenterHost, fragmentManager);
        this.presenterHost = presenterHost;
    }
    @Override
    protected String getTrackingName() {
        // A fixed tracking name for the DOB-and-password continue click, returned whichever
        // spinner is in use.
        return "_DOBandPassword_ClickedContinue";
    }

    @Override
    protected String[] getSpinnerOptions(int spinnerId) {
        // Ids other than the year, month and day spinners and the form's panels get an empty array, never null.
        switch (spinnerId) {
            case R.id.yearSpinner:
            case R.id.birthdayLayout:
                return presenterHost.getBirthYears();
            case R.id.monthSpinner:
            case R.id.birthdayPanelLayout:
                return presenterHost.getBirthMonths();
            case R.id.dateSpinner:
            case R.id.birthdayContainer:
                return presenterHost.getBirthDays();
            default:
                return new String[0];

        }
    }

    @Override
    protected String getSpinnerValue(int spinnerId) {
        // Unknown ids give null here, while getSpinnerOptions gives an empty array, so callers
        // must handle a missing current value.
        switch (spinnerId) {
            case R.id.yearSpinner:
            case R.id.birthdayLayout:
                return presenterHost.getBirthYear();
            case R.id.monthSpinner:
            case R.id.birthdayPanelLayout:
                return presenterHost.getBirthMonth();
            case R.id.dateSpinner:
            case R.id.birthdayContainer:
                return presenterHost.getBirthDay();
            default:
                return null;
        }
    }

    @Override
    protected void setSpinnerValue(int spinnerId, int optionId) {
        // optionId goes straight to the matching select method with no range check here; an
        // unknown spinner id leaves the view model unchanged. For example, a pick on
        // birthdayContainer calls selectBirthDay.
        switch (spinnerId) {
            case R.id.yearSpinner:
            case R.id.birthdayLayout:
                presenterHost.selectBirthYear(optionId);
                break;
            case R.id.monthSpinner:
            case R.id.birthdayPanelLayout:
                presenterHost.selectBirthMonth(optionId);
                break;
            case R.id.dateSpinner:
            case R.id.birthdayContainer:
                presenterHost.selectBirthDay(optionId);
                break;
            default:
                break;
        }
    }
}
