/*
 * Request holding a shortcut id and an unread flag. ShortcutDataResponseEvent reads both back from
 * this request, not from the server response.
 */
package com.zentafen.matchlocal.events;

public class ShortcutDataRequestEvent extends RequestEvent<ShortcutDataResponseEvent> {
    private String shortcutId;
    private boolean unread;

    public ShortcutDataRequestEvent(String shortcutId, boolean unread) {
        this.shortcutId = shortcutId;
        this.unread = unread;

    }

    public String getShortcutId() {
        return shortcutId;
    }

    public boolean isUnread() {
        return unread;
    }
}
