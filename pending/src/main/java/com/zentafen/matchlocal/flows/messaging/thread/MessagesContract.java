package com.zentafen.matchlocal.flows.messaging.thread;

import com.zentafen.android.networklib.model.email.MessageItem;
import com.zentafen.matchlocal.flows.messaging.conversation.ConversationItem;

import io.realm.RealmResults;

import java.util.List;

/**
 * ViewCallbacks lists what the thread screen calls with lifecycle and user events; ThreadView
 * lists what can be called to update that screen.
 */
interface MessagesContract {

    interface ViewCallbacks {

        void onAttach();

        void sendMessage(String message);

        void onDetach();

        void onRetry();

        void refreshList();

        void onBackPressed();

        void scrollToBottom();

        void onPhotoClicked();

        void onProfileClicked();

        void onStart();

        void onStop();

        void onMessageSent();

        void onLoadMore();
    }

    interface ThreadView {

        void showLoading();

        void hideProgress();

        void refreshList();

        void setMessageSource(ConversationItem conversationItem);

        /**
         * Takes live RealmResults, matching the adapter's OrderedRealmCollection, so updates to
         * the results can reach the list without another call.
         */
        void showMessages(RealmResults<MessageItem> messages);

        void showProfileHeader(String conversationId, String threadTitle);

        void showPhotoPicker(List<String> thumbnailUrls, List<String> photoUris, String currentUri,
                             String featuredPhotoId, boolean singleSelect, String analyticEntryPoint);

        void setSending(boolean sending);

        void setEditable(boolean isEditable);

        void showError(String message);

        void showToast(String message);

        void showEmptyState();

        void hideEmptyState();

        void clearInput();

        void showNetworkError();

        void showSendFailed();
    }
}
