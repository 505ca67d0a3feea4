/*
 * Abstract base binding for the photo edit screen that has a delete action in its toolbar. It
 * stores a final reference to each view and the current EditPhotoViewModel.
 * ActivityEditPhotoCaptionDeleteBindingImpl passes the views in from its mapped array and does all
 * the binding work; this class only stores them. mViewModel is shared state: the subclass writes
 * it in setViewModel and reads it in executeBindings and in its caption watcher.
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
 * Holds the photo crop layout: one final field per view with an id, plus the EditPhotoViewModel
 * bound to it. ActivityEditPhotoCropCaptionBinding differs only by a ctaButton and by
 * toolbarBackNavigation in place of toolbarDeleteText.
 */
public abstract class ActivityEditPhotoCaptionDeleteBinding extends ViewDataBinding {
  public final AppCompatImageView captionCheckMark;

  /**
   * Two-way bound in the Impl: caption LiveData text is pushed into this field, and typed edits
   * are written back to the view model's caption.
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
   * Root view of the layout, taken from slot 0 of the mapped array.
   */
  public final ConstraintLayout rootLayout;

  public final View imageTintBackgroundBottom;

  public final View imageTintBackgroundTop;

  public final AppCompatButton modifyCaptionButton;

  public final RelativeLayout photoCropContainer;

  public final ZoomLayout photoCropImageView;

  public final Toolbar photoCropToolbar;

  /**
   * Filled from the view with id toolbarDeleteTextView, slot 5.
   */
  public final TextView toolbarDeleteText;

  /**
   * Filled from the view with id toolbarTitle, slot 4.
   */
  public final TextView toolbarTitleText;

  public final ImageView zoomableImageView;

  /**
   * Null until setViewModel runs. The Impl checks it for null before every read, so binding
   * without a view model leaves both bound values null.
   */
  protected EditPhotoViewModel mViewModel;

  /**
   * _localFieldCount is how many observed values the subclass tracks, 2 in the Impl.
   * Each view is fixed here once. The argument order must match the casts in the subclass
   * constructor.
   */
  protected ActivityEditPhotoCaptionDeleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView captionCheckMark, TextInputEditText captionEditText,
      TextInputLayout captionEditTextOutline, CustomSquareFrameLayout captionGradientView,
      TextView charCountText, CustomSquareFrameLayout cropRectangle,
      ConstraintLayout rootLayout, View imageTintBackgroundBottom, View imageTintBackgroundTop,
      AppCompatButton modifyCaptionButton, RelativeLayout photoCropContainer,
      ZoomLayout photoCropImageView, Toolbar photoCropToolbar, TextView toolbarDeleteText,
      TextView toolbarTitleText, ImageView zoomableImageView) {
    // The base class sizes its observer slots from _localFieldCount. That count must cover every
    // index later passed to updateLiveDataRegistration, which is 0 and 1 in the Impl.
    super(_bindingComponent, _root, _localFieldCount);
    this.captionCheckMark = captionCheckMark;
    this.captionEditText = captionEditText;
    this.captionEditTextOutline = captionEditTextOutline;
    this.captionGradientView = captionGradientView;
    this.charCountText = charCountText;
    this.cropRectangle = cropRectangle;
    this.rootLayout = rootLayout;
    this.imageTintBackgroundBottom = imageTintBackgroundBottom;
    this.imageTintBackgroundTop = imageTintBackgroundTop;
    this.modifyCaptionButton = modifyCaptionButton;
    this.photoCropContainer = photoCropContainer;
    this.photoCropImageView = photoCropImageView;
    this.photoCropToolbar = photoCropToolbar;
    this.toolbarDeleteText = toolbarDeleteText;
    this.toolbarTitleText = toolbarTitleText;
    this.zoomableImageView = zoomableImageView;
  }
}
