/*
 * Lets a caller push a changed or new conversation item, or ask for a refresh.
 */
package com.zentafen.matchlocal.flows.messaging.conversation;

import android.content.Context;

public interface ConversationUpdater
{
	void updateConversation(Context context, ConversationItem conversationItem, boolean isNewConversation);
	void refresh();
}
