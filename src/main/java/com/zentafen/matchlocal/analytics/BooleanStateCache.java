/*
 * Keeps boolean flags in a static map keyed by string and reports each one as a three-way state: 0
 * for a key never set, 1 for true and 2 for false.
 */
package com.zentafen.matchlocal.analytics;

import java.util.HashMap;

/**
 * In-memory cache of simple boolean application flags. State is not persisted.
 */
public final class BooleanStateCache {
    public final static String TAG = "i";
    private final static int UNDEFINED = 0;
    private final static int TRUE = 1;
    private final static int FALSE = 2;

    private static HashMap<String, Boolean> cache = new HashMap<>();

    private BooleanStateCache() {
    }

    public static void setValue(final String itemKey, final Boolean booleanValue) {
        cache.put(itemKey, booleanValue);
    }

    public static int getState(final String itemKey) {
        if (!cache.containsKey(itemKey)) {
            return UNDEFINED;
        } else if (cache.get(itemKey)) {
            return TRUE;
        }
        return FALSE;
    }
}
