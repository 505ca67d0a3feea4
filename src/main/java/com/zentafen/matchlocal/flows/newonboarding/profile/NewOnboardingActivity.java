/*
 * Runs a paged onboarding questionnaire. Once a session exists, it loads survey payloads from the
 * cache or through an event-bus request, builds one of two page lists chosen by an A/B flag, and
 * shows them in a pager that cannot be swiped. Every move goes through goToPageIndex, which first
 * writes the page number into the Realm-backed onboarding profile, so a later launch resumes on
 * that page. Moving past the last page posts a UserRequestEvent. Its response either starts the
 * subscription flow or refreshes the profile and, once the ProfileG4ResponseEvent arrives,
 * finishes into LandingActivity. Network results all arrive as EventBus events on the main thread,
 * and every write to the profile is wrapped in a begin/commit Realm transaction.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.snackbar.Snackbar;
import com.zentafen.android.networklib.model.Answer;
import com.zentafen.android.networklib.model.NewOnboardingSeekHeightRealmObject;
import com.zentafen.android.networklib.model.NewOnboardingSurveyPayload;
import com.zentafen.android.networklib.model.NewOnboardingSurveyPayloadRealmObject;
import com.zentafen.android.networklib.model.OnboardingProfile;
import com.zentafen.android.networklib.model.Question;
import com.zentafen.android.networklib.model.SessionUser;
import com.zentafen.android.networklib.model.response.HeightRange;
import com.zentafen.android.networklib.model.response.OnboardingSurveyResult;
import com.zentafen.android.networklib.util.AppPreferences;
import com.zentafen.android.networklib.util.SiteUtils;
import com.zentafen.matchlocal.abtest.provider.AbTests;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.abtest.provider.OnboardingProfileCache;
import com.zentafen.matchlocal.abtest.provider.OnboardingSurveyCache;
import com.zentafen.matchlocal.analytics.DialogHelper;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.appbase.BaseActivity;
import com.zentafen.matchlocal.appbase.BaseFragment;
import com.zentafen.matchlocal.appbase.SpecialOfferHandler;
import com.zentafen.matchlocal.events.FlagsEvent;
import com.zentafen.matchlocal.events.NewOnboardingSeekHeightResponseEvent;
import com.zentafen.matchlocal.events.NewOnboardingSurveyRequestEvent;
import com.zentafen.matchlocal.events.NewOnboardingSurveyResponseEvent;
import com.zentafen.matchlocal.events.ProfileG4RequestEvent;
import com.zentafen.matchlocal.events.ProfileG4ResponseEvent;
import com.zentafen.matchlocal.events.ProfileRequestEvent;
import com.zentafen.matchlocal.events.ProfileSubmittedResponseEvent;
import com.zentafen.matchlocal.events.PermissionResultEvent;
import com.zentafen.matchlocal.events.UserRequestEvent;
import com.zentafen.matchlocal.events.UserResponseEvent;
import com.zentafen.matchlocal.flows.landing.LandingActivity;
import com.zentafen.matchlocal.flows.newonboarding.CustomViewPager;
import com.zentafen.matchlocal.flows.newonboarding.OnboardingPagerAdapter;
import com.zentafen.matchlocal.flows.newonboarding.profile.essay.EssayLandingFragment;
import com.zentafen.matchlocal.flows.newonboarding.profile.seek.PillModeSeekLandingFragment;
import com.zentafen.matchlocal.flows.newonboarding.profile.seek.global.SeekAgeFragment;
import com.zentafen.matchlocal.flows.newonboarding.profile.seek.global.SeekHeightFragment;
import com.zentafen.matchlocal.flows.newonboarding.profile.seek.global.SeekLandingFragment;
import com.zentafen.matchlocal.flows.newonboarding.profile.seek.global.SeekMultiChoiceFragment;
import com.zentafen.matchlocal.flows.newonboarding.profile.seek.global.SeekMultiChoiceFragmentV2;
import com.zentafen.matchlocal.flows.newonboarding.profile.seek.global.SeekSingleChoiceFragment;
import com.zentafen.matchlocal.flows.newonboarding.profile.self.AboutYourselfFragment;
import com.zentafen.matchlocal.flows.newonboarding.profile.self.HeightFragment;
import com.zentafen.matchlocal.flows.newonboarding.profile.self.IntentChoiceFragment;
import com.zentafen.matchlocal.flows.newonboarding.profile.self.InterestsFragment;
import com.zentafen.matchlocal.flows.newonboarding.profile.self.MultiChoiceQuestionFragment;
import com.zentafen.matchlocal.flows.newonboarding.profile.self.SingleChoiceQuestionFragment;
import com.zentafen.matchlocal.flows.newonboarding.profile.self.WelcomeFragment;
import com.zentafen.matchlocal.flows.newonboarding.profile.self.WheelPickerQuestionFragment;
import com.zentafen.matchlocal.flows.newonboarding.profile.self.photoupload.FacebookMultiPhotoUploadFragment;
import com.zentafen.matchlocal.flows.newonboarding.profile.self.photoupload.FacebookPhotoUploadFragment;
import com.zentafen.matchlocal.flows.newonboarding.profile.self.survey.SurveyFragment;
import com.zentafen.matchlocal.flows.newonboarding.profilecapture.CaptureEducationQuestionFragment;
import com.zentafen.matchlocal.flows.newonboarding.profilecapture.CaptureRegionQuestionFragment;
import com.zentafen.matchlocal.flows.newonboarding.profilecapture.EssayPromptFragment;
import com.zentafen.matchlocal.flows.newonboarding.profilecapture.HeightFragmentV2;
import com.zentafen.matchlocal.flows.newonboarding.profilecapture.IntentChoiceFragmentV2;
import com.zentafen.matchlocal.flows.newonboarding.profilecapture.InterestsFragmentV2;
import com.zentafen.matchlocal.flows.newonboarding.profilecapture.JobFragment;
import com.zentafen.matchlocal.flows.newonboarding.profilecapture.MultiChoiceQuestionFragmentV2;
import com.zentafen.matchlocal.flows.newonboarding.profilecapture.RadioButtonFragmentV2;
import com.zentafen.matchlocal.flows.newonboarding.profilecapture.SeekAgeFragmentV2;
import com.zentafen.matchlocal.flows.newonboarding.profilecapture.SeekHeightFragmentV2;
import com.zentafen.matchlocal.flows.newonboarding.profilecapture.SeekLandingFragmentV2;
import com.zentafen.matchlocal.flows.newonboarding.profilecapture.SingleChoiceQuestionFragmentV2;
import com.zentafen.matchlocal.flows.newonboarding.profilecapture.SourceQuestionFragment;
import com.zentafen.matchlocal.flows.newonboarding.profilecapture.SubscribeFragmentV2;
import com.zentafen.matchlocal.flows.newonboarding.profilecapture.WelcomeFragmentV2;
import com.zentafen.matchlocal.flows.newonboarding.profilecapture.WowFragmentV2;
import com.zentafen.matchlocal.flows.newonboarding.idverification.IdVerificationRootFragment;
import com.zentafen.matchlocal.flows.newonboarding.photos.OnboardingPhotoGridFragmentV2;
import com.zentafen.matchlocal.flows.newonboarding.photos.OnboardingPrimaryPhotoFragment;
import com.zentafen.matchlocal.flows.newonboarding.photos.PhotoSelectionViewModel;
import com.zentafen.matchlocal.flows.subscription.SubscriptionActivity;
import com.zentafen.matchlocal.logging.AppLogger;
import com.zentafen.matchlocal.subscribers.SessionEventHandler;
import com.matchlatam.ourtimeapp.R;

import dagger.android.AndroidInjection;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Other components can drive or inspect the flow through the public methods nextPage,
 * previousPage, advanceBy, onOnboardingComplete, getSubmitPageIndex, getPageCount and
 * getCurrentUser; the rest of the state is kept private to this activity.
 */
