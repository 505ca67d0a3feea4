package com.zentafen.matchlocal.flows.coaching

import com.zentafen.android.networklib.api.MatchCoachApi
import com.zentafen.android.networklib.model.email.ConversationsListItem
import com.zentafen.android.networklib.model.coaching.MatchCoachConversationsCollectionResponse
import com.zentafen.android.networklib.model.coaching.MatchCoachScheduleGetResponse
import com.zentafen.matchlocal.callback.NetworkCallback
import com.zentafen.matchlocal.events.BatchEvent
import com.zentafen.matchlocal.events.messaging.MessageStatus
import f.r
import io.realm.Realm
import org.greenrobot.eventbus.EventBus

/**
 * Fetched messages and coaches are exposed through the two live data holders, and each request's
 * result is handled by its own inner callback.
 */
class CoachingRepository(private val messagingApi: MatchCoachApi) {

    val messagesLiveData = androidx.lifecycle.r<MatchCoachConversationsCollectionResponse>()
    val coachesLiveData = androidx.lifecycle.r<MatchCoachScheduleGetResponse>()

    fun fetchMessages() {
        messagingApi.fetchConversations().a(FetchMessagesCallback())
    }

    fun clearCoachingMessages() {
        messagingApi.deleteConversations().a(ClearMessagesCallback())
    }

    fun fetchCoaches() {
        messagingApi.fetchSchedules().a(FetchCoachesCallback())
    }

    /**
     * Only a successful response reaches messagesLiveData. Failure, error and exception leave its
     * last value unchanged.
     */
    inner class FetchMessagesCallback : NetworkCallback<MatchCoachConversationsCollectionResponse>() {
        override fun onSuccess(response: r<MatchCoachConversationsCollectionResponse>) {
            messagesLiveData.b(response.e())
        }

        override fun onFailure(response: r<MatchCoachConversationsCollectionResponse>) {
        }

        override fun onException(throwable: Throwable) {
        }

        override fun onError(response: r<MatchCoachConversationsCollectionResponse>) {
        }
    }

    inner class ClearMessagesCallback : NetworkCallback<Void>() {
        override fun onSuccess(response: r<Void>) {
            try {
                // use closes the Realm instance even if the transaction throws. The transaction
                // deletes every stored conversation whose otherUserId is "ID_COACHING2" as one
                // unit.
                Realm.getDefaultInstance().use { realm ->
                    realm.executeTransaction { realm ->
                        realm
                                .where<ConversationsListItem>(ConversationsListItem::class.java)
                                .equalTo("otherUserId", "ID_COACHING2")
                                .findAll()
                                .deleteAllFromRealm()
                    }
                }
            } catch (e: Exception) {
            }

            // These events are posted whether or not the local delete threw, because the catch
            // lets execution carry on.
            EventBus.getDefault().post(MessageStatus(0, false))
            EventBus.getDefault().post(BatchEvent())
        }

        override fun onFailure(response: r<Void>) {
        }

        override fun onException(throwable: Throwable) {
        }

        override fun onError(response: r<Void>) {
        }
    }

    /**
     * Only a successful response reaches coachesLiveData. The other outcomes leave it unchanged.
     */
    inner class FetchCoachesCallback : NetworkCallback<MatchCoachScheduleGetResponse>() {
        override fun onSuccess(response: r<MatchCoachScheduleGetResponse>) {
            coachesLiveData.b(response.e())
        }

        override fun onFailure(response: r<MatchCoachScheduleGetResponse>) {
        }

        override fun onException(throwable: Throwable) {
        }

        override fun onError(response: r<MatchCoachScheduleGetResponse>) {
        }
    }

    companion object {
        private val TAG = CoachingRepository::class.java.simpleName
    }
}
