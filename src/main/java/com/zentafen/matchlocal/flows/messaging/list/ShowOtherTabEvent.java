/*
 * Empty event; SubTabbedFragment switches to its second tab when it arrives.
 */
package com.zentafen.matchlocal.flows.messaging.list;

public class ShowOtherTabEvent {
}
