/*
 * Immutable bus event that names the selected bottom-navigation tab by index.
 */
package com.zentafen.matchlocal.flows.landing;

public class TabSelectEvent {
    private final int tab;

    public TabSelectEvent(int tab) {
        this.tab = tab;
    }

    public int getTab() {
        return tab;
    }
}
