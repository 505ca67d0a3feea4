/*
 * Connects DailyProfileG4Fragment's @BindView fields and @OnClick methods to the inflated layout.
 * The constructor looks up each view by id in source, casts it and stores it in the fragment. It
 * gives the dislike, like and more-options views listeners that call onDisliked, onLiked and
 * onMoreOptionsClicked. Those three views are kept so unbind can remove their listeners. unbind
 * clears every bound field and listener and may run only once.
 */
package com.zentafen.matchlocal.flows.dailymatches;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zentafen.matchlocal.flows.profile.BaseProfileView;
import com.matchlatam.ourtimeapp.R;

public class DailyProfileG4Fragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, after which a second unbind throws.
   */
  private DailyProfileG4Fragment target;

  private View dislikeButtonView;

  private View likeButtonView;

  private View moreOptionsView;

  public DailyProfileG4Fragment_ViewBinding(DailyProfileG4Fragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.daily_matches_nested_scrollview, "field 'mNestedScrollView'", NestedScrollView.class);
    View view;
    // This view backs both the mDislikeButton field and the onDisliked click, so it is looked up
    // once and then cast separately.
    view = Utils.findRequiredView(source, R.id.fabDisLike, "field 'mDislikeButton' and method 'onDisliked'");
    target.mDislikeButton = Utils.castView(view, R.id.fabDisLike, "field 'mDislikeButton'", FloatingActionButton.class);
    dislikeButtonView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks across the bound views, on top
    // of the fragment's own 1000 ms disable.
    dislikeButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDisliked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fabLike, "field 'mLikeButton' and method 'onLiked'");
    target.mLikeButton = Utils.castView(view, R.id.fabLike, "field 'mLikeButton'", FloatingActionButton.class);
    likeButtonView = view;
    likeButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLiked(clickedView);
      }
    });
    target.mFabLikeAnimationView = Utils.findRequiredViewAsType(source, R.id.fab_like_animation_view, "field 'mFabLikeAnimationView'", LottieAnimationView.class);
    target.mPhotoIndicatorContainer = Utils.findRequiredViewAsType(source, R.id.photoIndicatorContainer, "field 'mPhotoIndicatorContainer'", ViewGroup.class);
    target.mDailyMatchesCount = Utils.findRequiredViewAsType(source, R.id.dailyMatchesCount, "field 'mDailyMatchesCount'", TextView.class);
    target.mDailyMatchesCountContainer = Utils.findRequiredView(source, R.id.dailyMatchesCountContainer, "field 'mDailyMatchesCountContainer'");
    // Stored both in the fragment field and here, so unbind can later remove its listener.
    moreOptionsView = target.mMoreOptions = Utils.findRequiredView(source, R.id.moreOptions, "field 'mMoreOptions' and method 'onMoreOptionsClicked'");
    moreOptionsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMoreOptionsClicked(clickedView);
      }
    });
    target.likeDisliked = Utils.findRequiredViewAsType(source, R.id.likeDisliked, "field 'likeDisliked'", AppCompatImageView.class);
    target.baseProfileView = Utils.findRequiredViewAsType(source, R.id.base_profile_view, "field 'baseProfileView'", BaseProfileView.class);
  }

  @Override
  public void unbind() {
    DailyProfileG4Fragment target = this.target;
    // A second unbind fails fast instead of touching a binding that has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views of a destroyed layout.
    target.mNestedScrollView = null;
    target.mDislikeButton = null;
    target.mLikeButton = null;
    target.mFabLikeAnimationView = null;
    target.mPhotoIndicatorContainer = null;
    target.mDailyMatchesCount = null;
    target.mDailyMatchesCountContainer = null;
    target.mMoreOptions = null;
    target.likeDisliked = null;
    target.baseProfileView = null;

    // Removing the listeners stops the views from calling back into the fragment.
    dislikeButtonView.setOnClickListener(null);
    dislikeButtonView = null;
    likeButtonView.setOnClickListener(null);
    likeButtonView = null;
    moreOptionsView.setOnClickListener(null);
    moreOptionsView = null;
  }
}
