/*
 * Builds and shows Android dialogs: plain message dialogs, OK dialogs, two-button dialogs with
 * custom labels, a transparent progress dialog and two fixed prompts about the user's profile.
 * Each show method creates an AlertDialog through a Builder, skips a null or empty title, and
 * shows the dialog immediately. Where a method returns a value, it returns the shown dialog so the
 * caller can dismiss it. createProgressDialog is the one method that returns a dialog without
 * showing it.
 */
package com.zentafen.matchlocal.analytics;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Window;

import com.zentafen.android.networklib.model.SessionUser;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.flows.myprofile.MyProfileActivity;
import com.zentafen.matchlocal.flows.newonboarding.OnboardingProfileFiles;
import com.matchlatam.ourtimeapp.R;

public final class DialogHelper {

	/**
	 * Shows window with message text. No title, ok button is inserted.
	 * @param context Activity context
	 * @param message Message text to show
	 */
	public static synchronized AlertDialog showMessageDialog(Context context, String message) {
		// Delegates with no title and no dismiss listener, which gives a single OK button that
		// only closes the dialog.
		return showDialog(context, message, null, null);
	}

	/**
	 * Shows window with title text and message text. Ok button is inserted.
	 * @param context Activity context
	 * @param message Dialog text to show
	 * @param title Title text
	 */
	public static synchronized AlertDialog showTitledDialog(Context context, String message,
			String title) {
		return showDialog(context, message, title, null);
	}


	/**
	 * Shows dialog with message, title and performs actions when dialog is
	 * dismized (if listener param is not null)
	 * @param context Activity context
	 * @param message Message text should be not null
	 * @param title title text, not set if empty
	 * @param dismissListener dismiss callback
	 */
	public static synchronized AlertDialog showDialog(Context context, String message,
			String title, DialogInterface.OnDismissListener dismissListener) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

		if (!TextUtils.isEmpty(title)) {
			alertDialog.setTitle(title);
		}

		alertDialog.setMessage(message);

		// A null click listener still dismisses the dialog when the button is pressed. Any
		// follow-up work belongs in dismissListener, which fires however the dialog closes.
		alertDialog.setPositiveButton(android.R.string.ok,
				(DialogInterface.OnClickListener) null);

		AlertDialog alert = alertDialog.create();
		alert.setOnDismissListener(dismissListener);
		alert.show();

