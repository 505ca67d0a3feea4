/*
 * Runs the Me-tab dashboard: a column of list items and groups whose visibility, titles and counts
 * come from the stored profile, A/B checks, site checks and server replies. From onAttach to
 * onDetach it holds an open Realm with an async query on ConnectionsCountStore, whose listener
 * feeds the profile-view count and the subscriber-benefit bubble, and it stays registered on
 * EventBus. Each onResume posts five request events and recomputes every section, and the
 * main-thread subscribers then adjust the boost, Profile Pro and premium sections as replies
 * arrive. The Profile Pro Lite redeem flow runs offer dialog, redeem request, response with
 * duration 1, confirm dialog, in that order. onDetach undoes onAttach in reverse.
 */
package com.zentafen.matchlocal.flows.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentafen.android.networklib.model.ActivationCredits;
import com.zentafen.android.networklib.model.Answer;
import com.zentafen.android.networklib.model.CanRedeemResponse;
import com.zentafen.android.networklib.model.EditProfileQuestion;
import com.zentafen.android.networklib.model.EditProfileSection;
import com.zentafen.android.networklib.model.Essay;
import com.zentafen.android.networklib.model.SubSection;
import com.zentafen.android.networklib.model.SubscriptionResponse;
import com.zentafen.android.networklib.model.UserProfile;
import com.zentafen.android.networklib.model.email.ConnectionsCountStore;
import com.zentafen.android.networklib.util.SiteUtils;
import com.zentafen.matchlocal.abtest.provider.AbTests;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.analytics.DialogHelper;
import com.zentafen.matchlocal.analytics.FeatureChecks;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.analytics.PhotoLoader;
import com.zentafen.matchlocal.analytics.UpgradeGate;
import com.zentafen.matchlocal.api.ApiRequests;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.events.EditProfileNbeResponseEvent;
import com.zentafen.matchlocal.events.ProfileProLiteRedemptionsRequestEvent;
import com.zentafen.matchlocal.events.ProfileProLiteRedemptionsResponseEvent;
import com.zentafen.matchlocal.events.RedeemProfileProLiteRequestEvent;
import com.zentafen.matchlocal.events.RedeemProfileProLiteResponseEvent;
import com.zentafen.matchlocal.events.SubscriptionStatusRequestEvent;
import com.zentafen.matchlocal.events.TopSpotStartRequestEvent;
import com.zentafen.matchlocal.events.TopSpotStartResponseEvent;
import com.zentafen.matchlocal.events.TopSpotStatusRequestEvent;
import com.zentafen.matchlocal.events.TopSpotStatusResponseEvent;
import com.zentafen.matchlocal.events.ZoneEvent;
import com.zentafen.matchlocal.events.subscriptionbenefits.SubscriptionCountsRequestEvent;
import com.zentafen.matchlocal.events.subscriptionbenefits.SubscriptionSummaryRequestEvent;
import com.zentafen.matchlocal.events.subscriptionbenefits.SubscriptionSummaryResponseEvent;
import com.zentafen.matchlocal.flows.edit.EditProfileActivity;
import com.zentafen.matchlocal.flows.edit.EditSeekingProfileActivity;
import com.zentafen.matchlocal.flows.edit.photos.ManagePhotosActivity;
import com.zentafen.matchlocal.flows.help.HelpActivity;
import com.zentafen.matchlocal.flows.matchevents.MatchEventsActivity;
import com.zentafen.matchlocal.flows.matchtalk.MatchTalkActivity;
import com.zentafen.matchlocal.flows.missedconnection.NearbyActivity;
import com.zentafen.matchlocal.flows.myprofile.MyProfileActivity;
import com.zentafen.matchlocal.flows.settings.SettingsActivity;
import com.zentafen.matchlocal.flows.subscription.SubscriptionActivity;
import com.zentafen.matchlocal.flows.subscriptionbenefits.SubscriptionBenefitsActivity;
import com.zentafen.matchlocal.flows.topspot.TopSpotCard;
import com.zentafen.matchlocal.flows.topspot.TopSpotPurchaseView;
import com.zentafen.matchlocal.flows.whoviewedme.ViewedMeActivity;
import com.zentafen.matchlocal.logging.AppLogger;
import com.zentafen.matchlocal.repository.MyFeaturesController;
import com.matchlatam.ourtimeapp.R;

