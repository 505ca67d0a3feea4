package com.zentafen.matchlocal.flows.registration.form.actions;

import android.view.View;

import com.zentafen.android.networklib.security.helper.CredentialStore;
import com.zentafen.matchlocal.flows.registration.viewmodel.UsernameViewModel;

public class AlmostDoneHandler extends ActionButtonHandler {

    private UsernameViewModel form;

    public AlmostDoneHandler(UsernameViewModel form) {
        super(form);
        this.form = form;
    }

    /**
     * Runs on every click before the listener, so each tap submits a registration with the handle
     * and the password held in CredentialStore, unless one is still running (its progress shows).
     */
    @Override
    protected String getTrackingName() {
        if (form.getVisibility().get() != View.VISIBLE) {
            form.register(form.getHandle(), formatHandle());
        }
        return "_almostdone_ClickedContinue";
    }

    private String formatHandle() {
        return CredentialStore.getInstance().getPassword(form.getContext());
    }
}
