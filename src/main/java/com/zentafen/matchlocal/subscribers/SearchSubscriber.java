/*
 * Passes search and profile-suggestion request events to their ApiRequests methods on a background
 * thread, adding no logic of their own. register() creates one subscriber and registers it with
 * the bus from getEventBus(). The four search-list handlers catch and print any exception from
 * their API call. The two Wow handlers do not catch, so their exceptions reach EventBus.
 */
package com.zentafen.matchlocal.subscribers;

import android.content.Context;

import com.zentafen.matchlocal.events.MoreLikeThisRequestEvent;
import com.zentafen.matchlocal.events.RemoveFromSearchRequestEvent;
import com.zentafen.matchlocal.events.RestoreToSearchRequestEvent;
import com.zentafen.matchlocal.events.SearchRequestEvent;
import com.zentafen.matchlocal.events.WowProfilesRequestEvent;
import com.zentafen.matchlocal.events.WowUpdateRequestEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class SearchSubscriber extends BaseEventHandler {

    private static SearchSubscriber instance;

    private SearchSubscriber(Context context) {
        super(context);
    }

    /**
     * Only the first call builds and registers the subscriber; later calls return without effect.
     */
    public synchronized static void register(Context context) {
        if (null == instance) {
            instance = new SearchSubscriber(context);
            instance.getEventBus().register(instance);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(MoreLikeThisRequestEvent moreLikeThisRequestEvent) {
        // An exception from the API call is printed and swallowed here, and the same pattern is
        // repeated in the next three handlers.
        try {
            com.zentafen.matchlocal.api.ApiRequests.getMoreLikeThis(moreLikeThisRequestEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(SearchRequestEvent searchRequestEvent) {
        try {
            com.zentafen.matchlocal.api.ApiRequests.search(searchRequestEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(RemoveFromSearchRequestEvent removeFromSearchRequestEvent) {
        try {
            com.zentafen.matchlocal.api.ApiRequests.removeFromSearch(removeFromSearchRequestEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(RestoreToSearchRequestEvent restoreToSearchRequestEvent) {
        try {
            com.zentafen.matchlocal.api.ApiRequests.restoreToSearch(restoreToSearchRequestEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(WowProfilesRequestEvent requestEvent) {
        // Unlike the handlers above, nothing is caught here, so a failure in the API call goes to
        // EventBus's own handling of subscriber exceptions.
        com.zentafen.matchlocal.api.ApiRequests.getWowProfiles(requestEvent);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(WowUpdateRequestEvent requestEvent) {
        com.zentafen.matchlocal.api.ApiRequests.updateWow(requestEvent);
    }
}
