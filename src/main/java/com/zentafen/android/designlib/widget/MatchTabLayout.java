package com.zentafen.android.designlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zentafen.android.designlib.R;

/**
 * A row of tabs for a ViewPager: one tab per page, titled with the page title. Tapping a tab shows
 * its page; the shown page's tab is selected. A tab can carry a count after its title and a badge.
 * Subclasses choose the tab layout (with tabText, badgeView and selectedUnderline) and how a
 * selected tab looks.
 */
public class MatchTabLayout extends LinearLayout {
    private ViewPager viewPager;
    private CharSequence[] titles = new CharSequence[0];

    public MatchTabLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public MatchTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public MatchTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    /**
     * The view that holds the tabs, one child per page: this layout itself.
     */
    public LinearLayout getTabStrip() {
        return this;
    }

    /**
     * The layout of one tab.
     */
    protected int getTabItem() {
        return R.layout.match_tab_item;
    }

    protected void updateTabSelection(View view, boolean selected) {
        View tabText = view.findViewById(R.id.tabText);
        if (tabText != null) {
            tabText.setSelected(selected);
        }
        View underline = view.findViewById(R.id.selectedUnderline);
        if (underline != null) {
            underline.setVisibility(selected ? VISIBLE : INVISIBLE);
        }
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        titles = new CharSequence[count];
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < count; i++) {
            titles[i] = adapter.getPageTitle(i);
            View tab = inflater.inflate(getTabItem(), this, false);
            TextView text = tab.findViewById(R.id.tabText);
            if (text != null) {
                text.setText(titles[i]);
            }
            final int position = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            addView(tab);
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        selectTab(pager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            updateTabSelection(getChildAt(i), i == position);
        }
    }

    /**
     * Shows the tab at index as the selected one without changing the page.
     */
    public void setPageAtIndexActive(int index) {
        selectTab(index);
    }

    /**
     * Shows "title (count)" on the tab, or just the title for a count of 0.
     */
    public void setTabCount(int index, int count) {
        if (index < 0 || index >= getChildCount()) {
            return;
        }
        TextView text = getChildAt(index).findViewById(R.id.tabText);
        if (text != null) {
            text.setText(count > 0 ? titles[index] + " (" + count + ")" : titles[index]);
        }
    }

    /**
     * Shows the count in the tab's badge; a count of 0 hides the badge. Counts above 99 show "99+".
     */
    public void setBadgeCount(int index, int count) {
        if (index < 0 || index >= getChildCount()) {
            return;
        }
        TextView badge = getChildAt(index).findViewById(R.id.badgeView);
        if (badge != null) {
            badge.setText(count > 99 ? "99+" : String.valueOf(count));
            badge.setVisibility(count > 0 ? VISIBLE : GONE);
        }
    }
}
