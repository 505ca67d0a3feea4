/*
 * Declares the view fields of the retrieve-email form and its two variables. The form has an email
 * field, a second text field, a password field, a day/month/year birthday panel, a submit button,
 * a loading animation and a support text. A subclass locates the views and passes them in through
 * the constructor. The variables are set only through the abstract setters.
 */
package com.zentafen.matchlocal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.zentafen.matchlocal.flows.login.viewmodel.RetrieveEmailViewModel;
import com.zentafen.matchlocal.flows.login.viewmodel.form.DobPasswordFormAdapter;

/**
 * Exposes the retrieve-email form's views and two bound variables. This class only stores the view
 * references and variables; how the variables drive the views is decided in the subclass.
 */
public abstract class FragmentRetrieveEmailBinding extends ViewDataBinding {

  public final LinearLayout calendarPickerPanel;

  public final LinearLayout birthdayContainer;

  public final LinearLayout birthdayLayout;

  public final TextView birthDayText;

  public final EditText emailInput;

  public final TextView contactSupportText;

  public final LinearLayout birthdayPanelLayout;

  public final TextView birthMonthText;

  public final View emailSeparator;

  public final TextView header;

  public final TextView birthdayTitle;

  public final EditText passwordInput;

  public final View passwordSeparator;

  public final EditText secondaryInput;

  public final View postalCodeSeparator;

  public final TextView birthYearText;

  public final LottieAnimationView loadingAnimation;

  public final Button submitButton;

  public final TextView titleView;

  /**
   * Handles clicks on the birthday panels in the subclass. Null until setLoginViewModel is called,
   * because the constructor never assigns it.
   */
  protected DobPasswordFormAdapter loginViewModel;
  /**
   * Supplies the text watchers, colors, visibilities, click targets and birthday texts that are
   * bound to the form. Null until setRegistrationViewModel is called.
   */
  protected RetrieveEmailViewModel registrationViewModel;

  /**
   * The view parameters follow a different order from the field list. A subclass passes views by
   * position, so two arguments of the same type that are swapped would still compile but bind the
   * wrong view.
   */
  protected FragmentRetrieveEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView birthdayTitle, LinearLayout calendarPickerPanel, LinearLayout birthdayContainer,
      TextView birthDayText, View emailSeparator, TextView header, TextView contactSupportText,
      LinearLayout birthdayPanelLayout, TextView birthMonthText, EditText emailInput,
      View passwordSeparator, EditText secondaryInput, View postalCodeSeparator,
      LottieAnimationView loadingAnimation, Button submitButton, TextView titleView,
      EditText passwordInput, LinearLayout birthdayLayout, TextView birthYearText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.birthdayTitle = birthdayTitle;
    this.calendarPickerPanel = calendarPickerPanel;
    this.birthdayContainer = birthdayContainer;
    this.birthDayText = birthDayText;
    this.emailSeparator = emailSeparator;
    this.header = header;
    this.contactSupportText = contactSupportText;
    this.birthdayPanelLayout = birthdayPanelLayout;
    this.birthMonthText = birthMonthText;
    this.emailInput = emailInput;
    this.passwordSeparator = passwordSeparator;
    this.secondaryInput = secondaryInput;
    this.postalCodeSeparator = postalCodeSeparator;
    this.loadingAnimation = loadingAnimation;
    this.submitButton = submitButton;
    this.titleView = titleView;
    this.passwordInput = passwordInput;
    this.birthdayLayout = birthdayLayout;
    this.birthYearText = birthYearText;
  }
  public abstract void setLoginViewModel(DobPasswordFormAdapter loginViewModel);
  public abstract void setRegistrationViewModel(RetrieveEmailViewModel registrationViewModel);
}
