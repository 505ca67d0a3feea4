/*
 * Looks up the views of MyProfileActivity's layout by id, stores them straight into the activity's
 * fields, and sends clicks on two views to activity methods; unbind undoes all of it. The
 * constructor must run after the layout exists under the given root view, because each lookup
 * throws if its id is missing or the view has another type. The binding's only state is the
 * activity and the two clickable views, which unbind needs to clear the fields and detach the
 * listeners. Each binding allows one unbind; a second call throws.
 */
package com.zentafen.matchlocal.flows.myprofile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentafen.matchlocal.flows.profile.OnlineStatusImageView;
import com.zentafen.matchlocal.flows.profile.ProfileAboutMeView;
import com.zentafen.matchlocal.flows.profile.ProfileAboutMyDateView;
import com.zentafen.matchlocal.flows.profile.ProfileBucketListView;
import com.zentafen.matchlocal.flows.profile.ProfileInterestsView;
import com.zentafen.matchlocal.widget.ExpandableTextView;
import com.matchlatam.ourtimeapp.R;

/**
 * Implements Unbinder so the holder can release these bindings through that interface without
 * knowing the activity type.
 */
public class MyProfileActivity_ViewBinding implements Unbinder {
    /**
     * Set at construction and nulled by unbind, which treats null as the sign that the bindings
     * are already cleared.
     */
    private MyProfileActivity activity;
    /**
     * Kept only so unbind can remove its click listener; the activity gets no field for this view.
     */
    private View addPhotoFabView;
    private View editProfileView;

