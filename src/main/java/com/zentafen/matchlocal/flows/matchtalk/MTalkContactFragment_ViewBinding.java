/*
 * Binds the six view fields of MTalkContactFragment from a source view and clears them on unbind.
 * Each lookup uses findRequiredViewAsType with the field's name, so a view missing from the layout
 * or of the wrong class fails in the constructor, and that name appears in the message. unbind
 * clears its own target before it nulls the fields, so a second call throws IllegalStateException.
 * After unbind the fragment's view fields are null, so methods that touch them, such as
 * updateZeroState or the response handlers, must not run on that fragment until it is bound again.
 */
package com.zentafen.matchlocal.flows.matchtalk;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.matchlatam.ourtimeapp.R;

public class MTalkContactFragment_ViewBinding implements Unbinder {
  private MTalkContactFragment target;

  public MTalkContactFragment_ViewBinding(MTalkContactFragment target, View source) {
    this.target = target;

    target.mConnectionListRecyclerView = Utils.findRequiredViewAsType(source, R.id.contact_list_recycler_view, "field 'mConnectionListRecyclerView'", SuperRecyclerView.class);
    target.mZeroStateTextViewHeader = Utils.findRequiredViewAsType(source, R.id.zero_state_text_view_header, "field 'mZeroStateTextViewHeader'", TextView.class);
    target.mActionButton = Utils.findRequiredViewAsType(source, R.id.actionButton, "field 'mActionButton'", Button.class);
    target.mZeroStateTextViewBody = Utils.findRequiredViewAsType(source, R.id.zero_state_text_view_body, "field 'mZeroStateTextViewBody'", TextView.class);
    target.mPhoneImage = Utils.findRequiredViewAsType(source, R.id.mphone_image, "field 'mPhoneImage'", ImageView.class);
    target.mZeroStateRecyclerView = Utils.findRequiredViewAsType(source, R.id.zero_state_recycler_view, "field 'mZeroStateRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MTalkContactFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConnectionListRecyclerView = null;
    target.mZeroStateTextViewHeader = null;
    target.mActionButton = null;
    target.mZeroStateTextViewBody = null;
    target.mPhoneImage = null;
    target.mZeroStateRecyclerView = null;
  }
}
