/*
 * Hosts a ViewPager of DiscoverPagerAdapter pages under a MatchTabLayout and records a page view
 * for whichever tab is current. currentPage indexes PageViewTracker.searchNearbyEvents: it is
 * reset to 0 on setup and updated on every page selection and by NavigationEvent. A NoticeEvent
 * makes it track the current tab again.
 */
package com.zentafen.matchlocal.flows.landing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zentafen.android.designlib.widget.MatchTabLayout;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.appbase.BaseFragment;
import com.zentafen.matchlocal.events.NoticeEvent;
import com.matchlatam.ourtimeapp.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscoverFragment extends BaseFragment {
    @BindView(R.id.pager)
    ViewPager mViewPager;

    @BindView(R.id.tabLayout)
    MatchTabLayout mTabLayout;

    private DiscoverPagerAdapter pagerAdapter;
    private int currentPage;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // setupViewPager uses mViewPager and mTabLayout, so both must be set by the time
        // inflateView returns.
        View view = inflateView(inflater, container, R.layout.fragment_discover);
        setupViewPager();
        return view;
    }

    private void setupViewPager() {
        currentPage = 0;
        pagerAdapter = new DiscoverPagerAdapter(getContext(), getChildFragmentManager());
        // The limit equals the page count, so every page stays created once the pager is set up.
        mViewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        // The listener is added before the adapter, so every selection from here on updates
        // currentPage.
        mViewPager.addOnPageChangeListener(pageChangeListener);
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setViewPager(mViewPager);
        // Tracks page 0 once, because setting the adapter does not report the first page to the
        // listener.
        trackCurrentTab();
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(final int nextPagePosition, final float positionOffset, final int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(final int pageState) {

        }

        @Override
        public void onPageSelected(final int pagePosition) {

            currentPage = pagePosition;
            trackCurrentTab();
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NoticeEvent noticeEvent) {
        trackCurrentTab();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NavigationEvent navEvent) {
        // -1 means the event does not target a discover tab; any other value must be a valid page
        // index.
        int discoverPosition = navEvent.getDiscoverTabIndex();
        if (discoverPosition != -1) {
            currentPage = discoverPosition;
            // If this changes the page, the pager calls onPageSelected, which tracks it; selecting
            // the page already shown tracks nothing.
            mViewPager.setCurrentItem(discoverPosition);
        }
    }

    private void trackCurrentTab() {
        // currentPage must lie within searchNearbyEvents, or this throws
        // ArrayIndexOutOfBoundsException.
        PageViewTracker.trackPageView(PageViewTracker.searchNearbyEvents[currentPage]);
    }
}
