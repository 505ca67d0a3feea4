/*
 * Edits a height-range seek preference with a two-thumb slider. setupViews runs on every sections
 * emission. It takes the inch bounds from the question and picks default lower and upper inches,
 * first from the survey cache and then from the answer list, clamped and ordered. It places the
 * thumbs, overrides them with the stored Realm profile when that range fits, and snapshots the
 * result. Slider changes turn thumb positions into (feet, inches) pairs and a label. submitAnswers
 * sends centimetre values only when the selection changed, and the view cache is kept in this
 * class's own map.
 */
package com.zentafen.matchlocal.flows.edit.seek

import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zentafen.android.networklib.model.NewOnboardingSeekHeightRealmObject
import com.zentafen.matchlocal.R.id.heightView
import com.zentafen.matchlocal.R.id.rangeBar
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper
import com.zentafen.matchlocal.abtest.provider.OnboardingProfileCache
import com.zentafen.matchlocal.abtest.provider.OnboardingSurveyCache
import com.zentafen.matchlocal.analytics.HeightConverter
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.events.OnboardingProfileRequestEvent
import com.zentafen.matchlocal.flows.newonboarding.GenderPronouns
import com.zentafen.matchlocal.flows.newonboarding.widget.OnRangeSeekBarChangeListener
import com.zentafen.matchlocal.flows.newonboarding.widget.RangeSeekBar
import com.matchlatam.ourtimeapp.R
import io.realm.Realm
import java.util.ArrayList

class EditSeekHeightFragment : BaseEditSeekFragment() {

    companion object EditSeekHeightFactory {
        private val tag = EditSeekHeightFragment::class.java.simpleName
        fun newInstance(editProfileQuestion: EditProfileQuestionParcelable): EditSeekHeightFragment {
            val fragment = EditSeekHeightFragment()
            fragment.arguments = BaseEditSeekFragment.createArgs(editProfileQuestion)
            return fragment
        }
    }

    /**
     * Pairs are (feet, inches) as returned by toFeetInches; submitAnswers passes first and second
     * to feetInchesToCm in that order.
     */
    lateinit var selectedLHeight: Pair<Int, Int>
    lateinit var selectedUHeight: Pair<Int, Int>
    /**
     * Snapshot taken at the end of setupViews, after stored heights may have moved the thumbs, so
     * it matches what is first displayed.
     */
    lateinit var initialLHeight: Pair<Int, Int>
    lateinit var initialUHeight: Pair<Int, Int>
    private var lHeightText: String? = null
    private var uHeightText: String? = null
    private var minimumLength: Int = 0
    private var maximumLength: Int = 0
    /**
     * These are fields, so a later setupViews call without a cached survey value starts from the
     * previous run's defaults rather than from 0.
     */
    private var defaultLHeightInches: Int = 0
    private var defaultUHeightInches: Int = 0

    private var viewCache: HashMap<Int, View>? = null

    override fun trackScreenView() {
        PageViewTracker.trackPageView("_MyProfile_ProfileEdit_SeekHeight_Viewed")
    }

    override fun setupViews() {

        minimumLength = editProfileQuestion.minimumLength
        maximumLength = editProfileQuestion.maximumLength

        val lengthPreference: NewOnboardingSeekHeightRealmObject? = OnboardingSurveyCache.getSeekHeight()
        lengthPreference?.let {
            defaultLHeightInches = HeightConverter.cmToInches(it.minHeightCm)
            defaultUHeightInches = HeightConverter.cmToInches(it.maxheightCm)
        }

        // resolveDefaultHeights must run first so the thumbs get in-range values. setRangeThumbs
        // fills selectedLHeight and selectedUHeight directly, before the listener is registered.
        resolveDefaultHeights()
        setRangeThumbs(defaultLHeightInches, defaultUHeightInches)

        val rangeSeekBar = findCachedView(rangeBar) as RangeSeekBar
        rangeSeekBar.setOnRangeSeekBarChangeListener(object : OnRangeSeekBarChangeListener {
            override fun onValueChanged(seekBar: RangeSeekBar, thumb: Int, value: Int) {
                updateHeightValues(thumb, value)
            }

            override fun onStartTracking(seekBar: RangeSeekBar, thumb: Int, value: Int) {}
            override fun onStopTracking(seekBar: RangeSeekBar, thumb: Int, value: Int) {}
        })

        // Runs after the defaults are placed, so stored heights that pass the range check win over
        // the defaults.
        applyStoredHeights()

        initialLHeight = selectedLHeight
        initialUHeight = selectedUHeight
    }

