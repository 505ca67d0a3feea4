/*
 * Runs the main tabbed screen: a ViewPager whose pages are switched by a bottom bar, with badges
 * kept current from a Realm ConnectionsCountStore query and a daily-matches LiveData count.
 * onCreate sends users without a session back to branding; otherwise it builds the pager and posts
 * a batch of prefetch requests on the EventBus, and the @Subscribe handlers consume the matching
 * responses. navigateTo is the single path that changes the visible tab, whether the trigger is
 * the bar, the back key, a NavigationEvent or a new intent. showTutorialDialogsIfNeeded shows at
 * most one popup per call, and startupHandled lets the first profile response or new intent start
 * it only once.
 */
package com.zentafen.matchlocal.flows.landing;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.transition.Fade;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.firebase.iid.FirebaseInstanceId;
import com.zentafen.android.networklib.model.OnboardingProfile;
import com.zentafen.android.networklib.model.SessionUser;
import com.zentafen.android.networklib.model.UserProfile;
import com.zentafen.android.networklib.model.UserSurveyResult;
import com.zentafen.android.networklib.model.email.ConnectionsCountStore;
import com.zentafen.android.networklib.model.interactions.InteractionsResult;
import com.zentafen.android.networklib.model.response.PayloadListResponse;
import com.zentafen.android.networklib.model.response.TalkItemsResponse;
import com.zentafen.android.networklib.util.DataHelper;
import com.zentafen.android.networklib.util.SiteUtils;
import com.zentafen.matchlocal.abtest.provider.AbTests;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.abtest.provider.OnboardingProfileCache;
import com.zentafen.matchlocal.analytics.FeatureChecks;
import com.zentafen.matchlocal.analytics.FeatureToggle;
import com.zentafen.matchlocal.analytics.InterestRefresher;
import com.zentafen.matchlocal.analytics.MapDateHelper;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.analytics.PreferenceStore;
import com.zentafen.matchlocal.analytics.ShortcutHelper;
import com.zentafen.matchlocal.analytics.TrackingDelegate;
import com.zentafen.matchlocal.api.ApiRequests;
import com.zentafen.matchlocal.appbase.BaseActivity;
import com.zentafen.matchlocal.appbase.MatchApplication;
import com.zentafen.matchlocal.appbase.PlaceholderStub;
import com.zentafen.matchlocal.appbase.SpecialOfferHandler;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.events.AgeVerificationRequestEvent;
import com.zentafen.matchlocal.events.BatchEvent;
import com.zentafen.matchlocal.events.CommunicationBulkSendResponseEvent;
import com.zentafen.matchlocal.events.ExpiryEvent;
import com.zentafen.matchlocal.events.IceBreakersRequestEvent;
import com.zentafen.matchlocal.events.InteractionsCountRequestEvent;
import com.zentafen.matchlocal.events.InteractionsCountResponseEvent;
import com.zentafen.matchlocal.events.MissedConnectionSettingsRequestEvent;
import com.zentafen.matchlocal.events.NoticeEvent;
import com.zentafen.matchlocal.events.NpsUserSurveyRequestEvent;
import com.zentafen.matchlocal.events.NpsUserSurveyResponseEvent;
import com.zentafen.matchlocal.events.OptionEvent;
import com.zentafen.matchlocal.events.ProductRatesRequestEvent;
import com.zentafen.matchlocal.events.ProfileProPurchasesStatusRequestEvent;
import com.zentafen.matchlocal.events.ProfileProPurchasesStatusResponseEvent;
import com.zentafen.matchlocal.events.ProfileRequestEvent;
import com.zentafen.matchlocal.events.ProfileResponseEvent;
import com.zentafen.matchlocal.events.PromptEvent;
import com.zentafen.matchlocal.events.SearchRequestEvent;
import com.zentafen.matchlocal.events.UpsellRequestEvent;
import com.zentafen.matchlocal.events.UserResponseEvent;
import com.zentafen.matchlocal.events.UserSettingsRequestEvent;
import com.zentafen.matchlocal.events.WowProfilesRequestEvent;
import com.zentafen.matchlocal.events.WowProfilesResponseEvent;
import com.zentafen.matchlocal.events.YieldEvent;
import com.zentafen.matchlocal.events.matchtalk.MatchTalkContactsRequestEvent;
import com.zentafen.matchlocal.events.matchtalk.UserPhoneStatusRequestEvent;
import com.zentafen.matchlocal.events.matchtalk.UserPhoneStatusResponseEvent;
import com.zentafen.matchlocal.events.messaging.ConversationState;
import com.zentafen.matchlocal.events.messaging.MessageStatus;
import com.zentafen.matchlocal.events.subscriptionbenefits.SubscriptionCountsRequestEvent;
import com.zentafen.matchlocal.flows.boost.BoostManager;
import com.zentafen.matchlocal.flows.branding.BrandingActivity;
import com.zentafen.matchlocal.flows.dailymatches.DailyMatchesMarker;
import com.zentafen.matchlocal.flows.discount.DiscountPromoHelper;
import com.zentafen.matchlocal.flows.discount.SubscriptionDiscountDialog;
import com.zentafen.matchlocal.flows.matchevents.MatchEventsActivity;
import com.zentafen.matchlocal.flows.matchtalk.SMSVerificationActivity;
import com.zentafen.matchlocal.flows.messaging.conversation.ConversationUpdater;
import com.zentafen.matchlocal.flows.messaging.safety.SafetyPledgeDialogFragment;
import com.zentafen.matchlocal.flows.missedconnection.introduction.FragmentTutorial;
import com.zentafen.matchlocal.flows.myprofile.MyProfileActivity;
import com.zentafen.matchlocal.flows.newdiscover.recommended.RecommendedRepository;
import com.zentafen.matchlocal.flows.newdiscover.recommended.RecommendedViewModel;
import com.zentafen.matchlocal.flows.newdiscover.search.SearchFeedState;
import com.zentafen.matchlocal.flows.newdiscover.state.DiscoverPrefs;
import com.zentafen.matchlocal.flows.newdiscover.state.DiscoverProfile;
import com.zentafen.matchlocal.flows.newdiscover.state.DiscoverReason;
import com.zentafen.matchlocal.flows.newdiscover.tutorial.DiscoverTutorialDialogFragment;
import com.zentafen.matchlocal.flows.newonboarding.OnboardingProfileFiles;
import com.zentafen.matchlocal.flows.npssurvey.NpsWizard;
import com.zentafen.matchlocal.flows.rateourapp.NegativeFeedbackDialogFragment;
import com.zentafen.matchlocal.flows.rateourapp.PositiveThankYouDialogFragment;
import com.zentafen.matchlocal.flows.rateourapp.RateOurAppDialogFragment;
import com.zentafen.matchlocal.flows.rateourapp.RateOurAppHelper;
import com.zentafen.matchlocal.flows.resubwow.ResubDialogFragment;
import com.zentafen.matchlocal.flows.resubwow.ResubEligibility;
import com.zentafen.matchlocal.flows.subscription.RffStatusManager;
import com.zentafen.matchlocal.flows.subscription.UpgradeSixMonthsActivity;
import com.zentafen.matchlocal.flows.tutorials.firstname.UsernameTutorialFragment;
import com.zentafen.matchlocal.flows.tutorials.newlookmatch.NewLookActivity;
import com.zentafen.matchlocal.flows.tutorials.smartinbox.SmartInboxInterstitialFragment;
import com.zentafen.matchlocal.flows.tutorials.terms.TermsUpdateDialogFragment;
import com.zentafen.matchlocal.flows.whoviewedme.ViewedMeToken;
import com.zentafen.matchlocal.logging.AppLogger;
import com.zentafen.matchlocal.pushnotifications.AlarmScheduler;
import com.zentafen.matchlocal.pushnotifications.firebase.PushNotificationPayload;
import com.zentafen.matchlocal.repository.FeaturesRequester;
import com.zentafen.matchlocal.repository.MyFeaturesController;
import com.zentafen.matchlocal.subscribers.NotificationEventHandler;
import com.zentafen.matchlocal.subscribers.SessionEventHandler;
import com.matchlatam.ourtimeapp.R;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnPageChangeListener to restyle the status bar for each page. It hands out the Dagger
 * fragment injector to its fragments, and it answers SearchFeedState through closeSearchFeed.
 */