import dagger.android.support.AndroidSupportInjection;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Me-tab dashboard. It keeps a Realm query on the counts store open from onAttach to onDetach(), and
 * talks to the network layer through EventBus request/response events.
 */
public class MyProfileDashboardFragment extends Fragment implements View.OnClickListener {


  // questions whose answer values are also logged
  static final List<Integer> attributeIdsToShow = Arrays.asList(44, 45, 101);

  /**
   * Kept in a field so the same listener instance is added on attach and dropped again in onDetach().
   */
  private final RealmChangeListener<RealmResults<ConnectionsCountStore>> countsListener;

  /**
   * Opened in onAttach and closed in onDetach; dashboardCounts is only readable while this
   * instance is open.
   */
  private Realm realm;
  /**
   * Live async results. They can still be empty right after onAttach, before the query has
   * finished, which is why every reader checks isEmpty first.
   */
  private RealmResults<ConnectionsCountStore> dashboardCounts;

  /**
   * Created in onCreateView. onClick and updateBoost dereference it, so both need the view to
   * exist first.
   */
  TopSpotCard topSpotCard;

  /**
   * The listener is built once per fragment, so the instance added in onAttach is the same one the
   * results hold until onDetach removes all listeners.
   */
  public MyProfileDashboardFragment() {
    countsListener = results -> refreshCounts(results);
  }

  /**
   * Only the first stored row is read, and an empty result changes nothing. A verified user sees
   * the new-views count and anyone else sees the total. With new = 3 and total = 40, a verified
   * user gets 3 and an unverified one gets 40.
   */
  private void refreshCounts(RealmResults<ConnectionsCountStore> results) {
    if (!results.isEmpty()) {
      ConnectionsCountStore countsModel = results.first();
      if (countsModel != null) {
        int profileViewCount = CurrentUserHelper.isUserVerified() ? countsModel.getNewViewedCount() : countsModel.getTotalViewedCount();
        setProfileViewsCount(profileViewCount);
        // The bubble is written only if the benefits item is visible at that moment; see
        // setSubBenefitsBubble.
        int countNewSubBenefits = countsModel.getNewSubscriptionBenefitGrantCount();
        setSubBenefitsBubble(countNewSubBenefits);
      }
    }
  }

  /**
   * These views are bound by ButterKnife.bind in onCreateView, so they are null until then; the
   * Realm listener can fire earlier, hence the null checks in the count setters.
   */
  @BindView(R.id.events)
  MeListItem events;

  @BindView(R.id.upgrade_to_premium)
  MeListItem upgradeToPremium;

  @BindView(R.id.sub_benefits)
  MeListItem subBenefitsItem;

  @BindView(R.id.match_phone)
  MeListItem matchPhone;

  @BindView(R.id.premium)
  TextView premium;

  @BindView(R.id.out_time_br_phone)
  MeListItem outTimeBrPhone;

  @BindView(R.id.getBoost)
  MeListItem getBoost;

  @BindView(R.id.profile_views)
  MeListItem profileViews;

  @BindView(R.id.profile_pro)
  MeListItem profilePro;

  @BindView(R.id.match_phone_group)
  Group matchPhoneGroup;

  @BindView(R.id.out_time_br_phone_group)
  Group outTimeBrPhoneGroup;

  @BindView(R.id.match_sub_benefits_group)
  Group matchSubBenefitsGroup;

  @BindView(R.id.premium_group)
  Group premiumGroup;

  @BindView(R.id.boost_group)
  Group boostGroup;

  @BindView(R.id.profile_pro_group)
  Group profileProGroup;

  @BindView(R.id.profile_image)
  AppCompatImageView profileImage;

  @BindView(R.id.add_photo_group)
  Group addPhotoGroup;

