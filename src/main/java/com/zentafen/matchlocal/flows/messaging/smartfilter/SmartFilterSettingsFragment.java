/*
 * Shows and edits the smart-filter settings (age range, distance, postal code and lifestyle
 * answers) and keeps every value in SmartFilterStore rather than in fields. onCreate fetches the
 * saved settings from the messaging API; a success or a 404 rewrites the store, and updateViews
 * copies the store into the widgets. The seek bar and the range bar write each change straight to
 * the store, and tapping a lifestyle row opens ChoiceSelectActivity, whose return refreshes the
 * list. The Apply menu button builds the request from the store and sends it with one of two API
 * calls, chosen by site code, then finishes the activity on success.
 */
package com.zentafen.matchlocal.flows.messaging.smartfilter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.zentafen.android.networklib.api.MessagingApi;
import com.zentafen.android.networklib.http.MatchClient;
import com.zentafen.android.networklib.model.UserProfile;
import com.zentafen.android.networklib.model.email.SearchCriteria;
import com.zentafen.android.networklib.util.SiteUtils;
import com.zentafen.matchlocal.abtest.provider.AbTests;
import com.zentafen.matchlocal.analytics.KeyboardUtils;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.callback.NetworkCallback;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.events.BatchEvent;
import com.zentafen.matchlocal.events.messaging.MessageStatus;
import com.zentafen.matchlocal.flows.messaging.smartfilter.question.DrinkingQuestion;
import com.zentafen.matchlocal.flows.messaging.smartfilter.question.EducationQuestion;
import com.zentafen.matchlocal.flows.messaging.smartfilter.question.ExerciseQuestion;
import com.zentafen.matchlocal.flows.messaging.smartfilter.question.KidsQuestion;
import com.zentafen.matchlocal.flows.messaging.smartfilter.question.ReligionQuestion;
import com.zentafen.matchlocal.flows.messaging.smartfilter.question.SmokingQuestion;
import com.zentafen.matchlocal.flows.messaging.smartfilter.question.model.LifestyleQuestion;
import com.zentafen.matchlocal.flows.newonboarding.MeasurementUnits;
import com.zentafen.matchlocal.widget.rangebar.RangeBarView;
import com.matchlatam.ourtimeapp.R;