public class NewOnboardingActivity extends BaseActivity {

    private static final String TAG = "NewOnboardingActivity";

    /**
     * Holds every onboarding page. Swiping is turned off in setupPagesV1 and setupPagesV2, so the
     * page changes only through goToPageIndex or resumeAtCurrentPage.
     */
    @BindView(R.id.viewPager) CustomViewPager mViewPager;
    @BindView(R.id.snackbar_coor_layout) CoordinatorLayout mCoordinatorLayout;

    /**
     * Filled by AndroidInjection.inject at the very start of onCreate.
     */
    @Inject ViewModelProvider.Factory viewModelFactory;

    /**
     * Read only by resumeAtCurrentPage, for the "hasSubmittedEssay" flag.
     */
    private AppPreferences sharedPreferences;

    /**
     * Realm record shared by every step. It stores the current page, the abandonment flags, the
     * email and the seek age range. All writes to it happen inside a getRealm() transaction.
     */
    private OnboardingProfile onboardingProfile;
    /**
     * Replaced with the cached payload list each time setupPagesV1 or setupPagesV2 runs.
     */
    private RealmList<NewOnboardingSurveyPayload> surveyPayloads;
    /**
     * Set in onCreate when a session exists and replaced by each successful UserResponseEvent.
     * requestSurveyIfNeeded and saveEmailAndContinue read its id, age, genders and email.
     */
    private SessionUser currentUser;

    /**
     * Receives granted camera and gallery results from the sticky PermissionResultEvent handler.
     */
    private PhotoSelectionViewModel photoUploadViewModel;

    /**
     * Fixed pager index compared with the saved page in resumeAtCurrentPage. A resume that lands
     * exactly on 16 moves to 17 once "hasSubmittedEssay" is true.
     */
    private final int essayPageNumber = 16;

    /**
     * Used only by runCompletionCallback; while it is null no special offer is requested.
     */
    SpecialOfferHandler completionCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // dagger-android expects injection before super.onCreate, so the injected fields are set
        // before any base-class setup runs.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_newonboarding);

        sharedPreferences = AppPreferences.getInstance(this);

        // The profile must exist before any page work, because saveEmailAndContinue and the page
        // listener write to it.
        onboardingProfile = OnboardingProfileCache.getOrCreateOnboardingProfile(getRealm());

