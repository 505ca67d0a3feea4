/*
 * Handles clicks on one feed row: the message button, the like button, and the row body or footer
 * bar, which open the profile. The adapter sets the FlybyItem on each bind, and every handler
 * reads it. Messaging sends unverified users outside Latin America to the subscription screen.
 * Other users outside Latin America go straight to a conversation, and users in Latin America get
 * an options dialog first. Liking may start onboarding instead. If the stored visibility is 0, an
 * unhide dialog appears; its positive button sets visibility to 1 and retries the like. Otherwise
 * a Lottie animation plays and, when it ends, sends the like once through EventBus.
 */
package com.zentafen.matchlocal.flows.missedconnection.feed;

import android.animation.Animator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.zentafen.android.networklib.model.FlybyResponse.FlybyItem;
import com.zentafen.android.networklib.util.SiteUtils;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.analytics.InterestRefresher;
import com.zentafen.matchlocal.analytics.MessageOptionsDialog;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.analytics.ProfileConstants;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.events.LikeUserRequestEvent;
import com.zentafen.matchlocal.events.ProfileVisibilityRequestEvent;
import com.zentafen.matchlocal.flows.messaging.conversation.ConversationItem;
import com.zentafen.matchlocal.flows.messaging.thread.MessagesActivity;
import com.zentafen.matchlocal.flows.missedconnection.UserSelectionListener;
import com.zentafen.matchlocal.flows.newonboarding.OnboardingProfileFiles;
import com.zentafen.matchlocal.flows.profile.OnlineStatusImageView;
import com.zentafen.matchlocal.flows.profile.ProfileG4Activity;
import com.zentafen.matchlocal.flows.subscription.SubscriptionActivity;
import com.zentafen.matchlocal.logging.AppLogger;
import com.matchlatam.ourtimeapp.R;

import org.greenrobot.eventbus.EventBus;

