/*
 * Extends the parent essay dialog's ButterKnife binding. The superclass constructor binds the
 * shared views first, then this one adds the edit dialog's error message TextView and banner view
 * from the same source view.
 */
package com.zentafen.matchlocal.flows.edit.essay;

import butterknife.internal.Utils;
import android.view.View;
import android.widget.TextView;

import com.zentafen.matchlocal.flows.newonboarding.profilecapture.EssayInputDialogFragment_ViewBinding;
import com.matchlatam.ourtimeapp.R;

public final class EditEssayInputDialogFragment_ViewBinding extends EssayInputDialogFragment_ViewBinding {
  private EditEssayInputDialogFragment target;

  public EditEssayInputDialogFragment_ViewBinding(EditEssayInputDialogFragment target, View source) {
    super(target, source);

    this.target = target;

    // Both lookups are required, so a layout without one of these ids fails at bind time with the
    // field name in the message.
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.errorMessage, "field 'errorMessage'", TextView.class);
    target.banner = Utils.findRequiredView(source, R.id.banner, "field 'banner'");
  }
}
