/*
 * Declares three callbacks, each given a ConversationsListItem: a tap on the item, a tap on its
 * menu, and a delete request.
 */
package com.zentafen.matchlocal.flows.messaging.list;

import android.view.View;

import com.zentafen.android.networklib.model.email.ConversationsListItem;

interface ConversationItemListener {
    void onItemClicked(ConversationsListItem item, View view);
    void onItemMenuClicked(ConversationsListItem item, View view);
    void onDeleteClicked(ConversationsListItem item);
}
