/*
 * Wraps a string resource id, which it can later turn into text with a `Context`.
 */
package com.zentafen.matchlocal.flows.newonboarding;

import android.content.Context;

import java.io.Serializable;

public class ResourceText implements Serializable {
    private int resId;

    public ResourceText(int resId) {
        this.resId = resId;
    }

    public String getText(Context context) {
        // Ids of 0 or below give an empty string instead of a resource lookup.
        return this.resId > 0 ? context.getString(this.resId) : "";
    }
}