  @BindView(R.id.nearby_group)
  Group nearbyGroup;

  @BindView(R.id.handle)
  TextView handle;

  @BindView(R.id.constraint_layout)
  ConstraintLayout constraintLayout;

  /**
   * While this is null, updatePremiumUpsell returns without touching anything, so on Latin America
   * sites the premium group keeps whatever visibility it already has.
   */
  UpgradeGate premiumState;

  @OnClick(R.id.settings) void onSettingsClicked() {
    PageViewTracker.trackUserAction("_Android_Me_Settings_Tapped");
    startActivity(new Intent(getContext(), SettingsActivity.class));
  }

  /**
   * The floating button and its text label both route here. The edit flows take the encrypted user
   * id, while the profile-photo tap below passes the plain one.
   */
  @OnClick({R.id.editFab, R.id.editTextView}) void onEditProfileClicked() {
    PageViewTracker.trackUserAction("_MyProfile_EditProfileLink_Tapped");
    EditProfileActivity.Companion.start(getContext(), CurrentUserHelper.getEncryptedUserId());
  }

  @OnClick({R.id.seekingFab, R.id.seekingTextView}) void onSeekingEditProfileClicked() {
    PageViewTracker.trackUserAction("_MyProfile_SeekingLink_Tapped");
    EditSeekingProfileActivity.Companion.launch(getContext(), CurrentUserHelper.getEncryptedUserId());
  }

  @OnClick({R.id.addPhotoFab, R.id.addPhotoTextView}) void onAddPhotoClicked() {
    PageViewTracker.trackUserAction("_MyProfile_AddPhotosLink_Tapped");
    ManagePhotosActivity.launch(getContext(), CurrentUserHelper.getEncryptedUserId());
  }

  @OnClick(R.id.profileImage) void onMyProfileClicked() {
    PageViewTracker.trackUserAction("_Android_Me_Photo_Tapped");
    MyProfileActivity.start(getContext(), CurrentUserHelper.getUserId());
  }

  @OnClick(R.id.upgradeToPremium) void onUpgradeToPremiumClicked() {
    PageViewTracker.trackUserAction("_Android_Me_Upgrade_Tapped");
    startActivity(new Intent(getContext(), SubscriptionActivity.class));
  }

  @OnClick(R.id.events) void onEventsClicked() {
    PageViewTracker.trackUserAction("_Android_Me_Events_Tapped");
    startActivity(new Intent(getContext(), MatchEventsActivity.class));
  }

  @OnClick(R.id.getBoost)
  @Override
  public void onClick(View v) {
    PageViewTracker.trackUserAction("_Android_Me_Boost_Tapped");
    // An unapproved profile only gets the not-approved dialog and never reaches the boost state
    // switch.
    if (!AppPreferences.getCurrentUserProfile().isApproved()) {
      DialogHelper.showNotApprovedDialog(getActivity());
    } else {
      // ACTIVE opens the live or results screen and RECENT opens the post-purchase or results
      // screen. REMAINING asks for a start and waits for TopSpotStartResponseEvent, and every
      // other state opens the purchase view.
      ActivationCredits.ActivationStatus state = this.topSpotCard.getState();
      switch (state) {
        case ACTIVE:
          TopSpotCard.openLiveOrResults(getActivity());
          break;
        case RECENT:
          TopSpotCard.openPostPurchaseOrResults(getActivity());
          break;
        case REMAINING:
          // Nothing opens here. The start response handler opens the live screen later, and only
          // if the activation is running.
          EventBus.getDefault().post(new TopSpotStartRequestEvent());
          break;
        default:
          TopSpotPurchaseView.show(getActivity(), false);
      }
    }
  }

  /**
   * Only the Lite feature flag leads to the offer dialog. When only the fallback flag is on, the
   * item is still shown by updateProfileProVisibility, but a tap just writes a debug log.
   */
  @OnClick(R.id.profilePro) void onProfileProClicked() {
    PageViewTracker.trackUserAction("_Android_Me_ProfilePro_Tapped");
    if (FeatureChecks.isFeatureEnabled()) {
      showProfileProLiteOffer();
    } else {
      AppLogger.logDebug(MyProfileDashboardFragment.class.getSimpleName(), "onProfileProClicked - do not show profile pro");
    }
  }

