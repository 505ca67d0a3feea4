/*
 * Handles subscription benefit counts and their viewed marker. Count and mark-viewed requests go
 * to ApiRequests on background threads. A mark-viewed response starts a fresh count request, and a
 * count response is saved into the single ConnectionsCountStore row in Realm. Profile Pro Lite
 * redeem requests are tracked and sent on the main thread.
 */
package com.zentafen.matchlocal.subscribers;

import android.content.Context;

import com.zentafen.android.networklib.model.email.ConnectionsCountStore;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.api.ApiRequests;
import com.zentafen.matchlocal.events.RedeemProfileProLiteRequestEvent;
import com.zentafen.matchlocal.events.subscriptionbenefits.MarkSubscriptionBenefitsAsViewedRequestEvent;
import com.zentafen.matchlocal.events.subscriptionbenefits.MarkSubscriptionBenefitsAsViewedResponseEvent;
import com.zentafen.matchlocal.events.subscriptionbenefits.SubscriptionCountsRequestEvent;
import com.zentafen.matchlocal.events.subscriptionbenefits.SubscriptionCountsResponseEvent;

import io.realm.Realm;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubscriptionBenefitsController extends BaseEventHandler {
	public static final String TAG = "ac";
	private static SubscriptionBenefitsController instance;

	private SubscriptionBenefitsController(Context context) {
		super(context);
	}

	public static synchronized void init(Context context) {
		if (instance == null) {
			instance = new SubscriptionBenefitsController(context);
			instance.getEventBus().register(instance);
		}
	}

	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void onMessageEvent(SubscriptionCountsRequestEvent event) {
		ApiRequests.getSubscriptionCounts(event);
	}

	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void onMessageEvent(MarkSubscriptionBenefitsAsViewedRequestEvent event) {
		ApiRequests.markSubscriptionBenefitsViewed(event);
	}

	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void onMessageEvent(MarkSubscriptionBenefitsAsViewedResponseEvent event) {
		// Calls the handler directly instead of posting, so the refetch runs on this background
		// thread and reaches only this controller.
		onMessageEvent(new SubscriptionCountsRequestEvent());

	}

	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void onMessageEvent(final SubscriptionCountsResponseEvent event) {
		// The Realm instance is closed by try-with-resources. Any exception is swallowed, which
		// leaves the earlier counts in place.
		try (Realm realm = Realm.getDefaultInstance()) {
			realm.executeTransaction(new Realm.Transaction() {
				@Override
				public void execute(Realm realm) {
					saveSubscriptionCounts(event, realm);
				}
			});
		} catch (Exception e) {
		}

	}

	private static void saveSubscriptionCounts(SubscriptionCountsResponseEvent event, Realm realm) {
		// Keeps one row: the first stored object is reused, or one is created with primary key 0
		// when none exists.
		ConnectionsCountStore connectionsCountStore = realm.where(ConnectionsCountStore.class).findFirst();

		if (connectionsCountStore == null) {
			connectionsCountStore = realm.createObject(ConnectionsCountStore.class, 0);
		}

		connectionsCountStore.setNewSubscriptionBenefitGrantCount(event.hasModelData().getNewBenefitGrantCount());
		connectionsCountStore.setNewSubscriptionBenefitFeatureCount(event.hasModelData().getNewFeatureCount());
		realm.copyToRealmOrUpdate(connectionsCountStore);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(RedeemProfileProLiteRequestEvent event) {
		// Only a non-null code is tracked; the redeem request is sent either way.
		if (event.getCode() != null) {
			PageViewTracker.trackUserAction(event.getCode());
		}
		ApiRequests.redeemProfileProLite(event);
	}
}
