/*
 * Row view that inflates its own layout and sets up a title, an optional subtitle, a count badge,
 * an elapsed time and an icon from XML attributes. Both constructors run applyAttributes, which
 * reads the styleable by index and shows or hides each text view depending on whether its
 * attribute is present. After construction, the setters change the title, subtitle and count at
 * runtime. The getters hand out three of the text views for further styling.
 */
package com.zentafen.matchlocal.flows.me;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.matchlatam.ourtimeapp.R;

public class MeListItem extends ConstraintLayout {

    /**
     * Looked up once in applyAttributes; these stay null if no inflater is returned.
     */
    private AppCompatTextView titleView;
    private AppCompatTextView subtitleView;
    private AppCompatTextView countView;
    private AppCompatTextView elapsedTimeView;

    public MeListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public MeListItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /**
     * Null or empty text hides the subtitle with GONE, so it takes no space.
     */
    public void setSubtitle(CharSequence subtitle) {
        if (TextUtils.isEmpty(subtitle)) {
            subtitleView.setVisibility(GONE);
        } else {
            subtitleView.setVisibility(VISIBLE);
            subtitleView.setText(subtitle);
        }
    }

    /**
     * Zero or a negative value hides the badge, and 3 shows "3". The background and text color are
     * left as they are, so a row once styled as a bubble keeps that look.
     */
    public void setCount(int count) {
        if (count <= 0) {
            countView.setVisibility(GONE);
        } else {
            countView.setVisibility(VISIBLE);
            countView.setText(String.valueOf(count));
        }
    }

    /**
     * Like setCount, but it first switches the badge to the red background with white text. The
     * style is applied only for positive counts.
     */
    public void setBubbleCount(int count) {
        if (count <= 0) {
            countView.setVisibility(GONE);
        } else {
            countView.setBackgroundResource(R.drawable.badge_bg_red);
            countView.setTextColor(getResources().getColor(R.color.white));
            countView.setVisibility(VISIBLE);
            countView.setText(String.valueOf(count));
        }
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (inflater == null) {
            return;
        }

        inflater.inflate(R.layout.me_list_item, this);
        // Clears any padding the superclass set from attributes or style, so the inflated layout
        // alone defines the spacing.
        setPadding(0, 0, 0, 0);

        titleView = findViewById(butterknife.R.id.title);
        subtitleView = findViewById(R.id.subtitle);
        countView = findViewById(R.id.count);
        elapsedTimeView = findViewById(R.id.elapsed_time);
        AppCompatImageView iconView = findViewById(butterknife.R.id.icon);

        // Indices follow the attribute order of the MeListItem styleable, so reordering those
        // attributes changes what each index reads.
        TypedArray ta = context.obtainStyledAttributes(attrs, com.zentafen.matchlocal.R.styleable.MeListItem);

        try {
            // index 0: blue style flag
            boolean isBlue = false;
            if (ta.hasValue(0)) {
                isBlue = ta.getBoolean(0, false);
            }
            // Blue tints all four texts and the icon. A bubble count read later turns the count
            // text white again.
            if (isBlue) {
                titleView.setTextColor(getResources().getColor(R.color.style_guide_blue));
                subtitleView.setTextColor(getResources().getColor(R.color.style_guide_blue));
                countView.setTextColor(getResources().getColor(R.color.style_guide_blue));
                elapsedTimeView.setTextColor(getResources().getColor(R.color.style_guide_blue));
                iconView.setColorFilter(ContextCompat.getColor(context, R.color.style_guide_blue),
                        PorterDuff.Mode.SRC_IN);
            }

            // index 4: icon
            if (ta.hasValue(4)) {
                // Get the image src for the current indexed image in attribute array
                int imageResId = ta.getResourceId(4, -1);
                // -1 is the default when the attribute holds no resource id, so in that case the
                // layout's own icon stays.
                if (imageResId != -1) {
                    iconView.setImageResource(imageResId);
                }
            }

            // index 6: title
            if (ta.hasValue(6)) {
                CharSequence title = ta.getText(6);
                titleView.setText(title);
            }

            // index 5: description
            if (ta.hasValue(5)) {
                CharSequence description = ta.getText(5);
                subtitleView.setVisibility(VISIBLE);
                subtitleView.setText(description);
            } else {
                subtitleView.setVisibility(GONE);
            }

            // index 1: count, index 2: count shown as bubble
            if (ta.hasValue(1)) {
                if (ta.hasValue(2)) {
                    boolean isBubbleCount = ta.getBoolean(2, false);
                    if (isBubbleCount) {
                        countView.setBackgroundResource(R.drawable.badge_bg_red);
                        countView.setTextColor(getResources().getColor(R.color.white));
                    }
                }
                countView.setVisibility(VISIBLE);
                // The count is read as text, so any string from XML is shown as given. The bubble
                // style applies only when a count is present.
                CharSequence count = ta.getText(1);
                countView.setText(count);
            } else {
                countView.setVisibility(GONE);
            }

            // index 3: elapsed time
            if (ta.hasValue(3)) {
                elapsedTimeView.setVisibility(VISIBLE);
                CharSequence elapsedTime = ta.getText(3);
                elapsedTimeView.setText(elapsedTime);
            } else {
                elapsedTimeView.setVisibility(GONE);
            }
        } finally {
            // Recycling in finally returns the TypedArray for reuse even if a lookup above throws.
            ta.recycle();
        }
    }

    /**
     * Return the views themselves so callers can restyle them; the count view is not exposed.
     */
    public AppCompatTextView getTitleTextView() {
        return this.titleView;
    }
    public AppCompatTextView getSubtitleTextView() {
        return this.subtitleView;
    }
    public AppCompatTextView getElapsedTimeTextView() {
        return this.elapsedTimeView;
    }
}
