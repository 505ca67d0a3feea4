/*
 * Shows one member's profile for the user id in the launching intent. The view model loads the
 * UserDetails, and each loaded value fills the photo pager, the shared BaseProfileView, the add-on
 * view and the connection celebration view. The static start and launch methods build the intent
 * whose extras onCreate reads back. A like is posted on the EventBus and sets hasLiked, which
 * turns the like button into a close button. In close-the-loop mode, yes or no on each member
 * finishes this screen and starts it again for the next id in the list.
 */
package com.zentafen.matchlocal.flows.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.matchlatam.ourtimeapp.R;
import com.zentafen.android.networklib.model.FlybyResponse;
import com.zentafen.android.networklib.model.ProfilePhoto;
import com.zentafen.android.networklib.model.UserDetails;
import com.zentafen.matchlocal.analytics.ProfileConstants;
import com.zentafen.matchlocal.appbase.BaseActivity;
import com.zentafen.matchlocal.events.LikeUserRequestEvent;
import com.zentafen.matchlocal.flows.messaging.conversation.ConversationItem;
import com.zentafen.matchlocal.flows.messaging.thread.MessagesActivity;
import com.zentafen.matchlocal.flows.newdiscover.search.feed.data.db.SearchFeedItem;
import com.zentafen.matchlocal.flows.onlinestatus.OnlineStatus;
import com.zentafen.matchlocal.flows.profile.addon.ProfileG4AddOnView;
import com.zentafen.matchlocal.flows.profile.factory.ProfileG4ViewModel;
import com.zentafen.matchlocal.widget.ProfileToolbar;

import dagger.android.AndroidInjection;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Another member's profile: photos, essays, attributes, interests and add-ons, with a like button
 * and a message button. Every entry point starts it through one of the static start methods; in
 * close-the-loop mode it walks a list of members who liked or viewed the user.
 */
public class ProfileG4Activity extends BaseActivity implements TextCallback {
    /**
     * Extra keys written by the start methods and read in onCreate. CLOSE_THE_LOOP_STATUS and
     * CLOSE_THE_LOOP_IDS, written only by launch, switch on close-the-loop mode.
     */
    private static final String KEY_USER_ID = "USER_ID";
    private static final String KEY_HAS_LIKED = "HAS_LIKED";
    private static final String KEY_MESSAGE_RECEIVED = "MESSAGE_RECEIVED";
    private static final String KEY_HANDLE = "HANDLE";
    private static final String KEY_AGE = "AGE";
    private static final String KEY_LOCATION = "LOCATION";
    private static final String KEY_ONLINE_STATUS = "ONLINE_STATUS";
    private static final String KEY_LAST_ACTIVE = "LAST_ACTIVE";
    private static final String KEY_PHOTO_URI = "PHOTO_URI";
    private static final String KEY_SOURCE = "SOURCE";
    private static final String KEY_CLOSE_THE_LOOP_STATUS = "CLOSE_THE_LOOP_STATUS";
    private static final String KEY_CLOSE_THE_LOOP_IDS = "CLOSE_THE_LOOP_IDS";

    /**
     * These views are used right after ButterKnife.bind(this) in onCreate, so that bind must
     * assign them first.
     */
    TextView mIndicator;
    TextView mHeaderHandleTextView;
    ImageView mProfileHeaderThumbnail;
    ProfileSelfAttributesView mProfileAboutMeView;
    ProfileSelfAttributesView mProfileAboutMeViewExtended;
    ProfileInterestsViewG4 mProfileInterestsView;
    ProfileAboutMyDateView mProfileAboutMyDateView;
    FloatingActionButton mLikeFAB;
    LottieAnimationView mFabLikeAnimationView;
    FloatingActionButton mEmailFAB;
    View mReportRemoveBlockLayoutBottomSpace;
    TextView mProfileHeaderMoreLikeThisTitle;
    LinearLayout mMoreLikeThisSection;
    TextView mMoreLikeThisTitle;
    RecyclerView mMoreLikeThisRecyclerView;
    ProfileToolbar mToolbar;
    ViewGroup mPhotoIndicatorContainer;
    FloatingActionButton mFabCloseTheLoopNo;
    FloatingActionButton mFabCloseTheLoopYes;
    LinearLayout mCloseTheLoopTextLayout;
    TextView mCloseTheLoopTextView;
    View mMissedConnectionCardLayout;
    ImageView mMapImageView;
    TextView mHowManyTimePathCrossed;
    TextView mKnownLocation;
    ProfileG4AddOnView mProfileG4AddOnView;
    ViewPager profilePhotosViewPager;
    View profilePhotoPendingLayout;
    ConnectionCelebrationView mConnectionCelebrationView;
    BaseProfileView baseProfileView;
    RecyclerView remainingMiniEssaysRecyclerView;
    NestedScrollView nestedScrollView;
    TextView onlineStatusText;

