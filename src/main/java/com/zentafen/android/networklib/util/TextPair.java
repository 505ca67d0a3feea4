/*
 * Pairs two CharSequences. The fields are package-visible, so code in this package can reassign
 * them.
 */
package com.zentafen.android.networklib.util;

public class TextPair {
    CharSequence first;
    CharSequence second;

    public TextPair(CharSequence first, CharSequence second) {
        this.first = first;
        this.second = second;
    }

    public CharSequence getFirst() {
        return this.first;
    }

    public CharSequence getSecond() {
        return this.second;
    }
}
