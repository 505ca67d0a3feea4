package com.zentafen.matchlocal.flows.login.viewmodel.form;

import androidx.fragment.app.FragmentManager;

import com.zentafen.matchlocal.flows.login.viewmodel.RetrieveEmailViewModel;
import com.zentafen.matchlocal.flows.registration.form.actions.SpinnerDialogHandler;
import com.matchlatam.ourtimeapp.R;

/**
 * Supplies the birth-date spinners' options, current values and selections from
 * RetrieveEmailViewModel, keyed by spinner view id.
 */
public class DobPasswordFormAdapter extends SpinnerDialogHandler {
    private RetrieveEmailViewModel presenterHost;

    public DobPasswordFormAdapter(RetrieveEmailViewModel presenterHost, FragmentManager fragmentManager) {
        super(presenterHost, fragmentManager);
        this.presenterHost = presenterHost;
    }
    @Override
    protected String getTrackingName() {
        return "_DOBandPassword_ClickedContinue";
    }

    @Override
    protected String[] getSpinnerOptions(int spinnerId) {
        // Ids other than the year, month and day spinners get an empty array, never null.
        switch (spinnerId) {
            case R.id.yearSpinner:
                return presenterHost.getBirthYears();
            case R.id.monthSpinner:
                return presenterHost.getBirthMonths();
            case R.id.dateSpinner:
                return presenterHost.getBirthDays();
            default:
                return new String[0];

        }
    }

    @Override
    protected String getSpinnerValue(int spinnerId) {
        // Unknown spinner ids yield null, so callers must handle a missing value.
        switch (spinnerId) {
            case R.id.yearSpinner:
                return presenterHost.getBirthYear();
            case R.id.monthSpinner:
                return presenterHost.getBirthMonth();
            case R.id.dateSpinner:
                return presenterHost.getBirthDay();
            default:
                return null;
        }
    }

    @Override
    protected void setSpinnerValue(int spinnerId, int optionId) {
        // optionId is handed to the view model unchanged. Unknown spinner ids are ignored.
        switch (spinnerId) {
            case R.id.yearSpinner:
                presenterHost.selectBirthYear(optionId);
                break;
            case R.id.monthSpinner:
                presenterHost.selectBirthMonth(optionId);
                break;
            case R.id.dateSpinner:
                presenterHost.selectBirthDay(optionId);
                break;
            default:
                break;
        }
    }
}