    /**
     * Filled by AndroidInjection.inject at the top of onCreate and used once to build
     * profileViewModel.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    private String userId;
    /**
     * Starts from the HAS_LIKED extra (false when missing) and turns true in sendLike. It picks
     * the like button's icon and what a tap on it does.
     */
    private boolean hasLiked;
    /**
     * Null unless launch passed a list. It is read only by the close-the-loop buttons, which are
     * wired only when it is non-null.
     */
    private ArrayList<String> closeTheLoopIds;
    private ProfileG4ViewModel profileViewModel;

    public static void start(Context context, String userId) {
        start(context, userId, "");
    }

    public static void start(Context context, String userId, String source) {
        Intent intent = new Intent(context, ProfileG4Activity.class);
        intent.putExtra(KEY_USER_ID, userId);
        intent.putExtra(KEY_SOURCE, source);
        context.startActivity(intent);
    }

    public static void startWithUserId(Context context, String userId) {
        start(context, userId);
    }

    public static void startWithEncryptedUserId(Context context, String encryptedUserId) {
        start(context, encryptedUserId);
    }

    /**
     * Writes every extra the caller has; the two overloads below pass 0 for age and null where
     * they have no value.
     */
    public static void start(Context context, String userId, boolean hasLiked, boolean messageReceived, String handle,
                             int age, String location, OnlineStatus onlineStatus, String lastActiveDate, String photoUri) {
        Intent intent = new Intent(context, ProfileG4Activity.class);
        intent.putExtra(KEY_USER_ID, userId);
        intent.putExtra(KEY_HAS_LIKED, hasLiked);
        intent.putExtra(KEY_MESSAGE_RECEIVED, messageReceived);
        intent.putExtra(KEY_HANDLE, handle);
        intent.putExtra(KEY_AGE, age);
        intent.putExtra(KEY_LOCATION, location);
        intent.putExtra(KEY_ONLINE_STATUS, onlineStatus);
        intent.putExtra(KEY_LAST_ACTIVE, lastActiveDate);
        intent.putExtra(KEY_PHOTO_URI, photoUri);
        context.startActivity(intent);
    }

    public static void start(Context context, FlybyResponse.FlybyItem item) {
        // A flyby has no age, location, online status, last active date or photo, so these go in
        // as 0 or null, and messageReceived goes in as false.
        start(context, item.getUserId(), item.isPrimaryPhotoLiked(), false, item.getHandle(), 0, null, null, null, null);
    }

    public static void start(Context context, SearchFeedItem item) {
        // A search feed item maps its likesYou flag to messageReceived and has no online status.
        start(context, item.getUserId(), item.getLiked(), item.getLikesYou(), item.getHandle(), item.getAge(), item.getLocation(),
                null, item.getLastActiveDate(), item.getPrimaryPhotoUri());
    }

    /**
     * Opens userId first; closeTheLoopIds are the members to show next, one after the other.
     */
    public static void launch(Context context, String userId, int closeTheLoopStatus, ArrayList<String> closeTheLoopIds,
                              boolean canSendUserLike, String photoUrl, int age, String userName, String lastOnline,
                              OnlineStatus onlineStatus, String originatingPage) {
        Intent intent = new Intent(context, ProfileG4Activity.class);
        intent.putExtra(KEY_USER_ID, userId);
        // HAS_LIKED is the inverse of canSendUserLike, so a member who may still be liked opens
        // with hasLiked false and the heart icon.
        intent.putExtra(KEY_HAS_LIKED, !canSendUserLike);
        intent.putExtra(KEY_HANDLE, userName);
        intent.putExtra(KEY_AGE, age);
        intent.putExtra(KEY_ONLINE_STATUS, onlineStatus);
        intent.putExtra(KEY_LAST_ACTIVE, lastOnline);
        intent.putExtra(KEY_PHOTO_URI, photoUrl);
        intent.putExtra(KEY_SOURCE, originatingPage);
        intent.putExtra(KEY_CLOSE_THE_LOOP_STATUS, closeTheLoopStatus);
        intent.putStringArrayListExtra(KEY_CLOSE_THE_LOOP_IDS, closeTheLoopIds);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes first: the view model factory is needed below.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_g4);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Intent intent = getIntent();
        userId = intent.getStringExtra(KEY_USER_ID);
        hasLiked = intent.getBooleanExtra(KEY_HAS_LIKED, false);
        String handle = intent.getStringExtra(KEY_HANDLE);
        // A missing handle shows as empty text until the loaded profile supplies one.
        mHeaderHandleTextView.setText(handle != null ? handle : "");
        closeTheLoopIds = intent.getStringArrayListExtra(KEY_CLOSE_THE_LOOP_IDS);
        // Both conditions are needed: a missing or zero status, or a null id list, keeps the loop
        // buttons hidden.
        boolean closeTheLoop = intent.getIntExtra(KEY_CLOSE_THE_LOOP_STATUS, 0) != 0 && closeTheLoopIds != null;
        showCloseTheLoop(closeTheLoop);
        updateLikeButton();

