package com.zentafen.matchlocal.appbase;

import android.content.Context;

/**
 * initController should run before requestSpecialOffer so that the posted request has a listener.
 */
public interface SpecialOfferHandler {

	/**
	 * This method initiates the SpecialOffer request
	 */
	public void requestSpecialOffer();

	/**
	 * Initializes the controller that listens for the special offer events
	 */
	public void initController(Context context);

	public void showUnder30Dialog(Context context);
}
