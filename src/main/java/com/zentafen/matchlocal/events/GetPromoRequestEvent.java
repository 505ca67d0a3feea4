/*
 * Request event with no fields, whose constructor only calls the superclass constructor.
 */
package com.zentafen.matchlocal.events;

public class GetPromoRequestEvent extends RequestEvent<GetPromoResponseEvent> {

    public GetPromoRequestEvent() {
        super();
    }
}
