/*
 * Wires a UserListHolder to the views of one inflated list row. The constructor looks up seven
 * required child views into the holder's fields and puts click listeners on the dots and contents
 * views that call back into the holder. unbind undoes all of that, so the two clickable views are
 * kept here for it. A binding can be unbound once only.
 */
package com.zentafen.matchlocal.flows.likes;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentafen.matchlocal.flows.profile.OnlineStatusImageView;
import com.matchlatam.ourtimeapp.R;

public class BaseLikesAdapter$UserListHolder_ViewBinding implements Unbinder {
  private BaseLikesAdapter.UserListHolder target;

  private View dotsView;

  private View contentsView;

  public BaseLikesAdapter$UserListHolder_ViewBinding(BaseLikesAdapter.UserListHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the row has no view with that id or the view is not of the given
    // class; the quoted text only names the field in that error.
    target.mAgeLocation = Utils.findRequiredViewAsType(source, R.id.age_location, "field 'mAgeLocation'", TextView.class);
    target.mMessageDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mMessageDate'", TextView.class);
    target.mHandle = Utils.findRequiredViewAsType(source, R.id.handle, "field 'mHandle'", TextView.class);
    target.mProfileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'mProfileImage'", ImageView.class);
    target.mProfileOnlineIcon = Utils.findRequiredViewAsType(source, R.id.profileOnlineIcon, "field 'mProfileOnlineIcon'", OnlineStatusImageView.class);
    target.mNewInterestIcon = Utils.findRequiredViewAsType(source, R.id.newInterestIcon, "field 'mNewInterestIcon'", ImageView.class);
    target.mRffIndicator = Utils.findRequiredViewAsType(source, R.id.rff_indicator, "field 'mRffIndicator'", TextView.class);
    
    view = Utils.findRequiredView(source, R.id.interaction_dots, "method 'onDotsClicked'");
    dotsView = view;
    // DebouncingOnClickListener drops repeat clicks that come in quick succession, so a fast
    // double tap on the dots opens one popup, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDotsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.contents, "method 'onDetailSectionClick'");
    contentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDetailSectionClick();
      }
    });
  }

  public void unbind() {
    BaseLikesAdapter.UserListHolder target = this.target;
    // A second call finds target already cleared and throws, so callers must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAgeLocation = null;
    target.mMessageDate = null;
    target.mHandle = null;
    target.mProfileImage = null;
    target.mProfileOnlineIcon = null;
    target.mNewInterestIcon = null;
    target.mRffIndicator = null;

    // Removing the listeners drops their reference to the holder, so the row views can no longer
    // call into it after unbinding.
    dotsView.setOnClickListener(null);
    dotsView = null;
    contentsView.setOnClickListener(null);
    contentsView = null;

    this.target = null;
  }
}
