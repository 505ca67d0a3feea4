/*
 * Provisions the current user for the under-30 offer. A SpecialOfferRequestEvent, posted by
 * DefaultSpecialOfferHandler, triggers the provisionLatamUser call for the user's handle when the
 * user is not yet provisioned, with EventBusCallback wrapping the request event. The
 * SpecialOfferResponseEvent handler reads the HTTP status and records the outcome in Under30Prefs
 * and the stored user. Only init registers the single instance on the bus.
 */
package com.zentafen.matchlocal.subscribers;

import android.content.Context;

import com.zentafen.android.networklib.http.MatchClient;
import com.zentafen.android.networklib.model.SessionUser;
import com.zentafen.android.networklib.model.response.UsernameRequest;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.api.EventBusCallback;
import com.zentafen.matchlocal.appbase.MatchApplication;
import com.zentafen.matchlocal.config.Under30Prefs;
import com.zentafen.matchlocal.events.SpecialOfferRequestEvent;
import com.zentafen.matchlocal.events.SpecialOfferResponseEvent;
import com.zentafen.matchlocal.events.YieldEvent;
import com.zentafen.matchlocal.logging.AppLogger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * This controller receives a {@link SpecialOfferRequestEvent}, sends the request and
 * handles the resulting {@link SpecialOfferResponseEvent}.
 */
public class SpecialOfferController extends BaseEventHandler {
	private static String TAG = "aa";

	private static SpecialOfferController instance;

	private SpecialOfferController(Context context) {
		super(context);
	}

	public static synchronized void init(Context context) {
		if (instance == null) {
			instance = new SpecialOfferController(context);
			instance.getEventBus().register(instance);
		}
		// Logged on every call, including calls that find the instance already registered.
		AppLogger.logWarning(TAG, "SpecialOfferController initialized");
	}

	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void onMessageEvent(final SpecialOfferRequestEvent event) {
		AppLogger.logWarning(TAG, "SpecialOfferController onMessageEvent request");
		// An already provisioned user triggers no network call.
		if(!Under30Prefs.isUserProvisioned(MatchApplication.getInstance())){

			final UsernameRequest request = new UsernameRequest(CurrentUserHelper.getHandle());
			// The call is queued asynchronously, so this handler returns before the response
			// arrives.
			MatchClient.getInstance().getProvisionLatamUserApi().provisionLatamUser(request)
					.enqueue(new EventBusCallback(event));
		}


		}

	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void onMessageEvent(final SpecialOfferResponseEvent event) {
		AppLogger.logWarning(TAG, "SpecialOfferController onMessageEvent response");
		SessionUser userProfile = CurrentUserHelper.getCurrentUser();
		// HTTP status of the provisioning call. Every branch uses userProfile, so a current user
		// must be stored.
		final int statusCode = event.getRawResponse().code();
		switch (statusCode) {
			// 204 is the only success: the user is marked provisioned and complete, and a
			// YieldEvent is posted on the default bus.
			case 204:
				AppLogger.logWarning("under30Tasks", "[statusCode:" + statusCode +"] user" + userProfile.getHandle() + "created and provisioned between 18 and 29 years old!!!");
				Under30Prefs.setUserProvisioned(MatchApplication.getInstance(), true, statusCode);
				CurrentUserHelper.markCurrentUserComplete();
				EventBus.getDefault().post(new YieldEvent());
				break;
			// 403, 422, 500 and any other code all store provisioned false with the code and save
			// the user as not subscribed; they differ only in the logged text.
			case 403:
				AppLogger.logWarning("under30Tasks", "[statusCode:" + statusCode + "] User doesn't qualify");
				Under30Prefs.setUserProvisioned(MatchApplication.getInstance(), false, statusCode);
				userProfile.setSubscribed(false);
				CurrentUserHelper.saveCurrentUser(userProfile);
				break;
			case 422:
				AppLogger.logWarning("under30Tasks", "[statusCode:" + statusCode +"] Error");
				Under30Prefs.setUserProvisioned(MatchApplication.getInstance(), false, statusCode);
				userProfile.setSubscribed(false);
				CurrentUserHelper.saveCurrentUser(userProfile);
				break;
			case 500:
				AppLogger.logWarning("under30Tasks", "[statusCode:" + statusCode +"] Error");
				Under30Prefs.setUserProvisioned(MatchApplication.getInstance(), false, statusCode);
				userProfile.setSubscribed(false);
				CurrentUserHelper.saveCurrentUser(userProfile);
				break;
			default:
				AppLogger.logWarning("under30Tasks", "[statusCode:" + statusCode +"] Unknowed Error");
				Under30Prefs.setUserProvisioned(MatchApplication.getInstance(), false, statusCode);
				userProfile.setSubscribed(false);
				CurrentUserHelper.saveCurrentUser(userProfile);

		}
	}
}
