/*
 * Carries a destination string and translates it into pager indices: the bottom-navigation tab,
 * the tab inside the likes screen and the tab inside the discover screen. getLikesTabIndex and
 * getDiscoverTabIndex also fall back to -1. All three switches need a non-null destination, since
 * switching on a null String throws NullPointerException.
 */
package com.zentafen.matchlocal.flows.landing;

import com.zentafen.matchlocal.abtest.provider.AbTests;

public class NavigationEvent {

    private String destination;

    public NavigationEvent(String destination) {
        this.destination = destination;
    }

    public String getDestination() { return destination; }

    // Bottom navigation tab for the destination, -1 if unknown
    public int getTabIndex() {
        switch (destination) {
            // Under the discover test, matches maps to index 1, the same index as the discover
            // destinations, rather than 0.
            case "MATCHES":
                if (AbTests.isDiscoverTest()) {
                    return 1;
                } else {
                    return 0;
                }
            case "LIKES_YOU":
            case "":
                return 2;
            case "MESSAGES":
                return 3;
            case "ME":
                return 4;
            case "DISCOVER_WHAT_IF":
            case "DISCOVER_SEARCH":
            case "DISCOVER_MISSED_CONNECTIONS":
                return 1;
            default:
                return -1;
        }
    }

    public int getLikesTabIndex() {
        int tabIndex = -1;
        // Only LIKES_YOU and the empty destination select a page. Anything else stays -1, which
        // LikesFragment.selectTab ignores.
        switch (destination) {
            case "LIKES_YOU":
                tabIndex = 0;
                break;
            case "":
                tabIndex = 1;
                break;
            default:
        }
        return tabIndex;
    }

    public int getDiscoverTabIndex() {
        int tabIndex = -1;
        switch (destination) {
            case "DISCOVER_WHAT_IF":
            case "DISCOVER_MISSED_CONNECTIONS":
                tabIndex = 1;
                break;
            case "DISCOVER_SEARCH":
                tabIndex = 0;
                break;
            default:
        }
        return tabIndex;
    }
}
