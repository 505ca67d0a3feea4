/*
 * Supplies the pages and titles for a discover pager. A search page always comes first, and a
 * missed-connection page is added only when the premium-prompt test passes, so the count is one or
 * two. The tab list is filled once in the constructor and never changed afterwards, and each page
 * method looks it up by position.
 */
package com.zentafen.matchlocal.flows.landing;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zentafen.matchlocal.abtest.provider.AbTests;
import com.zentafen.matchlocal.appbase.BaseFragment;
import com.zentafen.matchlocal.flows.missedconnection.MissedConnectionFragment;
import com.zentafen.matchlocal.flows.search.SearchFragment;
import com.matchlatam.ourtimeapp.R;

import java.util.ArrayList;
import java.util.List;

public class DiscoverPagerAdapter extends FragmentPagerAdapter {
    private static final String TAG = "a";

    /**
     * The fragments are created here at construction, but FragmentPagerAdapter calls getItem only
     * for a position whose fragment the FragmentManager does not already hold.
     */
    private final List<DiscoverTabItem> tabs = new ArrayList<>();

    private class DiscoverTabItem {
        private String title;
        private BaseFragment fragment;

        public DiscoverTabItem(String title, BaseFragment fragment) {
            this.title = title;
            this.fragment = fragment;
        }

        public String getTitle() {
            return title;
        }

        public BaseFragment getFragment() {
            return fragment;
        }
    }

    public DiscoverPagerAdapter(Context context, FragmentManager fm) {
        super(fm);

        tabs.add(new DiscoverTabItem(context.getString(R.string.title_search), new SearchFragment()));
        // The test is read once per adapter, so a later change takes effect only when a new
        // adapter is built.
        if (AbTests.shouldShowPremiumPrompt()) {
            tabs.add(new DiscoverTabItem(context.getString(R.string.title_missed_connection), new MissedConnectionFragment()));
        }

    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        return tabs.get(position).getFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTitle();
    }

    @Override
    public int getItemPosition(Object object) {
        // Compares by identity against the held fragments. A fragment not in the list gives
        // POSITION_NONE, so the pager drops it on notifyDataSetChanged. A held one reports its
        // index; for example, the missed-connection fragment reports 1.
        int index = -1;
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).getFragment() == object) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            return POSITION_NONE;
        } else {
            return index;
        }
    }
}
