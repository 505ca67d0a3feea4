/*
 * Shows a grid of search profiles backed by a local Realm table, fetching pages over the EventBus
 * and storing each response in Realm so a change listener redraws the adapter.
 * refreshResults(offset) starts a fetch: at offset 0 it shows the spinner, scrolls to the top and
 * first makes sure a current user profile exists, posting a ProfileRequestEvent and resuming from
 * the ProfileResponseEvent handler when none does. The SearchResponseEvent handler clears the
 * table on page 0, then upserts the new rows and decides whether to show the zero state. The
 * filter and sort dialogs, pull to refresh, the sticky refresh flag and failed removals all lead
 * back into refreshResults(0).
 */
package com.zentafen.matchlocal.flows.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentafen.android.designlib.widget.ZeroStateLayout;
import com.zentafen.android.networklib.model.SearchProfile;
import com.zentafen.android.networklib.model.response.SearchResponse;
import com.zentafen.android.networklib.model.UserPreferences;
import com.zentafen.android.networklib.model.response.UpsellResult;
import com.zentafen.android.networklib.util.SiteUtils;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.abtest.provider.SearchFilterCache;
import com.zentafen.matchlocal.abtest.provider.UpsellCache;
import com.zentafen.matchlocal.analytics.InterestRefresher;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.analytics.ProfileConstants;
import com.zentafen.matchlocal.appbase.BaseFragment;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.events.ApplyUpsellResponseEvent;
import com.zentafen.matchlocal.events.BooleanStatusEvent;
import com.zentafen.matchlocal.events.LikeUserRequestEvent;
import com.zentafen.matchlocal.events.ProfileRequestEvent;
import com.zentafen.matchlocal.events.ProfileResponseEvent;
import com.zentafen.matchlocal.events.RemoveFromSearchRequestEvent;
import com.zentafen.matchlocal.events.RemoveFromSearchResponseEvent;
import com.zentafen.matchlocal.events.SearchRequestEvent;
import com.zentafen.matchlocal.events.SearchResponseEvent;
import com.zentafen.matchlocal.events.UpsellResponseEvent;
import com.zentafen.matchlocal.logging.AppLogger;
import com.zentafen.matchlocal.repository.MyFeaturesController;
import com.zentafen.matchlocal.widget.SwipeRefreshLayout;
import com.zentafen.matchlocal.widget.ThresholdEndlessScrollListener;
import com.matchlatam.ourtimeapp.R;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives callbacks from the zero-state button, the filter and sort dialogs and the profile
 * adapter, so each of them can start a new search or a like or remove request.
 */
