/*
 * Holds a single string value, which is set only in the constructor and has no setter.
 */
package com.zentafen.matchlocal.flows.dailymatches;

public class DailyMatchValue {

    private String value;

    public DailyMatchValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
