package com.zentafen.matchlocal.flows.messaging.smartfilter;

/**
 * Used for when the smart filter is applied.
 */

public class SmartFilterAppliedEvent {
}
