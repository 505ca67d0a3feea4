/*
 * Declares the views of the retrieve-password form: an email field, a separator, a header and a
 * submit button. It also declares one RetrievePasswordViewModel variable, which stays null until
 * the abstract setViewModel is called. A subclass locates the views and passes them to the
 * constructor.
 */
package com.zentafen.matchlocal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zentafen.matchlocal.flows.login.viewmodel.RetrievePasswordViewModel;

public abstract class FragmentRetrievePasswordBinding extends ViewDataBinding {

  public final EditText emailInput;

  public final TextView header;

  public final View separator;

  public final Button submitButton;

  protected RetrievePasswordViewModel viewModel;

  /**
   * The separator and header parameters come in a different order from the field declarations, so
   * a subclass must pass them by parameter position.
   */
  protected FragmentRetrievePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText emailInput, View separator, TextView header, Button submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailInput = emailInput;
    this.separator = separator;
    this.header = header;
    this.submitButton = submitButton;
  }
  public abstract void setViewModel(RetrievePasswordViewModel viewModel);
}
