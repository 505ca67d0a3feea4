/*
 * Shows a two-tab pager, Inbox and Other, whose page fragments depend on stored totals and whose
 * tab badges show new counts. An async ConnectionsCountStore query started in onAttach, plus a
 * synchronous read in onStart, feeds updateCounts. updateCounts compares tabFragmentClasses with
 * the totals and calls notifyDataSetChanged on a mismatch. Because getItemPosition returns
 * POSITION_NONE, the adapter then rebuilds both pages through getItem, which records the chosen
 * classes. Badge counts are applied 100 ms later through mHandler, and EventBus events switch tabs
 * or re-track the current one.
 */
package com.zentafen.matchlocal.flows.messaging.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;


import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentafen.android.designlib.widget.MatchTabLayout;
import com.zentafen.android.networklib.model.email.ConnectionsCountStore;
import com.zentafen.android.networklib.model.email.ConversationsListItem;
import com.zentafen.android.networklib.util.SiteUtils;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.events.OptionEvent;
import com.zentafen.matchlocal.features.FeatureToggle;
import com.zentafen.matchlocal.flows.landing.NavigationEvent;
import com.zentafen.matchlocal.flows.messaging.smartfilter.SmartFilterSettingsActivity;
import com.zentafen.matchlocal.flows.messaging.zero.PreferredZeroStateFragment;
import com.zentafen.matchlocal.flows.messaging.zero.SubZeroStateFragment;
import com.matchlatam.ourtimeapp.R;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubTabbedFragment extends Fragment {
    @BindView(R.id.pager)
    ViewPager viewPager;

    @BindView(R.id.tabLayout)
    MatchTabLayout tabLayout;

    @BindView(R.id.filterIcon)
    ImageView filterIcon;

    private SubTabbedPagerAdapter mPagerAdapter;
    private Realm mRealm;
    private RealmResults<ConnectionsCountStore> mConversationResults;
    /**
     * Bound to the looper of the thread that constructs the fragment; used only to delay badge
     * updates.
     */
    private Handler mHandler = new Handler();
    /**
     * Slot 0 holds the Inbox page's class and slot 1 the Other page's, as last chosen by getItem.
     * Both are null until the adapter builds its pages, so the first check never matches.
     */
    private final Class[] tabFragmentClasses = new Class[2];
    @Inject
    FeatureToggle featureFlags;

    /**
     * Starts at 0, so tracking before any page change reports the first tab.
     */
    private int mSelectedTab;

    private final RealmChangeListener<RealmResults<ConnectionsCountStore>> mResultsListener = (countStore) ->
        handleResults(countStore);

    @OnClick(R.id.filterIcon)
    void onFilterIconClicked() {
        startActivityForResult(new Intent(getContext(), SmartFilterSettingsActivity.class), 9009);
    }

    private void handleResults(RealmResults<ConnectionsCountStore> results) {
        // Uses the first row of a non-empty result; an empty result changes nothing.
        if (!results.isEmpty()) {
            final ConnectionsCountStore countStore = results.first();
            if (countStore != null) {
                updateCounts(countStore);
            }
        }
    }

    private void updateCounts(final ConnectionsCountStore countStore) {
        final int newPreferredCount = countStore.getNewPreferredCount();
        final int newOtherCount = countStore.getNewOtherCount();
        // Check if we have the correct tab fragments set
        if (!tabsMatchExpected(countStore.getTotalPreferredCount(), countStore.getTotalOtherCount())) {
            // The listener can fire before onViewCreated creates the adapter; in that case the
            // adapter's first getItem calls pick the pages.
            if (mPagerAdapter != null) {
                mPagerAdapter.notifyDataSetChanged();
            }
        }
        // Counts are captured now and applied after 100 ms on mHandler's thread; setTabCounts
        // skips the update while tabLayout is null.
        mHandler.postDelayed(() -> postTabCounts(newPreferredCount, newOtherCount), 100);
    }

    /**
     * Returns true if the currently set tab fragments are correct.
     * */
    private boolean tabsMatchExpected(final int totalPreferredCount, final int totalOtherCount) {
        boolean isInboxCorrect = false;
        boolean isOtherCorrect = false;
        // Inbox rule: any preferred total means a list; otherwise any Other total means
        // PreferredZeroStateFragment; otherwise SubZeroStateFragment. Example: preferred 0 and
        // other 2 expect PreferredZeroStateFragment in slot 0 and ConversationsFragment in slot 1.
        if (totalPreferredCount > 0) {
            isInboxCorrect = tabFragmentClasses[0] == ConversationsFragment.class;
        } else if (totalOtherCount > 0) {
            isInboxCorrect = tabFragmentClasses[0] == PreferredZeroStateFragment.class;
        } else {
            isInboxCorrect = tabFragmentClasses[0] == SubZeroStateFragment.class;
        }
        if (totalOtherCount > 0) {
            isOtherCorrect = tabFragmentClasses[1] == ConversationsFragment.class;
        } else {
            isOtherCorrect = tabFragmentClasses[1] == SubZeroStateFragment.class;
        }
        return isInboxCorrect && isOtherCorrect;
    }

    private void postTabCounts(final int newPreferredCount, final int newOtherCount) {
        setTabCounts(newPreferredCount, newOtherCount);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so featureFlags is set before anything in this
        // fragment reads it.
        dagger.android.support.AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_conversation_tabbed, container, false);
        // Fills viewPager, tabLayout and filterIcon and wires the filter click; those fields are
        // null before this call.
        ButterKnife.bind(this, v);

        filterIcon.setVisibility(View.VISIBLE);
        // The icon is shown by default and hidden when SiteUtils.isLatinAmerica() is true.
        if (SiteUtils.isLatinAmerica())
            filterIcon.setVisibility(View.GONE);

        return v;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mPagerAdapter = new SubTabbedPagerAdapter(getChildFragmentManager());
        // The listener is added before the adapter, so page selections are tracked from the start.
        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.setAdapter(mPagerAdapter);
        tabLayout.setViewPager(viewPager);

        // Reports the initial tab, since no onPageSelected fires for it.
        trackCurrentTab();
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // The Realm opened here and the listener added below are both released in onDetach().
        mRealm = Realm.getDefaultInstance();
        // findAllAsync returns at once; the listener runs when the results load and after each
        // later change.
        mConversationResults = mRealm.where(ConnectionsCountStore.class)
            .findAllAsync();
        mConversationResults.addChangeListener(mResultsListener);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        // The listener is removed while the Realm is still open, then the Realm is closed.
        mConversationResults.removeAllChangeListeners();
        mRealm.close();
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
        final ConnectionsCountStore countStore =
            mRealm.where(ConnectionsCountStore.class).findFirst();
        if (null != countStore) {
            updateCounts(countStore);
        }
    }

    private class SubTabbedPagerAdapter extends FragmentStatePagerAdapter {
        SubTabbedPagerAdapter (FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(final int i) {
            // Each call reads the store again, so rebuilt pages reflect the current totals.
            final ConnectionsCountStore store = mRealm.where(ConnectionsCountStore.class).findFirst();
            int totalPreferredCount = (store == null ? 0 : store.getTotalPreferredCount());
            int totalOtherCount = (store == null ? 0 : store.getTotalOtherCount());

            // With the coaching feature on, each stored item whose otherUserId is "ID_COACHING2"
            // adds one to the Inbox total. If that query throws, the stack trace is printed and
            // the stored total is used alone.
            if (featureFlags.getCoachingFeatures().isEnabled()) {
                try {
                    final RealmResults<ConversationsListItem> coachesConversationData = mRealm.where(ConversationsListItem.class)
                        .equalTo("otherUserId", "ID_COACHING2").findAll();
                    // Add the coach count for total preferred tab count
                    totalPreferredCount = totalPreferredCount + coachesConversationData.size();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            final Fragment frag;
            // Example: preferred 0, other 2 and coaching off make page 0 a
            // PreferredZeroStateFragment and page 1 ConversationsFragment.newInstance(3).
            if (i == 0) {
                // Inbox tab
                if (totalPreferredCount > 0) {
                    tabFragmentClasses[0] = ConversationsFragment.class;
                    frag = ConversationsFragment.newInstance(2);

                } else {
                    if (totalOtherCount > 0) {
                        tabFragmentClasses[0] = PreferredZeroStateFragment.class;
                        frag = PreferredZeroStateFragment.newInstance();
                    } else {
                        tabFragmentClasses[0] = SubZeroStateFragment.class;
                        frag = new SubZeroStateFragment();
                    }
                }

            } else if (i == 1) {
                // Other tab
                if (totalOtherCount > 0) {
                    tabFragmentClasses[1] = ConversationsFragment.class;
                    frag = ConversationsFragment.newInstance(3);

                } else {
                    tabFragmentClasses[1] = SubZeroStateFragment.class;
                    frag = new SubZeroStateFragment();
                }
            } else {
                frag = ConversationsFragment.newInstance(1);
            }
            return frag;
        }

        @Override
        public int getCount() {
            // Fixed at two pages, so the pager asks getItem only for 0 or 1.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? SubTabbedFragment.this.getString(R.string.sub_tab_inbox) :
                SubTabbedFragment.this.getString(R.string.sub_tab_other);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every existing page as changed, so notifyDataSetChanged destroys
            // both pages and recreates them through getItem.
            return POSITION_NONE;
        }
    }

    /**
     * Slot 0 gets the new preferred count and slot 1 the new other count; nothing happens while
     * tabLayout is unbound.
     */
    public void setTabCounts(final int newPreferredCount, final int newOtherCount) {
        if (tabLayout !=null) {
            tabLayout.setTabCount(0, newPreferredCount);
            tabLayout.setTabCount(1, newOtherCount);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShowOtherTabEvent event) {
        viewPager.setCurrentItem(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NavigationEvent event) {
        // Only the "MESSAGES" destination switches to the first tab; null events and null
        // destinations are ignored.
        if (event!= null && event.getDestination()!=null && event.getDestination().equals("MESSAGES")) {
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * Note: This does not depend on the contents of the OptionEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OptionEvent event) {
        trackCurrentTab();
    }

    /**
     * setCurrentItem calls from the subscribers above reach onPageSelected when the page actually
     * changes, so those switches are tracked too.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        public void onPageSelected(int position) {
            // mSelectedTab indexes inboxOtherEvents, so it must stay a valid tab position.
            mSelectedTab = position;
            trackCurrentTab();
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        public void onPageScrollStateChanged(int state) {}
    };

    private void trackCurrentTab() {
        PageViewTracker.trackPageView(PageViewTracker.inboxOtherEvents[mSelectedTab]);
    }
}
