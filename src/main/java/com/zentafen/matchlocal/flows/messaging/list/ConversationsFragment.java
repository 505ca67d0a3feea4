/*
 * Shows one type of conversation list, driven by a presenter that owns loading, refresh and item
 * actions. onAttach reads the type from the arguments and creates and starts the presenter.
 * onCreateView binds the views, and onViewCreated asks the presenter to load, which calls back
 * into showConversations with live Realm results. Scrolling near the end posts a MessageQuery for
 * more rows, and pull-to-refresh goes to the presenter. onDetach stops the presenter.
 */
package com.zentafen.matchlocal.flows.messaging.list;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zentafen.android.networklib.model.email.ConversationsListItem;
import com.zentafen.matchlocal.events.messaging.MessageQuery;
import com.zentafen.matchlocal.widget.ThresholdEndlessScrollListener;
import com.matchlatam.ourtimeapp.R;

import io.realm.RealmResults;

import org.greenrobot.eventbus.EventBus;

public class ConversationsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, ConversationsContract.ConversationListView, ConversationItemListener {

    private ConversationsContract.ConversationListPresenter presenter;
    /**
     * Comes from the "TYPE" argument, defaulting to 1 when it is absent, and is reused by every
     * load-more query.
     */
    private int conversationType;
    /**
     * Null until showConversations runs, which is why stopRefreshing checks for it.
     */
    private ThresholdEndlessScrollListener scrollListener;
    /**
     * Set in onCreateView and cleared in onDestroyView, so a view that is destroyed twice unbinds
     * only once.
     */
    private Unbinder unbinder;

    @BindView(R.id.conversations_list_view)
    RecyclerView conversationsListView;

    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swipeRefreshLayout;

    public static ConversationsFragment newInstance(int conversationType) {
        ConversationsFragment result = new ConversationsFragment();
        Bundle b = new Bundle();
        // Storing the type in the arguments rather than a field keeps it available when the system
        // recreates the fragment.
        b.putInt("TYPE", conversationType);
        result.setArguments(b);
        return result;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getArguments() is dereferenced directly, so the fragment must be created through
        // newInstance.
        conversationType = getArguments().getInt("TYPE", 1);
        presenter = new ConversationListPresenterImpl(getActivity(), this, conversationType);
        // The presenter starts before any view exists, and loading waits until onViewCreated,
        // after the bindings are set.
        presenter.start();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.loadConversations();
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with start() in onAttach, so the presenter is active only while the fragment is
        // attached.
        presenter.stop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_conversations_list, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the field after unbinding keeps the binding's IllegalStateException from firing
        // on a second onDestroyView.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void showConversations(RealmResults<ConversationsListItem> conversations) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        // The RealmResults go to the adapter as they are, together with this fragment as the click
        // listener.
        ConversationsListAdapter conversationsAdapter = new ConversationsListAdapter(getContext(), conversations, true, this);
        conversationsListView.setLayoutManager(layoutManager);
        conversationsListView.setAdapter(conversationsAdapter);

        // The listener is given a threshold of 2. onScrolled is overridden with an empty body, and
        // only onLoadMore is used.
        scrollListener = new ThresholdEndlessScrollListener(layoutManager, 2) {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onLoadMore(int totalItemsCount) {
                // The current item count becomes the query's offset, so after 20 rows are shown
                // the next query asks from 20, for the same conversation type.
                EventBus.getDefault().post(
                        new MessageQuery(totalItemsCount, false, conversationType));
            }
        };
        conversationsListView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onConversationsUpdated() {
        // Hides the pull-to-refresh spinner only when it is showing.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void stopRefreshing() {
        // Resets only the endless-scroll listener, not the spinner, and does nothing before the
        // first showConversations.
        if (scrollListener != null) {
            scrollListener.reset();
        }
    }

    @Override
    public void onItemClicked(ConversationsListItem item, View view) {
        presenter.onItemClicked(item, view);
    }

    @Override
    public void onItemMenuClicked(ConversationsListItem item, View view) {
        // The menu button goes through the same presenter path as a tap on the row.
        presenter.onItemClicked(item, view);
    }

    @Override
    public void onDeleteClicked(ConversationsListItem item) {
        presenter.onDeleteClicked(item);
    }

    @Override
    public void onRefresh() {
        presenter.onRefresh();
    }
}