public class FeedListViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.map_view)
    ImageView mMapImageView;
    @BindView(R.id.how_many_time_crossed)
    TextView mHowManyTimePathCrossed;
    @BindView(R.id.address)
    TextView mKnownLocation;
    @BindView(R.id.profile_image)
    ImageView mProfileImage;
    @BindView(R.id.name_and_age)
    TextView mNameAgeView;
    @BindView(R.id.newItem)
    TextView mNewConnectionView;
    @BindView(R.id.online_status_indicator)
    OnlineStatusImageView mOnlineStatusIndicator;
    @BindView(R.id.likeImageView)
    ImageView mFabLike;
    @BindView(R.id.mc_fab_like_animation_view)
    LottieAnimationView mFabLikeAnimationView;
    private Context context;
    /**
     * Kept so that taps while the dialog is still showing do not open a second one.
     */
    private AlertDialog unhideDialog;
    private FlybyItem item;
    private UserSelectionListener selectionListener;

    public FeedListViewHolder(View itemView, UserSelectionListener selectionListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
        this.selectionListener = selectionListener;
    }

    public void setItem(FlybyItem item) {
        this.item = item;
    }

    @OnClick(R.id.fabEmail)
    public void onMessageClicked() {
        // Unverified users outside Latin America go to the subscription screen whatever the item
        // holds. Later branches only differ by region and by whether the user id exists.
        if (!CurrentUserHelper.isUserVerified() && !SiteUtils.isLatinAmerica()) {
            context.startActivity(new Intent(context, SubscriptionActivity.class));
        } else if (item.getUserId() != null && !SiteUtils.isLatinAmerica()) {
            openConversation();
        } else if (item.getUserId() != null) {
            // In Latin America an options dialog appears first, and composing from it opens the
            // same conversation.
            MessageOptionsDialog.createDialog(context, item.getUserId(), item.getHandle(), new MessageOptionsDialog.ComposeCallback() {
                @Override
                public void onCompose() {
                    openConversation();
                }
            }).show();
        } else {
            // Reached only when the item has no user id.
            Toast.makeText(context, context.getString(R.string.text_profile_unavailable_message), Toast.LENGTH_SHORT).show();
        }
    }

    private void openConversation() {
        PageViewTracker.trackUserAction("_Missed_Connection_Conversation_Tapped");
        ConversationItem conversationItem = ConversationItem.fromUserId(item.getUserId());
        // The flyby count is stored as the conversation's sort order, and the online status text
        // as its headline.
        conversationItem.setSortOrder(item.getFlyByCount());
        conversationItem.setHeadline(item.getOnlineStatusString());
        MessagesActivity.start(context, conversationItem);
    }

    @OnClick(R.id.fabLikeOrClose)
    void onFabLikeClicked(View view) {
        AppLogger.logInfo(FeedListViewHolder.class.getSimpleName(), "onFabLikeClicked");

        if (OnboardingProfileFiles.startOnboardingIfNeverSubmitted(context)) {
            // True means onboarding was started, so the like is dropped.
            return;
        }

        // Visibility 0 asks to unhide first. The positive dialog button stores 1, so the retried
        // call takes the animation branch.
        if (AppPreferences.getUserVisibility() == 0) {
            showUnhideDialog(view);
        } else {
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            mFabLikeAnimationView.setVisibility(View.VISIBLE);
            // Listeners from earlier taps are removed first, or each of them would run again when
            // this animation ends.
            mFabLikeAnimationView.removeAllAnimatorListeners();
            mFabLikeAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mFabLikeAnimationView.setVisibility(View.GONE);

                    // Only the first animation end for an unliked item with a user id sends the
                    // like. Already-liked items just replay the animation.
                    if (item.getUserId() != null && !item.isPrimaryPhotoLiked()) {
                        item.setPrimaryPhotoLiked(true);
                        updateLikeIcon();
                        InterestRefresher.flagSentRefresh();
                        PageViewTracker.trackUserAction("_Missed_Connection_Feed_Profile_Liked");
                        EventBus.getDefault().post(new LikeUserRequestEvent(item.getUserId(), ProfileConstants.RatingStatus.YES, ProfileConstants.ProfileEntryPoint.MISSEDCONNECTIONS));
                    }

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }

            });
            mFabLikeAnimationView.playAnimation();
        }
    }

    private void showUnhideDialog(View view){
        // A new dialog is built only when there is none yet or the previous one is no longer
        // showing.
        if (unhideDialog == null || (unhideDialog != null && !unhideDialog.isShowing())) {
            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.UnhideProfileAlert);
            // Both buttons share one listener, and which tells them apart.
            DialogInterface.OnClickListener listener = (dialog, which) -> onUnhideDialogResult(view, dialog, which);
            alertDialogBuilder.setTitle("");
            alertDialogBuilder.setMessage(context.getString(R.string.unhide_your_profile_message));
            alertDialogBuilder.setPositiveButton(context.getString(R.string.unhide), listener);
            alertDialogBuilder.setNegativeButton(context.getString(R.string.not_now), listener);
            alertDialogBuilder.setOnDismissListener(dialog -> onUnhideDialogDismissed(dialog));
            unhideDialog = alertDialogBuilder.create();
            unhideDialog.show();
            PageViewTracker.trackInformation("_UNHIDE_PROFILE_POPUP_VIEWED");
        }
    }

    private void onUnhideDialogResult(View view, DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            PageViewTracker.trackUserAction("_UNHIDE_PROFILE_NOTNOW_TAPPED");
        } else if (which == DialogInterface.BUTTON_POSITIVE) {
            PageViewTracker.trackUserAction("_UNHIDE_PROFILE_UNHIDENOW_TAPPED");
            // The local visibility is set right after posting the request, so the retried like
            // does not reopen the dialog.
            EventBus.getDefault().post(new ProfileVisibilityRequestEvent(AppPreferences.getCurrentUserProfile().getUserId(), false, 1));
            AppPreferences.setUserVisibility(1);
            // Retries the like with the same button view, now on the animation path.
            onFabLikeClicked(view);
        }
    }

    private static void onUnhideDialogDismissed(DialogInterface dialog) {
    }

    @OnClick({R.id.contents, R.id.footer_bar})
    public void onProfileClicked() {
        if (item.getUserId() != null) {
            PageViewTracker.trackUserActionLeadingToProfileView("_MissedConnections_ProfileView", item.getUserId());
            // The position is reported before the profile opens, so the fragment can match a like
            // for this user when it resumes.
            selectionListener.onUserSelected(getAdapterPosition());
            ProfileG4Activity.start(context, item);
        } else {
            Toast.makeText(context, context.getString(R.string.text_profile_unavailable_message), Toast.LENGTH_SHORT).show();
        }
    }

    private void updateLikeIcon() {
        // Reads the item's liked flag, so it must run after the flag changes.
        mFabLike.setImageResource(item.isPrimaryPhotoLiked() ? R.drawable.ic_like_f : R.drawable.ic_like);
    }

}
