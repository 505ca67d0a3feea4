/*
 * Declares the views of a signup birthday step: header and container layouts, a logo, a title and
 * an input field, subtitle, form and footer texts, a divider, a root layout and a next button. It
 * also declares two variables, a BirthdayViewModel and a DobSpinnerHandler, and both stay null
 * until their abstract setters run. A subclass finds the views and passes them to the constructor,
 * which only stores them. How the variables drive the views is decided by the subclass setters.
 */
package com.zentafen.matchlocal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zentafen.matchlocal.flows.registration.viewmodel.BirthdayViewModel;
import com.zentafen.matchlocal.flows.registration.form.actions.DobSpinnerHandler;

public abstract class FragmentSignupBirthdayBinding extends ViewDataBinding {

  public final LinearLayout containerLayout;

  public final Button nextButton;

  public final LinearLayout headerLayout;

  public final TextView subtitleText;

  public final EditText titleText;

  public final EditText inputField;

  public final TextView formLayout;

  public final TextView footerLayout;

  public final TextView footerText;

  public final View divider;

  public final ImageView logoImage;

  public final RelativeLayout rootLayout;

  protected BirthdayViewModel registrationViewModel;
  protected DobSpinnerHandler registrationStepViewModel;

  /**
   * The parameters follow a different order from the field declarations. A subclass passes views
   * by position, so two arguments of the same type that are swapped would still compile but bind
   * the wrong view.
   */
  protected FragmentSignupBirthdayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView logoImage, LinearLayout containerLayout, Button nextButton,
      TextView formLayout, EditText titleText, LinearLayout headerLayout,
      TextView subtitleText, EditText inputField, View divider, RelativeLayout rootLayout,
      TextView footerLayout, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoImage = logoImage;
    this.containerLayout = containerLayout;
    this.nextButton = nextButton;
    this.formLayout = formLayout;
    this.titleText = titleText;
    this.headerLayout = headerLayout;
    this.subtitleText = subtitleText;
    this.inputField = inputField;
    this.divider = divider;
    this.rootLayout = rootLayout;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
  }
  public abstract void setRegistrationViewModel(BirthdayViewModel registrationViewModel);
  public abstract void setRegistrationStepViewModel(DobSpinnerHandler registrationStepViewModel);
}
