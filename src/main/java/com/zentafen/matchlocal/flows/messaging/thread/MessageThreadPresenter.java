/*
 * Runs one message thread with a single other user. showEmptyState opens a Realm and registers on
 * the EventBus, then requests page 0 of the thread and the phone status. It watches the local
 * MessageItem and MessageUser rows for userId and loads canned quick replies over the network.
 * Sending writes the cleaned text to Realm first, then posts a request event and finishes the
 * screen. Block, unblock, delete, profile and push results arrive as main-thread EventBus events
 * that update fields such as blocked, connectionState and conversationParams before pushing state
 * to the view. showProgress reverses the setup, and handlers that read messages need
 * showEmptyState to have run first.
 */
package com.zentafen.matchlocal.flows.messaging.thread;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.zentafen.android.networklib.http.MatchClient;
import com.zentafen.android.networklib.model.UserProfile;
import com.zentafen.android.networklib.model.canned.NotificationItem;
import com.zentafen.android.networklib.model.canned.NotificationList;
import com.zentafen.android.networklib.model.email.ConversationThread;
import com.zentafen.android.networklib.model.email.ConversationsListItem;
import com.zentafen.android.networklib.model.email.MessageItem;
import com.zentafen.android.networklib.model.email.MessageUser;
import com.zentafen.android.networklib.util.ProfileSummaries;
import com.zentafen.android.networklib.util.SiteUtils;
import com.zentafen.matchlocal.api.ApiRequests;
import com.zentafen.matchlocal.events.BlockFromContactRequestEvent;
import com.zentafen.matchlocal.events.BlockFromContactResponseEvent;
import com.zentafen.matchlocal.events.BooleanStatusEvent;
import com.zentafen.matchlocal.events.CommentOnPhotoRequestEvent;
import com.zentafen.matchlocal.events.CommentOnPhotoResponseEvent;
import com.zentafen.matchlocal.events.ProfileRequestEvent;
import com.zentafen.matchlocal.events.ProfileResponseEvent;
import com.zentafen.matchlocal.events.UnblockFromContactRequestEvent;
import com.zentafen.matchlocal.events.UnblockFromContactResponseEvent;
import com.zentafen.matchlocal.events.matchtalk.RequestMatchTalkInviteResponseEvent;
import com.zentafen.matchlocal.events.matchtalk.UserPhoneStatusRequestEvent;
import com.zentafen.matchlocal.events.matchtalk.UserPhoneStatusResponseEvent;
import com.zentafen.matchlocal.events.messaging.DeleteConversationRequestEvent;
import com.zentafen.matchlocal.events.messaging.DeleteConversationResponseEvent;
import com.zentafen.matchlocal.events.messaging.MarkAsReadRequestEvent;
import com.zentafen.matchlocal.events.messaging.MessagePostRequestEvent;
import com.zentafen.matchlocal.events.messaging.MessageThreadRequestEvent;
import com.zentafen.matchlocal.events.messaging.MessageThreadResponseEvent;
import com.zentafen.matchlocal.flows.matchtalk.MatchTalkHelper;
import com.zentafen.matchlocal.flows.messaging.conversation.ConversationItem;
import com.zentafen.matchlocal.flows.messaging.notifications.DateFormatter;
import com.zentafen.matchlocal.flows.onlinestatus.OnlineStatusKt;
import com.zentafen.matchlocal.flows.profile.ProfileG4Activity;
import com.zentafen.matchlocal.flows.profile.addon.matchphone.MatchPhoneStatus;
import com.zentafen.matchlocal.flows.rateourapp.RateOurAppHelper;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.analytics.DialogHelper;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.callback.NetworkCallback;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.logging.AppLogger;
import com.zentafen.matchlocal.pushnotifications.firebase.PushNotificationPayload;
import com.matchlatam.ourtimeapp.R;

import retrofit2.Response;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Bound to one userId fixed at construction; the view calls in through the contract callbacks
 * while EventBus responses arrive on the main thread, so all field updates happen on that thread.
 */
