package com.zentafen.matchlocal.events;

/**
 * Event for submitted purchase receipts to web services
 */
public class ReceiptRequestEvent extends RequestEvent<ReceiptResponseEvent> {
}
