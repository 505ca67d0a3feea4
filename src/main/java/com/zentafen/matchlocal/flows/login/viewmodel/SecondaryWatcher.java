/*
 * Stores each edit of the secondary field in secondaryInput. It colours the field green when the
 * text is non-empty and passes isValidSecondaryInput, and wine otherwise, including for empty
 * text. The inherited afterTextChanged then re-checks the whole form.
 */
package com.zentafen.matchlocal.flows.login.viewmodel;

import android.text.TextUtils;

import com.matchlatam.ourtimeapp.R;

class SecondaryWatcher extends RetrieveEmailViewModel.FieldWatcher {
    final RetrieveEmailViewModel viewModel;

    SecondaryWatcher(RetrieveEmailViewModel viewModel) {
        viewModel.super();
        this.viewModel = viewModel;
    }

    @Override
    public void onValueChanged(String newValue) {
        viewModel.secondaryInput = newValue;
        // Starts false, so empty or null text never reaches the validator.
        boolean validValue = false;
        if (!TextUtils.isEmpty(viewModel.secondaryInput)) {
            validValue = viewModel.validator.isValidSecondaryInput(viewModel.secondaryInput);
        }
        viewModel.secondaryColor.set(validValue ? R.color.style_guide_green : R.color.style_guide_wine);
    }
}
