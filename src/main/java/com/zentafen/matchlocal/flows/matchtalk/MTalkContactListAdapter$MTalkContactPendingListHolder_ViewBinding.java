/*
 * Connects an MTalkContactPendingListHolder to the views of its pending-request row and undoes
 * that link on unbind. The constructor first lets the MTalkViewHolder binding fill the base
 * fields. It then finds each view by id, stores it in the holder, and attaches debounced click
 * listeners. Those listeners forward taps on the profile image, reject button, accept button and
 * row background to the matching holder methods. The four clickable views are also kept here so
 * that unbind can detach their listeners after nulling the holder's fields.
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

public class MTalkContactListAdapter$MTalkContactPendingListHolder_ViewBinding extends MTalkViewHolder_ViewBinding {
  /**
   * Set to null by unbind; a null value here means the binding was already cleared and unbind
   * throws.
   */
  private MTalkContactListAdapter.MTalkContactPendingListHolder target;

  private View profileImageView;

  private View rejectButtonView;

  private View acceptButtonView;

  private View backgroundView;

  public MTalkContactListAdapter$MTalkContactPendingListHolder_ViewBinding(
      MTalkContactListAdapter.MTalkContactPendingListHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mIsNewIndicator = Utils.findRequiredView(source, R.id.is_new, "field 'mIsNewIndicator'");
    // Each clickable view is looked up once, cast for the holder's typed field, and kept as a
    // plain View for listener removal; a failed cast reports the quoted field name.
    view = Utils.findRequiredView(source, R.id.profile_image, "field 'mProfileImage' and method 'onProfileImageClicked'");
    target.mProfileImage = Utils.castView(view, R.id.profile_image, "field 'mProfileImage'", CircleImageView.class);
    profileImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Only the profile handler receives the tapped view, because it reads the user id from the
        // view's tag; the other handlers read the connection through the holder's stored position.
        target.onProfileImageClicked(clicked);
      }
    });
    target.mHandle = Utils.findRequiredViewAsType(source, R.id.handle, "field 'mHandle'", TextView.class);
    target.mAgeLocation = Utils.findRequiredViewAsType(source, R.id.date_or_age_location, "field 'mAgeLocation'", TextView.class);
    // The reject and accept buttons are required, so a pending layout without either id throws
    // here rather than at click time.
    view = Utils.findRequiredView(source, R.id.btn_reject, "field 'mButtonReject' and method 'onRejectClicked'");
    target.mButtonReject = Utils.castView(view, R.id.btn_reject, "field 'mButtonReject'", TextView.class);
    rejectButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRejectClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_accept, "field 'mButtonAccept' and method 'onAcceptClicked'");
    target.mButtonAccept = Utils.castView(view, R.id.btn_accept, "field 'mButtonAccept'", TextView.class);
    acceptButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAcceptClicked();
      }
    });
    target.mOverflowMenu = Utils.findRequiredViewAsType(source, R.id.overflow_menu, "field 'mOverflowMenu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.user_list_item_background, "field 'background' and method 'onBackgroundClicked'");
    target.background = view;
    backgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackgroundClicked();
      }
    });
    // Header lookups are optional and return null when absent, so the adapter checks both before
    // showing or hiding the header.
    target.mHeaderTitle = Utils.findOptionalViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    target.mHeaderLayout = Utils.findOptionalViewAsType(source, R.id.header_layout, "field 'mHeaderLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MTalkContactListAdapter.MTalkContactPendingListHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mIsNewIndicator = null;
    target.mProfileImage = null;
    target.mHandle = null;
    target.mAgeLocation = null;
    target.mButtonReject = null;
    target.mButtonAccept = null;
    target.mOverflowMenu = null;
    target.background = null;
    target.mHeaderTitle = null;
    target.mHeaderLayout = null;

    // Every kept view has its listener detached before the base binding's unbind runs, so no tap
    // reaches the cleared holder.
    profileImageView.setOnClickListener(null);
    profileImageView = null;
    rejectButtonView.setOnClickListener(null);
    rejectButtonView = null;
    acceptButtonView.setOnClickListener(null);
    acceptButtonView = null;
    backgroundView.setOnClickListener(null);
    backgroundView = null;
    super.unbind();
  }
}
