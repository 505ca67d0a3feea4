/*
 * Holds one int, set when the object is constructed.
 */
package com.zentafen.matchlocal.flows.missedconnection;

public class IntHolder {

    private int value;

    public IntHolder(int value) {

        super();

        this.value = value;
    }
}
