/*
 * Option entry holding string resource ids for its title and description, plus an id and a label.
 * getTitle and getDescription look the text up through the given Context on every call.
 */
package com.zentafen.matchlocal.appbase;

import android.content.Context;

public class OptionItem {
    private static final String TAG = "o";

    private int titleResId;

    private int descriptionResId;

    private int id;

    String label;

    public OptionItem(int titleResId, int descriptionResId, int id, String label) {
        this.titleResId = titleResId;
        this.descriptionResId = descriptionResId;
        this.id = id;
        this.label = label;
    }

    public String getTitle(Context context) { return context.getString(titleResId); }

    public String getDescription(Context context) { return context.getString(descriptionResId); }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }
}
