/*
 * Shows the current search filters in a full-screen dialog: age range, distance, seek gender,
 * location, three section rows and two switches. Tapping a filter opens a sub-dialog for it. The
 * view model is scoped to the host activity, so other fragments in that activity that obtain it
 * the same way share its LiveData, and the observers here refresh the summary text when those
 * values change. Three observers together set the location text, depending on the hasChanges flag.
 * The target fragment must implement FeedRefresher; closing, tapping see-results and every
 * dismissal ask it to refresh the feed.
 */
package com.zentafen.matchlocal.flows.newdiscover.search.settings

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.switchmaterial.SwitchMaterial
import com.zentafen.android.networklib.util.SiteUtils
import com.zentafen.matchlocal.abtest.provider.MatchLocationStore
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.config.AppPreferences
import com.zentafen.matchlocal.flows.newdiscover.search.settings.data.Gender
import com.zentafen.matchlocal.flows.newdiscover.search.settings.data.SearchSettingsViewModel
import com.zentafen.matchlocal.flows.newdiscover.search.settings.location.AgeFilterFragment
import com.zentafen.matchlocal.flows.newdiscover.search.settings.location.DistanceFilterFragment
import com.zentafen.matchlocal.flows.newdiscover.search.settings.location.GenderSettingsSheet
import com.zentafen.matchlocal.flows.newdiscover.search.settings.location.SearchLocationFragment
import com.zentafen.matchlocal.flows.newdiscover.search.settings.preferences.AppearanceSettingsFragment
import com.zentafen.matchlocal.flows.newdiscover.search.settings.preferences.BackgroundSettingsFragment
import com.zentafen.matchlocal.flows.newdiscover.search.settings.preferences.LifestyleSettingsFragment
import com.zentafen.matchlocal.flows.newonboarding.MeasurementUnits
import com.zentafen.matchlocal.logging.AppLogger
import com.matchlatam.ourtimeapp.R

import io.realm.Realm

class SearchSettingsFragment : DialogFragment(), SettingsRecyclerAdapter.OnItemClickListener {

    /**
     * String resource ids used both as row labels for the adapter and as row identifiers:
     * onItemClick matches its argument against these same ids, not against row indices.
     */
    private val sectionIds = listOf(R.string.appearance, R.string.background, R.string.lifestyle)

