/*
 * Adds nothing to MatchTalkConnectionsResponse and deserializes the same items list.
 */
package com.zentafen.android.networklib.model.response;

public class MatchTalkConnectionsListResponse extends MatchTalkConnectionsResponse {

}
