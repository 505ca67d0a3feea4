/*
 * Shows a user's photos either as a full-screen pager or as a grid, switching between them through
 * the options menu, grid clicks and the back key. Photo actions reported by the pages (set
 * primary, delete, like, caption, comment) are posted as request events on the EventBus, and the
 * matching response events arrive on the main thread to refresh the pager, post a sticky
 * BooleanValueEvent(true) or close the screen. Two fields carry state between a request and a
 * later moment: a comment held until the user is verified, and a photo stored as primary once the
 * server confirms. Leaving the screen returns whether the user liked the profile.
 */
package com.zentafen.matchlocal.flows.photogallery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zentafen.android.networklib.model.SearchProfile;
import com.zentafen.android.networklib.model.UserProfile;
import com.zentafen.android.networklib.model.ProfilePhoto;
import com.zentafen.matchlocal.analytics.InterestRefresher;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.analytics.ProfileConstants;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.appbase.BaseActivity;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.events.AddOrEditPhotoCaptionResponseEvent;
import com.zentafen.matchlocal.events.BooleanValueEvent;
import com.zentafen.matchlocal.events.CommentOnPhotoRequestEvent;
import com.zentafen.matchlocal.events.CommentOnPhotoResponseEvent;
import com.zentafen.matchlocal.events.DeletePhotoCaptionRequestEvent;
import com.zentafen.matchlocal.events.DeletePhotoCaptionResponseEvent;
import com.zentafen.matchlocal.events.DeletePhotoRequestEvent;
import com.zentafen.matchlocal.events.DeletePhotoResponseEvent;
import com.zentafen.matchlocal.events.LikeUserRequestEvent;
import com.zentafen.matchlocal.events.LikeUserResponseEvent;
import com.zentafen.matchlocal.events.SetPrimaryPhotoRequestEvent;
import com.zentafen.matchlocal.events.SetPrimaryPhotoResponseEvent;
import com.zentafen.matchlocal.flows.subscription.SubscriptionActivity;
import com.zentafen.matchlocal.logging.AppLogger;
import com.zentafen.matchlocal.widget.ViewPagerWithSafeZoom;
import com.matchlatam.ourtimeapp.R;

import io.realm.Realm;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Subclasses set profile, photos, selectedIndex and hideLikeAndComment in initFromIntent, then
 * call setupPagerAndGrid.
 */
abstract public class BaseGalleryActivity extends BaseActivity implements PhotoFragment.PhotoActionListener, PhotosGridAdapter.PhotoClickListener {

    private static final String TAG = "BaseGalleryActivity";

    protected GalleryProfile profile;
    protected ArrayList<ProfilePhoto> photos;
    @BindView(R.id.match_toolbar)
    Toolbar mMatchToolbar;
    @BindView(R.id.viewpager)
    ViewPagerWithSafeZoom mViewPager;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    /**
     * -1 means no photo was chosen, and the pager then opens on its first page; the page change
     * listener keeps this in step with the visible page.
     */
    protected int selectedIndex = -1;
    /**
     * Returned to the caller as IS_USER_LIKED when the screen closes through onBackPressed.
     */
    protected boolean userLiked;
    protected boolean hideLikeAndComment = false;

    private PhotoPagerAdapter galleryAdapter;

    // Comment held back while the user is not verified; posted in onResume()
    private CommentOnPhotoRequestEvent pendingComment = null;

