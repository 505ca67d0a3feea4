package com.zentafen.matchlocal.events;

/**
 * Both values are stored as given, and the response event reads them back from this request.
 */
public class ShortcutDataRequestEvent extends RequestEvent<ShortcutDataResponseEvent> {
    private String shortcutType;
    private boolean enabled;

    public ShortcutDataRequestEvent(String shortcutType, boolean enabled) {
        this.shortcutType = shortcutType;
        this.enabled = enabled;

    }

    public String getShortcutType() {
        return shortcutType;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
