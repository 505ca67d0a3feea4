/*
 * Builds the five bottom-navigation pages in a fixed order: matches, discover, notifications,
 * messages, me. The first two pages pick their implementation from the discover test, which is
 * read once at construction. The other three are lazy-load wrappers that fill themselves only when
 * their tab is selected. Position is the only key, so getItem and getPageTitle both depend on the
 * list's order.
 */
package com.zentafen.matchlocal.flows.landing;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zentafen.matchlocal.abtest.provider.AbTests;
import com.zentafen.matchlocal.flows.newdiscover.CachedDiscoverFragment;
import com.zentafen.matchlocal.flows.newdiscover.NewDiscoverFragment;
import com.matchlatam.ourtimeapp.R;

import java.util.ArrayList;
import java.util.List;

class HomePagerAdapter extends FragmentPagerAdapter {

    private final List<HomeTabItem> tabs = new ArrayList<>();

    private class HomeTabItem {

        private String title;
        private Fragment fragment;

        HomeTabItem(String title, Fragment fragment) {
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

    HomePagerAdapter(Context context, FragmentManager fm) {
        super(fm);

        // The order matters. NavigationEvent.getTabIndex returns 2, 3 and 4 for likes, messages
        // and me, and the lazy wrappers react to those same numbers, so reordering these adds
        // breaks both.
        tabs.add(new HomeTabItem(context.getString(R.string.bottom_nav_matches),
                AbTests.isDiscoverTest() ? new CachedDiscoverFragment() : new LazyLoadHomeFragment()));
        tabs.add(new HomeTabItem(context.getString(R.string.bottom_nav_discover),
                AbTests.isDiscoverTest() ? new NewDiscoverFragment() : new DiscoverFragment()));
        tabs.add(new HomeTabItem(context.getString(R.string.bottom_nav_notifications), new LazyLoadLikesFragment()));
        tabs.add(new HomeTabItem(context.getString(R.string.bottom_nav_messages), new LazyLoadMessagesFragment()));
        tabs.add(new HomeTabItem(context.getString(R.string.bottom_nav_me), new LazyLoadMeFragment()));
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
}
