/*
 * Connects SMSVerificationActivity's fields to views in its layout and routes clicks on three
 * views to the activity's handler methods. The constructor looks up each view by id, casts it to
 * the field's type and stores it on the activity. The three clickable views are also kept here so
 * that unbind can detach their listeners. unbind may run once; afterwards both the activity's
 * fields and these references are null.
 */
package com.zentafen.matchlocal.flows.matchtalk;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

public class SMSVerificationActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Its null state marks the bindings as cleared and makes a second unbind
   * throw.
   */
  private SMSVerificationActivity target;

  /**
   * Kept only so unbind can remove the click listener. The same view is also stored in
   * target.instructionsContinueButton, which unbind nulls separately.
   */
  private View instructionsContinueButtonView;

  private View editEnteredNumberView;

  private View continueButtonView;

  public SMSVerificationActivity_ViewBinding(final SMSVerificationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is missing from the layout, so
    // every listed view must exist. castView then checks the view's type separately.
    view = Utils.findRequiredView(source, R.id.instructions_continue_button, "field 'instructionsContinueButton' and method 'onInstructionsContinueButtonClicked'");
    target.instructionsContinueButton = Utils.castView(view, R.id.instructions_continue_button, "field 'instructionsContinueButton'", Button.class);
    instructionsContinueButtonView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // rapid double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInstructionsContinueButtonClicked();
      }
    });
    // findRequiredViewAsType combines lookup and cast for the fields that have no click handler.
    target.instructionsContainer = Utils.findRequiredViewAsType(source, R.id.sms_instructions_container, "field 'instructionsContainer'", LinearLayout.class);
    target.successCheckmark = Utils.findRequiredViewAsType(source, R.id.success_checkmark, "field 'successCheckmark'", LinearLayout.class);
    target.showEnteredNumber = Utils.findRequiredViewAsType(source, R.id.show_entered_number, "field 'showEnteredNumber'", LinearLayout.class);
    target.details1 = Utils.findRequiredViewAsType(source, R.id.text_detail1, "field 'details1'", TextView.class);
    target.enteredPhoneNumber = Utils.findRequiredViewAsType(source, R.id.entered_phone_number, "field 'enteredPhoneNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_entered_number_img, "field 'editEnteredNumberImage' and method 'onEditPhoneNumberImageClicked'");
    target.editEnteredNumberImage = Utils.castView(view, R.id.edit_entered_number_img, "field 'editEnteredNumberImage'", ImageView.class);
    editEnteredNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditPhoneNumberImageClicked();
      }
    });
    target.details2 = Utils.findRequiredViewAsType(source, R.id.text_detail2, "field 'details2'", TextView.class);
    target.inputView = Utils.findRequiredViewAsType(source, R.id.sms_input_view, "field 'inputView'", FrameLayout.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editPhone'", EditText.class);
    target.phoneVerificationTitle = Utils.findRequiredViewAsType(source, R.id.phone_verification_title, "field 'phoneVerificationTitle'", TextView.class);
    target.phoneVerificationDescription = Utils.findRequiredViewAsType(source, R.id.phone_verification_description, "field 'phoneVerificationDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'continueButton' and method 'onContinueButtonClicked'");
    target.continueButton = Utils.castView(view, R.id.btn_continue, "field 'continueButton'", Button.class);
    continueButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinueButtonClicked();
      }
    });
    target.swapLayout = Utils.findRequiredViewAsType(source, R.id.swapLayout, "field 'swapLayout'", LinearLayout.class);
    target.notificationView = Utils.findRequiredViewAsType(source, R.id.notification_bar, "field 'notificationView'", LinearLayout.class);
    target.notificationLabel = Utils.findRequiredViewAsType(source, R.id.notification_label, "field 'notificationLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    SMSVerificationActivity target = this.target;
    // Because target is cleared before anything else, a second call throws here before touching
    // any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.instructionsContinueButton = null;
    target.instructionsContainer = null;
    target.successCheckmark = null;
    target.showEnteredNumber = null;
    target.details1 = null;
    target.enteredPhoneNumber = null;
    target.editEnteredNumberImage = null;
    target.details2 = null;
    target.inputView = null;
    target.editPhone = null;
    target.phoneVerificationTitle = null;
    target.phoneVerificationDescription = null;
    target.continueButton = null;
    target.swapLayout = null;
    target.notificationView = null;
    target.notificationLabel = null;

    // Detaching the listeners stops these views from holding the anonymous listeners, which
    // reference the activity.
    instructionsContinueButtonView.setOnClickListener(null);
    instructionsContinueButtonView = null;
    editEnteredNumberView.setOnClickListener(null);
    editEnteredNumberView = null;
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
  }
}
