/*
 * Shows search results as a paged list of cards stored in a local database, with quick filters for
 * age, height and distance, a switch between one and two columns, and a Latin America upsell
 * banner. The paged list from SearchFeedViewModel goes into SearchFeedAdapter, and the live values
 * of SearchSettingsViewModel set the filter labels. refreshFeed asks the feed view model to
 * reload; it runs on view creation, on every resume and on swipe. Taps on cards come back through
 * the FeedActions and MoreOptionsListener methods and become bus events, database writes or new
 * screens. On resume a Google API client connects, and onConnected geocodes the last known
 * location, saves it with its postal code and then clears the search settings.
 */
package com.zentafen.matchlocal.flows.newdiscover.search

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.location.Address
import android.location.Geocoder
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationServices
import com.zentafen.android.designlib.widget.ZeroStateLayout
import com.zentafen.android.networklib.api.DiscoverSearchApi
import com.zentafen.android.networklib.http.MatchClient
import com.zentafen.android.networklib.model.MatchLocation
import com.zentafen.android.networklib.util.SiteUtils
import com.zentafen.matchlocal.R.id as ViewIds
import com.zentafen.matchlocal.appbase.BaseFragment
import com.zentafen.matchlocal.appbase.BaseActivity
import com.zentafen.matchlocal.config.AppPreferences
import com.zentafen.matchlocal.abtest.provider.MatchLocationStore
import com.zentafen.matchlocal.abtest.provider.AbTests
import com.zentafen.matchlocal.abtest.provider.UpsellCache
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper
import com.zentafen.matchlocal.events.LikeUserRequestEvent
import com.zentafen.matchlocal.events.RemoveFromSearchRequestEvent
import com.zentafen.matchlocal.events.messaging.ConversationState
import com.zentafen.matchlocal.flows.messaging.conversation.ConversationItem
import com.zentafen.matchlocal.flows.messaging.thread.MessagesActivity
import com.zentafen.matchlocal.flows.newdiscover.moreoptions.MoreActionsProfileInfo
import com.zentafen.matchlocal.flows.newdiscover.moreoptions.MoreOptionsBottomSheet
import com.zentafen.matchlocal.flows.newdiscover.moreoptions.MoreOptionsListener
import com.zentafen.matchlocal.flows.newdiscover.search.feed.HeightFilterDialog
import com.zentafen.matchlocal.flows.newdiscover.search.feed.SearchFeedAdapter
import com.zentafen.matchlocal.flows.newdiscover.search.feed.SpacingItemDecoration
import com.zentafen.matchlocal.flows.newdiscover.search.feed.data.SearchFeedViewModel
import com.zentafen.matchlocal.flows.newdiscover.search.feed.data.db.SearchFeedDao
import com.zentafen.matchlocal.flows.newdiscover.search.feed.data.db.SearchFeedDatabase
import com.zentafen.matchlocal.flows.newdiscover.search.feed.data.db.SearchFeedItem
import com.zentafen.matchlocal.flows.newdiscover.search.settings.SearchSettingsFragment
import com.zentafen.matchlocal.flows.newdiscover.search.settings.SearchSortSettingsDialog
import com.zentafen.matchlocal.flows.newdiscover.search.settings.data.SearchSettingsStore
import com.zentafen.matchlocal.flows.newdiscover.search.settings.data.SearchSettingsViewModel
import com.zentafen.matchlocal.flows.newdiscover.search.settings.location.AgeFilterFragment
import com.zentafen.matchlocal.flows.newdiscover.search.settings.location.SearchLocationFragment
import com.zentafen.matchlocal.flows.newdiscover.state.DiscoverPrefs
import com.zentafen.matchlocal.flows.newonboarding.MeasurementUnits
import com.zentafen.matchlocal.flows.profile.ProfileG4Activity
import com.zentafen.matchlocal.flows.profile.ReportConcernActivity
import com.zentafen.matchlocal.flows.subscription.SubscriptionActivity
import com.zentafen.matchlocal.logging.AppLogger
import com.zentafen.matchlocal.repository.MyFeaturesController
import com.zentafen.matchlocal.analytics.DialogHelper
import com.zentafen.matchlocal.analytics.ProfileConstants
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.analytics.TacCookieStore
import com.zentafen.matchlocal.analytics.runInBackground
import com.zentafen.matchlocal.widget.SwipeRefreshLayout
import com.matchlatam.ourtimeapp.R