		return alert;
	}

	public static synchronized AlertDialog showOkDialog(Context context, String message, String title,
														  DialogInterface.OnClickListener clickListener) {
		AlertDialog.Builder alertDialog;
		// On API 21 and later the builder uses the app's dialog theme; older versions get the
		// default theme.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			alertDialog = new AlertDialog.Builder(context, R.style.DialogAboveAndroid6);
		} else {
			alertDialog = new AlertDialog.Builder(context);
		}

		if (!TextUtils.isEmpty(title)) {
			alertDialog.setTitle(title);
		}

		alertDialog.setMessage(message);

		// Unlike showDialog, the button label comes from the app's own strings and no dismiss
		// listener is set; clickListener may be null.
		alertDialog.setPositiveButton(context.getString(R.string.okay), clickListener);

		AlertDialog alert = alertDialog.create();
		alert.show();
		return alert;
	}

	public static synchronized AlertDialog showOkCancelDialog(Context context, String message, String title,
			DialogInterface.OnDismissListener dismissListener,
			DialogInterface.OnClickListener clickListener) {
		// The positive label is the app's ok string, and the cancel button only dismisses.
		return showCustomDialog(context, message, title, R.string.ok, android.R.string.cancel,
				dismissListener, clickListener);
	}

	public static synchronized AlertDialog showConfirmCancelDialog(Context context, String message, String title,
			DialogInterface.OnDismissListener dismissListener,
			DialogInterface.OnClickListener clickListener) {
		return showCustomDialog(context, message, title, R.string.confirm, android.R.string.cancel,
				dismissListener, clickListener);
	}

	public static synchronized AlertDialog showCustomDialog(Context context, String message,
			String title, int positiveTextId, int negativeTextId,
			DialogInterface.OnDismissListener dismissListener,
			DialogInterface.OnClickListener clickListener) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

		if (!TextUtils.isEmpty(title)) {
			alertDialog.setTitle(title);
		}

		alertDialog.setMessage(message);

		alertDialog.setPositiveButton(positiveTextId, clickListener);
		// Only the positive button gets clickListener. The negative button dismisses without a
		// callback, so a cancel is visible only through dismissListener, which also fires after a
		// positive click.
		alertDialog.setNegativeButton(negativeTextId, (DialogInterface.OnClickListener) null);

		AlertDialog alert = alertDialog.create();
		alert.setOnDismissListener(dismissListener);
		alert.show();

		// Colors are set after show() because AlertDialog creates its buttons when it is first
		// shown; getButton returns null before that.
		alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
				context.getResources().getColor(R.color.style_guide_blue));
		alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
				context.getResources().getColor(R.color.style_guide_blue));
		return alert;
	}

	public static synchronized AlertDialog showSingleButtonDialog(Context context, String message, String title,
												  int textId, DialogInterface.OnClickListener clickListener) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

		if (!TextUtils.isEmpty(title)) {
			alertDialog.setTitle(title);
		}

		alertDialog.setMessage(message);
		alertDialog.setPositiveButton(textId, clickListener);

		AlertDialog alert = alertDialog.create();
		alert.show();

		// As above, this must follow show() so that the positive button exists.
		alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
				context.getResources().getColor(R.color.style_guide_blue));

		return alert;
	}

	public static Dialog createProgressDialog(Context context) {
		Dialog progressDialog = new Dialog(context);
		// The title feature has to be requested before setContentView, since a window rejects
		// feature requests once content is added.
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.setContentView(R.layout.progress_dialog_lottie_animation);
		// A ColorDrawable with color 0 is fully transparent, so only the layout's animation shows.
		progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		// The dialog is returned hidden, and the caller shows it when the work starts.
		progressDialog.hide();
		return progressDialog;
	}

	/** The answer when the server refuses the e-mail address entered at sign-up. */
	public static AlertDialog showErrorDialog(Context context) {
		return showMessageDialog(context, context.getString(R.string.core_email_refused));
	}

	public static void showMissingPhotoDialog(final Context context) {
		android.app.AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setTitle(context.getString(R.string.missing_photo_title));
		alert.setMessage(context.getString(R.string.missing_photo_text));
		alert.setPositiveButton(context.getString(R.string.ok), (dialog, whichButton) -> {
			SessionUser userProfile = CurrentUserHelper.getCurrentUser();
			// Only a profile status equal to NeverSubmitted leads to onboarding. A missing user, a
			// null status or any other status opens the user's own profile.
			if (userProfile != null && userProfile.getProfileStatus() != null
					&& "NeverSubmitted".equals(userProfile.getProfileStatus())) {

				OnboardingProfileFiles.startOnboarding(context);
			} else {
				MyProfileActivity.start(context, CurrentUserHelper.getUserId());
			}
		});

		// The no-op handler leaves the cancel button with nothing to do beyond the default
		// dismissal.
		alert.setNegativeButton(context.getString(R.string.cancel), DialogHelper::onDialogCancel);
		alert.show();
	}

	public static void showNotApprovedDialog(final Context context) {
		android.app.AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
		dialogBuilder.setMessage(context.getString(R.string.sub_benefits_profile_not_approved_description));
		// The single button has no listener and just closes the dialog, and no title is set.
		dialogBuilder.setPositiveButton(R.string.sub_benefits_profile_not_approved_button, null);
		final AlertDialog dialogMessage = dialogBuilder.create();
		dialogMessage.show();
	}

	private static void onDialogCancel(DialogInterface dialog, int which) {
		// do nothing
	}
}
