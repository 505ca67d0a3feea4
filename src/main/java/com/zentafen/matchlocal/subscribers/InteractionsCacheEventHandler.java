/*
 * Keeps one cached interactions-count record in the default Realm. When an
 * InteractionsCountResponseEvent succeeds, its body replaces every InteractionsResult row inside
 * one transaction. The class also forwards MatchTalkContactsRequestEvent to
 * ApiRequests.getMatchTalkContacts. Both handlers use BACKGROUND mode, so the Realm work never
 * runs on the main thread.
 */
package com.zentafen.matchlocal.subscribers;

import android.content.Context;

import com.zentafen.android.networklib.model.interactions.InteractionsResult;
import com.zentafen.matchlocal.api.ApiRequests;
import com.zentafen.matchlocal.events.InteractionsCountResponseEvent;
import com.zentafen.matchlocal.events.matchtalk.MatchTalkContactsRequestEvent;

import io.realm.Realm;
import io.realm.RealmResults;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InteractionsCacheEventHandler extends BaseEventHandler {
    static InteractionsCacheEventHandler instance;

    /**
     * Lazily creates the single instance and subscribes it. Later calls do nothing, whatever
     * context they pass, so the handler is never subscribed twice.
     */
    public static synchronized void register(Context context) {
        if (instance == null) {
            instance = new InteractionsCacheEventHandler(context);
            instance.getEventBus().register(instance);
        }
    }

    private InteractionsCacheEventHandler(Context context) {
        super(context);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(MatchTalkContactsRequestEvent requestEvent) {
        ApiRequests.getMatchTalkContacts(requestEvent);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(InteractionsCountResponseEvent responseEvent) {
        // A response is stored only when isSuccessWithoutError is true and it carries a non-null
        // InteractionsResult.
        if (responseEvent.isSuccessWithoutError()) {
            InteractionsResult result = responseEvent.getRawResponse().body();
            if (result != null) {
                saveInteractionsCount(result);
            }
        }
    }

    /**
     * Replaces rather than appends: every existing InteractionsResult row is deleted before the
     * new one is copied in, so this path leaves only the latest result.
     */
    private void saveInteractionsCount(final InteractionsResult result) {
        try {
            // try-with-resources closes the Realm opened here on the same thread that opened it,
            // as Realm requires for instances from getDefaultInstance.
            try (Realm realm = Realm.getDefaultInstance()) {
                // executeTransaction commits the delete and the insert together, and cancels the
                // transaction if either throws. A failure therefore keeps the earlier cached row,
                // and the outer catch then discards the exception.
                realm.executeTransaction(backgroundRealm -> {
                    RealmResults<InteractionsResult> results = backgroundRealm.where(InteractionsResult.class)
                            .findAll();
                    results.deleteAllFromRealm();
                    backgroundRealm.copyToRealm(result);
                });
            }
        } catch (Exception e) {
            //ignore
        }
    }
}