  @OnClick(R.id.profileViews) void onProfileViewsClicked() {
    PageViewTracker.trackUserAction("_Android_Me_ProfileViews_Tapped");
    startActivity(new Intent(getContext(), ViewedMeActivity.class));
  }

  @OnClick(R.id.meNearby) void onNearbyClicked() {
    PageViewTracker.trackUserAction("_Android_Me_Nearby_Tapped");
    startActivity(new Intent(getContext(), NearbyActivity.class));
  }

  @OnClick(R.id.matchPhone) void onMatchPhoneClicked() {
    PageViewTracker.trackUserAction("_Android_Me_MatchPhone_Tapped");
    startActivity(new Intent(getContext(), MatchTalkActivity.class));
  }

  @OnClick(R.id.outTimeBrPhone) void onOurtTimePhoneClicked() {
    PageViewTracker.trackUserAction("_Android_Me_MatchPhone_Tapped");
    MyFeaturesController.showCustomerCareDialog(getContext());
  }

  @OnClick(R.id.subscription_benefits) void onSubscriptionBenefitsClicked() {
    PageViewTracker.trackUserAction("_android_myprofile_subscriberbenefits_linktapped");
    startActivity(new Intent(getContext(), SubscriptionBenefitsActivity.class));
  }

  @OnClick(R.id.help) void onHelpClicked() {
    PageViewTracker.trackUserAction("_Android_Me_Help_Tapped");
    startActivity(new Intent(getContext(), HelpActivity.class));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // attachToRoot is false because the fragment manager attaches the returned view itself.
    View rootView = inflater.inflate(R.layout.fragment_my_profile_dashboard, container, false);

    ButterKnife.bind(this, rootView);
    topSpotCard = new TopSpotCard(container, this);
    // The card gets the boost item's timer, title and subtitle text views so it can draw its state
    // into them.
    MeListItem boostItem = rootView.findViewById(R.id.getBoost);
    TextView timer = boostItem.getElapsedTimeTextView();
    TextView title = boostItem.getTitleTextView();
    TextView description = boostItem.getSubtitleTextView();
    topSpotCard.bindViews(timer, title, description);

    // Latin America sites use the upsell rules, which need premiumState; other sites decide on
    // verification alone, where verified hides the premium group.
    if (SiteUtils.isLatinAmerica()) {
      updatePremiumUpsell(CurrentUserHelper.isUserVerified());
    } else {
      updatePremiumGroup(CurrentUserHelper.isUserVerified());
    }

    return rootView;
  }

  @Override
  public void onResume() {
    super.onResume();

    // These five requests go out on every resume. Of them, only the Profile Pro Lite redemptions
    // and subscription summary requests have a handler in this class, which forwards them to
    // ApiRequests; the replies come back as the response events handled below.
    EventBus.getDefault().post(new TopSpotStatusRequestEvent());
    EventBus.getDefault().post(new ProfileProLiteRedemptionsRequestEvent());
    EventBus.getDefault().post(new SubscriptionSummaryRequestEvent());
    EventBus.getDefault().post(new SubscriptionCountsRequestEvent());
    EventBus.getDefault().post(new SubscriptionStatusRequestEvent());

    // This must come before the visibility changes below, so that they animate as one transition
    // of constraintLayout.
    TransitionManager.beginDelayedTransition(constraintLayout);
    updateNearbyVisibility(AbTests.isDiscoverTest() && AbTests.shouldShowPremiumPrompt());

    if (SiteUtils.isLatinAmerica()) {
      updatePremiumUpsell(CurrentUserHelper.isUserVerified());
    } else {
      updatePremiumGroup(CurrentUserHelper.isUserVerified());
    }

    updateMatchPhoneVisibility();
    showOurtimeBrPhone();
    updateProfileProVisibility();
    // Passing null makes updateBoost fall back to the credits the card already holds from an
    // earlier status response.
    updateBoost(null);
    updateEventsVisibility();
    bindProfile();
  }

