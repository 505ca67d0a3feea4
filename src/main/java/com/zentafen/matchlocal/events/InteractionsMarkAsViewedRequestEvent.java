/*
 * Request event that carries a list of interaction ids to mark as viewed, alongside nine public
 * Integer constants named after their own values.
 */
package com.zentafen.matchlocal.events;

import java.util.ArrayList;
import java.util.List;

public class InteractionsMarkAsViewedRequestEvent extends RequestEvent<InteractionsMarkAsViewedResponseEvent> {
    public static final Integer VALUE_1 = 1;
    public static final Integer VALUE_2 = 2;
    public static final Integer VALUE_3 = 3;
    public static final Integer VALUE_4 = 4;
    public static final Integer VALUE_8 = 8;
    public static final Integer VALUE_10 = 10;
    public static final Integer VALUE_11 = 11;
    public static final Integer VALUE_7 = 7;
    public static final Integer VALUE_12 = 12;

    /**
     * The constructor replaces this empty list with the caller's list, and a null argument leaves
     * the field null.
     */
    List<Integer> interactionIds = new ArrayList<Integer>();

    public InteractionsMarkAsViewedRequestEvent(List<Integer> interactionIds) {
        this.interactionIds = interactionIds;
    }

    public List<Integer> getInteractionIds() {
        return interactionIds;
    }
}
