/*
 * Wraps three coaching API calls, each enqueued asynchronously with its own callback. Fetch
 * results land in two LiveData fields that observers read. A clear removes the matching local
 * Realm conversation rows, then announces the change on the default EventBus. No call returns a
 * value, and every error branch is empty, so failures produce no update or event.
 */
package com.zentafen.matchlocal.flows.coaching

import com.zentafen.android.networklib.api.MatchCoachApi
import com.zentafen.android.networklib.model.email.ConversationsListItem
import com.zentafen.android.networklib.model.coaching.MatchCoachConversationsCollectionResponse
import com.zentafen.android.networklib.model.coaching.MatchCoachScheduleGetResponse
import com.zentafen.matchlocal.callback.NetworkCallback
import com.zentafen.matchlocal.events.BatchEvent
import com.zentafen.matchlocal.events.messaging.MessageStatus
import retrofit2.Response
import io.realm.Realm
import org.greenrobot.eventbus.EventBus

class CoachingRepository(private val messagingApi: MatchCoachApi) {

    /**
     * Typed nullable because postValue receives response.body(), which can be null even on
     * success. postValue can be called from any thread.
     */
    val messagesLiveData = androidx.lifecycle.MutableLiveData<MatchCoachConversationsCollectionResponse?>()
    val coachesLiveData = androidx.lifecycle.MutableLiveData<MatchCoachScheduleGetResponse?>()

    /**
     * Returns at once; the result arrives later through FetchMessagesCallback.
     */
    fun fetchMessages() {
        messagingApi.fetchConversations().enqueue(FetchMessagesCallback())
    }

    fun clearCoachingMessages() {
        messagingApi.deleteConversations().enqueue(ClearMessagesCallback())
    }

    fun fetchCoaches() {
        messagingApi.fetchSchedules().enqueue(FetchCoachesCallback())
    }

    /**
     * Only a successful response reaches messagesLiveData. Client and server errors and network failures leave its
     * last value unchanged.
     */
    inner class FetchMessagesCallback : NetworkCallback<MatchCoachConversationsCollectionResponse>() {
        override fun onSuccess(response: Response<MatchCoachConversationsCollectionResponse>) {
            messagesLiveData.postValue(response.body())
        }

        override fun onClientError(response: Response<MatchCoachConversationsCollectionResponse>) {
        }

        override fun onNetworkFailure(throwable: Throwable) {
        }

        override fun onServerError(response: Response<MatchCoachConversationsCollectionResponse>) {
        }
    }

    inner class ClearMessagesCallback : NetworkCallback<Void>() {
        /**
         * Runs only after the server accepted the delete, so local rows are kept when the request
         * fails.
         */
        override fun onSuccess(response: Response<Void>) {
            try {
                // use closes the Realm instance even if the transaction throws, and
                // executeTransaction commits all the deletions together or none of them.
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

            // Any exception from the local delete is swallowed, so these two events are posted in
            // this order whether or not the rows were removed.
            EventBus.getDefault().post(MessageStatus(0, false))
            EventBus.getDefault().post(BatchEvent())
        }

        override fun onClientError(response: Response<Void>) {
        }

        override fun onNetworkFailure(throwable: Throwable) {
        }

        override fun onServerError(response: Response<Void>) {
        }
    }

    /**
     * Same shape as the messages callback: only a success updates coachesLiveData, and its body
     * may be null.
     */
    inner class FetchCoachesCallback : NetworkCallback<MatchCoachScheduleGetResponse>() {
        override fun onSuccess(response: Response<MatchCoachScheduleGetResponse>) {
            coachesLiveData.postValue(response.body())
        }

        override fun onClientError(response: Response<MatchCoachScheduleGetResponse>) {
        }

        override fun onNetworkFailure(throwable: Throwable) {
        }

        override fun onServerError(response: Response<MatchCoachScheduleGetResponse>) {
        }
    }

    companion object {
        private val TAG = CoachingRepository::class.java.simpleName
    }
}
