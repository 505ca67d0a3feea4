/*
 * Copies each edit of its field into RetrieveEmailViewModel.emailInput and colours the field green
 * at four or more characters, wine otherwise. The inherited afterTextChanged then re-checks the
 * whole form.
 */
package com.zentafen.matchlocal.flows.login.viewmodel;

import com.matchlatam.ourtimeapp.R;

class EmailWatcher extends RetrieveEmailViewModel.FieldWatcher {
    final RetrieveEmailViewModel viewModel;

    EmailWatcher(RetrieveEmailViewModel viewModel) {
        // FieldWatcher is a non-static inner class, so this qualified super call makes viewModel
        // its enclosing instance.
        viewModel.super();
        this.viewModel = viewModel;
    }

    @Override
    public void onValueChanged(String newValue) {
        viewModel.emailInput = newValue;
        boolean valueExists = viewModel.hasMinLength(viewModel.emailInput, 4);
        viewModel.emailColor.set(valueExists ? R.color.style_guide_green : R.color.style_guide_wine);
    }
};
