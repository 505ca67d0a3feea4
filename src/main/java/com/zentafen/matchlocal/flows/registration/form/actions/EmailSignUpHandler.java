/*
 * Picks the continue-button tracking name from the form's email source: a Facebook-sourced email
 * gets its own name, and every other source gets the default one.
 */
package com.zentafen.matchlocal.flows.registration.form.actions;

import com.zentafen.matchlocal.flows.registration.viewmodel.EmailViewModel;

public class EmailSignUpHandler extends ActionButtonHandler {

    private EmailViewModel form;

    public EmailSignUpHandler(EmailViewModel form) {
        super(form);
        this.form = form;
    }

    @Override
    protected String getTrackingName() {
        switch (form.getEmailSource()) {
        case EMAIL_FACEBOOK:
            return "_EmailSignUp_ClickedFacebook_ClickedContinue";
        default:
            return "_EmailSignUp_ClickedContinue";
        }
    }
}
