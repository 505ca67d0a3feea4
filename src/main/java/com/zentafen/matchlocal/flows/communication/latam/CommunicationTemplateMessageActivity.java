/*
 * Lets the user pick a canned message and send it to one target user. onCreate reads the target's
 * numeric or encrypted id from the intent extras, posts a profile request on the event bus, and
 * fills the list from the cached email templates using the current user's handle. The
 * ProfileResponseEvent handler shows the target's details and fills in a missing numeric id.
 * Picking a row enables submit and marks the choice in the adapter. sendMessage then posts a bulk
 * send request with the chosen text and leaves the screen.
 */
package com.zentafen.matchlocal.flows.communication.latam;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentafen.android.networklib.model.EmailTemplate;
import com.zentafen.android.networklib.model.UserProfile;
import com.zentafen.android.networklib.model.SessionUser;
import com.zentafen.android.networklib.model.response.PayloadListResponse;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.abtest.provider.EmailTemplateCache;
import com.zentafen.matchlocal.analytics.PictureLoader;
import com.zentafen.matchlocal.appbase.BaseActivity;
import com.zentafen.matchlocal.events.CommunicationBulkSendRequestEvent;
import com.zentafen.matchlocal.events.ProfileRequestEvent;
import com.zentafen.matchlocal.events.ProfileResponseEvent;
import com.zentafen.matchlocal.widget.CircleImageView;
import com.matchlatam.ourtimeapp.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunicationTemplateMessageActivity extends BaseActivity {

    @BindView(R.id.template_msg_list_view)
    ListView mListView;

    @BindView(R.id.submit_template_message_button)
    Button mSubmitButton;

    @BindView(R.id.target_profile_last_seen)
    TextView mTargetProfileLastSeen;

    @BindView(R.id.target_profile_handle)
    TextView mTargetProfileHandle;

    @BindView(R.id.target_profile_image)
    CircleImageView mTargetProfileImage;

    private TemplateMessageAdapter adapter;
    private int targetUserId;
    private String targetUserEncryptedId;
    private UserProfile targetProfile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // A missing numeric id reads as 0, which the check below treats as absent.
        this.targetUserId = bundle.getInt(CommunicationTemplateExtra.TARGET_USER_ID.name(),0);
        this.targetUserEncryptedId = bundle.getString(CommunicationTemplateExtra.TARGET_USER_ENCRYPTED_ID.name(), null);

        // Without a positive numeric id, the profile is requested by encrypted id. For example,
        // extras that hold only an encrypted id leave targetUserId at 0 and take this branch.
        if(targetUserId <= 0){
            EventBus.getDefault().post(new ProfileRequestEvent(targetUserEncryptedId));
        }else{
            EventBus.getDefault().post(new ProfileRequestEvent(targetUserId));
        }

        SessionUser userProfile = CurrentUserHelper.getCurrentUser();
        List<EmailTemplate> data = EmailTemplateCache.getEmailTemplates(getRealm());
        adapter = new TemplateMessageAdapter(this, R.id.template_msg_list_view,
                data, userProfile.getHandle());
        // The bound view fields are read only after setLayout, once the layout they come from is
        // in place.
        setLayout(R.layout.activity_message_template_list);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Submit becomes usable on the first pick. Redrawing the list afterwards moves the
                // checked radio button to the picked row.
                if(!mSubmitButton.isEnabled()){
                    mSubmitButton.setEnabled(true);
                }
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Sends the numeric id. When only an encrypted id was passed, that id is filled in from the
     * profile response, so before the response arrives nothing is sent and the screen stays open.
     */
    @OnClick(R.id.submit_template_message_button)
    public void sendMessage(){
        if(targetUserId <= 0){
            return;
        }
        // Posts the canned-message channel code, the numeric id as text and the picked template
        // with the handle already filled in, then closes the screen.
        eventBus.post(new CommunicationBulkSendRequestEvent(CommunicationBulkSendRequestEvent.Channel.CANNED_MESSAGE.getCode(),
                String.valueOf(targetUserId), adapter.getSelectedText()));
        onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ProfileResponseEvent event){
        // Only the first entry of the payload is used; a null or empty payload leaves the screen
        // unchanged.
        PayloadListResponse profile = (PayloadListResponse) event.getResponseModel();
        UserProfile userProfile = null;
        if(profile != null && profile.getPayload() != null && profile.getPayload().size() > 0){
            userProfile = profile.getPayload().get(0);
        }
        if(userProfile != null){
            targetProfile = userProfile;
            mTargetProfileLastSeen.setText(userProfile.getDaysAgo());
            mTargetProfileHandle.setText(userProfile.getHandle());
            PictureLoader.loadThumbnail(userProfile.getImageUrl(),mTargetProfileImage,this);
            // A numeric id from the intent is kept. The response supplies one only when the intent
            // had none: for example, 0 becomes the response's user id, which unlocks sendMessage.
            if(targetUserId <= 0){
                this.targetUserId = targetProfile.getUserId();
            }
        }
    }
}