        profileViewModel = ViewModelProviders.of(this, viewModelFactory).get(ProfileG4ViewModel.class);
        // The observer follows this activity's lifecycle. Null values are skipped, and each
        // non-null value binds the whole profile again.
        profileViewModel.getProfileData().observe(this, details -> {
            if (details != null) {
                bindProfile(details, closeTheLoop);
            }
        });
        profileViewModel.loadProfile(userId);
    }

    private void bindProfile(UserDetails details, boolean closeTheLoop) {
        if (details.getUserSummary() != null && details.getUserSummary().getHandle() != null) {
            mHeaderHandleTextView.setText(details.getUserSummary().getHandle());
        }
        // A profile without photos gets an empty list, so the pager has no pages and the indicator
        // hides.
        final List<ProfilePhoto> photos = details.getPhotos() != null ? details.getPhotos() : new ArrayList<>();
        profilePhotosViewPager.setAdapter(new ProfilePhotoPagerAdapter(this, photos, false, this));
        updateIndicator(0, photos.size());
        profilePhotosViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position, photos.size());
            }
        });
        baseProfileView.bindProfile(BaseProfileView.ProfileType.PROFILE, details, getSupportFragmentManager(), false,
                false, closeTheLoop, this, null);
        mProfileG4AddOnView.setProfile(details);
        mConnectionCelebrationView.setProfile(details);
    }

    private void updateIndicator(int position, int count) {
        mPhotoIndicatorContainer.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
        // For the third of five photos, 3 and 5 go to the x_by_y string; with 0 or 1 photos, the
        // container is hidden.
        mIndicator.setText(getString(R.string.x_by_y, position + 1, count));
    }

    private void showCloseTheLoop(boolean closeTheLoop) {
        int visibility = closeTheLoop ? View.VISIBLE : View.GONE;
        mFabCloseTheLoopNo.setVisibility(visibility);
        mFabCloseTheLoopYes.setVisibility(visibility);
        mCloseTheLoopTextLayout.setVisibility(visibility);
        if (closeTheLoop) {
            // Yes posts a like before moving on; both buttons leave this screen through
            // showNextInLoop.
            mFabCloseTheLoopYes.setOnClickListener(v -> {
                sendLike();
                showNextInLoop();
            });
            mFabCloseTheLoopNo.setOnClickListener(v -> showNextInLoop());
        }
    }

    /**
     * Opens the next member of the close-the-loop list, or ends the loop after the last one.
     */
    private void showNextInLoop() {
        // With ids [a, b, c] and userId b, index is 1 and c opens next; with userId c, nothing
        // opens. If userId is absent, indexOf gives -1 and a opens.
        int index = closeTheLoopIds.indexOf(userId);
        if (index + 1 < closeTheLoopIds.size()) {
            // The copy keeps the loop status and id list, so the next screen is also in
            // close-the-loop mode. Handle and liked state are removed so they do not carry over to
            // the next member.
            Intent next = new Intent(getIntent());
            next.putExtra(KEY_USER_ID, closeTheLoopIds.get(index + 1));
            next.removeExtra(KEY_HANDLE);
            next.removeExtra(KEY_HAS_LIKED);
            startActivity(next);
        }
        // Runs in both cases, so the last member's buttons just close the screen.
        finish();
    }

    private void updateLikeButton() {
        // Liked shows the close icon because a tap then finishes the screen; otherwise the heart
        // sends a like.
        mLikeFAB.setImageResource(hasLiked ? R.drawable.ic_close_white : R.drawable.ic_heart_white);
    }

    private void sendLike() {
        // The request goes out on the default EventBus; hasLiked turns true at once, without
        // waiting for any result.
        EventBus.getDefault().post(new LikeUserRequestEvent(userId, ProfileConstants.RatingStatus.YES,
                ProfileConstants.ProfileEntryPoint.PROFILE));
        hasLiked = true;
    }

    /**
     * Likes the member, or, once liked, closes the profile.
     */
    public void onFabLikeOrCloseClicked(View view) {
        // The first tap with hasLiked false sends the like, plays the animation and swaps to the
        // close icon; the next tap finishes.
        if (hasLiked) {
            finish();
            return;
        }
        sendLike();
        mFabLikeAnimationView.setVisibility(View.VISIBLE);
        mFabLikeAnimationView.playAnimation();
        updateLikeButton();
    }

    public void onEmailBtnClicked() {
        MessagesActivity.start(this, ConversationItem.fromUserId(userId));
    }

    @Override
    public void onText(String text) {
        // A photo tap hands over its uri; the photos are already shown in the pager above.
        nestedScrollView.smoothScrollTo(0, 0);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up finishes this screen rather than navigating to a parent activity; returning true
        // marks the event handled.
        finish();
        return true;
    }
}
