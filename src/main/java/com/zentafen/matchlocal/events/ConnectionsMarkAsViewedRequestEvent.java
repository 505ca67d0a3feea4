/*
 * Request event that carries a list of integer ids to mark as viewed.
 */
package com.zentafen.matchlocal.events;

import java.util.ArrayList;
import java.util.List;

public class ConnectionsMarkAsViewedRequestEvent extends RequestEvent<ConnectionsMarkAsViewedResponseEvent> {
    public static final Integer VALUE_1 = 1;
    public static final Integer VALUE_4 = 4;

    /**
     * The constructor replaces this empty list with the caller's list, and a null argument leaves
     * the field null.
     */
    List<Integer> ids = new ArrayList<Integer>();

    public ConnectionsMarkAsViewedRequestEvent(List<Integer> ids) {
        this.ids = ids;
    }

    public List<Integer> getIds() {
        return ids;
    }
}
