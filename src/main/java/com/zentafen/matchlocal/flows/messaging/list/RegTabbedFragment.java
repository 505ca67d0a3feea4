package com.zentafen.matchlocal.flows.messaging.list;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentafen.android.designlib.widget.MatchTabLayout;
import com.zentafen.android.networklib.model.email.ConnectionsCountStore;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.events.OptionEvent;
import com.zentafen.matchlocal.flows.messaging.primer.RegPrimerFragment;
import com.zentafen.matchlocal.flows.messaging.zero.RegZeroStateFragment;
import com.matchlatam.ourtimeapp.R;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Two-tab inbox. Tab badges follow the stored connection counts, and each tab selection logs a
 * page view.
 */
public class RegTabbedFragment extends Fragment {

    @BindView(R.id.pager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    MatchTabLayout tabLayout;

    private Realm realm;
    private RealmResults<ConnectionsCountStore> results;
    /**
     * Index into PageViewTracker.inboxFreeEvents. It stays 0 until a page is selected, so it must
     * remain within that array.
     */
    private int currentTab;

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Unused
        }

        @Override
        public void onPageSelected(int position) {
            currentTab = position;
            trackCurrentTab();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Unused
        }
    };

    /**
     * Held in a field so that one listener instance is registered for the results.
     */
    private final RealmChangeListener<RealmResults<ConnectionsCountStore>> changeListener = results -> onResultsChanged(results);

    private void onResultsChanged(RealmResults results) {
        // Async results start out empty until loaded, so empty updates are skipped.
        if (!results.isEmpty()) {
            ConnectionsCountStore connectionsCountStore = (ConnectionsCountStore) results.first();
            if (connectionsCountStore != null) {
                updateTabBadges(connectionsCountStore);
                viewPager.getAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_conversation_tabbed, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));
        viewPager.addOnPageChangeListener(pageChangeListener);
        tabLayout.setViewPager(viewPager);
        // Logs the first tab shown, since onPageSelected only reports later selections.
        trackCurrentTab();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        realm = Realm.getDefaultInstance();
        // The query runs asynchronously, and the badges update through changeListener once results
        // arrive.
        results = realm.where(ConnectionsCountStore.class).findAllAsync();
        results.addChangeListener(changeListener);
    }

    // Lifecycle teardown: drops the listener and closes the Realm opened in onAttach
    @Override
    public void onDetach() {
        results.removeAllChangeListeners();
        realm.close();
        super.onDetach();
    }

    // Lifecycle callback: refreshes the tab badges from the stored counts
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        // A synchronous read, so the badges show at once without waiting for the async results.
        ConnectionsCountStore connectionsCountStore = realm.where(ConnectionsCountStore.class).findFirst();
        if (connectionsCountStore != null) {
            updateTabBadges(connectionsCountStore);
        }
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    public void updateTabBadges(ConnectionsCountStore connectionsCountStore) {
        int totalNewMessages = connectionsCountStore.getNewMessagesCount();
        int newFreeMessages = connectionsCountStore.getNewFreeCount();
        // Tab 0 shows new messages minus free ones. For example, 7 new with 3 free gives 4 on tab
        // 0 and 3 on tab 1.
        tabLayout.setBadgeCount(0, totalNewMessages - newFreeMessages);
        tabLayout.setBadgeCount(1, newFreeMessages);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OptionEvent ignoredEvent) {
        trackCurrentTab();
    }

    private void trackCurrentTab() {
        PageViewTracker.trackPageView(PageViewTracker.inboxFreeEvents[currentTab]);
    }

    /**
     * Pager adapter for the two tabs.
     */
    private class TabPagerAdapter extends FragmentStatePagerAdapter {

        TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                // A short-lived Realm that is closed after one read. The count is copied into an
                // int first, because managed objects cannot be read after close.
                Realm realm = Realm.getDefaultInstance();
                ConnectionsCountStore connectionsCountStore = realm.where(ConnectionsCountStore.class).findFirst();
                // For example, 10 total with 4 free gives 6, so tab 0 shows the primer with 6.
                // Zero, or no stored counts, shows the zero state.
                int count = connectionsCountStore == null ? 0 : connectionsCountStore.getTotalMessagesCount() - connectionsCountStore.getTotalFreeCount();
                realm.close();
                return count > 0 ? RegPrimerFragment.newInstance(count) : new RegZeroStateFragment();
            } else {
                return ConversationsFragment.newInstance(1);
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild tab 0 on a data refresh, so it can switch
            // between the primer and the zero state. The conversation list on tab 1 is kept.
            return object instanceof ConversationsFragment ? POSITION_UNCHANGED : POSITION_NONE;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position 1 gets the second-tab title, and any other position gets the first.
            return position == 1 ? RegTabbedFragment.this.getString(R.string.msgs_reg_tab2_title) : RegTabbedFragment.this.getString(R.string.msgs_reg_tab1_title);
        }
    }
}
