/*
 * Every view field is final and set once by the constructor, so a binding instance keeps the views
 * it was built with for its whole life. The two variables stay null until a subclass setter stores
 * them. Base-class state such as change listeners is set up through the super call.
 */
package com.zentafen.matchlocal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zentafen.matchlocal.flows.registration.viewmodel.GenderPostalViewModel;
import com.zentafen.matchlocal.flows.registration.form.actions.GenderSpinnerHandler;

/**
 * Base for bindings of the signup gender layout. It holds the views that have ids and the two
 * bound variables, and only declares the setters, so rebind scheduling is up to subclasses.
 */
public abstract class FragmentSignupGenderBinding extends ViewDataBinding {
  public final Button continueButton;

  public final LinearLayout termsLayout;

  public final View dividerView;

  public final TextView titleText;

  public final EditText phoneInput;

  public final View phoneDivider;

  public final RelativeLayout rootLayout;

  public final TextView phoneError;

  /**
   * Null until setPhoneViewModel in a subclass stores a GenderPostalViewModel.
   */
  protected GenderPostalViewModel mPhoneViewModel;

  /**
   * Null until setTermsViewModel in a subclass stores a GenderSpinnerHandler.
   */
  protected GenderSpinnerHandler mTermsViewModel;

  /**
   * Forwards the local field count to ViewDataBinding and stores each view exactly as given.
   * Parameter order decides which view ends up in which field.
   */
  protected FragmentSignupGenderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button continueButton, LinearLayout termsLayout, View dividerView, TextView titleText,
      EditText phoneInput, View phoneDivider, RelativeLayout rootLayout, TextView phoneError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.termsLayout = termsLayout;
    this.dividerView = dividerView;
    this.titleText = titleText;
    this.phoneInput = phoneInput;
    this.phoneDivider = phoneDivider;
    this.rootLayout = rootLayout;
    this.phoneError = phoneError;
  }

  /**
   * The implementation decides whether the model is watched and when a rebind runs.
   */
  public abstract void setPhoneViewModel(GenderPostalViewModel phoneViewModel);

  /**
   * The implementation stores the handler and decides when a rebind runs.
   */
  public abstract void setTermsViewModel(GenderSpinnerHandler termsViewModel);
}