  /**
   * A zone change reruns only the upsell rules, whatever the site.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(final ZoneEvent event) {
    updatePremiumUpsell(CurrentUserHelper.isUserVerified());
  }

  private void bindProfile() {
    final UserProfile profile = AppPreferences.getCurrentUserProfile();
    if (profile != null) {
      PhotoLoader.INSTANCE.loadAvatar(profile.getPrimaryPhotoUri(), profileImage);
      handle.setText(profile.getHandle());
      // The add-photo prompt stays up through 25 photos and is hidden from 26 on; a profile with
      // 25 shows it, one with 26 does not. A null stored profile leaves avatar, handle and prompt
      // unchanged.
      addPhotoGroup.setVisibility(profile.getPhotoCount() > 25 ? View.GONE : View.VISIBLE);
    }
  }

  private void updateEventsVisibility() {
    events.setVisibility(SiteUtils.isSiteOne() ? View.VISIBLE : View.GONE);
  }

  /**
   * The Lite flag is checked first and wins over the fallback flag; each sets its own title and
   * subtitle, and with neither flag the group is hidden.
   */
  private void updateProfileProVisibility() {
    if (FeatureChecks.isFeatureEnabled()) {
      profilePro.setTitle(getString(R.string.me_profilepro_lite_title));
      profilePro.setSubtitle(getString(R.string.me_profilepro_lite_subtitle));
      profileProGroup.setVisibility(View.VISIBLE);
    } else if (FeatureChecks.isFallbackEnabled()) {
      profilePro.setTitle(getString(R.string.me_profilepro_title));
      profilePro.setSubtitle(getString(R.string.me_profilepro_subtitle));
      profileProGroup.setVisibility(View.VISIBLE);
    } else {
      profileProGroup.setVisibility(View.GONE);
    }
  }

  /**
   * Without paid access the group is hidden whatever credits are passed. Otherwise null credits
   * fall back to the card's own, and if those are also null the group is hidden as well.
   */
  private void updateBoost(ActivationCredits credits) {
    if (!AbTests.hasPaidAccess()) {
      boostGroup.setVisibility(View.GONE);
    } else {
      if (credits == null) {
        credits = topSpotCard.getBoost();
      }
      if (credits != null) {
        topSpotCard.setBoost(credits);
        boostGroup.setVisibility(View.VISIBLE);
      } else {
        boostGroup.setVisibility(View.GONE);
      }
    }
  }

  private void updateMatchPhoneVisibility() {
    matchPhoneGroup.setVisibility(AbTests.isUsLocaleSubscriber() ? View.VISIBLE : View.GONE);
  }

  private void showOurtimeBrPhone() {
    outTimeBrPhoneGroup.setVisibility(View.VISIBLE);
  }

  /**
   * The group visibility is set before the bubble update, since setSubBenefitsBubble skips an item
   * that is not visible.
   */
  private void updateSubBenefits(boolean isPremium) {
    matchSubBenefitsGroup.setVisibility(isPremium ? View.VISIBLE : View.GONE);
    if (isPremium)
      updateSubBenefitsBubble();
  }

  private void updatePremiumText(boolean isPremium) {
    premium.setVisibility(isPremium ? View.VISIBLE : View.GONE);
  }

  private void updatePremiumGroup(boolean userVerified) {
    premiumGroup.setVisibility(userVerified ? View.GONE : View.VISIBLE);
  }

  /**
   * Three cases. A verified user with an upgrade available sees the group titled for the platinum
   * upgrade. The Latam under-30 test with no premium available hides it. Anything else falls back
   * to verified hiding it; for example, verified, no upgrade and not in the test gives GONE.
   */
  private void updatePremiumUpsell(boolean userVerified) {
    if (premiumState == null) {
      return;
    }
    if (userVerified && premiumState.isUpgradeAvailable()) {
      premiumGroup.setVisibility(View.VISIBLE);
      upgradeToPremium.setTitle(getString(R.string.me_upgrade_to_platinum));
    } else if (AbTests.isLatamUnder30() && !premiumState.isPremiumAvailable()) {
      premiumGroup.setVisibility(View.GONE);
    } else {
      premiumGroup.setVisibility(userVerified ? View.GONE : View.VISIBLE);
    }
  }

