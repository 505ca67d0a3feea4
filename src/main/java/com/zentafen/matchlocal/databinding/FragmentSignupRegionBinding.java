package com.zentafen.matchlocal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zentafen.matchlocal.flows.registration.viewmodel.LocationViewModel;
import com.zentafen.matchlocal.flows.registration.form.actions.LocationSpinnerHandler;

/**
 * Base for the signup region layout. Subclasses pass in the mapped views and
 * implement the two setters. Each view reference is final and assigned once, here in the
 * constructor.
 */
public abstract class FragmentSignupRegionBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout genderContainer;
    @NonNull
    public final TextView genderLabel;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final LinearLayout genderField;
    @NonNull
    public final TextView postalCodeLabel;
    @NonNull
    public final LinearLayout postalCodeContainer;
    @NonNull
    public final TextView titleLabel;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final LinearLayout postalCodeField;
    @NonNull
    public final TextView errorLabel;
    @NonNull
    public final TextView hintLabel;
    /**
     * Go by the types, not the names: viewModel holds the click handler and formState holds the
     * LocationViewModel.
     */
    protected LocationSpinnerHandler viewModel;
    protected LocationViewModel formState;

    /**
     * localFieldCount is the number of observable slots the subclass uses; the Impl passes 5.
     */
    protected FragmentSignupRegionBinding(Object bindings, View root, int localFieldCount, LinearLayout genderContainer, TextView genderLabel, Button submitButton, LinearLayout genderField, TextView postalCodeLabel, LinearLayout postalCodeContainer, TextView titleLabel, RelativeLayout rootLayout, LinearLayout postalCodeField, TextView errorLabel, TextView hintLabel) {
        super(bindings, root, localFieldCount);
        this.genderContainer = genderContainer;
        this.genderLabel = genderLabel;
        this.submitButton = submitButton;
        this.genderField = genderField;
        this.postalCodeLabel = postalCodeLabel;
        this.postalCodeContainer = postalCodeContainer;
        this.titleLabel = titleLabel;
        this.rootLayout = rootLayout;
        this.postalCodeField = postalCodeField;
        this.errorLabel = errorLabel;
        this.hintLabel = hintLabel;
    }

    /**
     * In the Impl this marks bit 0x20 and requests a rebind, without observing the handler.
     */
    public abstract void setViewModel(@Nullable LocationSpinnerHandler viewModel);

    public abstract void setFormState(@Nullable LocationViewModel formState);

}
