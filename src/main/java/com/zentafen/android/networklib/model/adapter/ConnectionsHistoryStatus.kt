/*
 * Serializable Gson model of the state between the current user and one other member: flags for
 * likes and messages, the last connection kind, and display texts. The two enum fields decode
 * through the digit names on CommunicationType and ConnectionHistoryType. Every property has a
 * default, so missing keys leave flags false and references null.
 */
package com.zentafen.android.networklib.model.adapter

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ConnectionsHistoryStatus(
        @SerializedName("userLikeSent") var userLikeSent: Boolean = false,
        @SerializedName("canSendUserLike") var canSendUserLike: Boolean = false,
        @SerializedName("canSendMessage") var canSendMessage: Boolean = false,
        @SerializedName("messageSent") var messageSent: Boolean = false,
        @SerializedName("messageReceived") var messageReceived: Boolean = false,
        @SerializedName("connectionHistoryStatus") var connectionHistoryStatus: ConnectionHistoryType? = null,
        @SerializedName("connectionDate") var connectionDate: String? = null,
        @SerializedName("connectionSummaryText") var connectionSummaryText: String? = null,
        @SerializedName("yourTurnText") var yourTurnText: String? = null,
        @SerializedName("messageText") var messageText: String? = null,
        @SerializedName("communicationType") var communicationType: CommunicationType? = null,
        @SerializedName("externalPhotoUrl") var externalPhotoUrl: String? = null,
        @SerializedName("isRff") var isRff: Boolean? = null
) : Serializable