  private void updateNearbyVisibility(boolean show) {
    if (show) {
      nearbyGroup.setVisibility(View.VISIBLE);
    } else {
      nearbyGroup.setVisibility(View.GONE);
    }
  }

  /**
   * Injection runs before super.onAttach. The async query delivers its first results through
   * countsListener later, and EventBus registration comes last, once the Realm state exists.
   */
  @Override
  public void onAttach(Context context) {
    AndroidSupportInjection.inject(this);
    super.onAttach(context);
    realm = Realm.getDefaultInstance();
    dashboardCounts = realm.where(ConnectionsCountStore.class).findAllAsync();
    dashboardCounts.addChangeListener(countsListener);
    EventBus.getDefault().register(this);
  }

  /**
   * Unregistering first stops event handlers from running during teardown, and the listeners are
   * removed before the Realm they belong to is closed.
   */
  @Override
  public void onDetach() {
    EventBus.getDefault().unregister(this);
    dashboardCounts.removeAllChangeListeners();
    realm.close();
    super.onDetach();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onTopSpotStatusResponseEvent(TopSpotStatusResponseEvent event) {
    // The response's model data is ActivationCredits; a null payload makes updateBoost use the
    // card's cached credits instead.
    updateBoost(event.hasModelData());
  }

  /**
   * Replies to the start request posted from the REMAINING branch of onClick.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(final TopSpotStartResponseEvent event) {
    // Every link in the chain is null-checked. Any missing part, or an activation that is not
    // running, means nothing opens.
    if (event != null && event.hasModelData() != null && event.hasModelData().getMostRecentActivation() != null
        && event.hasModelData().getMostRecentActivation().isRunning()) {
      TopSpotCard.openLiveOrResults(getActivity());
    }
  }

  /**
   * Views may still be unbound when the Realm listener first fires, since it is attached in
   * onAttach, before onCreateView.
   */
  private void setProfileViewsCount(int totalViewedCount) {

    if (profileViews != null) {
      profileViews.setCount(totalViewedCount);
    }
  }

  @SuppressWarnings("ConstantConditions")
  private void updateSubBenefitsBubble() {
    // Reads the current live results instead of waiting for the listener, and does nothing while
    // the async query is still empty or if onAttach has not run.
    if (dashboardCounts != null && !dashboardCounts.isEmpty()) {
      ConnectionsCountStore countsModel = dashboardCounts.first();
      if (countsModel != null) {
        int countNewSubBenefits = countsModel.getNewSubscriptionBenefitGrantCount();
        setSubBenefitsBubble(countNewSubBenefits);
      }
    }
  }

  /**
   * Counts are written only onto an item that is currently visible, so a hidden benefits item
   * keeps its old bubble.
   */
  private void setSubBenefitsBubble(int countNewSubBenefits) {
    if (subBenefitsItem != null && subBenefitsItem.getVisibility() == View.VISIBLE) {
      subBenefitsItem.setBubbleCount(countNewSubBenefits);
    }
  }

  /**
   * This fragment both posts this request in onResume and handles it here, so the call only
   * happens while it is registered between onAttach and onDetach.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(ProfileProLiteRedemptionsRequestEvent event) {
    ApiRequests.getProfileProLiteRedemptions(event);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(SubscriptionSummaryRequestEvent event) {
    ApiRequests.getSubscriptionSummary(event);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(final ProfileProLiteRedemptionsResponseEvent event) {
    // A missing response counts as not redeemable. The stored flag is written before the
    // visibility is recomputed.
    CanRedeemResponse response = event.hasModelData();
    if (response != null && response.isCanRedeem()) {
      AppPreferences.setCanRedeemProfileProLite(true);
    } else {
      AppPreferences.setCanRedeemProfileProLite(false);
    }
    updateProfileProVisibility();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(final SubscriptionSummaryResponseEvent event) {
    // A null response leaves the premium label and benefits group as they were. Benefits need both
    // premium and the sub-page test, so a premium user outside the test sees the label but not the
    // group.
    SubscriptionResponse response = event.hasModelData();
    if (response != null) {
      boolean premium = response.isPremium();
      updatePremiumText(premium);
      updateSubBenefits(premium && AbTests.isSubpage5433());
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(RedeemProfileProLiteResponseEvent event) {
    // Only a successful response whose request had duration 1, the value the offer dialog's
    // callback posts, goes on. Then the flag is cleared, the confirm dialog shown, the section
    // refreshed, and fresh counts requested for the benefits bubble.
    if (event != null && event.isSuccess()) {
      RedeemProfileProLiteRequestEvent requestEvent = event.getRequestEvent();
      if (1 != requestEvent.getDuration()) {
        return;
      }
      AppPreferences.setCanRedeemProfileProLite(false);
      showProfileProLiteConfirm();
      updateProfileProVisibility();
      EventBus.getDefault().post(new SubscriptionCountsRequestEvent());
    }
  }

  private void showProfileProLiteConfirm() {
    // The confirm dialog has no action callback, only the shared close tracking id.
    ProfileProLiteDialogFragment dialog = ProfileProLiteDialogFragment.newInstance(
        getString(R.string.me_dashboard_profile_pro_lite_confirm_title),
        getString(R.string.me_dashboard_profile_pro_lite_confirm_description),
        getString(R.string.me_dashboard_profile_pro_lite_confirm_button));
    dialog.setTrackingId("_PPL_CTA_CLOSED");
    dialog.show(getFragmentManager(), "ProfileProLiteDialog");
  }

  private void showProfileProLiteOffer() {
    ProfileProLiteDialogFragment dialog = ProfileProLiteDialogFragment.newInstance(
        getString(R.string.me_dashboard_profile_pro_lite_offer_title),
        getString(R.string.me_dashboard_profile_pro_lite_offer_description),
        getString(R.string.me_dashboard_profile_pro_lite_offer_button));
    dialog.setTrackingId("_PPL_CTA_CLOSED");
    // Tapping the offer's action posts the redeem request with duration 1 and the redeemed
    // tracking key, and the result arrives in the RedeemProfileProLiteResponseEvent handler.
    dialog.setActionCallback(new ProfileProLiteDialogFragment.ActionCallback() {
      @Override
      public void execute() {
        EventBus.getDefault().post(new RedeemProfileProLiteRequestEvent(1, "_PPL_CTA_REDEEMED"));
      }
    });
    dialog.show(getFragmentManager(), "ProfileProLiteDialog");
  }


  /**
   * Builds no UI; it only writes the edit-profile response to the debug log under the "nbedit"
   * tag.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(EditProfileNbeResponseEvent event) {

    if (event != null && event.isSuccess()) {
      AppLogger.logDebug("nbedit", "nbedit: event.result: " + event.getResponseModel());
      if (event.getEditProfileNbeResult() != null) {
        List<EditProfileSection> sectionDataList = event.getEditProfileNbeResult().getSections();
        // Each section logs its title. SEEK sections also log radius, age range and seek zip, and
        // each sub-section then logs its fields by type.
        for (EditProfileSection section : sectionDataList) {
          AppLogger.logDebug("nbedit", "nbedit: SectionName: ----------------> " + section.getDisplaytitle() + " <-----------------");
          if (section.getSectionType() == EditProfileSection.SectionType.SEEK) {
            AppLogger.logDebug("nbedit", "nbedit: section: withinRadious: ---------> " + section.getWithinRadius());
            AppLogger.logDebug("nbedit", "nbedit: section: minAge: ---------> " + section.getMinAge());
            AppLogger.logDebug("nbedit", "nbedit: section: maxAge: ---------> " + section.getMaxAge());
            AppLogger.logDebug("nbedit", "nbedit: section: seekZip: ---------> " + section.getSeekZip());
          }

          for (SubSection subSection : section.getSubSections()) {
            AppLogger.logDebug("nbedit", "nbedit: subSectionName: -----> " + subSection.getDisplayTitle());
            if (subSection.getSectionType() == SubSection.SeekSubSectionType.SELF_TOPLEVEL) {
              AppLogger.logDebug("nbedit", "nbedit: subSectionName: name: ---------> " + subSection.getName());
              AppLogger.logDebug("nbedit", "nbedit: subSectionName: hometownCityCode: ---------> " + subSection.getHometownCityCode());
              AppLogger.logDebug("nbedit", "nbedit: subSectionName: hometownDisplayName: ---------> " + subSection.getHometownDisplayName());
              AppLogger.logDebug("nbedit", "nbedit: subSectionName: hometownCityName: ---------> " + subSection.getHometownCityName());
              AppLogger.logDebug("nbedit", "nbedit: subSectionName: hometownStateShortName: ---------> " + subSection.getHometownStateShortName());
            } else if (subSection.getSectionType() == SubSection.SeekSubSectionType.SELF_BASICS) {
              AppLogger.logDebug("nbedit", "nbedit: subSectionName: gender: ---------> " + subSection.getGender());
              AppLogger.logDebug("nbedit", "nbedit: subSectionName: genderseek: ---------> " + subSection.getGenderseek());
              AppLogger.logDebug("nbedit", "nbedit: subSectionName: zipcode: ---------> " + subSection.getZipcode());
              AppLogger.logDebug("nbedit", "nbedit: subSectionName: age: ---------> " + subSection.getAge());
              subSection.getEssayMap();
              // Essays are looked up by attribute id and logged under the labels in their log
              // lines.
              Essay introEssay = subSection.getEssay(38);
              AppLogger.logDebug("nbedit", "nbedit: subSectionName: main essay: ---------> " + introEssay.getPendingOrApprovedText());

              Essay jobTitle = subSection.getEssay(204);
              AppLogger.logDebug("nbedit", "nbedit: subSectionName: job title: ---------> " + jobTitle.getPendingOrApprovedText());

              Essay company = subSection.getEssay(157);
              AppLogger.logDebug("nbedit", "nbedit: subSectionName: company: ---------> " + company.getPendingOrApprovedText());

              AppLogger.logDebug("nbedit", "nbedit: subSectionName: --------------- all essays:  ----------------" );

              // Each essay logs its pending-or-approved text, adds ", (pending)" when pending, and
              // adds the approved text when approved.
              for (Essay e : subSection.getEssayList()) {
                AppLogger.logDebug("nbedit", "nbedit: subSectionName: essay(" + e.getAttributeType() + ") : ---------> " + e.getPendingOrApprovedText() + (e.isPending() ? ", (pending)" : "") + ", isApproved: " + (e.isApproved() ? (", also has approved text: " +  e.getText()) : "" ));

              }
            }

            for (EditProfileQuestion question : subSection.getQuestionList()) {
              AppLogger.logDebug("nbedit", "nbedit: subSectionName: question: -------------> (" + question.getAttributeId() + ") " + question.getQuestionText());
              for (Answer answer : question.getAnswerList()) {
                // Selected answers get a "* " prefix and others two spaces. The answer value is
                // added only for questions whose id is in attributeIdsToShow: a selected answer
                // "Yes" with value 2 on question 44 logs "* Yes = 2".
                String logLine = "nbedit: subSectionName: question: answer -------------> " + (answer.isSelected() ? "* " : "  " ) + answer.getAnswerText();
                if (attributeIdsToShow.contains(question.getAttributeId())) {
                  logLine += (" = " + answer.getAnswerValue());
                }
                AppLogger.logDebug("nbedit", logLine);
              }
            }
          }
        }
      }
    } else {
      // A failed or null event ends up here and logs the error message.
      AppLogger.logDebug("nbedit", "nbedit: failure: " + event.getErrorMessage());
    }
  }
}
