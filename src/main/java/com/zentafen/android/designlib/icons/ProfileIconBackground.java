package com.zentafen.android.designlib.icons;

import com.zentafen.android.designlib.R;

/**
 * The background behind a profile row's icon when the row matches the viewer.
 */
public class ProfileIconBackground {

    public static int getHighlightedBackground() {
        return R.drawable.profile_icon_highlighted_bg;
    }
}
