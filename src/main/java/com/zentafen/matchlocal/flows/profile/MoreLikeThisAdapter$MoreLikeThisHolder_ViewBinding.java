/*
 * Binds and releases the four views of a MoreLikeThisAdapter row holder. The constructor looks up
 * each view by id in the row layout and stores it in the holder's package-visible field, and
 * unbind clears the same fields so the holder stops referencing them.
 */
package com.zentafen.matchlocal.flows.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

public class MoreLikeThisAdapter$MoreLikeThisHolder_ViewBinding implements Unbinder {
  private MoreLikeThisAdapter.MoreLikeThisHolder target;

  public MoreLikeThisAdapter$MoreLikeThisHolder_ViewBinding(MoreLikeThisAdapter.MoreLikeThisHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has a different type, so
    // layout ids and field types must stay in step.
    target.mHandle = Utils.findRequiredViewAsType(source, R.id.userName, "field 'mHandle'", TextView.class);
    target.mUserImage = Utils.findRequiredViewAsType(source, R.id.picture, "field 'mUserImage'", ImageView.class);
    target.mSearchOnlineStatusImageView = Utils.findRequiredViewAsType(source, R.id.search_online_status_image_view, "field 'mSearchOnlineStatusImageView'", OnlineStatusImageView.class);
    target.mLocationSummary = Utils.findRequiredViewAsType(source, R.id.ageLocSummary, "field 'mLocationSummary'", TextView.class);
  }

  @Override
  public void unbind() {
    MoreLikeThisAdapter.MoreLikeThisHolder target = this.target;
    // A second unbind throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHandle = null;
    target.mUserImage = null;
    target.mSearchOnlineStatusImageView = null;
    target.mLocationSummary = null;
  }
}
