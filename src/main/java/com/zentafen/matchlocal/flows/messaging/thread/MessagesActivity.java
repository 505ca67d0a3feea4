/*
 * Reads the ConversationItem from the intent, looks up its views and hands control to a
 * MessageThreadPresenter, passing this activity in as its view. Lifecycle callbacks, menu items,
 * toolbar and quick-reply clicks, and compose-box events are all forwarded to the presenter. The
 * presenter's calls back through the ThreadView methods only toggle visibility, set adapters and
 * texts, or update the two pieces of state the screen keeps: the current conversation and the
 * blocked flag. If the extra is missing, onCreate finishes before the presenter is made, which is
 * why the lifecycle methods check it for null.
 */
package com.zentafen.matchlocal.flows.messaging.thread;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentafen.android.networklib.model.email.MessageItem;
import com.zentafen.matchlocal.appbase.BaseActivity;
import com.zentafen.matchlocal.flows.coaching.messages.CoachingMessagesActivity;
import com.zentafen.matchlocal.flows.messaging.conversation.ConversationItem;
import com.zentafen.matchlocal.flows.messaging.thread.ui.CommonalityLayout;
import com.zentafen.matchlocal.flows.messaging.thread.ui.ComposeBoxLayout;
import com.zentafen.matchlocal.flows.messaging.thread.ui.MessagingToolbar;
import com.matchlatam.ourtimeapp.R;

import io.realm.RealmResults;

import java.util.List;

/**
 * One conversation: the messages with one person, a compose box, and the quick-reply bar shown
 * for filtered conversations. The presenter does the work; this screen only shows its results.
 * Extras: "CHAT_USER" (the ConversationItem) and "MESSAGE_SOURCE" ("SPAM_TAB", "MTALK", ...).
 */
