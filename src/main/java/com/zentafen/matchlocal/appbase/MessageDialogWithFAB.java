/*
 * Shows a first-message dialog for a whole UserProfile, which createArguments stores in the
 * fragment arguments and which is read back on each use. The view is titled with the target's
 * handle and hides the interests list. It shows the primary photo thumbnail only when there is
 * one. When a verified user sends non-blank text, the send is tracked and posted as a
 * MessagePostRequestEvent to the target's encrypted user id. It is then reported through
 * onMessageSent and the dialog is dismissed. Unverified users go to subscription instead.
 */
package com.zentafen.matchlocal.appbase;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentafen.android.networklib.model.UserProfile;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.analytics.PictureLoader;
import com.zentafen.matchlocal.events.messaging.MessagePostRequestEvent;
import com.zentafen.matchlocal.widget.CircleImageView;
import com.zentafen.matchlocal.widget.CircularRevealDialogFragment;
import com.matchlatam.ourtimeapp.R;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Message dialog laid out with the target's photo beside the send button (layout
 * message_dialog_with_fab), for the profile given by createArguments. Subclasses name the tracked
 * send action (getMessageTrackingName) and say what follows a sent message.
 */
public abstract class MessageDialogWithFAB extends CircularRevealDialogFragment {

    private static final String KEY_TARGET_USER = "KEY_TARGET_USER";

    CircleImageView mMessageDialogProfileImage;
    EditText mMessageBox;
    TextView mSendButton;
    RecyclerView mMessageBoxInterestsRecyclerView;
    TextView mInterestsMessageBoxTitle;

    private Unbinder unbinder;

    public static Bundle createArguments(UserProfile targetProfile) {
        Bundle args = new Bundle();
        // Stores the whole profile rather than only its id, so the title, photo and send target
        // all come from this one object.
        args.putSerializable(KEY_TARGET_USER, targetProfile);
        return args;
    }

    private UserProfile getTargetProfile() {
        // Requires arguments made by createArguments; without them getArguments returns null and
        // this call fails.
        return (UserProfile) getArguments().getSerializable(KEY_TARGET_USER);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.message_dialog_with_fab, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        UserProfile target = getTargetProfile();
        mInterestsMessageBoxTitle.setText(getString(R.string.handle_no_interest_box_title, target.getHandle()));
        mMessageBoxInterestsRecyclerView.setVisibility(View.GONE);
        // A null or empty photo URI hides the image view instead of loading a thumbnail.
        if (!TextUtils.isEmpty(target.getPrimaryPhotoUri())) {
            PictureLoader.loadThumbnail(target.getPrimaryPhotoUri(), mMessageDialogProfileImage, getContext());
        } else {
            mMessageDialogProfileImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulled after unbinding, so a repeated call does nothing.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /** Unverified users are sent to the subscription page instead of messaging. */
    void sendMessageClicked() {
        // Text that trims to empty returns here, before any tracking or posting.
        String body = mMessageBox.getText().toString().trim();
        if (TextUtils.isEmpty(body)) {
            return;
        }
        if (CurrentUserHelper.isUserVerified()) {
            PageViewTracker.trackUserAction(getMessageTrackingName());
            EventBus.getDefault().post(new MessagePostRequestEvent(getTargetProfile().getEncryptedUserId(), body));
            // onMessageSent runs before the dialog goes away, and the dismiss that follows is a
            // plain one.
            onMessageSent();
            dismiss();
        } else {
            ((BaseActivity) requireActivity()).openSubscription();
        }
    }

    /**
     * Called after the message event is posted and before the dialog is dismissed.
     */
    public abstract void onMessageSent();

    /** @return the tracked name of the send action */
    public abstract String getMessageTrackingName();
}
