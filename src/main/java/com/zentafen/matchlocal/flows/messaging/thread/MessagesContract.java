package com.zentafen.matchlocal.flows.messaging.thread;

import com.zentafen.android.networklib.model.email.MessageItem;
import com.zentafen.matchlocal.flows.messaging.conversation.ConversationItem;

import io.realm.RealmResults;

import java.util.List;

/**
 * ViewCallbacks lists what the thread screen calls with lifecycle and user events; ThreadView
 * lists what can be called to update that screen. Each side carries the names its implementation
 * gives them (the presenter's and MessagesActivity's).
 */
interface MessagesContract {

    interface ViewCallbacks {

        void showEmptyState();

        void showError(String message);

        void showProgress();

        void onToolBarClicked();

        void onDeleteConversationPressed();

        void onRetry();

        void refreshList();

        void onBackPressed();

        void scrollToBottom();

        void showSendFailed();

        void clearInput();

        void showKeyboard();

        void onMessageSent();
    }

    interface ThreadView {

        void showLoading();

        void onAttach();

        void onDetach();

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

        void showAlert(String message);

        void showToast(String message);

        void dismissDialog();

        void hideEmptyState();

        void finishScreen();

        void showNetworkError();

        void refreshHeader();
    }
}
