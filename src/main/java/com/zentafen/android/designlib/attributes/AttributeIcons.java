package com.zentafen.android.designlib.attributes;

import com.zentafen.android.designlib.icons.ProfileIcons;

/**
 * The icon of a self attribute row; the rows use the profile row codes.
 */
public class AttributeIcons {

    public static int iconFor(int code) {
        return ProfileIcons.iconForCode(code);
    }
}
