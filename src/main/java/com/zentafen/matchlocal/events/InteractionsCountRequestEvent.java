/*
 * Request event with no fields and an empty constructor; its type argument binds it to
 * InteractionsCountResponseEvent.
 */
package com.zentafen.matchlocal.events;

public class InteractionsCountRequestEvent extends RequestEvent<InteractionsCountResponseEvent> {
    public InteractionsCountRequestEvent() {
    }
}
