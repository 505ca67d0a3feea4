/*
 * Binds the views of CommunicationTemplateMessageActivity from a root view. Each annotated field
 * is looked up by id and cast, failing if the view is absent, and the submit button is wired to
 * sendMessage. unbind only clears the stored target.
 */
package com.zentafen.matchlocal.flows.communication.latam;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentafen.matchlocal.widget.CircleImageView;
import com.matchlatam.ourtimeapp.R;

public class CommunicationTemplateMessageActivity_ViewBinding implements Unbinder {
  private CommunicationTemplateMessageActivity target;

  private View submitButtonView;

  public CommunicationTemplateMessageActivity_ViewBinding(
      CommunicationTemplateMessageActivity target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.template_msg_list_view, "field 'mListView'", ListView.class);
    // One lookup serves both the mSubmitButton field and the click listener, so the button is
    // found only once.
    View view = Utils.findRequiredView(source, R.id.submit_template_message_button, "field 'mSubmitButton' and method 'sendMessage'");
    target.mSubmitButton = Utils.castView(view, R.id.submit_template_message_button, "field 'mSubmitButton'", Button.class);
    submitButtonView = view;
    // The debouncing listener drops taps that arrive before the previous click has been handled,
    // so a quick double tap calls sendMessage only once.
    submitButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendMessage();
      }
    });
    target.mTargetProfileLastSeen = Utils.findRequiredViewAsType(source, R.id.target_profile_last_seen, "field 'mTargetProfileLastSeen'", TextView.class);
    target.mTargetProfileHandle = Utils.findRequiredViewAsType(source, R.id.target_profile_handle, "field 'mTargetProfileHandle'", TextView.class);
    target.mTargetProfileImage = Utils.findRequiredViewAsType(source, R.id.target_profile_image, "field 'mTargetProfileImage'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws because target is already null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;
  }
}
