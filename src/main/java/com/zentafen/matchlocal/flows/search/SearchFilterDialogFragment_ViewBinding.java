/*
 * Wires the search filter dialog's layout to SearchFilterDialogFragment. The constructor looks up
 * each required view by id, stores most of them into the fragment's fields, and attaches
 * debouncing click listeners that call the fragment's handlers. Views that carry a listener are
 * also kept in this object's own fields, because unbind must still reach them after it has nulled
 * the fragment's fields. unbind clears the fragment's view references and removes every listener;
 * a second unbind throws.
 */
package com.zentafen.matchlocal.flows.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentafen.matchlocal.widget.NumberPicker;
import com.matchlatam.ourtimeapp.R;

public class SearchFilterDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. Its null value is how unbind detects that it has
   * already run.
   */
  private SearchFilterDialogFragment target;

  /**
   * Each private View field below holds one view that received a click listener. unbind uses these
   * fields to detach the listener, and nothing else in this class reads them.
   */
  private View genderManView;

  private View genderWomanView;

  private View seekManView;

  private View seekWomanView;

  /**
   * The same object is also stored on the fragment as mUseCurrentLocation. This copy is still
   * present after unbind nulls the fragment's field, so the listener can be removed afterwards.
   */
  private View useCurrentLocationView;

  private View zipPostalCodeView;

  private View politicalViewsView;

  private View eyeColorView;

  private View hairColorView;

  private View smokeView;

  private View faithView;

  private View drinkView;

  /**
   * From closeButton through checkboxSaveButton, the views have a listener but no matching
   * fragment field, so these fields are the only references this class keeps to them.
   */
  private View closeButton;

  private View ageRangeView;

  private View heightRangeView;

  private View photosOnlyView;

  private View onlineNowView;

  private View viewResultsButton;

  private View ageRangeSaveButton;

  /**
   * height_range_mts_save_button and height_range_save_button are separate views with separate
   * handlers; each needs its own field to be detached.
   */
  private View heightRangeMtsSaveButton;

  private View heightRangeSaveButton;

  private View distanceSaveButton;

  private View maritalStatusView;

  private View ethnicityView;

  private View educationView;

  private View bodyTypeView;

  private View exerciseView;

  private View hasKidsView;

  private View wantsKidsView;

  private View salaryView;

  private View checkboxSaveButton;

  /**
   * Every lookup is a find-required call, so a layout missing any listed id throws during binding
   * instead of leaving a null field. The quoted strings only label that error.
   */
  public SearchFilterDialogFragment_ViewBinding(final SearchFilterDialogFragment target,
      View source) {
    this.target = target;

    // view is reused for each listener-bearing lookup, so each result is copied into its own field
    // before the next lookup overwrites it.
    View view;
    // Plain field bindings: findRequiredView returns a View, while findRequiredViewAsType also
    // casts to the given class and throws if the view has another type.
    target.mFilterMainContent = Utils.findRequiredView(source, R.id.filter_main_content, "field 'mFilterMainContent'");
    target.mTitle = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'mTitle'", TextView.class);
    // The gender and seek choices use each view twice. castView hands the fragment a TextView, and
    // genderManView keeps the same object as a View for removing the listener later.
    view = Utils.findRequiredView(source, R.id.gender_man, "field 'mGenderMan' and method 'onGenderManClicked'");
    target.mGenderMan = Utils.castView(view, R.id.gender_man, "field 'mGenderMan'", TextView.class);
    genderManView = view;
    // The listener calls through the constructor's target parameter, not this.target. Nulling
    // this.target in unbind does not stop it; only removing the listener does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGenderManClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.gender_woman, "field 'mGenderWoman' and method 'onGenderWomanClicked'");
    target.mGenderWoman = Utils.castView(view, R.id.gender_woman, "field 'mGenderWoman'", TextView.class);
    genderWomanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGenderWomanClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.seek_man, "field 'mSeekMan' and method 'onSeekManClicked'");
    target.mSeekMan = Utils.castView(view, R.id.seek_man, "field 'mSeekMan'", TextView.class);
    seekManView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSeekManClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.seek_woman, "field 'mSeekWoman' and method 'onSeekWomanClicked'");
    target.mSeekWoman = Utils.castView(view, R.id.seek_woman, "field 'mSeekWoman'", TextView.class);
    seekWomanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSeekWomanClicked();
      }
    });
    // These fields get no listener here. photos_only and online_now, bound further down with
    // listeners, are different ids from these toggles.
    target.mAgeRangeEdit = Utils.findRequiredViewAsType(source, R.id.age_range_edit, "field 'mAgeRangeEdit'", EditText.class);
    target.mPhotosOnlyToggle = Utils.findRequiredViewAsType(source, R.id.photos_only_toggle, "field 'mPhotosOnlyToggle'", SwitchCompat.class);
    target.mOnlineNowToggle = Utils.findRequiredViewAsType(source, R.id.online_now_toggle, "field 'mOnlineNowToggle'", SwitchCompat.class);
    // The location and zip views go to the fragment as plain Views with no cast, and they still
    // receive click listeners.
    view = Utils.findRequiredView(source, R.id.use_current_location, "field 'mUseCurrentLocation' and method 'onUseCurrentLocationClicked'");
    target.mUseCurrentLocation = view;
    useCurrentLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUseCurrentLocationClicked();
      }
    });
    target.mUseCurrentLocationToggle = Utils.findRequiredViewAsType(source, R.id.use_current_location_toggle, "field 'mUseCurrentLocationToggle'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.zip_postal_code, "field 'mZipPostalCode' and method 'onZipPostalCodeClicked'");
    target.mZipPostalCode = view;
    zipPostalCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onZipPostalCodeClicked();
      }
    });
    target.mZipPostalCodeEdit = Utils.findRequiredViewAsType(source, R.id.zip_postal_code_edit, "field 'mZipPostalCodeEdit'", EditText.class);
    target.mHeightRangeEdit = Utils.findRequiredViewAsType(source, R.id.height_range_edit, "field 'mHeightRangeEdit'", EditText.class);
    target.mAgeRangeDetailsLayout = Utils.findRequiredView(source, R.id.age_range_details_layout, "field 'mAgeRangeDetailsLayout'");
    // The age and height pickers are the NumberPicker from com.zentafen.matchlocal.widget, so the
    // cast fails if the layout declares any other picker class under these ids.
    target.mAgeRangeLower = Utils.findRequiredViewAsType(source, R.id.age_range_lower, "field 'mAgeRangeLower'", NumberPicker.class);
    target.mAgeRangeUpper = Utils.findRequiredViewAsType(source, R.id.age_range_upper, "field 'mAgeRangeUpper'", NumberPicker.class);
    target.mHeightRangeDetailsLayout = Utils.findRequiredView(source, R.id.height_range_details_layout, "field 'mHeightRangeDetailsLayout'");
    // Four pickers are bound here, named lower and upper, each in feet and inches. A separate mts
    // layout with its own two pickers is bound further down.
    target.mHeightRangeLowerFeet = Utils.findRequiredViewAsType(source, R.id.height_range_lower_feet, "field 'mHeightRangeLowerFeet'", NumberPicker.class);
    target.mHeightRangeLowerInches = Utils.findRequiredViewAsType(source, R.id.height_range_lower_inches, "field 'mHeightRangeLowerInches'", NumberPicker.class);
    target.mHeightRangeUpperFeet = Utils.findRequiredViewAsType(source, R.id.height_range_upper_feet, "field 'mHeightRangeUpperFeet'", NumberPicker.class);
    target.mHeightRangeUpperInches = Utils.findRequiredViewAsType(source, R.id.height_range_upper_inches, "field 'mHeightRangeUpperInches'", NumberPicker.class);
    // mCityStateCountryLayout only needs to be a ViewGroup, so any container class with that id
    // passes the cast.
    target.mCityStateCountryLayout = Utils.findRequiredViewAsType(source, R.id.city_state_country, "field 'mCityStateCountryLayout'", ViewGroup.class);
    target.mSpinnerCountries = Utils.findRequiredViewAsType(source, R.id.spinner_countries, "field 'mSpinnerCountries'", Spinner.class);
    target.mSpinnerStates = Utils.findRequiredViewAsType(source, R.id.spinner_states, "field 'mSpinnerStates'", Spinner.class);
    target.mSpinnerCities = Utils.findRequiredViewAsType(source, R.id.spinner_cities, "field 'mSpinnerCities'", Spinner.class);
    target.mDistanceLabel = Utils.findRequiredViewAsType(source, R.id.distance_label, "field 'mDistanceLabel'", TextView.class);
    target.mDistanceEdit = Utils.findRequiredViewAsType(source, R.id.distance_edit, "field 'mDistanceEdit'", EditText.class);
    target.mDistanceDetailsLayout = Utils.findRequiredView(source, R.id.distance_details_layout, "field 'mDistanceDetailsLayout'");
    target.mDistanceNumberPicker = Utils.findRequiredViewAsType(source, R.id.distance_number_picker, "field 'mDistanceNumberPicker'", NumberPicker.class);
    // The _count TextViews are fields only. Clicks are handled by the sibling category views such
    // as ethnicity, marital_status and faith, which get listeners elsewhere in this constructor.
    target.mEthnicityCount = Utils.findRequiredViewAsType(source, R.id.ethnicity_count, "field 'mEthnicityCount'", TextView.class);
    target.mMaritalStatusCount = Utils.findRequiredViewAsType(source, R.id.marital_status_count, "field 'mMaritalStatusCount'", TextView.class);
    target.mFaithCount = Utils.findRequiredViewAsType(source, R.id.faith_count, "field 'mFaithCount'", TextView.class);
    target.mEducationCount = Utils.findRequiredViewAsType(source, R.id.education_count, "field 'mEducationCount'", TextView.class);
    target.mPoliticalViewsCount = Utils.findRequiredViewAsType(source, R.id.political_views_count, "field 'mPoliticalViewsCount'", TextView.class);
    target.mBodyTypeCount = Utils.findRequiredViewAsType(source, R.id.body_type_count, "field 'mBodyTypeCount'", TextView.class);
    target.mSmokeCount = Utils.findRequiredViewAsType(source, R.id.smoke_count, "field 'mSmokeCount'", TextView.class);
    target.mDrinkCount = Utils.findRequiredViewAsType(source, R.id.drink_count, "field 'mDrinkCount'", TextView.class);
    target.mExerciseCount = Utils.findRequiredViewAsType(source, R.id.exercise_count, "field 'mExerciseCount'", TextView.class);
    target.mHasKidsCount = Utils.findRequiredViewAsType(source, R.id.has_kids_count, "field 'mHasKidsCount'", TextView.class);
    target.mWantsKidsCount = Utils.findRequiredViewAsType(source, R.id.wants_kids_count, "field 'mWantsKidsCount'", TextView.class);
    target.mSalaryCount = Utils.findRequiredViewAsType(source, R.id.salary_count, "field 'mSalaryCount'", TextView.class);
    // mCheckboxContentLayout must be a ViewGroup, while mCheckboxDetailsLayout is kept as a plain
    // View.
    target.mCheckboxDetailsLayout = Utils.findRequiredView(source, R.id.checkbox_details_layout, "field 'mCheckboxDetailsLayout'");
    target.mCheckboxContentLayout = Utils.findRequiredViewAsType(source, R.id.checkbox_content_layout, "field 'mCheckboxContentLayout'", ViewGroup.class);
    // Political views gets both a fragment field and a listener, as do the eye color, hair color,
    // smoke, faith and drink views below. The other categories get a listener only.
    view = Utils.findRequiredView(source, R.id.political_views, "field 'mPoliticalViews' and method 'onPoliticalViewsClicked'");
    target.mPoliticalViews = view;
    politicalViewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPoliticalViewsClicked();
      }
    });
    target.mDistance = Utils.findRequiredView(source, R.id.distance, "field 'mDistance'");
    target.mGenderChoice = Utils.findRequiredView(source, R.id.gender_choice, "field 'mGenderChoice'");
    target.mHeightRangeDetailsMtsLayout = Utils.findRequiredView(source, R.id.height_range_details_mts_layout, "field 'mHeightRangeDetailsMtsLayout'");
    target.mHeightRangeLowerMts = Utils.findRequiredViewAsType(source, R.id.height_range_lower_mts, "field 'mHeightRangeLowerMts'", NumberPicker.class);
    target.mHeightRangeUpperMts = Utils.findRequiredViewAsType(source, R.id.height_range_upper_mts, "field 'mHeightRangeUpperMts'", NumberPicker.class);
    target.mEyeColorCount = Utils.findRequiredViewAsType(source, R.id.eye_color_count, "field 'mEyeColorCount'", TextView.class);
    // Bound under the id eye_color_filter. The fragment's mEyeColorView and this class's
    // eyeColorView refer to the same object.
    view = Utils.findRequiredView(source, R.id.eye_color_filter, "field 'mEyeColorView' and method 'onEyeColorClicked'");
    target.mEyeColorView = view;
    eyeColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEyeColorClicked();
      }
    });
    target.mHairColorCount = Utils.findRequiredViewAsType(source, R.id.hair_color_count, "field 'mHairColorCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hair_color_filter, "field 'mHairColorView' and method 'onHairColorClicked'");
    target.mHairColorView = view;
    hairColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHairColorClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.smoke, "field 'mSmoke' and method 'onSmokeClicked'");
    target.mSmoke = view;
    smokeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmokeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.faith, "field 'mFaith' and method 'onFaithClicked'");
    target.mFaith = view;
    faithView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFaithClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.drink, "field 'mDrink' and method 'onDrinkClicked'");
    target.mDrink = view;
    drinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrinkClicked();
      }
    });
    target.mSeekChoice = Utils.findRequiredView(source, R.id.seek_choice, "field 'mSeekChoice'");
    target.mSalaryRangeText = Utils.findRequiredViewAsType(source, R.id.salary_range_search_text, "field 'mSalaryRangeText'", TextView.class);
    // From here on, each view gets a listener only. The fragment holds no field for it, so this
    // class's field is what unbind uses to detach it.
    view = Utils.findRequiredView(source, R.id.close_button, "method 'onCloseClicked'");
    closeButton = view;
    // DebouncingOnClickListener ignores a click that arrives right after one it has handled, even
    // one on another view, so a fast double tap calls onCloseClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.age_range, "method 'onAgeRangeClicked'");
    ageRangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgeRangeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.height_range, "method 'onHeightRangeClicked'");
    heightRangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeightRangeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.photos_only, "method 'onPhotosOnlyClicked'");
    photosOnlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhotosOnlyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.online_now, "method 'onOnlineNowClicked'");
    onlineNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOnlineNowClicked();
      }
    });
    // Like every handler in this constructor, onViewResultsClicked is called with no arguments;
    // the clicked view p0 is ignored.
    view = Utils.findRequiredView(source, R.id.view_results_button, "method 'onViewResultsClicked'");
    viewResultsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewResultsClicked();
      }
    });
    // Each details section has its own save button and handler: age, the two height variants,
    // distance and the checkbox section.
    view = Utils.findRequiredView(source, R.id.age_range_save_button, "method 'onAgeRangeSaveButtonClicked'");
    ageRangeSaveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgeRangeSaveButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.height_range_mts_save_button, "method 'onHeightRangeMtsSaveButtonClicked'");
    heightRangeMtsSaveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeightRangeMtsSaveButtonClicked();
      }
    });
    // The handler is called by its exact declared name. Renaming it in the fragment means updating
    // both this call and the label string.
    view = Utils.findRequiredView(source, R.id.height_range_save_button, "method 'onheightangeSaveButtonClicked'");
    heightRangeSaveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onheightangeSaveButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.distance_save_button, "method 'onDistanceSaveButtonClicked'");
    distanceSaveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDistanceSaveButtonClicked();
      }
    });
    // The category views from marital_status through salary each call their own handler. Their
    // matching _count TextViews were bound earlier as plain fields.
    view = Utils.findRequiredView(source, R.id.marital_status, "method 'onMaritalStatusClicked'");
    maritalStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMaritalStatusClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ethnicity, "method 'onEthnicityClicked'");
    ethnicityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEthnicityClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.education, "method 'onEducationClicked'");
    educationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEducationClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.body_type, "method 'onBodyTypeClicked'");
    bodyTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBodyTypeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.exercise, "method 'onExerciseClicked'");
    exerciseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExerciseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.has_kids, "method 'onHasKidsClicked'");
    hasKidsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHasKidsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.wants_kids, "method 'onWantsKidsClicked'");
    wantsKidsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWantsKidsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.salary, "method 'onSalaryClicked'");
    salaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSalaryClicked();
      }
    });
    // Bound last; unbind also detaches it last, since both methods follow the same order.
    view = Utils.findRequiredView(source, R.id.checkbox_save_button, "method 'onCheckboxSaveButtonClicked'");
    checkboxSaveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckboxSaveButtonClicked();
      }
    });
  }

  /**
   * Works in three steps: mark this binding as cleared, null each fragment field the constructor
   * set, then detach and drop every listener view.
   */
  @Override
  public void unbind() {
    // A local copy is needed because this.target is nulled next, but the fragment's fields are
    // still cleared through it.
    SearchFilterDialogFragment target = this.target;
    // A repeat call throws here before touching any view, so no listener is ever detached twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the constructor's assignment order, each exactly once. A field added to
    // the constructor needs a matching line here, or the fragment keeps that view after unbind.
    target.mFilterMainContent = null;
    target.mTitle = null;
    target.mGenderMan = null;
    target.mGenderWoman = null;
    target.mSeekMan = null;
    target.mSeekWoman = null;
    target.mAgeRangeEdit = null;
    target.mPhotosOnlyToggle = null;
    target.mOnlineNowToggle = null;
    target.mUseCurrentLocation = null;
    target.mUseCurrentLocationToggle = null;
    target.mZipPostalCode = null;
    target.mZipPostalCodeEdit = null;
    target.mHeightRangeEdit = null;
    target.mAgeRangeDetailsLayout = null;
    target.mAgeRangeLower = null;
    target.mAgeRangeUpper = null;
    target.mHeightRangeDetailsLayout = null;
    target.mHeightRangeLowerFeet = null;
    target.mHeightRangeLowerInches = null;
    target.mHeightRangeUpperFeet = null;
    target.mHeightRangeUpperInches = null;
    target.mCityStateCountryLayout = null;
    target.mSpinnerCountries = null;
    target.mSpinnerStates = null;
    target.mSpinnerCities = null;
    target.mDistanceLabel = null;
    target.mDistanceEdit = null;
    target.mDistanceDetailsLayout = null;
    target.mDistanceNumberPicker = null;
    target.mEthnicityCount = null;
    target.mMaritalStatusCount = null;
    target.mFaithCount = null;
    target.mEducationCount = null;
    target.mPoliticalViewsCount = null;
    target.mBodyTypeCount = null;
    target.mSmokeCount = null;
    target.mDrinkCount = null;
    target.mExerciseCount = null;
    target.mHasKidsCount = null;
    target.mWantsKidsCount = null;
    target.mSalaryCount = null;
    target.mCheckboxDetailsLayout = null;
    target.mCheckboxContentLayout = null;
    target.mPoliticalViews = null;
    target.mDistance = null;
    target.mGenderChoice = null;
    target.mHeightRangeDetailsMtsLayout = null;
    target.mHeightRangeLowerMts = null;
    target.mHeightRangeUpperMts = null;
    target.mEyeColorCount = null;
    target.mEyeColorView = null;
    target.mHairColorCount = null;
    target.mHairColorView = null;
    target.mSmoke = null;
    target.mFaith = null;
    target.mDrink = null;
    target.mSeekChoice = null;
    target.mSalaryRangeText = null;

    // Listeners are removed through this class's own fields, because the fragment fields for
    // gender, seek and the other views were already nulled above. A listener left attached would
    // still reach the fragment through the captured constructor parameter.
    genderManView.setOnClickListener(null);
    genderManView = null;
    genderWomanView.setOnClickListener(null);
    genderWomanView = null;
    seekManView.setOnClickListener(null);
    seekManView = null;
    seekWomanView.setOnClickListener(null);
    seekWomanView = null;
    useCurrentLocationView.setOnClickListener(null);
    useCurrentLocationView = null;
    zipPostalCodeView.setOnClickListener(null);
    zipPostalCodeView = null;
    politicalViewsView.setOnClickListener(null);
    politicalViewsView = null;
    eyeColorView.setOnClickListener(null);
    eyeColorView = null;
    hairColorView.setOnClickListener(null);
    hairColorView = null;
    smokeView.setOnClickListener(null);
    smokeView = null;
    faithView.setOnClickListener(null);
    faithView = null;
    drinkView.setOnClickListener(null);
    drinkView = null;
    // The views without a fragment field, starting with closeButton, are reachable only through
    // these fields, so this is the one place their listeners are removed.
    closeButton.setOnClickListener(null);
    closeButton = null;
    ageRangeView.setOnClickListener(null);
    ageRangeView = null;
    heightRangeView.setOnClickListener(null);
    heightRangeView = null;
    photosOnlyView.setOnClickListener(null);
    photosOnlyView = null;
    onlineNowView.setOnClickListener(null);
    onlineNowView = null;
    viewResultsButton.setOnClickListener(null);
    viewResultsButton = null;
    ageRangeSaveButton.setOnClickListener(null);
    ageRangeSaveButton = null;
    heightRangeMtsSaveButton.setOnClickListener(null);
    heightRangeMtsSaveButton = null;
    heightRangeSaveButton.setOnClickListener(null);
    heightRangeSaveButton = null;
    distanceSaveButton.setOnClickListener(null);
    distanceSaveButton = null;
    maritalStatusView.setOnClickListener(null);
    maritalStatusView = null;
    ethnicityView.setOnClickListener(null);
    ethnicityView = null;
    educationView.setOnClickListener(null);
    educationView = null;
    bodyTypeView.setOnClickListener(null);
    bodyTypeView = null;
    exerciseView.setOnClickListener(null);
    exerciseView = null;
    hasKidsView.setOnClickListener(null);
    hasKidsView = null;
    wantsKidsView.setOnClickListener(null);
    wantsKidsView = null;
    salaryView.setOnClickListener(null);
    salaryView = null;
    // After this last pair, every private view field is null, matching the cleared target.
    checkboxSaveButton.setOnClickListener(null);
    checkboxSaveButton = null;
  }
}