import io.realm.Realm

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.imageResource

import java.io.IOException

/**
 * Every dialog opened here is given this fragment as its target fragment before show is called.
 * Views are looked up through findViewCached rather than directly.
 */
class SearchFeedFragment : BaseFragment(), GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, MoreOptionsListener, SearchFeedAdapter.FeedActions, SearchSettingsFragment.FeedRefresher {

    /**
     * This is read once in onViewCreated. onConnected checks the fine and coarse permissions again
     * itself each time it runs.
     */
    private var hasFineLocationPermission: Boolean = false
    /**
     * Maps view ids to views that were already looked up. findViewCached creates it on first use
     * and onDestroyView empties it, so a recreated view hierarchy never gets views from the old
     * one.
     */
    private var viewCache: HashMap<Int, View?>? = null
    private lateinit var googleApiClient: GoogleApiClient
    /**
     * This is set in setupRecyclerView, which onViewCreated calls before it registers the
     * paged-list observer, so submitList always has an adapter.
     */
    private lateinit var feedAdapter: SearchFeedAdapter
    /**
     * This is scoped to this fragment, unlike searchSettingsViewModel, which is scoped to the
     * activity.
     */
    private lateinit var searchFeedViewModel: SearchFeedViewModel
    private lateinit var searchSettingsViewModel: SearchSettingsViewModel
    /**
     * onLike uses this to write the liked item back to the local feed table.
     */
    private lateinit var searchFeedDao: SearchFeedDao
    /**
     * onRemoveRequested sets this before it posts the removal event. The next stored-item count of
     * 0 uses it up and leaves the scroll position alone.
     */
    private var itemRemoved: Boolean = false
    /**
     * Holds the largeCards flag from the last updateViewModeIcons call, so true means one column.
     * onLike uses it to choose the entry point it sends: true gives SEARCH1BY1LAYOUT and false
     * gives LIKE_FROM_SEARCH.
     */
    private var gridMode: Boolean = true
    /**
     * Stays null when the parent fragment does not implement NewDiscoverRefresh, and every use is
     * a safe call.
     */
    private var refreshListener: NewDiscoverRefresh? = null

    /**
     * Callbacks into the parent fragment: setRefreshing(true) on every resume, then
     * refreshFeedView followed by setRefreshing(false) in onDestroy.
     */
    interface NewDiscoverRefresh {
        fun setRefreshing(refresh: Boolean)
        fun refreshFeedView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_search_feed, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The client is built here but connected only in onResume. onConnected disconnects it
        // after the geocoder returns at least one address, and onPause always disconnects it.
        googleApiClient = GoogleApiClient.Builder(context)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .addApi(LocationServices.API)
            .build()
        try {
            // A parent that does not implement the interface throws ClassCastException. A missing
            // parent throws because null cannot be cast to a non-null type. The catch below
            // handles both, logs them and leaves refreshListener null.
            refreshListener = parentFragment as NewDiscoverRefresh
        } catch (cce: Exception) {
            AppLogger.logInfo(TAG, "Attached Fragment does not implement NewDiscoverRefresh" + cce.message)
        }
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The matching removeCurrentPageViewEvent call is in onDestroy.
        PageViewTracker.trackPageView("_NewDiscover_SearchFeed_Viewed")

        // Because this is scoped to the activity, any other fragment that asks for
        // SearchSettingsViewModel from the same activity gets this same instance.
        searchSettingsViewModel = ViewModelProviders.of(activity!!, SearchSettingsViewModel.SearchSettingsViewModelFactory(activity!!.application)).get(SearchSettingsViewModel::class.java)

