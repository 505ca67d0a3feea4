/*
 * Holds one response as a numeric code, its display text, a boolean flag and an optional list of
 * strings.
 */
package com.zentafen.android.networklib.util;

import java.util.ArrayList;

public class ResponseEntry {

    private int                 code;
    private CharSequence        text;
    private boolean             flag;
    private ArrayList<String>   items;

    /**
     * Package-private, so only this package creates entries. This form leaves items null, so
     * getItems callers must check for null.
     */
    ResponseEntry(int code, CharSequence text, boolean flag) {
        this.code = code;
        this.text = text;
        this.flag = flag;
    }

    ResponseEntry(int code, CharSequence text, boolean flag, ArrayList<String> items) {
        this.code = code;
        this.text = text;
        this.flag = flag;
        this.items = items;
    }

    public int getCode() {
        return code;
    }

    public CharSequence getText() {
        return text;
    }

    public boolean getFlag() { return flag; }

    public ArrayList<String> getItems() { return items; }
}
