/*
 * Shows one gallery photo with its caption, like and comment counts, and the controls that fit
 * whose photo it is, and turns user actions into calls on a PhotoActionListener. newInstance packs
 * the photo, the owning profile and a hide flag into the arguments; onCreate unpacks them and
 * works out isOwnPhoto, and populateViews paints every bound view from those fields and runs again
 * after caption changes. A like on another user's photo may first divert to onboarding or to an
 * unhide dialog, then plays an animation whose end reports the like. Own-photo actions go through
 * an overflow popup menu whose item ids are matched in onPhotoMenuItemSelected, or reopen the
 * landing screen and post a navigation event.
 */
package com.zentafen.matchlocal.flows.photogallery;

import android.animation.Animator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.zentafen.android.networklib.model.ProfilePhoto;
import com.zentafen.android.networklib.model.UserProfile;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.analytics.DialogHelper;
import com.zentafen.matchlocal.analytics.KeyboardUtils;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.analytics.PictureLoader;
import com.zentafen.matchlocal.analytics.StringUtils;
import com.zentafen.matchlocal.appbase.BaseFragment;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.events.DeletePhotoCaptionRequestEvent;
import com.zentafen.matchlocal.events.ProfileVisibilityRequestEvent;
import com.zentafen.matchlocal.flows.landing.LandingActivity;
import com.zentafen.matchlocal.flows.landing.NavigationEvent;
import com.zentafen.matchlocal.flows.newdiscover.search.SearchFeedCounter;
import com.zentafen.matchlocal.flows.newonboarding.OnboardingProfileFiles;
import com.zentafen.matchlocal.logging.AppLogger;
import com.matchlatam.ourtimeapp.R;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;

/**
 * Also acts as the CaptionListener handed to PhotoCaptionDialogFragment, so caption edits made in
 * that dialog come back through onCaptionSubmitted and onCaptionCleared.
 */
public class PhotoFragment extends BaseFragment implements PhotoCaptionDialogFragment.CaptionListener {
    public static final String TAG = PhotoFragment.class.getSimpleName();
    @BindView(R.id.iv_photo)
    ImageView mPhotoImageView;
    @BindView(R.id.tvCaption)
    TextView mCaptionText;
    @BindView(R.id.captionsContainer)
    View mCaptionsContainer;
    @BindView(R.id.gallery_likes_image)
    ImageButton mLikesImage;
    @BindView(R.id.gallery_like_animation_view)
    LottieAnimationView mGalleryLikeAnimationView;
    @BindView(R.id.gallery_likes_text)
    TextView mLikesText;
    @BindView(R.id.gallery_text_bar)
    View mGalleryTextBar;
    @BindView(R.id.gallery_comment_edit_text)
    EditText mGalleryCommentEditText;
    @BindView(R.id.gallery_comment_send)
    Button mGalleryCommentSend;
    @BindView(R.id.gallery_comments_image)
    ImageButton mCommentsImage;
    @BindView(R.id.gallery_comments_text)
    TextView mCommentsText;
    @BindView(R.id.gallery_overflow_icon)
    ImageButton mOverflowIcon;
    @BindView(R.id.gallery_photo_pending)
    View mGalleryPhotoPending;
    @BindView(R.id.gallery_bottom_area)
    ViewGroup mGalleryBottomArea;
    /**
     * Read from the arguments in onCreate; caption changes are written into this same object, so
     * later populateViews calls show them.
     */
    private ProfilePhoto photo;
    /**
     * True only when a current user exists, the profile is non-null and the user's handle equals
     * the profile's user id; it decides which controls populateViews shows and which branch
     * onLikesClicked takes.
     */
    private boolean isOwnPhoto;
    private GalleryProfile profile;
    /**
     * May stay null; each caller checks for null and then skips the action, so the fragment still
     * works without a listener.
     */
    private PhotoActionListener callback;
    /**
     * Kept so showUnhideDialog can tell whether its dialog is already on screen.
     */
    private AlertDialog unhideDialog;
    private boolean hideLikeAndComment;

    /**
     * The three values go into the arguments bundle rather than fields, so they are read back in
     * onCreate. The hide flag is always stored here, so the Boolean unboxing in onCreate finds a
     * value.
     */
    public static PhotoFragment newInstance(ProfilePhoto photo, GalleryProfile profile, final boolean shouldHideLikeAndComment) {
        PhotoFragment newPhotoFragment = new PhotoFragment();
        Bundle args = new Bundle();
        args.putSerializable("PHOTO", photo);
        args.putSerializable("PROFILE", profile);
        args.putSerializable("SHOULD_HIDE_LIKE_AND_COMMENT", shouldHideLikeAndComment);
        newPhotoFragment.setArguments(args);
        return newPhotoFragment;
    }