public class MessageThreadPresenter implements MessagesContract.ViewCallbacks
{
	/**
	 * Pattern.quote wraps the six bracket characters in \Q...\E, so inside the character class
	 * none of them acts as regex syntax; for example "a{b}<c>" becomes "abc".
	 */
	private static final String UNSAFE_CHARS_PATTERN = "[" + Pattern.quote("[]<>{}") + "]";

	private final Context context;
	private final MessagesContract.ThreadView view;
	private final String userId;

	/**
	 * True only for the "SPAM_TAB" source and cleared after the first send, so the whitelist
	 * dialog appears at most once per presenter.
	 */
	private boolean isSpamTab;
	private ConversationItem conversationParams;
	private RealmResults<MessageItem> messages;
	private Realm realm;
	private MessageUser messageUser;
	private RealmResults<MessageUser> userResults;
	private boolean isMatchTalk;
	private List<String> topics = new ArrayList<>();
	private List<String> openers = new ArrayList<>();
	/**
	 * Starts as NOTCONNECTED, is replaced from each matching profile response, and is set to
	 * SENTPENDING by scrollToBottom.
	 */
	private MatchPhoneStatus connectionState = MatchPhoneStatus.NOTCONNECTED;
	/**
	 * Mirrors the block flag from the latest profile or block/unblock response and decides which
	 * action showSendFailed takes.
	 */
	private boolean blocked;
	/**
	 * Stays empty until quickReplyCallback succeeds; while empty both reply pickers return "".
	 */
	private List<NotificationItem> quickReplies = new ArrayList<>();
	/**
	 * 0 until first computed, then 101 when the thread has no messages and 102 when it has some;
	 * kept so the change listener only calls the view when the state flips.
	 */
	private int listState =  0;

	MessageThreadPresenter(MessagesContract.ThreadView view, ConversationItem conversation, String messageSource, Context context)
	{
		this.view = view;
		this.conversationParams = conversation;
		// Comparisons are null-safe, so a null source leaves both flags false.
		this.isMatchTalk = messageSource != null && messageSource.equals("MTALK");
		this.isSpamTab = messageSource != null && messageSource.equals("SPAM_TAB");
		this.context = context;
		// Read once: every query and request event uses this id, even after conversationParams is
		// rebuilt from a profile.
		this.userId = conversation.getUserId();
	}

	@Override public void showEmptyState()
	{
		// This instance belongs to the presenter and stays open until showProgress closes it; the
		// messages and userResults queries depend on it.
		realm = Realm.getDefaultInstance();
		final EventBus eventBus = EventBus.getDefault();
		// Registering before posting the request guarantees the MessageThreadResponseEvent handler
		// is subscribed when the answer arrives.
		eventBus.register(this);
		// Page 0 matters: only page-0 responses lead to onAttach and a mark-as-read request.
		eventBus.post(new MessageThreadRequestEvent(userId, 0));
		// A synchronous count sets the initial list state before the async query below delivers
		// its first result.
		updateListState();
		messages = queryMessages();
		messages.addChangeListener(new MessageListChangeListener());
		view.showMessages(messages);
		view.setMessageSource(conversationParams);
		ApiRequests.getUserPhoneStatus(new UserPhoneStatusRequestEvent());
		// Async lookup; messageUser stays null until it loads, so the toolbar, header and block
		// actions do nothing before then.
		userResults = realm.where(MessageUser.class).equalTo("userId", userId).findAllAsync();
		userResults.addChangeListener(new RealmChangeListener()
		{
			@Override public void onChange(Object element)
			{
				onUserChanged((RealmResults<MessageUser>)element);
			}

			public void onUserChanged(RealmResults<MessageUser> results)
			{
				// handle user updates
				if (!results.isEmpty())
				{
					messageUser = results.first();
					refreshConversationStatus();
				}
			}
		});

		// Asks for up to 50 canned messages for the current site; quickReplyCallback stores the
		// result.
		MatchClient.getInstance().getMessagingApi().getCannedMessages(SiteUtils.getCurrentSiteCode(), 50).enqueue(quickReplyCallback);

	}

