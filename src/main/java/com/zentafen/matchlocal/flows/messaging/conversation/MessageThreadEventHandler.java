/*
 * Bridges message-thread events on the default EventBus to ApiRequests, and stores returned
 * threads in Realm. Thread and post requests are forwarded on background threads. A thread reply
 * is checked, tied to its user and saved on the main thread. A successful post reply posts a fresh
 * thread request at offset 0, which replaces that user's stored messages once its reply is saved.
 * It also posts MessageStatus and BatchEvent events.
 */
package com.zentafen.matchlocal.flows.messaging.conversation;

import com.zentafen.android.networklib.model.email.ConversationThread;
import com.zentafen.android.networklib.model.email.MessageItem;
import com.zentafen.android.networklib.model.email.MessageUser;
import com.zentafen.matchlocal.api.ApiRequests;
import com.zentafen.matchlocal.events.BatchEvent;
import com.zentafen.matchlocal.events.messaging.MessagePostRequestEvent;
import com.zentafen.matchlocal.events.messaging.MessagePostResponseEvent;
import com.zentafen.matchlocal.events.messaging.MessageStatus;
import com.zentafen.matchlocal.events.messaging.MessageThreadRequestEvent;
import com.zentafen.matchlocal.events.messaging.MessageThreadResponseEvent;

import retrofit2.Response;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//Handles message thread events posted on the event bus

public class MessageThreadEventHandler
{
	/**
	 * Set by initialize; each call registers another instance with the default bus.
	 */
	private static MessageThreadEventHandler instance;

	private MessageThreadEventHandler()
	{
		EventBus.getDefault().register(this);
	}

	public static void initialize()
	{
		instance = new MessageThreadEventHandler();
	}

	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void onMessageEvent(MessageThreadRequestEvent requestEvent)
	{
		//GET conversation
		ApiRequests.getMessageThread(requestEvent);
	}

	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void onMessageEvent(MessagePostRequestEvent requestEvent)
	{
		ApiRequests.postMessage(requestEvent);
	}

	/**
	 * Needs a non-null user in the body, because that user's status is set and its id is read
	 * without a check.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN, priority = Integer.MAX_VALUE)
	public synchronized void onMessageEvent(MessageThreadResponseEvent event)
	{
		if (event == null)
		{
			return;
		}

		Response<ConversationThread> rawResponse = event.getRawResponse();
		if (rawResponse == null || !rawResponse.isSuccessful() || rawResponse.body()==null ||
				rawResponse.body().getItems() == null)
		{
			return;
		}

		ConversationThread response = rawResponse.body();
		List<MessageItem> items = response.getItems();

		MessageUser user = response.getUser();
		user.setConversationStatus(response.getConversationStatus());

		String userId = user.getUserId();

		// Every message gets the thread user's id, which is also the key used below to clear that
		// user's stored messages.
		for (MessageItem item : items)
		{
			item.setUserID(userId);
		}

		//persist the thread
		try (Realm realm=Realm.getDefaultInstance())
			{
			// Any exception in the transaction, including a request event of another type failing
			// the cast, cancels the transaction and is dropped, so nothing from this reply is
			// saved.
			realm.executeTransaction(realm1 -> {

				MessageThreadRequestEvent messageReqEvent = (MessageThreadRequestEvent) event.getRequestEvent();

				// Offset 0 replaces the stored thread by deleting every message with this user id
				// before inserting the new page. Any other offset upserts on top of what is
				// already stored.
				if (messageReqEvent.getOffset() == 0)
				{
					RealmResults<MessageItem> realmResults = realm1.where(MessageItem.class).equalTo("userID", userId).findAll();
					realmResults.deleteAllFromRealm();
				}

				realm1.copyToRealmOrUpdate(user);
				realm1.copyToRealmOrUpdate(items);

			});
		}
		catch (Exception err)
			{

		}
	}

	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void onMessageEvent(MessagePostResponseEvent event)
	{
		// Only a successful post triggers follow-ups, and the user id for the new thread request
		// comes from the original post request.
		if (event.getRawResponse() != null && event.getRawResponse().isSuccessful())
		{
			MessagePostRequestEvent requestEvent = (MessagePostRequestEvent) event.getRequestEvent();

			EventBus.getDefault().post(new MessageThreadRequestEvent(requestEvent.getUserId(), 0));
			EventBus.getDefault().post(new MessageStatus(0, false));
			EventBus.getDefault().post(new BatchEvent());
		}
	}
}
