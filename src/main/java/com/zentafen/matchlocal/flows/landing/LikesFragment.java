/*
 * Shows the likes screen as a tab strip over a ViewPager of interaction pages, and reports a page
 * view when the visible page changes. currentPage is updated by the page listener and by
 * selectTab, and trackCurrentTab reads it to pick the event to report. Navigation and prompt
 * events from the bus drive tab selection and re-tracking.
 */
package com.zentafen.matchlocal.flows.landing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zentafen.android.designlib.widget.MatchTabLayout;
import com.zentafen.matchlocal.analytics.InterestRefresher;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.appbase.BaseFragment;
import com.zentafen.matchlocal.events.PromptEvent;
import com.zentafen.matchlocal.flows.likes.InteractionPagerAdapter;
import com.matchlatam.ourtimeapp.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LikesFragment extends BaseFragment {

    @BindView(R.id.tabLayout)
    MatchTabLayout mTabLayout;

    @BindView(R.id.pager)
    ViewPager mViewPager;

    private int currentPage;

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // not needed
        }

        @Override
        public void onPageSelected(int position) {
            currentPage = position;
            trackCurrentTab();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setupViewPager uses the bound pager and tab layout, so they must already be bound when
        // inflateView returns.
        final View view = inflateView(inflater, container, R.layout.fragment_notifications);
        setupViewPager();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both refreshes are scheduled on every resume, not only on the first display.
        InterestRefresher.scheduleSentRefresh();
        InterestRefresher.scheduleReceivedRefresh();
    }

    private void setupViewPager() {
        currentPage = 0;
        final InteractionPagerAdapter adapter =
                new InteractionPagerAdapter(getContext(), getChildFragmentManager());
        // Setting the limit to the page count keeps every interaction page alive while the user
        // swipes.
        mViewPager.setOffscreenPageLimit(adapter.getCount());
        mViewPager.setAdapter(adapter);
        mTabLayout.setViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(pageChangeListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NavigationEvent event) {
        selectTab(event.getLikesTabIndex());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PromptEvent event) {
        trackCurrentTab();
    }

    private void trackCurrentTab() {
        // currentPage must be a valid index into likesYouEvents; for example, page 1 reports
        // likesYouEvents[1].
        PageViewTracker.trackPageView(PageViewTracker.likesYouEvents[currentPage]);
    }

    void selectTab(int tab) {
        // -1 is what NavigationEvent.getLikesTabIndex returns when there is no likes tab, and it
        // is ignored. setCurrentItem on the page already shown does not fire onPageSelected, so
        // that case is tracked here directly.
        if (tab != -1) {
            final boolean samePage = tab == mViewPager.getCurrentItem();
            currentPage = tab;
            mViewPager.setCurrentItem(tab);
            if (samePage) {
                trackCurrentTab();
            }
        }
    }
}
