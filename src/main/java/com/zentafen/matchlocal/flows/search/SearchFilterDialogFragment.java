/*
 * Lets the user edit saved search filters: gender and sought gender, age, height and distance
 * ranges, photo and online toggles, location, and multi-choice attribute answers. A
 * UserPreferences object is loaded from SearchFilterCache when the view is built. It is changed in
 * place through a main panel and one detail panel at a time, and written back through
 * SearchFilterCache on save, back, close or cancel. Data arrives over EventBus: the survey
 * requested in onActivityCreated supplies the attribute questions, and on sites other than code 1
 * a countries request from onResume starts a country, state and city spinner chain. Many choices
 * live in UserPreferences fields whose names differ from their content, for example the lower age
 * in weight and the distance in smoker.
 */
package com.zentafen.matchlocal.flows.search;

import android.app.Service;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentafen.android.networklib.security.helper.CredentialStore;
import com.zentafen.android.networklib.util.SiteTrackingDetail;
import com.zentafen.android.networklib.util.SiteUtils;
import com.zentafen.android.networklib.model.Answer;
import com.zentafen.android.networklib.model.EditProfileSurveyPayload;
import com.zentafen.android.networklib.model.Group;
import com.zentafen.android.networklib.model.MatchLocation;
import com.zentafen.android.networklib.model.Question;
import com.zentafen.android.networklib.model.Region;
import com.zentafen.android.networklib.model.Section;
import com.zentafen.android.networklib.model.UserPreferences;
import com.zentafen.android.networklib.model.SessionUser;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.abtest.provider.MatchLocationStore;
import com.zentafen.matchlocal.abtest.provider.SearchFilterCache;
import com.zentafen.matchlocal.analytics.CountryStates;
import com.zentafen.matchlocal.analytics.DimensionUtils;
import com.zentafen.matchlocal.analytics.HeightConverter;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.analytics.StringUtils;
import com.zentafen.matchlocal.events.CitiesRequestEvent;
import com.zentafen.matchlocal.events.CitiesResponseEvent;
import com.zentafen.matchlocal.events.CountriesRequestEvent;
import com.zentafen.matchlocal.events.CountriesResponseEvent;
import com.zentafen.matchlocal.events.EditProfileSurveyRequestEvent;
import com.zentafen.matchlocal.events.EditProfileSurveyResponseEvent;
import com.zentafen.matchlocal.events.LocationTracker;
import com.zentafen.matchlocal.events.SessionRequestEvent;
import com.zentafen.matchlocal.events.StatesRequestEvent;
import com.zentafen.matchlocal.events.StatesResponseEvent;
import com.zentafen.matchlocal.flows.newonboarding.MeasurementUnits;
import com.zentafen.matchlocal.logging.AppLogger;
import com.zentafen.matchlocal.subscribers.SessionEventHandler;
import com.zentafen.matchlocal.widget.NumberPicker;
import com.matchlatam.ourtimeapp.R;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The edited preferences stay in searchSettings for the whole life of the dialog. Each detail
 * panel writes back into that object, and only saveFilters persists it.
 */
public class SearchFilterDialogFragment extends DialogFragment {

    private static final String TAG = "SearchFilterDialogFragment";

    /**
     * Maps each attribute filter to an integer code. The code is used as the question position on
     * non-Latin American sites, as the switch key in getSelectedValues and
     * onCheckboxSaveButtonClicked, and, through getFormKey, as the form key looked up on Latin
     * American sites. Political views uses code 16, which has no constant here and is passed as a
     * bare number. NONE has code -1 and matches no switch case.
     */
    private enum SeekFilterType {
        HEIGHT_SEEK(0),
        SEEK_BODY_TYPE(1),
        SEEK_EYE_COLOR(2),
        SEEK_HAIR_COLOR(3),
        SEEK_ETHNICITY(4),
        SEEK_RELIGION(5),
        SEEK_EDUCATION(6),
        SEEK_LANGUAGES(7),
        SEEK_SMOKE(8),
        SEEK_DRINK(9),
        SEEK_HAVE_KIDS(10),
        SEEK_WANT_KIDS(11),
        SEEK_MARITAL(12),
        SEEK_INCOME(13),
        SEEK_JOB(14),
        EXERCISE_HABITS(15),
        NONE(-1);

        /**
         * Read directly by the outer class. The codes are distinct, so findQuestionByType finds at
         * most one constant per code.
         */
        private int code;

        SeekFilterType(int code) {
            this.code = code;
        }

        /**
         * Derived from the constant name through StringUtils.toCamelCase. Renaming a constant
         * therefore changes the key that findQuestionByType compares, ignoring case, against
         * Question.getFormKey().
         */
        String getFormKey() {
            return StringUtils.toCamelCase(name());
        }
    }

    /**
     * When a listener is set, saveFilters calls it instead of dismissing the dialog itself.
     */
    public interface SearchFilterListener {
        void onFilterSaved();
    }

    private SearchFilterListener listener;

    @BindView(R.id.title)
    TextView mTitle;

    // main details
    @BindView(R.id.filter_main_content)
    View mFilterMainContent;

    // gender
    @BindView(R.id.gender_choice)
    View mGenderChoice;

    @BindView(R.id.gender_man)
    TextView mGenderMan;
    @BindView(R.id.gender_woman)
    TextView mGenderWoman;

    // seek
    @BindView(R.id.seek_choice)
    View mSeekChoice;

    @BindView(R.id.seek_man)
    TextView mSeekMan;
    @BindView(R.id.seek_woman)
    TextView mSeekWoman;

    /**
     * Taken from SearchFilterCache in onCreateView. Only saveFilters checks it for null; every
     * panel method dereferences it directly, so it must be loaded before any panel is shown.
     */
    private UserPreferences searchSettings;

    // age
    @BindView(R.id.age_range_edit)
    EditText mAgeRangeEdit;
    @BindView(R.id.age_range_details_layout)
    View mAgeRangeDetailsLayout;
    @BindView(R.id.age_range_lower)
    NumberPicker mAgeRangeLower;
    @BindView(R.id.age_range_upper)
    NumberPicker mAgeRangeUpper;

    // height
    @BindView(R.id.height_range_edit)
    EditText mHeightRangeEdit;
    @BindView(R.id.height_range_details_layout)
    View mHeightRangeDetailsLayout;
    @BindView(R.id.height_range_lower_feet)
    NumberPicker mHeightRangeLowerFeet;
    @BindView(R.id.height_range_lower_inches)
    NumberPicker mHeightRangeLowerInches;
    @BindView(R.id.height_range_upper_feet)
    NumberPicker mHeightRangeUpperFeet;
    @BindView(R.id.height_range_upper_inches)
    NumberPicker mHeightRangeUpperInches;

    // height range in Metric
    @BindView(R.id.height_range_details_mts_layout)
    View mHeightRangeDetailsMtsLayout;
    @BindView(R.id.height_range_lower_mts)
    NumberPicker mHeightRangeLowerMts;
    @BindView(R.id.height_range_upper_mts)
    NumberPicker mHeightRangeUpperMts;

    // photos only
    @BindView(R.id.photos_only_toggle)
    SwitchCompat mPhotosOnlyToggle;

    // online now
    @BindView(R.id.online_now_toggle)
    SwitchCompat mOnlineNowToggle;

    // location
    @BindView(R.id.use_current_location)
    View mUseCurrentLocation;
    @BindView(R.id.use_current_location_toggle)
    SwitchCompat mUseCurrentLocationToggle;
    @BindView(R.id.zip_postal)
    View mZipPostalCode;
    @BindView(R.id.zip_postal_code_edit)
    EditText mZipPostalCodeEdit;

    // city state country
    @BindView(R.id.city_state_country_layout)
    ViewGroup mCityStateCountryLayout;

    @BindView(R.id.spinner_countries)
    Spinner mSpinnerCountries;

    @BindView(R.id.spinner_states)
    Spinner mSpinnerStates;

    @BindView(R.id.spinner_cities)
    Spinner mSpinnerCities;

    // distance
    @BindView(R.id.distance)
    View mDistance;

    @BindView(R.id.distance_layout)
    View mDistanceDetailsLayout;
    @BindView(R.id.distance_edit)
    EditText mDistanceEdit;
    @BindView(R.id.distance_number_picker)
    NumberPicker mDistanceNumberPicker;
    @BindView(R.id.distance_type_label)
    TextView mDistanceLabel;

