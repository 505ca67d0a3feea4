/*
 * Backs a step where the user picks a country, then a state, then a city, plus a gender/seeking
 * option, with region lists requested and delivered over the default EventBus. The constructor
 * posts a countries request. Choosing a country clears state and city and, when the country has
 * sub-regions, requests and shows states; choosing a state does the same for cities. Outside Latin
 * America the first state and city are selected as soon as their lists arrive. The form is valid
 * once the chain ends at a region without sub-regions, or a city is chosen, and a gender option is
 * picked. saveToProfile copies the codes of whatever is selected.
 */
package com.zentafen.matchlocal.flows.registration.viewmodel;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableInt;

import com.zentafen.android.networklib.model.OnboardingProfile;
import com.zentafen.android.networklib.model.Region;
import com.zentafen.android.networklib.util.SiteUtils;
import com.zentafen.matchlocal.analytics.CountryStates;
import com.zentafen.matchlocal.events.CitiesRequestEvent;
import com.zentafen.matchlocal.events.CitiesResponseEvent;
import com.zentafen.matchlocal.events.CountriesRequestEvent;
import com.zentafen.matchlocal.events.CountriesResponseEvent;
import com.zentafen.matchlocal.events.StatesRequestEvent;
import com.zentafen.matchlocal.events.StatesResponseEvent;
import com.matchlatam.ourtimeapp.R;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocationViewModel extends SignupViewModel {

    /**
     * Lists shown in the spinners; null until the matching response arrives, and reset to null
     * when a higher level changes.
     */
    private Region[] countries;
    private Region[] states;
    private Region[] cities;

    private String[] genderOptions;
    private String gender;
    private String seeking;
    private String genderQuestion;

    /**
     * Current selections; a change at a higher level resets the lower ones to null.
     */
    private Region country;
    private Region state;
    private Region city;

    /**
     * Both start hidden and are shown only when the parent region reports sub-regions.
     */
    private ObservableInt cityVisibility = new ObservableInt(View.GONE);
    private ObservableInt stateVisibility = new ObservableInt(View.GONE);
    private ObservableInt genderColor ;

    public LocationViewModel(Context context) {
        super(context);
        Resources res = context.getResources();
        genderOptions = res.getStringArray(R.array.signup_gender_seeking);
        genderColor = new ObservableInt(ContextCompat.getColor(getContext(), R.color.primary));
        genderQuestion = context.getString(R.string.gender_question);
        // Starts false, since neither a country nor a gender is chosen yet.
        setNextEnabled(isFormValid());
        // The answer arrives in onMessageEvent(CountriesResponseEvent), which selects the first
        // country.
        EventBus.getDefault().post(new CountriesRequestEvent());
    }

    public void selectCountry(int selectedPosition) {
        // A position out of range, or a list not yet loaded, is ignored without any notice.
        if (countries != null &&
                countries.length > selectedPosition &&
                selectedPosition >= 0) {
            country = countries[selectedPosition];

            if (SiteUtils.isLatinAmerica()) {
                // On Latin America sites selectBrazil rewrites the same entry and posts its own
                // states request; the code below then runs again on the rewritten entry, so a
                // country with sub-regions posts two StatesRequestEvents.
                selectBrazil(selectedPosition);
            }
            notifyPropertyChanged(2);


            if (country.isHasSubRegions())  {
                EventBus.getDefault().post(new StatesRequestEvent(country.getCode()));
                stateVisibility.set(View.VISIBLE);
            } else {
                stateVisibility.set(View.GONE);
                cityVisibility.set(View.GONE);
            }
            clearStateSelection();
            clearCitySelection();
            setNextEnabled(isFormValid());
        }

    }

    // Overwrites the selected country entry with Brazil's data.
    public void selectBrazil(int selectedPosition) {
        if (countries != null &&
                countries.length > selectedPosition &&
                selectedPosition >= 0) {
            country = countries[selectedPosition];
            // Changes the Region object held in countries, so afterwards getCountryNames shows
            // "Brasil" at this position, and the states request and saveToProfile use code 31.
            country.setAbbreviation("BRA");
            country.setCode(31);
            country.setIso2("BR");
            country.setName("Brasil");
            notifyPropertyChanged(2);


            if (country.isHasSubRegions())  {
                EventBus.getDefault().post(new StatesRequestEvent(country.getCode()));
                stateVisibility.set(View.VISIBLE);
            } else {
                stateVisibility.set(View.GONE);
                cityVisibility.set(View.GONE);
            }
            clearStateSelection();
            clearCitySelection();
        }

    }

    public void selectGender(int position) {
        // Ignored when position is outside genderOptions.
        if(genderOptions != null &&
                genderOptions.length > position &&
                position >= 0){
            // genderQuestion serves both as the displayed label and as the marker that
            // isGenderSelected compares with the prompt.
            genderQuestion = genderOptions[position];
            genderColor.set(ContextCompat.getColor(getContext(), R.color.style_guide_almost_black));

            notifyPropertyChanged(3);
            updateGenderAndSeeking(position);
            setNextEnabled(isFormValid());
        }
    }

    public void selectState(int selectedPosition) {
        if (states != null &&
                states.length > selectedPosition &&
                selectedPosition >= 0) {
            state = states[selectedPosition];
            notifyPropertyChanged(15);

            if (state.isHasSubRegions()) {
                // Cities are requested by country and state code; country is set here because a
                // states list exists only after selectCountry chose one.
                EventBus.getDefault().post(new CitiesRequestEvent(country.getCode(), state.getCode()));

                cityVisibility.set(View.VISIBLE);
            } else {
                cityVisibility.set(View.GONE);
            }

            clearCitySelection();
            setNextEnabled(isFormValid());
        }

    }

    public void selectCity(int selectedPosition) {
        // Unlike the other selectors, this re-evaluates Next even when the position is rejected.
        if (cities != null &&
                cities.length > selectedPosition &&
                selectedPosition >= 0) {
            city = cities[selectedPosition];
            notifyPropertyChanged(5);
        }

        setNextEnabled(isFormValid());
    }

    private void clearStateSelection() {
        state = null;
        states = null;
        notifyPropertyChanged(15);
    }

    private void clearCitySelection() {
        city = null;
        cities = null;
        notifyPropertyChanged(5);
    }

    public ObservableInt getStateVisibility() {
        return stateVisibility;
    }

    public ObservableInt getCityVisibility() {
        return cityVisibility;
    }

    @Override
    protected void onSecondaryTextChanged(String text) {

    }

    @Override
    protected void onPrimaryTextChanged(String text) {

    }

    public String getCountryName() {
        if(SiteUtils.isLatinAmerica()){
            // On Latin America sites a missing selection shows a placeholder string instead of
            // null; the same holds for city and state below.
            return country != null ? country.getName() : this.getContext().getResources().getString(R.string.txt_label_country_null);
        }else {
            return country != null ? country.getName() : null;

        }
    }

    public String getCityName() {
        if(SiteUtils.isLatinAmerica()){
            return city != null ? city.getName() : this.getContext().getResources().getString(R.string.txt_label_city_null);
        }else {

            return city != null ? city.getName() : null;
        }
    }

    public String getStateName() {
        if(SiteUtils.isLatinAmerica()){
            return state != null ? state.getName() : this.getContext().getResources().getString(R.string.txt_label_state_null);
        }else {
            return state != null ? state.getName() : null;
        }
    }

    public String getGender(){
        return gender;
    }

    public String getSeeking(){
        return seeking;
    }

    @Override
    protected boolean isFormValid() {
        // hasState means no city is needed: either the country has no sub-regions or the chosen
        // state has none. For example, a country with sub-regions and a state without them is
        // valid with no city, while a state with sub-regions is valid only once a city is set.
        boolean hasState = false;

        if (country != null && !country.isHasSubRegions())
            hasState = true;
        else if (state != null && !state.isHasSubRegions())
            hasState = true;

        boolean hasCity = false;

        if (hasState) {
            hasCity = true;
        } else if (city != null)
            hasCity = true;

        return hasCity && this.isGenderSelected();
    }


    @Override
    public void saveToProfile() {
        // Gender and seeking are written even when still null; region codes are written only for
        // the levels that are selected.
        OnboardingProfile profile = this.getProfile();
        profile.setGender(this.getGender());
        profile.setSeeking(this.getSeeking());

        if (country != null)
            profile.setCountry(country.getCode());

        if (state != null)
            profile.setStateCode(state.getCode());

        if (city != null)
            profile.setCityCode(city.getCode());
    }

    private void setGender(String gender){
       this.gender = gender;
    }

    private void setSeeking(String seeking){
        this.seeking = seeking;
    }

    /**
     * Any position other than 0 to 3 keeps the Male/Female default, the same as position 0;
     * selectGender passes only positions inside genderOptions.
     */
    private void updateGenderAndSeeking(int position) {

        String labelGender = "Male";
        String labelSeeking = "Female";

        if (position == 0) {
            labelGender = "Male";
            labelSeeking = "Female";

        } else if (position == 1) {
            labelGender = "Female";
            labelSeeking = "Male";

        } else if (position == 2) {
            labelGender = "Male";
            labelSeeking = "Male";

        } else if (position == 3) {
            labelGender = "Female";
            labelSeeking = "Female";
        }
        setGender(labelGender);
        setSeeking(labelSeeking);
    }

    public String[] getCountryNames() {
        return toNames(countries);
    }

    public String[] getCityNames() {
        return toNames(cities);
    }

    public String[] getStateNames() {
        return toNames(states);
    }

    public String[] getGenderOptions() {
        return genderOptions;
    }

    public String getGenderQuestion() {
        return genderQuestion;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CountriesResponseEvent event) {

        // An unsuccessful response is ignored, leaving countries null and the form invalid.
        if (event.isSuccess()) {
            List<Region> countries = event.getCountries();
            // The device locale's region code is what moveCountryToTop works from, and whatever
            // ends up at index 0 is selected right away.
            String mCountryIso = Locale.getDefault().getCountry();
            CountryStates.moveCountryToTop(mCountryIso, countries);// Mover o país da região atual para o topo da lista
            this.countries = countries.toArray(new Region[countries.size()]);
            selectCountry(0);
            // Repeats the check selectCountry already made at its end.
            setNextEnabled(isFormValid());
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StatesResponseEvent event) {
        // getStates() returns the state list, and null means no data. Outside Latin America the
        // first state is selected automatically, which can chain into a city request.
        if (event.getStates() != null) {
            List<Region> states = event.getStates();
            this.states = states.toArray(new Region[states.size()]);
            setNextEnabled(isFormValid());
            if(!SiteUtils.isLatinAmerica()){
                selectState(0);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CitiesResponseEvent event) {
        // A null list is ignored; outside Latin America the first city is selected automatically,
        // as the first state is above.
        if (event.getCities() != null) {
            List<Region> cities = event.getCities();
            this.cities = cities.toArray(new Region[cities.size()]);
            setNextEnabled(isFormValid());
            if(!SiteUtils.isLatinAmerica()){
                selectCity(0);
            }
        }
    }

    private String[] toNames(Region[] values) {
        // Returns null rather than an empty array when values is null, so callers get null before
        // a list loads or after it is cleared.
        String[] region = null;
        if (values != null) {
            region = new String[values.length];

            for (int i = 0; i < values.length; i++) {
                region[i] = values[i].getName();
            }
        }
        return region;
    }

    public ObservableInt getGenderColor() {
        return genderColor;
    }
    /**
     * Case-insensitive comparison with the prompt text that genderQuestion starts as.
     */
    private boolean isGenderSelected(){
        return !genderQuestion.equalsIgnoreCase(getContext().getString(R.string.gender_question));
    }
}
