/*
 * Empty event class in the matchtalk package, declaring no members.
 */
package com.zentafen.matchlocal.events.matchtalk;

public class MatchTalkEvent {}
