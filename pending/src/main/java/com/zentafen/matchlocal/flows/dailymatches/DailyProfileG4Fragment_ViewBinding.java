package com.zentafen.matchlocal.flows.dailymatches;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.airbnb.lottie.LottieAnimationView;
import com.appdynamics.eumagent.runtime.c_2;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zentafen.matchlocal.flows.profile.BaseProfileView;
import com.matchlatam.ourtimeapp.R;

public class DailyProfileG4Fragment_ViewBinding implements Unbinder {
  private DailyProfileG4Fragment target;

  private View dislikeButtonView;

  private View likeButtonView;

  private View moreOptionsView;

  public DailyProfileG4Fragment_ViewBinding(DailyProfileG4Fragment target, View source) {
    this.target = target;

    target.mNestedScrollView = b_2.b(source, R.id.daily_matches_nested_scrollview, "field 'mNestedScrollView'", NestedScrollView.class);
    View view;
    view = b_2.a(source, R.id.fabDisLike, "field 'mDislikeButton' and method 'onDisliked'");
    target.mDislikeButton = b_2.c(view, R.id.fabDisLike, "field 'mDislikeButton'", FloatingActionButton.class);
    dislikeButtonView = view;
    // A pass tap reaches onDisliked with the tapped view, which that method disables.
    c_2.a(dislikeButtonView, new a_2() {
      @Override
      public void a(View clickedView) {
        target.onDisliked(clickedView);
      }
    });
    view = b_2.a(source, R.id.fabLike, "field 'mLikeButton' and method 'onLiked'");
    target.mLikeButton = b_2.c(view, R.id.fabLike, "field 'mLikeButton'", FloatingActionButton.class);
    likeButtonView = view;
    c_2.a(likeButtonView, new a_2() {
      @Override
      public void a(View clickedView) {
        target.onLiked(clickedView);
      }
    });
    target.mFabLikeAnimationView = b_2.b(source, R.id.fab_like_animation_view, "field 'mFabLikeAnimationView'", LottieAnimationView.class);
    target.mPhotoIndicatorContainer = b_2.b(source, R.id.photoIndicatorContainer, "field 'mPhotoIndicatorContainer'", ViewGroup.class);
    target.mDailyMatchesCount = b_2.b(source, R.id.dailyMatchesCount, "field 'mDailyMatchesCount'", TextView.class);
    target.mDailyMatchesCountContainer = b_2.a(source, R.id.dailyMatchesCountContainer, "field 'mDailyMatchesCountContainer'");
    // One lookup feeds both the field and the click listener.
    moreOptionsView = target.mMoreOptions = b_2.a(source, R.id.moreOptions, "field 'mMoreOptions' and method 'onMoreOptionsClicked'");
    c_2.a(moreOptionsView, new a_2() {
      @Override
      public void a(View clickedView) {
        target.onMoreOptionsClicked(clickedView);
      }
    });
    target.likeDisliked = b_2.b(source, R.id.likeDisliked, "field 'likeDisliked'", AppCompatImageView.class);
    target.baseProfileView = b_2.b(source, R.id.base_profile_view, "field 'baseProfileView'", BaseProfileView.class);
  }
}
