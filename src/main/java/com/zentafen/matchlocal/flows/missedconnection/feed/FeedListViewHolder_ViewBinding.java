/*
 * ButterKnife binding for a feed row holder. It finds nine views by id and assigns them to the
 * holder's fields. It also wires four click targets, for message, like, contents and footer bar,
 * to the holder's handlers, and keeps each clicked view so unbind can detach its listener.
 * Contents and footer bar both call onProfileClicked. unbind nulls the fields, removes the four
 * listeners, and throws IllegalStateException if called twice.
 */
package com.zentafen.matchlocal.flows.missedconnection.feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.zentafen.matchlocal.flows.profile.OnlineStatusImageView;
import com.matchlatam.ourtimeapp.R;

public class FeedListViewHolder_ViewBinding implements Unbinder {
    private FeedListViewHolder target;

    /**
     * The four view references exist only so unbind can clear their click listeners.
     */
    private View contentsView;

    private View messageButtonView;

    private View likeButtonView;

    private View footerBarView;

    public FeedListViewHolder_ViewBinding(final FeedListViewHolder target, View source) {
        this.target = target;

        // One local is reused for each click target in turn before being stored in its field.
        View view;
        target.mMapImageView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapImageView'", ImageView.class);
        target.mHowManyTimePathCrossed = Utils.findRequiredViewAsType(source, R.id.how_many_time_crossed, "field 'mHowManyTimePathCrossed'", TextView.class);
        target.mKnownLocation = Utils.findRequiredViewAsType(source, R.id.address, "field 'mKnownLocation'", TextView.class);
        target.mProfileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'mProfileImage'", ImageView.class);
        target.mNameAgeView = Utils.findRequiredViewAsType(source, R.id.name_and_age, "field 'mNameAgeView'", TextView.class);
        target.mNewConnectionView = Utils.findRequiredViewAsType(source, R.id.newItem, "field 'mNewConnectionView'", TextView.class);
        target.mOnlineStatusIndicator = Utils.findRequiredViewAsType(source, R.id.online_status_indicator, "field 'mOnlineStatusIndicator'", OnlineStatusImageView.class);
        target.mFabLike = Utils.findRequiredViewAsType(source, R.id.likeImageView, "field 'mFabLike'", ImageView.class);
        target.mFabLikeAnimationView = Utils.findRequiredViewAsType(source, R.id.mc_fab_like_animation_view, "field 'mFabLikeAnimationView'", LottieAnimationView.class);
        view = Utils.findRequiredView(source, R.id.fabEmail, "method 'onMessageClicked'");
        messageButtonView = view;
        // ButterKnife's DebouncingOnClickListener drops a click that arrives right after another
        // one, so a double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMessageClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.fabLikeOrClose, "method 'onFabLikeClicked'");
        likeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed through because the like handler uses it for haptic
                // feedback and for retrying after the unhide dialog.
                target.onFabLikeClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.contents, "method 'onProfileClicked'");
        contentsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onProfileClicked();
            }
        });
        // A second target wired to the same profile handler, so tapping the footer bar acts like
        // tapping the contents.
        view = Utils.findRequiredView(source, R.id.footer_bar, "method 'onProfileClicked'");
        footerBarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onProfileClicked();
            }
        });
    }

  @Override
  public void unbind() {
    FeedListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the work makes any later unbind fail the null check above.
    this.target = null;

    target.mMapImageView = null;
    target.mHowManyTimePathCrossed = null;
    target.mKnownLocation = null;
    target.mProfileImage = null;
    target.mNameAgeView = null;
    target.mNewConnectionView = null;
    target.mOnlineStatusIndicator = null;
    target.mFabLike = null;
    target.mFabLikeAnimationView = null;

    // Removing the listeners stops these views from calling into a holder whose fields are now
    // null.
    contentsView.setOnClickListener(null);
    contentsView = null;
    messageButtonView.setOnClickListener(null);
    messageButtonView = null;
    likeButtonView.setOnClickListener(null);
    likeButtonView = null;
    footerBarView.setOnClickListener(null);
    footerBarView = null;
  }
}
