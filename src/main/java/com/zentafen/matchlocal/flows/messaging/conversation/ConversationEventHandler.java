/*
 * Turns event-bus events into conversation-list and connection-count network calls, and stores the
 * results in Realm. A MessageStatus fans out into one or two MessageQuery events. Each query
 * fetches conversations with its own filters, and its reply comes back as a MessageThreadResult.
 * On the main thread, that result gains coaching and banner rows when its total is 0, and the list
 * is then saved under its list position. A BatchEvent refreshes the single stored counts row.
 * Successful delete and mark-as-read replies post both a MessageStatus and a BatchEvent, so either
 * one refetches the list and the counts.
 */
package com.zentafen.matchlocal.flows.messaging.conversation;

import com.zentafen.android.networklib.api.ConnectionsApi;
import com.zentafen.android.networklib.http.MatchClient;
import com.zentafen.android.networklib.model.connections.ConnectionsCountItem;
import com.zentafen.android.networklib.model.connections.ConnectionsCountResponse;
import com.zentafen.android.networklib.model.coaching.MatchCoachConversationsCollectionResponse;
import com.zentafen.android.networklib.model.coaching.MatchCoachConversationsMatchCoachMessage;
import com.zentafen.android.networklib.model.email.ConnectionsCountStore;
import com.zentafen.android.networklib.model.email.ConversationsListItem;
import com.zentafen.android.networklib.model.email.ConversationsResponse;
import com.zentafen.android.networklib.util.AppPreferences;
import com.zentafen.matchlocal.abtest.provider.AbTests;
import com.zentafen.matchlocal.abtest.provider.CurrentUserSource;
import com.zentafen.matchlocal.api.ApiRequests;
import com.zentafen.matchlocal.appbase.EventBusWrapper;
import com.zentafen.matchlocal.appbase.MatchApplication;
import com.zentafen.matchlocal.callback.NetworkCallback;
import com.zentafen.matchlocal.events.BatchEvent;
import com.zentafen.matchlocal.events.messaging.DeleteConversationRequestEvent;
import com.zentafen.matchlocal.events.messaging.DeleteConversationResponseEvent;
import com.zentafen.matchlocal.events.messaging.MarkAsReadRequestEvent;
import com.zentafen.matchlocal.events.messaging.MarkAsReadResponseEvent;
import com.zentafen.matchlocal.events.messaging.MessageQuery;
import com.zentafen.matchlocal.events.messaging.MessageStatus;
import com.zentafen.matchlocal.events.messaging.MessageThreadResult;
import com.zentafen.matchlocal.features.FeatureToggle;
import com.zentafen.matchlocal.flows.coaching.CoachingMessageTracker;
import com.zentafen.matchlocal.flows.messaging.notifications.DateFormatter;
import com.zentafen.matchlocal.flows.subscription.RffStatusManager;
import com.zentafen.matchlocal.logging.AppLogger;

import retrofit2.Response;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//Handles conversation list and connection count events posted on the event bus

public class ConversationEventHandler
{
	private static final String TAG = "b";
	/**
	 * Supplies the event bus: the constructor registers on it, and every handler posts its
	 * follow-up events back to it.
	 */
	private EventBusWrapper appComponent;
	private CurrentUserSource membershipState;
	private FeatureToggle featureFlags;

	/**
	 * Set by initialize. Each call builds and registers another handler, so calling initialize
	 * twice leaves two subscribers, and each of them handles every event.
	 */
	protected static ConversationEventHandler instance;
	/**
	 * Read only when building the coaching row, to set that row's new-message count.
	 */
	private CoachingMessageTracker coachingState;

	/**
	 * Registration happens here, so events posted after initialize reach this handler with no
	 * further setup.
	 */
	private ConversationEventHandler(EventBusWrapper eventBus, CurrentUserSource membershipState, FeatureToggle featureFlags, CoachingMessageTracker coachingState)
	{
		this.appComponent = eventBus;
		this.membershipState = membershipState;
		this.featureFlags = featureFlags;
		this.coachingState = coachingState;
		this.appComponent.getEventBus().register(this);
	}

	public static void initialize(EventBusWrapper eventBus, CurrentUserSource membershipState, FeatureToggle featureFlags, CoachingMessageTracker coachingState)
	{
		instance = new ConversationEventHandler(eventBus, membershipState, featureFlags, coachingState);
	}

	/**
	 * Hands the delete request to ApiRequests on a background thread rather than on the posting
	 * thread.
	 */
	@Subscribe(threadMode = ThreadMode.BACKGROUND, priority = Integer.MAX_VALUE)
	public void onMessageEvent(DeleteConversationRequestEvent requestEvent)
	{
		//DELETE conversation
		ApiRequests.deleteConversation(requestEvent);
	}

