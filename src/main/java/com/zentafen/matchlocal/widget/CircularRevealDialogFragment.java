/*
 * Wraps a DialogFragment so its dialog window opens and closes with a circular reveal clipped to
 * the window's decor view. onCreateDialog makes the window background transparent, registers the
 * fragment as key listener and posts the opening reveal. The dismiss overrides and the back key
 * all go through dismissWithReveal, which posts a shrinking reveal whose end listener performs the
 * real dismissal. Both reveals take their center from getRevealCenter and use the decor view's
 * diagonal as the full radius. Subclasses may override the back hook and the two durations.
 */
package com.zentafen.matchlocal.widget;

import android.animation.Animator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateInterpolator;

import androidx.core.view.ViewCompat;

import com.zentafen.matchlocal.logging.AppLogger;

public abstract class CircularRevealDialogFragment extends androidx.fragment.app.DialogFragment
implements DialogInterface.OnKeyListener {

	@Override public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.setOnKeyListener(this);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// The reveal is posted rather than run here because the decor view has no size until it
		// has been laid out.
		showRevealAnimation(dialog);
		return dialog;
	}

	/**
	 * Both overrides route through the close animation; dismissAfterAnimation calls super.dismissAllowingStateLoss(),
	 * since calling dismissAllowingStateLoss() there would loop back here.
	 */
	@Override public void dismiss() {
		dismissWithReveal();
	}

	@Override public void dismissAllowingStateLoss() {
		dismissWithReveal();
	}

	private void dismissAfterAnimation() {
		try {
			// Any exception from the real dismissal is logged verbosely and not rethrown.
			super.dismissAllowingStateLoss();
		} catch (Exception e) {
			AppLogger.logVerbose(CircularRevealDialogFragment.class.getSimpleName(),
				"closeDialog error for dismissAllowingStateLoss");
		}
	}

	@Override public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Only the release of the back key acts: it runs the onBackPressed hook, then the animated
		// dismissal, and consumes the event. Key-down and other keys return false, so the dialog's
		// default handling still sees them.
		if((keyCode ==  KeyEvent.KEYCODE_BACK))
		{
			if(event.getAction() == KeyEvent.ACTION_UP) {
				onBackPressed();
				dismissAllowingStateLoss();
				return true;
			}
		}
		return false;
	}

	private void showRevealAnimation(Dialog dialog) {
		if(dialog.getWindow() != null) {
			final View decorView = dialog.getWindow().getDecorView();
			decorView.post(() -> startRevealAnimation(decorView));
		}
	}

	private void startRevealAnimation(View decorView) {
		if (ViewCompat.isAttachedToWindow(decorView)) {
			int[] center = getRevealCenter(decorView);
			// The diagonal is the farthest any point of the view can be from a center inside it,
			// so the circle covers the whole window; a 1080 x 1920 view gives (int) 2202.9 = 2202.
			int finalRadius = (int) Math.hypot(decorView.getWidth(), decorView.getHeight());
			Animator revealAnimator = ViewAnimationUtils.createCircularReveal(decorView,
					center[0], center[1], 0, finalRadius);
			revealAnimator.setDuration(getOpenAnimationDuration());
			revealAnimator.setInterpolator(new AccelerateInterpolator());
			revealAnimator.start();
		}
	}

	private void dismissWithReveal() {
		Dialog dialog = getDialog();
		if (dialog != null) {
			if(dialog.getWindow() != null) {
				final View decorView = dialog.getWindow().getDecorView();
				// Center and radius are read now, at dismissal time, and captured by the posted
				// action.
				final int[] center = getRevealCenter(decorView);
				final int initialRadius = (int) Math.hypot(decorView.getWidth(), decorView.getHeight());
				decorView.post( () -> {
					revealCircular(decorView, center, initialRadius, 0);
				});
			}
		} else {
			dismissAfterAnimation();
		}
	}

	private void revealCircular(final View decorView, final int[] center, final int initialRadius,
		final int finalRadius) {
		if (ViewCompat.isAttachedToWindow(decorView)) {
			Animator animator = ViewAnimationUtils.createCircularReveal(decorView, center[0], center[1],
				initialRadius, finalRadius);
			animator.setDuration(getCloseAnimationDuration());
			animator.setInterpolator(new AccelerateInterpolator());
			animator.addListener(closeListener);
			animator.start();
		} else {
			// A detached decor view cannot animate, so the dialog is dismissed at once.
			dismissAfterAnimation();
		}
	}

	private int[] getRevealCenter(View rootView) {
		// Defaults to the view's midpoint, e.g. (540, 960) for 1080 x 1920; POSITION_X and
		// POSITION_Y each replace only their own coordinate.
		int[] center = new int[]{rootView.getWidth() / 2, rootView.getHeight() / 2};
		// if args contains the coordinates
		Bundle args = getArguments();
		if (args != null) {
			if (args.containsKey("POSITION_X")) {
				center[0] = args.getInt("POSITION_X");
			}
			if (args.containsKey("POSITION_Y")) {
				center[1] = args.getInt("POSITION_Y");
			}
		}
		return center;
	}

	protected void onBackPressed() {
		// override to handle back button
	}

	protected int getCloseAnimationDuration() {
		return getResources().getInteger(android.R.integer.config_mediumAnimTime);
	}

	protected int getOpenAnimationDuration() {
		return getResources().getInteger(android.R.integer.config_mediumAnimTime);
	}

	private Animator.AnimatorListener closeListener = new Animator.AnimatorListener() {
		@Override public void onAnimationStart(Animator animation) {
		}

		@Override public void onAnimationEnd(Animator animation) {
			dismissAfterAnimation();
		}

		@Override public void onAnimationCancel(Animator animation) {
		}

		@Override public void onAnimationRepeat(Animator animation) {
		}
	};
}
