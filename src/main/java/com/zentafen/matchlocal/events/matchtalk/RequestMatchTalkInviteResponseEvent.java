/*
 * Response event with no members; it relies entirely on ResponseEvent.
 */
package com.zentafen.matchlocal.events.matchtalk;

import com.zentafen.matchlocal.events.ResponseEvent;

public class RequestMatchTalkInviteResponseEvent extends ResponseEvent {}
