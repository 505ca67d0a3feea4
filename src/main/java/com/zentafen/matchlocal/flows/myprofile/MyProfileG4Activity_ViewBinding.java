/*
 * Finds nine views of MyProfileG4Activity's layout by id, stores them in the activity's fields,
 * and sends clicks on the add-photo and edit-profile views to the activity's handlers.
 * Construction must follow layout inflation, since every lookup throws when an id is missing or
 * the view has the wrong type. unbind clears those fields and detaches both listeners, and may run
 * only once; a second call throws.
 */
package com.zentafen.matchlocal.flows.myprofile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentafen.matchlocal.flows.profile.BaseProfileView;
import com.matchlatam.ourtimeapp.R;

public class MyProfileG4Activity_ViewBinding implements Unbinder {
    /**
     * Set at construction and nulled by unbind, which treats null as already cleared.
     */
    private MyProfileG4Activity activity;
    private View addPhotoFabView;
    private View editProfileView;

    public MyProfileG4Activity_ViewBinding(final MyProfileG4Activity activity, View view) {
        this.activity = activity;
        activity.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        activity.mHeaderThumbnailImageView = Utils.findRequiredViewAsType(view, R.id.profileHeaderThumbnail, "field 'mHeaderThumbnailImageView'", ImageView.class);
        activity.mHeaderHandleTextView = Utils.findRequiredViewAsType(view, R.id.profileHandleText, "field 'mHeaderHandleTextView'", TextView.class);
        activity.mMyProfileHeaderContainer = Utils.findRequiredViewAsType(view, R.id.myProfileHeaderContainer, "field 'mMyProfileHeaderContainer'", ViewGroup.class);
        activity.mCoordinatorLayoutView = Utils.findRequiredViewAsType(view, R.id.snackbar_position, "field 'mCoordinatorLayoutView'", CoordinatorLayout.class);
        // One BaseProfileView is bound here where MyProfileActivity's binding takes four separate
        // profile section views; the lookup still fails fast if the id is absent.
        activity.mBaseProfileView = Utils.findRequiredViewAsType(view, R.id.default_profile_view, "field 'mBaseProfileView'", BaseProfileView.class);
        activity.profilePhotosViewPager = Utils.findRequiredViewAsType(view, R.id.profilePhotosViewPager, "field 'profilePhotosViewPager'", ViewPager.class);
        activity.mReportRemoveBlockLayoutBottomSpace = Utils.findRequiredView(view, R.id.report_remove_block_layout_bottom_space, "field 'mReportRemoveBlockLayoutBottomSpace'");
        // Uses the id nested_scrollview, not profile_nested_scrollview, so this activity's layout
        // must define that id.
        activity.nestedScrollView = Utils.findRequiredViewAsType(view, R.id.nested_scrollview, "field 'nestedScrollView'", NestedScrollView.class);
        // Kept in a binding field, not on the activity, only so unbind can remove the listener.
        this.addPhotoFabView = Utils.findRequiredView(view, R.id.addPhotoFab, "method 'onAddPhotoClicked'");
        // The listener holds the activity, and debouncing means a rapid double tap reaches
        // onAddPhotoClicked only once.
        this.addPhotoFabView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onAddPhotoClicked(v);
            }
        });
        this.editProfileView = Utils.findRequiredView(view, R.id.editProfile, "method 'onEditProfileClicked'");
        this.editProfileView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onEditProfileClicked(v);
            }
        });
    }

    public void unbind() {
      // Guards against a second unbind: the first call nulls activity.
      if (this.activity == null) {
        throw new IllegalStateException("Bindings already cleared.");
      } else {
        MyProfileG4Activity activity = this.activity;
        this.activity = null;
        activity.mToolbar = null;
        activity.mHeaderThumbnailImageView = null;
        activity.mHeaderHandleTextView = null;
        activity.mMyProfileHeaderContainer = null;
        activity.mCoordinatorLayoutView = null;
        activity.mBaseProfileView = null;
        activity.profilePhotosViewPager = null;
        activity.mReportRemoveBlockLayoutBottomSpace = null;
        activity.nestedScrollView = null;
        // Detach before dropping the reference so the view no longer keeps the activity reachable
        // through the listener.
        this.addPhotoFabView.setOnClickListener(null);
        this.addPhotoFabView = null;
        this.editProfileView.setOnClickListener(null);
        this.editProfileView = null;
      }
    }
}
