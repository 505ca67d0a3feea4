/*
 * Holds direct references to the views of a confirmation dialog layout: a root RelativeLayout, a
 * LinearLayout, a title, a divider, a description and action and cancel buttons. It declares no
 * bound variables, so callers work with the public final fields, which a subclass supplies once
 * through the constructor.
 */
package com.zentafen.matchlocal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BoostConfirmationDialogBinding extends ViewDataBinding {

  public final Button actionButton;

  public final RelativeLayout rootLayout;

  public final Button cancelButton;

  public final TextView description;

  public final LinearLayout dialogView;

  public final TextView title;

  public final View titleDivider;

  /**
   * The view arguments come in a different order from the field declarations, so a subclass must
   * pass each view in its matching parameter position.
   */
  protected BoostConfirmationDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, RelativeLayout rootLayout, Button cancelButton, TextView description,
      LinearLayout dialogView, TextView title, View titleDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.rootLayout = rootLayout;
    this.cancelButton = cancelButton;
    this.description = description;
    this.dialogView = dialogView;
    this.title = title;
    this.titleDivider = titleDivider;
  }
}
