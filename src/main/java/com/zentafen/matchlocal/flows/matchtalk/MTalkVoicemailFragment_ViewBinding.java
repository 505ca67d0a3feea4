/*
 * Binds the six view fields of MTalkVoicemailFragment from the given root view, looking each up by
 * id with a required type. If a view is missing or has the wrong type, the lookup throws and names
 * the field. unbind only drops the reference to the fragment.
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

public class MTalkVoicemailFragment_ViewBinding implements Unbinder {
	private MTalkVoicemailFragment target;

	public MTalkVoicemailFragment_ViewBinding(MTalkVoicemailFragment target, View source) {
		// Kept so that unbind can detect a second call.
		this.target = target;

		target.mVoicemailListRecyclerView = Utils.findRequiredViewAsType(source, R.id.voicemail_list_recycler_view, "field 'mVoicemailListRecyclerView'", SuperRecyclerView.class);
		target.mZeroStateTextViewHeader = Utils.findRequiredViewAsType(source, R.id.zero_state_text_view_header, "field 'mZeroStateTextViewHeader'", TextView.class);
		target.mActionButton = Utils.findRequiredViewAsType(source, R.id.actionButton, "field 'mActionButton'", Button.class);
		target.mZeroStateTextViewBody = Utils.findRequiredViewAsType(source, R.id.zero_state_text_view_body, "field 'mZeroStateTextViewBody'", TextView.class);
		target.mZeroStateRecyclerView = Utils.findRequiredViewAsType(source, R.id.zero_state_recycler_view, "field 'mZeroStateRecyclerView'", RecyclerView.class);
		target.mPhoneImage = Utils.findRequiredViewAsType(source, R.id.mphone_image, "field 'mPhoneImage'", ImageView.class);
	}

  @Override
  public void unbind() {
    // A second unbind throws, because the first one already set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;
  }
}
