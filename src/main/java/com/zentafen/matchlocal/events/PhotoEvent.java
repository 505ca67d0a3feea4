/*
 * Declares a member-less event type; instances carry no photo data themselves.
 */
package com.zentafen.matchlocal.events;

public class PhotoEvent {
}