	/**
	 * Logged-in users get two queries, with offsets 2 and 3, which the MessageQuery handler turns
	 * into preferred and non-preferred filter sets. Anyone else gets one query with offset 1,
	 * which adds no filters. Being synchronized keeps the posts of one call from interleaving with
	 * those of another.
	 */
	@Subscribe(threadMode = ThreadMode.BACKGROUND, priority = Integer.MAX_VALUE)
	public synchronized void onFetchConversations(MessageStatus status)
	{
		if (membershipState.isLoggedIn())
		{
			appComponent.getEventBus().post(createConversationEvent(status, 2));
			appComponent.getEventBus().post(createConversationEvent(status, 3));
		}
		else
		{
			appComponent.getEventBus().post(createConversationEvent(status, 1));
		}
	}

	/**
	 * Copies the code, success flag and message from the status, and adds the offset as the value
	 * the MessageQuery handler branches on.
	 */
	private MessageQuery createConversationEvent(MessageStatus status, int offset)
	{
		return new MessageQuery(status.getCode(), status.isSuccess(), status.getMessage(), offset);
	}

	/**
	 * Asks the connections API for seven named connection kinds and, on success, writes the
	 * returned counts into one ConnectionsCountStore row. Client errors, server errors and network
	 * failures leave the stored counts as they were.
	 */
	@Subscribe(threadMode = ThreadMode.BACKGROUND, priority = Integer.MAX_VALUE)
	public synchronized void onFetchConnectionsCountEvent(final BatchEvent event)
	{
		ConnectionsApi api = MatchClient.getInstance().getConnectionsApi();
		List<String> connections = new ArrayList();
		connections.add("InterestReceived");
		connections.add("AllConversation");
		connections.add("FreeConversation");
		connections.add("SmartConversation");
		connections.add("ExcludedConversation");
		connections.add("InterestReceivedChooseOrLose");
		connections.add("ViewedMe");
//		SUPPRESS CHECKSTYLE LineLength
		api.getConnectionCounts(connections).enqueue(new NetworkCallback<ConnectionsCountResponse>()
		{
			@Override
			protected void onSuccess(Response<ConnectionsCountResponse> rawResponse)
			{
				ConnectionsCountResponse response = rawResponse.body();
				if (response != null)
				{
					// Try-with-resources closes the Realm instance. An exception inside the
					// transaction makes Realm cancel it, and the exception is then swallowed here,
					// so a partial update is not saved.
					try (Realm realm=Realm.getDefaultInstance())
						{
						realm.executeTransaction(realm1 -> {

							// Only one counts row is kept: the first stored row is reused, or a
							// new one is created with primary key 0.
							ConnectionsCountStore store = realm1.where(ConnectionsCountStore.class).findFirst();
							if (store == null)
							{
								store = realm1.createObject(ConnectionsCountStore.class, 0);
							}
							// Read once per response. When it is true, type 10 fills the interest
							// counts instead of type 1. For example, with likesTest true, an item
							// of type 1 matches no branch and is ignored.
							boolean likesTest = AbTests.isLikesTest();
							// Each item's type picks which pair of total and new counters it
							// overwrites. Types with no branch are skipped, and a later item of
							// the same type overwrites an earlier one.
							for (ConnectionsCountItem item : response.getItems())
							{

								if (item.getConnectionType() == 6)
								{
									store.setTotalMessagesCount(item.getTotalCount());
									store.setNewMessagesCount(item.getNewCount());
								}
								else if (item.getConnectionType() == 5)
								{
									store.setTotalFreeCount(item.getTotalCount());
									store.setNewFreeCount(item.getNewCount());
								}
								else if (item.getConnectionType() == 7)
								{
									store.setTotalPreferredCount(item.getTotalCount());
									store.setNewPreferredCount(item.getNewCount());
								}
								else if (item.getConnectionType() == 8)
								{
									store.setTotalOtherCount(item.getTotalCount());
									store.setNewOtherCount(item.getNewCount());
								}
								else if (!likesTest && item.getConnectionType() == 1)
								{
									store.setTotalInterestsCount(item.getTotalCount());
									store.setNewInterestCount(item.getNewCount());
								}
								else if (likesTest && item.getConnectionType()==10)
								{
									store.setTotalInterestsCount(item.getTotalCount());
									store.setNewInterestCount(item.getNewCount());
								}
								else if (item.getConnectionType() == 4)
								{
									store.setTotalViewedCount(item.getTotalCount());
									store.setNewViewedCount(item.getNewCount());
								}

							}
							//insert should update if previous object exists
							realm1.copyToRealmOrUpdate(store);

						});
					}
					catch (Exception ex)
						{

					}
				}
			}

			@Override
			protected void onClientError(Response<ConnectionsCountResponse> rawResponse)
			{

			}

			@Override
			protected void onServerError(Response<ConnectionsCountResponse> rawResponse)
			{

			}

			@Override
			protected void onNetworkFailure(Throwable throwable)
			{

			}
		});


	}

