/*
 * Connects a NewOnboardingWowVH to its item layout. The constructor fills the holder's
 * age-location text, name text, image and card fields plus the check overlay, and routes card
 * clicks to the holder's onClick. The card view is kept in its own field so that unbind can detach
 * the listener after clearing the holder's fields, and unbind can run only once.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

public class NewOnboardingWowAdapter$NewOnboardingWowVH_ViewBinding implements Unbinder {
  private NewOnboardingWowAdapter.NewOnboardingWowVH target;

  private View cardView;

  public NewOnboardingWowAdapter$NewOnboardingWowVH_ViewBinding(final NewOnboardingWowAdapter.NewOnboardingWowVH target, View source) {
    this.target = target;

    View view;
    target.mAgeLocationView = Utils.findRequiredViewAsType(source, R.id.ageLocation, "field 'mAgeLocationView'", TextView.class);
    target.mProfileNameView = Utils.findRequiredViewAsType(source, R.id.handle, "field 'mProfileNameView'", TextView.class);
    target.mUserImage = Utils.findRequiredViewAsType(source, R.id.picture, "field 'mUserImage'", ImageView.class);
    // The card is looked up once as a plain View, so the same reference serves both the typed
    // field and the click listener; the description names both uses for the error raised when the
    // id is absent.
    view = Utils.findRequiredView(source, R.id.cardView, "field 'mCardView' and method 'onClick'");
    target.mCardView = Utils.castView(view, R.id.cardView, "field 'mCardView'", CardView.class);
    cardView = view;
    // DebouncingOnClickListener ignores a click that comes in before the previous one has been
    // handled, which keeps one tap from toggling the selection twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.checkboxView = Utils.findRequiredView(source, R.id.checkOverlay, "field 'checkboxView'");
  }

  @Override
  public void unbind() {
    NewOnboardingWowAdapter.NewOnboardingWowVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAgeLocationView = null;
    target.mProfileNameView = null;
    target.mUserImage = null;
    target.mCardView = null;
    target.checkboxView = null;

    cardView.setOnClickListener(null);
    cardView = null;
  }
}
