/*
 * Attaches the views of a profile screen's layout to fields of a ProfileG4Activity and connects
 * two of its buttons to the activity's click handlers. The constructor looks up each id under the
 * given root view with ButterKnife's required-view helpers, which throw if an id is missing or has
 * the wrong type, so the layout must contain every id listed here. The like-or-close and email
 * buttons get debouncing click listeners that call back into the activity. Their views are also
 * kept in fields so that unbind can detach the listeners. unbind clears every field and may run
 * only once per binding.
 */
package com.zentafen.matchlocal.flows.profile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zentafen.matchlocal.flows.profile.addon.ProfileG4AddOnView;
import com.zentafen.matchlocal.widget.ProfileToolbar;
import com.matchlatam.ourtimeapp.R;

/**
 * Each instance serves one activity and one inflated hierarchy; the activity's own fields hold the
 * bound views.
 */
public class ProfileG4Activity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a null here means the binding has already been released.
     */
    private ProfileG4Activity target;
    /**
     * Kept only so unbind can remove the listener from this button after the activity field has
     * been cleared.
     */
    private View viewFabLikeOrClose;
    private View viewFabEmail;

    /**
     * view must be the root that contains every id below; the lookups run in order, so the first
     * missing id aborts construction and leaves the fields before it already set.
     */
    public ProfileG4Activity_ViewBinding(final ProfileG4Activity target, View view) {
        this.target = target;
        target.mIndicator = Utils.findRequiredViewAsType(view, R.id.photosViewPagerIndicator, "field 'mIndicator'", TextView.class);
        target.mHeaderHandleTextView = Utils.findRequiredViewAsType(view, R.id.profileHandleText, "field 'mHeaderHandleTextView'", TextView.class);
        target.mProfileHeaderThumbnail = Utils.findRequiredViewAsType(view, R.id.profileHeaderThumbnail, "field 'mProfileHeaderThumbnail'", ImageView.class);
        target.mProfileAboutMeView = Utils.findRequiredViewAsType(view, R.id.profile_about_me_view, "field 'mProfileAboutMeView'", ProfileSelfAttributesView.class);
        target.mProfileAboutMeViewExtended = Utils.findRequiredViewAsType(view, R.id.profile_about_me_view_extended, "field 'mProfileAboutMeViewExtended'", ProfileSelfAttributesView.class);
        target.mProfileInterestsView = Utils.findRequiredViewAsType(view, R.id.profile_interests_view, "field 'mProfileInterestsView'", ProfileInterestsViewG4.class);
        target.mProfileAboutMyDateView = Utils.findRequiredViewAsType(view, R.id.profile_about_my_date_view, "field 'mProfileAboutMyDateView'", ProfileAboutMyDateView.class);
        // The untyped view is fetched first because it is needed both for the typed field and for
        // the click listener; the description names the field and the handler, so a lookup error
        // points at both.
        View view2 = Utils.findRequiredView(view, R.id.fabLikeOrClose, "field 'mLikeFAB' and method 'onFabLikeOrCloseClicked'");
        target.mLikeFAB = Utils.castView(view2, R.id.fabLikeOrClose, "field 'mLikeFAB'", FloatingActionButton.class);
        this.viewFabLikeOrClose = view2;
        // ButterKnife's DebouncingOnClickListener filters out rapid repeated clicks before doClick
        // forwards them, so a double tap does not run the handler twice.
        this.viewFabLikeOrClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Passes the clicked view through, while the email handler below takes no
                // argument.
                target.onFabLikeOrCloseClicked(view);
            }
        });
        target.mFabLikeAnimationView = Utils.findRequiredViewAsType(view, R.id.fab_like_animation_view, "field 'mFabLikeAnimationView'", LottieAnimationView.class);
        View view3 = Utils.findRequiredView(view, R.id.fabEmail, "field 'mEmailFAB' and method 'onEmailBtnClicked'");
        target.mEmailFAB = Utils.castView(view3, R.id.fabEmail, "field 'mEmailFAB'", FloatingActionButton.class);
        this.viewFabEmail = view3;
        this.viewFabEmail.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onEmailBtnClicked();
            }
        });
        // Bound as a plain View with no cast, so any view type in the layout is accepted for this
        // id.
        target.mReportRemoveBlockLayoutBottomSpace = Utils.findRequiredView(view, R.id.report_remove_block_layout_bottom_space, "field 'mReportRemoveBlockLayoutBottomSpace'");
        target.mProfileHeaderMoreLikeThisTitle = Utils.findRequiredViewAsType(view, R.id.profile_header_more_like_this_title, "field 'mProfileHeaderMoreLikeThisTitle'", TextView.class);
        target.mMoreLikeThisSection = Utils.findRequiredViewAsType(view, R.id.more_like_this_section, "field 'mMoreLikeThisSection'", LinearLayout.class);
        target.mMoreLikeThisTitle = Utils.findRequiredViewAsType(view, R.id.more_like_this_title, "field 'mMoreLikeThisTitle'", TextView.class);
        target.mMoreLikeThisRecyclerView = Utils.findRequiredViewAsType(view, R.id.more_like_this_recyclerView, "field 'mMoreLikeThisRecyclerView'", RecyclerView.class);
        target.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolbar'", ProfileToolbar.class);
        target.mPhotoIndicatorContainer = Utils.findRequiredViewAsType(view, R.id.photoIndicatorContainer, "field 'mPhotoIndicatorContainer'", ViewGroup.class);
        // Both close-the-loop buttons are bound as fields only; this binding gives them no click
        // listener.
        target.mFabCloseTheLoopNo = Utils.findRequiredViewAsType(view, R.id.fabCloseTheLoopNo, "field 'mFabCloseTheLoopNo'", FloatingActionButton.class);
        target.mFabCloseTheLoopYes = Utils.findRequiredViewAsType(view, R.id.fabCloseTheLoopYes, "field 'mFabCloseTheLoopYes'", FloatingActionButton.class);
        target.mCloseTheLoopTextLayout = Utils.findRequiredViewAsType(view, R.id.closeTheLoopTextLayout, "field 'mCloseTheLoopTextLayout'", LinearLayout.class);
        target.mCloseTheLoopTextView = Utils.findRequiredViewAsType(view, R.id.closeTheLoopTextView, "field 'mCloseTheLoopTextView'", TextView.class);
        // Also an untyped View, like the bottom space above.
        target.mMissedConnectionCardLayout = Utils.findRequiredView(view, R.id.missed_connection_profile_layout, "field 'mMissedConnectionCardLayout'");
        target.mMapImageView = Utils.findRequiredViewAsType(view, R.id.map_view, "field 'mMapImageView'", ImageView.class);
        target.mHowManyTimePathCrossed = Utils.findRequiredViewAsType(view, R.id.how_many_time_crossed, "field 'mHowManyTimePathCrossed'", TextView.class);
        target.mKnownLocation = Utils.findRequiredViewAsType(view, R.id.address, "field 'mKnownLocation'", TextView.class);
        target.mProfileG4AddOnView = Utils.findRequiredViewAsType(view, R.id.profile_g4_add_on, "field 'mProfileG4AddOnView'", ProfileG4AddOnView.class);
        target.profilePhotosViewPager = Utils.findRequiredViewAsType(view, R.id.profilePhotosViewPager, "field 'profilePhotosViewPager'", ViewPager.class);
        target.profilePhotoPendingLayout = Utils.findRequiredView(view, R.id.profile_photo_item_pending_layout, "field 'profilePhotoPendingLayout'");
        target.mConnectionCelebrationView = Utils.findRequiredViewAsType(view, R.id.connection_celebration_view, "field 'mConnectionCelebrationView'", ConnectionCelebrationView.class);
        target.baseProfileView = Utils.findRequiredViewAsType(view, R.id.default_profile_view, "field 'baseProfileView'", BaseProfileView.class);
        target.remainingMiniEssaysRecyclerView = Utils.findRequiredViewAsType(view, R.id.remainingMiniEssaysRecyclerView, "field 'remainingMiniEssaysRecyclerView'", RecyclerView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(view, R.id.nested_scrollview, "field 'nestedScrollView'", NestedScrollView.class);
        target.onlineStatusText = Utils.findRequiredViewAsType(view, R.id.online_status_text, "field 'onlineStatusText'", TextView.class);
    }

    /**
     * The target is read into a local and the field is cleared before any other step, so a second
     * call finds null and throws.
     */
    public void unbind() {
        ProfileG4Activity target = this.target;
        if (target != null) {
            this.target = null;
            // Nulling the activity's fields drops its references to the view tree once the
            // hierarchy is torn down.
            target.mIndicator = null;
            target.mHeaderHandleTextView = null;
            target.mProfileHeaderThumbnail = null;
            target.mProfileAboutMeView = null;
            target.mProfileAboutMeViewExtended = null;
            target.mProfileInterestsView = null;
            target.mProfileAboutMyDateView = null;
            target.mLikeFAB = null;
            target.mFabLikeAnimationView = null;
            target.mEmailFAB = null;
            target.mReportRemoveBlockLayoutBottomSpace = null;
            target.mProfileHeaderMoreLikeThisTitle = null;
            target.mMoreLikeThisSection = null;
            target.mMoreLikeThisTitle = null;
            target.mMoreLikeThisRecyclerView = null;
            target.mToolbar = null;
            target.mPhotoIndicatorContainer = null;
            target.mFabCloseTheLoopNo = null;
            target.mFabCloseTheLoopYes = null;
            target.mCloseTheLoopTextLayout = null;
            target.mCloseTheLoopTextView = null;
            target.mMissedConnectionCardLayout = null;
            target.mMapImageView = null;
            target.mHowManyTimePathCrossed = null;
            target.mKnownLocation = null;
            target.mProfileG4AddOnView = null;
            target.profilePhotosViewPager = null;
            target.profilePhotoPendingLayout = null;
            target.mConnectionCelebrationView = null;
            target.baseProfileView = null;
            target.remainingMiniEssaysRecyclerView = null;
            target.nestedScrollView = null;
            target.onlineStatusText = null;
            // The anonymous listeners capture the activity. Removing them keeps the buttons from
            // holding the activity, and the view fields are nulled afterwards.
            this.viewFabLikeOrClose.setOnClickListener(null);
            this.viewFabLikeOrClose = null;
            this.viewFabEmail.setOnClickListener(null);
            this.viewFabEmail = null;
            return;
        }
        // Reached only when unbind has already run on this binding.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