	/**
	 * Only a successful HTTP reply triggers follow-ups. MessageStatus(0, false) re-runs
	 * onFetchConversations, and BatchEvent re-runs the counts fetch. A null or failed reply posts
	 * nothing.
	 */
	@Subscribe(threadMode = ThreadMode.BACKGROUND, priority = Integer.MAX_VALUE)
	public void onMessageEvent(DeleteConversationResponseEvent event)
	{
		if (event != null && event.getRawResponse() != null && event.getRawResponse().isSuccessful())
		{
			appComponent.getEventBus().post(new MessageStatus(0, false));
			appComponent.getEventBus().post(new BatchEvent());
		}
	}

	/**
	 * Hands the mark-as-read request to ApiRequests on a background thread.
	 */
	@Subscribe(threadMode = ThreadMode.BACKGROUND, priority = Integer.MAX_VALUE)
	public void onMessageEvent(MarkAsReadRequestEvent requestEvent)
	{
		ApiRequests.markAsRead(requestEvent);
	}

	/**
	 * Uses the same follow-up as a successful delete, so the list and the counts are both fetched
	 * again.
	 */
	@Subscribe(threadMode = ThreadMode.BACKGROUND, priority = Integer.MAX_VALUE)
	public void onMessageEvent(MarkAsReadResponseEvent event)
	{
		if (event != null && event.getRawResponse() != null && event.getRawResponse().isSuccessful())
		{
			appComponent.getEventBus().post(new MessageStatus(0, false));
			appComponent.getEventBus().post(new BatchEvent());
		}
	}

	/**
	 * Builds the filter map from the query's offset. Offset 2 asks for preferred whitelisted
	 * conversations, plus coaching conversations when the coaching feature is on. Offset 3 asks
	 * for non-preferred whitelisted ones. Any other value, such as 1, sends no filters. The
	 * query's count is the first argument and a fixed 20 is the second.
	 */
	@Subscribe(threadMode = ThreadMode.BACKGROUND, priority = Integer.MAX_VALUE)
	public void onMessageEvent(final MessageQuery query)
	{
		Map<String, String> filters = new HashMap<>();
		if (query.getOffset() == 2)
		{
			filters.put("IsPreferred", "true");
			filters.put("whitelist", "true");
			if (featureFlags.getCoachingFeatures().isEnabled())
			{
				filters.put("includeMatchCoachConversations", "true");
			}
		}
		else if (query.getOffset() == 3)
		{
			filters.put("IsPreferred", "false");
			filters.put("whitelist", "true");
		}
//		SUPPRESS CHECKSTYLE LineLength
		MatchClient.getInstance().getMessagingApi().getConversations(query.getCount(), 20, filters).enqueue(new NetworkCallback<ConversationsResponse>()
		{
			// Only successful replies are forwarded, carrying the query's offset, read flag, count
			// and cursor. Server, client and network failures post nothing, so no result event
			// follows them.
			@Override
			protected void onSuccess(Response<ConversationsResponse> rawResponse)
			{
				appComponent.getEventBus().post(new MessageThreadResult(rawResponse, query.getOffset(), query.isIncludeRead(), query.getCount(), query.getCursor()));
			}

			@Override
			protected void onServerError(Response<ConversationsResponse> rawResponse)
			{

			}

			@Override
			protected void onNetworkFailure(Throwable throwable)
			{

			}

			@Override
			protected void onClientError(Response<ConversationsResponse> rawResponse)
			{

			}
		});
	}

