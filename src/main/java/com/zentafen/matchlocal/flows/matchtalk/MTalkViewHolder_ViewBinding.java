/*
 * Wires the required overflow_menu view to onOverflowMenuClicked through a debounced listener, and
 * ButterKnife throws if the row layout lacks that id. unbind removes the listener and clears the
 * references, and a second call throws IllegalStateException.
 */
package com.zentafen.matchlocal.flows.matchtalk;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

public class MTalkViewHolder_ViewBinding implements Unbinder {
   private MTalkViewHolder target;
   private View viewOverflowMenu;

   public MTalkViewHolder_ViewBinding(final MTalkViewHolder target, View source) {
      this.target = target;
      // The error text names only the method because no field is bound here.
      View overflowMenuView = Utils.findRequiredView(source, R.id.overflow_menu, "method 'onOverflowMenuClicked'");
      this.viewOverflowMenu = overflowMenuView;
      overflowMenuView.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onOverflowMenuClicked(v);
         }
      });
   }

   @CallSuper
   public void unbind() {
      if(this.target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         this.viewOverflowMenu.setOnClickListener(null);
         this.viewOverflowMenu = null;
      }
   }
}