import retrofit2.Callback;
import retrofit2.Response;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class SmartFilterSettingsFragment extends Fragment implements SmartFilterAdapter.OnQuestionSelectedListener {
    @BindView(R.id.recyclerViewLifeStyle)
    RecyclerView recyclerViewLifeStyle;
    @BindView(R.id.age)
    TextView age;
    @BindView(R.id.ageRangeBar)
    RangeBarView ageRangeBar;
    @BindView(R.id.distance)
    TextView distance;
    @BindView(R.id.distanceSeekBar)
    AppCompatSeekBar distanceSeekBar;
    @BindView(R.id.zipCode)
    AppCompatEditText zipCode;
    @BindView(R.id.zipLabel)
    TextView zipLabel;
    @BindView(R.id.distanceLabel)
    TextView distanceLabel;
    @BindView(R.id.smart_settings_desc)
    TextView smartSettingsDescription;
    /**
     * Filled in the constructor so the adapter can be given this same list in onCreateView.
     */
    private List<LifestyleQuestion> questions = new ArrayList<>();
    /**
     * Started from onCreate, so a reply can come back before or after the views are bound.
     */
    private Callback<SearchCriteria> settingsCallback = new NetworkCallback<SearchCriteria>() {
        @Override
        protected void onSuccess(Response<SearchCriteria> response) {
            SearchCriteria settings = response.body();
            if (settings != null && getActivity() != null && !getActivity().isFinishing()) {
                // Server answer IDs are integers, but the store holds strings; for example, IDs 12
                // and 40 are saved as "12" and "40".
                Set<String> answers = new HashSet<>(settings.getAnswerIds()
                        .size());
                for (Integer questionId : settings.getAnswerIds()) {
                    answers.add(String.valueOf(questionId));
                }
                // saveAll clears the store first, so any key the server omits falls back to the
                // store's defaults.
                SmartFilterStore.getInstance()
                        .saveAll(
                                settings.getMinAge(),
                                settings.getMaxAge(),
                                settings.getPostalCode(),
                                settings.getDistance(),
                                answers
                        );
                updateViews();
            }
        }
        @Override
        protected void onServerError(Response<SearchCriteria> serverErrorResponse) {
            // Do nothing.
        }
        @Override
        protected void onClientError(Response<SearchCriteria> clientError) {
            // On 404, when code() returns 404, the store is wiped and reseeded with distance 50 and
            // the current profile's age range. Postal code and answers are left empty.
            if (clientError.code() == 404) {
                SmartFilterStore.getInstance()
                        .clear();
                UserProfile profile = AppPreferences.getCurrentUserProfile();
                SmartFilterStore.getInstance()
                        .setDistance(50);
                SmartFilterStore.getInstance()
                        .setAgeRange(profile.getLAge(), profile.getUAge());
                // The store is updated even when no view exists; the widgets are then filled later
                // by onCreateView's own updateViews call. Any code here other than 404 leaves the
                // store as it was.
                if (getView() != null && getActivity() != null && !getActivity().isFinishing()) {
                    updateViews();
                }
            }
        }
        @Override
        protected void onNetworkFailure(Throwable t) {
            // do nothing
        }
    };
    /**
     * A method reference keeps the same listener object, which onPrepareOptionsMenu attaches each
     * time the menu is prepared.
     */
    private View.OnClickListener applyClickListener = this::onApplyClicked;
    private SeekBar.OnSeekBarChangeListener distanceSeekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress starts at 0, so one is added: progress 0 stores a distance of 1, and
            // progress 499 stores 500, which is shown as "500+".
            SmartFilterStore.getInstance()
                    .setDistance(progress + 1);
            distance.setText((progress + 1) >= 500 ? "500+" : String.valueOf(progress + 1));
        }
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // do nothing
        }
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // do nothing
        }
    };
    private RangeBarView.RangeListener ageRangeListener = new RangeBarView.RangeListener() {
        @Override
        public void onRangeChanged(int lowerAge, int upperAge) {
            // The label and the store change together, so Apply sends exactly the range shown on
            // screen.
            age.setText(String.format(getString(R.string.smartinbox_age_range), lowerAge, upperAge));
            SmartFilterStore.getInstance()
                    .setAgeRange(lowerAge, upperAge);
        }
    };
    /**
     * The order of these additions is the order of the rows in the list.
     */
    public SmartFilterSettingsFragment() {
        questions.add(new SmokingQuestion());
        questions.add(new DrinkingQuestion());
        questions.add(new ReligionQuestion());
        questions.add(new KidsQuestion());
        questions.add(new ExerciseQuestion());
        questions.add(new EducationQuestion());
    }
    private void onApplyClicked(View view) {
        PageViewTracker.trackUserAction("_SMARTFILTERS_SETTINGSPAGE_APPLIED");
        KeyboardUtils.hideKeyboard(getActivity());
        MessagingApi messagingApi = MatchClient.getInstance().getMessagingApi();
        // Site code 1 takes the path that needs a postal code and sends the full criteria; every
        // other site sends only the unit system, the ages and the answers.
        if (SiteUtils.getCurrentSiteCode() == 1) {
            if (zipCode.getText()
                    .toString()
                    .trim()
                    .isEmpty()) {
                Snackbar.make(recyclerViewLifeStyle, R.string.smartinbox_please_enter_postal_code, Snackbar.LENGTH_LONG)
                        .show();
                // Returning here leaves the store and the server untouched until a postal code is
                // entered.
                return;
            }
            // The trimmed postal code is saved before getSettingsRequest runs, because that method
            // reads it from the store.
            SmartFilterStore.getInstance()
                    .setZipCode(zipCode.getText()
                            .toString()
                            .trim());
            messagingApi.putMessageFilterSettings(getSettingsRequest())
                    .enqueue(new NetworkCallback<Void>() {
                        @Override
                        protected void onSuccess(final Response<Void> response) {
                            Activity activity = getActivity();
                            if (activity != null && !activity.isFinishing()) {
                                Toast.makeText(activity, R.string.smartinbox_applied_changes, Toast.LENGTH_LONG)
                                        .show();
                                activity.setResult(Activity.RESULT_OK);
                                activity.finish();
                            }
                            // These events are posted even when the activity is already gone, so
                            // listeners elsewhere still learn of the change.
                            EventBus mEventBus = EventBus.getDefault();
                            mEventBus.post(new MessageStatus(0, true));
                            mEventBus.post(new BatchEvent());
                            mEventBus.post(new SmartFilterAppliedEvent());
                        }
                        @Override
                        protected void onClientError(final Response<Void> response) {
                            Activity activity = getActivity();
                            if (activity != null && !activity.isFinishing()) {
                                // A client error on this path is reported with the same
                                // postal-code prompt as an empty field.
                                Snackbar.make(recyclerViewLifeStyle, R.string.smartinbox_please_enter_postal_code, Snackbar.LENGTH_LONG)
                                        .show();
                            }
                        }
                        @Override
                        protected void onServerError(final Response<Void> response) {
                            showApplyError();
                        }
                        @Override
                        protected void onNetworkFailure(final Throwable t) {
                            showApplyError();
                        }
                    });
        } else {
            // getSettingsRequest is called three times here, and each call rebuilds the criteria
            // from the store. requireNonNull throws if the fragment is no longer attached.
            messagingApi.updateMessageFilterSettings(
                    MeasurementUnits.getUnitSystem(Objects.requireNonNull(getActivity()).getApplicationContext())
                            .ordinal(),
                    getSettingsRequest().getMinAge(),
                    getSettingsRequest().getMaxAge(),
                    getSettingsRequest().getAnswerIds()
            )
                    .enqueue(new NetworkCallback<Void>() {
                        @Override
                        protected void onSuccess(final Response<Void> response) {
                            Activity activity = getActivity();
                            if (activity != null && !activity.isFinishing()) {
                                Toast.makeText(activity, R.string.smartinbox_applied_changes, Toast.LENGTH_LONG)
                                        .show();
                                activity.setResult(Activity.RESULT_OK);
                                activity.finish();
                            }
                            // Unlike the postal-code path, this path posts no
                            // SmartFilterAppliedEvent.
                            EventBus mEventBus = EventBus.getDefault();
                            mEventBus.post(new MessageStatus(0, true));
                            mEventBus.post(new BatchEvent());
                        }
                        @Override
                        protected void onClientError(final Response<Void> response) {
                            showApplyError();
                        }
                        @Override
                        protected void onServerError(final Response<Void> response) {
                            showApplyError();
                        }
                        @Override
                        protected void onNetworkFailure(final Throwable t) {
                            showApplyError();
                        }
                    });
        }
    }
    private void showApplyError() {
        Activity activity = getActivity();
        // The getView check keeps a Snackbar from being made on recyclerViewLifeStyle after the
        // view is gone.
        if (activity != null && !activity.isFinishing() && getView() != null) {
            Snackbar.make(recyclerViewLifeStyle, R.string.sorry_please_try_in_again, Snackbar.LENGTH_LONG)
                    .show();
        }
    }
    /**
     * Builds a SearchCriteria from the store's ages, postal code, distance and answers; answer
     * strings go back to integers through Integer.valueOf, so a non-numeric entry would throw. The
     * answer order follows the stored set's iteration order.
     */
    private SearchCriteria getSettingsRequest() {
        SearchCriteria criteria;
        Set<String> lifeStyles = SmartFilterStore.getInstance()
                .getBackgroundAnswers();
        List<Integer> qids = new ArrayList<>();
        for (String qid : lifeStyles) {
            qids.add(Integer.valueOf(qid));
        }
        criteria = new SearchCriteria(SmartFilterStore.getInstance()
                .getLowerAge(), SmartFilterStore.getInstance()
                .getUpperAge(), SmartFilterStore.getInstance()
                .getZipCode(), SmartFilterStore.getInstance()
                .getDistance(), qids);
        return criteria;
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_smart_filter_settings, menu);
    }
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.smartinbox_apply);
        if (item != null) {
            // The apply item's action view is cast to AppCompatButton and styled here, because
            // clicks on it go to applyClickListener.
            AppCompatButton actionView = (AppCompatButton) item.getActionView();
            actionView.setBackgroundResource(R.color.transparent);
            actionView.setTextColor(getResources().getColor(R.color.style_guide_blue));
            actionView.setText(R.string.smartinbox_apply);
            actionView.setOnClickListener(applyClickListener);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request is sent before any view exists, and settingsCallback then updates the views
        // if they are ready.
        MatchClient.getInstance()
                .getMessagingApi()
                .getMessageFilterSettings()
                .enqueue(settingsCallback);
        // Without this call, the two options-menu callbacks would not run and the Apply button
        // would never appear.
        setHasOptionsMenu(true);
        PageViewTracker.trackUserAction("_SMARTFILTERS_SETTINGSPAGE_VIEWED");
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        PageViewTracker.trackUserAction("_SMARTFILTERS_SETTINGSPAGE_CLOSED");
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_smart_filter_settings, container, false);
        ButterKnife.bind(this, view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerViewLifeStyle.setNestedScrollingEnabled(false);
        recyclerViewLifeStyle.setLayoutManager(layoutManager);
        // The adapter gets this fragment as its listener, so row taps arrive in
        // onQuestionSelected.
        recyclerViewLifeStyle.setAdapter(new SmartFilterAdapter(questions, this));
        // The listeners are attached before updateViews, so progress changes made there also reach
        // distanceSeekBarListener and are written back to the store.
        distanceSeekBar.setOnSeekBarChangeListener(distanceSeekBarListener);
        ageRangeBar.setRangeChangeListener(ageRangeListener);
        updateViews();
        return view;
    }
    @Override
    public void onQuestionSelected(LifestyleQuestion question) {
        Intent intent = new Intent(getContext(), ChoiceSelectActivity.class);
        intent.putExtra("QUESTION_TYPE", question.getQuestionType());
        // The result comes back through onActivityResult, which does not check the request code or
        // the result code.
        startActivityForResult(intent, 1001);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every row is rebound whatever the outcome, so subtitles are rebuilt from the questions
        // after a choice.
        recyclerViewLifeStyle.getAdapter()
                .notifyDataSetChanged();
    }
    private void updateViews() {
        // Only the label's unit changes; the stored distance number is not converted.
        if (MeasurementUnits.getUnitSystem(getContext()) == MeasurementUnits.UnitSystem.Imperial) {
            distanceLabel.setText(getResources().getString(R.string.search_settings_distance_miles));
        } else {
            distanceLabel.setText(getResources().getString(R.string.search_settings_distance_kilometers));
        }
        SmartFilterStore store = SmartFilterStore.getInstance();
        if (SiteUtils.getCurrentSiteCode() == 1) {
            zipCode.setText(store.getZipCode());
        } else {
            // On sites other than 1, the distance and postal-code controls are hidden, and nothing
            // in this class shows them again.
            zipCode.setVisibility(View.GONE);
            zipLabel.setVisibility(View.GONE);
            distance.setVisibility(View.GONE);
            distanceLabel.setVisibility(View.GONE);
            distanceSeekBar.setVisibility(View.GONE);
        }
        smartSettingsDescription.setText(AbTests.isLikesTest() ? R.string.smart_filter_title_desc_v2 : R.string.smart_filter_title_desc);
        distance.setText(store.getDistance() >= 500 ? "500+" : String.valueOf(store.getDistance()));
        // This is the reverse of the seek bar listener's +1, so a stored 50 puts the thumb at
        // progress 49.
        distanceSeekBar.setProgress(store.getDistance() - 1);
        ageRangeBar.setValues(store.getLowerAge(), store.getUpperAge());
        age.setText(String.format(getString(R.string.smartinbox_age_range), store.getLowerAge(), store.getUpperAge()));
        recyclerViewLifeStyle.getAdapter()
                .notifyDataSetChanged();
    }
}
