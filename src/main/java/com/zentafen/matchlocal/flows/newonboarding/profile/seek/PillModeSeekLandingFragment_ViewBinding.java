/*
 * Binds the seek landing fragment's layout, a header plus one button per preference category, to
 * fields and click handlers on the fragment. For most buttons the constructor finds the view once
 * and stores it twice: as a Button in the fragment's field and as a plain View here. It then gives
 * that view a debounced listener that calls the matching handler. Salary is the exception, with a
 * listener but no fragment field. unbind undoes both halves in turn. It nulls the fragment's
 * fields, then removes each listener, and it throws if called a second time.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile.seek;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

public final class PillModeSeekLandingFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: unbind sets it to null, and a later unbind then throws.
   */
  private PillModeSeekLandingFragment target;

  /**
   * These view fields exist only so unbind can remove each listener. Their count matches the
   * listeners set in the constructor, with salary included.
   */
  private View viewSaveButton;

  private View viewSkipButton;

  private View viewAge;

  private View viewHeight;

  private View viewMaritalStatus;

  private View viewEducation;

  private View viewHasKids;

  private View viewWantsKids;

  private View viewReligion;

  private View viewEthnicity;

  private View viewSmoking;

  private View viewDrinking;

  private View viewBodyType;

  private View viewSalary;

  public PillModeSeekLandingFragment_ViewBinding(final PillModeSeekLandingFragment target,
        View source) {
    this.target = target;

    View view;
    target.mQuestionView = Utils.findRequiredViewAsType(source, R.id.questionHeader, "field 'mQuestionView'", TextView.class);
    // The quoted text is used only in the error message if the id is missing. It names both the
    // field and the handler bound to this view.
    view = Utils.findRequiredView(source, R.id.saveButton, "field 'mSaveButton' and method 'onSaveAndContinue'");
    // castView checks that the same view is a Button before it is stored, and throws otherwise.
    // viewSaveButton keeps the untyped reference.
    target.mSaveButton = Utils.castView(view, R.id.saveButton, "field 'mSaveButton'", Button.class);
    viewSaveButton = view;
    // Every listener here is debounced, so a rapid second tap on any button is dropped instead of
    // opening a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSaveAndContinue();
      }
    });
    // Skip follows the same find, cast and listen sequence as save, but its clicks go to onSkip.
    view = Utils.findRequiredView(source, R.id.skipButton, "field 'mSkipButton' and method 'onSkip'");
    target.mSkipButton = Utils.castView(view, R.id.skipButton, "field 'mSkipButton'", Button.class);
    viewSkipButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSkip();
      }
    });
    // The handler name in this text carries a suffix that the called method lacks. That is
    // harmless, because the string only feeds the error message.
    view = Utils.findRequiredView(source, R.id.age, "field 'mAgeButton' and method 'onAgeButtonClicked$mobile_ourTimeBrasilRelease'");
    target.mAgeButton = Utils.castView(view, R.id.age, "field 'mAgeButton'", Button.class);
    viewAge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onAgeButtonClicked();
      }
    });
    // Each category button from here on repeats the pattern: one required id, one Button field,
    // one stored view and one handler.
    view = Utils.findRequiredView(source, R.id.height, "field 'mHeightButton' and method 'onHeightButtonClicked$mobile_ourTimeBrasilRelease'");
    target.mHeightButton = Utils.castView(view, R.id.height, "field 'mHeightButton'", Button.class);
    viewHeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onHeightButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.marital_status, "field 'mMaritalStatusButton' and method 'onMaritalStatusButtonClicked$mobile_ourTimeBrasilRelease'");
    target.mMaritalStatusButton = Utils.castView(view, R.id.marital_status, "field 'mMaritalStatusButton'", Button.class);
    viewMaritalStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onMaritalStatusButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.education, "field 'mEducationButton' and method 'onEducationButtonClicked$mobile_ourTimeBrasilRelease'");
    target.mEducationButton = Utils.castView(view, R.id.education, "field 'mEducationButton'", Button.class);
    viewEducation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onEducationButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.has_kids, "field 'mHasKidsButton' and method 'onHasKidsButtonClicked$mobile_ourTimeBrasilRelease'");
    target.mHasKidsButton = Utils.castView(view, R.id.has_kids, "field 'mHasKidsButton'", Button.class);
    viewHasKids = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onHasKidsButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.wants_kids, "field 'mWantsKidsButton' and method 'onWantsKidsButtonClicked$mobile_ourTimeBrasilRelease'");
    target.mWantsKidsButton = Utils.castView(view, R.id.wants_kids, "field 'mWantsKidsButton'", Button.class);
    viewWantsKids = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onWantsKidsButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.religion, "field 'mReligionButton' and method 'onReligionButtonClicked$mobile_ourTimeBrasilRelease'");
    target.mReligionButton = Utils.castView(view, R.id.religion, "field 'mReligionButton'", Button.class);
    viewReligion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onReligionButtonClicked();
      }
    });
    // The handler names differ from the field stems for ethnicity, smoking and drinking, so a
    // search for the field name will not find the handler.
    view = Utils.findRequiredView(source, R.id.ethnicity, "field 'mEthnicityButton' and method 'onEthnicButtonClicked$mobile_ourTimeBrasilRelease'");
    target.mEthnicityButton = Utils.castView(view, R.id.ethnicity, "field 'mEthnicityButton'", Button.class);
    viewEthnicity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onEthnicButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.smoking, "field 'mSmokingButton' and method 'onSmokeButtonClicked$mobile_ourTimeBrasilRelease'");
    target.mSmokingButton = Utils.castView(view, R.id.smoking, "field 'mSmokingButton'", Button.class);
    viewSmoking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSmokeButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.drinking, "field 'mDrinkingButton' and method 'onDrinkButtonClicked$mobile_ourTimeBrasilRelease'");
    target.mDrinkingButton = Utils.castView(view, R.id.drinking, "field 'mDrinkingButton'", Button.class);
    viewDrinking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onDrinkButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.body_type, "field 'mBodyTypeButton' and method 'onBodyTypeButtonClicked$mobile_ourTimeBrasilRelease'");
    target.mBodyTypeButton = Utils.castView(view, R.id.body_type, "field 'mBodyTypeButton'", Button.class);
    viewBodyType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBodyTypeButtonClicked();
      }
    });
    // Salary is only looked up as a View, so no Button type check runs and the fragment gets no
    // field for it. It still needs viewSalary so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.salary, "method 'onSalaryButtonClicked$mobile_ourTimeBrasilRelease'");
    viewSalary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSalaryButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PillModeSeekLandingFragment target = this.target;
    // Reads and clears the target first, so a repeated call fails before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fourteen fields are nulled: the header and thirteen buttons. Salary has none to clear.
    target.mQuestionView = null;
    target.mSaveButton = null;
    target.mSkipButton = null;
    target.mAgeButton = null;
    target.mHeightButton = null;
    target.mMaritalStatusButton = null;
    target.mEducationButton = null;
    target.mHasKidsButton = null;
    target.mWantsKidsButton = null;
    target.mReligionButton = null;
    target.mEthnicityButton = null;
    target.mSmokingButton = null;
    target.mDrinkingButton = null;
    target.mBodyTypeButton = null;

    // All fourteen stored views lose their listeners, salary included, which ends every reference
    // they hold back to the fragment.
    viewSaveButton.setOnClickListener(null);
    viewSaveButton = null;
    viewSkipButton.setOnClickListener(null);
    viewSkipButton = null;
    viewAge.setOnClickListener(null);
    viewAge = null;
    viewHeight.setOnClickListener(null);
    viewHeight = null;
    viewMaritalStatus.setOnClickListener(null);
    viewMaritalStatus = null;
    viewEducation.setOnClickListener(null);
    viewEducation = null;
    viewHasKids.setOnClickListener(null);
    viewHasKids = null;
    viewWantsKids.setOnClickListener(null);
    viewWantsKids = null;
    viewReligion.setOnClickListener(null);
    viewReligion = null;
    viewEthnicity.setOnClickListener(null);
    viewEthnicity = null;
    viewSmoking.setOnClickListener(null);
    viewSmoking = null;
    viewDrinking.setOnClickListener(null);
    viewDrinking = null;
    viewBodyType.setOnClickListener(null);
    viewBodyType = null;
    viewSalary.setOnClickListener(null);
    viewSalary = null;
  }
}