	/**
	 * Runs on the main thread. Returns early unless the raw response, its isSuccessful() check, its body and
	 * the item list all hold.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN, priority = Integer.MAX_VALUE)
	public synchronized void onMessageEvent(final MessageThreadResult event)
	{
		Response<ConversationsResponse> rawResponse = event.getResponse();

		if (rawResponse == null || !rawResponse.isSuccessful() || rawResponse.body() == null || rawResponse.body().getItems() == null)
		{
			return;
		}

		ConversationsResponse response = rawResponse.body();
		// A total of 0 is the only case in which coaching, subscription, upsell and safety rows
		// are added.
		int total = event.getTotal();
		boolean hasMore = event.hasMore();

		boolean deleteCache = false;

		// Old rows for this list position are wiped only when hasMore is true and total is 0. For
		// example, hasMore true with total 20 keeps the cached rows and upserts the new ones over
		// them.
		if (hasMore && total == 0)
		{
			deleteCache = true;
		}

		// The response's own list is extended in place, so the rows added below are saved together
		// with the server rows.
		List<ConversationsListItem> items = response.getItems();

		MatchCoachConversationsCollectionResponse matchCoachConversationsCollectionResponse = null;

		if (total == 0)
		{
			matchCoachConversationsCollectionResponse = response.getMatchCoachConversations();

			if (featureFlags.getCoachingFeatures().isEnabled() && matchCoachConversationsCollectionResponse != null)
			{
				AppLogger.logDebug(TAG, "matchCoachConversationsCollectionResponse = " + matchCoachConversationsCollectionResponse.toString());

				ArrayList<MatchCoachConversationsMatchCoachMessage> matchCoachConversationsMatchCoachMessages = matchCoachConversationsCollectionResponse.getItems();

				//Add conversation item to the conversations list if at least one message exists.
				if (matchCoachConversationsMatchCoachMessages.size() > 0)
				{
					// The coaching row takes the current date plus the handle, photo and content
					// of the last coaching message. Its id is suffixed with the list position, so
					// the row's id differs between lists.
					ConversationsListItem item = new ConversationsListItem();
					item.setSentDate(DateFormatter.getCurrentDate());
					item.setOtherUserId(ConversationsListItem.ID_COACHING + event.getPosition());
					item.setConversationType(4);

					MatchCoachConversationsMatchCoachMessage lastMessage = matchCoachConversationsMatchCoachMessages.get(matchCoachConversationsMatchCoachMessages.size() - 1);

					item.setHandle(lastMessage.getHandle());
					item.setPrimaryPhotoUri(lastMessage.getPrimaryPhotoUri());
					item.setContent(lastMessage.getContent());

					item.setNewMessageCount(coachingState.hasTappedLatestCoachingMessage() ? 1 :0);

					//Make sure to add the item to the list.
					items.add(item);

					//Remember whether the user has talked to a coach.
					AppPreferences.getInstance(MatchApplication.getInstance())
									.storeBoolean("KEY_SHARED_PREF_HAS_USER_TALKED_TO_COACH",
											matchCoachConversationsCollectionResponse.getTalkedWithCoach());
				}
			}

			//Add subscription banner to conversations list if the user is a subscriber
			if (membershipState.isLoggedIn() && RffStatusManager.isRffActive(MatchApplication.getInstance()) && items.size() > 0)
			{
				// Needs at least one row already in the list, because it copies the first row's
				// sent date. For example, when the server list is empty and only the coaching row
				// was added, this banner takes that row's current date.
				ConversationsListItem item = new ConversationsListItem();
				item.setConversationType(3);
				item.setOtherUserId("ID_RFF_BANNER" + event.getPosition());
				//SUPPRESS CHECKSTYLE LineLength
				item.setSentDate(items.get(0).getSentDate());
				items.add(item);
			}

			//Add Upsell Banner
			if (AbTests.getSubscriptionVariant() != 0
					&& !membershipState.isLoggedIn())
			{
				// Added only for users who are not logged in and whose subscription variant is not
				// 0.
				ConversationsListItem discountBannerItem = new ConversationsListItem();
				discountBannerItem.setSentDate(DateFormatter.getCurrentDate());
				discountBannerItem.setOtherUserId("ID_DISCOUNT" + event.getPosition());
				discountBannerItem.setConversationType(1);

				items.add(discountBannerItem);
			}

			//Add Safety Banner
			ConversationsListItem safetyItem = new ConversationsListItem();
			// The safety row is added to every result whose total is 0, even when the server list
			// was empty.
			safetyItem.setConversationType(2);
			safetyItem.setOtherUserId(ConversationsListItem.ID_SAFETY + event.getPosition());

			items.add(safetyItem);
		}

		// Every row, whether from the server or added above, is tagged with the list position, so
		// saveConversationList can later find and clear this list's rows.
		for (ConversationsListItem item : items)
		{
			item.setListType(event.getPosition());
		}

		//persist other users in realm.
		saveConversationList(items, deleteCache, event.getPosition());
	}

	/**
	 * Runs one transaction: when deleteCache is set, it first deletes every stored row with this
	 * listType, then inserts or updates the items. Any exception cancels the transaction and is
	 * only logged.
	 */
	private void saveConversationList(final List<ConversationsListItem> items, final boolean deleteCache, final int position)
	{
		//persist other users in realm.
		try (Realm realm=Realm.getDefaultInstance())
			{
			realm.executeTransaction(realm1 -> {
				RealmResults<ConversationsListItem> results = realm1.where(ConversationsListItem.class).equalTo("listType", position)
						.findAll();
				if (deleteCache)
				{
					results.deleteAllFromRealm();
				}

				realm1.copyToRealmOrUpdate(items);
			});
		}
		catch (Exception err)
			{
			AppLogger.logDebug(TAG, "saveConversationList failed: " + err);
		}
	}

}