public class LandingActivity extends BaseActivity implements ViewPager.OnPageChangeListener, HasSupportFragmentInjector, SearchFeedState {
    public static final String TAG = LandingActivity.class.getSimpleName();
    //inject
    @Inject
    DispatchingAndroidInjector<Fragment> fragmentInjector;
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    SpecialOfferHandler specialOfferHandler;
    @Inject
    ConversationUpdater conversationUpdater;

    /**
     * Holds the daily-matches list and its new-count LiveData. It is created in onCreate before
     * the session check, so it exists even when the activity finishes at once; the handlers still
     * test it for null.
     */
    LandingViewModel viewModel;
    @BindView(R.id.view_pager)
    ViewPager mLandingViewPager;
    @BindView(R.id.bottom_bar)
    BottomBarLayout mBottomBar;
    @Inject
    FeaturesRequester featuresRequester;

    private HomePagerAdapter pagerAdapter;
    /**
     * Kept as a field so that one method-reference instance is handed to the bottom bar in
     * onCreate.
     */
    private BottomBarLayout.BottomBarItemSelectedListener itemSelectedListener = this::onBottomBarItemSelected;
    /**
     * Session user id captured in onCreate. The ProfileResponseEvent handler ignores profiles for
     * any other id.
     */
    private int userId;
    /**
     * Built with its own factory in onCreate. navigateTo reads its first item to decide the
     * discover dot.
     */
    private RecommendedViewModel recommendedViewModel;

    /**
     * Set by whichever comes first, a matching profile response or a new intent not launched
     * internally, so the popup chain starts once per instance. It is not saved in instance state,
     * so a recreated activity can run the chain again.
     */
    private boolean startupHandled = false;
    /**
     * Saved and restored across recreation, so the location prompt in onResume is asked once per
     * activity and not after every resume or rotation.
     */
    private boolean locationPermissionRequested = false;
    /**
     * Set once an interactions response reports received messages, and nothing in this class sets
     * it back to false. It gates the smart inbox interstitial in onPageSelected.
     */
    private boolean hasReceivedMessages = false;
    /**
     * Key-value settings, loaded on each resume. onPageSelected reads and writes the
     * interstitial-shown timestamp here.
     */
    private LandingSettings landingSettings = new LandingSettings();
    /**
     * Held in a field because Realm only notifies listeners of results that are still strongly
     * referenced. onDestroy removes its listeners.
     */
    private RealmResults<ConnectionsCountStore> countResults;
    private final RealmChangeListener<RealmResults<ConnectionsCountStore>> changeListener = this::updateCounts;

    /**
     * Static, so it is shared by every instance. When false, showTutorialDialogsIfNeeded returns
     * at once.
     */
    public static boolean tutorialsEnabled = true;

    /**
     * Realm change callback. It reads only the first ConnectionsCountStore row, and an empty
     * result leaves every badge as it was.
     */
    private void updateCounts(RealmResults<ConnectionsCountStore> results) {
        if (!results.isEmpty()) {
            final ConnectionsCountStore countStore = results.first();
            if (countStore != null) {
                updateMessagesBadge(countStore);
                updateInterestsBadge(countStore);
                updateBenefitsBadge(countStore);

                // refresh the received interests whenever there are any
                int newInterestsCount = CurrentUserHelper.isUserVerified() && !AbTests.isLikesTest()
                        ? countStore.getNewInterestCount() : countStore.getTotalInterestsCount();
                // Uses the same new-versus-total choice as updateInterestsBadge. For example, a
                // verified user outside the likes test with 0 new and 7 total interests triggers
                // no refresh, while an unverified user with the same counts does.
                if (newInterestsCount > 0) {
                    InterestRefresher.refreshReceivedInterests();
                }
            }
        }
    }

    /**
     * Verified users outside the likes test see only new interests, and everyone else sees the
     * total. For example, new=3 and total=10 gives a badge of 3 for a verified user and 10 for an
     * unverified one; a count of zero hides slot 2.
     */
    private void updateInterestsBadge(ConnectionsCountStore countStore) {
        int newInterestCount = CurrentUserHelper.isUserVerified() && !AbTests.isLikesTest()
                ? countStore.getNewInterestCount() : countStore.getTotalInterestsCount();
        if (newInterestCount > 0) {
            mBottomBar.setBadgeCount(2, newInterestCount);
        } else {
            mBottomBar.hideBadge(2);
        }
    }

    /**
     * Puts the new-messages count on slot 3. Zero or a negative count hides the badge.
     */
    private void updateMessagesBadge(ConnectionsCountStore countStore) {
        int count = countStore.getNewMessagesCount();
        if (count > 0) {
            mBottomBar.setBadgeCount(3, count);
        } else {
            mBottomBar.hideBadge(3);
        }
    }

