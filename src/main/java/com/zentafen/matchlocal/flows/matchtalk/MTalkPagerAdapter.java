/*
 * Supplies a ViewPager with three fixed tabs: contacts, voicemail and pending. Each tab pairs a
 * localized title with a fragment that is created once, in the constructor. The framework then
 * asks for the count, and for the fragment and the title at each position.
 */
package com.zentafen.matchlocal.flows.matchtalk;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.matchlatam.ourtimeapp.R;

import java.util.ArrayList;
import java.util.List;

class MTalkPagerAdapter extends FragmentPagerAdapter {

    private final List<TabItem> tabs = new ArrayList<>();

    MTalkPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        // The explicit indices fix the order. The pending tab sits at position 2, the same value
        // MatchTalkHelper puts in the TAB_SELECTION extra.
        tabs.add(0, new TabItem(context.getString(R.string.mtalk_tab_contacts), new MTalkContactFragment()));
        tabs.add(1, new TabItem(context.getString(R.string.mtalk_tab_voicemail), new MTalkVoicemailFragment()));
        tabs.add(2, new TabItem(context.getString(R.string.mtalk_tab_pending), new MTalkPendingFragment()));
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the instance built in the constructor rather than a new one. Position must be 0
        // to 2, or List.get throws.
        return tabs.get(position).getFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTitle();
    }

    private class TabItem {
        private String title;
        private Fragment fragment;

        TabItem(String title, Fragment fragment) {
            this.title = title;
            this.fragment = fragment;
        }

        public String getTitle() {
            return title;
        }

        public Fragment getFragment() {
            return fragment;
        }
    }
}
