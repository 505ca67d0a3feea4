/*
 * Base for the content of one add-on card. Subclasses supply the title, the description and the
 * selection callbacks. The card view reads these together with the icon resource and the tint
 * flag. The constructor captures the context, the profile and a gender flag once, so later profile
 * changes do not alter isMale.
 */
package com.zentafen.matchlocal.flows.profile.addon;

import android.content.Context;

import com.zentafen.android.networklib.model.UserProfile;

public abstract class AddOnItem {
    private final Context context;
    private final boolean male;
    private final UserProfile profile;

    protected abstract CharSequence getTitle();

    protected abstract CharSequence getDescription();

    protected abstract void onSelected();

    protected abstract void onDeselected();

    // When true, the icon is tinted while the card is selected
    protected boolean shouldTintIcon() {
        return true;
    }

    int iconRes;

    public Context getContext() {
        return this.context;
    }

    public UserProfile getProfile() {
        return this.profile;
    }

    public boolean isMale() {
        return this.male;
    }

    protected String getString(int resId) {
        return this.context.getResources().getString(resId);
    }

    public int getIconRes() {
        return this.iconRes;
    }

    public AddOnItem(Context context, int iconRes, UserProfile userProfile) {
        this.context = context;
        this.profile = userProfile;
        this.iconRes = iconRes;
        // The match ignores case, so "male" or "MALE" also counts. The profile and its gender must
        // be non-null, or this line throws NullPointerException.
        this.male = this.profile.getGender().equalsIgnoreCase("Male");
    }
}
