/*
 * Resolves the view ids for one numbered photo slot by looking up R.id fields by name through
 * reflection, so callers can reach slot n's image, add icon, border, gradient and remove views
 * without a hand-written table. The constructor does every lookup once, and the getters then
 * return the cached ids. Slots map to rows in groups of four.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile.self.photoupload;

import com.zentafen.matchlocal.R;
import com.zentafen.matchlocal.flows.photoupload.PhotoItem;

import java.lang.reflect.Field;

public class PhotoSlotResources {

    private int slot;
    private int moreRowResId;
    private int thumbFrameResId;
    private int imgAddResId;
    private int imgResId;
    private int borderResId;
    private int gradientResId;
    private int removeResId;

    private PhotoItem listener = null;


    /**
     * Slot 6 falls in the 5..8 branch, so row is 2 and the row field looked up is
     * more_photos_row_2; any slot outside 1..12, including 0 or a negative number, keeps the
     * default row 1.
     */
    public PhotoSlotResources(int slot) {
        this.slot = slot;
        // Slots are laid out in rows of four
        int row = 1;
        if (slot >= 1 && slot <= 4) {
            row = 1;
        } else if (slot >= 5 && slot <= 8) {
            row = 2;
        } else if (slot >= 9 && slot <= 12) {
            row = 3;
        }
        // View ids are looked up by name for the given row and slot
        Class<?> viewIdClass = R.id.class;
        // The lookups run in order inside one try; if a name is absent, that id and every id after
        // it stay 0, and the exception is only printed.
        try {
            Field moreRowField = viewIdClass.getDeclaredField("more_photos_row_" + row);
            moreRowResId = moreRowField.getInt(moreRowField);
            Field thumbFrameResIdField = viewIdClass.getDeclaredField("thumb_frame_" + slot);
            thumbFrameResId = thumbFrameResIdField.getInt(thumbFrameResIdField);
            Field imgResIdField = viewIdClass.getDeclaredField("img_" + slot);
            imgResId = imgResIdField.getInt(imgResIdField);
            Field imgAddResIdField = viewIdClass.getDeclaredField("img_add_" + slot);
            imgAddResId = imgAddResIdField.getInt(imgAddResIdField);
            Field borderResIdField = viewIdClass.getDeclaredField("border_" + slot);
            borderResId = borderResIdField.getInt(borderResIdField);
            Field gradientResIdField = viewIdClass.getDeclaredField("gradient_" + slot);
            gradientResId = gradientResIdField.getInt(gradientResIdField);
            Field removeResIdField = viewIdClass.getDeclaredField("remove_" + slot);
            removeResId = removeResIdField.getInt(removeResIdField);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    public void setListener(PhotoItem listener) {
        this.listener = listener;
    }

    public int getImgResId() {
        return imgResId;
    }

    public int getImgAddResId() {
        return imgAddResId;
    }

    public int getGradientResId() {
        return gradientResId;
    }

    public int getRemoveResId() {
        return removeResId;
    }

    public int getBorderResId() {
        return borderResId;
    }
}
