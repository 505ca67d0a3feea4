/*
 * Shows a first-message dialog for one target profile. The target's id and gender flag travel in
 * the fragment arguments made by buildArguments. onViewCreated takes the title from the subclass,
 * hides the list, and for message type 4 also hides the next-profile action. Sending trims the
 * text and ignores blank input. For a verified user it then tracks the action, posts a
 * MessagePostRequestEvent, calls onMessageSent and closes. An unverified user is sent to
 * subscription without the dialog being closed here.
 */
package com.zentafen.matchlocal.appbase;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.zentafen.android.networklib.model.UserDetails;
import com.zentafen.android.networklib.model.UserProfile;
import com.zentafen.android.networklib.util.ProfileSummaries;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.events.messaging.MessagePostRequestEvent;
import com.zentafen.matchlocal.widget.CircularRevealDialogFragment;
import com.matchlatam.ourtimeapp.R;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Dialog that sends a first message to the profile given by buildArguments, or skips to the next
 * profile. Subclasses name the tracked actions and the title, and say what follows a sent message.
 */
public abstract class MessageDialog extends CircularRevealDialogFragment {

    private static final String KEY_TARGET_USER_ID = "KEY_TARGET_USER_ID";
    private static final String KEY_TARGET_IS_MALE = "KEY_TARGET_IS_MALE";
    /** Message type of a dialog whose next-profile action is hidden. */
    private static final int TYPE_ACTIONS_HIDDEN = 4;

    AppCompatEditText messageDialogEditText;
    TextView messageDialogSendButton;
    RecyclerView messageDialogRecyclerView;
    TextView messageDialogTitle;

    private Unbinder unbinder;

    public static Bundle buildArguments(UserProfile targetProfile) {
        // isMale is true only for the exact, case-sensitive gender string "Male"; a null gender
        // gives false.
        return buildArguments(targetProfile.getEncryptedUserId(), "Male".equals(targetProfile.getGender()));
    }

    /** The male title follows the same check as MessageDialogFragment's tips. */
    public static Bundle buildArguments(UserDetails targetProfile) {
        return buildArguments(targetProfile.getUserSummary().getUserId(), ProfileSummaries.isVerified(targetProfile));
    }

    /**
     * Both public overloads end here, so the two keys are always set together.
     */
    private static Bundle buildArguments(String userId, boolean isMale) {
        Bundle args = new Bundle();
        args.putString(KEY_TARGET_USER_ID, userId);
        args.putBoolean(KEY_TARGET_IS_MALE, isMale);
        return args;
    }

    /**
     * Passing false makes back presses and outside taps leave the dialog open.
     */
    public void setDismissible(boolean dismissible) {
        setCancelable(dismissible);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.message_dialog, container, false);
        // The unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs the arguments from buildArguments; a missing flag reads as false. The subclass
        // turns the flag into a string resource id.
        messageDialogTitle.setText(getInterestTitle(getArguments().getBoolean(KEY_TARGET_IS_MALE)));
        messageDialogRecyclerView.setVisibility(View.GONE);
        if (getMessageType() == TYPE_ACTIONS_HIDDEN) {
            view.findViewById(R.id.messageDialogNextProfile).setVisibility(View.GONE);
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
        // A null editable counts as empty, and whitespace-only text trims to empty, so such a
        // click does nothing at all.
        String body = messageDialogEditText.getText() == null ? "" : messageDialogEditText.getText().toString().trim();
        if (TextUtils.isEmpty(body)) {
            return;
        }
        if (CurrentUserHelper.isUserVerified()) {
            // Tracking runs before the post, and onMessageSent runs while the dialog is still
            // showing, just before it closes.
            PageViewTracker.trackUserAction(getMessageTrackingName());
            EventBus.getDefault().post(new MessagePostRequestEvent(getArguments().getString(KEY_TARGET_USER_ID), body));
            onMessageSent();
            dismissWithReveal();
        } else {
            ((BaseActivity) requireActivity()).openSubscription();
        }
    }

    /**
     * Tracks the skip and closes; no message is posted.
     */
    void onNextProfileClicked() {
        PageViewTracker.trackUserAction(getNextProfileTrackingName());
        dismissWithReveal();
    }

    public void dismissDialog() {
        dismissWithReveal();
    }

    /** Closes with the reveal animation; subclasses may close plainly instead. */
    public void dismissWithReveal() {
        dismiss();
    }

    /**
     * Compared with 4 in onViewCreated to decide whether the next-profile action is hidden.
     */
    public abstract int getMessageType();

    public abstract void onMessageSent();

    public abstract String getMessageTrackingName();

    public abstract String getNextProfileTrackingName();

    /**
     * Returns a string resource id for the title, chosen by the stored gender flag.
     */
    public abstract int getInterestTitle(boolean isMale);
}
