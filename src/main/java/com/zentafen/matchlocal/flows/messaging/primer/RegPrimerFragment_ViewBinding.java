/*
 * Links the fragment's zeroStateLayout field to the required view with that id in the inflated
 * layout, and releases the fragment reference when unbound.
 */
package com.zentafen.matchlocal.flows.messaging.primer;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentafen.android.designlib.widget.ZeroStateLayout;
import com.matchlatam.ourtimeapp.R;

public class RegPrimerFragment_ViewBinding implements Unbinder {
    private RegPrimerFragment target;

    public RegPrimerFragment_ViewBinding(RegPrimerFragment target, View source) {
        this.target = target;

        target.zeroStateLayout = Utils.findRequiredViewAsType(source, R.id.zeroStateLayout, "field \'zeroStateLayout\'", ZeroStateLayout.class);
    }

  @Override
  public void unbind() {
    // A second unbind call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;
  }
}