	private void updateListState()
	{
		// Counts stored messages for this user; zero gives state 101, anything else 102.
		boolean noMessages = realm.where(MessageItem.class)
								  .beginGroup()
								  .equalTo("userID", userId)
								  .endGroup()
								  .count() == 0;
		setListState(noMessages ? 101 : 102);
	}

	private RealmResults<MessageItem> queryMessages()
	{
		// Sorting by sentDate and then id keeps messages with equal dates in a stable order; local
		// inserts use the insert time in milliseconds as id.
		return realm.where(MessageItem.class)
					.beginGroup()
					.equalTo("userID", userId)
					.endGroup()
					.findAllAsync()
					.sort("sentDate", Sort.ASCENDING, "id", Sort.ASCENDING);
	}

	@Override public void showProgress()
	{
		// Undoes the setup in showEmptyState; once the Realm closes, the messages results can no
		// longer be read.
		EventBus.getDefault().unregister(this);
		messages.removeAllChangeListeners();
		realm.close();
	}

	/**
	 * Send path: on the spam tab the flag is cleared before the user answers the dialog, so a
	 * second send skips the dialog whether or not the first was confirmed.
	 */
	@Override public void showError(final String message)
	{
		PageViewTracker.trackUserAction("_Messaging_Send_Clicked");
		if (isSpamTab)
		{
			showWhiteListAlert(message);
			isSpamTab = false;
		}
		else
		{
			sendSanitizedMessage(message);
		}
	}

