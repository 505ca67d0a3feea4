/*
 * Declares the public view fields and two abstract variable setters for a signup layout holding a
 * submit button, a divider, a title, a Lottie animation and an email field under a
 * CoordinatorLayout root. A subclass maps the views and hands them to the constructor, which fixes
 * each field once.
 */
package com.zentafen.matchlocal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.zentafen.matchlocal.flows.registration.form.actions.AlmostDoneHandler;
import com.zentafen.matchlocal.flows.registration.viewmodel.UsernameViewModel;

public abstract class FragmentSignupUsernameBinding extends ViewDataBinding {
    @NonNull
    public final Button submitButton;
    @NonNull
    public final CoordinatorLayout rootLayout;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView titleLabel;
    @NonNull
    public final LottieAnimationView loadingAnimation;
    @NonNull
    public final EditText emailField;
    /**
     * Go by the types: viewModel holds an AlmostDoneHandler and formState a
     * UsernameViewModel. Subclasses assign both through the abstract setters below.
     */
    protected AlmostDoneHandler viewModel;
    protected UsernameViewModel formState;

    /**
     * localFieldCount is passed to ViewDataBinding as the number of observable slots the subclass
     * will use; each view field is assigned exactly once here.
     */
    protected FragmentSignupUsernameBinding(Object bindings, View root, int localFieldCount, Button submitButton, CoordinatorLayout rootLayout, View divider, TextView titleLabel, LottieAnimationView loadingAnimation, EditText emailField) {
        super(bindings, root, localFieldCount);
        this.submitButton = submitButton;
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.titleLabel = titleLabel;
        this.loadingAnimation = loadingAnimation;
        this.emailField = emailField;
    }

    /**
     * Left abstract so the subclass decides which dirty bits each setter marks and whether the
     * value is registered for change callbacks.
     */
    public abstract void setViewModel(@Nullable AlmostDoneHandler viewModel);

    public abstract void setFormState(@Nullable UsernameViewModel formState);

}
