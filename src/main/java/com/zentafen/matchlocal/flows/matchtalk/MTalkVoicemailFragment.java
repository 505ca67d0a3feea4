/*
 * Shows a list of voicemail messages, or a zero-state panel when there are none. onCreateView sets
 * up both recycler views, builds the adapter over the fragment's voicemails list and starts the
 * first fetch through onFragmentReady. Pull-to-refresh and delete responses call that fetch again.
 * EventBus handlers run on the main thread: the voicemail response refills the same list in place,
 * notifies the adapter, stops the refresh spinner and calls updateVisibility. updateVisibility
 * chooses between the list and the zero state, and picks the zero-state text and button action
 * from subscription and phone-feature status.
 */
package com.zentafen.matchlocal.flows.matchtalk;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zentafen.android.networklib.model.SessionUser;
import com.zentafen.android.networklib.model.VoicemailMessage;
import com.zentafen.android.networklib.model.response.ObjectListResponse;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.api.ApiRequests;
import com.zentafen.matchlocal.appbase.BaseActivity;
import com.zentafen.matchlocal.appbase.BaseFragment;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.events.InteractionsCountRequestEvent;
import com.zentafen.matchlocal.events.ProfileResponseEvent;
import com.zentafen.matchlocal.events.SettingEvent;
import com.zentafen.matchlocal.events.matchtalk.DeleteVoicemailResponseEvent;
import com.zentafen.matchlocal.events.matchtalk.GetMatchTalkInviteStatusRequestEvent;
import com.zentafen.matchlocal.events.matchtalk.GetMatchTalkInviteStatusResponseEvent;
import com.zentafen.matchlocal.events.matchtalk.GetVoicemailsRequestEvent;
import com.zentafen.matchlocal.events.matchtalk.GetVoicemailsResponseEvent;
import com.zentafen.matchlocal.events.matchtalk.MarkVoicemailAsListenedResponseEvent;
import com.zentafen.matchlocal.flows.landing.NavigationEvent;
import com.zentafen.matchlocal.flows.profile.addon.matchphone.MatchPhoneStatus;
import com.zentafen.matchlocal.flows.subscription.MatchTalkPurchaseActivity;
import com.zentafen.matchlocal.logging.AppLogger;
import com.matchlatam.ourtimeapp.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the adapter's action listener so that list rows can report actions such as delete
 * back to this fragment.
 */
public class MTalkVoicemailFragment extends BaseFragment implements MTalkVoicemailListAdapter.VoicemailActionListener {
	public static final String TAG = "MTalkVoicemailFragment";
	@BindView(R.id.voicemail_list_recycler_view)
	SuperRecyclerView mVoicemailListRecyclerView;

	@BindView(R.id.zero_state_recycler_view)
	RecyclerView mZeroStateRecyclerView;

	@BindView(R.id.zero_state_text_view_header)
	TextView mZeroStateTextViewHeader;

	@BindView(R.id.zero_state_text_view_body)
	TextView mZeroStateTextViewBody;

	@BindView(R.id.actionButton)
	Button mActionButton;

	@BindView(R.id.mphone_image)
	ImageView mPhoneImage;

	private MTalkVoicemailListAdapter adapter;

