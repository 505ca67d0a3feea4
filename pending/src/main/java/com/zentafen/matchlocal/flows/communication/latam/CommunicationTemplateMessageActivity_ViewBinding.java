package com.zentafen.matchlocal.flows.communication.latam;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.appdynamics.eumagent.runtime.c_2;
import com.zentafen.matchlocal.widget.CircleImageView;
import com.matchlatam.ourtimeapp.R;

/**
 * Binds the activity's views from the given root and routes submit button clicks to sendMessage().
 */
public class CommunicationTemplateMessageActivity_ViewBinding implements Unbinder {
  private CommunicationTemplateMessageActivity target;

  private View submitButtonView;

  public CommunicationTemplateMessageActivity_ViewBinding(
      CommunicationTemplateMessageActivity target, View source) {
    this.target = target;

    target.mListView = b_2.b(source, R.id.template_msg_list_view, "field 'mListView'", ListView.class);
    // Looked up once and kept, because the same view is both the mSubmitButton field and the click
    // target.
    View view = b_2.a(source, R.id.submit_template_message_button, "field 'mSubmitButton' and method 'sendMessage'");
    target.mSubmitButton = b_2.c(view, R.id.submit_template_message_button, "field 'mSubmitButton'", Button.class);
    submitButtonView = view;
    c_2.a(submitButtonView, new a_2() {
      @Override
      public void a(View v) {
        target.sendMessage();
      }
    });
    // These header views are filled later, when the profile response arrives.
    target.mTargetProfileLastSeen = b_2.b(source, R.id.target_profile_last_seen, "field 'mTargetProfileLastSeen'", TextView.class);
    target.mTargetProfileHandle = b_2.b(source, R.id.target_profile_handle, "field 'mTargetProfileHandle'", TextView.class);
    target.mTargetProfileImage = b_2.b(source, R.id.target_profile_image, "field 'mTargetProfileImage'", CircleImageView.class);
  }

}