public class MessagesActivity extends BaseActivity implements MessagesContract.ThreadView,
        ComposeBoxLayout.ComposeActionsListener {

    public static final String EXTRA_CHAT_USER = "CHAT_USER";
    public static final String EXTRA_MESSAGE_SOURCE = "MESSAGE_SOURCE";

    private MessagesContract.ViewCallbacks presenter;
    private ConversationItem conversation;
    /**
     * Written only by setEditable and read only when the options menu is built.
     * invalidateOptionsMenu makes the two meet.
     */
    private boolean blocked;

    private MessagingToolbar toolbar;
    private RecyclerView messagesList;
    private CommonalityLayout commonalityLayout;
    private ComposeBoxLayout composeBox;
    private View quickReplyBar;
    private ProgressBar progress;

    public static void start(Context context, ConversationItem conversation) {
        start(context, conversation, null);
    }

    /**
     * messageSource may be null; it is then stored as a null extra, and the presenter receives
     * null from getStringExtra.
     */
    public static void start(Context context, ConversationItem conversation, String messageSource) {
        Intent intent = new Intent(context, MessagesActivity.class);
        intent.putExtra(EXTRA_CHAT_USER, conversation);
        intent.putExtra(EXTRA_MESSAGE_SOURCE, messageSource);
        // Starting an activity from a non-activity context, such as a service or the application,
        // requires FLAG_ACTIVITY_NEW_TASK, so it is added only in that case.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The inbox's coach row: the conversation with the dating coach. */
    public static void start(Context context) {
        // This overload opens CoachingMessagesActivity and sends no conversation extra.
        Intent intent = new Intent(context, CoachingMessagesActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messages);

        // If the extra is missing or not a ConversationItem, the screen finishes right away; no
        // views are bound and presenter stays null.
        conversation = (ConversationItem) getIntent().getSerializableExtra(EXTRA_CHAT_USER);
        if (conversation == null) {
            finish();
            return;
        }

        toolbar = findViewById(R.id.messaging_toolbar);
        messagesList = findViewById(R.id.messages_list);
        commonalityLayout = findViewById(R.id.commonality_layout);
        composeBox = findViewById(R.id.compose_box);
        quickReplyBar = findViewById(R.id.quick_reply_bar);
        progress = findViewById(R.id.messages_progress);

        setSupportActionBar(toolbar);
        // The action bar is null-checked before use, although setSupportActionBar was just called
        // with the toolbar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setConversation(conversation);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // stackFromEnd keeps a short thread pinned to the bottom next to the compose box, and new
        // items appear at the end.
        layoutManager.setStackFromEnd(true);
        messagesList.setLayoutManager(layoutManager);
        composeBox.setComposeActionsListener(this);

        // The presenter is made only after every view field is set and the toolbar is bound, and
        // it receives this activity both as its view and as the final argument.
        presenter = new MessageThreadPresenter(this, conversation,
                getIntent().getStringExtra(EXTRA_MESSAGE_SOURCE), this);

        toolbar.setOnClickListener(v -> presenter.onToolBarClicked());
        findViewById(R.id.quick_reply_yes).setOnClickListener(v -> presenter.onRetry());
        findViewById(R.id.quick_reply_no).setOnClickListener(v -> presenter.onBackPressed());
        findViewById(R.id.quick_reply_delete).setOnClickListener(v -> presenter.onMessageSent());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The presenter is null when onCreate finished early for lack of a conversation, so every
        // lifecycle forward is guarded.
        if (presenter != null) {
            presenter.showEmptyState();
            presenter.showKeyboard();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            // The list is refreshed on each resume, including the first one right after onStart.
            presenter.refreshList();
        }
    }

    @Override
    protected void onStop() {
        if (presenter != null) {
            // The presenter is called before super.onStop, while the activity is still in the
            // started state.
            presenter.showProgress();
        }
        super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_message_thread, menu);
        MenuItem block = menu.findItem(R.id.action_block_contact);
        // The block item's label depends on blocked: it reads unblock when blocked is true and
        // block otherwise.
        block.setTitle(blocked ? R.string.messages_menu_unblock : R.string.messages_menu_block);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up finishes the screen directly and does not go through the presenter.
        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.action_block_contact) {
            presenter.showSendFailed();
            return true;
        } else if (id == R.id.action_delete_conversation) {
            presenter.onDeleteConversationPressed();
            return true;
        } else if (id == R.id.action_match_phone) {
            presenter.scrollToBottom();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // ComposeBoxLayout.ComposeActionsListener

    @Override
    public void onMessageSent(String messageText) {
        presenter.showError(messageText);
    }

    @Override
    public void onTextCleared() {
        presenter.clearInput();
    }

    // MessagesContract.ThreadView

    /** No stored messages yet: the commonalities header introduces the person. */
    @Override
    public void showLoading() {
        commonalityLayout.setVisibility(View.VISIBLE);
    }

    /** Messages are stored: the list takes the room. */
    @Override
    public void showNetworkError() {
        commonalityLayout.setVisibility(View.GONE);
    }

    /** The first page arrived from the server. */
    @Override
    public void onAttach() {
        progress.setVisibility(View.GONE);
        // The list scrolls only when an adapter is set and has items. With 12 messages it scrolls
        // to position 11; before showMessages, or with an empty list, it does not scroll.
        RecyclerView.Adapter adapter = messagesList.getAdapter();
        if (adapter != null && adapter.getItemCount() > 0) {
            messagesList.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /** A filtered conversation: offer the quick replies instead of the compose box. */
    @Override
    public void onDetach() {
        quickReplyBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyState() {
        // Hides the quick-reply bar that onDetach shows.
        quickReplyBar.setVisibility(View.GONE);
    }

    @Override
    public void setMessageSource(ConversationItem conversationItem) {
        // Replacing the field means later showMessages adapters and refreshHeader calls use the
        // new conversation.
        conversation = conversationItem;
        toolbar.setConversation(conversationItem);
    }

    @Override
    public void showMessages(RealmResults<MessageItem> messages) {
        // Each call installs a new adapter built from the current conversation field.
        messagesList.setAdapter(new MessagesAdapter(messages, true, conversation));
    }

    @Override
    public void showProfileHeader(String conversationId, String threadTitle) {
        setTitle(threadTitle);
    }

    @Override
    public void showPhotoPicker(List<String> thumbnailUrls, List<String> photoUris, String currentUri,
                                String featuredPhotoId, boolean singleSelect, String analyticEntryPoint) {
        commonalityLayout.bindCommonalities(thumbnailUrls, photoUris, currentUri, featuredPhotoId, singleSelect,
                analyticEntryPoint);
    }

    /** Messages can be sent only while the other profile is on. */
    @Override
    public void setSending(boolean sending) {
        // The compose box's enabled state simply follows the flag passed in.
        composeBox.setEnabled(sending);
    }

    /** Whether the person is blocked from contact; the menu offers the other action. */
    @Override
    public void setEditable(boolean isEditable) {
        // Stores the flag in blocked, then forces onCreateOptionsMenu to run again so the block
        // item's label changes.
        blocked = isEditable;
        invalidateOptionsMenu();
    }

    /** A quick reply goes into the compose box, ready to send. */
    @Override
    public void showAlert(String message) {
        composeBox.setMessageText(message);
        // Focus moves to the input right after the text is placed, so it can be edited or sent at
        // once.
        composeBox.requestInputFocus();
    }

    /** The tip for writing to this person. */
    @Override
    public void showToast(String message) {
        composeBox.setHint(message);
    }

    @Override
    public void dismissDialog() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void finishScreen() {
        finish();
    }

    @Override
    public void refreshHeader() {
        // Rebinds the toolbar to the conversation field, which setMessageSource may have replaced
        // since onCreate.
        toolbar.setConversation(conversation);
    }
}