    /**
     * Adds grant and feature counts: 2 + 1 shows 3 on slot 4, but only under the Subpage5433 test.
     * A positive total outside that test leaves the slot as it was, while a total of zero hides it
     * whatever the test.
     */
    private void updateBenefitsBadge(ConnectionsCountStore countStore) {
        int count = countStore.getNewSubscriptionBenefitGrantCount() + countStore.getNewSubscriptionBenefitFeatureCount();
        if (count > 0) {
            if (AbTests.isSubpage5433()) {
                mBottomBar.setBadgeCount(4, count);
            }
        } else {
            mBottomBar.hideBadge(4);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // dagger.android requires injection before super.onCreate. This way the injected fields
        // are present when super.onCreate restores fragments that ask for the fragment injector.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        RecommendedRepository repo = new RecommendedRepository();
        RecommendedViewModel.RecommendedViewModelFactory recommendedFactory = new RecommendedViewModel.RecommendedViewModelFactory(repo);
        // Scoped to this activity, so the same RecommendedViewModel instance is returned for the
        // activity's lifetime, across configuration changes.
        recommendedViewModel = ViewModelProviders.of(this, recommendedFactory).get(RecommendedViewModel.class);

        // Window features must be requested before content is added, so this runs ahead of
        // setLayout. The fade is used both when entering and when leaving.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            getWindow().setEnterTransition(new Fade());
            getWindow().setExitTransition(new Fade());
        }

        // Accessing the instance initializes the tracking delegate.
        TrackingDelegate trackingDelegate = TrackingDelegate.INSTANCE;

        //Init Landing View Model
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(LandingViewModel.class);
        // The observer is tied to this activity's lifecycle, so each change of the new count
        // reaches updateHomeBadge only while the activity is active.
        viewModel.getNewCount().observe(this, this::updateHomeBadge);

        // Refreshes only when there is no LiveData, no value yet, or an empty list. A list kept by
        // the ViewModel across a configuration change is reused without a new request.
        if (viewModel.getMatchList() == null || viewModel.getMatchList().getValue() == null || viewModel.getMatchList().getValue().size() < 1) {
            AppLogger.logDebug(TAG, "LandingActivity#onCreate refreshDailyMatches profileList is empty or null");
            viewModel.refresh();
        }

        // Starts user-status tracking. The UserResponseEvent handler stops it once the profile
        // status is Approved.
        AlarmScheduler.trackUserStatus(this);

        final SessionUser currentUser = CurrentUserHelper.getCurrentUser();
        // Returning here skips setLayout, the pager and the Realm query. This is why onDestroy
        // checks mLandingViewPager and countResults for null.
        if (currentUser == null) {
            // there is no active user, so return to the branding screen
            startActivity(new Intent(MatchApplication.getInstance(), BrandingActivity.class));
            finish();
            return;
        }

        setLayout(R.layout.activity_landing);
        // Uploads whatever token FirebaseInstanceId holds at this moment.
        registerPushToken();

        pagerAdapter = new HomePagerAdapter(getApplicationContext(), getSupportFragmentManager());
        mLandingViewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps every page's fragment alive, so switching tabs
        // does not rebuild them.
        mLandingViewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        // Removed again in onDestroy before super.onDestroy.
        mLandingViewPager.addOnPageChangeListener(this);

        mBottomBar.setBottomBarItemSelectedListener(itemSelectedListener);

        userId = currentUser.getUserId();
        // Runs after userId is set and after the pager and bar are wired, since navigateTo drives
        // both of them.
        navigateTo(1); // Default - navigate to discover

        // Applies the home dot from the LiveData's current value straight away, without waiting
        // for the observer.
        refreshHomeBadge();

        if (SiteUtils.getCurrentSiteCode() == 3) {
            eventBus.post(new AgeVerificationRequestEvent());
        }

        //All landing data should be loaded/prefetched here.
        eventBus.post(new ProfileRequestEvent(userId));
        // Each prefetch posted here is answered later by an event on the bus. The profile request
        // just above is what leads to the ProfileResponseEvent that can start the popup chain.
        eventBus.post(new IceBreakersRequestEvent());
        eventBus.post(new MissedConnectionSettingsRequestEvent());
        eventBus.post(
                new  MatchTalkContactsRequestEvent(1, 3));
        eventBus.post(new ProfileProPurchasesStatusRequestEvent());
        if (conversationUpdater != null) {
            conversationUpdater.refresh();
        }
        if (this.featuresRequester != null) {
            this.featuresRequester.requestFeatures();
        }

        // Product rates are requested for unverified users in any subscription variant other than
        // 0, and for every Latin America user. Both branches send the same promo id, so a user who
        // meets both conditions gets a single request.
        if (AbTests.getSubscriptionVariant() != 0 && !CurrentUserHelper.isUserVerified()) {
            eventBus.post(new ProductRatesRequestEvent(currentUser.getPromoId()));

        } else if (SiteUtils.isLatinAmerica()) {
            eventBus.post(new ProductRatesRequestEvent(currentUser.getPromoId()));
        }

        // reset the like FAB click count
        if (AbTests.getBoostNudgeVariant() == 2) {
            // Clears the stored like FAB click count on each creation, but only for boost nudge
            // variant 2.
            DataHelper.getInstance(this).putInt("like_fab_count", 0);
        }

        // The boolean result is not used here. When onboarding starts, it starts on top of this
        // activity while the rest of onCreate carries on.
        navigateToOnboardingIfNeeded();

        // resetting on launch
        RateOurAppHelper.resetLaunchCounterOnVersionChange(this);
        // Also called again in onNewIntent before the popup chain runs.
        AppPreferences.init(this);

        // Counts activity creations toward the threshold of 2 that the SMS-test branch of
        // showTutorialDialogsIfNeeded checks.
        incrementDiscoverInterstitialIfEligible();

        EventBus.getDefault().post(new UserSettingsRequestEvent());
        // The response handler checks eligibility again before showing anything, because it may
        // have changed by the time the reply arrives.
        if (ResubEligibility.isEligible()) {
            EventBus.getDefault().post(new WowProfilesRequestEvent(5, 5));
        }

        // Called directly rather than posted on the bus. Its answer still comes back as a
        // UserPhoneStatusResponseEvent.
        ApiRequests.getUserPhoneStatus(new UserPhoneStatusRequestEvent());

        // The async query is empty until Realm loads it. From then on, changeListener calls
        // updateCounts on every change to the store.
        countResults = getRealm().where(ConnectionsCountStore.class).findAllAsync();
        countResults.addChangeListener(changeListener);
    }

    /**
     * A null or non-positive count hides the home dot in slot 0, and any positive count shows it.
     */
    private void updateHomeBadge(Integer integer) {
        AppLogger.logDebug(TAG, "dailyMatches count changed updating home notification status");
        if (integer != null && integer > 0) {
            mBottomBar.showBadge(0);
        } else {
            mBottomBar.hideBadge(0);
        }
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DailyMatchesMarker event) {
        if (viewModel != null) {
            viewModel.refresh();
        }
    }

    /**
     * Uses the same rule as updateHomeBadge, but reads the LiveData's current value instead of
     * waiting for a change.
     */
    private void refreshHomeBadge() {
        if (viewModel == null || viewModel.getNewCount().getValue() <= 0) {
            mBottomBar.hideBadge(0);
        } else {
            mBottomBar.showBadge(0);
        }
    }

    @Override
    protected void onDestroy() {
        if (mLandingViewPager != null) {
            mLandingViewPager.removeOnPageChangeListener(this);
        }
        if (countResults != null) {
            countResults.removeAllChangeListeners();
        }
        super.onDestroy();
    }

