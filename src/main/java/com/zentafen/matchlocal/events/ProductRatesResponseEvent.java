/*
 * Response event for ProductRatesRequestEvent, adding nothing to ResponseEvent.
 */
package com.zentafen.matchlocal.events;

public class ProductRatesResponseEvent extends ResponseEvent {
}
