/*
 * Gender picker for the gender and postal form. Opening the picker and each continue click also
 * log page views before the usual tracking. Options come from the model's seeking list whatever
 * the view id, while a chosen index is stored only for the gender layout.
 */
package com.zentafen.matchlocal.flows.registration.form.actions;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.flows.registration.viewmodel.GenderPostalViewModel;
import com.matchlatam.ourtimeapp.R;

public class GenderSpinnerHandler extends SpinnerDialogHandler {

    private GenderPostalViewModel form;

    public GenderSpinnerHandler(GenderPostalViewModel form, FragmentManager fragmentManager) {
        super(form, fragmentManager);
        this.form = form;
    }

    @Override
    protected String getTrackingName() {
        // This page view is logged on each continue click, and ActionButtonHandler.onClick then
        // logs the returned name as a user action.
        PageViewTracker.trackPageView("_REGISTRATION_NEWGGS_CONTINUETAPPED");
        return "_SeeSinglesNearby_ClickedContinue";
    }

    @Override
    public void onSpinnerClick(View view) {
        PageViewTracker.trackPageView("_REGISTRATION_NEWGGS_POPUPVIEWED");
        super.onSpinnerClick(view);
    }

    @Override
    protected void setSpinnerValue(int viewId, int value) {
        if (viewId == R.id.genderLayout) {
            form.selectGender(value);
        }
    }

    @Override
    protected String getSpinnerValue(int viewId) {
        return form.getSelectedGender();
    }

    @Override
    protected String[] getSpinnerOptions(int viewId) {
        return form.getSeekingOptions();
    }
}