        // Without a session no survey is requested and no page list is built here.
        if (hasSession()) {
            com.zentafen.matchlocal.config.AppPreferences.clearSearchFilter();
            currentUser = CurrentUserHelper.getCurrentUser();
            // If the payload is already cached, this builds the pages at once, inside onCreate;
            // otherwise the pages are built later by the survey response handler.
            requestSurveyIfNeeded();
        }
        // The view model is scoped to this activity, so fragments hosted here can get the same
        // instance.
        photoUploadViewModel = ViewModelProviders.of(this).get(PhotoSelectionViewModel.class);
    }

    /**
     * Called after web response:
     *    1. save the payload to OnboardingSurveyCache.
     *    2. start setupPages to set up onboarding fragment UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NewOnboardingSurveyResponseEvent event) {
        // Each response carries the request that caused it. Only a request tagged with
        // selectedIndex 100 by requestSurveyIfNeeded is handled here; any other returns early.
        NewOnboardingSurveyRequestEvent requestEvent = (NewOnboardingSurveyRequestEvent) event.getRequestEvent();
        if(requestEvent.getSelectedIndex() != 100){
            //this is not the request we are looking for. ignore.
            return;
        }

        // Hides the spinner that requestSurveyIfNeeded showed before posting.
        setProgressVisible(false);
        OnboardingSurveyResult results = event.getSurvey();
        if (results != null) {
            // The payload is cached rather than used directly. setupPages reads it back from
            // OnboardingSurveyCache, and later launches skip the request because
            // hasOnboardingSurveyPayload is then true.
            RealmList<NewOnboardingSurveyPayload> surveyPayloads = results.getPayload();
            NewOnboardingSurveyPayloadRealmObject realmObject
                = new NewOnboardingSurveyPayloadRealmObject(surveyPayloads);
            OnboardingSurveyCache.saveOnboardingSurveyPayload(realmObject);
            // Continues along the same path as a cache hit in requestSurveyIfNeeded.
            saveEmailAndContinue();
        } else {
            // On failure no pages are built. The server's error message is shown if there is one;
            // otherwise the raw response message is shown. An empty message shows nothing, because
            // showErrorMessage ignores it.
            if (event.getResponseModel() != null && event.getResponseModel().getError() != null) {
                showErrorMessage(event.getResponseModel().getError().getMessage());
            } else {
                showErrorMessage(event.getRawResponse().message());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NewOnboardingSeekHeightResponseEvent event) {
        AppLogger.logDebug(TAG, " NewOnboardingSeekHeightResponseEvent ");
        // A null range is ignored, so any previously cached seek height stays as it was.
        HeightRange height = event.getHeightRange();

        if (height != null) {
            AppLogger.logDebug(TAG, " " + height.getMinCm() + " : " + height.getMaxCm());
            NewOnboardingSeekHeightRealmObject heightRealmObject =
                new NewOnboardingSeekHeightRealmObject(height.getMinCm(), height.getMaxCm());
            // Stores the minimum and maximum in centimetres through OnboardingSurveyCache.
            OnboardingSurveyCache.saveSeekHeight(heightRealmObject);
        }
    }

    public void nextPage() {
        // goToPageIndex handles the step past the last page, so no bound check is needed here.
        int nexIndex = mViewPager.getCurrentItem() + 1;
        goToPageIndex(nexIndex);
    }

    public void previousPage() {
        // No lower bound is applied; the index goes to goToPageIndex as computed.
        int nexIndex = mViewPager.getCurrentItem() - 1;
        goToPageIndex(nexIndex);
    }

    /**
     * Skips `amount` pages beyond the next one. An amount of 0 acts like nextPage; from page 4, an
     * amount of 2 goes to page 7 without smooth scrolling.
     */
    public void advanceBy(int amount){
        int currentIndex = mViewPager.getCurrentItem();
        int nextIndex = currentIndex + amount + 1;
        goToPageIndex(nextIndex);
    }


    @Override
    public void onBackPressed() {

        // Replaces the default back action with a confirm dialog. The cancel listener is null, so
        // cancelling only closes the dialog, and the lambda runs only on OK.
        DialogHelper.showOkCancelDialog(this,
                getString(R.string.abandon_profile_message),
                getString(R.string.abandon_profile_title), null, (dialog, which) -> {
                PageViewTracker.trackUserAction("_Onboarding_Incomplete_Abandon");
                final SessionUser currentUser = CurrentUserHelper.getCurrentUser();

                // A profile that was never submitted is saved with its position and both
                // abandonment flags, and the user is then refreshed. Because the saved page is
                // below the page count, the UserResponseEvent handler takes its abandoned branch
                // and calls requestProfileRefresh.
                if (currentUser != null
                    && "NeverSubmitted".equals(currentUser.getProfileStatus())) {
                    getRealm().beginTransaction();
                    onboardingProfile.setCurrentPageNumber(mViewPager.getCurrentItem());
                    onboardingProfile.setOnboardingAbandoned(true);
                    onboardingProfile.setAvoidOnboardingForNext(true);
                    getRealm().commitTransaction();
                    // The spinner stays up until the UserResponseEvent handler hides it.
                    setProgressVisible(true);
                    eventBus.post(new UserRequestEvent());
                } else {
                    // Any other profile status goes straight to the refresh that ends in
                    // LandingActivity.
                    requestProfileRefresh();
                }

            });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserResponseEvent event) {
        // The spinner is hidden whether or not the request succeeded; a failed response does
        // nothing more.
        setProgressVisible(false);
        if (event.isSuccessWithoutError()) {
            AppLogger.logDebug(TAG, "onEvent: UserResponseEvent");
            currentUser = event.getUser();
            if (currentUser != null) {
                // A stored page at or past the count can only come from goToPageIndex stepping off
                // the end. For example, with 20 pages, moving to 20 stores 20 and onboarding
                // completes with the subscription flow.
                if (onboardingProfile.getCurrentPageNumber() >= mViewPager.getAdapter().getCount()) {
                    onOnboardingComplete(true);
                } else if (onboardingProfile.isOnboardingAbandoned()) {
                    requestProfileRefresh();
                }
            } else {
                // A successful response with no user ends the session.
                SessionEventHandler.signOut(this);
            }
        }
    }

    public void showErrorMessage(String error) {
        // Null and empty messages are both skipped, so callers can pass a possibly missing error
        // straight through.
        if (!TextUtils.isEmpty(error)) {
            Snackbar snackbar = Snackbar.make(mCoordinatorLayout, error,
                    Snackbar.LENGTH_SHORT);
            snackbar.show();
        }
    }

    /**
     * The page number is written before anything else, even when it lies past the last page. That
     * stored value is what the UserResponseEvent handler compares with the page count.
     */
    private void goToPageIndex(int index) {
        getRealm().beginTransaction();
        onboardingProfile.setCurrentPageNumber(index);
        getRealm().commitTransaction();

        if (index >= mViewPager.getAdapter().getCount()) {
            // Past the end the pager does not move; completion is decided when the user response
            // arrives.
            eventBus.post(new UserRequestEvent());
        } else {
            int currentIndex = mViewPager.getCurrentItem();
            // Only a move to a neighbouring page is animated. For example, from page 3 a move to 2
            // or 4 scrolls smoothly, while a move to 6 jumps.
            boolean smoothScroll = index == (currentIndex - 1) || index == (currentIndex + 1);
            // The page listener's onPageSelected then writes the same number to the profile again.
            mViewPager.setCurrentItem(index, smoothScroll);
        }
    }

    private void resumeAtCurrentPage() {
        int currentIndex = onboardingProfile.getCurrentPageNumber();
        // A saved page at or past the count is ignored, so the pager stays on its first page.
        if (currentIndex < mViewPager.getAdapter().getCount()) {
            boolean hasSubmittedEssay = sharedPreferences.getBooleanValue("hasSubmittedEssay", false);
            // For example, a saved page of 16 with the essay flag set opens page 17; any other
            // page, or an unset flag, opens the saved page.
            int newIndex = hasSubmittedEssay && currentIndex == essayPageNumber ? currentIndex + 1 : currentIndex;
            mViewPager.setCurrentItem(newIndex);
        }
    }

    /**
     * Builds the first-flow pages for the user's own answers. Each page gets the question's index
     * in the payload list plus its own pager position, which is pageFragments.size() at the moment
     * it is added.
     */
    private void addSelfFragments(List<BaseFragment> pageFragments, NewOnboardingSurveyPayload payload) {
        List<Question> questionList = payload.getQuestionList();
        int questionNumber = 0;

        // The loop variable is not used; the question is read by index so that questionNumber can
        // be passed along.
        for (@SuppressWarnings("unused") Question question : questionList) {
            // A key not listed here adds no page.
            switch (questionList.get(questionNumber).getFormKey()) {
                case "height":
                    pageFragments.add(HeightFragment.newInstance(questionNumber, pageFragments.size()));
                    break;
                case "marital":
                case "haskids":
                case "wantKids":
                case "smoke":
                case "drink":
                case "bodyType":
                    pageFragments.add(SingleChoiceQuestionFragment.newInstance(questionNumber, pageFragments.size()));
                    break;
                case "edu":
                case "income":
                case "religion":
                    pageFragments.add(WheelPickerQuestionFragment.newInstance(questionNumber, pageFragments.size()));
                    break;
                case "ethnic":
                    pageFragments.add(MultiChoiceQuestionFragment.newInstance(questionNumber, pageFragments.size()));
                    break;
                case "interests":
                    pageFragments.add(InterestsFragment.newInstance(questionNumber, pageFragments.size()));
                    break;
                case "relationshipType":
                    // When the A/B flag is off, no intent page is added.
                    if (AbTests.isOnboardingIntent()) {
                        pageFragments.add(IntentChoiceFragment.Companion.newInstance(questionNumber, pageFragments.size()));
                    }
                    break;
                default:
                    break;
            }
            // The counter advances for every question, including skipped ones, so it always
            // matches the question's position in questionList.
            questionNumber++;
        }
    }

    /**
     * Starts with a landing page. Unlike the self pages, seek pages get the Question object and
     * its list index, not a pager position.
     */
    private void addSeekFragments(List<BaseFragment> pageFragments, NewOnboardingSurveyPayload payload) {
        List<Question> questionList = payload.getQuestionList();
        int questionNumber = 0;
        pageFragments.add(SeekLandingFragment.newInstance(pageFragments.size()));


        for (Question question : questionList) {
            switch (question.getFormKey()) {
                case "seekAge":
                    pageFragments.add(SeekAgeFragment.newInstance(question, questionNumber));
                    break;
                case "seekBodyType":
                case "seekSmoke":
                case "seekReligion":
                case "seekMarital":
                case "seekEthnicity":
                    pageFragments.add(SeekMultiChoiceFragment.newInstance(question, questionNumber));
                    break;
                case "seekHaveKids":
                case "seekWantKids":
                    pageFragments.add(SeekSingleChoiceFragment.newInstance(question, questionNumber));
                    break;
                case "heightSeek":
                    pageFragments.add(SeekHeightFragment.newInstance(question, questionNumber));
                    break;
                // These keys add no page in this flow, though they still advance questionNumber.
                case "seekEducation":
                case "seekDrink":
                case "seekIncome":
                    break;
                default:
                    break;
            }
            questionNumber++;
        }
    }

    /**
     * Builds the self pages for the profile-capture flow. It differs from the first flow in its
     * fragment types and its work, school, hometown and essay-prompt pages.
     */
    private void addSelfFragmentsV2(List<BaseFragment> pageFragments, NewOnboardingSurveyPayload payload) {
        List<Question> questionList = payload.getQuestionList();
        int questionNumber = 0;

        // Stays true only if no question uses the key "school" or "hometown". In that case the edu
        // and religion questions each add their capture page right after their radio page, so
        // those capture pages appear once with either payload shape.
        boolean isOldPayload = true;

        for (Question q : questionList) {
            String formKey = q.getFormKey();
            if (formKey.equals("school"))
                isOldPayload = false;

            if (formKey.equals("hometown"))
                isOldPayload = false;
        }

        AppLogger.logDebug(TAG, "isOldPayload: " + isOldPayload);

        for (Question question : questionList) {
            switch (question.getFormKey()) {
                case "height":
                    pageFragments.add(HeightFragmentV2.newInstance(questionNumber, pageFragments.size()));
                    break;
                case "marital":
                case "haskids":
                case "wantKids":
                case "smoke":
                case "drink":
                case "bodyType":
                    pageFragments.add(SingleChoiceQuestionFragmentV2.newInstance(questionNumber, pageFragments.size()));
                    break;
                case "edu":
                    // In an old payload, "edu" yields two pages in a row: they share the same
                    // questionNumber but get consecutive pager positions.
                    pageFragments.add(RadioButtonFragmentV2.newInstance(questionNumber, pageFragments.size()));

                    if (isOldPayload)
                        pageFragments.add(CaptureEducationQuestionFragment.newInstance(CurrentUserHelper.getEncryptedUserId(), questionNumber, pageFragments.size()));

                    break;
                case "income":
                    pageFragments.add(RadioButtonFragmentV2.newInstance(questionNumber, pageFragments.size()));
                    break;
                case "religion":
                    pageFragments.add(RadioButtonFragmentV2.newInstance(questionNumber, pageFragments.size()));

                    if (isOldPayload)
                        pageFragments.add(CaptureRegionQuestionFragment.newInstance(CurrentUserHelper.getEncryptedUserId(), questionNumber, pageFragments.size()));

                    break;
                case "ethnic":
                    pageFragments.add(MultiChoiceQuestionFragmentV2.newInstance(questionNumber, pageFragments.size()));
                    break;
                case "interests":
                    pageFragments.add(InterestsFragmentV2.newInstance(questionNumber, pageFragments.size()));
                    break;
                case "relationshipType":
                    if (AbTests.isOnboardingIntent()) {

                        // When the A/B flag is off, nothing is added for this key.
                        pageFragments.add(IntentChoiceFragmentV2.newInstance(questionNumber, pageFragments.size()));
                    }
                    break;
                case "miniEssays":
                    // The essay prompt gets the whole Question object rather than its index.
                    pageFragments.add(EssayPromptFragment.newInstance(question, pageFragments.size()));
                    break;

                case "work":
                    pageFragments.add(JobFragment.newInstance(questionNumber, pageFragments.size()));
                    break;

                case "school":
                    // In a new payload the school and hometown pages appear in the payload's own
                    // order.
                    pageFragments.add(CaptureEducationQuestionFragment.newInstance(CurrentUserHelper.getEncryptedUserId(), questionNumber, pageFragments.size()));
                    break;

                case "hometown":
                    pageFragments.add(CaptureRegionQuestionFragment.newInstance(CurrentUserHelper.getEncryptedUserId(), questionNumber, pageFragments.size()));
                    break;

                default:
                    break;
            }
            // Incremented for every question, so the index stays aligned with questionList.
            questionNumber++;
        }
    }

    /**
     * Second-flow seek pages get their pager position, not a question index. Every multi- or
     * single-choice seek key shares SeekMultiChoiceFragmentV2.
     */
    private void addSeekFragmentsV2(List<BaseFragment> pageFragments, NewOnboardingSurveyPayload payload) {
        List<Question> questionList = payload.getQuestionList();
        pageFragments.add(SeekLandingFragmentV2.newInstance(pageFragments.size()));


        for (Question question : questionList) {
            switch (question.getFormKey()) {
                case "seekAge":
                    pageFragments.add(SeekAgeFragmentV2.newInstance(question, pageFragments.size()));
                    break;
                case "heightSeek":
                    pageFragments.add(SeekHeightFragmentV2.newInstance(question, pageFragments.size()));
                    break;
                case "seekBodyType":
                case "seekSmoke":
                case "seekDrink":
                case "seekReligion":
                case "seekMarital":
                case "seekEthnicity":
                case "seekEducation":
                case "seekHaveKids":
                case "seekWantKids":
                    pageFragments.add(SeekMultiChoiceFragmentV2.newInstance(question, pageFragments.size()));
                    break;


                default:
                    break;
            }

        }
    }

    /**
     * Only the "intro" and "headline" keys add pages; the switch has no default, so any other key
     * is passed over.
     */
    private void addEssayFragments(List<BaseFragment> pageFragments, NewOnboardingSurveyPayload payload) {
        List<Question> questionList = payload.getQuestionList();
        for (Question question : questionList) {
            switch (question.getFormKey()) {
                case "intro":
                    pageFragments.add(EssayLandingFragment.newInstance(pageFragments.size()));
                    break;
                case "headline":
                    pageFragments.add(AboutYourselfFragment.newInstance(pageFragments.size()));
                    break;
            }
        }
    }

    /**
     * Builds the first-flow page order: welcome, an optional survey, the self and essay sections
     * in payload order, photo upload, optional ID verification, the seek pages, and then three
     * closing pages. Each page's position is its index at the moment it is added.
     */
    private void setupPagesV1() {
        // Reads the payload back from the cache, which both the cached and the network paths have
        // filled before this runs.
        surveyPayloads = OnboardingSurveyCache.getOnboardingSurveyPayload().getNewOnboardingSurveyPayloadList();

        List<BaseFragment> pageFragments = new ArrayList<>();
        //Welcome...
        pageFragments.add(WelcomeFragment.newInstance());

        if (AbTests.isDirectSurvey()) {
            pageFragments.add(SurveyFragment.Companion.newInstance());
        }

        // Seek pages are not added where their section appears. The section is held here and added
        // after the photo pages; if several type-2 sections exist, the last one is kept.
        NewOnboardingSurveyPayload seekSurveyPayload = null;

        for (int payloadNumber = 0; payloadNumber < surveyPayloads.size(); payloadNumber++) {
            NewOnboardingSurveyPayload payload = surveyPayloads.get(payloadNumber);
            int type = payload.getSectionType();
            switch (type) {
                case 1:
                    addSelfFragments(pageFragments, payload);
                    break;
                case 2:
                    // The seek section also seeds the stored age range, before any seek page is
                    // built.
                    saveAgeRange(payload);
                    seekSurveyPayload = payload;
                    break;
                case 3:
                    addEssayFragments(pageFragments, payload);
                    break;
                default:
                    break;
            }
        }

        // An A/B flag picks between the multi-photo and the single-photo upload page.
        if (AbTests.isMultiPhotoUploadMarch()) {
            pageFragments.add(FacebookMultiPhotoUploadFragment.newInstance(pageFragments.size()));
        } else {
            pageFragments.add(FacebookPhotoUploadFragment.newInstance(pageFragments.size()));
        }
        if (SiteUtils.getCurrentSiteCode() == 3) {
            pageFragments.add(IdVerificationRootFragment.newInstance(pageFragments.size()));
        }

        // Seek pages always follow the photo pages and the optional ID page.
        addSeekFragments(pageFragments, seekSurveyPayload);

        // These three pages must stay last, because getSubmitPageIndex counts back three from the
        // end to find ThanksInfoFragment.
        pageFragments.add(ThanksInfoFragment.newInstance(pageFragments.size()));
        pageFragments.add(WowFragment.newInstance(pageFragments.size()));
        pageFragments.add(SubscribeFragment.newInstance(pageFragments.size()));

        OnboardingPagerAdapter adapter = new OnboardingPagerAdapter(getSupportFragmentManager(), pageFragments);
        mViewPager.setAdapter(adapter);
        // Swiping is disabled, so only code moves the pager.
        mViewPager.setPagingEnabled(false);
        // The listener is attached before resuming, so the restored page is written back to the
        // profile too.
        mViewPager.addOnPageChangeListener(pageChangeListener);

        // Runs after the adapter is set, since it compares the saved page with the adapter's
        // count.
        resumeAtCurrentPage();

    }

    /**
     * Same structure as setupPagesV1, with these differences: a source question instead of the
     * survey page, section type 3 ignored, two photo pages, and an optional single pill-mode seek
     * page.
     */
    private void setupPagesV2() {
        surveyPayloads = OnboardingSurveyCache.getOnboardingSurveyPayload().getNewOnboardingSurveyPayloadList();

        List<BaseFragment> pageFragments = new ArrayList<>();
        //Welcome...
        pageFragments.add(WelcomeFragmentV2.newInstance());

        if (AbTests.isDirectSurvey()) {
            pageFragments.add(SourceQuestionFragment.create());
        }

        NewOnboardingSurveyPayload seekSurveyPayload = null;

        for (int payloadNumber = 0; payloadNumber < surveyPayloads.size(); payloadNumber++) {
            NewOnboardingSurveyPayload payload = surveyPayloads.get(payloadNumber);
            int type = payload.getSectionType();
            switch (type) {
                case 1:
                    addSelfFragmentsV2(pageFragments, payload);
                    break;
                case 2:
                    saveAgeRange(payload);
                    seekSurveyPayload = payload;
                    break;
            }
        }

        // A primary-photo page always comes before the photo grid in this flow.
        pageFragments.add(OnboardingPrimaryPhotoFragment.Companion.newInstance(pageFragments.size()));
        pageFragments.add(OnboardingPhotoGridFragmentV2.newInstance(pageFragments.size()));

        if (SiteUtils.getCurrentSiteCode() == 3) {
            pageFragments.add(IdVerificationRootFragment.newInstance(pageFragments.size()));
        }


        // Pill mode replaces the separate seek pages with one page that gets the whole seek
        // question list.
        if (AbTests.isPillPage()) {
            pageFragments.add(PillModeSeekLandingFragment.newInstance(pageFragments.size(), seekSurveyPayload.getQuestionList()));
        } else {
            addSeekFragmentsV2(pageFragments, seekSurveyPayload);
        }

        // As in the first flow, these last three pages fix what getSubmitPageIndex returns.
        pageFragments.add(ThanksInfoFragment.newInstance(pageFragments.size()));
        pageFragments.add(WowFragmentV2.newInstance(pageFragments.size()));
        pageFragments.add(SubscribeFragmentV2.newInstance(pageFragments.size()));

        OnboardingPagerAdapter adapter = new OnboardingPagerAdapter(getSupportFragmentManager(), pageFragments);
        mViewPager.setAdapter(adapter);
        mViewPager.setPagingEnabled(false);
        mViewPager.addOnPageChangeListener(pageChangeListener);

        resumeAtCurrentPage();

    }

    /**
     * Only onPageSelected acts. It records each selected page, whether the change came from code
     * or a restore, so an interrupted flow can resume where it stopped.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

        @Override
        public void onPageSelected(int pageNumber) {
            getRealm().beginTransaction();
            onboardingProfile.setCurrentPageNumber(pageNumber);
            getRealm().commitTransaction();
        }

        @Override
        public void onPageScrollStateChanged(int state) { }
    };

    /**
     * Starts the web request for the payload unless it is already cached.
     */
    private void requestSurveyIfNeeded() {
        // On a cache hit no request is made and the pages are built at once.
        if (!OnboardingSurveyCache.hasOnboardingSurveyPayload()) {
            setProgressVisible(true);
            NewOnboardingSurveyRequestEvent event = new NewOnboardingSurveyRequestEvent(
                    currentUser.getUserId(),
                    currentUser.getAge(),
                    getGenderPair(currentUser));
            // Tag 100 is what the survey response handler checks before acting.
            event.setSelectedIndex(100);
            eventBus.post(event);
        } else {
            saveEmailAndContinue();
        }
    }

    /**
     * Both the cache-hit path and the network path go through this method. The email is copied
     * into the profile before the pages are built, so the pages can find it already stored.
     */
    private void saveEmailAndContinue() {
        getRealm().beginTransaction();
        onboardingProfile.setEmail(currentUser.getEmail());
        getRealm().commitTransaction();
        setupPages();
    }

    /**
     * Sets up your viewPager to show your fragments.
     *
     * This will decide if you need to show the new or old onboarding flow.
     */
    private void setupPages() {
        // The profile-capture A/B flag picks the page set.
        if (AbTests.isProfileCapture()) {
            setupPagesV2();
        } else {
            setupPagesV1();
        }
    }

    /**
     * Returns the question with the given form key, or null if there is none.
     */
    public static Question findQuestion(String formKey, RealmList<Question> questions) {
        // A null or empty list returns null at once. Otherwise the first question whose key
        // matches is returned.
        if (questions != null && questions.size() > 0) {
            for (Question question : questions) {
                if (question.getFormKey().equals(formKey)) {
                    return question;
                }
            }
        }
        return null;
    }

    /**
     * Creates a couple of the gender.
     * @return "MF" or "FM" or "MM" or "FF", or fewer letters for other genders.
     */
    public static String getGenderPair(SessionUser currentUser) {
        // Appends the user's own gender letter, then the seeking letter, matching
        // case-insensitively. A value other than Male or Female adds nothing: Female seeking Male
        // gives "FM", Male with an unrecognised seeking value gives "M", and a null user gives "".
        StringBuilder genderBuilder = new StringBuilder();
        if (currentUser != null) {
            String selfGender = currentUser.getGender();
            String seekGender = currentUser.getSeekingGender();
            AppLogger.logDebug(TAG, "selfGender: " + selfGender + " seekGender: " + seekGender);

            if (selfGender.equalsIgnoreCase("Male")) {
                genderBuilder.append("M");
            } else if (selfGender.equalsIgnoreCase("Female")) {
                genderBuilder.append("F");
            }

            if (seekGender.equalsIgnoreCase("Male")) {
                genderBuilder.append("M");
            } else if (seekGender.equalsIgnoreCase("Female")) {
                genderBuilder.append("F");
            }
        }
        return genderBuilder.toString();
    }

    /**
     * Writes the seek age range only when either stored bound is 0 or less. The first two answers
     * of the "seekAge" question become the lower and upper bounds; for example, answers "35" and
     * "55" store 35 and 55.
     */
    private void saveAgeRange(NewOnboardingSurveyPayload seekPayload) {
        OnboardingProfile profile = OnboardingProfileCache.getOrCreateOnboardingProfile(getRealm());
        boolean ageRangeSaved = profile.getlAge() > 0 && profile.getuAge() > 0;

        if (!ageRangeSaved) {
            Question ageQuestion = findQuestion("seekAge", seekPayload.getQuestionList());
            List<Answer> ageRangeAnswers = ageQuestion.getAnswerList();

            // With fewer than two answers the profile is left unchanged. A non-numeric value makes
            // Integer.parseInt throw NumberFormatException.
            if (ageRangeAnswers != null && ageRangeAnswers.size() > 1) {
                int lAge = Integer.parseInt(ageRangeAnswers.get(0).getAnswerValue());
                int uAge = Integer.parseInt(ageRangeAnswers.get(1).getAnswerValue());

                getRealm().beginTransaction();
                profile.setlAge(lAge);
                profile.setuAge(uAge);
                getRealm().commitTransaction();
            }
        }
    }

    public SessionUser getCurrentUser() {
        return currentUser;
    }

    /**
     * The spinner's visibility simply follows the event's primary flag.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FlagsEvent event) {
        if (event.isPrimary()) {
            setProgressVisible(true);
        } else {
            setProgressVisible(false);
        }
    }

    /**
     * Resets the page to 0 and clears the abandoned flag, so the next start begins at the first
     * page. With true it then starts the subscription flow; with false it refreshes the profile
     * and finishes into landing.
     */
    public void onOnboardingComplete(boolean getSubscription) {
        AppLogger.logDebug(TAG, "handleOnboardingComplete : gotoRateCard" + getSubscription);

        getRealm().beginTransaction();
        onboardingProfile.setCurrentPageNumber(0);
        onboardingProfile.setOnboardingAbandoned(false);
        getRealm().commitTransaction();

        if (getSubscription) {
            startSubscriptionFlow();
        } else {
            requestProfileRefresh();
        }
    }

    /**
     * Index of the page on which the profile is submitted: three pages before the end.
     */
    public int getSubmitPageIndex() {
        // The result is the index of ThanksInfoFragment: with 20 pages it is 17. With no pager it
        // is 0.
        return mViewPager != null
            ? mViewPager.getAdapter().getCount() - 3
            : 0;
    }

    public int getPageCount() {
        // Returns 0 when no pager is bound, instead of reading an adapter.
        return mViewPager != null
            ? mViewPager.getAdapter().getCount()
            : 0;
    }

    /**
     * Set only by requestProfileRefresh. The G4 request posted by startSubscriptionFlow leaves it
     * false, so that request's response is ignored here and does not run finishAndStartLanding a
     * second time.
     */
    private boolean waitingForProfileG4 = false;

    /**
     * Requests the profile and the G4 profile; the G4 response finishes onboarding.
     */
    private void requestProfileRefresh() {
        AppLogger.logInfo(TAG, "updateProfileG4AndStartLandingActivity - ProfileG4RequestEvent");
        waitingForProfileG4 = true;
        // Both requests go to the default bus, but only the G4 response is awaited here.
        EventBus.getDefault().post(new ProfileRequestEvent(CurrentUserHelper.getUserId()));
        EventBus.getDefault().post(new ProfileG4RequestEvent(CurrentUserHelper.getEncryptedUserId()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProfileG4ResponseEvent event) {
        if (waitingForProfileG4) {
            // Cleared before finishing, so a second G4 response is ignored.
            waitingForProfileG4 = false;
            AppLogger.logInfo(TAG, "ProfileG4ResponseEvent -> finishOnboardingAndStartLandingActivity");
            finishAndStartLanding();
        } else {
            AppLogger.logInfo(TAG, "ProfileG4ResponseEvent -> ignored");
        }
    }

    private void finishAndStartLanding() {
        AppLogger.logInfo(TAG, "finishOnboardingAndStartLandingActivity");
        // The offer request runs first, while the activity is still alive.
        runCompletionCallback();
        com.zentafen.matchlocal.config.AppPreferences.setFromOnboarding(true);
        // Closes this activity and the ones below it in the task before the landing screen is
        // started.
        finishAffinity();
        Intent intent = new Intent();
        intent.setClass(this, LandingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * Requests a special offer for Latin America users in the under-30 test.
     */
    private void runCompletionCallback() {
        // All three conditions must hold; a null callback skips the request silently.
        if (SiteUtils.isLatinAmerica() && AbTests.isLatamUnder30() && completionCallback != null) {
            completionCallback.requestSpecialOffer();
        }
    }

    private void startSubscriptionFlow() {
        AppLogger.logInfo(TAG, "startSubscriptionActivity -> ProfileG4RequestEvent");
        // The G4 profile request is posted without setting waitingForProfileG4, so its response
        // will not finish this activity through the G4 handler.
        EventBus.getDefault().post(new ProfileG4RequestEvent(CurrentUserHelper.getEncryptedUserId()));

        finish();

        // This is the same condition runCompletionCallback checks, so in this branch the special
        // offer is requested whenever a callback is set, and the subscription screen is skipped.
        if (SiteUtils.isLatinAmerica() && AbTests.isLatamUnder30()) {
            finishAndStartLanding();
        } else {

            Intent intent = new Intent();
            intent.setClass(this, SubscriptionActivity.class);
            // The "onboarding" extra is set to true for the subscription screen.
            intent.putExtra("onboarding", true);
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProfileSubmittedResponseEvent event) {
        // After a successful submit the profile is marked not abandoned, and the local user's
        // status moves off "NeverSubmitted". From then on, onBackPressed goes straight to
        // requestProfileRefresh.
        if (event.isSuccess()) {
            getRealm().beginTransaction();
            onboardingProfile.setOnboardingAbandoned(false);
            onboardingProfile.setAvoidOnboardingForNext(true);
            getRealm().commitTransaction();
            SessionUser currentUser = CurrentUserHelper.getCurrentUser();
            currentUser.setProfileStatus("FirstTimeSubmissionPending");
            CurrentUserHelper.saveCurrentUser(currentUser);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(PermissionResultEvent event) {

        // Photo menu selections (values[0] == 0) are handled here and removed from the sticky events.
        if (event.getGrantResults().length > 0) {
            // A result of 0 is PackageManager.PERMISSION_GRANTED. Request code 1 goes to the
            // camera path and code 2 to the gallery path. Each handled event is removed from the
            // sticky store so it is not delivered again; denied results and other codes stay
            // sticky.
            if (event.getGrantResults()[0] == 0) {
                switch (event.getRequestCode()) {
                    case 1:
                        photoUploadViewModel.requestCameraPermission();
                        eventBus.removeStickyEvent(event);
                        break;
                    case 2:
                        photoUploadViewModel.requestGalleryPermission();
                        eventBus.removeStickyEvent(event);
                        break;

                }
            }
        }
    }

    public void onConfigChanged(boolean adFree) {
        // dont care
    }
}
