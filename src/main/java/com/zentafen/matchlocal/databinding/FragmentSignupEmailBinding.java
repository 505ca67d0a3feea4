/*
 * Declares the views of the signup email layout that a binding exposes, plus an EmailViewModel and
 * an EmailSignUpHandler variable for a concrete subclass to fill in. The constructor only stores
 * the views it is handed and forwards the local field count to ViewDataBinding. Storing the
 * variables, watching them and rebinding are left to the two abstract setters.
 */
package com.zentafen.matchlocal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zentafen.matchlocal.flows.registration.viewmodel.EmailViewModel;
import com.zentafen.matchlocal.flows.registration.form.actions.EmailSignUpHandler;

public abstract class FragmentSignupEmailBinding extends ViewDataBinding {
  public final RelativeLayout facebookContainer;

  public final Button submitButton;

  public final EditText emailInput;

  public final View emailSeparator;

  public final LinearLayout facebookButton;

  public final TextView facebookCaption;

  public final LinearLayout rootLayout;

  public final LinearLayout facebookLayout;

  public final TextView termsConditionNew;

  public final RelativeLayout emailLayout;

  /**
   * Written only through setEmailViewModel; null until a subclass stores a model.
   */
  protected EmailViewModel mEmailViewModel;

  /**
   * Click handler; written only through setEmailFormHandler and null until then.
   */
  protected EmailSignUpHandler mEmailFormHandler;

  /**
   * _localFieldCount is how many observables the subclass watches by local id. The views must
   * arrive already cast and in parameter order.
   */
  protected FragmentSignupEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout facebookContainer, Button submitButton, EditText emailInput, View emailSeparator,
      LinearLayout facebookButton, TextView facebookCaption, LinearLayout rootLayout,
      LinearLayout facebookLayout, TextView termsConditionNew, RelativeLayout emailLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.facebookContainer = facebookContainer;
    this.submitButton = submitButton;
    this.emailInput = emailInput;
    this.emailSeparator = emailSeparator;
    this.facebookButton = facebookButton;
    this.facebookCaption = facebookCaption;
    this.rootLayout = rootLayout;
    this.facebookLayout = facebookLayout;
    this.termsConditionNew = termsConditionNew;
    this.emailLayout = emailLayout;
  }

  /**
   * An implementation is expected to store the model and schedule a rebind.
   */
  public abstract void setEmailViewModel(EmailViewModel emailViewModel);

  public abstract void setEmailFormHandler(EmailSignUpHandler emailFormHandler);
}
