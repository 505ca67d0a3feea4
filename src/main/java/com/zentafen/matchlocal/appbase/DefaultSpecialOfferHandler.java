/*
 * Implements SpecialOfferHandler on the default EventBus. initController registers
 * SpecialOfferController, requestSpecialOffer posts the request that controller handles, and
 * showUnder30Dialog shows the under-30 promotion once to a provisioned user. initController must
 * run before requestSpecialOffer for the request to reach SpecialOfferController.
 */
package com.zentafen.matchlocal.appbase;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.zentafen.matchlocal.config.Under30Prefs;
import com.zentafen.matchlocal.events.SpecialOfferRequestEvent;
import com.zentafen.matchlocal.logging.AppLogger;
import com.zentafen.matchlocal.subscribers.SpecialOfferController;
import com.matchlatam.ourtimeapp.R;

import org.greenrobot.eventbus.EventBus;

public class DefaultSpecialOfferHandler implements SpecialOfferHandler {
	private static String TAG = "q";


	/**
	 * Initializes the controller that listens for the special offer events
	 */
	@Override
	public void initController(Context context) {
		SpecialOfferController.init(context);
	}

	/**
	 * This method initiates the SpecialOffer request
	 */
	@Override
	public void requestSpecialOffer() {
		EventBus.getDefault().post(new SpecialOfferRequestEvent());
	}

	@Override
	public void showUnder30Dialog(Context context) {
		final boolean userProvisioned = Under30Prefs.isUserProvisioned(context);
		final boolean showed = Under30Prefs.wasUnder30PopupShown(context);
		AppLogger.logWarning(TAG, "under 30 dialog: provisioned=" + userProvisioned + ", showed=" + showed);
		// The dialog is shown only when the user is provisioned and the popup flag is not yet set.
		if (userProvisioned && !showed) {
			final Dialog dialog = new Dialog(context);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog.setContentView(R.layout.fragment_under30_promotion);
			LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.layout_under30);
			// Tapping anywhere on the promotion layout closes the dialog.
			linearLayout.setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							dialog.dismiss();
						}
					});

			// A new dialog is not showing, so the flag is always saved before show(); a later call
			// then finds showed true and does nothing.
			if (!dialog.isShowing()) {
				Under30Prefs.setUnder30PopupShown(context, true);
				dialog.show();
			}
		}

	}
}