	private void showWhiteListAlert(final String text)
	{
		PageViewTracker.trackUserAction("_WHITELISTALERT_VIEWED");
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getString(R.string.smartinbox_white_list_dialog_title, conversationParams.getHandle()));
		// isFeatured picks between the two message resources; the title always carries the
		// conversation handle.
		builder.setMessage(conversationParams.isFeatured() ? R.string.smartinbox_white_list_text_him
				: R.string.smartinbox_white_list_text_her);
		builder.setPositiveButton(R.string.smartinbox_white_list_cta, new DialogInterface.OnClickListener()
		{
			@Override public void onClick(DialogInterface dialog, int which)
			{
				PageViewTracker.trackUserAction("_WHITELISTALERT_CTATAPPED");
				// Only the positive button sends; dismissing the dialog sends nothing.
				sendSanitizedMessage(text);
			}
		});
		builder.create().show();
	}

	private void sendSanitizedMessage(String text)
	{
		final String sanitizedMessage = text.replaceAll(UNSAFE_CHARS_PATTERN, "");
		// Comparing the text before and after removal decides whether the characters-removed
		// dialog is shown at the end.
		final boolean messageWasSanitized = !TextUtils.equals(text, sanitizedMessage);

		// A short-lived Realm closed by try-with-resources does the write; if opening or writing
		// throws, the steps below still run.
		try (final Realm realm = Realm.getDefaultInstance())
		{
			realm.executeTransaction(new Realm.Transaction()
			{
				@Override public void execute(Realm realm)
				{
					insertOutgoingMessage(realm, sanitizedMessage, realm);
				}
			});
		}
		catch (Exception e)
		{

		}

		// Scans the presenter's live results for any message not sent by the current user; the
		// outgoing row just inserted is marked as sender, so it never counts.
		boolean hasIncoming = false;
		for (MessageItem msg : messages)
		{
			if (!msg.isSender())
			{
				hasIncoming = true;
				break;
			}
		}

		// The rating flag is set only when the thread already holds an incoming message and the
		// helper allows a prompt.
		if (hasIncoming && RateOurAppHelper.canShowRatePrompt()) {
			AppPreferences.setShouldDisplayRating4054DialogOnResume(true);
		}

		// The local row is written before the request is posted, so the change listener can show
		// the message without waiting for the server.
		EventBus.getDefault().post(new MessagePostRequestEvent(userId, sanitizedMessage));
		// The screen finishes before the sanitized-text dialog is built from context.
		view.finishScreen();
		if (messageWasSanitized)
		{
			showCharactersRemovedDialog();
		}
	}

	private void insertOutgoingMessage(Realm realm, String sanitizedMessage, Realm dialogRealm)
	{
		// The primary key is the current time in milliseconds, which also orders same-date rows
		// through the id sort in queryMessages.
		final MessageItem message = realm.createObject(MessageItem.class, System.currentTimeMillis());
		message.setContent(sanitizedMessage);
		message.setSentDate(DateFormatter.getCurrentDate());
		message.setUserID(userId);
		message.setSender(true);
	}

	@Override public void onToolBarClicked()
	{
		// messageUser loads asynchronously, so an early tap is logged and ignored.
		if (messageUser == null)
		{
			AppLogger.logInfo("MessagesPresenter", "onToolBarClicked ignored since messageUser is null");
			return;
		}

		PageViewTracker.trackUserActionLeadingToProfileView("_Messaging_ProfileScreen", messageUser.getUserId());
		// Profile details come from the cached MessageUser, while online status is derived from
		// conversationParams.
		ProfileG4Activity.start(context, userId, false, false, messageUser.getHandle(), messageUser.getAge(), messageUser.getLocation(),
				OnlineStatusKt.toOnlineStatus(conversationParams), messageUser.getLastLoginDt(), messageUser.getPrimaryPhotoUri());
	}

	@Override public void onDeleteConversationPressed()
	{
		confirmDeleteConversation();
	}

	private void performDeleteConversation(DialogInterface dialogInterface, int i)
	{
		// Only posts the request; local rows are removed later, when the response handler sees a
		// successful raw response.
		EventBus.getDefault().post(new DeleteConversationRequestEvent(userId));
	}

	private void confirmDeleteConversation()
	{
		// Both delete entry points go through this confirmation, and performDeleteConversation
		// runs only from its confirm action.
		DialogHelper.showConfirmCancelDialog(context,
				context.getString(R.string.message_delete_confirmation),
				null,
				null,
				(DialogInterface dialogInterface, int i) -> performDeleteConversation(dialogInterface, i));
	}

	@Override public void refreshList()
	{
		if (messageUser != null)
		{
			view.showProfileHeader(userId, messageUser.getHandle());
		}
	}

	@Override public void showSendFailed()
	{
		// Toggles the block: a blocked contact is unblocked at once with no prompt, while blocking
		// needs confirmation and a loaded messageUser for the handle in the text.
		if (blocked)
		{
			EventBus.getDefault().post(new UnblockFromContactRequestEvent(userId));
		}
		else
		{
			if (messageUser != null)
			{
				DialogHelper.showConfirmCancelDialog(context,
						String.format(context.getString(R.string.dlg_msg_confirm_block_from_contact), messageUser.getHandle()),
						null,
						null,
						(DialogInterface dialogInterface, int i) -> confirmBlockContact(dialogInterface, i));
			}
		}
	}

	private void confirmBlockContact(DialogInterface dialog, int which)
	{
		EventBus.getDefault().post(new BlockFromContactRequestEvent(userId));
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(BlockFromContactResponseEvent event)
	{
		// State changes only on success with messageUser loaded; a success that arrives before the
		// user row loads is logged as a failure.
		if (event.isSuccess() && messageUser != null)
		{
			blocked = true;
			Toast.makeText(context, String.format(context.getString(R.string.person_blocked_from_contact), messageUser.getHandle()),
					Toast.LENGTH_SHORT).show();
			view.setEditable(blocked);
			// The sticky BooleanStatusEvent(true) is posted on both block and unblock, and
			// subscribers that register later still receive the last one.
			EventBus.getDefault().postSticky(new BooleanStatusEvent(true));
		}
		else
		{
			AppLogger.logInfo("MessagesPresenter", "Failed to block contact");
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(UnblockFromContactResponseEvent event)
	{
		if (event.isSuccess() && messageUser != null)
		{
			blocked = false;
			AppLogger.logDebug("MessagesPresenter",
					String.format(context.getString(R.string.person_unblocked_from_contact), messageUser.getHandle()));
			Toast.makeText(context, String.format(context.getString(R.string.person_unblocked_from_contact), messageUser.getHandle()),
					Toast.LENGTH_SHORT).show();
			view.setEditable(blocked);
			EventBus.getDefault().postSticky(new BooleanStatusEvent(true));
		}
		else
		{
			AppLogger.logInfo("MessagesPresenter", "Failed to unblock contact");
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(DeleteConversationResponseEvent event)
	{
		// The local cleanup runs only when the raw response is present and isSuccessful() is true.
		if (event != null && event.getRawResponse() != null && event.getRawResponse().isSuccessful())
		{
			// Runs in its own short-lived Realm; the header refresh below runs even if the
			// transaction throws.
			try (final Realm realm = Realm.getDefaultInstance())
			{
				realm.executeTransaction(new Realm.Transaction()
				{
					@Override public void execute(Realm realm)
					{
						deleteConversationMessages(realm);
					}
				});
			}
			catch (Exception e)
			{

			}
			view.refreshHeader();
		}
	}

	private void deleteConversationMessages(Realm realm)
	{
		// Removes every conversation-list row whose otherUserId matches; MessageItem rows for the
		// thread are left in place.
		final RealmResults<ConversationsListItem> results = realm.where(ConversationsListItem.class)
																 .equalTo("otherUserId", userId)
																 .findAll();
		results.deleteAllFromRealm();
	}

	@Override public void onRetry()
	{
		// Yes reply: category 1, subcategory 1; the view gets the text and the empty state is
		// hidden.
		PageViewTracker.trackUserAction("_SF_QUICKREPLY_YES_TAPPED");
		view.showAlert(pickYesReply());
		view.hideEmptyState();
	}

	@Override public void onBackPressed()
	{
		// No reply: category 1, subcategory 2; "" is shown if nothing matches.
		PageViewTracker.trackUserAction("_SF_QUICKREPLY_NO_TAPPED");
		view.showAlert(pickNoReply());
		view.hideEmptyState();
	}

	private String pickYesReply()
	{
		// Shuffling in place and then taking the first match gives a random pick among matching
		// items; it also reorders the shared list for later picks.
		Collections.shuffle(quickReplies);
		for (NotificationItem item : quickReplies)
		{
			if (item.getCategory() == 1 &&
					item.getSubCategory() == 1)
			{
				return item.getMessage();
			}
		}
		return "";
	}

	private String pickNoReply()
	{
		Collections.shuffle(quickReplies);
		for (NotificationItem item : quickReplies)
		{
			if (item.getCategory() == 1 &&
					item.getSubCategory() == 2)
			{
				return item.getMessage();
			}
		}
		return "";
	}

	@Override public void clearInput()
	{
		// Re-applies the conversation status rule from refreshConversationStatus to the view.
		refreshConversationStatus();
	}

	@Override public void onMessageSent()
	{
		PageViewTracker.trackUserAction("_SF_QUICKREPLY_DELETE_TAPPED");
		// Tracked separately from the toolbar delete but goes through the same confirmation.
		confirmDeleteConversation();
	}

	@Override public void scrollToBottom()
	{
		// Nothing happens when no current profile is saved.
		UserProfile profile = AppPreferences.getCurrentUserProfile();
		if (profile != null)
		{
			// Passes the current user's own phone status together with this contact's
			// connectionState; the helper's returned status is compared by label.
			String status = MatchTalkHelper.onMatchPhoneClicked(
					context,
					MatchPhoneStatus.fromLabel(profile.getMatchPhoneStatus()),
					connectionState, conversationParams.getUserId(),
					false,
					isMatchTalk).getLabel();
			// Only a SENTPENDING result is kept, in the field and in the saved profile, so later
			// taps start from the pending state.
			if (status.equals(MatchPhoneStatus.SENTPENDING.getLabel()))
			{
				connectionState = MatchPhoneStatus.SENTPENDING;
				profile.setMatchPhoneStatus(MatchPhoneStatus.SENTPENDING.getLabel());
				AppPreferences.saveCurrentUserProfile(profile);
			}
		}
	}

	@Override public void showKeyboard()
	{
		// The matching ProfileResponseEvent handler applies the result.
		EventBus.getDefault().post(new ProfileRequestEvent(userId));
	}

	private void showCharactersRemovedDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(context.getResources().getString(R.string.msg_dangerous_characters_removed));
		builder.setNegativeButton(context.getString(R.string.ok), null);
		builder.create().show();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(ProfileResponseEvent event)
	{
		// Every registered presenter receives each profile response, so those for other users or
		// with an empty list are ignored.
		if (event.isSuccess() && userId.equals(event.getUserId()) && event.getProfiles().size() > 0)
		{
			final UserProfile profile = event.getFirstProfile();
			if (profile != null)
			{
				blocked = profile.isBlockedFromContact();
				view.setEditable(blocked);
				// isProfileOn, not the block flag, goes to setBlockedState, which forwards it to
				// view.setSending.
				setBlockedState(profile.isProfileOn());
				connectionState = MatchPhoneStatus.fromLabel(profile.getMatchPhoneStatus());
				openers.clear();
				openers.addAll(ProfileSummaries.getInterests(context, profile));
				topics.clear();
				topics.addAll(ProfileSummaries.getTags(context, profile));
				// If the previous item had no photo URI, the rebuilt item keeps whatever URI it
				// was built with.
				String primaryPhotoUri = null;
				if (conversationParams != null && conversationParams.getPrimaryPhotoUri() != null)
				{
					primaryPhotoUri = conversationParams.getPrimaryPhotoUri();
				}
				// rebuild the conversation from the profile, keeping the previous photo
				conversationParams = ConversationItem.fromProfileWithPrevious(profile, conversationParams);
				if (primaryPhotoUri != null)
				{
					conversationParams.setPrimaryPhotoUri(primaryPhotoUri);
				}
				view.setMessageSource(conversationParams);
				// Any gender other than a case-insensitive "Female", including null, gets the male
				// tip.
				String tip = getTipForGender(profile.getGender());
				view.showToast(tip);
				showTips(profile.getGender());
			}
		}
	}

	private void setBlockedState(boolean blocked)
	{
		view.setSending(blocked);
	}

	private void setListState(int state)
	{
		// Stores the state, then maps it to the view: 102 calls showNetworkError and every other
		// value calls showLoading.
		listState = state;
		if (listState == 102)
		{
			view.showNetworkError();
		}
		else
		{
			view.showLoading();
		}
	}

	private String getTipForGender(String gender)
	{
		final boolean isFemale = "Female".equalsIgnoreCase(gender);
		return context.getString(isFemale ? R.string.communications_tip_female : R.string.communications_tip_male);
	}

	private void showTips(String gender)
	{
		// Shuffling openers and topics in place gives a different order on each matching profile
		// response.
		String firstName = CurrentUserHelper.getCurrentUser().getDisplayName();
		String matchFirstName = conversationParams.getHandle();
		String matchGender =  gender;
		final boolean isFemale = "Female".equalsIgnoreCase(matchGender);
		Collections.shuffle(openers);
		Collections.shuffle(topics);
		view.showPhotoPicker(openers, topics, firstName, matchFirstName, isFemale, conversationParams.getPrimaryPhotoUri());
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(RequestMatchTalkInviteResponseEvent event)
	{
		// Shows the request-sent dialog whatever the event holds, using the current handle.
		MatchTalkHelper.showRequestSentDialog(context, conversationParams.getHandle());
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(CommentOnPhotoResponseEvent event)
	{
		if (event.isSuccess())
		{
			// Casts the originating request and refreshes page 0 only when the photo comment was
			// for this thread's user.
			CommentOnPhotoRequestEvent request = (CommentOnPhotoRequestEvent)event.getRequestEvent();
			if (userId.equals(request.getUserId()))
			{
				EventBus.getDefault().post(new MessageThreadRequestEvent(userId, 0));
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(PushNotificationPayload payload)
	{
		if (payload != null && userId.equals(payload.getUserId()))
		{
			// A push for this user triggers a page-0 refetch using the three-argument request.
			EventBus.getDefault().post(new MessageThreadRequestEvent(userId, 0, userId));
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(MessageThreadResponseEvent event)
	{
		// Assumes the originating request is a MessageThreadRequestEvent, filtering out responses
		// for other threads by its user id.
		if (event != null &&
				(userId.equals(((MessageThreadRequestEvent)event.getRequestEvent()).getUserId())))
		{
			final Response<ConversationThread> response = event.getRawResponse();
			if (response != null && response.isSuccessful() && response.body() != null && response.body().getItems() != null)
			{
				// Only the first page attaches the view and marks the thread read up to the first
				// returned item's id.
				if (((MessageThreadRequestEvent)event.getRequestEvent()).getPage() == 0)
				{
					view.onAttach();
					refreshConversationStatus();
					List<MessageItem> items = response.body().getItems();
					if (items != null && !items.isEmpty())
					{
						MessageItem firstItem = items.get(0);
						EventBus.getDefault().post(new MarkAsReadRequestEvent(userId, firstItem.getId()));
					}
				}
			}
		}
	}

	private void refreshConversationStatus()
	{
		// Conversation status 3 calls onDetach; any other status, or a null messageUser, calls
		// hideEmptyState.
		if (messageUser != null && messageUser.getConversationStatus() == 3)
		{
			view.onDetach();
		}
		else
		{
			view.hideEmptyState();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(UserPhoneStatusResponseEvent event)
	{
		if (event != null && event.getPhoneStatus() != null)
		{
			// Only the verified flag is kept; a null status leaves the stored value unchanged.
			AppPreferences.setMatchPhoneVerified(event.getPhoneStatus().isVerified());
		}
	}

	/**
	 * Only success replaces the list; server, client and network errors leave the previous replies
	 * in place.
	 */
	private retrofit2.Callback<NotificationList> quickReplyCallback = new NetworkCallback<NotificationList>()
	{
		@Override protected void onSuccess(Response<NotificationList> res)
		{
			final NotificationList body = res.body();
			if (body != null && body.getItems() != null)
			{
				// Clearing before addAll replaces rather than appends, so repeated fetches don't
				// duplicate replies.
				quickReplies.clear();
				quickReplies.addAll(body.getItems());
			}
		}

		@Override protected void onServerError(Response<NotificationList> res)
		{

		}

		@Override protected void onNetworkFailure(Throwable t)
		{

		}

		@Override protected void onClientError(Response<NotificationList> response)
		{

		}
	};

	/**
	 * Runs on each load or change of the thread query: it dismisses any dialog, then moves the
	 * list state only when it flips, for example from 101 to 102 after the first local insert.
	 */
	private class MessageListChangeListener implements RealmChangeListener
	{
		@Override public void onChange(Object element)
		{
			onMessagesChanged((RealmResults<MessageItem>)element);
		}

		public void onMessagesChanged(RealmResults<MessageItem> results)
		{
			view.dismissDialog();
			int newState;
			if (results.size() == 0)
			{
				newState = 101;
			}
			else
			{
				newState = 102;
			}
			if (listState != newState)
			{
				setListState(newState);
			}
		}
	}
}
