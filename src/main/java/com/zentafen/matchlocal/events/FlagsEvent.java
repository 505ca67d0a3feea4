/*
 * Immutable set of four booleans whose values depend on which constructor built the event:
 * explicit records whether the two-argument form was used, and flagged always equals secondary.
 */
package com.zentafen.matchlocal.events;

public class FlagsEvent {

    private final boolean primary;
    private final boolean explicit;
    private final boolean secondary;
    private final boolean flagged;

    public FlagsEvent(boolean primary) {
        this.primary = primary;
        this.explicit = false;
        this.secondary = false;
        this.flagged = false;
    }

    /**
     * Example: new FlagsEvent(true, false) gives explicit true with secondary and flagged false,
     * while new FlagsEvent(true) differs only in explicit being false.
     */
    public FlagsEvent(boolean primary, boolean secondary) {
        this.primary = primary;
        this.explicit = true;
        this.secondary = secondary;
        this.flagged = secondary;
    }

    public boolean isPrimary() {
        return primary;
    }


    public boolean isExplicit() {
        return explicit;
    }


    public boolean isSecondary() {
        return secondary;
    }


    public boolean isFlagged() {
        return flagged;
    }

}