    // details
    @BindView(R.id.checkbox_details_layout)
    View mCheckboxDetailsLayout;

    // Checkbox content layout
    @BindView(R.id.checkbox_content_layout)
    ViewGroup mCheckboxContentLayout;

    /**
     * Stays null until an EditProfileSurveyResponseEvent arrives with a payload, and until then
     * showCheckboxDetails does nothing.
     */
    private List<Question> questions;
    /**
     * Filter code of the open checkbox panel. onCheckboxSaveButtonClicked switches on it to pick
     * the preference field that receives the joined answers.
     */
    private int questionIndex;
    /**
     * Its Answer objects carry the checked state from showCheckboxDetails to the checkbox save
     * button.
     */
    private Question currentQuestion;

    // main selection details
    @BindView(R.id.marital_status_count)
    TextView mMaritalStatusCount;
    @BindView(R.id.ethnicity_count)
    TextView mEthnicityCount;
    @BindView(R.id.faith)
    View mFaith;
    @BindView(R.id.faith_count)
    TextView mFaithCount;
    @BindView(R.id.education_count)
    TextView mEducationCount;
    @BindView(R.id.political_views_count)
    TextView mPoliticalViewsCount;
    @BindView(R.id.political_views)
    View mPoliticalViews;


    @BindView(R.id.body_type_count)
    TextView mBodyTypeCount;
    @BindView(R.id.eye_color_count)
    TextView mEyeColorCount;
    @BindView(R.id.eye_color_view)
    View mEyeColorView;
    @BindView(R.id.hair_color_count)
    TextView mHairColorCount;
    @BindView(R.id.hair_color_view)
    View mHairColorView;

    @BindView(R.id.smoke_count)
    TextView mSmokeCount;
    @BindView(R.id.drink_count)
    TextView mDrinkCount;
    @BindView(R.id.exercise_count)
    TextView mExerciseCount;
    @BindView(R.id.has_kids_count)
    TextView mHasKidsCount;
    @BindView(R.id.wants_kids_count)
    TextView mWantsKidsCount;
    @BindView(R.id.salary_count)
    TextView mSalaryCount;

    @BindView(R.id.salary_range_text)
    TextView mSalaryRangeText;

    @BindView(R.id.smoke)
    View mSmoke;
    @BindView(R.id.drink)
    View mDrink;

    /**
     * Working copies of the gender choices, read from searchSettings in onCreateView and written
     * back only by saveFilters.
     */
    private boolean isMaleGender = true;
    private boolean isSeekingMale = false;
    /**
     * Kept from onCreateView so that createCheckBox can inflate checkboxes later.
     */
    private LayoutInflater inflater;

    /**
     * Each adapter is replaced by a new one on every countries, states or cities response.
     */
    private SearchFilterAdapter countryAdapter;
    private SearchFilterAdapter stateAdapter;
    private SearchFilterAdapter cityAdapter;

    /**
     * Selection listeners look up these lists by spinner position, so each must be the list its
     * spinner's adapter was built from; the adapters keep the same list object.
     */
    List<Region> countries;
    List<Region> states;
    List<Region> cities;
    /**
     * Read by saveFilters. A country selection clears state and city, and a state selection clears
     * city, until the next response or selection fills them again.
     */
    private Region selectedCountry;
    private Region selectedState;
    private Region selectedCity;

    /**
     * Positions last accepted by the state and city listeners. They start at 0 and change only
     * inside those listeners, so a selection at the same position is skipped even after a new list
     * has been loaded.
     */
    private int stateIndex;
    private int cityIndex;

