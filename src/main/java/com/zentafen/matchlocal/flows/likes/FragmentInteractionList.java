/*
 * Shows the paged likes list inside the container that BaseInteractionFragment manages. It builds
 * a received or sent adapter from interactionType and asks for pages of 50. onFragmentReady and
 * pull-to-refresh restart at offset 0, and the endless scroll listener asks for later offsets.
 * After each handled response the adapter reloads. Notification type 102 keeps its responses apart
 * from those of InteractionChildFragment, which uses 101.
 */
package com.zentafen.matchlocal.flows.likes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.widget.SwipeRefreshLayout;
import com.zentafen.matchlocal.widget.ThresholdEndlessScrollListener;
import com.matchlatam.ourtimeapp.R;

import java.util.List;

public class FragmentInteractionList extends BaseInteractionFragment {

    public static final String TAG = "FragmentInteractionList";

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    protected BaseLikesAdapter adapter;

    private ThresholdEndlessScrollListener scrollListener;

    private androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener refreshListener = () -> this.onRefresh();

    private void onRefresh() {
        PageViewTracker.trackUserAction("_Interests_PullDownRefresh");
        onFragmentReady();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateView(inflater, container, R.layout.fragment_interaction_list);

        mSwipeRefreshLayout.setOnRefreshListener(refreshListener);

        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(llm);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // Must run inside onCreateView, because onFragmentReady uses the scroll listener created
        // here.
        setupRecyclerView(llm);

        return view;
     }

    private void setupRecyclerView(LinearLayoutManager llm) {
        adapter = createAdapter();
        mRecyclerView.setAdapter(adapter);

        scrollListener = new ThresholdEndlessScrollListener(llm) {
            @Override
            public void onLoadMore(int offset) {
                FragmentInteractionList.this.offset = offset;
                loadInteractions(offset, 50);
            }
        };
        mRecyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onFragmentReady() {
        super.onFragmentReady();

        offset = 0;
        scrollListener.reset();

        loadInteractions(offset, 50);
    }

    private BaseLikesAdapter createAdapter() {
        BaseLikesAdapter adapter;

        boolean isReceived = (interactionType == 2);

        if (isReceived) {
            adapter = new ReceivedLikesAdapter(getActivity(), getRealm());
        } else {
            adapter = new SentLikesAdapter(getActivity(), getRealm());
        }

        adapter.setInteractionType(interactionType);

        return adapter;
    }

    @Override
    protected void onInteractionsLoaded(List profiles, boolean received) {
        // The profiles argument is ignored, because the adapter reloads from its own source.
        adapter.reload();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void onFetchFinished(int offset, boolean success) {
        if (offset == 0) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(adapter != null) {
            adapter.dismissPopup();
        }
    }

    @Override
    protected int getNotificationType() {
        // Sent with each request as its unread count. BaseInteractionFragment drops any response
        // whose value differs, so this list never handles the 101 responses of
        // InteractionChildFragment.
        return 102;
    }

}
