/*
 * A CardView that keeps its own checked flag and mirrors it by showing or hiding a child view with
 * id checkOverlay; toggle flips the flag through setChecked.
 */
package com.zentafen.matchlocal.flows.ftue;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import androidx.cardview.widget.CardView;

import com.matchlatam.ourtimeapp.R;

public class CheckableCardView extends CardView implements Checkable {
    /**
     * Starts false and changes only through setChecked, which toggle also uses.
     */
    private boolean checked;

    public CheckableCardView(Context context) {
        super(context);
    }

    public CheckableCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;

        // The overlay is looked up on every call; if the layout has no checkOverlay, the flag
        // still changes but nothing is shown or hidden.
        View checkOverlay = findViewById(R.id.checkOverlay);
        if (checkOverlay != null) {
            checkOverlay.setVisibility(this.checked ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
