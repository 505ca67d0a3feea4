/*
 * Layout that shows a summary TextView limited to a set number of lines, plus a toggle view that
 * expands and collapses it. setText marks the text for checking, onMeasure then measures the full
 * text and decides whether to clamp it and show the toggle, and onClick switches between the
 * clamped and unlimited line counts. The layout must contain children with ids expandable_text and
 * expand_collapse.
 */
package com.zentafen.matchlocal.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.matchlatam.ourtimeapp.R;

public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    /**
     * Set by setText and cleared after one check, so the costly double measure runs only after the
     * text changes.
     */
    private boolean needsCollapseCheck = false;
    private boolean collapsed = true;
    private int maxLinesCollapsed;

    TextView summaryText;
    TextView toggleView;

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ExpandableTextView(Context context, AttributeSet attrs, int defStyle, int defLayout) {
        super(context, attrs, defStyle, defLayout);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Resources r = getResources();
        // The default limit comes from a resource; setMaxLines can replace it later.
        maxLinesCollapsed = r.getInteger(R.integer.maxlines_summary);
        summaryText = (TextView)findViewById(R.id.expandable_text);
        toggleView = (TextView)findViewById(R.id.expand_collapse);
        // The listener is on the whole layout, so a tap anywhere on it toggles the text.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps do nothing when the text fits and the toggle is hidden.
        if (toggleView.getVisibility() != View.VISIBLE) {
            return;
        }

        collapsed = !collapsed;
        if (collapsed) {
            toggleView.setText(getResources().getString(R.string.view_more));
        }
        else {
            toggleView.setText(getResources().getString(R.string.view_less));
        }
        summaryText.setMaxLines(collapsed ? maxLinesCollapsed : Integer.MAX_VALUE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // If this is being set directly from the layout and has a visibility of gone,
        //  skip out.
        if (!needsCollapseCheck || getVisibility() == View.GONE) {
            // While the view is GONE the flag stays set, so the check runs on the first measure
            // after it becomes visible.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        needsCollapseCheck = false;

        //reset to all legible for measuring
        toggleView.setVisibility(View.GONE);
        summaryText.setMaxLines(Integer.MAX_VALUE);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //do we need to collapse?
        int nrOfLines = summaryText.getLineCount();
        // Example: with a limit of 3, a text wrapping to 2 lines stays as is with the toggle
        // hidden, while one wrapping to 5 lines is cut to 3 while collapsed and the toggle is
        // shown.
        if (nrOfLines <= maxLinesCollapsed) {
            //no not needed
            return;
        }

        //first hide all after the allowed summary lines, and display the expand button
        if (collapsed) {
            // An expanded view keeps its full text after a text change, but still shows the
            // toggle.
            summaryText.setMaxLines(maxLinesCollapsed);
        }
        toggleView.setVisibility(View.VISIBLE);

        //re-measure with the expandable button in place
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public CharSequence getText() {
        // Returns an empty string before inflation has found the summary view.
        if (summaryText == null) {
            return "";
        }
        else {
            return summaryText.getText();
        }
    }

    /**
     * Must be called after inflation, because it writes straight to summaryText.
     */
    public void setText(final String text) {
        needsCollapseCheck = true;

        String strippedText = text.trim();
        summaryText.setText(strippedText);

        // Text that is empty after trimming hides the whole layout.
        setVisibility(strippedText.length() == 0 ? GONE : VISIBLE);
    }

    public void setMaxLines (final int max) {
        maxLinesCollapsed = max;
        // invalidate only requests a redraw: it does not set needsCollapseCheck or re-measure, so
        // the new limit applies on the next setText or toggle tap.
        invalidate();
    }
}