    /**
     * view is the root searched for every id, and activity receives each lookup, so its fields
     * must be visible from this package and typed to accept the requested class.
     */
    public MyProfileActivity_ViewBinding(final MyProfileActivity activity, View view) {
        this.activity = activity;
        // findRequiredViewAsType finds the id under view and casts it to the given class, throwing
        // IllegalStateException with the quoted field text if the view is absent or of another
        // type, so a layout missing any of these ids fails here rather than later.
        activity.mPhotosViewPager = Utils.findRequiredViewAsType(view, R.id.profilePhotosViewPager, "field 'mPhotosViewPager'", ViewPager.class);
        activity.mIndicator = Utils.findRequiredViewAsType(view, R.id.photosViewPagerIndicator, "field 'mIndicator'", TextView.class);
        activity.mOwnWordsRecyclerViewPager = Utils.findRequiredViewAsType(view, R.id.ownWordsRecyclerView, "field 'mOwnWordsRecyclerViewPager'", RecyclerView.class);
        activity.mDescription = Utils.findRequiredViewAsType(view, R.id.description, "field 'mDescription'", ExpandableTextView.class);
        activity.mHeaderHandleTextView = Utils.findRequiredViewAsType(view, R.id.profileHandleText, "field 'mHeaderHandleTextView'", TextView.class);
        activity.mProfileHeaderThumbnail = Utils.findRequiredViewAsType(view, R.id.profileHeaderThumbnail, "field 'mProfileHeaderThumbnail'", ImageView.class);
        activity.mMyProfileHeaderContainer = Utils.findRequiredViewAsType(view, R.id.myProfileHeaderContainer, "field 'mMyProfileHeaderContainer'", ViewGroup.class);
        activity.mEssayContainer = Utils.findRequiredViewAsType(view, R.id.essayContainer, "field 'mEssayContainer'", ViewGroup.class);
        activity.mCoordinatorLayoutView = Utils.findRequiredViewAsType(view, R.id.snackbar_position, "field 'mCoordinatorLayoutView'", CoordinatorLayout.class);
        activity.mProfileAboutMeView = Utils.findRequiredViewAsType(view, R.id.profile_about_me_view, "field 'mProfileAboutMeView'", ProfileAboutMeView.class);
        activity.mProfileBucketListView = Utils.findRequiredViewAsType(view, R.id.profile_bucket_list_view, "field 'mProfileBucketListView'", ProfileBucketListView.class);
        activity.mProfileInterestsView = Utils.findRequiredViewAsType(view, R.id.profile_interests_view, "field 'mProfileInterestsView'", ProfileInterestsView.class);
        activity.mProfileAboutMyDateView = Utils.findRequiredViewAsType(view, R.id.profile_about_my_date_view, "field 'mProfileAboutMyDateView'", ProfileAboutMyDateView.class);
        activity.mProfileNestedScrollView = Utils.findRequiredViewAsType(view, R.id.profile_nested_scrollview, "field 'mProfileNestedScrollView'", NestedScrollView.class);
        activity.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        activity.mProfileEssayTitle = Utils.findRequiredViewAsType(view, R.id.profile_essay_title, "field 'mProfileEssayTitle'", TextView.class);
        // Plain findRequiredView checks only that the view exists, so any View subtype is accepted
        // for this field.
        activity.mReportRemoveBlockLayoutBottomSpace = Utils.findRequiredView(view, R.id.report_remove_block_layout_bottom_space, "field 'mReportRemoveBlockLayoutBottomSpace'");
        activity.mProfileAgeCity = Utils.findRequiredViewAsType(view, R.id.txtProfileAgeCity, "field 'mProfileAgeCity'", TextView.class);
        activity.mProfileHandle = Utils.findRequiredViewAsType(view, R.id.txtProfileHandle, "field 'mProfileHandle'", TextView.class);
        activity.mProfileOnlineStatusIcon = Utils.findRequiredViewAsType(view, R.id.profileOnlineIcon, "field 'mProfileOnlineStatusIcon'", OnlineStatusImageView.class);
        activity.mPhotoIndicatorContainer = Utils.findRequiredViewAsType(view, R.id.photoIndicatorContainer, "field 'mPhotoIndicatorContainer'", ViewGroup.class);
        activity.mProfileAgeHandleContainer = Utils.findRequiredViewAsType(view, R.id.profileAgeHandleContainer, "field 'mProfileAgeHandleContainer'", ViewGroup.class);
        // The description names the handler method instead of a field, so a missing addPhotoFab id
        // is reported against onAddPhotoClicked.
        this.addPhotoFabView = Utils.findRequiredView(view, R.id.addPhotoFab, "method 'onAddPhotoClicked'");
        // The anonymous listener captures activity, which is why unbind must detach it;
        // DebouncingOnClickListener drops further clicks until it re-enables itself, so a quick
        // double tap reaches onAddPhotoClicked once.
        this.addPhotoFabView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onAddPhotoClicked(v);
            }
        });
        // Same pattern as the add-photo view: editProfile must exist, and its clicks are debounced
        // before reaching onEditProfileClicked.
        this.editProfileView = Utils.findRequiredView(view, R.id.editProfile, "method 'onEditProfileClicked'");
        this.editProfileView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onEditProfileClicked(v);
            }
        });
    }

    /**
     * At most one call per binding is allowed.
     */
    public void unbind() {
      // A second call finds activity already null and throws instead of silently doing nothing.
      if (this.activity == null) {
        throw new IllegalStateException("Bindings already cleared.");
      } else {
        MyProfileActivity activity = this.activity;
        // Cleared before the fields so the guard above trips on any later call, while the local
        // copy is still used below.
        this.activity = null;
        // Nulling every bound field drops the activity's references to its views, so they are no
        // longer reachable through the activity after unbind.
        activity.mPhotosViewPager = null;
        activity.mIndicator = null;
        activity.mOwnWordsRecyclerViewPager = null;
        activity.mDescription = null;
        activity.mHeaderHandleTextView = null;
        activity.mProfileHeaderThumbnail = null;
        activity.mMyProfileHeaderContainer = null;
        activity.mEssayContainer = null;
        activity.mCoordinatorLayoutView = null;
        activity.mProfileAboutMeView = null;
        activity.mProfileBucketListView = null;
        activity.mProfileInterestsView = null;
        activity.mProfileAboutMyDateView = null;
        activity.mProfileNestedScrollView = null;
        activity.mToolbar = null;
        activity.mProfileEssayTitle = null;
        activity.mReportRemoveBlockLayoutBottomSpace = null;
        activity.mProfileAgeCity = null;
        activity.mProfileHandle = null;
        activity.mProfileOnlineStatusIcon = null;
        activity.mPhotoIndicatorContainer = null;
        activity.mProfileAgeHandleContainer = null;
        // Removing the listener cuts the link from the view back to the captured activity; only
        // then is the view reference dropped.
        this.addPhotoFabView.setOnClickListener(null);
        this.addPhotoFabView = null;
        this.editProfileView.setOnClickListener(null);
        this.editProfileView = null;
      }
    }
}
