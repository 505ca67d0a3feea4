/*
 * Binds a pending-list row's views into MTalkPendingListHolder and wires three of them to its
 * click handlers. The superclass constructor runs first and handles the overflow menu. This class
 * then sets seven fields and installs debounced listeners on the profile image, the phone-number
 * text and the row background. unbind clears the fields, removes the three listeners and then
 * hands over to the superclass, and a second call throws IllegalStateException.
 */
package com.zentafen.matchlocal.flows.matchtalk;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentafen.matchlocal.widget.CircleImageView;
import com.matchlatam.ourtimeapp.R;

public class MTalkPendingListAdapter$MTalkPendingListHolder_ViewBinding extends MTalkViewHolder_ViewBinding {
   private MTalkPendingListAdapter.MTalkPendingListHolder target;
   private View viewProfileImage;
   private View viewPhoneNumber;
   private View viewBackground;

   public MTalkPendingListAdapter$MTalkPendingListHolder_ViewBinding(final MTalkPendingListAdapter.MTalkPendingListHolder target, View source) {
      super(target, source);
      this.target = target;
      // findRequiredView followed by castView keeps one reference for both the typed field and the
      // click listener, and the stored view is needed again in unbind.
      View profileImageView = Utils.findRequiredView(source, R.id.profile_image, "field 'mProfileImage' and method 'onProfileImageClicked'");
      target.mProfileImage = Utils.castView(profileImageView, R.id.profile_image, "field 'mProfileImage'", CircleImageView.class);
      this.viewProfileImage = profileImageView;
      // ButterKnife's debouncing listener drops rapid repeat clicks, so a quick double tap runs
      // the handler once.
      profileImageView.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onProfileImageClicked(v);
         }
      });
      target.mHandle = Utils.findRequiredViewAsType(source, R.id.handle, "field 'mHandle'", TextView.class);
      target.mAgeLocation = Utils.findRequiredViewAsType(source, R.id.date_or_age_location, "field 'mAgeLocation'", TextView.class);
      target.mPendingDate = Utils.findRequiredViewAsType(source, R.id.pending_date, "field 'mPendingDate'", TextView.class);
      target.mCallOrText = Utils.findRequiredViewAsType(source, R.id.call_or_text, "field 'mCallOrText'", TextView.class);
      // Taps on the phone-number text go to onEmailLinkClicked, which opens a conversation rather
      // than dialing.
      View phoneNumberView = Utils.findRequiredView(source, R.id.phone_number, "field 'mPhoneNumber' and method 'onEmailLinkClicked'");
      target.mPhoneNumber = Utils.castView(phoneNumberView, R.id.phone_number, "field 'mPhoneNumber'", TextView.class);
      this.viewPhoneNumber = phoneNumberView;
      phoneNumberView.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onEmailLinkClicked();
         }
      });
      // The background is kept as a plain View because only its click is used.
      View backgroundView = Utils.findRequiredView(source, R.id.user_list_item_background, "field 'background' and method 'onBackgroundClicked'");
      target.background = backgroundView;
      this.viewBackground = backgroundView;
      backgroundView.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onBackgroundClicked();
         }
      });
   }

   @CallSuper
   public void unbind() {
      MTalkPendingListAdapter.MTalkPendingListHolder target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.mProfileImage = null;
         target.mHandle = null;
         target.mAgeLocation = null;
         target.mPendingDate = null;
         target.mCallOrText = null;
         target.mPhoneNumber = null;
         target.background = null;
         // Listeners are removed before the references are dropped, so the row views stop calling
         // into a holder whose fields are now null.
         this.viewProfileImage.setOnClickListener(null);
         this.viewProfileImage = null;
         this.viewPhoneNumber.setOnClickListener(null);
         this.viewPhoneNumber = null;
         this.viewBackground.setOnClickListener(null);
         this.viewBackground = null;
         // The superclass clears the overflow-menu listener last, and it throws if its own target
         // is already gone.
         super.unbind();
      }
   }
}