        // This cast throws if the host activity is not a BaseActivity.
        hasFineLocationPermission = (activity as BaseActivity).isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)
        if (!hasFineLocationPermission) {
            (activity as BaseActivity).requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, 3, getString(R.string.location_deny_permission_warning_message))
        }

        // The settings sheet opens only on the first launch. The flag is stored right after show,
        // so dismissing the sheet does not bring it back.
        if (DiscoverPrefs.isSearchFirstLaunch(activity!!)) {
            val dialog = SearchSettingsFragment()
            dialog.setTargetFragment(this, 0)
            fragmentManager?.let { dialog.show(it, "SearchSettingsFragment") }
            DiscoverPrefs.setSearchFirstLaunch(activity!!)
        }

        //initialize view
        setupRecyclerView()
        searchFeedDao = SearchFeedDatabase.getDatabase(activity!!.application).searchFeedDao()
        val searchApi: DiscoverSearchApi = MatchClient.getInstance().discoverSearchApi
        searchSettingsViewModel = ViewModelProviders.of(activity!!, SearchSettingsViewModel.SearchSettingsViewModelFactory(activity!!.application)).get(SearchSettingsViewModel::class.java)

        // The factory hands the view model the DAO and the search API, so the paged feed is built
        // from the local table that the API fills.
        searchFeedViewModel = ViewModelProviders.of(
            this,
            SearchFeedViewModel.SearchFeedViewModelFactory(searchFeedDao, searchApi, activity!!.application)
        ).get(SearchFeedViewModel::class.java)

        // Each new PagedList replaces the adapter's list. It also stops the swipe spinner that
        // setOnRefreshListener started.
        searchFeedViewModel.getPagedFeed().observe(viewLifecycleOwner, Observer<PagedList<SearchFeedItem>> {
            feedAdapter.submitList(it)
            findViewCached<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout)!!.isRefreshing = false
        })

        // A count of 2500 shows "2000+", 37 shows "37", and 0 shows the zero state and hides the
        // settings icons. A null count hides only the count text and leaves the zero state and
        // icons as they were.
        searchFeedViewModel.getTotalCount().observe(viewLifecycleOwner, Observer {
            if (it != null) {
                findViewCached<AppCompatTextView>(ViewIds.searchResultsCount)!!.visibility = View.VISIBLE
                val total = if (it >= 2_000) "2000+" else "$it"
                findViewCached<AppCompatTextView>(ViewIds.searchResultsCount)!!.text = String.format(getString(R.string.search_showing_x_sresults), total)
                findViewCached<ZeroStateLayout>(ViewIds.searchFeedZeroState)!!.visibility =
                    if (it == 0) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                findViewCached<Group>(ViewIds.settingIconsGroup)!!.visibility =
                    if (it == 0) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
            } else {
                findViewCached<AppCompatTextView>(ViewIds.searchResultsCount)!!.visibility = View.GONE
            }
        })

        // Scroll back to the top on a count of 0 unless an item was just removed
        searchFeedViewModel.getStoredItemCount().observe(viewLifecycleOwner, Observer { storedItemCount ->
            if (storedItemCount == 0) {
                // A count of 0 that follows a removal keeps the scroll position and uses
                // up the flag. Any later count of 0 scrolls to the top again.
                if (itemRemoved) {
                    itemRemoved = false
                } else {
                    // The scroll is posted 50 ms later on the current thread's looper. If the view
                    // is gone by then, findViewCached returns null and the safe call skips the
                    // scroll.
                    Handler().postDelayed({ (findViewCached<RecyclerView>(ViewIds.searchFeedRecyclerView))?.scrollToPosition(0) }, 50)
                }
            } else {
                // Do Nothing
            }
        })

        // The age and height observers each build the label from the current values of both ends,
        // so a change to either end rewrites the whole range.
        searchSettingsViewModel.settingsLiveData.ageMin.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            findViewCached<TextView>(ViewIds.quickFilterAgeTextView)!!.text = String.format(
                getString(R.string.range_x_to_y,
                    searchSettingsViewModel.settingsLiveData.ageMin.value,
                    searchSettingsViewModel.settingsLiveData.ageMax.value
                ))
        })
        searchSettingsViewModel.settingsLiveData.ageMax.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            findViewCached<TextView>(ViewIds.quickFilterAgeTextView)!!.text = String.format(
                getString(R.string.range_x_to_y,
                    searchSettingsViewModel.settingsLiveData.ageMin.value,
                    searchSettingsViewModel.settingsLiveData.ageMax.value
                ))
        })
        // The height label changes only once the other end has a value. Latin America sites show
        // centimetres and all other sites show feet and inches.
        searchSettingsViewModel.settingsLiveData.heightMin.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            searchSettingsViewModel.settingsLiveData.heightMax.value?.let { max ->
                findViewCached<TextView>(ViewIds.quickFilterHeightTextView)!!.text = String.format(
                    if (SiteUtils.isLatinAmerica()) {
                        getString(R.string.x_to_y,
                            SearchSettingsStore.HeightFormatter.formatHeightCm(it),
                            SearchSettingsStore.HeightFormatter.formatHeightCm(max)
                        )
                    } else {
                        getString(R.string.x_to_y,
                            SearchSettingsStore.HeightFormatter.formatFeetInches(it),
                            SearchSettingsStore.HeightFormatter.formatFeetInches(max)
                        )
                    }
                )
            }
        })
        searchSettingsViewModel.settingsLiveData.heightMax.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            searchSettingsViewModel.settingsLiveData.heightMin.value?.let { min ->
                findViewCached<TextView>(ViewIds.quickFilterHeightTextView)!!.text = String.format(
                    if (SiteUtils.isLatinAmerica()) {
                        getString(R.string.x_to_y,
                            SearchSettingsStore.HeightFormatter.formatHeightCm(min),
                            SearchSettingsStore.HeightFormatter.formatHeightCm(it)
                        )
                    } else {
                        getString(R.string.x_to_y,
                            SearchSettingsStore.HeightFormatter.formatFeetInches(min),
                            SearchSettingsStore.HeightFormatter.formatFeetInches(it)
                        )
                    }
                )
            }
        })
        // The unit word follows the measurement system: Imperial gives the miles abbreviation and
        // any other system gives kilometres.
        searchSettingsViewModel.settingsLiveData.distanceLive.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            val distanceWordRes = if (MeasurementUnits.getUnitSystem(context) == MeasurementUnits.UnitSystem.Imperial) {
                getString(R.string.miles_abv)
            } else {
                getString(R.string.kilometers_abv)
            }
            findViewCached<TextView>(ViewIds.quickFilterDistanceTextView)!!.text = String.format(getString(R.string.number_metric_unit, it, distanceWordRes))
        })
        // Every zip code the settings publish is passed back to updateZipCode.
        searchSettingsViewModel.settingsLiveData.zipCodeLive.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            searchSettingsViewModel.updateZipCode(it)
        })

        // onResume also refreshes through handleResume, so when the fragment is first shown the
        // view model is asked to refresh twice.
        refreshFeed()
    }

    override fun onResume() {
        super.onResume()
        // This turns on the parent's spinner. It is turned off again only in onDestroy.
        refreshListener?.setRefreshing(true)
        handleResume()
        googleApiClient.connect()
        if (SiteUtils.isLatinAmerica()){
            // This reads the expired flag before refreshCookie runs. If the cookie was not already
            // expired, the banner is hidden. Only updateTacWarning can show the banner, and it
            // runs once, from setupRecyclerView.
            var previousTacEligibility = TacCookieStore.isCookieExpired()
            TacCookieStore.refreshCookie(false)
            if (!previousTacEligibility) {
                findViewCached<ConstraintLayout>(ViewIds.TacWarning)!!.visibility = View.GONE
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // This pairs with connect in onResume, so the client is connected only while the fragment
        // is resumed.
        googleApiClient.disconnect()
    }

    /**
     * Coming back to the feed (from a profile, a filter sheet or settings) reloads it.
     */
    private fun handleResume() {
        refreshFeed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The parent reloads its own feed view and stops its spinner once this fragment is
        // destroyed.
        refreshListener?.refreshFeedView()
        refreshListener?.setRefreshing(false)
        PageViewTracker.removeCurrentPageViewEvent()
    }

    private fun setupRecyclerView() {
        // The adapter gets this fragment as its FeedActions, so card taps call onProfileClicked,
        // onLike, onMessage and onMoreOptions.
        feedAdapter = SearchFeedAdapter(context, this)

        val settingsStore = SearchSettingsStore(activity!!.application)

        // true means one large card per row and false means a two-column grid. This value sets the
        // span count below and the icon state.
        val largeCards: Boolean = settingsStore.isLargeCardForOneToOneMode()

        findViewCached<RecyclerView>(ViewIds.searchFeedRecyclerView)!!.setHasFixedSize(true)
        // The same GridLayoutManager is kept for both modes. The icon clicks only change its
        // spanCount.
        findViewCached<RecyclerView>(ViewIds.searchFeedRecyclerView)!!.layoutManager = GridLayoutManager(context, if (largeCards) 1 else 2)
        findViewCached<RecyclerView>(ViewIds.searchFeedRecyclerView)!!.adapter = feedAdapter

        updateViewModeIcons(largeCards)

        val spacing = resources.getDimension(R.dimen.standard_half_margin).toInt()
        // The same half-margin is used on all four sides of every item.
        val outRect = Rect(spacing, spacing, spacing, spacing)
        findViewCached<RecyclerView>(ViewIds.searchFeedRecyclerView)!!.addItemDecoration(SpacingItemDecoration(outRect))

        findViewCached<AppCompatImageView>(ViewIds.gridIcon)!!.setOnClickListener {
            PageViewTracker.trackUserAction("_NewDiscover_SearchFeed_Grid_Clicked")
            // The first visible position is read before the span count changes, and the list
            // scrolls back to it afterwards. This keeps the same profile at the top when going
            // from 1 column to 2.
            val topItem: Int = (findViewCached<RecyclerView>(ViewIds.searchFeedRecyclerView)!!.layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
            TransitionManager.beginDelayedTransition(findViewCached<RecyclerView>(ViewIds.searchFeedRecyclerView)!!.parent as ViewGroup)
            (findViewCached<RecyclerView>(ViewIds.searchFeedRecyclerView)!!.layoutManager as GridLayoutManager).spanCount = 2
            findViewCached<RecyclerView>(ViewIds.searchFeedRecyclerView)!!.scrollToPosition(topItem)
            // The choice is saved so the next setupRecyclerView starts in the same mode.
            settingsStore.rememberLargeCardForOneToOneMode(false)
            updateViewModeIcons(false)
        }
        findViewCached<AppCompatImageView>(ViewIds.verticalIcon)!!.setOnClickListener {
            PageViewTracker.trackUserAction("_NewDiscover_SearchFeed_Vertical_Clicked")
            // This mirrors the grid handler but sets one column and saves true.
            val topItem: Int = (findViewCached<RecyclerView>(ViewIds.searchFeedRecyclerView)!!.layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
            TransitionManager.beginDelayedTransition(findViewCached<RecyclerView>(ViewIds.searchFeedRecyclerView)!!.parent as ViewGroup)
            (findViewCached<RecyclerView>(ViewIds.searchFeedRecyclerView)!!.layoutManager as GridLayoutManager).spanCount = 1
            findViewCached<RecyclerView>(ViewIds.searchFeedRecyclerView)!!.scrollToPosition(topItem)
            settingsStore.rememberLargeCardForOneToOneMode(true)
            updateViewModeIcons(true)
        }
        findViewCached<AppCompatImageView>(ViewIds.sortIcon)!!.setOnClickListener {
            PageViewTracker.trackUserAction("_NewDiscover_SearchFeed_Sort_Clicked")
            // The sort dialog gets this fragment as its target, like the other filter sheets.
            val sortDialog = SearchSortSettingsDialog()
            sortDialog.setTargetFragment(this, 0)
            fragmentManager?.let {
                sortDialog.show(it, "SearchSortFragment")
            }
        }
        findViewCached<AppCompatImageView>(ViewIds.backIcon)!!.setOnClickListener {
            PageViewTracker.trackUserAction("_NewDiscover_SearchFeed_Back_Clicked")
            (activity as? SearchFeedState)?.closeSearchFeed()
        }

        // When the results count is 0, the zero-state button opens the full settings sheet.
        findViewCached<ZeroStateLayout>(ViewIds.searchFeedZeroState)!!.setCtaClickListener(object : ZeroStateLayout.CtaClickListener {
            override fun onCtaClicked(e: View?) {
                PageViewTracker.trackUserAction("_NewDiscover_SearchFeed_ZeroStateCTA_Clicked")
                val searchSettingsFragment = SearchSettingsFragment()
                searchSettingsFragment.setTargetFragment(this@SearchFeedFragment, 0)
                fragmentManager?.let { searchSettingsFragment.show(it, "SearchSettingsFragment") }
            }
        })

        // The banner is set up only here, when the views are created. onResume can later hide it
        // but does not show it.
        updateTacWarning()
        findViewCached<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout)!!.setOnRefreshListener {
            // The spinner this starts stops when the paged-list observer next gets a list.
            refreshFeed()
        }

        findViewCached<TextView>(ViewIds.quickFilterAgeTextView)!!.setOnClickListener {
            PageViewTracker.trackUserAction("_Discover_search_agequickfilter_tapped")
            fragmentManager?.let { fm ->
                val ageDialog = AgeFilterFragment()
                ageDialog.setTargetFragment(this@SearchFeedFragment, 0)
                ageDialog.show(fm, "AgeDialogSheet")
            }
        }

        findViewCached<TextView>(ViewIds.quickFilterHeightTextView)!!.setOnClickListener {
            PageViewTracker.trackUserAction("_Discover_search_heightquickfilter_tapped")
            fragmentManager?.let { fm ->
                val heightDialog = HeightFilterDialog()
                heightDialog.setTargetFragment(this@SearchFeedFragment, 0)
                heightDialog.show(fm, "HeightDialogSheetFragment")
            }
        }

        findViewCached<TextView>(ViewIds.quickFilterMoreTextView)!!.setOnClickListener {
            PageViewTracker.trackUserAction("_Discover_search_morequickfilter_tapped")
            val searchSettingsFragment = SearchSettingsFragment()
            searchSettingsFragment.setTargetFragment(this@SearchFeedFragment, 0)
            fragmentManager?.let { searchSettingsFragment.show(it, "SearchSettingsFragment") }
        }

        findViewCached<TextView>(ViewIds.quickFilterDistanceTextView)!!.setOnClickListener {
            PageViewTracker.trackUserAction("_Discover_search_distancequickfilter_tapped")
            fragmentManager?.let { fm ->
                val locationDialog = SearchLocationFragment()
                locationDialog.setTargetFragment(this@SearchFeedFragment, 0)
                val args = Bundle()
                // This flag tells the location sheet to include its distance module, which the
                // distance quick filter needs.
                args.putBoolean("KEY_SHOW_DISTANCE_MODULE", true)
                locationDialog.arguments = args
                locationDialog.show(fm, "LocationDialogSheet")
            }
        }
    }

    /**
     * Runs only on Latin America sites. A stale cookie is expired first, then the expired flag is
     * read. The banner is shown only when the cached upsell data says the user is eligible and the
     * cookie is expired; in every other case it is hidden.
     */
    private fun updateTacWarning(){
        if (SiteUtils.isLatinAmerica()) {
            TacCookieStore.expireCookieIfStale()
            var previousTacEligibility = TacCookieStore.isCookieExpired()
            // The Realm instance opened here is closed right after the upsell data is read.
            val realm = Realm.getDefaultInstance()
            var isTacEligible: Boolean = false
            val TacInfo = UpsellCache.getUpsellData(realm)?.let {
                isTacEligible = it.isEligible!!
                it
            }
            realm.close()
            if (isTacEligible && previousTacEligibility) {
                findViewCached<ConstraintLayout>(ViewIds.TacWarning)!!.visibility = View.VISIBLE

                // A discount of 33.4 is rounded to 33 and shown as "33%". The months value is
                // passed through unchanged.
                val tacText: String? = context?.getString(
                    R.string.upsell_text,
                    TacInfo?.upsellMonths,
                    "${Math.round(TacInfo!!.upsellPercentageDiscount!!)}%"
                )

                // From Android N onwards the flag overload is used; older versions only have the
                // single-argument fromHtml.
                val result : CharSequence = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(tacText, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    Html.fromHtml(tacText)
                }

                findViewCached<AppCompatTextView>(ViewIds.upsellText)!!.text = result

                findViewCached<ConstraintLayout>(ViewIds.TacWarning)!!.setOnClickListener {
                    MyFeaturesController.startRenewalTac(context)
                }
            } else {
                findViewCached<ConstraintLayout>(ViewIds.TacWarning)!!.visibility = View.GONE
            }
        }
    }

    /**
     * true highlights the vertical icon and greys out the grid icon, and false does the reverse.
     * The flag is also stored in gridMode for onLike.
     */
    private fun updateViewModeIcons(largeCards: Boolean) {
        gridMode = largeCards
        if (largeCards) {
            findViewCached<AppCompatImageView>(ViewIds.verticalIcon)!!.imageResource = R.drawable.ic_search_largeview_l
            findViewCached<AppCompatImageView>(ViewIds.gridIcon)!!.imageResource = R.drawable.ic_search_gridview_grey_l
        } else {
            findViewCached<AppCompatImageView>(ViewIds.verticalIcon)!!.imageResource = R.drawable.ic_search_largeview_grey_l
            findViewCached<AppCompatImageView>(ViewIds.gridIcon)!!.imageResource = R.drawable.ic_search_gridview_l
        }
    }

    override fun onProfileClicked(item: SearchFeedItem) {
        // The viewed user's id is sent with the tracking event before the profile screen opens.
        PageViewTracker.trackInformationForUser("_NewDiscover_SearchFeed_ProfileScreen", item.userId)
        ProfileG4Activity.start(activity!!, item)
    }

    override fun onLike(item: SearchFeedItem) {
        PageViewTracker.trackUserAction("_NewDiscover_SearchFeed_Like_Clicked")
        // The bus event carries the user id, a YES rating and the entry point chosen from
        // gridMode.
        EventBus.getDefault().post(LikeUserRequestEvent(item.userId, ProfileConstants.RatingStatus.YES, if (gridMode) ProfileConstants.ProfileEntryPoint.SEARCH1BY1LAYOUT else ProfileConstants.ProfileEntryPoint.LIKE_FROM_SEARCH))
        // The item is marked liked and written back to the feed table on a background thread, so
        // the database write stays off the main thread.
        item.liked = true
        runInBackground { searchFeedDao.insertItem(item) }
        if (!AppPreferences.isSmsCaptureEnabled()) {
            DialogHelper.showMissingPhotoDialog(context)
        }
    }

    override fun onMessage(item: SearchFeedItem) {
        PageViewTracker.trackUserAction("_NewDiscover_SearchFeed_Message_Clicked")
        // There are three branches. On Latin America sites with template messages turned on, a
        // ConversationState event is posted. Otherwise a verified user, or any user messaging an
        // online profile, goes to the thread. Everyone else goes to the subscription screen. For
        // example, an unverified user outside Latin America messaging an offline profile is sent
        // to SubscriptionActivity.
        if(SiteUtils.isLatinAmerica() && AbTests.isTemplateMessages()){
            EventBus.getDefault().post(ConversationState(ConversationItem.fromUserId(item.userId), item.isOnline))
        }else if (CurrentUserHelper.isUserVerified() || item.isOnline) {
            MessagesActivity.start(activity!!, ConversationItem.fromUserId(item.userId))
        } else {
            startActivity(Intent(activity, SubscriptionActivity::class.java))
        }
    }

    override fun onMoreOptions(feedItem: SearchFeedItem) {
        fragmentManager?.let {
            // The sheet gets only the user id and the handle. Its report and remove choices come
            // back through onReportRequested and onRemoveRequested.
            val moreActionsDialog = MoreOptionsBottomSheet.Factory.newInstance(MoreActionsProfileInfo(feedItem.userId, feedItem.handle))
            moreActionsDialog.setTargetFragment(this, 0)
            moreActionsDialog.show(it, "MoreOptionsDialogSheet")
        }
    }

    override fun refreshFeed() {
        // This is the single reload path, used by onViewCreated, onResume, swipe-to-refresh and
        // the FeedRefresher interface.
        searchFeedViewModel.refresh()
    }

    override fun onReportRequested(profileInfo: MoreActionsProfileInfo) {
        ReportConcernActivity.start(activity, profileInfo.userId, profileInfo.handle, 100)
    }

    override fun onRemoveRequested(profileInfo: MoreActionsProfileInfo) {
        if (CurrentUserHelper.isUserVerified()) {
            // The flag is set before the removal event is posted, so the stored-item count of 0
            // that may follow does not scroll the list to the top.
            itemRemoved = true
            SearchFeedCounter.markRemoved(profileInfo.userId, activity!!.application)
            EventBus.getDefault().post(RemoveFromSearchRequestEvent(profileInfo.userId, profileInfo.handle))
        } else {
            // Unverified users go to the subscription screen instead, and nothing is removed.
            startActivity(Intent(activity!!, SubscriptionActivity::class.java))
        }
    }

    @SuppressLint("MissingPermission")
    override fun onConnected(bundle: Bundle?) {
        // The method returns early only when neither fine nor coarse location is granted. Either
        // one is enough to go on.
        if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
            != PackageManager.PERMISSION_GRANTED) {
            return
        }
        // The last known location can be null, for example when no fix is cached. In that case the
        // else branch below runs.
        val location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient)
        if (location != null) {
            val geocoder = Geocoder(context, java.util.Locale.getDefault())
            val latitude = location.latitude
            val longitude = location.longitude
            // The lookup can go over the network, so it runs off the main thread.
            runInBackground {
                try {
                    // Only one address is asked for, and only its postal code is used.
                    val locationArray: List<Address>? = geocoder.getFromLocation(latitude, longitude, 1)
                    if (locationArray != null && !locationArray.isEmpty()) {
                        val locationDetail = locationArray[0]
                        val zipCode: String? = locationDetail.postalCode
                        // The location is saved only when the address has a postal code. The
                        // client is disconnected whenever any address came back, even one without
                        // a postal code.
                        zipCode?.let {
                            MatchLocationStore.saveMatchLocation(MatchLocation(latitude, longitude, zipCode))
                        }
                        googleApiClient.disconnect()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                // This runs whether or not geocoding failed, back on the main thread.
                Handler(Looper.getMainLooper()).post { searchSettingsViewModel.clearSearchSettings() }
            }
        } else {
            // This runs whenever a location permission is held, even when there was no location.
            searchSettingsViewModel.clearSearchSettings()
        }
    }

    private fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * A suspended connection is ignored. The next onResume calls connect again.
     */
    override fun onConnectionSuspended(i: Int) {}

    /**
     * A failed connection is ignored, so no location is saved and the search settings are not
     * cleared.
     */
    override fun onConnectionFailed(connectionResult: ConnectionResult) {}

    /**
     * On a cache miss this looks the id up under the fragment's root view and stores the result.
     * It returns null when there is no view, either before onCreateView or after onDestroyView,
     * and caches nothing in that case. The unchecked cast means a wrong type parameter fails with
     * ClassCastException where the result is used.
     */
    fun <T : View> findViewCached(id: Int): T? {
        if (viewCache == null) viewCache = HashMap()
        var cachedView = viewCache!![id]
        if (cachedView == null) {
            val rootView = view ?: return null
            cachedView = rootView.findViewById<View>(id)
            viewCache!![id] = cachedView
        }
        @Suppress("UNCHECKED_CAST")
        return cachedView as T?
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cache is emptied together with the view hierarchy, so the next view created gets
        // fresh lookups.
        clearViewCache()
    }

    companion object {

        /**
         * Used as the log tag in onAttach.
         */
        private val TAG = SearchFeedFragment::class.java.simpleName
    }
}
