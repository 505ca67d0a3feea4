/*
 * Lets the user pick their own height on an inverted range seek bar and saves it on leaving the
 * screen if it changed. Profile data from the activity-scoped ProfileG4ViewModel triggers
 * setupSeekBar. That method clamps the stored height to 52–82 inches, records initialHeight,
 * attaches the listener and positions the thumb. Every thumb move goes through
 * updateViewOnHeightChange, which turns the thumb value back into inches and refreshes height and
 * the label. Back press and the home button both call saveHeight, which calls EditProfileViewModel
 * only when height differs from initialHeight. Because both fields are lateinit, saveHeight relies
 * on setupSeekBar having run first.
 */
package com.zentafen.matchlocal.flows.edit

import android.content.Context
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.zentafen.android.networklib.model.UserDetails
import com.zentafen.android.networklib.util.SiteUtils
import com.zentafen.matchlocal.analytics.HeightConverter
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.appbase.AvailabilityCheck
import com.zentafen.matchlocal.appbase.BaseFragment
import com.zentafen.matchlocal.flows.newonboarding.widget.OnRangeSeekBarChangeListener
import com.zentafen.matchlocal.flows.newonboarding.widget.RangeSeekBar
import com.zentafen.matchlocal.flows.profile.factory.ProfileG4ViewModel
import com.zentafen.matchlocal.logging.AppLogger
import com.matchlatam.ourtimeapp.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlin.math.roundToInt

class SelfHeightFragment : BaseFragment(), AvailabilityCheck {
    private lateinit var profile: UserDetails
    /**
     * The pair from HeightConverter.toFeetInches for the height now shown; each thumb move
     * rewrites it.
     */
    lateinit var height: Pair<Int, Int>
    lateinit var initialHeight: Pair<Int, Int>
    /**
     * Lowest height in inches the seek bar stands for; thumb offsets are measured from it.
     */
    private var lHeightInches = 0
    /**
     * Stays -1 until setupSeekBar reads the profile.
     */
    private var currentInches = -1
    private var profileHeightCode = 0
    private lateinit var encryptedUserID: String
    private val tag = SelfHeightFragment::class.java.simpleName
    private lateinit var profileViewModel: ProfileG4ViewModel
    private lateinit var editProfileViewModel: EditProfileViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
        // Key written by newInstance; a missing argument leaves an empty string.
        encryptedUserID = arguments?.getString("ENCRYPTED_USER") ?: ""
        // Both view models are scoped to the activity, so they are shared with other fragments of
        // the same activity.
        profileViewModel =
            ViewModelProviders.of(requireActivity(), viewModelFactory).get(ProfileG4ViewModel::class.java)

            editProfileViewModel =
                ViewModelProviders.of(requireActivity(), viewModelFactory)
                    .get(EditProfileViewModel::class.java)


        lHeightInches = 52
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_edit_profile_self_height, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        PageViewTracker.trackPageView("_MyProfile_ProfileEdit_SelfHeight_Viewed")

