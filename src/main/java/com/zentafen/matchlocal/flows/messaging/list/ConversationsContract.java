package com.zentafen.matchlocal.flows.messaging.list;

import android.view.View;

import com.zentafen.android.networklib.model.email.ConversationsListItem;

import io.realm.RealmResults;

/**
 * Contract between the conversation list view and its presenter.
 */
interface ConversationsContract {
    interface ConversationListView {

        /**
         * Called by the presenter to update the view
         */
        void showConversations(RealmResults<ConversationsListItem> Conversations);

        /**
         * Called when conversations are updated
         */
        void onConversationsUpdated();

        /**
         * Called to stop refreshing in SwipeRefreshLayout
         */
        void stopRefreshing();
    }

    /**
     * start opens the Realm that loadConversations queries, and stop closes it. Loading is
     * therefore valid only between the two calls.
     */
    interface ConversationListPresenter {

        /**
         * This will be called when the presenter is ready to start acting on lifecycle events
         */
        void start();

        /**
         * This will be called when the presenter should stop acting on lifecycle events
         */
        void stop();

        /**
         * Called to trigger a full reload of shown items
         */
        void loadConversations();

        /**
         * Called when Delete button is clicked.
         *
         * @param conversation the conversation to delete
         */
        void onDeleteClicked(ConversationsListItem conversation);

        /**
         * Called when an item is clicked.
         *
         * @param item the clicked conversation
         * @param sharedView the clicked view
         */
        void onItemClicked(ConversationsListItem item, View sharedView);

        /**
         * Account for pull down refresh
         */
        void onRefresh();
    }
}