	/**
	 * Created once and handed to the adapter in setupAdapters. The response handler clears and
	 * refills this same instance, then notifies that adapter.
	 */
	private ArrayList<VoicemailMessage> voicemails = new ArrayList<>();

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
		// The bound view fields are used on the following lines, so inflation has to come before
		// them.
		View view = inflateView(inflater, container, R.layout.fragment_mtalk_voicemail);
		mVoicemailListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
		mVoicemailListRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
		mZeroStateRecyclerView.setHasFixedSize(false);
		// A three-column grid for the zero-state list, which updateVisibility hides in both of its
		// branches.
		GridLayoutManager zeroStateLayoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 3);
		mZeroStateRecyclerView.setLayoutManager(zeroStateLayoutManager);
		mZeroStateRecyclerView.setItemAnimator(new DefaultItemAnimator());

		// Pull-to-refresh runs the same fetch as the first load. The spinner is stopped in the
		// GetVoicemailsResponseEvent handler.
		mVoicemailListRecyclerView.setRefreshListener(this::onFragmentReady);

		// The adapter must exist before the fetch, because the response handler calls
		// notifyDataSetChanged on it.
		setupAdapters();
		onFragmentReady();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Recomputes list versus zero state from the current list, preferences and user on every
		// resume.
		updateVisibility();
	}

	@Override
	public void onFragmentReady() {
		// No request is sent unless preferences record the phone feature as purchased. The request
		// event is built with 20.
		if (AppPreferences.hasPurchasedMatchPhone()) {
			ApiRequests.getVoicemails(new GetVoicemailsRequestEvent(20));
		}
	}

	/**
	 * Does nothing before onCreateView has created the adapter.
	 */
	public void clearAdapter() {
		if (adapter != null) {
			adapter.clearAdapter();
		}
	}

	private void setupAdapters() {
		AppLogger.logDebug(TAG, "setupAdapters");
		adapter = new MTalkVoicemailListAdapter(getContext(), this, voicemails);
		mVoicemailListRecyclerView.setAdapter(adapter);
	}

	private void updateVisibility() {
		// A non-empty list shows the list and hides every zero-state view, including the phone
		// image.
		if (voicemails != null && !voicemails.isEmpty()) {
			mVoicemailListRecyclerView.setVisibility(View.VISIBLE);
			mZeroStateTextViewHeader.setVisibility(View.GONE);
			mZeroStateTextViewBody.setVisibility(View.GONE);
			mActionButton.setVisibility(View.GONE);
			mZeroStateRecyclerView.setVisibility(View.GONE);
			mPhoneImage.setVisibility(View.GONE);
		} else {
			mVoicemailListRecyclerView.setVisibility(View.GONE);
			mZeroStateTextViewHeader.setVisibility(View.VISIBLE);
			mZeroStateTextViewBody.setVisibility(View.VISIBLE);
			mActionButton.setVisibility(View.VISIBLE);
			mZeroStateRecyclerView.setVisibility(View.GONE);
			// Example: a subscribed user with DOESNOTHAVEFEATURE gets the buy prompt and the phone
			// image. A subscribed user with any other status gets the go-to-search prompt. A user
			// who is not subscribed gets the subscribe prompt whatever the status.
			MatchPhoneStatus enumValueBasedOnCopy = MatchPhoneStatus.fromLabel(AppPreferences.getCurrentUserProfile().getMatchPhoneStatus());
			SessionUser currentUser = CurrentUserHelper.getCurrentUser();
			if (currentUser.isSubscribed() && enumValueBasedOnCopy == MatchPhoneStatus.DOESNOTHAVEFEATURE) {
				mZeroStateTextViewHeader.setText(getString(R.string.mtalk_zerostate_header_sub_without));
				mZeroStateTextViewBody.setText(getString(R.string.mtalk_zerostate_body_sub_without));
				mActionButton.setText(getString(R.string.mtalk_button_sub_nophone));
				mPhoneImage.setVisibility(View.VISIBLE);
				// The click listener is replaced on each pass, so the button always runs the
				// action of the branch that set its text.
				mActionButton.setOnClickListener(view -> onBuyNowClicked(view));
			} else if (currentUser.isSubscribed() && enumValueBasedOnCopy != MatchPhoneStatus.DOESNOTHAVEFEATURE) {
				mZeroStateTextViewHeader.setText(getString(R.string.mtalk_zerostate_header_sub_with));
				mZeroStateTextViewBody.setText(getString(R.string.mtalk_zerostate_body_sub_with));
				mActionButton.setText(getString(R.string.text_go_search));
				mPhoneImage.setVisibility(View.GONE);
				mActionButton.setOnClickListener(view -> onGoToSearchClicked(view));
			} else {
				mZeroStateTextViewHeader.setText(getString(R.string.mtalk_zerostate_header_nonsub));
				mZeroStateTextViewBody.setText(getString(R.string.mtalk_zerostate_body_nonsub));
				mActionButton.setText(getString(R.string.mtalk_button_nonsub));
				mPhoneImage.setVisibility(View.GONE);
				mActionButton.setOnClickListener(view -> onSubscribeClicked(view));
			}
		}
	}

	private void onBuyNowClicked(View view) {
		PageViewTracker.trackUserAction("_MP_PHONEBOOKZEROSTATE_SUBNOMP_CLICKEDBUYNOW");
		MatchTalkPurchaseActivity.start(getContext());
	}

	private void onGoToSearchClicked(View view) {
		PageViewTracker.trackUserAction("_MP_PHONEBOOKZEROSTATE_SUBWITHMP_CLICKEDGOTOSEARCH");
		// When the host activity reports its source as "profile", a sticky SettingEvent is posted
		// first. Being sticky, it also reaches subscribers that register after the post. The
		// navigation event is posted in every case.
		if (getSource().equals("profile")) {
			EventBus.getDefault().postSticky(
					new SettingEvent()
			);
		}
		EventBus.getDefault().post(new NavigationEvent("DISCOVER_SEARCH"));
	}

	/**
	 * Casts the host to BaseActivity and opens the subscription screen for a result with request
	 * code 313.
	 */
	private void onSubscribeClicked(View view) {
		PageViewTracker.trackUserAction("_MP_PHONEBOOKZEROSTATE_NONSUB_CLICKEDSUBSCRIBE");
		((BaseActivity) getActivity()).openSubscriptionForResult(313);
	}

	/**
	 * Fired when a network request is complete.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(GetVoicemailsResponseEvent event) {
		Log.v(TAG, "mtalk: voicemail response event: " + event.getRequestEvent());
		if (event == null) {
			return;
		}
		// The size is logged only when a list came back.
		ArrayList<VoicemailMessage> vMails = event.getVoicemails();
		if (vMails != null) {
			Log.v(TAG, "mtalk: vMails size: " + vMails.size());
		}
		// Any received response replaces the list. For example, holding 3 messages and
		// receiving an empty list clears them and shows the zero state. A failed call keeps it.
		if (event.getVoicemailsResponse() != null) {
			voicemails.clear();
			voicemails.addAll(vMails);
			adapter.notifyDataSetChanged();
		}
		// The spinner stops and the visibility is recomputed even when the response carried no
		// data.
		mVoicemailListRecyclerView.setRefreshing(false);
		updateVisibility();
	}

	/**
	 * Fired when a network request is complete.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(GetMatchTalkInviteStatusResponseEvent event) {
		Log.v(TAG, "mtalk: invite response event: "
				+ ((GetMatchTalkInviteStatusRequestEvent) event.getRequestEvent()).getInviteId());
		// Only logs the invite count. A missing status ends the handler early.
		ObjectListResponse invites = event.getInviteStatus();
		if (invites == null) {
			return;
		}
		ArrayList listInvites = invites.getItems();
		Log.v(TAG, "mtalk: invite size: " + listInvites.size());
	}

	/**
	 * Fired when a request is complete.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(MarkVoicemailAsListenedResponseEvent event) {
		Log.v(TAG, "mtalk: iMarkVoicemailAsListenedResponseEvent: ");
		// Once a voicemail is marked as listened, posts a request to refresh the interactions
		// count.
		EventBus.getDefault().post(new InteractionsCountRequestEvent());
	}

	/**
	 * Fired when a request is complete.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(DeleteVoicemailResponseEvent event) {
		Log.v(TAG, "mtalk: DeleteVoicemailResponseEvent: ");
		// After a delete, fetches the list again so that the removed message disappears.
		onFragmentReady();
	}

	/**
	 * Fired when the voicemail is to be deleted.
	 */
	@Override
	public void onDelete(final VoicemailMessage voicemail) {
		// Only logs; the list and the server are untouched here.
		AppLogger.logDebug(TAG, "onDelete");
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		if (isVisibleToUser) {
			// Records a page view each time the fragment becomes visible to the user.
			PageViewTracker.trackPageView("_MP_VOICEMAILPAGE_VIEWED");
		}
	}

	private String getSource() {
		// Assumes the host is a MatchTalkActivity; any other host makes this cast throw
		// ClassCastException.
		return ((MatchTalkActivity) getActivity()).getSource();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(ProfileResponseEvent event) {
		// Only a profile response for the current user triggers a recompute, since the zero-state
		// copy depends on that user's phone status.
		if ((CurrentUserHelper.getUserId() == event.getProfileId())) {
			updateVisibility();
		}
	}
}
