/*
 * Insets only the item at adapter position 0 from the left, by the divider drawable's intrinsic
 * width; the offsets of every other item are left as passed in.
 */
package com.zentafen.matchlocal.flows.profile.addon;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class FirstItemOffsetDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;

    public FirstItemOffsetDecoration(Drawable drawable) {
        this.divider = drawable;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        if (recyclerView.getChildAdapterPosition(view) == 0) {
            rect.left = this.divider.getIntrinsicWidth();
        }
    }
}