    private lateinit var viewModel: SearchSettingsViewModel
    /**
     * Set only in onAttach; it stays null when the target fragment is not a FeedRefresher, and
     * then every refreshFeed call is skipped through the safe call.
     */
    private var feedRefresher: FeedRefresher? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The caller has to set a target fragment before showing this dialog; without one, or with
        // one that does not implement FeedRefresher, the dialog logs and dismisses itself while it
        // is being attached.
        if (targetFragment is FeedRefresher) {
            feedRefresher = targetFragment as FeedRefresher
        } else {
            AppLogger.logVerbose("SearchSettingsFragment",
                    "Calling activity must implement FeedRefresher")
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_search_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        PageViewTracker.trackPageView("_Discover_search_morequickfilter_viewed")

        val activity = activity!!
        // Passing the activity rather than this fragment means the same SearchSettingsViewModel
        // instance lives for the whole activity and is reused across openings of this dialog.
        viewModel = ViewModelProviders.of(activity, SearchSettingsViewModel.SearchSettingsViewModelFactory(activity.application)).get(SearchSettingsViewModel::class.java)
        // The hasChanges value is copied into isCurrentLocationRealm, and the zip code into
        // tempZipCode, only when the flag is non-null. A null flag leaves both temp fields as they
        // were, while the city name below is copied even when it is null.
        val tempIsCurrentLocation: Boolean? = viewModel.settingsLiveData.hasChanges.value
        if (tempIsCurrentLocation != null) {
            viewModel.isCurrentLocationRealm = tempIsCurrentLocation
            val zipCode = viewModel.settingsLiveData.zipCodeLive.value
            if (zipCode != null) {
                viewModel.tempZipCode = zipCode
            }
        }
        viewModel.tempLocationFullName = viewModel.settingsLiveData.seekCityLive.value

        // Age

        viewModel.settingsLiveData.ageMin.observe(this, Observer {
            // Both the min and max observers format the full range from the current value of each,
            // so a change to either one redraws the whole text; for example, min 25 and max 40
            // fills range_x_to_y with 25 and 40.
            requireView().findViewById<TextView>(R.id.ageSelection).text =
                    String.format(getString(R.string.range_x_to_y, viewModel.settingsLiveData.ageMin.value,
                            viewModel.settingsLiveData.ageMax.value))
        })
        viewModel.settingsLiveData.ageMax.observe(this, Observer {
            requireView().findViewById<TextView>(R.id.ageSelection).text =
                    String.format(getString(R.string.range_x_to_y, viewModel.settingsLiveData.ageMin.value,
                            viewModel.settingsLiveData.ageMax.value))
        })
        requireView().findViewById<TextView>(R.id.ageSelection).setOnClickListener {
            // The fragment manager is null once the fragment is detached, and a tap then does
            // nothing: no tracking event and no sheet.
            val fragmentManager = this@SearchSettingsFragment.fragmentManager
            if (fragmentManager != null) {
                PageViewTracker.trackUserAction("_NewDiscover_SearchFilter_Age_Clicked")
                val ageFilterFragment = AgeFilterFragment()
                ageFilterFragment.show(fragmentManager, "AgeDialogSheet")
            }
        }

        // Distance

        viewModel.settingsLiveData.distanceLive.observe(this, Observer {
            // The unit system is checked again on every update, and the value is shown unchanged
            // in either string. A value of 50 becomes the x_miles text on imperial and the
            // x_kilometers text otherwise, with no conversion here.
            if (MeasurementUnits.getUnitSystem(context) == MeasurementUnits.UnitSystem.Imperial) {
                requireView().findViewById<TextView>(R.id.distanceSelection)
                        .text = String.format(getString(R.string.x_miles), it)
            } else {
                requireView().findViewById<TextView>(R.id.distanceSelection)
                        .text = String.format(getString(R.string.x_kilometers), it)
            }
        })
        requireView().findViewById<TextView>(R.id.distanceSelection).setOnClickListener {
            val fragmentManager = this@SearchSettingsFragment.fragmentManager
            if (fragmentManager != null) {
                PageViewTracker.trackUserAction("_NewDiscover_SearchFilter_Distance_Clicked")
                val distanceDialogSheet = DistanceFilterFragment()
                distanceDialogSheet.show(fragmentManager, "DistanceDialog")
            }
        }

        // Gender Selection

        viewModel.settingsLiveData.seekGender.observe(this, Observer {
            // Only the Male gender code shows the men label; every other code, null included,
            // shows women.
            requireView().findViewById<TextView>(R.id.genderSelection).text =
                    if (it == Gender.Male.getGenderCode()) {
                        String.format(getString(R.string.men))
                    } else {
                        String.format(getString(R.string.women))
                    }
        })
        requireView().findViewById<TextView>(R.id.genderSelection).setOnClickListener {
            val fragmentManager = this@SearchSettingsFragment.fragmentManager
            if (fragmentManager != null) {
                PageViewTracker.trackUserAction("_NewDiscover_SearchFilter_Gender_Clicked")
                val genderSheetDialog = GenderSettingsSheet()
                genderSheetDialog.show(fragmentManager, "SeekDialogSheet")
            }
        }

        // Location text rules: with current location and no stored match location, the profile
        // city is shown. With a stored location, Latin America sites get a fixed region string and
        // other sites get this name. Without current location, this name applies only while
        // no city is picked. Otherwise the picked city's observer text stands.
        viewModel.settingsLiveData.cityLabelLive.observe(viewLifecycleOwner, Observer {
            // Unlike the age, distance and gender observers, the location observers are tied to
            // viewLifecycleOwner, so they stop when the view is destroyed instead of when the
            // fragment is.
            val isCurrentLocation = viewModel.settingsLiveData.hasChanges.value

            if (isCurrentLocation != null) {
                if (isCurrentLocation) {
                    // The use block closes the default Realm instance once the lookup returns.
                    // Only whether a stored match location exists matters here, not its contents.
                    val matchLocationRealm = Realm.getDefaultInstance().use { MatchLocationStore.getMatchLocation(it) }
                    if (matchLocationRealm == null) {
                        requireView().findViewById<AppCompatTextView>(R.id.locationTextView).text = AppPreferences.getCurrentUserProfile().cityName
                    } else {
                        if (SiteUtils.isLatinAmerica()) {
                            requireView().findViewById<AppCompatTextView>(R.id.locationTextView).text = resources.getString(R.string.region_isCurrentLocation)
                        } else {
                            requireView().findViewById<AppCompatTextView>(R.id.locationTextView).text = it
                        }
                    }
                } else if (!isCurrentLocation) {
                    if (viewModel.settingsLiveData.seekCityLive.value.isNullOrEmpty()) {
                        if (SiteUtils.isLatinAmerica()) {
                            requireView().findViewById<AppCompatTextView>(R.id.locationTextView).text = AppPreferences.getCurrentUserProfile().cityName
                        } else {
                            requireView().findViewById<AppCompatTextView>(R.id.locationTextView).text = it
                        }
                    }
                }
            }
        })
        // When isCurrentLocation is false, the picked city is shown. Null leaves the text unchanged.
        viewModel.settingsLiveData.hasChanges.observe(viewLifecycleOwner, Observer {
            // The true branch repeats the true branch of the cityLabelLive observer, but it reads
            // the label's current value rather than an emitted one, so switching the flag back to
            // true redraws the text without a new label event.
            if (it == true) {
                val matchLocationRealm = Realm.getDefaultInstance().use { realm -> MatchLocationStore.getMatchLocation(realm) }
                if (matchLocationRealm == null) {
                    requireView().findViewById<AppCompatTextView>(R.id.locationTextView).text = AppPreferences.getCurrentUserProfile().cityName
                } else {
                    if (SiteUtils.isLatinAmerica()) {
                        requireView().findViewById<AppCompatTextView>(R.id.locationTextView).text = resources.getString(R.string.region_isCurrentLocation)
                    } else {
                        requireView().findViewById<AppCompatTextView>(R.id.locationTextView).text = viewModel.settingsLiveData.cityLabelLive.value
                    }
                }
            } else if (it == false) {
                requireView().findViewById<AppCompatTextView>(R.id.locationTextView).text = viewModel.settingsLiveData.seekCityLive.value
            }
        })
        // The picked city is shown only when current location is explicitly false. Null or true
        // leaves the text to the other observers.
        viewModel.settingsLiveData.seekCityLive.observe(viewLifecycleOwner, Observer {
            val isCurrentLocation = viewModel.settingsLiveData.hasChanges.value

            if (isCurrentLocation != null) {
                if (!isCurrentLocation) {
                    requireView().findViewById<AppCompatTextView>(R.id.locationTextView).text = it
                }
            }
        })
        // Tapping the location row opens SearchLocationFragment. Any location it changes reaches
        // this screen only through the three observers above.
        requireView().findViewById<AppCompatTextView>(R.id.locationTextView).setOnClickListener {
            val fragmentManager = this@SearchSettingsFragment.fragmentManager
            if (fragmentManager != null) {
                PageViewTracker.trackUserAction("_NewDiscover_SearchFilter_Location_Clicked")
                val searchLocationFragment = SearchLocationFragment()
                searchLocationFragment.show(fragmentManager, "LocationDialogSheet")
            }
        }

        // Section Recycler View

        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // The recycler is looked up again for each call because the view is never cached in a
        // field.
        requireView().findViewById<RecyclerView>(R.id.mainRecyclerView).addItemDecoration(dividerItemDecoration)
        requireView().findViewById<RecyclerView>(R.id.mainRecyclerView).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.mainRecyclerView).layoutManager = LinearLayoutManager(context)
        // A mutable copy of sectionIds is passed, so the adapter cannot change this fragment's
        // list. context!! throws if the fragment is not attached.
        requireView().findViewById<RecyclerView>(R.id.mainRecyclerView).adapter = SettingsRecyclerAdapter(context!!, sectionIds.toMutableList(), this, viewModel)
        // Any change to selectedAnswers rebinds every row, because there is no per-row diff.
        viewModel.settingsLiveData.selectedAnswers.observe(this, Observer {
            (requireView().findViewById<RecyclerView>(R.id.mainRecyclerView).adapter as SettingsRecyclerAdapter).notifyDataSetChanged()
        })