        // The observer is tied to the view's lifecycle. Each new profile value rebuilds the
        // seek bar and resets initialHeight.
        profileViewModel.getProfileData().observe(viewLifecycleOwner, Observer { profileG4 ->
            profile = profileG4
            (activity as QuestionAnswerActivity).setHeaderText(context?.getString(R.string.edit_profile_height_question) ?: "")

            setupSeekBar()

        })
    }

    private fun setupSeekBar() {
        // Falls back to 67 when the profile has no height.
        currentInches = profile.fullProfile?.selfProfile?.height?.roundToInt() ?: 67
        // On Latin America sites the stored value goes through cmToInches before clamping.
        if (SiteUtils.isLatinAmerica()) {
            currentInches = HeightConverter.cmToInches(currentInches)
        }

        // Clamps into 52..82 inches, e.g. 90 becomes 82 and 40 becomes 52.
        if (currentInches < lHeightInches) {
            currentInches = lHeightInches
        } else if (currentInches > 82) {
            currentInches = 82
        }

        // Taken after clamping, so the clamped value, not the stored one, is the baseline for
        // detecting a change.
        initialHeight = HeightConverter.toFeetInches(currentInches)

        profileHeightCode = profile.fullProfile?.selfProfile?.heightUnit ?: 0

        requireView().findViewById<RangeSeekBar>(R.id.seekBar)
            .setOnRangeSeekBarChangeListener(object : OnRangeSeekBarChangeListener {
                override fun onValueChanged(rangeSeekBar: RangeSeekBar, thumb: Int, value: Int) {
                    updateViewOnHeightChange(value)
                }

                override fun onStartTracking(rangeSeekBar: RangeSeekBar, thumb: Int, value: Int) {
                }

                override fun onStopTracking(rangeSeekBar: RangeSeekBar, thumb: Int, value: Int) {
                }

            })

        // Positions the thumb and fills the label without waiting for a user drag.
        setSeekBarValue(currentInches)
    }

    private fun setSeekBarValue(newSeekBarValue: Int) {
        // Offset above the lower bound. If scaleRangeMax were 30, a height of 67 gives 67 - 52 =
        // 15, and the thumb then sits at 30 - 15 = 15.
        var inches = newSeekBarValue - lHeightInches

        // The seek bar runs inverted: its maximum is the lowest height
        inches = requireView().findViewById<RangeSeekBar>(R.id.seekBar).scaleRangeMax - inches
        val list = arrayListOf<Int>()
        list.add(inches)

        requireView().findViewById<RangeSeekBar>(R.id.seekBar).setDefaultThumbsValue(list)
        // Passes the thumb value, not a height, because updateViewOnHeightChange expects seek-bar
        // units.
        updateViewOnHeightChange(inches)
    }

    private fun updateViewOnHeightChange(inches: Int) {
        AppLogger.logDebug(tag, "updateViewOnHeightChange newInches " + inches)

        // Reverses setSeekBarValue: with scaleRangeMax 30 and thumb 15, 30 - 15 + 52 = 67 inches.
        val heightInches = (requireView().findViewById<RangeSeekBar>(R.id.seekBar).scaleRangeMax - inches) + lHeightInches
        height = HeightConverter.toFeetInches(heightInches)
        val heightText =
            if (SiteUtils.isLatinAmerica()) {
                // Latin America labels use the seek bar's own formatLabel of the pair after a
                // fixed prefix.
                getString(R.string.text_pc_self_height_cm) + " " + requireView().findViewById<RangeSeekBar>(R.id.seekBar).formatLabel(height)
            } else {
                requireView().findViewById<TextView>(R.id.heightView).text = String.format(
                    getString(R.string.text_pc_self_height),
                    height.first,
                    height.second
                )
                // The other format sets the text itself and returns early, so the assignment below
                // runs only for the Latin America branch.
                return
            }

        requireView().findViewById<TextView>(R.id.heightView).text = heightText
    }

    override fun handleBackPressed(): Boolean {
        // Back press and the home button share saveHeight, so both exits store a changed height.
        saveHeight()
        return false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                saveHeight()
                // Returning false leaves the home item unconsumed, so normal menu handling
                // continues.
                false
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun saveHeight() {
        // Both parts of the pair are compared, so no request is sent when the user leaves the
        // height unchanged.
        if (height.first != initialHeight.first || height.second != initialHeight.second) {
            editProfileViewModel.saveHeight(encryptedUserID, height.first, height.second)
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModelFactory is set by the time onCreate
        // uses it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onDestroy() {

        // Pairs with the trackPageView call made when the screen was shown.
        PageViewTracker.removeCurrentPageViewEvent()

        super.onDestroy()
    }

    companion object {

        /**
         * Stores the user ID under the key that onCreate reads back.
         */
        fun newInstance(encryptedUserID: String): SelfHeightFragment {
            val selfHeightFragment = SelfHeightFragment()
            val bundle = Bundle()
            bundle.putString("ENCRYPTED_USER", encryptedUserID)
            selfHeightFragment.arguments = bundle
            return selfHeightFragment
        }
    }
}