    // Photo requested as primary; stored on the current user profile once the server confirms
    private ProfilePhoto pendingPrimaryPhoto = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_gallery);
        setSupportActionBar(mMatchToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // Runs last, after the toolbar is in place, because subclasses call setupPagerAndGrid from
        // here and updateTitle needs the action bar.
        initFromIntent(savedInstanceState);

    }

    abstract void initFromIntent(final Bundle savedInstanceState);

    protected void setupPagerAndGrid() {
        // Also called again after a primary photo change to rebuild both adapters from the
        // reordered list.
        setupViewPager();
        setupGrid();
        updateTitle();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved under the same keys GalleryActivity reads from its launch intent.
        if (profile != null)
            outState.putSerializable("PROFILE", profile);
        if (photos != null)
            outState.putSerializable("PHOTOS", photos);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageViewTracker.trackPageView("_GalleryScreen");

        // If it holds a pending comment and user is verified, process it
        if (pendingComment != null && CurrentUserHelper.isUserVerified()) {
            Toast.makeText(this, getString(R.string.your_photo_comment_is_on_its_way), Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(pendingComment);

            // Mark as null so pending comment won't be processed again
            pendingComment = null;
        }
    }

    @Override
    public void onBackPressed() {
        if (mRecyclerView.getVisibility() == View.VISIBLE) {
            // if picture grid is shown, select current photo
            onPhotoSelected(selectedIndex);
        } else {
            // In pager mode, back closes the gallery with RESULT_OK and the like flag.
            Intent resultIntent = new Intent();
            resultIntent.putExtra("IS_USER_LIKED", userLiked);
            setResult(Activity.RESULT_OK, resultIntent);
            finishWithResult();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The grid button appears only in pager mode with more than one photo;
        // invalidateOptionsMenu after each switch rebuilds the menu so this is checked again.
        if (mViewPager != null && mViewPager.getVisibility() == View.VISIBLE && photos != null && photos.size() > 1) {
            getMenuInflater().inflate(R.menu.menu_gallery, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_show_grid:
                showGrid();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    private void finishWithResult() {
        // Removes the current page view event before finishing.
        PageViewTracker.removeCurrentPageViewEvent();
        finish();
    }

    public void showGrid() {
        AppLogger.logDebug(TAG, "onShowGridClicked");
        mRecyclerView.setVisibility(View.VISIBLE);
        mViewPager.setVisibility(View.GONE);
        // Scrolls the grid to the photo that was visible in the pager.
        mRecyclerView.scrollToPosition(selectedIndex);
        invalidateOptionsMenu();
        updateTitle();
    }


    @Override
    public void onPhotoSelected(int position) {
        AppLogger.logDebug(TAG, "onGridItemClicked: " + position);
        mRecyclerView.setVisibility(View.GONE);
        mViewPager.setVisibility(View.VISIBLE);
        // Jumps without animation; when the page changes, the page change listener updates
        // selectedIndex before updateTitle reads it.
        mViewPager.setCurrentItem(position, false);
        invalidateOptionsMenu();
        updateTitle();
    }

    private void updateTitle() {
        if (getSupportActionBar() != null) {
            if (mViewPager.getVisibility() == View.VISIBLE) {
                // With selectedIndex 2 and five photos the format string gets 3 and 5.
                getSupportActionBar().setTitle(String.format(getString(R.string.photo_count), selectedIndex + 1, photos.size()));
            } else {
                // In grid mode the title is the profile's display name.
                getSupportActionBar().setTitle(profile.getDisplayName());
            }
        }
    }

    private void setupViewPager() {
        galleryAdapter = new PhotoPagerAdapter(getSupportFragmentManager(), photos, profile, this, hideLikeAndComment);
        mViewPager.setAdapter(galleryAdapter);
        // An index outside the list, including the default -1, leaves the pager on its first page.
        if (selectedIndex >= 0 && selectedIndex < photos.size()) {
            mViewPager.setCurrentItem(selectedIndex);
        }
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectedIndex = position;
                updateTitle();
            }
        });

    }

    private void setupGrid() {
        mRecyclerView.setHasFixedSize(false);
        // The column count comes from an integer resource, so it can differ by device
        // configuration.
        GridLayoutManager layoutManager = new GridLayoutManager(this, getResources().getInteger(R.integer.numberOfViewMeColumns));
        mRecyclerView.setLayoutManager(layoutManager);
        PhotosGridAdapter adapter = new PhotosGridAdapter(this, this, photos, profile);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onSetPrimary(ProfilePhoto photo) {
        // The stored profile is updated by the response handler once the server confirms the
        // change. It then reads the new primary guid from it to find the photo to move.
        pendingPrimaryPhoto = photo;
        // Put event on bus
        EventBus.getDefault().post(new SetPrimaryPhotoRequestEvent(photo.getPhotoId()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SetPrimaryPhotoResponseEvent response) {
        if (response.isSuccess()) {
            // Show toast to user
            Toast.makeText(BaseGalleryActivity.this, getString(R.string.primary_photo_changed), Toast.LENGTH_SHORT).show();
            // Posted sticky, so subscribers registered later still receive the change notice.
            EventBus.getDefault().postSticky(new BooleanValueEvent(true));

            // Store the new primary photo on the current user profile
            if (pendingPrimaryPhoto != null) {
                UserProfile profile = AppPreferences.getCurrentUserProfile();
                profile.setImageUrl(pendingPrimaryPhoto.getUri());
                profile.setPrimaryPhotoGuid(pendingPrimaryPhoto.getPhotoId());
                profile.setPrimaryPhotoUri(pendingPrimaryPhoto.getUri());
                AppPreferences.saveCurrentUserProfile(profile);
                pendingPrimaryPhoto = null;
            }

            // Move primary photo to the first position
            String primaryPhotoId = AppPreferences.getCurrentUserProfile().getPrimaryPhotoGuid();
            // For photos [A, B, C] with C now primary, C is flagged, A is unflagged, and the list
            // becomes [C, A, B] with the pager on index 0; a primary photo already at index 0
            // leaves everything unchanged.
            for (ProfilePhoto photo : photos) {
                if (primaryPhotoId != null && primaryPhotoId.equals(photo.getPhotoId())) {
                    int idx = photos.indexOf(photo);
                    if (idx > 0) {
                        AppLogger.logDebug(TAG, "Moving primary photo to first position: likes=" + photo.getNone());
                        photo.setPrimary(true);
                        // The old first photo is unflagged before the list is reordered, while
                        // index 0 still points at it.
                        photos.get(0).setPrimary(false);
                        photos.remove(idx);
                        photos.add(0, photo);
                        selectedIndex = 0;
                        setupPagerAndGrid();
                        // Returning right after the move is required because the list was changed
                        // during the for-each loop, and continuing it would throw
                        // ConcurrentModificationException.
                        return;
                    }
                }
            }

        } else {
            // On failure the stored profile is left unchanged and the pending photo is dropped.
            pendingPrimaryPhoto = null;
            AppLogger.logInfo(TAG, "Failed to set primary photo");
        }
    }

    @Override
    public void onDeletePhoto(ProfilePhoto photo) {
        UserProfile profile = AppPreferences.getCurrentUserProfile();
        // Deleting the current primary photo clears the primary fields and the upload time on the
        // stored profile before the request is sent; the failure branch of the response handler
        // does not restore them.
        if (profile != null && photo != null && photo.getPhotoId().equals(profile.getPrimaryPhotoGuid())) {
            profile.setImageUrl(null);
            profile.setPrimaryPhotoGuid(null);
            profile.setPrimaryPhotoUri(null);
            AppPreferences.saveCurrentUserProfile(profile);
            AppPreferences.clearPhotoUploadTime();
        }

        // Put event on bus
        EventBus.getDefault().post(new DeletePhotoRequestEvent(photo.getPhotoId()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeletePhotoResponseEvent response) {
        if (response.isSuccess()) {
            Toast.makeText(this, getString(R.string.photo_deleted), Toast.LENGTH_SHORT).show();
            EventBus.getDefault().postSticky(new BooleanValueEvent(true));
            // A successful delete closes the whole gallery instead of removing the page.
            finishWithResult();
        } else {
            AppLogger.logInfo(TAG, "Failed to delete photo");
        }
    }

    @Override
    public void onPhotoLiked(ProfilePhoto photo, boolean isLiked, GalleryProfile galleryProfile) {
        PageViewTracker.trackUserAction("_Gallery_PhotoLikeClicked");

        InterestRefresher.flagSentRefresh();

        // The photo is marked hidden whether or not a like request follows.
        photo.setHidden(true);
        SearchProfile searchProfile = null;
        Realm realm = Realm.getDefaultInstance();
        // A like is sent only if the profile is not already liked and has a user id; the gallery
        // profile and the stored SearchProfile are then both marked as no longer likeable.
        if (!isLiked && galleryProfile != null && galleryProfile.getUserId() != null) {
            EventBus.getDefault().post(new LikeUserRequestEvent(galleryProfile.getUserId(), ProfileConstants.RatingStatus.YES, ProfileConstants.ProfileEntryPoint.PHOTOGALLERY));

            // Look up the stored search profile so it can no longer be liked
            searchProfile = realm.where(SearchProfile.class).equalTo("userId", galleryProfile.getUserId()).findFirst();
            userLiked = true;
            profile.setCanSendUserLike(false);
        }

        if (searchProfile != null) {
            // Realm allows changes to a stored object only inside a write transaction.
            realm.beginTransaction();
            searchProfile.setCanSendUserLike(false);
            realm.commitTransaction();
        }

        // The Realm instance is closed on every path through this method, including when no like
        // was sent.
        realm.close();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LikeUserResponseEvent response) {
        if (response.isSuccess()) {
            AppLogger.logDebug(TAG, "Photo liked");
            // Refreshes the pages so they show the profile's new like state.
            galleryAdapter.notifyDataSetChanged();
            EventBus.getDefault().postSticky(new BooleanValueEvent(true));
        } else {
            AppLogger.logInfo(TAG, "Failed to like photo");
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AddOrEditPhotoCaptionResponseEvent response) {
        if (response.isSuccess()) {
            AppLogger.logDebug(TAG, "Photo caption updated");
            galleryAdapter.notifyDataSetChanged();
            EventBus.getDefault().postSticky(new BooleanValueEvent(true));
        } else {
            AppLogger.logInfo(TAG, "Failed to updated photo caption");
        }
    }

    @Override
    public void onDeleteCaption(DeletePhotoCaptionRequestEvent request) {
        AppLogger.logDebug(TAG, "onDeletePhotoCaption");
        // The request is forwarded unchanged; the result arrives in the
        // DeletePhotoCaptionResponseEvent handler.
        EventBus.getDefault().post(request);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeletePhotoCaptionResponseEvent response) {
        if (response.isSuccess()) {
            AppLogger.logDebug(TAG, "Photo caption deleted");
            galleryAdapter.notifyDataSetChanged();
            EventBus.getDefault().postSticky(new BooleanValueEvent(true));
        } else {
            AppLogger.logInfo(TAG, "Failed to delete photo caption");
        }
    }

    @Override
    public void onCommentSubmitted(String profileId, String photoId, String message) {
        AppLogger.logDebug(TAG, "onAddPhotoComment: " + profileId + ", " + photoId + "," + message);

        if (CurrentUserHelper.isUserVerified()) {
            // User is good - process immediately
            EventBus.getDefault().post(new CommentOnPhotoRequestEvent(message, profileId, photoId, 2));
            Toast.makeText(BaseGalleryActivity.this, getString(R.string.your_photo_comment_is_on_its_way), Toast.LENGTH_SHORT).show();
        } else {
            // User not verified - launch subscription flow
            // Store this comment and process it in onResume()
            pendingComment = new CommentOnPhotoRequestEvent(message, profileId, photoId, 2);
            Intent dialogIntent = new Intent(this, SubscriptionActivity.class);
            startActivity(dialogIntent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommentOnPhotoResponseEvent response) {
        // The comment response only logs; the toast was already shown when the request was posted.
        if (response.isSuccess()) {
            AppLogger.logDebug(TAG, "Photo comment added successfully");
        } else {
            AppLogger.logInfo(TAG, "Failed to add photo comment");
        }
    }

}
