/*
 * Request event for the purchase status, carrying no data of its own.
 */
package com.zentafen.matchlocal.events;

public class ProfileProPurchasesStatusRequestEvent extends RequestEvent<ProfileProPurchasesStatusResponseEvent> {

}
