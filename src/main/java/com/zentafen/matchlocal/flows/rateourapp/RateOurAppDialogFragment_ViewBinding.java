/*
 * Finds the rating bar by id, throwing if it is absent or not a RatingBar, and stores it in the
 * fragment's mRatingBar. unbind throws if it was already cleared. Otherwise it drops the target
 * and sets the fragment's mRatingBar back to null.
 */
package com.zentafen.matchlocal.flows.rateourapp;

import android.view.View;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

public class RateOurAppDialogFragment_ViewBinding implements Unbinder {
  private RateOurAppDialogFragment target;

  public RateOurAppDialogFragment_ViewBinding(RateOurAppDialogFragment target, View source) {
    this.target = target;

    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating, "field 'mRatingBar'", RatingBar.class);
  }

  @Override
  public void unbind() {
    RateOurAppDialogFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRatingBar = null;
  }
}
