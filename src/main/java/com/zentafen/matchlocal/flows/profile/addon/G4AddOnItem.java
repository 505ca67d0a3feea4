package com.zentafen.matchlocal.flows.profile.addon;

import android.content.Context;

import com.zentafen.android.networklib.model.UserDetails;

/**
 * Base for a UserDetails add-on card. Subclasses supply the title, the description and the select
 * and deselect behaviour.
 */
public abstract class G4AddOnItem {
    private final Context context;
    private final boolean male;
    private final UserDetails profile;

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

    public UserDetails getProfile() {
        return this.profile;
    }

    public boolean isMale() {
        return this.male;
    }

    /**
     * Resolves the string through the context passed in at construction.
     */
    protected String getString(int resId) {
        return this.context.getResources().getString(resId);
    }

    public int getIconRes() {
        return this.iconRes;
    }

    public G4AddOnItem(Context context, int iconRes, UserDetails userDetails) {
        this.context = context;
        this.profile = userDetails;
        this.iconRes = iconRes;
        // The summary and its self block must be non-null. Only gender code 1 counts as male.
        this.male = this.profile.getUserSummary().getSelf().getGender() == 1;
    }
}
