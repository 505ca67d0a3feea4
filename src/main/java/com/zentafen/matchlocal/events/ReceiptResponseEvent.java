package com.zentafen.matchlocal.events;

/**
 * ReceiptResponseEvent for containing the result from the backend of the receipt data
 */
public class ReceiptResponseEvent extends ResponseEvent {
}
