/*
 * Connects PhotoFragment's annotated fields to the views in a given root view and sends clicks
 * from four of them to the fragment's handler methods. The constructor looks up each required view
 * by id and casts it to the field's type. The four clickable views are kept in fields so unbind
 * can detach their listeners, and unbind must be called at most once per binding.
 */
package com.zentafen.matchlocal.flows.photogallery;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.matchlatam.ourtimeapp.R;

/**
 * Holds the fragment only until unbind; a null target marks the binding as cleared.
 */
public class PhotoFragment_ViewBinding implements Unbinder {
    private PhotoFragment target;
    /**
     * These four fields keep the clickable views after the constructor ends, because unbind must
     * remove their listeners while the target fields are being set to null.
     */
    private View viewLikesImage;
    private View viewCommentSend;
    private View viewCommentsImage;
    private View viewOverflowIcon;

    public PhotoFragment_ViewBinding(final PhotoFragment target, View source) {
        this.target = target;

        // The findRequired lookups throw when a view with the given id is missing from the source,
        // and the description string names the field in that error.
        target.mPhotoImageView = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mPhotoImageView'", ImageView.class);
        target.mCaptionText = Utils.findRequiredViewAsType(source, R.id.tvCaption, "field 'mCaptionText'", TextView.class);
        target.mCaptionsContainer = Utils.findRequiredView(source, R.id.captionsContainer, "field 'mCaptionsContainer'");
        // A clickable view is looked up once as a plain View, cast for the field and also kept for
        // unbind; its description names both the field and the click method.
        View viewLikesImage = Utils.findRequiredView(source, R.id.gallery_likes_image, "field 'mLikesImage' and method 'onLikesClicked'");
        target.mLikesImage = Utils.castView(viewLikesImage, R.id.gallery_likes_image, "field 'mLikesImage'", ImageButton.class);
        this.viewLikesImage = viewLikesImage;
        // The debouncing listener ignores a click that arrives while an earlier one is still being
        // handled, so a double tap does not run onLikesClicked twice.
        viewLikesImage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLikesClicked();
            }
        });
        target.mGalleryLikeAnimationView = Utils.findRequiredViewAsType(source, R.id.gallery_like_animation_view, "field 'mGalleryLikeAnimationView'", LottieAnimationView.class);
        target.mLikesText = Utils.findRequiredViewAsType(source, R.id.gallery_likes_text, "field 'mLikesText'", TextView.class);
        target.mGalleryTextBar = Utils.findRequiredView(source, R.id.gallery_text_bar, "field 'mGalleryTextBar'");
        target.mGalleryCommentEditText = Utils.findRequiredViewAsType(source, R.id.gallery_comment_edit_text, "field 'mGalleryCommentEditText'", EditText.class);
        View viewCommentSend = Utils.findRequiredView(source, R.id.gallery_comment_send, "field 'mGalleryCommentSend' and method 'onGalleryCommentSendClicked'");
        target.mGalleryCommentSend = Utils.castView(viewCommentSend, R.id.gallery_comment_send, "field 'mGalleryCommentSend'", Button.class);
        this.viewCommentSend = viewCommentSend;
        // The same debounced wiring sends send-button taps to onGalleryCommentSendClicked.
        viewCommentSend.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGalleryCommentSendClicked();
            }
        });
        View viewCommentsImage = Utils.findRequiredView(source, R.id.gallery_comments_image, "field 'mCommentsImage' and method 'onCommentsClicked'");
        target.mCommentsImage = Utils.castView(viewCommentsImage, R.id.gallery_comments_image, "field 'mCommentsImage'", ImageButton.class);
        this.viewCommentsImage = viewCommentsImage;
        // Comments-button taps go to onCommentsClicked through the same debouncing.
        viewCommentsImage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCommentsClicked();
            }
        });
        target.mCommentsText = Utils.findRequiredViewAsType(source, R.id.gallery_comments_text, "field 'mCommentsText'", TextView.class);
        View viewOverflowIcon = Utils.findRequiredView(source, R.id.gallery_overflow_icon, "field 'mOverflowIcon' and method 'onOverflowClicked'");
        target.mOverflowIcon = Utils.castView(viewOverflowIcon, R.id.gallery_overflow_icon, "field 'mOverflowIcon'", ImageButton.class);
        this.viewOverflowIcon = viewOverflowIcon;
        // Overflow taps go to onOverflowClicked, which builds and shows the photo menu.
        viewOverflowIcon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOverflowClicked();
            }
        });
        // The last two views carry no click handler and need no stored reference for unbind.
        target.mGalleryPhotoPending = Utils.findRequiredView(source, R.id.gallery_photo_pending, "field 'mGalleryPhotoPending'");
        target.mGalleryBottomArea = Utils.findRequiredViewAsType(source, R.id.gallery_bottom_area, "field 'mGalleryBottomArea'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        PhotoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Setting the fragment's view fields to null drops its references to the old view tree, so
        // any later use of those fields fails with a NullPointerException.
        target.mPhotoImageView = null;
        target.mCaptionText = null;
        target.mCaptionsContainer = null;
        target.mLikesImage = null;
        target.mGalleryLikeAnimationView = null;
        target.mLikesText = null;
        target.mGalleryTextBar = null;
        target.mGalleryCommentEditText = null;
        target.mGalleryCommentSend = null;
        target.mCommentsImage = null;
        target.mCommentsText = null;
        target.mOverflowIcon = null;
        target.mGalleryPhotoPending = null;
        target.mGalleryBottomArea = null;
        // Removing the click listeners stops the old views from calling into the fragment after
        // the binding is cleared.
        viewLikesImage.setOnClickListener(null);
        viewLikesImage = null;
        viewCommentSend.setOnClickListener(null);
        viewCommentSend = null;
        viewCommentsImage.setOnClickListener(null);
        viewCommentsImage = null;
        viewOverflowIcon.setOnClickListener(null);
        viewOverflowIcon = null;
    }
}
