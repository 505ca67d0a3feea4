/*
 * Abstract base binding for the photo edit screen variant that has a call-to-action button and a
 * back navigation item in its toolbar. It stores a final reference to each view that
 * ActivityEditPhotoCropCaptionBindingImpl maps from the inflated layout and passes in. All binding
 * logic lives in that subclass. mViewModel is written by the subclass's setViewModel and read by
 * its executeBindings and its caption watcher.
 */
package com.zentafen.matchlocal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gun0912.tedpicker.view.CustomSquareFrameLayout;
import com.zentafen.matchlocal.flows.newonboarding.profile.EditPhotoViewModel;
import com.zentafen.matchlocal.widget.ZoomLayout;

/**
 * Holds the photo crop layout with a call-to-action button. It has one final field per view with
 * an id, plus the EditPhotoViewModel. It differs from ActivityEditPhotoCaptionDeleteBinding by
 * ctaButton and by toolbarBackNavigation in place of toolbarDeleteText.
 */
public abstract class ActivityEditPhotoCropCaptionBinding extends ViewDataBinding {
  public final AppCompatImageView captionCheckMark;

  /**
   * Two-way bound in the Impl: the caption LiveData fills this field, and typed edits are written
   * back to the view model's caption.
   */
  public final TextInputEditText captionEditText;

  public final TextInputLayout captionEditTextOutline;

  public final CustomSquareFrameLayout captionGradientView;

  /**
   * Shows the char_count string, formatted with the view model's caption length.
   */
  public final TextView charCountText;

  public final CustomSquareFrameLayout cropRectangle;

  /**
   * Root view of the layout, from slot 0 of the mapped array.
   */
  public final ConstraintLayout rootLayout;

  /**
   * From the view with id ctaButton, slot 16, the last slot of the mapped array. Nothing is bound
   * to it; it is only exposed.
   */
  public final AppCompatButton ctaButton;

  public final View imageTintBackgroundBottom;

  public final View imageTintBackgroundTop;

  public final AppCompatButton modifyCaptionButton;

  public final RelativeLayout photoCropContainer;

  public final ZoomLayout photoCropImageView;

  public final Toolbar photoCropToolbar;

  /**
   * From the view with id toolbarBackNavigation, slot 4.
   */
  public final TextView toolbarBackNavigation;

  /**
   * From the view with id toolbarTitle, slot 5.
   */
  public final TextView toolbarTitleText;

  public final ImageView zoomableImageView;

  /**
   * Null until setViewModel runs. The Impl checks it for null before each read, so with no view
   * model both bound values stay null.
   */
  protected EditPhotoViewModel mViewModel;

  /**
   * _localFieldCount is how many observed values the subclass tracks, 2 in
   * the Impl. Each view is fixed here once. The argument order must match the casts
   * in the subclass constructor.
   */
  protected ActivityEditPhotoCropCaptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView captionCheckMark, TextInputEditText captionEditText,
      TextInputLayout captionEditTextOutline, CustomSquareFrameLayout captionGradientView,
      TextView charCountText, CustomSquareFrameLayout cropRectangle,
      ConstraintLayout rootLayout, AppCompatButton ctaButton, View imageTintBackgroundBottom,
      View imageTintBackgroundTop, AppCompatButton modifyCaptionButton,
      RelativeLayout photoCropContainer, ZoomLayout photoCropImageView, Toolbar photoCropToolbar,
      TextView toolbarBackNavigation, TextView toolbarTitleText, ImageView zoomableImageView) {
    // The base class sizes its observer slots from _localFieldCount. It must cover every index the
    // Impl passes to updateLiveDataRegistration, which is 0 and 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.captionCheckMark = captionCheckMark;
    this.captionEditText = captionEditText;
    this.captionEditTextOutline = captionEditTextOutline;
    this.captionGradientView = captionGradientView;
    this.charCountText = charCountText;
    this.cropRectangle = cropRectangle;
    this.rootLayout = rootLayout;
    this.ctaButton = ctaButton;
    this.imageTintBackgroundBottom = imageTintBackgroundBottom;
    this.imageTintBackgroundTop = imageTintBackgroundTop;
    this.modifyCaptionButton = modifyCaptionButton;
    this.photoCropContainer = photoCropContainer;
    this.photoCropImageView = photoCropImageView;
    this.photoCropToolbar = photoCropToolbar;
    this.toolbarBackNavigation = toolbarBackNavigation;
    this.toolbarTitleText = toolbarTitleText;
    this.zoomableImageView = zoomableImageView;
  }
}