    private fun resolveDefaultHeights() {
        // A default outside [minimumLength, maximumLength] is replaced. With more than three
        // answers, index 2 is read as cm and converted. With two or three, index 0 is taken as
        // inches. With zero or one, the default stays. Non-numeric values throw
        // NumberFormatException.
        if (minimumLength > defaultLHeightInches || maximumLength < defaultLHeightInches) {
            val answerList = editProfileQuestion.answerList
            if (answerList.size > 3) {
                defaultLHeightInches = HeightConverter.cmToInches(answerList[2].answerValue.toInt())
            } else if (answerList.size > 1) {
                defaultLHeightInches = answerList[0].answerValue.toInt()
            }
        }

        // Same rule for the upper default using index 3 or index 1. For example, two answers "60"
        // and "72" give an upper default of 72.
        if (minimumLength > defaultUHeightInches || maximumLength < defaultUHeightInches) {
            val answerList = editProfileQuestion.answerList
            if (answerList.size > 3) {
                defaultUHeightInches = HeightConverter.cmToInches(answerList[3].answerValue.toInt())
            } else if (answerList.size > 1) {
                defaultUHeightInches = answerList[1].answerValue.toInt()
            }
        }

        // limit to 4'4" .. 6'10"
        if (defaultLHeightInches < 52) {
            defaultLHeightInches = 52
        }
        if (defaultUHeightInches > 82) {
            defaultUHeightInches = 82
        }
        // no overlaps
        if (defaultLHeightInches > defaultUHeightInches) {
            // For example, lower 70 and upper 65 become 65 and 70.
            val temp = defaultLHeightInches
            defaultLHeightInches = defaultUHeightInches
            defaultUHeightInches = temp
        }
    }

