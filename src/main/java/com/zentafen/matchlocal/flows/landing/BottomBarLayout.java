/*
 * A five-slot bottom navigation bar inflated from bottombar_layout into itself. Four parallel id
 * arrays share the slot order home, discover, likes, messages, me, so one slot index picks the
 * matching container, icon, label and badge. A container click finds its index, marks that slot's
 * icon and label selected, stores the index and reports it to the listener. Badges are shown,
 * hidden or filled with a count by index. When the discover test is on, the home slot is hidden
 * and the discover slot uses the matches icon.
 */
package com.zentafen.matchlocal.flows.landing;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentafen.matchlocal.abtest.provider.AbTests;
import com.matchlatam.ourtimeapp.R;

import java.util.Arrays;

public class BottomBarLayout extends LinearLayout {

    /**
     * The index order here must match textIds, badgeIds and containerIds, because every method
     * walks them with one shared index.
     */
    private static final int[] imageIds = new int[]{
            R.id.imgHome,
            R.id.imgDiscover,
            R.id.imgLikes,
            R.id.imgMessages,
            R.id.imgMe
    };

    private static final int[] textIds = new int[]{
            R.id.txtHome,
            R.id.txtDiscover,
            R.id.txtLikes,
            R.id.txtMessages,
            R.id.txtMe
    };

    /**
     * setBadgeCount casts the views at indices 2, 3 and 4 to TextView, so those layout views must
     * be TextViews.
     */
    private static final int[] badgeIds = new int[]{
            R.id.dotHome,
            R.id.dotDiscover,
            R.id.dotLikes,
            R.id.badgeMessages,
            R.id.dotMe
    };

    /**
     * Boxed Integer so that Arrays.asList yields a List<Integer> whose indexOf can search for the
     * clicked view's id; an int[] would become a one-element list holding the array, and indexOf
     * would return -1.
     */
    private static final Integer[] containerIds = new Integer[]{
            R.id.containerHome,
            R.id.containerDiscover,
            R.id.containerLikes,
            R.id.containerMessages,
            R.id.containerMe
    };

    /**
     * Last index passed to setSelected; it stays at 0 until the first selection.
     */
    private int position;

    private BottomBarItemSelectedListener itemSelectedListener;

    interface BottomBarItemSelectedListener {
        void itemSelected(int index);
    }

    public BottomBarLayout(Context context) {
        super(context);
        init();
    }

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BottomBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BottomBarLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.bottombar_layout, this);
        // Only the home container is hidden; index 0 stays in the arrays, so the other slots keep
        // indices 1 to 4.
        findViewById(R.id.containerHome).setVisibility(AbTests.isDiscoverTest() ? View.GONE : View.VISIBLE);

        // Every container gets the same listener, which works out the slot from the clicked view's
        // id.
        for (Integer id : containerIds) {
            findViewById(id).setOnClickListener(clickListener);
        }

        ImageView discoverImg = (ImageView) findViewById(R.id.imgDiscover);
        if (AbTests.isDiscoverTest()) {
            discoverImg.setImageResource(R.drawable.ic_matches);
        } else {
            discoverImg.setImageResource(R.drawable.ic_discover);
        }
    }

    /**
     * Field initializers run after the superclass constructor and before the constructor body, so
     * this listener is already set when init attaches it.
     */
    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // For example, a click on containerMessages gives index 3; an id that is not in
            // containerIds would give -1.
            int position = Arrays.asList(containerIds).indexOf(view.getId());
            // Selection is updated before the listener is told, so a listener that reads
            // getPosition sees the new index.
            setSelected(position);
            if (itemSelectedListener != null) {
                itemSelectedListener.itemSelected(position);
            }
        }
    };

    /**
     * An int overload beside View.setSelected(boolean). Only the slot equal to position is
     * selected and all others are cleared; -1 or any value outside 0 to 4 clears every slot.
     */
    protected void setSelected(int position) {
        this.position = position;
        for (int i = 0; i < imageIds.length; i++) {
            ImageView iv = (ImageView) findViewById(imageIds[i]);
            TextView tv = (TextView) findViewById(textIds[i]);
            if (i == position) {
                iv.setSelected(true);
                tv.setSelected(true);
            } else {
                iv.setSelected(false);
                tv.setSelected(false);
            }
        }
    }

    public int getPosition() {
        return position;
    }

    void setBottomBarItemSelectedListener(BottomBarItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }

    /**
     * pos must be 0 to 4; any other value throws ArrayIndexOutOfBoundsException.
     */
    void showBadge(int pos) {
        final View badge = findViewById(badgeIds[pos]);
        badge.setVisibility(View.VISIBLE);
    }

    void hideBadge(int pos) {
        final View badge = findViewById(badgeIds[pos]);
        badge.setVisibility(View.GONE);
    }

    public void setBadgeCount(int index, int count) {
        // Only slots 2, 3 and 4 take a count, and other indices are ignored. Counts above 99 show
        // as 99+, so 150 reads 99+ and 7 reads 7; a count of 0 still shows the badge with 0.
        if (index == 3 || index == 2 || index == 4) {
            final TextView badge = (TextView) findViewById(badgeIds[index]);
            badge.setText(count > 99 ? "99+" : String.valueOf(count));
            badge.setVisibility(View.VISIBLE);
        }
    }
}
