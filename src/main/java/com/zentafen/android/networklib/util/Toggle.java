package com.zentafen.android.networklib.util;

/**
 * A latch that starts off; ResponseFormatter calls enable whenever a code is in its match list.
 */
class Toggle {
    private boolean flag = false;

    void enable() {
        flag = true;
    }

    void disable(){
        flag = false;
    }

    boolean isEnabled() {
        return flag;
    }
}