    private fun storedHeightsInRange(): Boolean {
        // A Realm instance is opened for this check only and closed before returning.
        val realm = Realm.getDefaultInstance()
        val onboardingProfile = OnboardingProfileCache.getOrCreateOnboardingProfile(realm)

        val min = HeightConverter.inchesToCm(minimumLength)
        val max = HeightConverter.inchesToCm(maximumLength)
        // True only when the stored lower height is at least the minimum, does not exceed the
        // stored upper height, and the upper height is at most the maximum. All comparisons are in
        // cm, with the inch bounds converted.
        val result = onboardingProfile.getlHeightCm() >= min && onboardingProfile.getlHeightCm() <= onboardingProfile.getuHeightCm() && max >= onboardingProfile.getuHeightCm()

        realm.close()
        return result
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_edit_seek_height, container, false)
    }

    private fun updateHeightValues(index: Int, value: Int) {
        val rangeSeekBar = findCachedView(rangeBar) as RangeSeekBar
        // Thumb values count down from the top, so height = minimumLength + (scaleRangeMax -
        // value). When scaleRangeMax is maximumLength - minimumLength, for example 82 - 52 = 30, a
        // thumb value of 10 gives 52 + 20 = 72 inches.
        val delta = rangeSeekBar.scaleRangeMax - value
        val feetInches = HeightConverter.toFeetInches(minimumLength + delta)

        // Thumb 0 is the upper height and thumb 1 the lower, matching the order setRangeThumbs
        // adds them.
        if (index == 0) {
            selectedUHeight = feetInches
            uHeightText = (findCachedView(rangeBar) as RangeSeekBar).formatLabel(selectedUHeight)
        } else {
            selectedLHeight = feetInches
            lHeightText = (findCachedView(rangeBar) as RangeSeekBar).formatLabel(selectedLHeight)
        }

        val pronoun = GenderPronouns.pronounForUser(CurrentUserHelper.getCurrentUser()).getText(requireContext())
        val heightRangeText = (findCachedView(heightView)  as TextView)
        heightRangeText.text = String.format(getString(R.string.text_seek_height), pronoun, lHeightText, uHeightText)
    }

    override fun submitAnswers(encryptedUserID: String) {
        // No request is sent when both selections equal the initial heights, feet and inches
        // compared separately, or when the views have not been set up yet.
        if (!::initialLHeight.isInitialized) {
            return
        }
        if (selectedLHeight.first == initialLHeight.first
                && selectedLHeight.second == initialLHeight.second
                && selectedUHeight.first == initialUHeight.first
                && selectedUHeight.second == initialUHeight.second) {
            return
        }
        // The change check above compares feet and inches, and only the request uses centimetres.
        val lHeight = HeightConverter.feetInchesToCm(selectedLHeight.first, selectedLHeight.second)
        val uHeight = HeightConverter.feetInchesToCm(selectedUHeight.first, selectedUHeight.second)

        editProfileViewModel.submitProfileRequests(encryptedUserID, buildProfileRequestParams(lHeight, uHeight))
    }

    /**
     * Returns three answers in a fixed order, with each value as a decimal string.
     */
    private fun buildProfileRequestParams(lHeight: Int, uHeight: Int): List<OnboardingProfileRequestEvent.OnboardingAnswer> {
        val heightEvent = ArrayList<OnboardingProfileRequestEvent.OnboardingAnswer>()

        heightEvent.add(OnboardingProfileRequestEvent.OnboardingAnswer("lHeight", lHeight.toString()))
        heightEvent.add(OnboardingProfileRequestEvent.OnboardingAnswer("uHeight", uHeight.toString()))
        heightEvent.add(OnboardingProfileRequestEvent.OnboardingAnswer("heightUnit", 1.toString()))

        return heightEvent
    }

    private fun applyStoredHeights() {
        // When the check fails, the defaults already on the slider stay. Otherwise the stored cm
        // values are converted to inches and the thumbs are placed again.
        if (storedHeightsInRange()) {
            val realm = Realm.getDefaultInstance()
            val onboardingProfile = OnboardingProfileCache.getOrCreateOnboardingProfile(realm)

            val lHeightCm = onboardingProfile.getlHeightCm()
            val uHeightCm = onboardingProfile.getuHeightCm()

            val lHeightInches = HeightConverter.cmToInches(lHeightCm)
            val uHeightInches = HeightConverter.cmToInches(uHeightCm)

            setRangeThumbs(lHeightInches, uHeightInches)
            realm.close()
        }
    }

    /**
     * Each thumb is its height's distance below maximumLength, upper first. With maximumLength 82,
     * min 60 and max 72, the thumbs are [10, 22]. Both selections are then updated directly rather
     * than through the slider listener.
     */
    private fun setRangeThumbs(minIndex: Int, maxIndex: Int) {
        val thumbs = ArrayList<Int>()
        thumbs.add(maximumLength - maxIndex)
        thumbs.add(maximumLength - minIndex)

        val rangeSeekBar = findCachedView(rangeBar) as RangeSeekBar
        rangeSeekBar.setDefaultThumbsValue(thumbs)
        updateHeightValues(0, thumbs[0])
        updateHeightValues(1, thumbs[1])
    }

    override fun onDestroy() {
        // The page view event is removed before super.onDestroy runs.
        PageViewTracker.removeCurrentPageViewEvent()
        super.onDestroy()
    }

    /**
     * Height has no must-have marker, so the base class's profile observer has no visible effect
     * here.
     */
    override fun setMustHave(mustHave: Boolean) {
        // Do nothing
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * Same lookup as the base version but backed by this class's own viewCache. The base class's
     * calls to findCachedView and clearViewCache dispatch here, so its private map stays unused
     * for this fragment.
     */
    override fun findCachedView(id: Int): View? {
        val cache = viewCache ?: HashMap<Int, View>().also {
            viewCache = it
        }

        return cache[id] ?: run {
            val view = view?.findViewById<View>(id)
            if (view != null) {
                cache[id] = view
            }
            return view
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }


}
