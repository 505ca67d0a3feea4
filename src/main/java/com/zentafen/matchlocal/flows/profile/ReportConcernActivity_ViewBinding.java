/*
 * Connects ReportConcernActivity to its layout. The constructor looks up every view by id in
 * source, casts it to the field's type, assigns it to the activity, and wires the submit and
 * learn-more buttons to onSubmitClicked and onLearnMoreClicked. unbind reverses this by clearing
 * every field and both click listeners. Both run on the UI thread, and unbind may run only once
 * per binding.
 */
package com.zentafen.matchlocal.flows.profile;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

public class ReportConcernActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null marks the binding as already
   * cleared.
   */
  private ReportConcernActivity target;

  /**
   * Kept so that unbind can remove the submit click listener.
   */
  private View submitConcernView;

  /**
   * Kept so that unbind can remove the learn-more click listener.
   */
  private View learnMoreView;

  @UiThread
  public ReportConcernActivity_ViewBinding(final ReportConcernActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from source or the view has another type;
    // the quoted text names the field in that error.
    target.mMatchToolbar = Utils.findRequiredViewAsType(source, R.id.match_toolbar, "field 'mMatchToolbar'", Toolbar.class);
    target.mBlockUserCheckBox = Utils.findRequiredViewAsType(source, R.id.rac_block_user_check_box, "field 'mBlockUserCheckBox'", CheckBox.class);
    // The submit view is looked up once and serves both the mSubmitButton field and the
    // onSubmitClicked listener, so its error text names both.
    view = Utils.findRequiredView(source, R.id.submit_concern, "field 'mSubmitButton' and method 'onSubmitClicked'");
    target.mSubmitButton = Utils.castView(view, R.id.submit_concern, "field 'mSubmitButton'", Button.class);
    submitConcernView = view;
    // The debouncing listener collapses rapid repeated taps into one call, which keeps a quick
    // double tap from posting two reports.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClicked();
      }
    });
    target.mInappropriateProfileRadioButton = Utils.findRequiredViewAsType(source, R.id.rac_inappropriate_profile_button, "field 'mInappropriateProfileRadioButton'", RadioButton.class);
    target.mInappropriatePhotoRadioButton = Utils.findRequiredViewAsType(source, R.id.rac_inappropriate_photo_button, "field 'mInappropriatePhotoRadioButton'", RadioButton.class);
    target.mFakeProfileRadioButton = Utils.findRequiredViewAsType(source, R.id.rac_fake_profile_button, "field 'mFakeProfileRadioButton'", RadioButton.class);
    target.mBehaviorButton = Utils.findRequiredViewAsType(source, R.id.rac_behavior_button, "field 'mBehaviorButton'", RadioButton.class);
    target.mIsManButton = Utils.findRequiredViewAsType(source, R.id.rac_is_man_button, "field 'mIsManButton'", RadioButton.class);
    target.mOtherButton = Utils.findRequiredViewAsType(source, R.id.rac_other_button, "field 'mOtherButton'", RadioButton.class);
    target.mInappropriateProfileDescription = Utils.findRequiredViewAsType(source, R.id.rac_inappropriate_profile_description, "field 'mInappropriateProfileDescription'", TextView.class);
    target.mInappropriatePhotoDescription = Utils.findRequiredViewAsType(source, R.id.rac_inappropriate_photo_description, "field 'mInappropriatePhotoDescription'", TextView.class);
    target.mFakeProfileDescription = Utils.findRequiredViewAsType(source, R.id.rac_fake_profile_description, "field 'mFakeProfileDescription'", TextView.class);
    target.mBehaviorDescription = Utils.findRequiredViewAsType(source, R.id.rac_behavior_description, "field 'mBehaviorDescription'", TextView.class);
    target.mOtherDescription = Utils.findRequiredViewAsType(source, R.id.rac_other_description, "field 'mOtherDescription'", TextView.class);
    target.mIsManDescription = Utils.findRequiredViewAsType(source, R.id.rac_is_man_description, "field 'mIsManDescription'", TextView.class);
    target.mIsManAddDetailsEditText = Utils.findRequiredViewAsType(source, R.id.rac_is_man_add_details, "field 'mIsManAddDetailsEditText'", EditText.class);
    target.mBehaviorAddDetailsEditText = Utils.findRequiredViewAsType(source, R.id.rac_behavior_add_details, "field 'mBehaviorAddDetailsEditText'", EditText.class);
    target.mOtherAddDetailsEditText = Utils.findRequiredViewAsType(source, R.id.rac_other_add_details, "field 'mOtherAddDetailsEditText'", EditText.class);
    // The learn-more view gets no field, only a click listener, and is stored for unbind.
    view = Utils.findRequiredView(source, R.id.concern_learn_more, "method 'onLearnMoreClicked'");
    learnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLearnMoreClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and this.target cleared first, so a second unbind hits the
    // guard and throws.
    ReportConcernActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMatchToolbar = null;
    target.mBlockUserCheckBox = null;
    target.mSubmitButton = null;
    target.mInappropriateProfileRadioButton = null;
    target.mInappropriatePhotoRadioButton = null;
    target.mFakeProfileRadioButton = null;
    target.mBehaviorButton = null;
    target.mIsManButton = null;
    target.mOtherButton = null;
    target.mInappropriateProfileDescription = null;
    target.mInappropriatePhotoDescription = null;
    target.mFakeProfileDescription = null;
    target.mBehaviorDescription = null;
    target.mOtherDescription = null;
    target.mIsManDescription = null;
    target.mIsManAddDetailsEditText = null;
    target.mBehaviorAddDetailsEditText = null;
    target.mOtherAddDetailsEditText = null;

    // Removing the listeners drops the views' references to the activity through the captured
    // target.
    submitConcernView.setOnClickListener(null);
    submitConcernView = null;
    learnMoreView.setOnClickListener(null);
    learnMoreView = null;
  }
}
