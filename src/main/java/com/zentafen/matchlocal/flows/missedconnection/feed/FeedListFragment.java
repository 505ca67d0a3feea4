/*
 * Shows the paged missed-connection feed in a RecyclerView with pull-to-refresh. Pages are
 * requested by posting a MissedConnectionRequestEvent for 20 items on EventBus, and the answer
 * arrives as a MissedConnectionResponseEvent on the main thread. Page 0 clears the adapter and
 * resets the endless-scroll listener before items are added. The row a user opens is remembered
 * through the selection listener. When the fragment resumes with a sticky like event for that same
 * user, the row is marked liked and scrolled into view. A failed or empty first page shows the
 * feed state view.
 */
package com.zentafen.matchlocal.flows.missedconnection.feed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zentafen.android.networklib.model.FlybyResponse.FlybyItem;
import com.zentafen.android.networklib.model.response.ErrorWrapperResponse;
import com.zentafen.matchlocal.analytics.MapDateHelper;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.appbase.BaseFragment;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.events.ConcreteEvent;
import com.zentafen.matchlocal.events.MissedConnectionRequestEvent;
import com.zentafen.matchlocal.events.MissedConnectionResponseEvent;
import com.zentafen.matchlocal.events.MissedConnectionUserLikeEvent;
import com.zentafen.matchlocal.flows.missedconnection.MissedConnectionFragment;
import com.zentafen.matchlocal.flows.missedconnection.UserSelectionListener;
import com.zentafen.matchlocal.widget.SwipeRefreshLayout;
import com.zentafen.matchlocal.widget.ThresholdEndlessScrollListener;
import com.matchlatam.ourtimeapp.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedListFragment extends BaseFragment {

    public static final String TAG = MissedConnectionFragment.class.getSimpleName();
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private FeedAdapter adapter;
    private ThresholdEndlessScrollListener scrollListener;
    private androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener refreshListener = this::onPullToRefresh;
    private UserSelectionListener selectionListener = this::rememberSelectedPosition;
    /**
     * -1 means no row has been opened. The view holder sets it through selectionListener to the
     * adapter position it reports.
     */
    private int pendingScrollPosition = -1;
    private FeedStateView feedStateView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflateView(inflater, container, R.layout.fragment_missedconnection_feeds);
        mRecyclerView.setHasFixedSize(true);
        mSwipeRefreshLayout.setOnRefreshListener(refreshListener);
        setupRecyclerView();
        feedStateView = new FeedStateView(rootView);
        return rootView;
    }

    private void onPullToRefresh() {
        PageViewTracker.trackUserAction("_MissedConnection_PullDownRefresh");
        onFragmentReady();
    }

    private void rememberSelectedPosition(int position) {
        pendingScrollPosition = position;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing the sticky event while reading it means each like is applied at most once, even
        // across later resumes.
        MissedConnectionUserLikeEvent userLikeEvent = EventBus.getDefault().removeStickyEvent(MissedConnectionUserLikeEvent.class);
        if (userLikeEvent != null) {
            markUserLiked(userLikeEvent.getUserId());
        }
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new MissedConnectionAdapter(getContext(), selectionListener);
        mRecyclerView.setAdapter(adapter);
        scrollListener = new ThresholdEndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page) {
                // The listener supplies the page number, and it is passed unchanged to the
                // request.
                requestFeedPage(page);
            }
        };
        mRecyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load runs once the view exists. Pull-to-refresh reaches the same path through
        // onPullToRefresh.
        onFragmentReady();
    }

    @Override
    public void onFragmentReady() {
        super.onFragmentReady();
        mSwipeRefreshLayout.setRefreshing(true);
        // The list is cleared right away so a refresh shows no stale rows while page 0 is loading.
        resetFeedOnFirstPage(0);
        requestFeedPage(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MissedConnectionResponseEvent missedConnectionResponseEvent) {
        // The spinner stops on every response, whether it succeeded or not.
        mSwipeRefreshLayout.setRefreshing(false);
        MissedConnectionRequestEvent requestEvent = (MissedConnectionRequestEvent) missedConnectionResponseEvent.getRequestEvent();
        if (missedConnectionResponseEvent.isSuccess()) {
            ErrorWrapperResponse response = (ErrorWrapperResponse) missedConnectionResponseEvent.getResponseModel();
            // The call id is saved on any success, even when the page has no items.
            AppPreferences.setMissedConnectionCallId(response.getResult().getCallId());
            List<FlybyItem> flybyList = response.getResult().getItems();

            if (flybyList != null && flybyList.size() > 0) {
                notifyNewMatches(flybyList);
                AppPreferences.setMissedConnectionResults(response.getResult().getTotalItems());
                // Page 0 clears again here, so a response that arrives after other rows were added
                // still replaces the list instead of appending to it.
                resetFeedOnFirstPage(requestEvent.getPage());
                adapter.addItems(flybyList);
                // For example, a total of 45 loads as 20, 20 and 5. After the third page the count
                // is 45, so the footer is hidden. If the totals never match, the footer stays.
                if (response.getResult().getTotalItems() == adapter.getFlybyCount()) {
                    adapter.hideLoadingFooter();
                }
                return;
            }
        }
        // Only a failed or empty first page shows the state view. A failing later page leaves the
        // loaded rows as they are.
        if (requestEvent.getPage() == 0) {
            setProgressVisible(true);
        }
    }

    private void notifyNewMatches(List<FlybyItem> flybyList) {
        for (FlybyItem item : flybyList) {
            if (MapDateHelper.isRecentDate(item.getFlybyOn())) {
                EventBus.getDefault().post(new ConcreteEvent());
                // At most one ConcreteEvent is posted per response, on the first recent item
                // found.
                return;
            }
        }
    }


    private void resetFeedOnFirstPage(int page) {
        if (page == 0) {
            setProgressVisible(false);
            adapter.clearItems();
            scrollListener.reset();
        }
    }

    private void setProgressVisible(boolean visible) {
        if (visible) {
            feedStateView.show();
        } else {
            feedStateView.hide();
        }
    }

    private void requestFeedPage(int page) {
        // The page size is fixed at 20 here, and the page number comes from the caller.
        EventBus.getDefault().post(new MissedConnectionRequestEvent(page, 20));
    }

    private void markUserLiked(String userId) {
        int position = findPositionForUser(userId);
        if (position >= 0) {
            FlybyItem item = adapter.getItem(position);
            item.setPrimaryPhotoLiked(true);
            adapter.notifyDataSetChanged();
            // The liked row is brought back into view after the whole list is redrawn.
            mRecyclerView.getLayoutManager().scrollToPosition(position);
        }
    }

    private int findPositionForUser(String userId) {
        // Only the remembered position is checked. If the list was reloaded and a different user
        // now sits there, -1 is returned and nothing is marked.
        if (pendingScrollPosition >= 0 && pendingScrollPosition < adapter.getFlybyCount()) {
            FlybyItem item = adapter.getItem(pendingScrollPosition);
            if (item != null && item.getUserId().equals(userId)) {
                return pendingScrollPosition;
            }
        }
        return -1;
    }
}