        // Switches

        requireView().findViewById<SwitchMaterial>(R.id.onlineNowSwitch).isChecked = viewModel.settingsValues.newestFirst
        // The checked state is read once from settingsValues before the listener is attached, so
        // this first assignment does not call setNewestFirst. These switches have no observer and
        // do not follow later changes to the view model.
        requireView().findViewById<SwitchMaterial>(R.id.onlineNowSwitch).setOnCheckedChangeListener { _, isChecked -> viewModel.setNewestFirst(isChecked) }
        requireView().findViewById<SwitchMaterial>(R.id.hasPhotosSwitch).isChecked = viewModel.settingsValues.verifiedOnly
        requireView().findViewById<SwitchMaterial>(R.id.hasPhotosSwitch).setOnCheckedChangeListener { _, isChecked -> viewModel.setVerifiedOnly(isChecked) }

        // Buttons

        requireView().findViewById<AppCompatImageView>(R.id.closeIcon).setOnClickListener {
            PageViewTracker.trackUserAction("_NewDiscover_SearchFilter_X_Clicked")
            // refreshFeed runs here before dismiss. onDismiss also calls it.
            feedRefresher?.refreshFeed()
            dismiss()
        }
        requireView().findViewById<AppCompatButton>(R.id.searchProfilesBtn).setOnClickListener {
            PageViewTracker.trackUserAction("_NewDiscover_SearchFilter_SeeResults_Clicked")
            feedRefresher?.refreshFeed()
            dismiss()
        }
        requireView().findViewById<AppCompatTextView>(R.id.clearAll).setOnClickListener {
            PageViewTracker.trackUserAction("_NewDiscover_SearchFilter_ClearAll_Clicked")
            // resetFilters updates the LiveData-backed rows through their observers, but the
            // switches have to be set by hand. Their listeners are already attached, so setting
            // them calls setNewestFirst(false) and setVerifiedOnly(true) whenever the checked
            // state actually changes.
            viewModel.resetFilters()
            requireView().findViewById<SwitchMaterial>(R.id.onlineNowSwitch).isChecked =
                    false
            requireView().findViewById<SwitchMaterial>(R.id.hasPhotosSwitch).isChecked =
                    true
        }
    }

    /**
     * The argument is one of the sectionIds string resource ids. Any other value falls through the
     * when and does nothing, and nothing opens if the fragment manager is null.
     */
    override fun onItemClick(position: Int) {
        when (position) {
            R.string.appearance -> {
                fragmentManager?.let {
                    PageViewTracker.trackUserAction("_NewDiscover_SearchFilter_Appearance_Clicked")
                    AppearanceSettingsFragment().show(it, "AppearanceSettings")
                }
            }
            R.string.background -> {
                fragmentManager?.let {
                    PageViewTracker.trackUserAction("_NewDiscover_SearchFilter_Background_Clicked")
                    BackgroundSettingsFragment().show(it, "BackgroundSettings")
                }
            }
            R.string.lifestyle -> {
                fragmentManager?.let {
                    PageViewTracker.trackUserAction("_NewDiscover_SearchFilter_Lifestyle_Clicked")
                    LifestyleSettingsFragment().show(it, "LifeStyleSettings")
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Sizing is applied in onStart, when the dialog window exists, so that the dialog fills
        // the whole screen in both directions.
        dialog?.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onPause() {
        super.onPause()
        // This clears the page view that onViewCreated tracked each time the fragment pauses, for
        // example while a sub-dialog is in front.
        PageViewTracker.removeCurrentPageViewEvent()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs on every dismissal, including back press and outside taps, so the feed is
        // refreshed even when neither button was used.
        feedRefresher?.refreshFeed()
    }

    override fun getTheme(): Int {
        // Sets the style for the dialog that DialogFragment builds for this screen.
        return R.style.SearchSettingsMainDialogTheme
    }

    /**
     * Implemented by the target fragment. It is the only channel through which this dialog tells
     * its caller that the filters may have changed.
     */
    interface FeedRefresher {
        fun refreshFeed()
    }
}