    public void setCallback(PhotoActionListener callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photo = (ProfilePhoto) getArguments().getSerializable("PHOTO");
        profile = (GalleryProfile) getArguments().getSerializable("PROFILE");
        // If either the current user or the profile is null the result is false, so the photo is
        // then treated as someone else's.
        isOwnPhoto = CurrentUserHelper.getCurrentUser() != null
                && profile != null
                && StringUtils.equalsNullSafe(CurrentUserHelper.getCurrentUser().getHandle(), profile.getUserId());
        hideLikeAndComment = (Boolean) getArguments().getSerializable("SHOULD_HIDE_LIKE_AND_COMMENT");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflateView(inflater, container, R.layout.fragment_photo);
        // populateViews reads the bound view fields, so it runs only after inflateView has
        // returned the layout.
        populateViews();
        return rootView;
    }

    /**
     * Sets every view from the photo, profile and flags; it is also called after a caption is set
     * or deleted so the caption area reflects the new text.
     */
    private void populateViews() {
        // Own photo: overflow menu and comments button shown, comment entry bar hidden; another
        // user's photo: the reverse.
        if (isOwnPhoto) {
            mOverflowIcon.setVisibility(View.VISIBLE);
            mCommentsImage.setVisibility(View.VISIBLE);
            mGalleryTextBar.setVisibility(View.GONE);
        } else {
            mOverflowIcon.setVisibility(View.GONE);
            mCommentsImage.setVisibility(View.GONE);
            mGalleryTextBar.setVisibility(View.VISIBLE);
        }

        // Hiding the whole bottom area overrides the visibility chosen above, since those controls
        // sit inside it.
        if (hideLikeAndComment) {
            mGalleryBottomArea.setVisibility(View.GONE);
        } else {
            mGalleryBottomArea.setVisibility(View.VISIBLE);
        }

        // Keeps the send button enabled only while the comment has non-blank text.
        mGalleryCommentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                /* nothing */
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                /* nothing */
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means whitespace alone counts as empty: "  " trims to "" and disables
                // send, while " hi " trims to "hi", length 2, and enables it. The isEnabled checks
                // only skip redundant setEnabled calls.
                String trimmed = ("" + mGalleryCommentEditText.getText()).trim();
                if (trimmed.length() > 0) {
                    if (!mGalleryCommentSend.isEnabled()) {
                        mGalleryCommentSend.setEnabled(true);
                    }
                } else if (trimmed.length() == 0) {
                    if (mGalleryCommentSend.isEnabled()) {
                        mGalleryCommentSend.setEnabled(false);
                    }
                }
            }
        });

        // An empty or null caption hides the whole caption container rather than showing a blank
        // line.
        String caption = photo.getCaption();
        if (!TextUtils.isEmpty(caption)) {
            mCaptionText.setText(caption);
            mCaptionsContainer.setVisibility(View.VISIBLE);
        } else {
            mCaptionsContainer.setVisibility(View.GONE);
        }

        mLikesText.setText("" + photo.getTotalPhotoLikesCount());
        // A count of 0 makes the number INVISIBLE rather than GONE, so the text keeps its space in
        // the layout; 3 likes shows "3".
        mLikesText.setVisibility((photo.getTotalPhotoLikesCount() > 0) ? View.VISIBLE : View.INVISIBLE);

        mCommentsText.setText("" + photo.getTotalPhotoCommentsCount());
        mCommentsText.setVisibility((photo.getTotalPhotoCommentsCount() > 0) ? View.VISIBLE : View.INVISIBLE);

        // The filled icon appears only for another user's photo whose profile reports it cannot be
        // liked; your own photo always keeps the outline icon.
        int drawableResource = R.drawable.ic_like;
        if (!isOwnPhoto && null != profile && !profile.canLike()) {
            drawableResource = R.drawable.ic_like_f;
        }
        mLikesImage.setImageResource(drawableResource);

        // Unlike the check above, this one is not limited to other users' photos, so selection
        // follows canLike alone.
        if (!profile.canLike()) {
            mLikesImage.setSelected(true);
        }

        // The pending marker is shown for every photo that is not approved yet.
        mGalleryPhotoPending.setVisibility(photo.isApproved() ? View.GONE : View.VISIBLE);

        // The photo URI is turned into a picture URL first; Picasso fetches it off the main thread
        // and sets it on the image view.
        Picasso.get()
                .load(PictureLoader.toPicturesUrl(photo.getUri()))
                .into(mPhotoImageView);
    }

    /**
     * Bound to the likes button by the view binding. On your own photo it opens the likes screen
     * instead of liking.
     */
    @OnClick
    public void onLikesClicked() {
        AppLogger.logDebug(TAG, "onLikesClicked");
        if (isOwnPhoto) {
            // openLanding finishes this activity and starts landing; the event follows 100 ms
            // later. EventBus.post is not sticky, so only subscribers registered when it runs
            // receive it.
            openLanding();
            new Handler().postDelayed(PhotoFragment::postLikesYouEvent, 100);
        } else {
            //New onboarding
            if (OnboardingProfileFiles.startOnboardingIfNeverSubmitted(getContext())) return;

            // 0: the current user's profile is hidden
            final int userVisibility = AppPreferences.getUserVisibility();
            if (userVisibility == 0) {
                showUnhideDialog();
                return;
            }

            // Marks the target profile as liked in the search feed counter before the animation
            // starts, so this happens even if the animation never ends.
            String targetProfileId = profile.getUserId();
            SearchFeedCounter.Updater.markLiked(targetProfileId, getActivity().getApplication());

            mGalleryLikeAnimationView.setVisibility(View.VISIBLE);
            // Clearing earlier listeners first stops repeated taps from stacking listeners, which
            // would otherwise report the like once per tap when the animation ends.
            mGalleryLikeAnimationView.removeAllAnimatorListeners();
            // The like is reported only when the animation ends, after the icon switches to the
            // filled one.
            mGalleryLikeAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    /* nothing */
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mGalleryLikeAnimationView.setVisibility(View.GONE);
                    mLikesImage.setImageResource(R.drawable.ic_like_f);
                    // A hidden photo still gets the filled icon, but no like is reported and no
                    // missing-photo dialog appears; the same happens when callback is null.
                    if (!photo.isHidden()) {
                        if (callback != null) {
                            callback.onPhotoLiked(photo, isOwnPhoto, profile);
                            // The missing-photo dialog appears only when hasPhoto
                            // is false.
                            if (!AppPreferences.hasPhoto()) {
                                DialogHelper.showMissingPhotoDialog(getContext());
                            }
                        }
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    /* nothing */
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    /* nothing */
                }
            });
            // The haptic pulse and the animation start together on the tap.
            mLikesImage.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            mGalleryLikeAnimationView.playAnimation();
        }
    }

    /**
     * Static and free of fragment state, so it can safely run 100 ms later from the Handler after
     * this fragment's activity has finished.
     */
    private static void postLikesYouEvent() {
        NavigationEvent nav = new NavigationEvent("LIKES_YOU");
        EventBus.getDefault().post(nav);
    }

    /**
     * The current activity is finished before the landing activity starts; SINGLE_TOP reuses an
     * existing landing instance on top of the stack instead of making a new one, and the extra
     * marks the launch as coming from inside the app.
     */
    private void openLanding() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), LandingActivity.class);
        intent.putExtra("LAUNCHED_INTERNALLY", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        getActivity().finish();
        startActivity(intent);
    }

    private void showUnhideDialog() {
        // Skips building a new dialog while the previous one is still showing, so repeated like
        // taps cannot stack dialogs; the view is tracked only when a dialog is really shown.
        if (unhideDialog == null || !unhideDialog.isShowing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.UnhideProfileAlert);
            DialogInterface.OnClickListener listener = this::onUnhideDialogClick;
            builder.setTitle("");
            builder.setMessage(getString(R.string.unhide_your_profile_message));
            builder.setPositiveButton(getString(R.string.unhide), listener);
            builder.setNegativeButton(getString(R.string.not_now), listener);
            builder.setOnDismissListener(PhotoFragment::onDialogDismissed);
            unhideDialog = builder.create();
            unhideDialog.show();
            PageViewTracker.trackInformation("_UNHIDE_PROFILE_POPUP_VIEWED");
        }
    }

    /**
     * Both buttons share this handler; "Not now" is only tracked, and the dialog closes without a
     * like.
     */
    private void onUnhideDialogClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            PageViewTracker.trackUserAction("_UNHIDE_PROFILE_NOTNOW_TAPPED");
        } else if (which == DialogInterface.BUTTON_POSITIVE) {
            PageViewTracker.trackUserAction("_UNHIDE_PROFILE_UNHIDENOW_TAPPED");
            // Requests the visibility change, stores 1 locally and then retries the like. Since 1
            // is not the hidden value 0, the retried onLikesClicked passes the visibility check,
            // as long as getUserVisibility returns the stored value.
            EventBus.getDefault().post(new ProfileVisibilityRequestEvent(AppPreferences.getCurrentUserProfile().getUserId(), false, 1));
            AppPreferences.setUserVisibility(1);
            onLikesClicked();
        }
    }

    private static void onDialogDismissed(final DialogInterface dialogInterface) {
    }

    /**
     * Bound to the send button; the button is enabled only for non-blank text, but the text is
     * sent untrimmed.
     */
    @OnClick
    public void onGalleryCommentSendClicked() {
        PageViewTracker.trackUserAction("_Gallery_MessageSendClicked");
        AppLogger.logDebug(TAG, "onGalleryCommentSendClicked");
        if (null != callback) {
            String commentText = mGalleryCommentEditText.getText().toString();
            String photoId = photo.getPhotoId();
            callback.onCommentSubmitted(profile.getUserId(), photoId, commentText);
            // After a submit the field is cleared, the send button disabled and the keyboard
            // hidden. With no callback, the typed text stays in place.
            mGalleryCommentEditText.setText("");
            mGalleryCommentSend.setEnabled(false);

            KeyboardUtils.hideKeyboard(getActivity());
        } else {
            AppLogger.logInfo(TAG, "onGalleryCommentSendClicked - ignored since callback is null");
        }
    }

    /**
     * Same pattern as the own-photo like path: leave for landing, then post the navigation event
     * 100 ms later.
     */
    @OnClick
    public void onCommentsClicked() {
        AppLogger.logDebug(TAG, "onCommentsClicked");
        openLanding();
        new Handler().postDelayed(PhotoFragment::postMessagesEvent, 100);
    }

    private static void postMessagesEvent() {
        NavigationEvent nav = new NavigationEvent("MESSAGES");
        EventBus.getDefault().post(nav);
    }

    /**
     * Builds the menu on each tap, so its items always match the photo's current state.
     */
    @OnClick
    public void onOverflowClicked() {
        PopupMenu popupMenu = new PopupMenu(getActivity(), mOverflowIcon);
        UserProfile currentUserProfile = AppPreferences.getCurrentUserProfile();
        // With no current profile the guid becomes "", not null, so the first branch runs and
        // compares the photo id with it.
        String primaryPhotoGuid = currentUserProfile != null ? currentUserProfile.getPrimaryPhotoGuid() : "";
        // When a primary guid is known, "Set as primary" is offered for a primary-capable photo
        // whose id differs from it; for example, photo id "a1" with primary guid "b2" gets the
        // item. Only when the guid is null does the photo's own isPrimary flag decide.
        if (primaryPhotoGuid != null) {
            if (photo.isPrimaryCapable() && !photo.getPhotoId().equals(primaryPhotoGuid)) {
                popupMenu.getMenu().add(R.id.group_photo_menu_items, 0, 0, getString(R.string.set_as_primary));
            }
        } else if (photo.isPrimaryCapable() && !photo.isPrimary()) {
            popupMenu.getMenu().add(R.id.group_photo_menu_items, 0, 0, getString(R.string.set_as_primary));
        }
        // "Delete caption" needs a non-empty caption whose approval status is not KIND_THREE.
        if (null != photo.getCaption()
                && !TextUtils.isEmpty(photo.getCaption())
                && photo.getCaptionApprovalStatus() != ProfilePhoto.KIND_THREE) {
            popupMenu.getMenu().add(R.id.group_photo_menu_items, 3, 0, getString(R.string.delete_caption));
        }
        if (photo.isApproved()) {
            popupMenu.getMenu().add(R.id.group_photo_menu_items, 4, 0, getString(R.string.delete_this_photo));
        }
        // The items from the menu resource are added after the ones above, in the same menu.
        MenuInflater menuInflater = popupMenu.getMenuInflater();
        menuInflater.inflate(R.menu.photo_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(this::onPhotoMenuItemSelected);
        popupMenu.show();
    }

    /**
     * The item ids match those given to menu.add in onOverflowClicked: 0 set as primary, 3 delete
     * caption, 4 delete photo. Every selection is reported as handled.
     */
    private boolean onPhotoMenuItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case 0:
                if (callback != null) {
                    callback.onSetPrimary(photo);
                }
                break;
            case 1:
                // Caption changes on a photo that is not yet approved only show a toast; the
                // dialog opens only once the photo is approved.
                if (!photo.isApproved()) {
                    Toast.makeText(getActivity(), getString(R.string.pg_edit_caption_too_soon_v1), Toast.LENGTH_SHORT).show();
                } else {
                    AppLogger.logDebug(TAG, "add caption");

                    showCaptionDialog();
                }
                break;
            case 2:
                if (!photo.isApproved()) {
                    Toast.makeText(getActivity(), getString(R.string.pg_edit_caption_too_soon_v1), Toast.LENGTH_SHORT).show();
                } else {
                    AppLogger.logDebug(TAG, "edit caption");

                    showCaptionDialog();
                }
                break;
            case 3:
                if (!photo.isApproved()) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.pg_delete_caption_too_soon_v1), Toast.LENGTH_SHORT).show();
                } else {
                    // Deleting a caption needs a second confirmation; "Cancel" passes a null
                    // listener, so the dialog just closes.
                    new AlertDialog.Builder(getActivity()).setTitle(getString(R.string.delete))
                            .setMessage(getString(R.string.this_caption_will_be_deleted))
                            .setPositiveButton(getString(R.string.delete), this::onDeleteCaptionConfirmed)
                            .setNegativeButton(getString(R.string.cancel), null).show();
                }
                break;
            case 4:
                // No approval check here, since onOverflowClicked adds item 4 only for approved
                // photos.
                new AlertDialog.Builder(getActivity()).setTitle(getString(R.string.delete))
                        .setMessage(getString(R.string.this_photo_and_its_caption_if_any_will_be_deleted))
                        .setPositiveButton(getString(R.string.delete), this::onDeletePhotoConfirmed)
                        .setNegativeButton(getString(R.string.cancel), null).show();
                break;
        }
        return true;
    }

    /**
     * The confirmed delete reuses the same path as clearing the caption in the caption dialog.
     */
    private void onDeleteCaptionConfirmed(DialogInterface dialog, int which) {
        deletePhotoCaption();
    }

    /**
     * Only asks the listener to delete; the photo and its views are not changed here.
     */
    private void onDeletePhotoConfirmed(DialogInterface dialog, int which) {
        if (callback != null) {
            callback.onDeletePhoto(photo);
        }
    }

    /**
     * A null caption becomes ""; otherwise the trimmed caption prefills the dialog, which reports
     * back through this fragment's CaptionListener methods.
     */
    private void showCaptionDialog() {
        String initialCaption = "";
        if (photo.getCaption() != null) {
            initialCaption = photo.getCaption().trim();
        }

        AppLogger.logDebug(TAG, "showCaptionDialog: " + initialCaption);

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        PhotoCaptionDialogFragment dialogFragment = new PhotoCaptionDialogFragment();
        dialogFragment.configure(this, initialCaption);
        dialogFragment.show(fragmentManager, PhotoCaptionDialogFragment.class.getSimpleName());
    }

    /**
     * Clearing the caption in the dialog is treated as deleting it.
     */
    @Override
    public void onCaptionCleared() {
        deletePhotoCaption();
    }

    /**
     * Only the local photo and views change here; no listener method is called for a new or edited
     * caption.
     */
    @Override
    public void onCaptionSubmitted(String caption) {
        AppLogger.logDebug(TAG, "addOrEditPhotoCaption: " + caption);

        photo.setCaption(caption);
        populateViews();
        PhotoActionListener currentCallback = callback;
    }

    /**
     * The caption is cleared locally and the views repainted before the listener is asked to
     * delete it, so the screen updates even when callback is null.
     */
    private void deletePhotoCaption() {
        AppLogger.logDebug(TAG, "deletePhotoCaption");

        photo.setCaption("");
        populateViews();
        if (callback != null) {
            callback.onDeleteCaption(new DeletePhotoCaptionRequestEvent(photo.getPhotoId()));
        }
    }

    /**
     * Implemented by the host, which carries out the actions this fragment only requests; each
     * call passes the photo or ids it needs.
     */
    public interface PhotoActionListener {
        void onSetPrimary(ProfilePhoto photo);

        void onPhotoLiked(ProfilePhoto photo, boolean isOwnPhoto, GalleryProfile targetProfile);

        void onDeletePhoto(ProfilePhoto photo);

        void onDeleteCaption(DeletePhotoCaptionRequestEvent event);

        void onCommentSubmitted(String profileId, String photoId, String comment);

    }
}
