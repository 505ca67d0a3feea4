package com.zentafen.android.designlib.attributes;

import com.zentafen.android.designlib.R;

/**
 * The background of a selected self attribute's icon.
 */
public class AttributeBackgrounds {

    public static int selectedBackground() {
        return R.drawable.attribute_selected_bg;
    }
}
