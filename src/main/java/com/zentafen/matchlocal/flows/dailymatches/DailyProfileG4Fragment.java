/*
 * Shows one daily-match profile as a page, with like and pass buttons, a photo gallery and a menu
 * to report, hide from search or block that person. The page index from its arguments picks a
 * UserStatus from the activity-scoped LandingViewModel's match list. onFragmentReady sets the view
 * model's filter to that user id, and the profiles map it observes supplies the UserDetails that
 * bindProfile shows. Like and pass are reported to the parent DailyMatchesFragment, while likes,
 * visibility changes, search and block requests go out as EventBus events whose responses come
 * back to the @Subscribe handlers. Four pending flags, reset whenever the menu opens, make each
 * response handler act only on a request this page sent.
 */
package com.zentafen.matchlocal.flows.dailymatches;

import android.animation.Animator;
import dagger.android.support.AndroidSupportInjection;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.transition.TransitionManager;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zentafen.android.networklib.model.ProfilePhoto;
import com.zentafen.android.networklib.model.UserDetails;
import com.zentafen.android.networklib.model.search.UserStatus;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.analytics.DialogHelper;
import com.zentafen.matchlocal.analytics.FabUtils;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.appbase.BaseFragment;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.events.BlockFromContactRequestEvent;
import com.zentafen.matchlocal.events.BlockFromContactResponseEvent;
import com.zentafen.matchlocal.events.BooleanStatusEvent;
import com.zentafen.matchlocal.events.DailyMatchesLikeOtherRequestEvent;
import com.zentafen.matchlocal.events.DailyMatchesLikeRequestEvent;
import com.zentafen.matchlocal.events.ProfileVisibilityRequestEvent;
import com.zentafen.matchlocal.events.ProfileVisibilityResponseEvent;
import com.zentafen.matchlocal.events.RemoveFromSearchRequestEvent;
import com.zentafen.matchlocal.events.RemoveFromSearchResponseEvent;
import com.zentafen.matchlocal.events.RestoreToSearchRequestEvent;
import com.zentafen.matchlocal.events.RestoreToSearchResponseEvent;
import com.zentafen.matchlocal.events.UnblockFromContactRequestEvent;
import com.zentafen.matchlocal.events.UnblockFromContactResponseEvent;
import com.zentafen.matchlocal.flows.landing.LandingViewModel;
import com.zentafen.matchlocal.flows.newonboarding.OnboardingProfileFiles;
import com.zentafen.matchlocal.flows.photogallery.GalleryActivity;
import com.zentafen.matchlocal.flows.photogallery.GalleryProfile;
import com.zentafen.matchlocal.flows.profile.BaseProfileView;
import com.zentafen.matchlocal.flows.profile.PhotoClickEvent;
import com.zentafen.matchlocal.flows.profile.ReportConcernActivity;
import com.zentafen.matchlocal.flows.subscription.SubscriptionActivity;
import com.zentafen.matchlocal.logging.AppLogger;
import com.matchlatam.ourtimeapp.R;


