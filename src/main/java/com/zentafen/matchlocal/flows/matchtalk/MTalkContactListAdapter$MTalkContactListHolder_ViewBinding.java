/*
 * Connects an MTalkContactListHolder to the views of its row layout and undoes that link on
 * unbind. The constructor first lets the MTalkViewHolder binding fill the base holder's fields. It
 * then looks up each row view by id and stores it in the holder. Taps on the profile image and the
 * row background are forwarded to the holder's handlers through debounced click listeners. Those
 * two clickable views are also kept here, so unbind can detach their listeners after it clears the
 * holder's fields.
 */
package com.zentafen.matchlocal.flows.matchtalk;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentafen.matchlocal.widget.CircleImageView;
import com.matchlatam.ourtimeapp.R;

public class MTalkContactListAdapter$MTalkContactListHolder_ViewBinding extends MTalkViewHolder_ViewBinding {
  /**
   * Holder being filled; unbind sets it to null, which is how a second unbind call is detected and
   * rejected.
   */
  private MTalkContactListAdapter.MTalkContactListHolder target;

  private View profileImageView;

  private View backgroundView;

  public MTalkContactListAdapter$MTalkContactListHolder_ViewBinding(MTalkContactListAdapter.MTalkContactListHolder target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookups throw with the quoted description when the id is missing from the layout,
    // so every id except the two header ids must exist in the row.
    target.mIsNewIndicator = Utils.findRequiredView(source, R.id.is_new, "field 'mIsNewIndicator'");
    view = Utils.findRequiredView(source, R.id.profile_image, "field 'mProfileImage' and method 'onProfileImageClicked'");
    target.mProfileImage = Utils.castView(view, R.id.profile_image, "field 'mProfileImage'", CircleImageView.class);
    profileImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The tapped view is passed on so the handler can read the user id placed in its tag
        // during binding.
        target.onProfileImageClicked(clicked);
      }
    });
    target.mHandle = Utils.findRequiredViewAsType(source, R.id.handle, "field 'mHandle'", TextView.class);
    target.mAgeLocation = Utils.findRequiredViewAsType(source, R.id.date_or_age_location, "field 'mAgeLocation'", TextView.class);
    target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'mPhoneNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_list_item_background, "field 'background' and method 'onBackgroundClicked'");
    target.background = view;
    backgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackgroundClicked();
      }
    });
    target.mOverflowMenu = Utils.findRequiredViewAsType(source, R.id.overflow_menu, "field 'mOverflowMenu'", ImageView.class);
    // Header views are optional lookups and stay null when the layout lacks them, which is why the
    // adapter null-checks them.
    target.mHeaderTitle = Utils.findOptionalViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    target.mHeaderLayout = Utils.findOptionalViewAsType(source, R.id.header_layout, "field 'mHeaderLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MTalkContactListAdapter.MTalkContactListHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mIsNewIndicator = null;
    target.mProfileImage = null;
    target.mHandle = null;
    target.mAgeLocation = null;
    target.mPhoneNumber = null;
    target.background = null;
    target.mOverflowMenu = null;
    target.mHeaderTitle = null;
    target.mHeaderLayout = null;

    // Detaching listeners from the kept views stops later taps from reaching a holder whose fields
    // are now null.
    profileImageView.setOnClickListener(null);
    profileImageView = null;
    backgroundView.setOnClickListener(null);
    backgroundView = null;
    super.unbind();
  }
}
