/*
 * Declares an event type whose body is empty; it holds no data.
 */
package com.zentafen.matchlocal.events;

public class OptionEvent {
}