import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DailyProfileG4Fragment extends BaseFragment {
    /**
     * Log tag taken from DailyProfileFragment's simple name, so this page's log lines carry that
     * tag.
     */
    public static final String TAG = DailyProfileFragment.class.getSimpleName();

    @BindView(R.id.dailyMatchesCount)
    TextView mDailyMatchesCount;

    @BindView(R.id.dailyMatchesCountContainer)
    View mDailyMatchesCountContainer;

    @BindView(R.id.daily_matches_nested_scrollview)
    NestedScrollView mNestedScrollView;

    @BindView(R.id.fabLike)
    FloatingActionButton mLikeButton;

    @BindView(R.id.fabDisLike)
    FloatingActionButton mDislikeButton;

    @BindView(R.id.fab_like_animation_view)
    LottieAnimationView mFabLikeAnimationView;

    @BindView(R.id.photoIndicatorContainer)
    ViewGroup mPhotoIndicatorContainer;

    @BindView(R.id.moreOptions)
    View mMoreOptions;

    /**
     * Set by injection in onAttach; onCreate needs it to get the shared LandingViewModel, so it
     * must be non-null by then.
     */
    ViewModelProvider.Factory viewModelFactory;

    @BindView(R.id.base_profile_view)
    BaseProfileView baseProfileView;

    @BindView(R.id.likeDisliked)
    AppCompatImageView likeDisliked;

    /**
     * Full details of this page's user, null until the observed profiles map contains profileId;
     * menu actions and response handlers return early while it is null.
     */
    private UserDetails matchProfile;
    private AlertDialog unhideDialog;

    private DailyMatchMessageDialog dailyMessagesDialog;

    /**
     * User id of the match list entry at currentIndex; it keys the profiles map and is the filter
     * set in onFragmentReady.
     */
    private String profileId;
    private UserStatus currentProfile;
    private ArrayList<ProfilePhoto> photos;
    private LandingViewModel profileViewModel;

    /**
     * Zero-based position of this page in the match list, from the CUR_INDEX argument or saved
     * state.
     */
    private int currentIndex;

    /**
     * Each flag marks a request this page has sent and still awaits a response for; a handler acts
     * only when its flag is set, and clears it first.
     */
    private boolean pendingBlock = false;
    private boolean pendingUnblock = false;
    private boolean pendingRemove = false;
    private boolean pendingRestore = false;

    /**
     * Stores the page index under CUR_INDEX, the key that onCreate, onViewCreated and
     * onSaveInstanceState all use.
     */
    public static DailyProfileG4Fragment newInstance(int currentIndex) {
        AppLogger.logDebug(TAG, "DailyProfileFragment.getInstance() currentIndex: " + currentIndex);
        DailyProfileG4Fragment fragment = new DailyProfileG4Fragment();
        Bundle bundle = new Bundle();
        bundle.putInt("CUR_INDEX", currentIndex);
        fragment.setArguments(bundle);

        return fragment;
    }

    @OnClick(R.id.fabDisLike)
    void onDisliked(final View view) {
        // The button stays disabled for 1000 ms so repeated taps cannot report several passes; the
        // static helper re-enables it.
        view.setEnabled(false);
        view.postDelayed(() -> enableDislikeButton(view), 1000);

        FabUtils.animateButton(mDislikeButton);

        // beginDelayedTransition on the parent animates the icon's change from hidden to visible.
        likeDisliked.setImageResource(R.drawable.ic_pass);
        TransitionManager.beginDelayedTransition((ViewGroup) likeDisliked.getParent());
        likeDisliked.setVisibility(View.VISIBLE);

        // The parent is told 400 ms later, after the pass icon has had time to appear.
        new Handler().postDelayed(()->notifyParentDisliked(), 400);
    }

    private static void enableDislikeButton(View view) {
        view.setEnabled(true);
    }

    private void notifyParentDisliked() {
        // getParentFragment() returns null once this page is detached, and the action is then
        // dropped.
        final DailyMatchesFragment parentFragment = (DailyMatchesFragment) getParentFragment();
        if (null != parentFragment) {
            // false marks a pass; sendLikeEvent sends true for a like.
            parentFragment.setMatchAction(new DailyMatchesFragment.DailyMatchAction(false));
        }
    }

    @OnClick(R.id.fabLike)
    void onLiked(final View view) {
        // Disabled for 1000 ms, like the pass button, so repeated taps cannot send several likes.
        view.setEnabled(false);
        view.postDelayed(() -> enableLikeButton(view), 1000);

        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);

        likeDisliked.setImageResource(R.drawable.ic_like);
        TransitionManager.beginDelayedTransition((ViewGroup) likeDisliked.getParent());
        likeDisliked.setVisibility(View.VISIBLE);
        mFabLikeAnimationView.setVisibility(View.VISIBLE);
        // Old listeners are removed first, so each tap leaves a single listener and onAnimationEnd
        // runs processLikeAction once per play.
        mFabLikeAnimationView.removeAllAnimatorListeners();
        mFabLikeAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The like is processed only when the Lottie animation ends, not on the tap
                // itself.
                mFabLikeAnimationView.setVisibility(View.GONE);
                processLikeAction();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        mFabLikeAnimationView.playAnimation();

    }
    private static void enableLikeButton(View view) {
        view.setEnabled(true);
    }

    private void processLikeAction() {
        // The liked profile is the match list entry at the view model's unread count, not at
        // currentIndex; both values must be set and the count must lie within the list.
        UserStatus userProfile = profileViewModel.getMatchList().getValue().get(profileViewModel.getUnreadCount().getValue());

        // If onboarding has never been submitted, the helper starts it and the like is dropped.
        if (OnboardingProfileFiles.startOnboardingIfNeverSubmitted(getContext())) {
            return;
        }

        // Visibility 0 asks the user to unhide the profile and hides the like icon without liking;
        // 1 and 2 send the like; any other value does nothing.
        switch (AppPreferences.getUserVisibility()) {
            case 0:
                showUnhideProfileDialog();
                likeDisliked.setVisibility(View.GONE);
                break;

            case 1:
            case 2:
                mLikeButton.setImageResource(R.drawable.ic_like_f);
                sendLikeEvent(userProfile);
                break;
        }
    }

    private void sendLikeEvent(UserStatus userProfile) {
        // Type 1 entries post DailyMatchesLikeRequestEvent and all other types
        // DailyMatchesLikeOtherRequestEvent, both carrying the user id.
        if (1 == userProfile.getType()) {
            EventBus.getDefault().post(
                    new DailyMatchesLikeRequestEvent(userProfile.getUserId()));
        } else {
            EventBus.getDefault().post(
                    new DailyMatchesLikeOtherRequestEvent(userProfile.getUserId()));
        }
        final DailyMatchesFragment parentFragment = (DailyMatchesFragment) getParentFragment();
        if (null != parentFragment) {
            parentFragment.setMatchAction(new DailyMatchesFragment.DailyMatchAction(true));
        }
    }

    private void showUnhideProfileDialog() {
        // A dialog is built only when none is showing, so repeated likes while hidden open a
        // single dialog.
        if (unhideDialog == null || !unhideDialog.isShowing()) {

            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.UnhideProfileAlert);

            final DialogInterface.OnClickListener listener =
                    (dialog, which) -> onUnhideDialogClicked(dialog, which);

            builder.setTitle("");
            builder.setMessage(getString(R.string.unhide_your_profile_message));
            builder.setPositiveButton(getString(R.string.unhide), listener);
            builder.setNegativeButton(getString(R.string.not_now), listener);
            builder.setOnDismissListener(dialog -> onDialogDismissed(dialog));

            unhideDialog = builder.create();
            unhideDialog.show();

            // Tracked each time the dialog is actually shown.
            PageViewTracker.trackInformation("_UNHIDE_PROFILE_POPUP_VIEWED");
        }
    }

    private static void onUnhideDialogClicked(DialogInterface dialog, int which) {
        // Both buttons are tracked; only the positive one posts a visibility request for the
        // current user, whose response onMessageEvent(ProfileVisibilityResponseEvent) stores.
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            PageViewTracker.trackUserAction("_UNHIDE_PROFILE_NOTNOW_TAPPED");
        } else if (which == DialogInterface.BUTTON_POSITIVE) {
            PageViewTracker.trackUserAction("_UNHIDE_PROFILE_UNHIDENOW_TAPPED");
            EventBus.getDefault().post(
                    new ProfileVisibilityRequestEvent(AppPreferences.getCurrentUser().getUserId(), false, 1));
        }
    }

    private static void onDialogDismissed(DialogInterface dialog) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateView(inflater, container, R.layout.fragment_daily_profileg4);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle startBundle = getArguments();

        // Arguments win over saved state, which is read only when the arguments lack CUR_INDEX;
        // currentIndex stays 0 when neither has it.
        if (startBundle != null && startBundle.containsKey("CUR_INDEX")) {
            currentIndex = startBundle.getInt("CUR_INDEX");
            AppLogger.logDebug(TAG, "DailyProfileFragment.onCreate() startBundle not null: mCurrentIndex: " + currentIndex);
        } else if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt("CUR_INDEX");
            AppLogger.logDebug(TAG, "DailyProfileFragment.onCreate() savedInstanceState not null: mCurrentIndex: " + currentIndex);
        }

        // Scoped to the activity, so every page and the parent share one LandingViewModel and its
        // lists.
        profileViewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(LandingViewModel.class);

        List<UserStatus> profileList = profileViewModel.getMatchList().getValue();

        // With a null or empty list, profileId and currentProfile stay null and onViewCreated
        // returns before setting any filter.
        if (profileList == null || profileList.size() <= 0) {
            AppLogger.logDebug(TAG, "DailyProfileFragment.onCreate profileList == null || size: 0");

        } else {
            AppLogger.logDebug(TAG, "DailyProfileFragment.onCreate profileList > 0 mCurrentIndex: " + currentIndex);
            // currentIndex must be below the list size or get throws; for example, index 2 of a
            // five-entry list picks the third profile.
            currentProfile = profileViewModel.getMatchList().getValue().get(currentIndex);
            profileId = currentProfile.getUserId();
        }
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach so viewModelFactory is set before onCreate uses it.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Observing with this fragment as owner ties updates to its lifecycle; each update goes to
        // handleProfileUpdate.
        profileViewModel.getProfiles().observe(this, (Map<String, UserDetails> profile) -> handleProfileUpdate(profile));
    }

    private void handleProfileUpdate(Map<String, UserDetails> profile) {
        // The map is keyed by user id. Updates without this page's profile are ignored, as are
        // updates where getFragmentManager() is null. That keeps matchProfile and photos unchanged.
        if (profile.get(profileId) == null || getFragmentManager() == null) {
            AppLogger.logInfo(TAG, "observe null profile ignored");
            return;
        }
        matchProfile = profile.get(profileId);
        photos = matchProfile.getPhotos();
        bindProfile();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The index is read again from the arguments, defaulting to 0, and this replaces any value
        // restored in onCreate from saved state.
        currentIndex = getArguments().getInt("CUR_INDEX", 0);
        if (profileId == null || currentProfile == null) {
            return;
        }

        if (isAdded()) {
            onFragmentReady();
        } else {
            // When isAdded() is false, setting the filter is deferred by 1000 ms rather than skipped.
            new Handler().postDelayed(this::onFragmentReady, 1000);
        }
    }

    private void bindProfile() {
        // The boolean after the FragmentManager is true only for type 1 entries.
        baseProfileView.bindProfile(BaseProfileView.ProfileType.DAILY_MATCH, matchProfile, getFragmentManager(), false,
                1 == currentProfile.getType(), false, null, null);
        if (1 == currentProfile.getType()) {
            mDailyMatchesCountContainer.setVisibility(View.VISIBLE);
            // For example, currentIndex 2 and a new count of 5 pass 3 and 5 to the x_by_y string;
            // the counter is shown only for type 1 entries.
            mDailyMatchesCount.setText(getString(R.string.x_by_y, currentIndex + 1, profileViewModel.getNewCount().getValue()));
        } else {
            mDailyMatchesCountContainer.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProfileVisibilityResponseEvent profileVisibilityResponseEvent){
        // Only the page whose index equals the unread count stores the new visibility and
        // refreshes the view model, so a single page handles each response.
        if(currentIndex == profileViewModel.getUnreadCount().getValue() && profileVisibilityResponseEvent != null) {
            AppPreferences.setUserVisibility(profileVisibilityResponseEvent.getVisibility());
            profileViewModel.refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDailyMessageDialogEvent(DailyMatchValue dailyMatchValue) {
        // Opens the dialog only for this page's user, only on the page at the unread count, and
        // only when no such dialog is already showing.
        if(matchProfile != null && matchProfile.getUserSummary().getUserId().equals(dailyMatchValue.getValue()) &&
                currentIndex == profileViewModel.getUnreadCount().getValue() && !isDailyMessagesDialogShowing()) {
            dailyMessagesDialog = DailyMatchMessageDialog.newInstanceForProfile(matchProfile,
                    1 == currentProfile.getType());
            dailyMessagesDialog.show(getChildFragmentManager(), "DailyMessages");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        AppLogger.logDebug(TAG, "DailyProfileFragment.onSaveInstanceState() : saving mCurrentIndex: " + currentIndex);

        // onCreate reads this back only when the arguments lack CUR_INDEX.
        outState.putInt("CUR_INDEX", currentIndex);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PhotoClickEvent photoClickEvent) {
        int photoIndex = photos == null ? -1 : findPhotoIndex(photoClickEvent.getPhotoUrl());
        // The index is the first photo whose URI equals the clicked URL, or -1 when there is none
        // or this page's profile, with its photos, has not arrived.
        // The gallery gets the full list and opens at that index.
        boolean isSamePhoto = photoIndex != -1 && photoClickEvent.getPhotoUrl().equals(photos.get(photoIndex).getUri());
        if (photoIndex != -1 && isSamePhoto) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("PROFILE", new GalleryProfile(matchProfile.getUserSummary().getHandle(),
                    matchProfile.getUserSummary().getUserId(), matchProfile.getConnectionsHistoryStatus().getCanSendUserLike()));
            bundle.putSerializable("PHOTOS", photos);
            bundle.putInt("SELECTED_INDEX", photoIndex);
            Intent intent = new Intent(getContext(), GalleryActivity.class);
            intent.putExtras(bundle);
            // Request code 700; onActivityResult passes the result to super without handling it.
            startActivityForResult(intent, 700);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private int findPhotoIndex(String photoUrl) {
        // Linear search returning the first match; the caller has already checked that photos is
        // non-null.
        for (int i = 0; i < photos.size(); i++) {
            if (photos.get(i).getUri().equals(photoUrl)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onFragmentReady() {
        // Points the shared view model's filter at this page's user id.
        profileViewModel.setFilter(profileId);
    }

    @Override
    public void onPause() {
        // An open daily messages dialog is dismissed before super.onPause() runs.
        if (isDailyMessagesDialogShowing()) {
            dailyMessagesDialog.dismissDialog();
        }

        super.onPause();
    }

    private boolean isDailyMessagesDialogShowing() {
        // False when no dialog was created, or when its Dialog is gone or hidden.
        return (dailyMessagesDialog != null && dailyMessagesDialog.getDialog() != null && dailyMessagesDialog.getDialog().isShowing());
    }

    @OnClick(R.id.moreOptions)
    void onMoreOptionsClicked(View view) {
        PopupMenu popupMenu = new PopupMenu(getContext(), view);
        popupMenu.getMenuInflater().inflate(R.menu.menu_profile, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(item -> onMenuItemSelected(item));
        popupMenu.show();

        // Titles are set after show(), from the current search and block flags; with no profile
        // loaded, the remove and block titles are used.
        MenuItem menuItem = popupMenu.getMenu().findItem(R.id.action_remove_from_search);
        menuItem.setTitle(getString(matchProfile != null && matchProfile.isSearchBlocked() ? R.string.restore_to_search : R.string.remove_from_search));

        menuItem = popupMenu.getMenu().findItem(R.id.action_block);
        menuItem.setTitle(getString(matchProfile != null && matchProfile.isContactBlocked() ? R.string.unblock : R.string.block));

        // Opening the menu clears every pending flag, so a response to an earlier request is
        // ignored from then on.
        pendingBlock = false;
        pendingUnblock = false;
        pendingRemove = false;
        pendingRestore = false;
    }

    private boolean onMenuItemSelected(MenuItem item) {
        // Items are matched by title text, so remove and restore both lead to onRemoveClicked, and
        // block and unblock to onBlockClicked, which then decide by the profile's flags.
        String selected = item.getTitle().toString();
        if (getString(R.string.report).equals(selected)) {
            onReportClicked();
        } else if (getString(R.string.remove_from_search).equals(selected)) {
            onRemoveClicked();
        } else if (getString(R.string.restore_to_search).equals(selected)) {
            onRemoveClicked();
        } else if (getString(R.string.block).equals(selected)) {
            onBlockClicked();
        } else if (getString(R.string.unblock).equals(selected)) {
            onBlockClicked();
        }

        // Returns true for every item, marking the click as handled.
        return true;
    }

    public void onReportClicked() {
        AppLogger.logDebug(TAG, "onReportClicked");
        if (matchProfile == null) {
            return;
        }

        ReportConcernActivity.start(getActivity(),
                profileId, matchProfile.getUserSummary().getHandle(), 0);
    }

    public void onRemoveClicked() {
        AppLogger.logDebug(TAG, "onRemoveClicked");
        if (matchProfile == null) {
            return;
        }

        // Only verified users may remove or restore; everyone else is sent to the subscription
        // screen.
        if (CurrentUserHelper.isUserVerified()) {
            if (matchProfile.isSearchBlocked()) {
                // Restore is sent at once, while remove waits for the confirmation dialog; in both
                // cases the pending flag is set before anything is sent.
                pendingRestore = true;
                EventBus.getDefault().post(new RestoreToSearchRequestEvent(profileId));
            } else {
                pendingRemove = true;
                DialogHelper.showOkCancelDialog(getContext(),
                        String.format(getString(R.string.dlg_msg_confirm_remove_from_search), matchProfile.getUserSummary().getHandle()), null, null,
                        (dialog, which) -> onRemoveConfirmed(dialog, which));
            }
        } else {
            Intent subscriptionIntent = new Intent(getContext(), SubscriptionActivity.class);
            startActivity(subscriptionIntent);
        }
    }

    private void onRemoveConfirmed(DialogInterface dialog, int whichButton) {
        EventBus.getDefault().post(new RemoveFromSearchRequestEvent(profileId, matchProfile.getUserSummary().getHandle()));
    }

    public void onBlockClicked() {
        AppLogger.logDebug(TAG, "onBlockClicked");
        if (matchProfile == null) {
            return;
        }

        // Unblock is sent at once, while block first asks for confirmation; pendingBlock is set
        // before the dialog opens.
        if (matchProfile.isContactBlocked()) {
            pendingUnblock = true;
            EventBus.getDefault().post(new UnblockFromContactRequestEvent(profileId));
        } else {
            pendingBlock = true;
            DialogHelper.showOkCancelDialog(getContext(),
                    String.format(getString(R.string.dlg_msg_confirm_block_from_contact), matchProfile.getUserSummary().getHandle()), null, null,
                    (dialog, which) -> onBlockConfirmed(dialog, which));
        }
    }

    private void onBlockConfirmed(DialogInterface dialog, int whichButton) {
        EventBus.getDefault().post(new BlockFromContactRequestEvent(profileId));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RemoveFromSearchResponseEvent event) {
        // Responses are dropped while no profile is loaded or when this page sent no remove
        // request; clearing the flag first turns later duplicate responses into no-ops.
        if (matchProfile == null) {
            return;
        }
        if (!pendingRemove) {
            return;
        }
        pendingRemove = false;

        if (event.isSuccess()) {
            matchProfile.setSearchBlocked(true);
            // This message is formatted with the user name, as in the other handlers.
            AppLogger.logDebug(TAG, String.format(getString(R.string.person_removed_from_search), matchProfile.getUserSummary().getHandle()));
            Toast.makeText(getContext(), String.format(getString(R.string.person_removed_from_search), matchProfile.getUserSummary().getHandle()), Toast.LENGTH_SHORT).show();
            // The sticky BooleanStatusEvent(true) stays on the bus, so subscribers that register
            // later still receive it.
            EventBus.getDefault().postSticky(new BooleanStatusEvent(true));
        } else {
            AppLogger.logInfo(TAG, "Failed to remove from search");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RestoreToSearchResponseEvent event) {
        if (matchProfile == null) {
            return;
        }
        if (!pendingRestore) {
            return;
        }
        pendingRestore = false;

        if (event.isSuccess()) {
            // Updating the local flag makes the next menu show the remove title again.
            matchProfile.setSearchBlocked(false);
            AppLogger.logDebug(TAG, String.format(getString(R.string.person_restored_to_search), matchProfile.getUserSummary().getHandle()));
            Toast.makeText(getContext(), String.format(getString(R.string.person_restored_to_search), matchProfile.getUserSummary().getHandle()), Toast.LENGTH_SHORT).show();
            EventBus.getDefault().postSticky(new BooleanStatusEvent(true));
        } else {
            AppLogger.logInfo(TAG, "Failed to restore to search");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BlockFromContactResponseEvent event) {
        if (matchProfile == null) {
            return;
        }
        if (!pendingBlock) {
            return;
        }
        pendingBlock = false;

        if (event.isSuccess()) {
            // Updating the local flag makes the next menu show the unblock title.
            matchProfile.setContactBlocked(true);
            AppLogger.logDebug(TAG, String.format(getString(R.string.person_blocked_from_contact), matchProfile.getUserSummary().getHandle()));
            Toast.makeText(getContext(), String.format(getString(R.string.person_blocked_from_contact), matchProfile.getUserSummary().getHandle()), Toast.LENGTH_SHORT).show();
            EventBus.getDefault().postSticky(new BooleanStatusEvent(true));
        } else {
            AppLogger.logInfo(TAG, "Failed to block contact");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UnblockFromContactResponseEvent event) {
        if (matchProfile == null) {
            return;
        }
        if (!pendingUnblock) {
            return;
        }
        pendingUnblock = false;

        if (event.isSuccess()) {
            // Updating the local flag makes the next menu show the block title again.
            matchProfile.setContactBlocked(false);
            AppLogger.logDebug(TAG, String.format(getString(R.string.person_unblocked_from_contact), matchProfile.getUserSummary().getHandle()));
            Toast.makeText(getContext(), String.format(getString(R.string.person_unblocked_from_contact), matchProfile.getUserSummary().getHandle()), Toast.LENGTH_SHORT).show();
            EventBus.getDefault().postSticky(new BooleanStatusEvent(true));
        } else {
            AppLogger.logInfo(TAG, "Failed to unblock contact");
        }
    }
}
