/*
 * Fills the six view fields of MTalkPendingFragment from a root view and clears them again. Each
 * lookup uses ButterKnife's required-view helper, which throws when the id is missing or the view
 * has the wrong type, naming the field in its message. unbind nulls the fields and its own target,
 * so a second call throws IllegalStateException.
 */
package com.zentafen.matchlocal.flows.matchtalk;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.matchlatam.ourtimeapp.R;

public class MTalkPendingFragment_ViewBinding implements Unbinder {
   private MTalkPendingFragment target;

   public MTalkPendingFragment_ViewBinding(MTalkPendingFragment target, View source) {
      this.target = target;
      // All six lookups run in the constructor, and the first failure stops binding, leaving the
      // later fields unset.
      target.mPendingListRecyclerView = Utils.findRequiredViewAsType(source, R.id.pending_list_recycler_view, "field 'mPendingListRecyclerView'", SuperRecyclerView.class);
      target.mZeroStateTextViewHeader = Utils.findRequiredViewAsType(source, R.id.zero_state_text_view_header, "field 'mZeroStateTextViewHeader'", TextView.class);
      target.mActionButton = Utils.findRequiredViewAsType(source, R.id.actionButton, "field 'mActionButton'", Button.class);
      target.mZeroStateTextViewBody = Utils.findRequiredViewAsType(source, R.id.zero_state_text_view_body, "field 'mZeroStateTextViewBody'", TextView.class);
      target.mZeroStateRecyclerView = Utils.findRequiredViewAsType(source, R.id.zero_state_recycler_view, "field 'mZeroStateRecyclerView'", RecyclerView.class);
      target.mPhoneImage = Utils.findRequiredViewAsType(source, R.id.mphone_image, "field 'mPhoneImage'", ImageView.class);
   }

   @CallSuper
   public void unbind() {
      MTalkPendingFragment target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.mPendingListRecyclerView = null;
         target.mZeroStateTextViewHeader = null;
         target.mActionButton = null;
         target.mZeroStateTextViewBody = null;
         target.mZeroStateRecyclerView = null;
         target.mPhoneImage = null;
      }
   }
}