    /**
     * Any exception from super.show is logged and swallowed, so the caller gets no signal when the
     * dialog does not appear.
     */
    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        try {
            super.show(fragmentManager, tag);
        } catch (Exception e) {
            Log.e(TAG, "Failed to show search filter");
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Chooses the location controls by site. Latin American sites show the current-location
     * toggle, plus the region spinners while the toggle is off. Other sites except code 1 show
     * only the spinners. Site code 1 shows the toggle and the postal code field and hides the
     * spinners. The verified flag in searchSettings holds the use-current-location choice.
     */
    void updateLocationViews() {
        if (SiteUtils.isLatinAmerica()) {
            mUseCurrentLocation.setVisibility(View.VISIBLE);
            // CompoundButton only reports a change when the state differs, so setting the same
            // value from the toggle's own listener does not call that listener again.
            mUseCurrentLocationToggle.setChecked(searchSettings.isVerified());
            mZipPostalCode.setVisibility(View.GONE);

            if (searchSettings.isVerified()) {
                mCityStateCountryLayout.setVisibility(View.GONE);
            } else {
                mCityStateCountryLayout.setVisibility(View.VISIBLE);
            }
        } else if (SiteUtils.getCurrentSiteCode() != 1) {
            mUseCurrentLocation.setVisibility(View.GONE);
            mZipPostalCode.setVisibility(View.GONE);
            mCityStateCountryLayout.setVisibility(View.VISIBLE);
        } else {
            mUseCurrentLocation.setVisibility(View.VISIBLE);
            mUseCurrentLocationToggle.setChecked(searchSettings.isVerified());
            mZipPostalCode.setVisibility(View.VISIBLE);
            updateZipPostalCode();
            // Puts the cursor after the postal code that updateZipPostalCode has just written.
            mZipPostalCodeEdit.setSelection(mZipPostalCodeEdit.getText().length());

            mCityStateCountryLayout.setVisibility(View.GONE);
        }
    }

    /**
     * If no listener is set before the user saves, saveFilters dismisses the dialog itself.
     */
    public void setListener(SearchFilterListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // STYLE_NO_FRAME removes the standard dialog frame, so the inflated layout and the given
        // theme decide the look.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.WhiteStatusbarTheme);
    }

    /**
     * Runs once the dialog exists, so it can set up the dialog's window and key handling before
     * requesting the survey.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Keep the soft keyboard hidden
        getDialog().getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Consumes every back key event. Actions other than ACTION_DOWN return true with no
        // effect, so one press is handled once. Because the event is consumed, the default back
        // dismissal does not run, and handleBackOrCancel decides between applying a detail panel
        // and saving everything.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {

            if (keyCode == KeyEvent.KEYCODE_BACK) {

                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }

                handleBackOrCancel();
                return true;
            }

            return false;
        });

        // The survey response reaches a subscriber method, which EventBus can deliver only while
        // this fragment is registered between onResume and onPause.
        requestProfileSurvey();
    }

    /**
     * Binds the views, loads searchSettings and fills the panels from it. searchSettings has to be
     * assigned before showMainFilters and updateLocationViews, which read it without null checks.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // requestFeature only works before the window content is set, so it runs before anything
        // is shown.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.fragment_filter_search, container);
        ButterKnife.bind(this, view);

        this.inflater = inflater;

        PageViewTracker.trackPageView("_SearchFilterScreen");

        // Gender choices are stored as text in the headline and aboutMe fields; any value other
        // than "Male" counts as woman.
        searchSettings = SearchFilterCache.getSearchFilter();
        isMaleGender = "Male".equals(searchSettings.getHeadline());
        isSeekingMale = "Male".equals(searchSettings.getAboutMe());

        // Besides switching panels, this fills the age, height and distance summaries and the
        // per-attribute counts from searchSettings.
        showMainFilters();
        updateGenderButtons();

        // min and max age

        mAgeRangeEdit.setOnTouchListener((View v, MotionEvent ev) -> {
            v.onTouchEvent(ev);
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Service.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            return true;
        });
        // Focus gained without a tap also opens the panel, through performClick.
        mAgeRangeEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mAgeRangeEdit.performClick();
            }
        });
        mAgeRangeEdit.setOnClickListener(v -> {
            showAgeRangeDetails();
        });

        // height

        mHeightRangeEdit.setOnTouchListener((View v, MotionEvent ev) -> {
            v.onTouchEvent(ev);
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Service.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            return true;
        });
        mHeightRangeEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mHeightRangeEdit.performClick();
            }
        });
        mHeightRangeEdit.setOnClickListener(v -> {
            showHeightRangeDetails();
        });

        // only photos & only online buttons
        mPhotosOnlyToggle.setChecked(searchSettings.hasPhoto());
        mOnlineNowToggle.setChecked(searchSettings.isOnline());

        // location
        updateLocationViews();
        // The verified flag is updated first because updateZipPostalCode and updateLocationViews
        // both read it to choose the postal code source and the visible controls.
        mUseCurrentLocationToggle.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            searchSettings.setVerified(isChecked);
            updateZipPostalCode();
            updateLocationViews();
        });


        // Only the unit label changes; the stored distance number is shown unchanged in both unit
        // systems.
        if (MeasurementUnits.getUnitSystem(getContext()) == MeasurementUnits.UnitSystem.Imperial) {
            mDistanceLabel.setText(getResources().getString(R.string.search_settings_distance_miles));
        } else {
            mDistanceLabel.setText(getResources().getString(R.string.search_settings_distance_kilometers));
        }

        // distance
        mDistanceEdit.setOnTouchListener((View v, MotionEvent ev) -> {
            v.onTouchEvent(ev);
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Service.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            return true;
        });
        mDistanceEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mDistanceEdit.performClick();
            }
        });
        mDistanceEdit.setOnClickListener(v -> {
            showDistanceDetails();
        });


        // A Realm instance is opened only to check for a stored match location and is closed right
        // after. When no location exists, a LocationTracker event is posted.
        Realm realm = Realm.getDefaultInstance();
        if (MatchLocationStore.getMatchLocation(realm) == null) {
            EventBus.getDefault().post(new LocationTracker());
        }
        realm.close();

        // The eye color and hair color rows are hidden on every site.
        mEyeColorView.setVisibility(View.GONE);
        mHairColorView.setVisibility(View.GONE);

        // Political views is not needed for Latin America
        if (SiteUtils.isLatinAmerica()) {
            mPoliticalViews.setVisibility(View.GONE);
        }


        // The salary row text also becomes the checkbox panel title, because onSalaryClicked reads
        // mSalaryRangeText.
        if (SiteUtils.isLatinAmerica()) {
            // Update the salary hint to $ or R$
            if ("BR".equals(SiteTrackingDetail.forDefaultLocale().getLocale().getCountry())) {
                mSalaryRangeText.setText(getContext().getResources().getString(R.string.income_replacement_search_question_brl));
            } else {
                mSalaryRangeText.setText(getContext().getResources().getString(R.string.income_replacement_search_question_usd));
            }
        }

        return view;
    }

    /**
     * Fills the postal code field. It is empty on Latin American sites. Elsewhere it holds the
     * stored match location's postal code when use-current-location is on and a location exists,
     * and otherwise the location text saved in searchSettings. The value is read before the Realm
     * instance is closed, since a managed Realm object cannot be read after its instance closes.
     */
    private void updateZipPostalCode() {
        if (SiteUtils.isLatinAmerica()) {
            mZipPostalCodeEdit.setText("");
            return;
        }

        Realm realm = Realm.getDefaultInstance();
        MatchLocation location = MatchLocationStore.getMatchLocation(realm);
        if (searchSettings.isVerified() && location != null) {
            mZipPostalCodeEdit.setText(location.getPostalCode());
        } else {
            mZipPostalCodeEdit.setText(searchSettings.getLocation());
        }
        realm.close();
    }

    @Override
    public void onResume() {
        super.onResume();

        EventBus.getDefault().register(this);
        // Countries are only requested on sites other than code 1, which are the sites that show
        // the region spinners. Responses arrive on the main thread through the @Subscribe
        // handlers. This registration is paired with unregister in onPause().
        if (SiteUtils.getCurrentSiteCode() != 1) {
            EventBus.getDefault().post(new CountriesRequestEvent());
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Once unregistered, responses posted while the fragment is paused are not delivered to
        // it; the countries request is posted again on the next onResume.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Ignores a null list. Otherwise it reorders the countries so that the site locale's country
     * (Latin American sites) or the device locale's country comes first, and makes the list the
     * spinner's data. The spinner's default first selection then falls on that country and starts
     * the states request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CountriesResponseEvent countriesResponseEvent) {
        if (countriesResponseEvent.getCountries() != null) {
            AppLogger.logDebug(TAG, "onEvent: CountriesResponseEvent");
            countries = countriesResponseEvent.getCountries();

            // Move the current country to the top
            if (SiteUtils.isLatinAmerica()) {
                new Locale("pt", "BR");
                CountryStates.moveCountryToTop(SiteTrackingDetail.forDefaultLocale().getLocale().getCountry(), countries);
            } else {
                String countryCode = Locale.getDefault().getCountry();
                CountryStates.moveCountryToTop(countryCode, countries);
            }

            for (Region country : countries) {
                AppLogger.logVerbose(TAG, country.getCode() + " " + country.getName());
            }

            countryAdapter = new SearchFilterAdapter(countries);
            mSpinnerCountries.setAdapter(countryAdapter);

            // Each country selection clears the chosen state and city, then either requests states
            // or hides both lower spinners.
            mSpinnerCountries.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    // By default, the first item is selected.
                    selectedCountry = countries.get(position);
                    selectedState = null;
                    selectedCity = null;

                    AppLogger.logDebug(TAG, "mSpinnerCountries: onItemSelected " + position + ", " + selectedCountry.getName());
                    // Make request to get states if the selected country has sub regions
                    if (selectedCountry.isHasSubRegions()) {
                        // The states spinner is shown now, but its contents arrive later in
                        // onMessageEvent(StatesResponseEvent).
                        EventBus.getDefault().post(new StatesRequestEvent(selectedCountry.getCode()));
                        mSpinnerStates.setVisibility(View.VISIBLE);
                    } else {
                        AppLogger.logDebug(TAG, "No subregions for " + selectedCountry.getName());
                        mSpinnerStates.setVisibility(View.GONE);
                        mSpinnerCities.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
    }

    /**
     * Loads the states of the chosen country, with an "all states" entry of code -1 in front on
     * Latin American sites. It preselects the state whose code equals searchSettings.getAge(),
     * where saveFilters stores the state code, and calls updateCities for it at once instead of
     * waiting for the spinner callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StatesResponseEvent statesResponseEvent) {
        if (statesResponseEvent.getStates() != null) {
            AppLogger.logDebug(TAG, "onEvent: StatesResponseEvent");
            StatesRequestEvent reqEvent = (StatesRequestEvent) statesResponseEvent.getRequestEvent();

            if (SiteUtils.isLatinAmerica()) {
                states = addAllOption(statesResponseEvent.getStates(), Region.RegionLevel.SECOND_LEVEL);
            } else {
                states = statesResponseEvent.getStates();
            }

            stateAdapter = new SearchFilterAdapter(states);
            mSpinnerStates.setAdapter(stateAdapter);

            mSpinnerStates.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    // By default, the first item is selected.

                    // Ignore a selection of the position already selected
                    if (stateIndex == position) {
                        AppLogger.logDebug(TAG, "Ignored mSpinnerStates onItemSelected: " + position);
                        return;
                    }
                    stateIndex = position;

                    selectedState = states.get(position);
                    selectedCity = null;

                    AppLogger.logDebug(TAG, "mSpinnerStates: onItemSelected " + position + ", " + selectedState.getName());
                    // Make request to get cities if the selected state has sub regions
                    updateCities();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });


            // Search for saved state
            selectedState = null;
            selectedCity = null;
            int index = 0;
            for (int i = 0; i < states.size(); i++) {
                Region state = states.get(i);
                // With no match, for example on a first visit, index stays 0. The first entry is
                // chosen, which on Latin American sites is the "all states" entry.
                if (searchSettings.getAge() == state.getCode()) {
                    AppLogger.logDebug(TAG, "FOUND STATE: " + state.getCode() + " " + state.getName());
                    index = i;
                    break;
                }
            }

            selectedState = states.get(index);
            mSpinnerStates.setSelection(index);

            // Load the cities of the state selected in code.
            updateCities();
        }
    }

    /**
     * Needs both selectedCountry and selectedState to be set. It requests the state's cities when
     * the state has sub-regions and otherwise hides the cities spinner. The "all states" entry is
     * built without sub-regions, so choosing it hides the cities.
     */
    private void updateCities() {
        // Make request to get cities if the selected state has sub regions
        if (selectedState.isHasSubRegions()) {
            EventBus.getDefault().post(new CitiesRequestEvent(selectedCountry.getCode(), selectedState.getCode()));
            mSpinnerCities.setVisibility(View.VISIBLE);
        } else {
            AppLogger.logDebug(TAG, "No subregions for " + selectedState.getName());
            mSpinnerCities.setVisibility(View.GONE);
        }
    }

    /**
     * Follows the same pattern as the states handler: an optional "all cities" entry with code -1,
     * a listener that skips the position equal to cityIndex, and preselection of the city whose
     * code equals searchSettings.getHeight(), where saveFilters keeps the city code. If no code
     * matches, index 0 is chosen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CitiesResponseEvent citiesResponseEvent) {
        if (citiesResponseEvent.getCities() != null) {
            AppLogger.logDebug(TAG, "onEvent: CitiesResponseEvent");

            if (SiteUtils.isLatinAmerica()) {
                // addAllOption uses the "all cities" label for any level other than SECOND_LEVEL,
                // so TOP_LEVEL yields that label.
                cities = addAllOption(citiesResponseEvent.getCities(), Region.RegionLevel.TOP_LEVEL);
            } else {
                cities = citiesResponseEvent.getCities();
            }
            cityAdapter = new SearchFilterAdapter(cities);
            mSpinnerCities.setAdapter(cityAdapter);

            mSpinnerCities.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    // By default, the first item is selected.

                    // Ignore a selection of the position already selected
                    if (cityIndex == position) {
                        AppLogger.logDebug(TAG, "Ignored mSpinnerCities onItemSelected: " + position);
                        return;
                    }
                    cityIndex = position;

                    selectedCity = cities.get(position);
                    AppLogger.logDebug(TAG, "mSpinnerCities: onItemSelected " + position + ", " + selectedCity.getName());
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            selectedCity = null;
            int index = 0;
            for (int i = 0; i < cities.size(); i++) {
                Region city = cities.get(i);
                if (searchSettings.getHeight() == city.getCode()) {
                    AppLogger.logDebug(TAG, "FOUND CITY: " + city.getCode() + " " + city.getName());
                    index = i;
                    break;
                }
            }

            selectedCity = cities.get(index);
            mSpinnerCities.setSelection(index);
        }
    }


    /**
     * Spinner adapter over a list of regions, using each position as its id. It keeps the list
     * object it is given rather than a copy.
     */
    private class SearchFilterAdapter extends BaseAdapter {

        private List<Region> items = new ArrayList<>();
        private final LayoutInflater inflater;

        private SearchFilterAdapter(List<Region> items) {
            this.items = items;
            // getActivity() supplies the inflater, so the fragment must be attached when an
            // adapter is built.
            inflater = getActivity().getLayoutInflater();
        }

        @Override
        public int getCount() {
            return getItems().size();
        }

        @Override
        public Object getItem(int i) {
            return getItemAt(i);
        }

        public Region getItemAt(int i) {
            return getItems().get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return createTextView(position, convertView, parent, true);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getTextView(position, convertView, parent);
        }

        public TextView getTextView(int position, View convertView, ViewGroup parent) {
            return createTextView(position, convertView, parent, false);
        }

        /**
         * Reuses convertView when one is passed. Otherwise it inflates regions_spinner_text for
         * drop-down rows (itemView true) or textview_view for the closed spinner. A null region
         * shows empty text.
         */
        private TextView createTextView(int position, View convertView, ViewGroup parent, boolean itemView) {

            TextView textView = (TextView) convertView;
            if (textView == null) {
                textView = (TextView) inflater.inflate(itemView ? R.layout.regions_spinner_text :  R.layout.textview_view,
                        parent,
                        false);
            }
            Region item = getItemAt(position);
            textView.setText(item != null ? item.getName() : "");
            return textView;
        }

        public List<Region> getItems() {
            return items;
        }
    }


    /**
     * A null payload is ignored, which leaves questions null and keeps the checkbox panels from
     * opening.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EditProfileSurveyResponseEvent event) {
        EditProfileSurveyPayload surveyPayload = event.getSurveyPayload();
        if (surveyPayload != null) {
            AppLogger.logDebug(TAG, "onEvent: EditProfileSurveyResponseEvent");

            loadFilterQuestions(surveyPayload);
        }
    }

    /**
     * Cancelling goes through the same path as the back key and the close button.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        handleBackOrCancel();
    }

    /**
     * With a current user, posts the survey request keyed by that user's id; the response later
     * fills questions.
     */
    private void requestProfileSurvey() {
        SessionUser currentUser = CurrentUserHelper.getCurrentUser();
        if (currentUser != null) {
            EventBus.getDefault().post(new EditProfileSurveyRequestEvent(currentUser.getUserId()));
        } else {
            // With no current user, a new session is requested with the stored credentials if both
            // the user name and password are present. Otherwise the user is signed out. In both
            // branches dismiss() is then called.
            CredentialStore.Credentials savedCredentials = CredentialStore.getInstance().loadCredentials(getActivity());

            if (savedCredentials != null &&
                !TextUtils.isEmpty(savedCredentials.getUsername()) &&
                !TextUtils.isEmpty(savedCredentials.getPassword())) {
                EventBus.getDefault().post(new SessionRequestEvent(savedCredentials.getUsername(), savedCredentials.getPassword(), true));

                Toast.makeText(getActivity(),
                        getString(R.string.sorry_please_try_in_again),
                        Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(getActivity(),
                        getString(R.string.sorry_please_log_in_again),
                        Toast.LENGTH_SHORT).show();
                SessionEventHandler.signOut(getActivity());
            }

            // Both branches end here, so the dialog does not wait for the new session or the
            // sign-out.
            dismiss();
        }
    }

    /**
     * Needs at least two groups; with fewer, nothing is loaded. The questions of the first section
     * of the second group become the filter list. Every question with id 360 from all sections of
     * the first group is appended, and finally the locally built political views question. On
     * non-Latin American sites showCheckboxDetails looks up this list by filter code as a
     * position, so the server's order decides which question each row opens.
     */
    private void loadFilterQuestions(EditProfileSurveyPayload surveyPayload) {
        List<Group> groups = surveyPayload.getGroupList();
        if (groups != null && groups.size() >= 2) {
            Group attributeGroup = groups.get(1);
            if (attributeGroup.getSectionList() != null && attributeGroup.getSectionList().size() > 0) {
                Section seekSection = attributeGroup.getSectionList().get(0);
                if (seekSection.getQuestionList() != null) {
                    questions = seekSection.getQuestionList();
                }
            }

            Group aboutMeGroup = groups.get(0);
            if (aboutMeGroup.getSectionList() != null && aboutMeGroup.getSectionList().size() > 0) {
                for (Section section : aboutMeGroup.getSectionList()) {
                    for (Question question : section.getQuestionList()) {
                        if (question.getQuestionId() == 360) {
                            questions.add(question);
                        }
                    }
                }
            }

            // Add custom political views question
            questions.add(createPoliticalViewsQuestion());
        }
    }

    /**
     * Builds an unsaved question with the fixed answer values 277 to 283 and localized texts. Its
     * selections are saved under code 16 in the hairColor field. On Latin American sites the row
     * is hidden, and findQuestionByType finds no constant for code 16.
     */
    private Question createPoliticalViewsQuestion() {
        Question q = new Question();
        RealmList<Answer> answers = new RealmList<>();

        answers.add(createAnswer("277", getString(R.string.ultra_conservative)));
        answers.add(createAnswer("278", getString(R.string.conservative)));
        answers.add(createAnswer("279", getString(R.string.middle_of_road)));
        answers.add(createAnswer("280", getString(R.string.liberal)));
        answers.add(createAnswer("281", getString(R.string.very_liberal)));
        answers.add(createAnswer("282", getString(R.string.non_conformist)));
        answers.add(createAnswer("283", getString(R.string.some_other_viewpoint)));

        q.setAnswerList(answers);
        return q;
    }

    /**
     * Answer values are strings; the checkbox code parses them with Integer.parseInt and joins
     * them into comma-separated lists.
     */
    private Answer createAnswer(String value, String text) {
        Answer answer = new Answer();
        answer.setAnswerValue(value);
        answer.setAnswerText(text);
        return answer;
    }

    /**
     * Gives the chosen option of each pair bold text and a solid stroke background, and the other
     * option normal text and a dotted background. Only the visuals change here.
     */
    private void updateGenderButtons() {
        // Man-Woman
        if (isMaleGender) {
            mGenderMan.setTypeface(null, Typeface.BOLD);
            mGenderWoman.setTypeface(null, Typeface.NORMAL);
        } else {
            mGenderMan.setTypeface(null, Typeface.NORMAL);
            mGenderWoman.setTypeface(null, Typeface.BOLD);
        }

        // Seek Man-Woman
        if (isSeekingMale) {
            mSeekMan.setTypeface(null, Typeface.BOLD);
            mSeekWoman.setTypeface(null, Typeface.NORMAL);
        } else {
            mSeekMan.setTypeface(null, Typeface.NORMAL);
            mSeekWoman.setTypeface(null, Typeface.BOLD);
        }

        mGenderMan.setBackgroundResource(isMaleGender ? R.drawable.blue_stroke_rectangle : R.drawable.blue_dotted_rectangle);
        mGenderWoman.setBackgroundResource(!isMaleGender ? R.drawable.blue_stroke_rectangle : R.drawable.blue_dotted_rectangle);
        mSeekMan.setBackgroundResource(isSeekingMale ? R.drawable.blue_stroke_rectangle : R.drawable.blue_dotted_rectangle);
        mSeekWoman.setBackgroundResource(isSeekingMale ? R.drawable.blue_dotted_rectangle : R.drawable.blue_stroke_rectangle);
    }

    /**
     * Acts on the visible panel, checking in order with the first match winning. From the main
     * panel it saves all filters, which ends in the listener call or dismissal. From a detail
     * panel it applies that panel's values, as its save button would, and returns to the main
     * panel. The show methods hide every other panel, so normally only one layout matches.
     */
    private void handleBackOrCancel() {
        AppLogger.logDebug(TAG, "handleBackOrCancel");
        if (mFilterMainContent.getVisibility() == View.VISIBLE) {
            PageViewTracker.trackUserAction("_SearchFilterScreen_Cancel");
            saveFilters();
            PageViewTracker.removeCurrentPageViewEvent();
        } else if (mAgeRangeDetailsLayout.getVisibility() == View.VISIBLE) {
            onAgeRangeSaveButtonClicked();
        } else if (mHeightRangeDetailsLayout.getVisibility() == View.VISIBLE) {
            onheightangeSaveButtonClicked();
        } else if (mDistanceDetailsLayout.getVisibility() == View.VISIBLE) {
            onDistanceSaveButtonClicked();
        } else if (mCheckboxDetailsLayout.getVisibility() == View.VISIBLE) {
            onCheckboxSaveButtonClicked();
        } else if (mHeightRangeDetailsMtsLayout.getVisibility() == View.VISIBLE) {
            // NOT USED
            showMainFilters();
        } else {
            AppLogger.logInfo(TAG, "handleBackOrCancel - this should never happen");
        }
    }

    @OnClick({
            R.id.close
    })
    public void onCloseClicked() {
        handleBackOrCancel();
    }

    /**
     * The gender and seek handlers only change the working flags; nothing reaches searchSettings
     * until saveFilters.
     */
    @OnClick({
            R.id.gender_man
    })
    public void onGenderManClicked() {
        isMaleGender = true;
        updateGenderButtons();
    }

    @OnClick({
            R.id.gender_woman
    })
    public void onGenderWomanClicked() {
        isMaleGender = false;
        updateGenderButtons();
    }

    @OnClick({
            R.id.seek_man
    })
    public void onSeekManClicked() {
        isSeekingMale = true;
        updateGenderButtons();
    }

    @OnClick({
            R.id.seek_woman
    })
    public void onSeekWomanClicked() {
        isSeekingMale = false;
        updateGenderButtons();
    }

    /**
     * These row handlers forward the click to the field or toggle inside the row, so the whole row
     * acts as that control.
     */
    @OnClick({
            R.id.age_range_layout
    })
    public void onAgeRangeClicked() {
        mAgeRangeEdit.performClick();
    }

    @OnClick({
            R.id.height_range_layout
    })
    public void onHeightRangeClicked() {
        mHeightRangeEdit.performClick();
    }

    @OnClick({
            R.id.photos_only
    })
    public void onPhotosOnlyClicked() {
        // performClick on a SwitchCompat flips its state, which saveFilters reads later.
        mPhotosOnlyToggle.performClick();
    }

    @OnClick({
            R.id.online_now
    })
    public void onOnlineNowClicked() {
        mOnlineNowToggle.performClick();
    }

    @OnClick({
            R.id.use_current_location
    })
    public void onUseCurrentLocationClicked() {
        // Flipping this toggle fires its change listener, which updates the verified flag and the
        // location views.
        mUseCurrentLocationToggle.performClick();
    }

    @OnClick({
            R.id.zip_postal
    })
    public void onZipPostalCodeClicked() {
        mZipPostalCodeEdit.performClick();
    }

    /**
     * Saves like the cancel path but records a save action and does not remove the current page
     * view event.
     */
    @OnClick({
            R.id.view_results
    })
    public void onViewResultsClicked() {
        PageViewTracker.trackUserAction("_SearchFilterScreen_Save");
        saveFilters();
    }

    /**
     * Writes the gender, toggle and location choices into searchSettings, then persists them
     * through SearchFilterCache. The listener, or dismissAllowingStateLoss() when none is set, runs even if
     * searchSettings is null.
     */
    private void saveFilters() {
        if (searchSettings != null) {
            // Gender
            searchSettings.setHeadline(isMaleGender ? "Male" : "Female");
            searchSettings.setAboutMe(isSeekingMale ? "Male" : "Female");
            // Photos only
            searchSettings.setHasPhoto(mPhotosOnlyToggle.isChecked());
            // Online
            searchSettings.setOnline(mOnlineNowToggle.isChecked());

            // Zip Postal
            searchSettings.setVerified(mUseCurrentLocationToggle.isChecked());
            // On Latin American sites the location text is cleared and the chosen country code
            // goes into timeZoneOffset. Elsewhere a chosen country wins, and only without one is
            // the postal code text saved. On site code 1 no countries are requested, so
            // selectedCountry stays null and the postal code is saved.
            if (SiteUtils.isLatinAmerica()) {
                searchSettings.setLocation("");
                if(selectedCountry != null) {
                    searchSettings.setTimeZoneOffset(selectedCountry.getCode());
                }

            } else if(selectedCountry != null) {
                searchSettings.setTimeZoneOffset(selectedCountry.getCode());
            } else {
                searchSettings.setLocation(mZipPostalCodeEdit.getText().toString());
            }

            // State and city codes are kept in the age and height fields, where the states and
            // cities handlers read them back to preselect the spinners.
            if(selectedState != null) {
                searchSettings.setAge(selectedState.getCode());
            }

            if(selectedCity != null) {
                searchSettings.setHeight(selectedCity.getCode());
            } else if(selectedState != null && selectedState.getCode() == -1) {
                searchSettings.setHeight(-1);
            }

            SearchFilterCache.saveSearchFilter(searchSettings);
        }

        if (listener != null) {
            listener.onFilterSaved();
        } else {
            AppLogger.logInfo(TAG, "mSearchFilterListener is null");
            dismissAllowingStateLoss();
        }
    }

    /**
     * Shows the main panel, hides every detail panel and redraws the summaries from
     * searchSettings. Every detail save ends here, so the summaries show the edited values even
     * before they are persisted.
     */
    private void showMainFilters() {
        mTitle.setText(getString(R.string.filter_search));
        mFilterMainContent.setVisibility(View.VISIBLE);
        // details
        mAgeRangeDetailsLayout.setVisibility(View.GONE);
        mHeightRangeDetailsLayout.setVisibility(View.GONE);
        mHeightRangeDetailsMtsLayout.setVisibility(View.GONE);
        mDistanceDetailsLayout.setVisibility(View.GONE);
        mCheckboxDetailsLayout.setVisibility(View.GONE);

        // For weight 25 and income 40 the field reads "25 - 40" followed by the localized word for
        // years.
        mAgeRangeEdit.setText(searchSettings.getWeight() + " - " + searchSettings.getIncome() + " " + getString(R.string.years));
        mDistanceEdit.setText("" + searchSettings.getSmoker());

        mMaritalStatusCount.setText(getCountText(SeekFilterType.SEEK_MARITAL.code));
        mEthnicityCount.setText(getCountText(SeekFilterType.SEEK_ETHNICITY.code));
        mFaithCount.setText(getCountText(SeekFilterType.SEEK_RELIGION.code));
        mEducationCount.setText(getCountText(SeekFilterType.SEEK_EDUCATION.code));
        // Political views has no SeekFilterType constant, so code 16 is passed directly;
        // getSelectedValues reads it from hairColor.
        mPoliticalViewsCount.setText(getCountText(16));

        mBodyTypeCount.setText(getCountText(SeekFilterType.SEEK_BODY_TYPE.code));
        mSmokeCount.setText(getCountText(SeekFilterType.SEEK_SMOKE.code));
        mDrinkCount.setText(getCountText(SeekFilterType.SEEK_DRINK.code));
        mExerciseCount.setText(getCountText(SeekFilterType.EXERCISE_HABITS.code));
        mHasKidsCount.setText(getCountText(SeekFilterType.SEEK_HAVE_KIDS.code));
        mWantsKidsCount.setText(getCountText(SeekFilterType.SEEK_WANT_KIDS.code));
        mSalaryCount.setText(getCountText(SeekFilterType.SEEK_INCOME.code));


        if (MeasurementUnits.getUnitSystem(getContext()) == MeasurementUnits.UnitSystem.Metric) {
            mHeightRangeEdit.setText(searchSettings.getMaritalStatus() + " " + getString(R.string.cms) + " " + getString(R.string.to_lc) + " " + searchSettings.getBodyType() + " " + getString(R.string.cms));
        } else {
            // Feet and inches come from education and getOccupationCode for the lower bound and
            // from religion and ethnicity for the upper. For example, 5, 2, 6 and 0 read as 5'2"
            // followed by the localized "to" and 6'0".
            mHeightRangeEdit.setText(searchSettings.getEducation() + "'"  + searchSettings.getOccupationCode() + "\" " + getString(R.string.to_lc) + " " + searchSettings.getReligion() +     "'"  + searchSettings.getEthnicity() + "\"");
        }
    }

    /**
     * Opens the age panel with both pickers limited to 18 to 119. The lower picker starts at the
     * saved minimum, raised to 18 if below it, so a saved 0 shows 18. The upper picker starts at
     * the saved maximum, lowered to 119 if above it.
     */
    private void showAgeRangeDetails() {
        AppLogger.logDebug(TAG, "showAgeRange");
        mTitle.setText(getString(R.string.age_range));
        mFilterMainContent.setVisibility(View.GONE);

        mAgeRangeDetailsLayout.setVisibility(View.VISIBLE);
        mHeightRangeDetailsLayout.setVisibility(View.GONE);
        mHeightRangeDetailsMtsLayout.setVisibility(View.GONE);
        mDistanceDetailsLayout.setVisibility(View.GONE);
        mCheckboxDetailsLayout.setVisibility(View.GONE);

        // lower value
        int lowerValue = searchSettings.getWeight();
        if (lowerValue < 18)
            lowerValue = 18;

        mAgeRangeLower.setMinValue(18);
        mAgeRangeLower.setMaxValue(119);
        mAgeRangeLower.setValue(lowerValue);
        mAgeRangeLower.setWrapSelectorWheel(false);

        // upper value
        int upperValue = searchSettings.getIncome();
        if (upperValue > 119)
            upperValue = 119;

        mAgeRangeUpper.setMinValue(18);
        mAgeRangeUpper.setMaxValue(119);
        mAgeRangeUpper.setValue(upperValue);
        mAgeRangeUpper.setWrapSelectorWheel(false);
    }

    /**
     * Stores the smaller picker value as the minimum and the larger as the maximum, so crossed
     * pickers are accepted: lower 40 and upper 30 save as 30 to 40. Equal values store the same
     * age twice.
     */
    @OnClick({
            R.id.age_range_save_button
    })
    public void onAgeRangeSaveButtonClicked() {
        int lower = mAgeRangeLower.getValue();
        int upper = mAgeRangeUpper.getValue();

        searchSettings.setWeight(lower < upper ? lower : upper);
        searchSettings.setIncome(lower < upper ? upper : lower);

        showMainFilters();
    }

    /**
     * Converts both centimetre values to inches and then to feet-and-inches pairs through
     * HeightConverter. The smaller centimetre value becomes the lower imperial bound. The raw
     * centimetres are stored in maritalStatus and bodyType in picker order, without sorting.
     */
    @OnClick({
            R.id.height_range_mts_save_button
    })
    public void onHeightRangeMtsSaveButtonClicked() {

        // Change the cm height to feet and inches
        int lower = mHeightRangeLowerMts.getValue();
        int upper = mHeightRangeUpperMts.getValue();

        int lowerInches = HeightConverter.cmToInches(lower);
        int upperInches = HeightConverter.cmToInches(upper);

        Pair<Integer, Integer> lowerFeetInches = HeightConverter.toFeetInches(lowerInches);
        Pair<Integer, Integer> upperFeetInches = HeightConverter.toFeetInches(upperInches);

        boolean swap = (upper < lower);

        // lower bound
        searchSettings.setEducation(swap ? upperFeetInches.first : lowerFeetInches.first);
        searchSettings.setOccupation(swap ? upperFeetInches.second : lowerFeetInches.second);

        // upper bound
        searchSettings.setReligion(swap ? lowerFeetInches.first : upperFeetInches.first);
        searchSettings.setEthnicity(swap ? lowerFeetInches.second : upperFeetInches.second);

        // Save the original Metric Range values
        searchSettings.setMaritalStatus(lower);
        searchSettings.setBodyType(upper);

        showMainFilters();
    }

    /**
     * Opens the height panel. In metric mode the feet pickers are reused for centimetres from 92
     * to 270, and the inch pickers are hidden. In imperial mode feet run from 3 to 8 and inches
     * from 0 to 11, loaded from the same four fields that showMainFilters reads.
     */
    private void showHeightRangeDetails() {
        AppLogger.logDebug(TAG, "showHeightRange");
        mTitle.setText(getString(R.string.height_range));
        mFilterMainContent.setVisibility(View.GONE);
        mAgeRangeDetailsLayout.setVisibility(View.GONE);

        mHeightRangeDetailsLayout.setVisibility(View.VISIBLE);
        mHeightRangeDetailsMtsLayout.setVisibility(View.GONE);

        mDistanceDetailsLayout.setVisibility(View.GONE);
        mCheckboxDetailsLayout.setVisibility(View.GONE);

        if (MeasurementUnits.getUnitSystem(getContext()) == MeasurementUnits.UnitSystem.Metric) {
            mHeightRangeLowerInches.setVisibility(View.GONE);
            mHeightRangeUpperInches.setVisibility(View.GONE);

            // Show cms by fetching the Metric values
            int lowerValue = searchSettings.getMaritalStatus();
            int upperValue = searchSettings.getBodyType();

            mHeightRangeLowerFeet.setMinValue(92);
            mHeightRangeLowerFeet.setMaxValue(270);
            mHeightRangeLowerFeet.setValue(lowerValue);

            mHeightRangeUpperFeet.setMinValue(92);
            mHeightRangeUpperFeet.setMaxValue(270);
            mHeightRangeUpperFeet.setValue(upperValue);
        } else {
            // lower value
            int lowerFeet = searchSettings.getEducation();
            int lowerInches = searchSettings.getOccupationCode();

            mHeightRangeLowerFeet.setMinValue(3);
            mHeightRangeLowerFeet.setMaxValue(8);
            mHeightRangeLowerInches.setMinValue(0);
            mHeightRangeLowerInches.setMaxValue(11);

            mHeightRangeLowerFeet.setValue(lowerFeet);
            mHeightRangeLowerInches.setValue(lowerInches);

            int upperFeet = searchSettings.getReligion();
            int upperInches = searchSettings.getEthnicity();

            mHeightRangeUpperFeet.setMinValue(3);
            mHeightRangeUpperFeet.setMaxValue(8);
            mHeightRangeUpperInches.setMinValue(0);
            mHeightRangeUpperInches.setMaxValue(11);

            mHeightRangeUpperFeet.setValue(upperFeet);
            mHeightRangeUpperInches.setValue(upperInches);
        }
    }

    /**
     * Opens the distance panel with a picker from 1 to 5000, in the unit named by the label,
     * starting from the value kept in smoker.
     */
    private void showDistanceDetails() {
        AppLogger.logDebug(TAG, "showDistance");
        mTitle.setText(getString(R.string.sort_distance));
        mFilterMainContent.setVisibility(View.GONE);
        mAgeRangeDetailsLayout.setVisibility(View.GONE);
        mHeightRangeDetailsLayout.setVisibility(View.GONE);
        mHeightRangeDetailsMtsLayout.setVisibility(View.GONE);

        mDistanceDetailsLayout.setVisibility(View.VISIBLE);

        mCheckboxDetailsLayout.setVisibility(View.GONE);

        mDistanceNumberPicker.setMinValue(1);
        mDistanceNumberPicker.setMaxValue(5000);
        mDistanceNumberPicker.setValue(searchSettings.getSmoker());
    }

    /**
     * Reads the pickers that showHeightRangeDetails configured. Metric saving changes only the
     * centimetre fields, and imperial saving changes only the feet and inches fields.
     */
    @OnClick({
            R.id.height_range_save_button
    })
    public void onheightangeSaveButtonClicked() {

        if (MeasurementUnits.getUnitSystem(getContext()) == MeasurementUnits.UnitSystem.Metric) {
            // Metric keeps the centimetre values
            int lowerVal = mHeightRangeLowerFeet.getValue();
            int upperVal = mHeightRangeUpperFeet.getValue();

            // lower bound
            searchSettings.setMaritalStatus(upperVal < lowerVal ? upperVal : lowerVal);
            // upper bound
            searchSettings.setBodyType(upperVal < lowerVal ? lowerVal : upperVal);

        } else {
            // Imperial: feet and inches
            int lowerFeet = mHeightRangeLowerFeet.getValue();
            int lowerInches = mHeightRangeLowerInches.getValue();

            int upperFeet = mHeightRangeUpperFeet.getValue();
            int upperInches = mHeightRangeUpperInches.getValue();

            // Comparing total inches decides the swap on whole heights: 5'11" is 71 and 6'0" is
            // 72, so if they are entered in reverse order 5'11" is still stored as the lower
            // bound.
            int lowerInchesList = lowerFeet * 12 + lowerInches;
            int upperInchesList = upperFeet * 12 + upperInches;

            boolean swap = (upperInchesList < lowerInchesList);

            // lower bound
            searchSettings.setEducation(swap ? upperFeet : lowerFeet);
            searchSettings.setOccupation(swap ? upperInches : lowerInches);

            // upper bound
            searchSettings.setReligion(swap ? lowerFeet : upperFeet);
            searchSettings.setEthnicity(swap ? lowerInches : upperInches);
        }

        showMainFilters();
    }

    /**
     * Distance is stored in the smoker field, which showMainFilters and showDistanceDetails read
     * back.
     */
    @OnClick({
            R.id.distance_save_button
    })
    public void onDistanceSaveButtonClicked() {
        searchSettings.setSmoker(mDistanceNumberPicker.getValue());
        showMainFilters();
    }

    /**
     * Each attribute row opens the checkbox panel with its title and filter code; the code picks
     * both the question and the preference field.
     */
    @OnClick({
            R.id.marital_status
    })
    public void onMaritalStatusClicked() {
        AppLogger.logDebug(TAG, "onMaritalStatusClicked");
        showCheckboxDetails(getResources().getString(R.string.marital_status), SeekFilterType.SEEK_MARITAL.code);
    }

    @OnClick({
            R.id.ethnicity
    })
    public void onEthnicityClicked() {
        AppLogger.logDebug(TAG, "onEthnicityClicked");
        showCheckboxDetails(getResources().getString(R.string.ethnicity), SeekFilterType.SEEK_ETHNICITY.code);
    }

    @OnClick({
            R.id.faith
    })
    public void onFaithClicked() {
        AppLogger.logDebug(TAG, "onFaithClicked");
        showCheckboxDetails(getResources().getString(R.string.faith), SeekFilterType.SEEK_RELIGION.code);
    }

    @OnClick({
            R.id.education
    })
    public void onEducationClicked() {
        AppLogger.logDebug(TAG, "onEducationClicked");
        showCheckboxDetails(getResources().getString(R.string.education), SeekFilterType.SEEK_EDUCATION.code);
    }

    @OnClick({
            R.id.political_views
    })
    public void onPoliticalViewsClicked() {
        AppLogger.logDebug(TAG, "onPoliticalViewsClicked");
        showCheckboxDetails(getResources().getString(R.string.political_views), 16);
    }

    @OnClick({
            R.id.body_type
    })
    public void onBodyTypeClicked() {
        AppLogger.logDebug(TAG, "onBodyTypeClicked");
        showCheckboxDetails(getResources().getString(R.string.body_type), SeekFilterType.SEEK_BODY_TYPE.code);
    }

    @OnClick({
            R.id.hair_color,
    })
    public void onHairColorClicked() {
        showCheckboxDetails(getResources().getString(R.string.hair_color), SeekFilterType.SEEK_HAIR_COLOR.code);
    }

    @OnClick({
            R.id.eye_color,
    })
    public void onEyeColorClicked() {
        showCheckboxDetails(getResources().getString(R.string.hair_color), SeekFilterType.SEEK_EYE_COLOR.code);
    }

    @OnClick({
            R.id.smoke
    })
    public void onSmokeClicked() {
        AppLogger.logDebug(TAG, "onSmokeClicked");
        showCheckboxDetails(getResources().getString(R.string.smoke), SeekFilterType.SEEK_SMOKE.code); // 8
    }

    @OnClick({
            R.id.drink
    })
    public void onDrinkClicked() {
        AppLogger.logDebug(TAG, "onBodyTypeClicked");
        showCheckboxDetails(getResources().getString(R.string.drink), SeekFilterType.SEEK_DRINK.code); // 9
    }

    @OnClick({
            R.id.exercise
    })
    public void onExerciseClicked() {
        AppLogger.logDebug(TAG, "onExerciseClicked");
        showCheckboxDetails(getResources().getString(R.string.exercise_frequency), SeekFilterType.EXERCISE_HABITS.code);
    }

    @OnClick({
            R.id.has_kids
    })
    public void onHasKidsClicked() {
        AppLogger.logDebug(TAG, "onHasKidsClicked");
        showCheckboxDetails(getResources().getString(R.string.has_kids), SeekFilterType.SEEK_HAVE_KIDS.code); // 10
    }

    @OnClick({
            R.id.wants_kids
    })
    public void onWantsKidsClicked() {
        AppLogger.logDebug(TAG, "onWantsKidsClicked");
        showCheckboxDetails(getResources().getString(R.string.wants_kids), SeekFilterType.SEEK_WANT_KIDS.code); // 11
    }

    /**
     * The title comes from mSalaryRangeText, which onCreateView sets by currency on Latin American
     * sites.
     */
    @OnClick({
            R.id.salary
    })
    public void onSalaryClicked() {
        AppLogger.logDebug(TAG, "onSalaryClicked");
        showCheckboxDetails(mSalaryRangeText.getText().toString(), SeekFilterType.SEEK_INCOME.code); // 13
    }

    /**
     * An empty, null or unmapped field gives "0".
     */
    private String getCountText(int index) {
        return "" + getSelectedValues(index).size();
    }

    /**
     * Picks the comma-separated string that holds a code's saved selections; this mapping must
     * match the setters in onCheckboxSaveButtonClicked. The string is split on commas with
     * optional surrounding spaces, empty entries and "0" are dropped, and the rest are parsed as
     * integers. For example, " 45, 47 ,0" gives [45, 47]. A non-numeric entry makes
     * Integer.parseInt throw, and nothing here catches it.
     */
    private List<Integer> getSelectedValues(int index) {
        String selectedValues;
        switch (index) {
            case 16:
                selectedValues = searchSettings.getHairColor();
                break;
            case 6:
                selectedValues = searchSettings.getEyeColor();
                break;
            case 4:
                selectedValues = searchSettings.getChildren();
                break;
            case 5:
                selectedValues = searchSettings.getZodiacSign();
                break;
            case 1:
                selectedValues = searchSettings.getCity();
                break;
            case 8:
                selectedValues = searchSettings.getState();
                break;
            case 9:
                selectedValues = searchSettings.getCountry();
                break;
            case 10:
                selectedValues = searchSettings.getCounty();
                break;
            case 11:
                selectedValues = searchSettings.getRegion();
                break;
            case 12:
                selectedValues = searchSettings.getDrinker();
                break;
            case 13:
                selectedValues = searchSettings.getZipCode();
                break;
            case 2:
                selectedValues = searchSettings.getDistrict();
                break;
            case 3:
                selectedValues = searchSettings.getNeighborhood();
                break;
            case 15:
                selectedValues = searchSettings.getPostalCode();
                break;
            default:
                selectedValues = "";
                AppLogger.logInfo(TAG, "showCheckboxLayout DEFAULT - unknown index: " + questionIndex);
                break;
        }

        List<String> selectedValuesList = selectedValues == null
                ? new ArrayList<>() : Arrays.asList(selectedValues.split("\\s*,\\s*"));
        List<Integer> selectedValuesIntegrerList = new ArrayList<>();
        for (String shortValue : selectedValuesList) {
            if (!TextUtils.isEmpty(shortValue) && !"0".equals(shortValue)) {
                // Body type only keeps the values 45 to 48
                if (index != SeekFilterType.SEEK_BODY_TYPE.code
                        || (Integer.parseInt(shortValue) >= 45 && Integer.parseInt(shortValue) <= 48)) {
                    selectedValuesIntegrerList.add(Integer.parseInt(shortValue));
                }
            }
        }

        return selectedValuesIntegrerList;
    }

    /**
     * Ignored until the survey has loaded. On Latin American sites the question is found by form
     * key; elsewhere the code is used as a position in questions. With no question found, it falls
     * back to the main panel. Each answer except value "0" gets a checkbox pre-checked from the
     * saved values.
     */
    private void showCheckboxDetails(String title, int index) {
        if (questions == null) {
            AppLogger.logInfo(TAG, "showCheckboxLayout ignored since mFilterQuestions == null");
            return;
        }

        mTitle.setText(title);
        mFilterMainContent.setVisibility(View.GONE);
        mAgeRangeDetailsLayout.setVisibility(View.GONE);
        mHeightRangeDetailsLayout.setVisibility(View.GONE);
        mHeightRangeDetailsMtsLayout.setVisibility(View.GONE);

        mDistanceDetailsLayout.setVisibility(View.GONE);
        mCheckboxDetailsLayout.setVisibility(View.VISIBLE);

        // The same container serves every attribute, so earlier checkboxes are removed first.
        mCheckboxContentLayout.removeAllViews();

        questionIndex = index;
        currentQuestion = SiteUtils.isLatinAmerica() ? findQuestionByType(index) : questions.get(index);
        if (currentQuestion == null) {
            showMainFilters();
            return;
        }

        List<Integer> selectedValues = getSelectedValues(questionIndex);

        for (Answer answer : currentQuestion.getAnswerList()) {

            if ("0".equals(answer.getAnswerValue()))
                continue;

            final CheckBox checkBox = createCheckBox();

            checkBox.setText(answer.getAnswerText());
            checkBox.setTag(answer);

            int answerValue = Integer.parseInt(answer.getAnswerValue());
            // The state is stored on the Answer so that the save button can collect selections
            // without the views. Resetting it from the saved values each time the panel opens
            // discards unsaved ticks from an earlier visit.
            answer.setSelectedInFilter(selectedValues.contains(answerValue));
            checkBox.setChecked(answer.isSelectedInFilter());

            // getSelectedValues keeps only 45 to 48 for code 1, so the answers skipped here were
            // just marked unselected and are left out on save.
            if (index == 1 && (answerValue < 45 || answerValue > 48)) {
                continue;
            }

            // The listener is attached after setChecked, so the initial state does not call
            // onAnswerChecked.
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onAnswerChecked(answer, buttonView, isChecked));

            mCheckboxContentLayout.addView(checkBox);

            // A checkbox inflated without a parent gets layout params only when addView adds it,
            // so the margin is set afterwards. The cast relies on the container being a
            // LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) checkBox.getLayoutParams();
            params.setMargins(0, DimensionUtils.dpToPx(8), 0, 0);
            checkBox.setLayoutParams(params);
        }
    }

    /**
     * Records the tick on the Answer only; searchSettings changes when the save button runs.
     */
    private static void onAnswerChecked(Answer answer, CompoundButton buttonView, boolean isChecked) {
        answer.setSelectedInFilter(isChecked);

        AppLogger.logDebug(TAG, isChecked + " ---> " + answer.getAnswerValue() + ", " + answer.getAnswerText());
    }

    /**
     * Returns the first question whose form key, ignoring case, equals the camel-cased name of the
     * constant with this code. Returns null when no constant has the code, as for 16, or when no
     * question matches.
     */
    private Question findQuestionByType(int type) {
        for (SeekFilterType seekFilterType : SeekFilterType.values()) {
            if (seekFilterType.code == type) {
                for (Question question : questions) {
                    if (question.getFormKey() != null && question.getFormKey().equalsIgnoreCase(seekFilterType.getFormKey())) {
                        return question;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Inflated without a parent, so it has no layout params until it is added to the container.
     */
    private CheckBox createCheckBox() {
        return (CheckBox) inflater.inflate(R.layout.checkbox_view, null, false);
    }

    /**
     * Joins the values of ticked answers, skipping "0", into a comma-separated string in answer
     * order. Ticks on 46 and 48 give "46,48", and no ticks give an empty string, which clears the
     * filter. The string goes to the field that questionIndex selects, mirroring
     * getSelectedValues; unknown codes are only logged.
     */
    @OnClick({
            R.id.checkbox_save_button
    })
    public void onCheckboxSaveButtonClicked() {
        String answerValues = "";

        for (Answer answer : currentQuestion.getAnswerList()) {

            if ("0".equals(answer.getAnswerValue()))
                continue;

            if (answer.isSelectedInFilter()) {
                if (TextUtils.isEmpty(answerValues)) {
                    answerValues += answer.getAnswerValue();
                } else {
                    answerValues += "," + answer.getAnswerValue();
                }

                AppLogger.logDebug(TAG, answer.getAnswerValue() + ": " + answer.getAnswerText());
            }
        }

        switch (questionIndex) {
            case 11:
                searchSettings.setRegion(answerValues);
                break;
            case 13:
                searchSettings.setZipCode(answerValues);
                break;
            case 15:
                searchSettings.setPostalCode(answerValues);
                break;
            case 1:
                searchSettings.setCity(answerValues);
                break;
            case 2:
                searchSettings.setDistrict(answerValues);
                break;
            case 3:
                searchSettings.setNeighborhood(answerValues);
                break;
            case 9:
                searchSettings.setCountry(answerValues);
                break;
            case 10:
                searchSettings.setCounty(answerValues);
                break;
            case 8:
                searchSettings.setState(answerValues);
                break;
            case 5:
                searchSettings.setZodiacSign(answerValues);
                break;
            case 12:
                searchSettings.setDrinker(answerValues);
                break;
            case 16:
                searchSettings.setHairColor(answerValues);
                break;
            case 6:
                searchSettings.setEyeColor(answerValues);
                break;
            case 4: {
                searchSettings.setChildren(answerValues);
                // On Latin American sites, when the joined string contains "690" anywhere, four
                // extra values are appended: "690" is saved as "690,90,688,686,689". Otherwise the
                // plain selection set just above is kept.
                String extendedValues = answerValues + ",90,688,686,689";
                if (SiteUtils.isLatinAmerica() && answerValues.contains("690")) {
                    searchSettings.setChildren(extendedValues);
                }
                break;
            }
            default:
                AppLogger.logInfo(TAG, "save DEFAULT - unknown index: " + questionIndex);
                break;
        }

        showMainFilters();
    }

    /**
     * Returns a new list whose first entry is an "all" region with code -1, no sub-regions, and
     * the localized label as name, abbreviation and ISO2. The label is region_all_states for
     * SECOND_LEVEL and region_all_cities otherwise. A null or empty input yields an empty list
     * with no "all" entry, and the input list is left unchanged.
     */
    private List<Region> addAllOption(List<Region> regions, Region.RegionLevel regionLevel) {
        List<Region> states = new ArrayList<>();

        if (regions != null && regions.size() > 0) {
            String allStr = getString(regionLevel.equals(Region.RegionLevel.SECOND_LEVEL) ? R.string.region_all_states : R.string.region_all_cities);
            Region allRegion = new Region();
            allRegion.setHasSubRegions(false);
            allRegion.setName(allStr);
            allRegion.setAbbreviation(allStr);
            allRegion.setIso2(allStr);
            allRegion.setCode(-1);

            states.add(0, allRegion);
            states.addAll(regions);
        }

        return states;
    }
}
