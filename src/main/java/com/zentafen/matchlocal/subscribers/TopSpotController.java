/*
 * Routes Top Spot requests to ApiRequests on background threads and keeps a filtered cache of the
 * subscription response. A subscription request reposts the cache, or calls the API when there is
 * no cache. The response handler runs on the posting thread and filters and caches successful
 * results. A login clears the cache and, if a request was pending, marks its response to be
 * dropped. Status responses update BoostManager and the stored boost count and running flag. The
 * three handlers that touch the cache and flags lock this instance.
 */
package com.zentafen.matchlocal.subscribers;

import android.content.Context;

import com.zentafen.android.networklib.model.ActivationCredits;
import com.zentafen.android.networklib.model.UserPhotoInfo;
import com.zentafen.android.networklib.model.UserProfile;
import com.zentafen.matchlocal.api.ApiRequests;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.events.LoginResponseEvent;
import com.zentafen.matchlocal.events.TopSpotImpressionRequestEvent;
import com.zentafen.matchlocal.events.TopSpotImpressionsRequestEvent;
import com.zentafen.matchlocal.events.TopSpotStartRequestEvent;
import com.zentafen.matchlocal.events.TopSpotStatusRequestEvent;
import com.zentafen.matchlocal.events.TopSpotStatusResponseEvent;
import com.zentafen.matchlocal.events.TopSpotSubscriptionRequestEvent;
import com.zentafen.matchlocal.events.TopSpotSubscriptionResponseEvent;
import com.zentafen.matchlocal.flows.boost.BoostManager;
import com.zentafen.matchlocal.logging.AppLogger;

import java.util.Iterator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopSpotController extends BaseEventHandler {
	public static final String TAG = "ae";
	private static TopSpotController instance;
	/**
	 * Last successful subscription response after filtering; null before the first one and after
	 * each login.
	 */
	private TopSpotSubscriptionResponseEvent subscriptionResponse;
	/**
	 * Set when an API call is made for a missing cache, and cleared by any current response or by
	 * a login.
	 */
	private boolean requestInFlight;
	// Set when a login happens while a request is pending, so its late response is dropped.
	private boolean staleInFlight;

	private TopSpotController(Context context) {
		super(context);
	}

	public static synchronized void init(Context context) {
		if (instance == null) {
			instance = new TopSpotController(context);
			instance.getEventBus().register(instance);
		}
	}

	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void onMessageEvent(TopSpotStatusRequestEvent event) {
		AppLogger.logError(TAG, "onEvent(TopSpotStatusRequestEvent");
		ApiRequests.getTopSpotStatus(event);
	}

	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void onMessageEvent(TopSpotStartRequestEvent event) {
		AppLogger.logError(TAG, "onMessageEvent TopSpotStartRequestEvent -> Api.StartTopSpot");
		ApiRequests.startTopSpot(event);
	}

	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void onMessageEvent(TopSpotImpressionRequestEvent event) {
		AppLogger.logError(TAG, "onEvent(TopSpotImpressionRequestEvent: sinceDate=" + event.getDate()
				+ ", countOnly=" + event.isForceRefresh());
		ApiRequests.loadTopSpotImpressions(event);
	}

	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void onMessageEvent(TopSpotImpressionsRequestEvent event) {
		AppLogger.logError(TAG, "onMessageEvent(TopSpotImpressionsRequestEvent: sinceDate=" + event.getImpressionsKey());
		ApiRequests.getTopSpotImpressions(event);
	}

	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void onEventBackgroundThread(TopSpotSubscriptionRequestEvent event) {
		AppLogger.logError(TAG, "onEvent(TopSpotSubscriptionRequestEvent: maxResults=" + event.renewalDays
				+ ", daysAgo=" + event.durationDays);
		TopSpotSubscriptionResponseEvent cached;
		// With no cache, the flag is set and the API is called, even if a call is already pending.
		// With a cache, the cache is reposted unless the flag is set.
		synchronized (this) {
			cached = subscriptionResponse;
			if (cached == null) {
				requestInFlight = true;
			} else if (requestInFlight) {
				return;
			}
		}
		if (cached == null) {
			ApiRequests.getTopSpotSubscribers(event);
		} else {
			// The repost reaches onEvent below as the same object as subscriptionResponse, so the
			// stale check lets it through.
			getEventBus().post(cached);
		}
	}

	/**
	 * Maximum priority makes EventBus deliver the event to this handler ahead of lower-priority
	 * subscribers, which then see the updated BoostManager and preferences.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN, priority = Integer.MAX_VALUE)
	public void onMessageEvent(TopSpotStatusResponseEvent event) {
		if (event == null || event.hasModelData() == null) {
			return;
		}
		final ActivationCredits response = event.hasModelData();
		BoostManager.INSTANCE.setTopSpotStatus(response);
		// The stored count is free plus purchased credits, for example 2 + 1 = 3.
		AppPreferences.setBoostCount(response.getRemainingFree() + response.getRemainingPurchased());
		// Boost counts as running while its most recent activation is running.
		AppPreferences.setBoostRunning(response.getActivationStatus()
				== ActivationCredits.ActivationStatus.ACTIVE);
	}

	@Subscribe(threadMode = ThreadMode.POSTING)
	public synchronized void onEvent(TopSpotSubscriptionResponseEvent event) {
		AppLogger.logError(TAG, "onEvent(TopSpotSubscriptionResponseEvent) Caching the results");
		// Drops exactly one response after a login that interrupted a request, whichever request
		// that response answers, and clears the mark.
		if (staleInFlight && event != subscriptionResponse) {
			staleInFlight = false;
			return;
		}

		// Only a response that passes isSuccessWithoutError is filtered and cached. Otherwise the
		// previous cache is kept.
		if (event.isSuccessWithoutError()) {
			// Entries are removed from the event's own list, so the cached event and any later
			// repost carry the filtered items.
			Iterator<UserPhotoInfo> iterator = event.getTopSpotPhotos().getItems()
					.iterator();

			UserProfile userProfile = AppPreferences.getCurrentUserProfile();
			String encryptedUserId = (userProfile == null)? "" : userProfile.getEncryptedUserId();

			while (iterator.hasNext()) {
				UserPhotoInfo userPhotoInfo = iterator.next();
				String encryptedPrimaryPhotoId = userPhotoInfo.getPrimaryPhotoId();
				String userId = userPhotoInfo.getUserId();

				// drop entries without a real photo and the current user's own entry
				if (encryptedPrimaryPhotoId == null
						|| "00000000-0000-0000-0000-000000000000".equals(encryptedPrimaryPhotoId)
						|| encryptedUserId.equals(userId)) {

					iterator.remove();
				}
			}

			this.subscriptionResponse = event;
		}
		// The flag is cleared on every current response, successful or not, so later requests are no
		// longer held back.
		requestInFlight = false;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public synchronized void onEventMainThread(LoginResponseEvent event) {
		// The |= keeps an earlier stale mark that has not yet been used. The cache and the flag
		// are reset so the next request calls the API.
		staleInFlight |= requestInFlight;
		subscriptionResponse = null;
		requestInFlight = false;
	}
}
