/*
 * Wires a search-result row's views to its SearchProfilesHolder. The constructor finds each
 * required child view by id, stores it in the holder's fields, and attaches debounced click
 * listeners that forward to the holder's message, like and more-options handlers. The three
 * clickable views are also kept here so that unbind can detach their listeners. unbind nulls the
 * holder's fields and may run only once, because a second call finds target already null and
 * throws.
 */
package com.zentafen.matchlocal.flows.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.zentafen.matchlocal.flows.profile.OnlineStatusImageView;
import com.matchlatam.ourtimeapp.R;

public class SearchProfilesAdapter$SearchProfilesHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being populated. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private SearchProfilesAdapter.SearchProfilesHolder target;

  /**
   * Kept only so that unbind can clear the listener attached in the constructor. The same holds
   * for the two view fields below.
   */
  private View messageView;

  private View photoLikeView;

  private View moreOptionsView;

  public SearchProfilesAdapter$SearchProfilesHolder_ViewBinding(SearchProfilesAdapter.SearchProfilesHolder target,
      View source) {
    this.target = target;

    View view;
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.picture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'picture'", ImageView.class);
    // Fetched as a plain View first because it is both a holder field and a click target. The
    // description string names both for the lookup failure message.
    view = Utils.findRequiredView(source, R.id.message, "field 'message' and method 'onMessageIconClicked'");
    target.message = Utils.castView(view, R.id.message, "field 'message'", ImageView.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMessageIconClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_like, "field 'photoLike' and method 'onPhotoLikeClicked'");
    target.photoLike = Utils.castView(view, R.id.photo_like, "field 'photoLike'", ImageView.class);
    photoLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhotoLikeClicked(p0);
      }
    });
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.photo_like_animation_view, "field 'lottieAnimationView'", LottieAnimationView.class);
    target.searchOnlineStatusImageView = Utils.findRequiredViewAsType(source, R.id.search_online_status_image_view, "field 'searchOnlineStatusImageView'", OnlineStatusImageView.class);
    target.ageAndLocationSummary = Utils.findRequiredViewAsType(source, R.id.locationSummary, "field 'ageAndLocationSummary'", TextView.class);
    // The more-options view has no field on the holder, so only this reference and its listener
    // are kept.
    view = Utils.findRequiredView(source, R.id.moreOptions, "method 'onMoreOptionsClicked'");
    moreOptionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreOptionsClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchProfilesAdapter.SearchProfilesHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.picture = null;
    target.message = null;
    target.photoLike = null;
    target.lottieAnimationView = null;
    target.searchOnlineStatusImageView = null;
    target.ageAndLocationSummary = null;

    // The anonymous listeners capture the holder, so detaching them removes that reference from
    // the views.
    messageView.setOnClickListener(null);
    messageView = null;
    photoLikeView.setOnClickListener(null);
    photoLikeView = null;
    moreOptionsView.setOnClickListener(null);
    moreOptionsView = null;
  }
}