    private void registerPushToken() {
        NotificationEventHandler.instance.uploadGcmToken(FirebaseInstanceId.getInstance().getToken());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WowProfilesResponseEvent event) {
        if (event != null) {
            if (ResubEligibility.isEligible()) {
                // Assumes the response model of this event is a TalkItemsResponse.
                TalkItemsResponse payloadItems = (TalkItemsResponse) event.getResponseModel();
                if (payloadItems != null && payloadItems.getItems() != null && payloadItems.getItems().size() > 0) {
                    PageViewTracker.trackPageView("_Resub_Dialog_Displayed");

                    ResubDialogFragment resubDialogFragment = ResubDialogFragment.newInstance(payloadItems.getItems());
                    resubDialogFragment.show(getSupportFragmentManager(), ResubDialogFragment.TAG);

                    SessionUser userProfile = CurrentUserHelper.getCurrentUser();
                    userProfile.setPreviousLoginDate(null);
                    CurrentUserHelper.saveCurrentUser(userProfile);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserPhoneStatusResponseEvent event) {
        // Stores the verified flag. A missing event or phone status leaves the stored value
        // untouched.
        if (event != null && event.getPhoneStatus() != null) {
            AppPreferences.setMatchPhoneVerified(event.getPhoneStatus().isVerified());
        }
    }

    // Auto login failed, so the user is signed out.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PlaceholderStub something) {
        // The same event name is sent both to PageViewTracker and to Answers before the user is
        // signed out.
        final String eventName = "_AutoLoginFailed_And_Took_User_To_Login_Screen";

        PageViewTracker.trackApplicationEvent(eventName);
        Answers.getInstance().logCustom(new CustomEvent(eventName));

        SessionEventHandler.signOut(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProfileProPurchasesStatusResponseEvent event) {
        // Saves whether the response carried model data as the pro purchases status.
        AppPreferences.saveProPurchasesStatus(event.hasModelData());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConversationState conversationState) {
        // Passes the conversation and its read flag on to the injected updater.
        if (conversationUpdater != null) {
            conversationUpdater.updateConversation(this, conversationState.getConversation(),
                    conversationState.isRead());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEven(YieldEvent yieldEvent){
        // Shows the under-30 offer dialog whenever a YieldEvent arrives and the handler was
        // injected.
        if(specialOfferHandler !=null){
            specialOfferHandler.showUnder30Dialog(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommunicationBulkSendResponseEvent response) {
        // Shows the server's error message on failure and the generic sent string on success.
        if (!response.isSuccess()) {
            Toast.makeText(this, response.getErrorMessage(), Toast.LENGTH_LONG).show();

        } else {
            Toast.makeText(this, R.string.message_sent, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only this flag survives recreation. startupHandled and hasReceivedMessages start again
        // at false.
        outState.putBoolean("locationPermissionRequested", locationPermissionRequested);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // When the key is missing the field keeps its default of false, so the prompt can be asked
        // again.
        if (savedInstanceState.containsKey("locationPermissionRequested")) {
            locationPermissionRequested = savedInstanceState.getBoolean("locationPermissionRequested");
        }
    }

    /**
     * Manages the priority of the notifications/popups needing to be displayed to the
     * user
     */
    private void showTutorialDialogsIfNeeded(boolean canDisplayNpsSurvey) {
        // The static switch turns off every popup below for all instances at once.
        if (!tutorialsEnabled) return;

        // Don't show *any* tutorials for users coming from onboarding.
        if (AppPreferences.isFromOnboarding()) return;

        // first check if the pager is on discover, else ignore
        if (mLandingViewPager == null || mLandingViewPager.getCurrentItem() != 1) {
            AppLogger.logInfo(TAG, "showTutorialDialogsIfNeeded ignored since we're not on DISCOVER");
            return;
        }

        SessionUser currentUser = CurrentUserHelper.getCurrentUser();
        // Users whose profile was never submitted are sent to onboarding instead, so no popup is
        // shown on top of that.
        if (currentUser != null && "NeverSubmitted".equals(currentUser.getProfileStatus())) {
            AppLogger.logInfo(TAG, "showTutorialDialogsIfNeeded ignored since profile is never submitted");
            return;
        }

        // Clears any overlay already showing, so the one chosen below does not stack on an older
        // one.
        dismissTutorialDialogs();

        // Branches are tried in order and the first match wins. For example, a user in the terms
        // test sees only the terms dialog on this call, even if a discount is active.
        if(AbTests.isLegalTouTest()){
            PageViewTracker.trackInformation("_Terms_Update_Shown");
            DialogFragment fragment = new TermsUpdateDialogFragment();
            fragment.show(getSupportFragmentManager(), TermsUpdateDialogFragment.Companion.getTag());
        } else if (AbTests.isFirstNameTest()){
            UsernameTutorialFragment.Companion.show(getSupportFragmentManager());
        } else if (AbTests.isNpsEnabled() && canDisplayNpsSurvey) {
            // This branch only posts a request. The NpsUserSurveyResponseEvent handler then either
            // opens the survey or calls back here with false, so the chain moves on past this
            // branch.
            EventBus.getDefault().post(new NpsUserSurveyRequestEvent());

        // New Look Tutorial
        } else if(AbTests.isNewMatchTutorial() && !AppPreferences.hasDisplayedNewLookTutorial()) {
            // The flag is stored before the activity starts, so the new-look tutorial appears once
            // per user.
            AppPreferences.setNewLookTutorialDisplayed(true);
            startActivity(new Intent(this, NewLookActivity.class));

        // Discount Promo
        } else if(!CurrentUserHelper.isUserVerified()
            && DiscountPromoHelper.isDiscountActive()
                && DiscountPromoHelper.getDiscountPercent() > 0
                && !DiscountPromoHelper.isDiscountShownToday()) {
            // Reached only for unverified users with an active promo, a positive percent, and no
            // display yet today.
            SubscriptionDiscountDialog subscriptionDialog = SubscriptionDiscountDialog.newInstance(
                    DiscountPromoHelper.getDiscountPercent(), DiscountPromoHelper.getPromoCode());
            subscriptionDialog.show(getSupportFragmentManager(), SubscriptionDiscountDialog.TAG);

        // 6M upgrade
        }else if(AbTests.isPriceOverrideMemberUpgrade() && AppPreferences.tryShowUpgradeSixMonthDialog()) {
          startActivity(new Intent(this, UpgradeSixMonthsActivity.class));

        // Show Missed Connection Tutorial Dialog
        } else if (AbTests.shouldShowPremiumPrompt() && AbTests.shouldShowInterstitial()
                && !AppPreferences.isEnrolledForMissedConnection()
                && !MapDateHelper.isSameDayAsStored()
                && AppPreferences.getMissedConnectionDisplayedTimes() < 1) {
            // Gated by a stored day and by a display count below 1, so it appears only once.
            // showMissedConnectionTutorial records both before the dialog shows.
            showMissedConnectionTutorial();
        // rating the app
      }else if(AbTests.isAppRating6091() && !AbTests.isAppRating4054() && RateOurAppHelper.showRateOurAppDialogIfEligible(this)) {
            // the rating dialog is being shown, nothing else to display

        // Discover tutorial to be shown to someone with discover test ab
        } else if(!isSearchFeedShown() && AbTests.isDiscoverTest() && !DiscoverPrefs.INSTANCE.isTutorialShown(this)) {
            // Skipped while the search feed is showing. It is marked shown right after being
            // shown, so it appears once.
            DialogFragment fragment = new DiscoverTutorialDialogFragment();
            fragment.show(getSupportFragmentManager(), "DiscoverTutorialFragment");
            DiscoverPrefs.INSTANCE.setTutorialShown(this);

        // SMS capture Flow
        } else if (!SiteUtils.isLatinAmerica() && AbTests.isSmsTest()
                && CurrentUserHelper.isUserVerified()
                && !AppPreferences.isSmsCaptureEnabled()
                && !AppPreferences.hasVerifiedMatchPhoneNumber()
                && AppPreferences.getDiscoverInterstitialCounter() >= 2) {
            // In the SMS test the discover interstitial counter must have reached 2: a counter of
            // 1 skips this branch, and 2 shows it. Setting capture enabled also stops
            // incrementDiscoverInterstitialIfEligible from counting further.
            AppPreferences.setSmsCaptureEnabled(true);
            SMSVerificationActivity.start(this, false);
        } else if (!SiteUtils.isLatinAmerica() && !AbTests.isSmsTest()
                && CurrentUserHelper.isUserVerified()
                && !AppPreferences.isSmsCaptureEnabled()
                && !AppPreferences.hasVerifiedMatchPhoneNumber()) {
            // Outside the SMS test there is no counter threshold. Both SMS branches set capture
            // enabled first, so each user reaches the verification screen through here only once.
            AppPreferences.setSmsCaptureEnabled(true);
            SMSVerificationActivity.start(this, false);
        }
    }

    /**
     * Each helper looks up its dialog by fragment tag and dismisses it only when that tag is
     * present.
     */
    private void dismissTutorialDialogs() {
        // dismisses the popup overlays
        dismissDiscountDialog();
        dismissTutorial();
        dismissRateDialogs();
        dismissSafetyPledge();
        dismissSmartInboxInterstitial();
    }

    private void dismissSmartInboxInterstitial() {
        // Casts the tagged fragment to DialogFragment, so the tag must belong to a dialog.
        DialogFragment f = (DialogFragment) getSupportFragmentManager()
                .findFragmentByTag(SmartInboxInterstitialFragment.Companion.getTag());
        if(f != null) {
            f.dismiss();
        }
    }

    private void dismissSafetyPledge() {
        // This literal tag must match the one used in showSafetyPledgeDialog.
        DialogFragment f = (DialogFragment) getSupportFragmentManager()
                .findFragmentByTag("SafetyPledgeDialogFragment");
        if(f!=null) {
            f.dismiss();
        }
    }

    private void dismissDiscountDialog() {
        SubscriptionDiscountDialog f = (SubscriptionDiscountDialog) getSupportFragmentManager()
            .findFragmentByTag(SubscriptionDiscountDialog.TAG);
        if (f != null) {
            f.dismiss();
        }
    }

    private void dismissTutorial() {
        FragmentTutorial tutorialMc = (FragmentTutorial) getSupportFragmentManager()
                .findFragmentByTag(FragmentTutorial.TAG);
        if (tutorialMc != null) {
            tutorialMc.dismiss();
        }
    }

    private void dismissRateDialogs() {
        // Closes all three dialogs of the rate-the-app flow: the prompt, the thank-you and the
        // feedback form.
        RateOurAppDialogFragment f = (RateOurAppDialogFragment) getSupportFragmentManager()
                .findFragmentByTag(RateOurAppDialogFragment.TAG);
        if (f != null) {
            f.dismiss();
        }
        PositiveThankYouDialogFragment thankyouF = (PositiveThankYouDialogFragment) getSupportFragmentManager()
                .findFragmentByTag(PositiveThankYouDialogFragment.TAG);
        if (thankyouF != null) {
            thankyouF.dismiss();
        }
        NegativeFeedbackDialogFragment feedbackF = (NegativeFeedbackDialogFragment) getSupportFragmentManager()
                .findFragmentByTag(NegativeFeedbackDialogFragment.TAG);
        if (feedbackF != null) {
            feedbackF.dismiss();
        }
    }

    /**
     * Runs on each resume. When the intent has notification extras, it handles the local
     * notification, then opens My Profile or, 500 ms later on the main thread, the missed
     * connections view.
     */
    private void handleIntentExtras(){
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if(hasNotificationExtras(extras)) {
            handleLocalNotification(extras);
            if(extras.containsKey("My Profile")){
                MyProfileActivity.start(this, CurrentUserHelper.getUserId(), true);
            } else if(extras.containsKey("Missed Connection")) {
                new Handler().postDelayed(this::navigateToMissedConnections, 500);
            }
            // Swapping in an empty intent keeps a later resume from handling the same extras
            // again. routeAppFromIntent then also sees the empty intent.
            setIntent(new Intent());
        }
    }


    private void navigateToMissedConnections(){
        // The NavigationEvent subscriber switches tabs only when this event's tab index is not -1.
        eventBus.post(new NavigationEvent("DISCOVER_MISSED_CONNECTIONS"));
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Posts an upsell request on every start, not just the first, as long as calls are
        // available.
        if(MyFeaturesController.isCallAvailable()) {
            eventBus.post(new UpsellRequestEvent());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        AppLogger.logDebugShortcut(TAG,"Registered for Events.");
        AppLogger.logInfo(TAG, "onResume - Firebase - token available: "
                + (FirebaseInstanceId.getInstance().getToken() != null));

        // Handle Notification Events that return you to the My Profile Screen
        handleIntentExtras();

        // The counters are requested again on each resume. Their responses refresh Realm and the
        // badges.
        EventBus.getDefault().post(new InteractionsCountRequestEvent());
        EventBus.getDefault().post(new BatchEvent());
        EventBus.getDefault().post(new MessageStatus(0, false));
        EventBus.getDefault().post(new SubscriptionCountsRequestEvent());
        // Request the permission
        if(!locationPermissionRequested) {
            // The flag is set before asking, so a resume caused by the permission dialog itself
            // does not ask again.
            locationPermissionRequested = true;
            requestPermission(Manifest.permission.ACCESS_FINE_LOCATION,
                    3,
                    getString(R.string.location_deny_permission_warning_message));
        }

        ExpiryEvent expiryEvent = EventBus.getDefault().getStickyEvent(ExpiryEvent.class);
        if (expiryEvent != null) {
            // The sticky event is removed before the dialog is shown, so the next resume does not
            // show it a second time.
            EventBus.getDefault().removeStickyEvent(ExpiryEvent.class);
            showBlfSavedDialog();
        }

        // Process any pending navigation events
        postPendingNavigation();

        // The flag is cleared and the counters are updated before the store opens, so one request
        // leads to exactly one store visit.
        if (AppPreferences.shouldDisplayRating4054DialogOnResume()) {
            AppPreferences.setShouldDisplayRating4054DialogOnResume(false);
            AppPreferences.incrementRatingDialog4054Counter();
            AppPreferences.setHasDisplayedRating4054DialogForAppVersion(true);

            RateOurAppHelper.openPlayStoreListing(this);
        }

        // badges that get refreshed on resume
        ConnectionsCountStore countStore = getRealm().where(ConnectionsCountStore.class).findFirst();
        if (countStore != null ) {
            updateMessagesBadge(countStore);
            updateInterestsBadge(countStore);
            updateBenefitsBadge(countStore);
        }

        // Loads settings on every resume, so onPageSelected reads the stored interstitial
        // timestamp.
        landingSettings.loadSettings();
    }

    private void showBlfSavedDialog() {
        PageViewTracker.trackPageView("_BLFSelectionSavedDialogBox_Viewed");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // The title is set only when the string resource is non-empty; otherwise the dialog shows
        // just the message.
        if (!TextUtils.isEmpty(getString(R.string.blf_dialog_title))) {
            builder.setTitle(getString(R.string.blf_dialog_title));
        }

        builder.setMessage(getString(R.string.blf_dialog_text));
        builder.setPositiveButton(R.string.blf_dialog_got_it, LandingActivity::onBlfGotItClicked);
        builder.setNegativeButton(R.string.blf_dialog_see_events, this::onBlfSeeEventsClicked);

        AlertDialog blfDialog = builder.create();
        blfDialog.setCancelable(true);
        blfDialog.show();
    }

    /**
     * Static because it uses nothing from the activity. AlertDialog closes itself after any button
     * click.
     */
    private static void onBlfGotItClicked(DialogInterface dialog, int id) {
        PageViewTracker.trackUserAction("_BLFSelectionSavedDialogBox_ClickedGotIt");
    }

    private void onBlfSeeEventsClicked(DialogInterface dialog, int id) {
        PageViewTracker.trackUserAction("_BLFSelectionSavedDialogBox_ClickedSeeEvents");
        // Starts the events screen from the application context.
        startActivity(new Intent(MatchApplication.getInstance(), MatchEventsActivity.class));
    }

    private void postPendingNavigation() {
        // The sticky event is removed before it is posted again as a normal event. This way it is
        // handled once now, including by this activity's NavigationEvent subscriber, and not
        // replayed later.
        NavigationEvent event = EventBus.getDefault().getStickyEvent(NavigationEvent.class);
        // remove and post the event if it is not null.
        if (event != null) {
            // remove the event from the event bus so we don't post it again
            EventBus.getDefault().removeStickyEvent(NavigationEvent.class);
            EventBus.getDefault().post(event);
        }

    }

    @Override
    protected void onNewIntent(Intent newIntent) {
        // Reached when start() brings an existing top instance forward with
        // FLAG_ACTIVITY_SINGLE_TOP. setIntent lets the later onResume and onPostResume read this
        // new intent, and navigateTo(1) always lands on discover.
        super.onNewIntent(newIntent);

        AppLogger.logInfo(TAG, "onNewIntent");
        dismissSafetyPledge();
        dismissSmartInboxInterstitial();
        // handle shortcut actions
        ShortcutHelper.handleShortcutIntent(newIntent);

        setIntent(newIntent);

        navigateTo(1);

        // Outside the discover test, the search view inside discover is also opened.
        if (!AbTests.isDiscoverTest()) {
            EventBus.getDefault().post(new NavigationEvent("DISCOVER_SEARCH"));
        }

        boolean isShowingSettings = false;
        if(newIntent != null && newIntent.getExtras() != null) {
            Bundle extras = newIntent.getExtras();
            // start() always sets LAUNCHED_INTERNALLY to true. Such launches skip the popup chain
            // below, and so do intents with no extras at all.
            if (extras.containsKey("LAUNCHED_INTERNALLY") && extras.getBoolean("LAUNCHED_INTERNALLY")) {
                isShowingSettings = true;
            }
        }

        // not launched internally and not handled already
        if(!isShowingSettings && !startupHandled) {
            // Shares the once-only guard with the profile response handler, so whichever comes
            // first starts the chain.
            startupHandled = true;
            AppPreferences.init(this);

            showTutorialDialogsIfNeeded(true);
        }
    }

    /**
     * Handles a one-shot skip flag. If the onboarding profile asks to skip onboarding next time,
     * the flag is cleared and the user stays here; otherwise onboarding starts. Both paths return
     * true, and users who have submitted a profile get false.
     */
    private boolean navigateToOnboardingIfNeeded() {
        SessionUser currentUser = CurrentUserHelper.getCurrentUser();
        if (currentUser != null && "NeverSubmitted".equals(currentUser.getProfileStatus())) {

            if (OnboardingProfileCache.getOrCreateOnboardingProfile(getRealm()).isAvoidOnboardingForNext()) {
                OnboardingProfile profile = OnboardingProfileCache.getOrCreateOnboardingProfile(getRealm());
                // Realm only allows writes inside a transaction, so the flag is cleared between
                // begin and commit.
                getRealm().beginTransaction();
                profile.setAvoidOnboardingForNext(false);
                getRealm().commitTransaction();
                AppLogger.logDebug(TAG, "Avoid navigating the onboarding flow" + profile.isAvoidOnboardingForNext());
                return true;
            }

            OnboardingProfileFiles.startOnboarding(this);
            return true;
        }

        return false;
    }

    /**
     * Behaves like navigateToOnboardingIfNeeded without the skip flag. navigateTo uses it to stop
     * the profile tab opening for a profile that was never submitted.
     */
    private boolean navigateToOnboardingIfNeverSubmitted() {
        SessionUser currentUser = CurrentUserHelper.getCurrentUser();
        if (currentUser != null && "NeverSubmitted".equals(currentUser.getProfileStatus())) {
            OnboardingProfileFiles.startOnboarding(this);
            return true;
        }

        return false;
    }

    /**
     * Counts only for SMS-test users who have not yet enabled capture. In the discover test, it
     * counts only after the discover tutorial has been shown.
     */
    private void incrementDiscoverInterstitialIfEligible() {
        if (AbTests.isSmsTest() && !AppPreferences.isSmsCaptureEnabled()) {
            if (AbTests.isDiscoverTest()) {
                if (DiscoverPrefs.INSTANCE.isTutorialShown(this)) {
                    AppPreferences.incrementDiscoverInterstitialCounter();
                }
            } else {
                AppPreferences.incrementDiscoverInterstitialCounter();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProfileResponseEvent responseEvent) {
        // Ignores profiles of other users and uses only the first payload entry. It saves the
        // profile before the once-only start of the popup chain.
        if(responseEvent.getProfileId() == userId){
            PayloadListResponse response = (PayloadListResponse) responseEvent.getResponseModel();
            if(response != null && !response.getPayload().isEmpty()){
                UserProfile userProfile = response.getPayload().get(0);
                if(userProfile != null) {

                    AppPreferences.saveCurrentUserProfile(userProfile);

                    if (!startupHandled) {
                        startupHandled = true;
                        showTutorialDialogsIfNeeded(true);
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(InteractionsCountResponseEvent responseEvent) {
        InteractionsResult result = responseEvent.getCounts();
        if (result != null) {
            saveInteractionsResult(result);

            if (result.getMessageCounts() != null && result.getMessageCounts().getReceivedCount() > 0) {
                hasReceivedMessages = true;
            }
        }
    }

    /**
     * Deletes and copies inside one transaction, so Realm only ever holds the latest
     * InteractionsResult.
     */
    private void saveInteractionsResult(InteractionsResult interactionsResult) {
        // It must be inside a transaction
        getRealm().beginTransaction();
        // Deleting old models
        getRealm().delete(InteractionsResult.class);
        getRealm().copyToRealm(interactionsResult);
        getRealm().commitTransaction();
    }

    /**
     * The order is: track, hide the keyboard, close the search feed, dismiss overlays, then
     * switch. bottomNavEvents must have an entry for every position the bar can report.
     */
    protected void onBottomBarItemSelected(int position) {
        AppLogger.logDebug(TAG, "onBottomBarItemSelected: " + position);
        PageViewTracker.trackUserAction(PageViewTracker.bottomNavEvents[position]);
        onTabSwitch();
        closeSearchFeed();
        dismissTutorialDialogs();
        navigateTo(position);
    }

    @Override
    public void onBackPressed() {
        // Back first closes the search feed. On the home tab, HomeFragment can consume it by
        // returning false from test. Away from discover, back goes to discover, and on discover it
        // finishes the activity; for example, on messages back moves to discover, and a second
        // press exits.
        if (closeSearchFeed()) {
            return;
        }
        if (mLandingViewPager.getCurrentItem() == 0) {
            final HomePagerAdapter adapter = (HomePagerAdapter) mLandingViewPager.getAdapter();
            Fragment item = adapter.getItem(0);
            if ((item != null) && (item instanceof LazyLoadHomeFragment)) {
                final HomeFragment homeFragment = (HomeFragment) ((LazyLoadHomeFragment) item).getHomeFragment();
                if (homeFragment != null && !homeFragment.test()) {
                    return;
                }
            }
        }
        if (mLandingViewPager.getCurrentItem() != 1) {
            // Go to discover if not already there
            navigateTo(1);
        } else {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NavigationEvent event) {
        // A tab index of -1 means the event carries no tab, so nothing changes.
        int index = event.getTabIndex();
        if (index != -1) {
            navigateTo(index);
        }
    }

    // tabs: 0 home, 1 discover, 2 interests, 3 messages, 4 profile
    private void navigateTo(int index) {
        // Every tab switch passes through here. After the guards, it sets the page without
        // animation, selects the bar item and posts a TabSelectEvent, and only then runs the tab's
        // own side effects.
        AppLogger.logDebug(TAG, "navigateTo: " + index);

        hideKeyboard();

        // Opening the profile tab with a profile that was never submitted starts onboarding
        // instead. The bar is reset to the current page, so a tap on profile from discover leaves
        // discover selected.
        if (index == 4
                && mLandingViewPager.getCurrentItem() != 4
                && navigateToOnboardingIfNeverSubmitted()) {
            mBottomBar.setSelected(mLandingViewPager.getCurrentItem());
            return;
        }

        // For Latin America, leaving discover posts a search request with argument 0.
        if (SiteUtils.isLatinAmerica() && index != 1 && mLandingViewPager.getCurrentItem() == 1) {
            SearchRequestEvent searchEvent = new SearchRequestEvent(0);
            EventBus.getDefault().post(searchEvent);
        }

        // In the discover test, leaving discover shows its dot only when the first recommended
        // profile is of the JustForYou type. Entering discover always hides the dot.
        if (AbTests.isDiscoverTest()) {
            if (index != 1) {
                List<DiscoverProfile> items = recommendedViewModel.getItems().getValue();

                if (items == null || items.isEmpty()) {
                    mBottomBar.hideBadge(1);
                } else {
                    DiscoverProfile discoverProfile = items.get(0);
                    //show blue dot when there's a just for you profile
                    if (discoverProfile.getType() == DiscoverReason.JustForYou.getCode()) {
                        mBottomBar.showBadge(1);
                    } else {
                        mBottomBar.hideBadge(1);
                    }
                }
            } else {
                mBottomBar.hideBadge(1);
            }
        }
        // A changed page makes ViewPager call onPageSelected, which recolours the status bar.
        mLandingViewPager.setCurrentItem(index, false);
        mBottomBar.setSelected(index);
        EventBus.getDefault().post(new TabSelectEvent(index));

        if (index == 0) {
            PageViewTracker.trackPageView("_Android_matches");

            mBottomBar.hideBadge(0);

            if (AppPreferences.getCloseTheLoopCelebrationCount() > 0) {
                PageViewTracker.trackPageView("_Close_The_Loop_Celebration_Displayed");
            }
            // Unlike onCreate, this refreshes only when a list exists and is empty. A null list is
            // left for other code to load.
            if (viewModel != null && viewModel.getMatchList() != null && viewModel.getMatchList().getValue() != null && viewModel.getMatchList().getValue().size() == 0) {
                AppLogger.logDebug(TAG, "LandingActivity navigateTo: profileList is empty or null refreshDailyMatches");
                viewModel.refresh();
            }

        } else if (index == 1) {
            AppLogger.logInfo(TAG, "navigateTo DISCOVER -> NotifyDiscoverSelectedEvent");
            EventBus.getDefault().post(new NoticeEvent());

        } else if (index == 3) {
            EventBus.getDefault().post(new OptionEvent());

            // show safety pledge if not shown before
            if (!PreferenceStore.getInstance(getApplicationContext()).getBoolean("Safety_Dialog_Shown", false)) {
                showSafetyPledgeDialog();
            }

            // Only records whether the RFF banner counts as visible on the messages tab.
            if (RffStatusManager.isRffActive(MatchApplication.getInstance())) {
                PageViewTracker.trackInformation("_Landing_Messages_RFF_Banner_Visible");
            } else {
                PageViewTracker.trackInformation("_Landing_Messages_RFF_Banner_Hidden");
            }

        } else if (index == 4) {
            PageViewTracker.trackPageView("_Android_profile");

            if (AbTests.isPrivateModePurchase() && CurrentUserHelper.isUserVerified() && !AppPreferences.hasCurrentUserFlag())
                PageViewTracker.trackInformation("_DashboardScreen_PrivateModeBannerDisplayed");
            if (FeatureChecks.isFeatureEnabled()) {
                PageViewTracker.trackInformation("_PPL_VIEWED");
            } else if (FeatureChecks.shouldUseFallback()) {
                PageViewTracker.trackInformation("_DashboardScreen_ProfileProBannerDisplayed");
            }

        } else if (index == 2) {
            // The interests tab schedules refreshes of sent and received interests, then posts a
            // PromptEvent.
            InterestRefresher.scheduleSentRefresh();
            InterestRefresher.scheduleReceivedRefresh();
            EventBus.getDefault().post(new PromptEvent());
        }
    }

    @Override
    protected void onPostResume() {
        // Without a session nothing happens. Otherwise the shortcut toggle follows the current
        // intent, and routing runs 500 ms later on the main thread.
        super.onPostResume();

        final String pageViewEventName = "onPostResume";
        AppLogger.logInfo(TAG, pageViewEventName);
        if(hasSession()) {
            FeatureToggle.setEnabled(ShortcutHelper.isShortcutIntent(getIntent()));

            AppLogger.logInfo(TAG, pageViewEventName +" userIsLoggedIn");
            // route the app after a short delay
            new Handler().postDelayed(this::routeAppFromIntent, 500);
        }
    }

    /**
     * Reads the intent when it runs, 500 ms after the post, then clears it so a later resume does
     * not route the same intent again.
     */
    private void routeAppFromIntent() {
        final String pageViewEventName = "onPostResume";
        // route the appropriate screen based on the intent.
        AppLogger.logInfo(TAG, pageViewEventName + " -> routeAppToAppropriateScreen");
        RoutingHelper.routeAppToAppropriateScreen(this, getIntent());

        // clear the intent so it is only processed once.
        setIntent(new Intent());
    }

    /**
     * Handles clicks from the Top Spot Banner
     *
     * @param view
     */
    public void onTopSpotButtonClick(View view) {
        final String pageViewEventName = "topspot: onTopSpotButtonClick [BrowseActivityJ]";
        AppLogger.logError(TAG, pageViewEventName);

        // The ViewedMeToken subscriber in this activity receives the event and passes its
        // _From_Banner token to BoostManager.
        EventBus.getDefault()
                .post(new ViewedMeToken("_From_Banner"));
    }

    /**
     * Runs before every bottom-bar tab switch: the keyboard of the tab being left is closed.
     */
    private void onTabSwitch() {
        hideKeyboard();
    }

    private void hideKeyboard() {
        // With no focused view there is no keyboard window to close, so nothing happens.
        View view = getWindow().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    // Runs when the user profile is received and approved.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserResponseEvent event) {
        AppLogger.logDebug(TAG, "onEvent: UserResponseEvent");
        SessionUser profile = event.getUser();
        // Only the exact status Approved stops the tracking started in onCreate. A null user or
        // any other status leaves it running.
        boolean isApproved = profile != null && "Approved".equals(profile.getProfileStatus());
        if(isApproved) {
            AlarmScheduler.stopUserStatusTracking(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ViewedMeToken payload) {
        Log.d(TAG, "onMessageEvent(LaunchTopSpotEvent) called ");
        // Passes the current session user and the token carried by the event to BoostManager.
        BoostManager.INSTANCE.onBoostTapped(this,
                CurrentUserHelper.getCurrentUser(), payload.getToken());
    }
    
    private void showSafetyPledgeDialog() {
        PageViewTracker.trackInformation("_Messaging_SafetyDialog_Shown");
        DialogFragment fragment = new SafetyPledgeDialogFragment();
        // This literal tag must match the one used in dismissSafetyPledge.
        fragment.show(getSupportFragmentManager(),
                "SafetyPledgeDialogFragment");
    }

    private void showMissedConnectionTutorial(){
        // The day and count are recorded before the dialog shows. These are the two values the
        // missed connection branch checks.
        MapDateHelper.storeCurrentDay();
        AppPreferences.incrementMissedConnectionDisplayedTimes();
        // show the new nmc intro dialog
        new FragmentTutorial()
                .show(getSupportFragmentManager(), FragmentTutorial.TAG);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NpsUserSurveyResponseEvent npsEvent) {
        // This local name shadows the class constant, which is why the log calls name
        // LandingActivity.TAG explicitly.
        final String TAG = "NpsUserSurveyResponseEvent";

        UserSurveyResult result  = (UserSurveyResult) npsEvent.getResponseModel();

        // parseBoolean is true only for the string true in any letter case, so null or any other
        // value takes the suppressed path. That path calls the chain with false so the NPS branch
        // is skipped this time.
        if (Boolean.parseBoolean(result.getShouldShow())) {
            AppLogger.logError(LandingActivity.TAG, TAG+" -> NPS Show!!!");
            final Intent intent = new Intent(this, NpsWizard.class);
            startActivity(intent);

        } else {
            AppLogger.logError(LandingActivity.TAG, TAG+ " -> NPS Suppressed!!! -> showTutorialDialogsIfNeeded");
            showTutorialDialogsIfNeeded(false);
        }
    }

    /**
     * Called when a push notification has been received.
     *
     * @param payload generic payload container {@link PushNotificationPayload}
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEmailPushReceivedEvent(PushNotificationPayload payload) {
        // Re-request the counters so that the badges get updated.
        EventBus.getDefault().post(new BatchEvent());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageScrollStateChanged(int state) { }

    @Override
    public void onPageSelected(int position) {
        // The smart inbox interstitial needs received messages, a verified user, a site outside
        // Latin America and the messages page, index 3. Storing a timestamp under the setting key
        // keeps it from showing again.
        if (hasReceivedMessages && CurrentUserHelper.isUserVerified() && !SiteUtils.isLatinAmerica()) {
            if (position == 3 && landingSettings.getSetting("smart-inbox-interstitial-shown") == null) {
                DialogFragment fragment = new SmartInboxInterstitialFragment();
                fragment.show(getSupportFragmentManager(), SmartInboxInterstitialFragment.Companion.getTag());
                landingSettings.saveSetting("smart-inbox-interstitial-shown", landingSettings.formatUtcTimestamp());
            }
        }

        // Adjust status bar and nav bar colour based on current tabs
        applyStatusBarColor(position);
    }

    /**
     * Tabs 0 and 4 get a blue bar with the light-status-bar flag cleared. Other tabs get white,
     * grey for Latin America on API levels up to LOLLIPOP_MR1, a nav bar colour, and the light
     * flag on M and above. On the blue tabs the navigation bar colour is left unchanged.
     */
    private void applyStatusBarColor(int tabIndex) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Starts from the current flags, so only the light-status-bar bit is switched and
            // every other flag stays as it is.
            int basicStyle = getWindow().getDecorView().getSystemUiVisibility();
            if (tabIndex == 4
                    || tabIndex == 0) {
                // blue status bar
                getWindow().setStatusBarColor(getResources().getColor(R.color.style_guide_blue));

                // no dark status icons because the blue is dark enough for white icons
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getWindow().getDecorView().setSystemUiVisibility(basicStyle & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            } else {
                // no blue status bar anywhere else... white
                getWindow().setStatusBarColor(getResources().getColor(R.color.style_guide_white));

                // grey status bar where light status bars are not supported
                if (SiteUtils.isLatinAmerica() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    getWindow().setStatusBarColor(Color.parseColor("#949596"));
                }

                getWindow().setNavigationBarColor(getResources().getColor(R.color.black_87));

                // light status bar because we have a white top bar
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getWindow().getDecorView().setSystemUiVisibility(basicStyle | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }
        }
    }

    @Override
    public boolean closeSearchFeed() {
        String tag = "SearchFeedFragment";

        if (isFinishing()) {
            return false;
        }
        return getSupportFragmentManager().popBackStackImmediate(tag, 0x00000001);
    }

    /**
     * Returns true only when the tagged fragment exists and is added, and false while the activity
     * is finishing.
     */
    public boolean isSearchFeedShown() {
        String tag = "SearchFeedFragment";

        if (isFinishing()) {
            return false;
        }
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        return fragment != null && fragment.isAdded();
    }

    /**
     * SINGLE_TOP reuses an instance already on top through onNewIntent. The LAUNCHED_INTERNALLY
     * extra then keeps that path from starting the popup chain.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, LandingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Bundle bundle = new Bundle();
        bundle.putBoolean("LAUNCHED_INTERNALLY", true);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

}
