package com.zentafen.matchlocal.events;

public class SelectionEvent {

    private final int count;
    private final String[] names;
    private final int[] values;

    /**
     * Copies the arrays on the way in, and values again on the way out, so later changes on either
     * side never leak. Null arrays throw NullPointerException.
     */
    public SelectionEvent(int count, String[] names, int[] values) {
        this.count = count;
        this.names = names.clone();
        this.values = values.clone();
    }

    public int getCount() {
        return count;
    }

    public int[] getValues() {
        return values.clone();
    }
}