public class SearchFragment extends BaseFragment implements ZeroStateLayout.CtaClickListener, SearchFilterDialogFragment.SearchFilterListener,
        SearchProfilesAdapter.ProfileListener, SearchSortDialogFragment.SearchSortListener {

    public static final String TAG = "SearchFragment";
    @BindView(R.id.searchRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.searchZeroState)
    ZeroStateLayout mNoSearchResultsLayout;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.view_count)
    TextView mViewCount;
    private SearchProfilesAdapter mAdapter;
    /**
     * Live Realm query over every stored SearchProfile; the adapter reads from it and
     * mChangeListener is attached to it.
     */
    private RealmResults<SearchProfile> mResults;
    private SearchFilterDialogFragment mFilterDialog;
    private SearchSortDialogFragment mSortDialog;
    private static boolean sHasLoadedOnce;
    private ThresholdEndlessScrollListener mScrollListener;
    private SearchResultsChangeListener mChangeListener = new SearchResultsChangeListener();
    /**
     * Whether a current user profile was found; set in refreshResults at offset 0 and by the
     * ProfileResponseEvent handler, which only starts the search while this is still false.
     */
    private boolean mHasProfile = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflateView(inflater, container, R.layout.fragment_search);
        // onCreateView can run again on the same fragment instance, so the listener on the
        // previous query is detached before a new query is created, leaving a single registration.
        if (mResults != null) {
            mResults.removeChangeListener(mChangeListener);
        }
        mResults = getRealm().where(SearchProfile.class).findAll();
        mResults.addChangeListener(mChangeListener);

        mNoSearchResultsLayout.setCtaClickListener(this);

        int colCount = getResources().getInteger(R.integer.numberOfSearchColumns);
        mRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = createLayoutManager(colCount);
        mRecyclerView.setLayoutManager(layoutManager);
        // When scrolling nears the end, the listener reports a page number that is used directly
        // as the search offset. It is reset when page 0 arrives so paging starts again, and the
        // cast holds because createLayoutManager always builds a GridLayoutManager.
        mScrollListener = new ThresholdEndlessScrollListener((GridLayoutManager) layoutManager) {
            @Override
            public void onLoadMore(int pageToLoad) {
                refreshResults(pageToLoad);
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
            }
        };
        mRecyclerView.addOnScrollListener(mScrollListener);

        mSwipeRefreshLayout.setOnRefreshListener(() -> onPullToRefresh());

        setupAdapter();

        // A restored state skips the initial fetch and shows the rows already stored in Realm.
        if (savedInstanceState == null) {
            refreshResults(0);
        }

        return view;
    }

    private void onPullToRefresh() {
        PageViewTracker.trackUserAction("_Search_PullDownRefresh");
        refreshResults(0);
    }

    private RecyclerView.LayoutManager createLayoutManager(int colCount) {

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity().getApplicationContext(), colCount);

        // When both checks pass, position 0 takes two spans. With colCount 2, item 0 fills a whole
        // row and items 1 and 2 share the next one; with colCount 3, item 0 leaves one span free
        // beside it.
        if (MyFeaturesController.isCallAvailable() && UpsellCache.isUpsellEligible()) {
            GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return position == 0 ? 2 : 1;
                }
            };
            layoutManager.setSpanSizeLookup(spanSizeLookup);
        }
        return layoutManager;
    }


    @Override
    public void onStart() {
        super.onStart();

        // A sticky BooleanStatusEvent carrying true asks for a fresh search whenever the fragment
        // starts; requestSearch replaces it with a sticky false, so the same flag is not acted on
        // twice.
        BooleanStatusEvent refreshStatus = EventBus.getDefault().getStickyEvent(BooleanStatusEvent.class);
        if (refreshStatus != null) {
            if (refreshStatus.isEnabled()) {
                refreshResults();
            }
        }

        /*
         * refresh the adapter if the cookies are not expired
         */
        if (SiteUtils.isLatinAmerica() && CurrentUserHelper.getCurrentUser() != null) {
            // The preferences file is keyed by user ID, and a missing key counts as not expired,
            // so the adapter is refreshed.
            SharedPreferences prefs = getContext().getSharedPreferences("tac_preferences_" + CurrentUserHelper.getCurrentUser().getUserId(), Context.MODE_PRIVATE);
            boolean cookieExpired = prefs.getBoolean("cookieExpiredKey", false);
            if (!cookieExpired) {
                mAdapter.refresh();
            }
        }
    }

    @Override
    public void onStop() {
        // Both dialogs close whenever the fragment stops; the dismiss helpers do nothing for a
        // dialog that was never shown or is no longer added.
        dismissFilterDialog();
        dismissSortDialog();
        super.onStop();
    }

    @Override
    public void refreshResults() {
        refreshResults(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpsellResponseEvent event) {

        // Rebuilds the grid so the span lookup reflects the new upsell eligibility.
        resetLayoutManager();
    }

    /**
     * Posts to the main looper so the rebuild runs after the current event returns, and the
     * isAdded check skips it if the fragment was detached in the meantime. A new layout manager is
     * required because createLayoutManager decides the span lookup only when it builds one.
     */
    private void resetLayoutManager() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isAdded() == false) {
                    return;
                }
                mAdapter.refresh();
                int colCount = getResources().getInteger(R.integer.numberOfSearchColumns);
                mRecyclerView.setHasFixedSize(true);
                RecyclerView.LayoutManager layoutManager = createLayoutManager(colCount);
                mRecyclerView.setLayoutManager(layoutManager);
                mRecyclerView.forceLayout();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApplyUpsellResponseEvent event) {

        // A response code of 1 opens the upsell; a null model or any other code closes it and
        // shows an error toast. The cast expects the response model to be an
        // UpsellResult.ResponseCodeResult.
        if (event.getResponseModel() != null &&
                ((UpsellResult.ResponseCodeResult) event.getResponseModel()).getResponseCode().intValue() == 1) {
            mAdapter.openUpsell();
            resetLayoutManager();
        } else {

            // The failure path is posted and checks isAdded, so getString and the toast only run
            // while the fragment is attached to an activity.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (isAdded() == false) {
                        return;
                    }
                    mAdapter.closeUpsell();
                    resetLayoutManager();

                    String errorMessage = getString(R.string.upsell_error);
                    Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * offset is the page to fetch, with 0 meaning a full reload. The zero state is hidden here and
     * only shown again by the response handler. Without a stored profile no search is sent; the
     * ProfileResponseEvent handler sends it once the profile arrives, while later pages skip this
     * check.
     */
    private void refreshResults(int offset) {

        mNoSearchResultsLayout.setVisibility(View.GONE);

        if (offset == 0) {
            mSwipeRefreshLayout.setRefreshing(true);
            mRecyclerView.scrollToPosition(0);

            mHasProfile = AppPreferences.getCurrentUserProfile() != null;
            if (!mHasProfile) {
                EventBus.getDefault().post(new ProfileRequestEvent(CurrentUserHelper.getUserId()));
                return;
            }
        }

        requestSearch(offset);
    }

    private void requestSearch(int offset) {
        // Clears the sticky refresh flag before the request, so onStart does not trigger another
        // reload for the same flag.
        EventBus.getDefault().postSticky(new BooleanStatusEvent(false));
        EventBus.getDefault().post(new SearchRequestEvent(offset));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final ProfileResponseEvent event) {
        // Responses whose getProfileId() differs from the value sent in ProfileRequestEvent are
        // ignored.
        if (CurrentUserHelper.getUserId() != event.getProfileId()) {
            return;
        }

        // The mHasProfile guard stops a second successful response from sending a duplicate page-0
        // search.
        if (event.isSuccess() && !mHasProfile) {
            mHasProfile = true;
            requestSearch(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SearchResponseEvent event) {
        if (event.isSuccess()) {
            // The call ID of each successful response is saved in preferences.
            AppPreferences.setSearchCallId(((SearchResponse) event.getResponseModel()).getCallId());

            List<SearchProfile> searchProfiles = ((SearchResponse) event.getResponseModel()).getItems();

            showResultCount(((SearchResponse) event.getResponseModel()).getTotalItems());
            // On Latin America sites the grid is rebuilt after every successful response.
            if(SiteUtils.isLatinAmerica()){
                resetLayoutManager();
            }

            // Latin America sites show the total through the plural resource, and other sites
            // through the formatted string.
            if (SiteUtils.isLatinAmerica()) {
                showResultCountPlural(((SearchResponse) event.getResponseModel()).getTotalItems());
            }else{
                showResultCount(((SearchResponse) event.getResponseModel()).getTotalItems());
            }

            // A getPageIndex() of 0 is treated as the first page. Old rows are deleted and the
            // scroll listener is reset before the new rows are stored, so stale results never mix
            // with new ones.
            if (event.getPageIndex() == 0) {
                getRealm().beginTransaction();
                getRealm().delete(SearchProfile.class);
                getRealm().commitTransaction();
                mScrollListener.reset();

                if (mRecyclerView != null) {
                    mRecyclerView.scheduleLayoutAnimation();
                }
            }

            // copyToRealmOrUpdate replaces a stored row that has the same primary key, so a
            // profile returned on two pages is stored once. The commit fires the change listener,
            // which refreshes the adapter.
            getRealm().beginTransaction();
            getRealm().copyToRealmOrUpdate(searchProfiles);
            getRealm().commitTransaction();

            // An empty first page with Online Now on turns that filter off, saves it and searches
            // again. The retry cannot repeat because the filter is now off, so a second empty
            // first page shows the zero state. An empty later page goes to the else branch and
            // hides the zero state.
            if (event.getPageIndex() == 0 && (searchProfiles == null || searchProfiles.size() == 0)) {
                UserPreferences searchFilter = SearchFilterCache.getSearchFilter();
                if (searchFilter != null && searchFilter.isOnline()) {
                    // no search results, Online Now=true, disable Online Now and refetch search results
                    AppLogger.logDebug(TAG, "Disable Online Now and refresh search");
                    searchFilter.setOnline(false);
                    SearchFilterCache.saveSearchFilter(searchFilter);

                    refreshResults(0);
                } else {
                    // no search results, Online Now=false, show zero state
                    mNoSearchResultsLayout.setVisibility(View.VISIBLE);
                    PageViewTracker.trackInformation("_Search_EmptyState_Viewed");
                }
            } else {
                // we have search results - hide zero state
                mNoSearchResultsLayout.setVisibility(View.GONE);
            }
        }

        // Runs after both success and failure, so the spinner stops whenever a response arrives.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }


    /**
     * Counts of 2000 or more show as "2000+"; for example 2500 gives "2000+" and 150 gives "150",
     * while 0 clears the label.
     */
    private void showResultCount(int resultCount) {
        if (resultCount == 0) {
            mViewCount.setText("");
        } else {
            String resultsText = resultCount >= 2000 ?
                                 "2000+" :
                                 String.valueOf(resultCount);

            mViewCount.setText(String.format(getString(R.string.results), resultsText));
        }
    }

    /**
     * The label shows only the plural string chosen for the exact count, and a count of 0 clears
     * it.
     */
    private void showResultCountPlural(int resultCount) {

        if (resultCount == 0) {
            mViewCount.setText("");
        } else {
            String resultsText = resultCount >= 2000 ?
                                 "2000+" :
                                 String.valueOf(resultCount);
            String plural = getResources().getQuantityString(R.plurals.results, resultCount, resultCount);

            mViewCount.setText(plural);
        }

    }

    private void setupAdapter() {
        // The adapter shares mResults, so rows written to Realm reach it through the change
        // listener rather than through a new adapter.
        mAdapter = new SearchProfilesAdapter(getActivity(), this, mResults);
        mRecyclerView.setAdapter(mAdapter);
    }


    @Override
    public void onCtaClicked(View v) {
        PageViewTracker.trackInformation("_Search_EmptyState_EditSearch_Tapped");
        showFilterDialog(v);
    }

    @OnClick({R.id.filter})
    public void onFilterClicked(View view) {
        showFilterDialog(view);
    }

    @OnClick({R.id.filter_text})
    public void onFilterTextClicked(View view) {
        showFilterDialog(view);
    }

    @OnClick({R.id.sort})
    public void onSortClicked(View view) {
        showSortDialog(view);
    }

    @OnClick({R.id.sort_text})
    public void onSortTextClicked(View view) {
        showSortDialog(view);
    }

    private void showFilterDialog(View v) {
        // Any earlier instance is dismissed first, so at most one filter dialog is shown at a
        // time.
        dismissFilterDialog();

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        mFilterDialog = new SearchFilterDialogFragment();
        mFilterDialog.setListener(this);
        mFilterDialog.show(fragmentManager, "search_filter");
    }

    private void dismissFilterDialog() {
        if (mFilterDialog != null && mFilterDialog.isAdded()) {
            mFilterDialog.dismiss();
        }
    }

    private void showSortDialog(View v) {
        // Any earlier instance is dismissed first, so at most one sort dialog is shown at a time.
        dismissSortDialog();

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        mSortDialog = new SearchSortDialogFragment();
        mSortDialog.setListener(this);
        mSortDialog.show(fragmentManager, "search_sort");
    }

    private void dismissSortDialog() {
        if (mSortDialog != null && mSortDialog.isAdded()) {
            mSortDialog.dismiss();
        }
    }

    @Override
    public void onFilterSaved() {
        AppLogger.logDebug(TAG, "onViewResults");
        dismissFilterDialog();
        refreshResults();
    }

    @Override
    public void onSortSaved() {
        AppLogger.logDebug(TAG, "onViewSortResults");
        dismissSortDialog();
        refreshResults();
    }

    @Override
    public void onProfileLiked(SearchProfile profile) {
        // Flags the interest data for refresh, then posts the like request with the search entry
        // point.
        InterestRefresher.flagSentRefresh();

        AppLogger.logDebug(TAG, "onPhotoLike: " + profile.getHandle() + ", " + profile.getAge());
        EventBus.getDefault().post(new LikeUserRequestEvent(
                profile.getUserId(),
                ProfileConstants.RatingStatus.YES,
                ProfileConstants.ProfileEntryPoint.LIKE_FROM_SEARCH));
    }

    @Override
    public void onProfileDeleted(SearchProfile profile) {
        AppLogger.logDebug(TAG, "onDeleteFromList: " + profile.getHandle() + ", " + profile.getAge());

        // Only verified users can remove a profile; other users are sent to the subscription
        // screen. The remove request is posted first, then the row is deleted locally at once.
        // deleteFromRealm runs inside a transaction on a default Realm instance that
        // try-with-resources closes, and a failure is only logged.
        if (CurrentUserHelper.isUserVerified()) {
            EventBus.getDefault().post(new RemoveFromSearchRequestEvent(profile.getUserId(), profile.getHandle()));
            try (Realm mRealm = Realm.getDefaultInstance()) {
                mRealm.executeTransaction(realm -> profile.deleteFromRealm());
            } catch (Exception e){
                AppLogger.logInfo(TAG, "Failed to delete profile locally: " + e.getMessage());
            }

        } else {
            navigateToSubscription();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RemoveFromSearchResponseEvent event) {
        // On success the toast names the user from the original request, which is cast to
        // RemoveFromSearchRequestEvent. On failure the list reloads from page 0, so the profile
        // already deleted locally comes back.
        if (event.isSuccess()) {
            AppLogger.logDebug(TAG, String.format(getString(R.string.person_removed_from_search), ((RemoveFromSearchRequestEvent) event.getRequestEvent()).getUserName()));

            Toast toast = Toast.makeText(getActivity(), String.format(getString(R.string.person_removed_from_search), ((RemoveFromSearchRequestEvent) event.getRequestEvent()).getUserName()), Toast.LENGTH_SHORT);
            toast.show();

        } else {
            AppLogger.logInfo(TAG, "Failed to remove from search");
            refreshResults();
        }
    }

    @Override
    public void onDestroy() {
        // The query listener is detached only here, which pairs with its registration in
        // onCreateView.
        if (mResults != null) {
            mResults.removeChangeListener(mChangeListener);
        }
        super.onDestroy();
    }

    /**
     * Any change to the stored search rows, from new pages, local deletes or page-0 clears,
     * redraws the whole adapter rather than single items.
     */
    private class SearchResultsChangeListener implements RealmChangeListener {
        @Override
        public void onChange(Object arg) {
            notifyAdapterChanged((RealmResults<SearchProfile>) arg);
        }

        public void notifyAdapterChanged(RealmResults<SearchProfile> realmResults) {
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
