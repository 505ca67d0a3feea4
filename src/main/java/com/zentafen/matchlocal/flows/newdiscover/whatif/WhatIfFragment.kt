/*
 * Runs the What If tab of a discover screen. It shows three stacked cards whose top card holds the
 * latest result from WhatIfViewModel, along with a tutorial card on first view, a shuffle button,
 * a retry panel and a zero-state bottom sheet. Emissions from the ViewModel's status LiveData
 * decide which panel shows and which card receives the text, thumbnails and colours. A shuffle
 * click starts a looping card animation on shuffleHandler and requests a new result; the loop
 * keeps cycling until the load settles, then runs one more cycle so the card that got the result
 * ends on top. cardNumberDisplayedOnTop is the shared index that maps cards 1 to 3 onto top,
 * second and back positions, and tapping a card's CTA opens WhatIfActivity, whose result triggers
 * another load.
 */
package com.zentafen.matchlocal.flows.newdiscover.whatif

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.transition.Slide
import androidx.transition.TransitionManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zentafen.matchlocal.R.id as ViewIds
import com.zentafen.matchlocal.analytics.DimensionUtils.dpToPixels
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.analytics.TrackingQueue
import com.zentafen.matchlocal.flows.newdiscover.DiscoverTab
import com.zentafen.matchlocal.flows.newdiscover.search.SearchFeedFragment
import com.zentafen.matchlocal.flows.newdiscover.state.DiscoverPrefs
import com.zentafen.matchlocal.flows.newdiscover.state.LoadStatus
import com.zentafen.matchlocal.flows.newdiscover.whatif.data.WhatIfColorInfo
import com.zentafen.matchlocal.flows.newdiscover.whatif.data.WhatIfColorPalette
import com.zentafen.matchlocal.flows.newdiscover.whatif.data.WhatIfRepository
import com.zentafen.matchlocal.flows.newdiscover.whatif.data.WhatIfViewModel
import com.zentafen.matchlocal.logging.AppLogger
import com.matchlatam.ourtimeapp.R

@SuppressLint("RestrictedApi")
class WhatIfFragment : Fragment(), DiscoverTab {

    /**
     * Assigned in setUpViewModel, which onActivityCreated runs before the first loadWhatIf call
     * and before any click can reach the lambdas that read it.
     */
    private lateinit var whatIfViewModel: WhatIfViewModel

    /**
     * True from a shuffle click until the animation stops. While it is set, further clicks are
     * ignored and a SUCCESS result is written to the back card instead of the top card.
     */
    private var shuffleInProgress = false
    /**
     * Set by the status observer on any status other than LOADING, so a success or a failure both
     * count. When a cycle completes with this set, one last cycle runs before the shuffle stops.
     */
    private var lastShuffleRequested = false
    /**
     * Marks the running cycle as the last one; when it completes, onShuffleCycleCompleted shows
     * the button again and clears all three flags.
     */
    private var shuffleStopping = false
    /**
     * Set from searchType on each SUCCESS that carries data; stays -1 until then.
     */
    private var whatIfId = -1
    /**
     * Every shuffle step is posted here on the main looper, so the steps run on the UI thread and
     * onDestroyView can drop all of them with one call.
     */
    private val shuffleHandler = Handler(Looper.getMainLooper())

    /**
     * Each card keeps the palette entry it was last painted with, so a CTA click passes those same
     * colour resources to WhatIfActivity. These initial values are replaced when onActivityCreated
     * repaints all three cards.
     */
    private var cardOneColors: WhatIfColorInfo = WhatIfColorPalette.next()
    private var cardTwoColors: WhatIfColorInfo = WhatIfColorPalette.next()
    private var cardThreeColors: WhatIfColorInfo = WhatIfColorPalette.next()

    // 1, 2 or 3, starts with 1
    private var cardNumberDisplayedOnTop = 1

    override val titleResId: Int get() {
        return R.string.discover_whatif_tab_title
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_whatif, container, false)
    }

    /**
     * setUpViewModel has to come first, because loadWhatIf below and the click lambdas all go
     * through whatIfViewModel.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setUpViewModel()
        setUpIntroCtaButtons()

        // The tutorial shows only while the preference says it has not been shown.
        // showTutorialCard(true) writes the preference immediately, so the next creation of this
        // view skips the tutorial.
        val showTutorialCard = DiscoverPrefs.isWhatIfIntroShown(this.context!!).not()
        showTutorialCard(show = showTutorialCard)
        whatIfViewModel.loadWhatIf()

        // All three cards get fresh colours. Cards 2 and 3 start as loading placeholders with
        // their CTA and divider hidden, while card 1, the top card, waits for the first result.
        updateAllCardColors()
        updateLoadingText(2)
        updateLoadingText(3)

        // Retry repeats the initial load call with no argument.
        requireView().findViewById<AppCompatButton>(ViewIds.retryButton).setOnClickListener { whatIfViewModel.loadWhatIf() }

        // Replaces the parent fragment's discoverRootContainer with a search feed that slides in
        // from the bottom over 100 ms, and puts this screen on the back stack. With no parent
        // fragment or fragment manager the transaction is null, and the click only records the
        // tracking event.
        requireView().findViewById<Button>(ViewIds.zeroStateCtaToSearch).setOnClickListener {
            PageViewTracker.trackUserAction("_NewDiscover_WhatIf_ZeroStateCtaToSearch_Clicked")
            val searchFeedFragment = SearchFeedFragment()
            val transaction = parentFragment?.fragmentManager?.beginTransaction()
            searchFeedFragment.enterTransition = Slide(Gravity.BOTTOM).setDuration(100)
            searchFeedFragment.exitTransition = Slide(Gravity.TOP).setDuration(100)
            transaction?.replace(R.id.discoverRootContainer, searchFeedFragment)
            transaction?.addToBackStack("SearchFeedFragment")
            transaction?.commit()
        }
    }

    /**
     * The intro container is driven as a bottom sheet. This expands it and shows the shuffle
     * button; hideIntroShuffle collapses it and makes the button INVISIBLE, so the button keeps
     * its layout space.
     */
    private fun showIntroShuffle() {
        requireView().findViewById<AppCompatButton>(ViewIds.introShuffleButton).visibility = View.VISIBLE
        val bottomSheet = BottomSheetBehavior.from(requireView().findViewById<ConstraintLayout>(ViewIds.introContainer))
        bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun hideIntroShuffle() {
        requireView().findViewById<AppCompatButton>(ViewIds.introShuffleButton).visibility = View.INVISIBLE
        val bottomSheet = BottomSheetBehavior.from(requireView().findViewById<ConstraintLayout>(ViewIds.introContainer))
        bottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * Records the display, then expands the zero-state sheet. The status observer pairs this with
     * hideIntroShuffle when a result has no profiles.
     */
    private fun showZeroState() {
        PageViewTracker.trackInformation("_NewDiscover_WhatIf_ZeroStateNoResults_Displayed")
        val bottomSheet = BottomSheetBehavior.from(requireView().findViewById<ConstraintLayout>(ViewIds.whatifZeroStateLayout))
        bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun hideZeroState() {
        val bottomSheet = BottomSheetBehavior.from(requireView().findViewById<ConstraintLayout>(ViewIds.whatifZeroStateLayout))
        bottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    private fun setUpIntroCtaButtons() {

        // The three CTA listeners differ only in which card's title, background and colour fields
        // they use. Each one needs results to hold a value at click time and needs both views to
        // have a transition name, because both are read with !!.
        requireView().findViewById<AppCompatTextView>(ViewIds.whatIfIntroCtaButton1).setOnClickListener {
            PageViewTracker.trackUserAction("_NewDiscover_WhatIf_ViewSingles_Clicked_" + whatIfViewModel.results.value!!.searchType)
            val bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(
                activity as Activity,
                Pair<View, String>(requireView().findViewById<AppCompatTextView>(ViewIds.whatIfIntroTitle1), ViewCompat.getTransitionName(requireView().findViewById<AppCompatTextView>(ViewIds.whatIfIntroTitle1))!!),
                Pair<View, String>(requireView().findViewById<AppCompatImageView>(ViewIds.whatIfIntroBackground1), ViewCompat.getTransitionName(requireView().findViewById<AppCompatImageView>(ViewIds.whatIfIntroBackground1))!!)
            ).toBundle()

            // WhatIfActivity receives the whole result plus the colour resource ids and light flag
            // this card was last painted with.
            val intent = Intent(context, WhatIfActivity::class.java).apply {
                putExtra("whatif_data", whatIfViewModel.results.value!!)
                putExtra("foreground_color", cardOneColors.foregroundColor)
                putExtra("background_color", cardOneColors.backgroundColor)
                putExtra("light_background", cardOneColors.lightBackground)
            }
            // The scene-transition bundle pairs the tapped card's title and background views with
            // their transition names. When the activity returns, onActivityResult starts a new
            // load.
            startActivityForResult(intent, 1001, bundle)
        }

        requireView().findViewById<AppCompatTextView>(ViewIds.whatIfIntroCtaButton2).setOnClickListener {
            PageViewTracker.trackUserAction("_NewDiscover_WhatIf_ViewSingles_Clicked_" + whatIfViewModel.results.value!!.searchType)
            val bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(
                activity as Activity,
                Pair<View, String>(requireView().findViewById<AppCompatTextView>(ViewIds.whatIfIntroTitle2), ViewCompat.getTransitionName(requireView().findViewById<AppCompatTextView>(ViewIds.whatIfIntroTitle2))!!),
                Pair<View, String>(requireView().findViewById<AppCompatImageView>(ViewIds.whatIfIntroBackground2), ViewCompat.getTransitionName(requireView().findViewById<AppCompatImageView>(ViewIds.whatIfIntroBackground2))!!)
            ).toBundle()

            val intent = Intent(context, WhatIfActivity::class.java).apply {
                putExtra("whatif_data", whatIfViewModel.results.value!!)
                putExtra("foreground_color", cardTwoColors.foregroundColor)
                putExtra("background_color", cardTwoColors.backgroundColor)
                putExtra("light_background", cardTwoColors.lightBackground)
            }
            startActivityForResult(intent, 1001, bundle)
        }

        requireView().findViewById<AppCompatTextView>(ViewIds.whatIfIntroCtaButton3).setOnClickListener {
            PageViewTracker.trackUserAction("_NewDiscover_WhatIf_ViewSingles_Clicked_" + whatIfViewModel.results.value!!.searchType)
            val bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(
                activity as Activity,
                Pair<View, String>(requireView().findViewById<AppCompatTextView>(ViewIds.whatIfIntroTitle3), ViewCompat.getTransitionName(requireView().findViewById<AppCompatTextView>(ViewIds.whatIfIntroTitle3))!!),
                Pair<View, String>(requireView().findViewById<AppCompatImageView>(ViewIds.whatIfIntroBackground3), ViewCompat.getTransitionName(requireView().findViewById<AppCompatImageView>(ViewIds.whatIfIntroBackground3))!!)
            ).toBundle()

            val intent = Intent(context, WhatIfActivity::class.java).apply {
                putExtra("whatif_data", whatIfViewModel.results.value!!)
                putExtra("foreground_color", cardThreeColors.foregroundColor)
                putExtra("background_color", cardThreeColors.backgroundColor)
                putExtra("light_background", cardThreeColors.lightBackground)
            }
            startActivityForResult(intent, 1001, bundle)
        }

        // When the tutorial card is visible, only the tutorial card is flung away and no load is
        // requested. Otherwise the click resets both stop flags, hides the button, starts the
        // looping animation and requests a new result with the true flag. While a shuffle is
        // already running, clicks are only logged.
        requireView().findViewById<AppCompatButton>(ViewIds.introShuffleButton).setOnClickListener {
            if (shuffleInProgress.not()) {
                if (requireView().findViewById<CardView>(ViewIds.whatIfIntroTutorialCardView).visibility == View.VISIBLE) {
                    PageViewTracker.trackUserAction("_NewDiscover_WhatIf_Tutorial_Shuffle_Clicked")
                    shuffleInProgress = true
                    AppLogger.logDebug(TAG, "introShuffleFab clicked -> shuffleTutorial")
                    shuffleTutorialCards()
                } else {
                    PageViewTracker.trackUserAction("_NewDiscover_WhatIf_Shuffle_Clicked")
                    shuffleInProgress = true
                    lastShuffleRequested = false
                    shuffleStopping = false
                    requireView().findViewById<AppCompatButton>(ViewIds.introShuffleButton).visibility = View.INVISIBLE
                    AppLogger.logDebug(TAG, "introShuffleFab clicked -> shuffle")
                    shuffleCards()
                    // The animation is already running when this load starts, so its status
                    // updates arrive mid-cycle and the observer routes a SUCCESS to the back card.
                    whatIfViewModel.loadWhatIf(true)
                }
            } else {
                AppLogger.logInfo(TAG, "introShuffleFab clicked - ignored since we're shuffling already")
            }
        }
    }

    /**
     * A new repository is built on every call. ViewModelProviders returns the fragment's existing
     * ViewModel when there is one, and uses the factory only to create the first.
     */
    private fun setUpViewModel() {
        val whatIfRepository = WhatIfRepository()
        whatIfViewModel = ViewModelProviders.of(
            this,
            WhatIfViewModel.WhatIfViewModelFactory(activity!!.application, whatIfRepository)
        ).get(WhatIfViewModel::class.java)
        // Observed with viewLifecycleOwner, so the observer ends with the view. Each emission
        // updates the retry panel, the zero state and the cards, and feeds the shuffle stop logic.
        whatIfViewModel.status.observe(viewLifecycleOwner, Observer<LoadStatus> {

            // Any settled status lets a running shuffle wind down (see onShuffleCycleCompleted).
            // If no shuffle is running, the flag stays set until the next shuffle click clears it.
            if (it != LoadStatus.LOADING) {
                lastShuffleRequested = true
            }

            // On failure only the retry panel remains: both sheets collapse and the shuffle button
            // becomes INVISIBLE. Any other status hides the retry panel with GONE.
            if (it == LoadStatus.FAILURE) {
                requireView().findViewById<ConstraintLayout>(ViewIds.retryContainer).visibility = View.VISIBLE
                hideIntroShuffle()
                hideZeroState()
            } else {
                requireView().findViewById<ConstraintLayout>(ViewIds.retryContainer).visibility = View.GONE
            }

            if (it == LoadStatus.SUCCESS) {
                val whatIfData = whatIfViewModel.results.value
                if (whatIfData != null) {
                    whatIfId = whatIfData.searchType
                    // A successful load with an empty profiles list shows the zero state in place
                    // of any card text.
                    if (whatIfData.profiles.isEmpty()) {
                        hideIntroShuffle()
                        showZeroState()
                    } else {
                        TrackingQueue.enqueue("_NewDiscover_WhatIf_Displayed_" + whatIfData.searchType)
                        // Animates the layout changes this pass makes inside the intro container.
                        TransitionManager.beginDelayedTransition(requireView().findViewById<ConstraintLayout>(ViewIds.introContainer))
                        hideZeroState()
                        // During a shuffle the top card is on its way out, so the result goes to
                        // the back card. For example, with card 1 on top, card 3 gets the text.
                        // The current cycle ends with card 2 on top, one last cycle follows, and
                        // it ends with card 3 on top.
                        if (shuffleInProgress) {
                            AppLogger.logDebug(TAG, "NetworkStatus.SUCCESS - updateBottomCardUIText")
                            updateBottomCardUIText(
                                whatIfData.searchTypeSummary,
                                whatIfData.searchTypeDescription,
                                whatIfData.totalItems,
                                whatIfData.thumbnails
                            )
                        } else {
                            AppLogger.logDebug(TAG, "NetworkStatus.SUCCESS - updateTopCardUIColors and updateTopCardUIText")
                            requireView().findViewById<AppCompatButton>(ViewIds.introShuffleButton).visibility = View.VISIBLE

                            // The old title is read before updateCardUIText overwrites it. If a
                            // reload returns the same summary text, the top card keeps its
                            // colours; only a different summary draws a new palette entry for it.
                            val topCardTitle = getCardTitle()
                            updateCardUIText(
                                whatIfData.searchTypeSummary,
                                whatIfData.searchTypeDescription,
                                whatIfData.totalItems,
                                whatIfData.thumbnails
                            )
                            if (topCardTitle != whatIfData.searchTypeSummary) {
                                AppLogger.logDebug(TAG, "NetworkStatus.SUCCESS - updateTopCardUIColors and updateTopCardUIText")
                                updateCurrentCardColors()
                            } else {
                                AppLogger.logDebug(TAG, "NetworkStatus.SUCCESS - updateTopCardUIText only")
                            }
                        }
                        // Expanding the sheet also makes the shuffle button visible, so during a
                        // shuffle the button is hidden again right after.
                        showIntroShuffle()
                        if (shuffleInProgress) {
                            requireView().findViewById<AppCompatButton>(ViewIds.introShuffleButton).visibility = View.INVISIBLE
                        }
                    }
                }
            }
        })
    }

    /**
     * requestCode is not checked, so any returning result starts a load. RESULT_OK loads with the
     * true flag; every other result code, including a cancel, loads with no argument.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            whatIfViewModel.loadWhatIf(true)
        } else {
            whatIfViewModel.loadWhatIf()
        }
    }

    /**
     * Puts the loading placeholder on the back card, the one just before the top card in the 1 to
     * 3 cycle; for example, top 2 means card 1. After a cycle, this is the card that was just
     * flung.
     */
    private fun updateLastCardUIWithLoadingText() {
        when (cardNumberDisplayedOnTop) {
            1 -> updateLoadingText(3)
            2 -> updateLoadingText(1)
            3 -> updateLoadingText(2)
            else -> AppLogger.logInfo(TAG, "updateLastCardUIWithLoadingTitleAndSubtitle, invalid cardNumberDisplayedOnTop=$cardNumberDisplayedOnTop")
        }
    }

    /**
     * A placeholder has zero items, no thumbnails and setVisible false. Its divider and CTA
     * therefore become INVISIBLE rather than GONE, so the card's layout does not shift.
     */
    private fun updateLoadingText(cardNumber: Int) {
        val title = getString(R.string.whatif_intro_shuffle_title)
        val subtitle = getString(R.string.whatif_intro_shuffle_subtitle)
        updateCardUITextAndThumbnails(cardNumber, title, subtitle, 0, ArrayList(), false)
    }

    private fun updateAllCardColors() {
        updateCardUIColors(1)
        updateCardUIColors(2)
        updateCardUIColors(3)
    }

    /**
     * Uses the same back-card mapping as updateLastCardUIWithLoadingText, so the placeholder card
     * gets a new colour each cycle while it sits behind the others.
     */
    private fun updateBottomCardUIColors() {
        when (cardNumberDisplayedOnTop) {
            1 -> updateCardUIColors(3)
            2 -> updateCardUIColors(1)
            3 -> updateCardUIColors(2)
            else -> AppLogger.logInfo(TAG, "updateBottomCardUIColors, invalid cardNumberDisplayedOnTop=$cardNumberDisplayedOnTop")
        }
    }

    /**
     * Each call re-reads WhatIfColorPalette.next() into the card's field, and the CTA click later
     * passes that field on. Does nothing once the fragment has no context.
     */
    private fun updateCardUIColors(cardNumber: Int) {
        if (context == null) return
        when (cardNumber) {
            1 -> {
                cardOneColors = WhatIfColorPalette.next()
                requireView().findViewById<AppCompatImageView>(ViewIds.whatIfIntroBackground1).setBackgroundColor(ContextCompat.getColor(requireContext(), cardOneColors.backgroundColor))
                requireView().findViewById<AppCompatTextView>(ViewIds.whatIfIntroTitle1).setTextColor(ContextCompat.getColor(requireContext(), cardOneColors.foregroundColor))
                requireView().findViewById<AppCompatTextView>(ViewIds.whatIfIntroTitleTextView1).setTextColor(ContextCompat.getColor(requireContext(), cardOneColors.foregroundColor))
                requireView().findViewById<AppCompatTextView>(ViewIds.whatIfIntroSubTitleTextView1).setTextColor(ContextCompat.getColor(requireContext(), cardOneColors.foregroundColor))
                requireView().findViewById<WhatIfCirclesView>(ViewIds.whatIfCirclesView1).setCircleEdgeColors(cardOneColors.backgroundColor)
                setTintTextAndDrawables(requireView().findViewById(ViewIds.whatIfIntroCtaButton1), cardOneColors.lightBackground)
            }
            2 -> {
                cardTwoColors = WhatIfColorPalette.next()
                requireView().findViewById<AppCompatImageView>(ViewIds.whatIfIntroBackground2).setBackgroundColor(ContextCompat.getColor(requireContext(), cardTwoColors.backgroundColor))
                requireView().findViewById<AppCompatTextView>(ViewIds.whatIfIntroTitle2).setTextColor(ContextCompat.getColor(requireContext(), cardTwoColors.foregroundColor))
                requireView().findViewById<AppCompatTextView>(ViewIds.whatIfIntroTitleTextView2).setTextColor(ContextCompat.getColor(requireContext(), cardTwoColors.foregroundColor))
                requireView().findViewById<AppCompatTextView>(ViewIds.whatIfIntroSubTitleTextView2).setTextColor(ContextCompat.getColor(requireContext(), cardTwoColors.foregroundColor))
                requireView().findViewById<WhatIfCirclesView>(ViewIds.whatIfCirclesView2).setCircleEdgeColors(cardTwoColors.backgroundColor)
                setTintTextAndDrawables(requireView().findViewById(ViewIds.whatIfIntroCtaButton2), cardTwoColors.lightBackground)
            }
            3 -> {
                cardThreeColors = WhatIfColorPalette.next()
                requireView().findViewById<AppCompatImageView>(ViewIds.whatIfIntroBackground3).setBackgroundColor(ContextCompat.getColor(requireContext(), cardThreeColors.backgroundColor))
                requireView().findViewById<AppCompatTextView>(ViewIds.whatIfIntroTitle3).setTextColor(ContextCompat.getColor(requireContext(), cardThreeColors.foregroundColor))
                requireView().findViewById<AppCompatTextView>(ViewIds.whatIfIntroTitleTextView3).setTextColor(ContextCompat.getColor(requireContext(), cardThreeColors.foregroundColor))
                requireView().findViewById<AppCompatTextView>(ViewIds.whatIfIntroSubTitleTextView3).setTextColor(ContextCompat.getColor(requireContext(), cardThreeColors.foregroundColor))
                requireView().findViewById<WhatIfCirclesView>(ViewIds.whatIfCirclesView3).setCircleEdgeColors(cardThreeColors.backgroundColor)
                setTintTextAndDrawables(requireView().findViewById(ViewIds.whatIfIntroCtaButton3), cardThreeColors.lightBackground)
            }
            else -> AppLogger.logInfo(TAG, "updateCardUIColors - invalid cardNumber=$cardNumber")
        }
    }

    /**
     * Light backgrounds get midnight text and icons; all others get white. Compound drawables are
     * mutated first so the SRC_IN filter does not reach other views that share the drawable state.
     * SRC_IN keeps each drawable's alpha and replaces its colour.
     */
    private fun setTintTextAndDrawables(textView: TextView, isLight: Boolean) {
        if (context == null) return
        textView.setTextColor(ContextCompat.getColor(requireContext(), if (isLight) R.color.style_guide_midnight else R.color.style_guide_white))
        textView
            .compoundDrawables
            .mapNotNull { it?.mutate() }
            .forEach {
                it.colorFilter =
                    PorterDuffColorFilter(
                        ContextCompat.getColor(
                            requireContext(),
                            if (isLight) R.color.style_guide_midnight else R.color.style_guide_white
                        ),
                        PorterDuff.Mode.SRC_IN
                    )
            }
    }

    private fun updateCurrentCardColors() {
        updateCardUIColors(cardNumberDisplayedOnTop)
    }

    private fun updateCardUIText(title: String, subTitle: String, totalItems: Int, thumbnails: List<String>) {
        updateCardUITextAndThumbnails(cardNumberDisplayedOnTop, title, subTitle, totalItems, thumbnails)
    }

    /**
     * Writes to the card behind the second one: top 1 writes card 3, top 2 writes card 1, top 3
     * writes card 2. Values outside 1 to 3 are only logged.
     */
    private fun updateBottomCardUIText(title: String, subTitle: String, totalItems: Int, thumbnails: List<String>) {
        when (cardNumberDisplayedOnTop) {
            1 -> updateCardUITextAndThumbnails(3, title, subTitle, totalItems, thumbnails)
            2 -> updateCardUITextAndThumbnails(1, title, subTitle, totalItems, thumbnails)
            3 -> updateCardUITextAndThumbnails(2, title, subTitle, totalItems, thumbnails)
            else -> AppLogger.logInfo(TAG, "updateBottomCardUIText, invalid cardNumberDisplayedOnTop=$cardNumberDisplayedOnTop")
        }
    }

    private fun getCardTitle(): String {
        return getCardTitleText(cardNumberDisplayedOnTop)
    }

    /**
     * Null text and card numbers outside 1 to 3 both give an empty string, so a blank top card
     * never matches a non-empty summary.
     */
    private fun getCardTitleText(cardNumber: Int): String {
        return when (cardNumber) {
            1 -> requireView().findViewById<AppCompatTextView>(ViewIds.whatIfIntroTitleTextView1).text?.toString() ?: ""
            2 -> requireView().findViewById<AppCompatTextView>(ViewIds.whatIfIntroTitleTextView2).text?.toString() ?: ""
            3 -> requireView().findViewById<AppCompatTextView>(ViewIds.whatIfIntroTitleTextView3).text?.toString() ?: ""
            else -> ""
        }
    }

    /**
     * The three position getters map cardNumberDisplayedOnTop to layout cards as top, second,
     * back: top 1 gives 1, 2, 3; top 2 gives 2, 3, 1; top 3 gives 3, 1, 2. Any other value falls
     * back to the top-1 order.
     */
    private fun getTopCardView(): CardView {
        return when (cardNumberDisplayedOnTop) {
            2 -> requireView().findViewById(ViewIds.whatIfIntroCardView2)
            3 -> requireView().findViewById(ViewIds.whatIfIntroCardView3)
            else -> requireView().findViewById(ViewIds.whatIfIntroCardView1)
        }
    }

    private fun getSecondCardView(): CardView {
        return when (cardNumberDisplayedOnTop) {
            2 -> requireView().findViewById(ViewIds.whatIfIntroCardView3)
            3 -> requireView().findViewById(ViewIds.whatIfIntroCardView1)
            else -> requireView().findViewById(ViewIds.whatIfIntroCardView2)
        }
    }

    private fun getThirdCardView(): CardView {
        return when (cardNumberDisplayedOnTop) {
            2 -> requireView().findViewById(ViewIds.whatIfIntroCardView1)
            3 -> requireView().findViewById(ViewIds.whatIfIntroCardView2)
            else -> requireView().findViewById(ViewIds.whatIfIntroCardView3)
        }
    }

    /**
     * Only text, visibility and thumbnails change here; colours come from updateCardUIColors.
     * setVisible defaults to true, so a real result shows the divider and CTA that a placeholder
     * hid.
     */
    private fun updateCardUITextAndThumbnails(
        cardNumberToUpdate: Int,
        title: String,
        subTitle: String,
        totalItems: Int,
        thumbnails: List<String>,
        setVisible: Boolean = true
    ) {
        AppLogger.logDebug(TAG, "updateCardUITextAndThumbnails, cardNumberToUpdate=$cardNumberToUpdate, title=$title, subTitle=$subTitle")
        when (cardNumberToUpdate) {
            1 -> {
                requireView().findViewById<AppCompatTextView>(ViewIds.whatIfIntroTitleTextView1).text = title
                requireView().findViewById<AppCompatTextView>(ViewIds.whatIfIntroSubTitleTextView1).text = subTitle
                requireView().findViewById<View>(ViewIds.whatIfDivider1).visibility = if (setVisible) View.VISIBLE else View.INVISIBLE
                requireView().findViewById<AppCompatTextView>(ViewIds.whatIfIntroCtaButton1).visibility = if (setVisible) View.VISIBLE else View.INVISIBLE
                requireView().findViewById<WhatIfCirclesView>(ViewIds.whatIfCirclesView1).showCircles(totalItems, thumbnails)
            }
            2 -> {
                requireView().findViewById<AppCompatTextView>(ViewIds.whatIfIntroTitleTextView2).text = title
                requireView().findViewById<AppCompatTextView>(ViewIds.whatIfIntroSubTitleTextView2).text = subTitle
                requireView().findViewById<View>(ViewIds.whatIfDivider2).visibility = if (setVisible) View.VISIBLE else View.INVISIBLE
                requireView().findViewById<AppCompatTextView>(ViewIds.whatIfIntroCtaButton2).visibility = if (setVisible) View.VISIBLE else View.INVISIBLE
                requireView().findViewById<WhatIfCirclesView>(ViewIds.whatIfCirclesView2).showCircles(totalItems, thumbnails)
            }
            3 -> {
                requireView().findViewById<AppCompatTextView>(ViewIds.whatIfIntroTitleTextView3).text = title
                requireView().findViewById<AppCompatTextView>(ViewIds.whatIfIntroSubTitleTextView3).text = subTitle
                requireView().findViewById<View>(ViewIds.whatIfDivider3).visibility = if (setVisible) View.VISIBLE else View.INVISIBLE
                requireView().findViewById<AppCompatTextView>(ViewIds.whatIfIntroCtaButton3).visibility = if (setVisible) View.VISIBLE else View.INVISIBLE
                requireView().findViewById<WhatIfCirclesView>(ViewIds.whatIfCirclesView3).showCircles(totalItems, thumbnails)
            }
            else -> AppLogger.logInfo(TAG, "updateCardUITextAndThumbnails - invalid cardNumberToUpdate=$cardNumberToUpdate")
        }
    }

    /**
     * Besides toggling the tutorial card and the button label, this snaps all three cards to their
     * rest stack. From top to back, z is 0, -1dp and -2dp, with no offset, rotation or horizontal
     * scale. Each cycle end calls it with the default false, which clears leftover animation
     * values and hides the tutorial.
     */
    private fun showTutorialCard(show: Boolean = false) {
        requireView().findViewById<CardView>(ViewIds.whatIfIntroTutorialCardView).visibility = if (show) View.VISIBLE else View.GONE
        requireView().findViewById<AppCompatButton>(ViewIds.introShuffleButton).text = getString(
            if (show) {
                R.string.whatifintroshuffle_tutorial_cta
            } else {
                R.string.whatifintroshuffle_cta
            }
        )
        // Marks the tutorial as seen as soon as it appears, then places the tutorial card flat at
        // rest.
        if (show) {
            DiscoverPrefs.setWhatIfIntroShown(this.context!!)
            requireView().findViewById<CardView>(ViewIds.whatIfIntroTutorialCardView).scaleX = 1f
            requireView().findViewById<CardView>(ViewIds.whatIfIntroTutorialCardView).translationY = dpToPixels(0).toFloat()
            requireView().findViewById<CardView>(ViewIds.whatIfIntroTutorialCardView).translationX = 0f
            // One pixel above the top card's z, so the tutorial card draws in front of the stack.
            requireView().findViewById<CardView>(ViewIds.whatIfIntroTutorialCardView).translationZ = dpToPixels(0).toFloat() + 1
            requireView().findViewById<TextView>(ViewIds.whatIfTutorialCopy2).text = Html.fromHtml(getString(R.string.what_if_tutorial_copy_2))
        }
        getTopCardView().scaleX = 1f
        getSecondCardView().scaleX = 1f
        getThirdCardView().scaleX = 1f
        getTopCardView().translationY = dpToPixels(0).toFloat()
        getSecondCardView().translationY = dpToPixels(0).toFloat()
        getThirdCardView().translationY = dpToPixels(0).toFloat()
        getTopCardView().translationX = 0f
        getSecondCardView().translationX = 0f
        getThirdCardView().translationX = 0f
        getTopCardView().translationZ = dpToPixels(0).toFloat()
        getSecondCardView().translationZ = dpToPixels(-1).toFloat()
        getThirdCardView().translationZ = dpToPixels(-2).toFloat()
        getTopCardView().rotation = 0f
        getSecondCardView().rotation = 0f
        getThirdCardView().rotation = 0f
    }

    /**
     * One cycle takes 375 ms. At 0 the top card is flung right, and at 75 the second card lifts.
     * At 150 the top card drops to -2dp z, behind the others, and at 225 it slides back. At 375
     * the cycle completes. Each step posts to the main looper through shuffleHandler.
     */
    private fun shuffleCards() {
        AppLogger.logDebug(TAG, "shuffle")
        animateTopCardOffscreen()
        shuffleHandler.postDelayed({ resetTopCardAnimation() }, 150L)
        shuffleHandler.postDelayed({ raiseSecondCardAnimation() }, 75L)
        shuffleHandler.postDelayed({ resetTopCardPosition() }, 225L)
        shuffleHandler.postDelayed({ onShuffleCycleCompleted() }, 375L)
    }

    /**
     * Uses the same timing as shuffleCards but runs only once. At 75 ms the top card lifts, at 150
     * ms the tutorial card sinks below the stack, and at 375 ms onShuffleStopped hides it and
     * nothing repeats.
     */
    private fun shuffleTutorialCards() {
        AppLogger.logDebug(TAG, "shuffleTutorial")
        animateTutorialCardOffscreen()
        shuffleHandler.postDelayed({ resetTutorialCardAnimation() }, 150L)
        shuffleHandler.postDelayed({ raiseTopCardAnimation() }, 75L)
        shuffleHandler.postDelayed({ resetTutorialCardPositionAnimation() }, 225L)
        shuffleHandler.postDelayed({ onShuffleStopped() }, 375L)
    }

    /**
     * 1.1 times the screen width pushes the card past the right edge, tilted 15 degrees over 150
     * ms.
     */
    private fun animateTopCardOffscreen() {
        val displayMetrics = resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        getTopCardView().animate().translationX(screenWidth * 1.1f).rotation(15f).setDuration(150L).start()
    }

    private fun animateTutorialCardOffscreen() {
        val displayMetrics = resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        requireView().findViewById<CardView>(ViewIds.whatIfIntroTutorialCardView).animate().translationX(screenWidth * 1.1f).rotation(15f).setDuration(150L).start()
    }

    /**
     * Runs while the card is offscreen, dropping its z to the back slot before it slides back into
     * place.
     */
    private fun resetTopCardAnimation() {
        getTopCardView()
            .animate()
            .scaleX(1f)
            .translationY(dpToPixels(0).toFloat())
            .translationZ(dpToPixels(-2).toFloat())
            .setDuration(150L).start()
    }

    /**
     * One pixel below -2dp, so the tutorial card ends behind the back card.
     */
    private fun resetTutorialCardAnimation() {
        requireView().findViewById<CardView>(ViewIds.whatIfIntroTutorialCardView)
            .animate()
            .scaleX(1f)
            .translationY(dpToPixels(0).toFloat())
            .translationZ(dpToPixels(-2).toFloat() - 1)
            .setDuration(150L).start()
    }

    /**
     * The card being promoted grows 5 percent and lifts 5dp to z 0. A second post settles it at
     * 225 ms; getSecondCardView is read again inside that post and still returns the same card,
     * because the index only changes at 375 ms. The back card moves up to -1dp z, the second slot.
     */
    private fun raiseSecondCardAnimation() {
        getSecondCardView()
            .animate()
            .scaleX(1.05f)
            .scaleY(1.05f)
            .translationY(dpToPixels(-5).toFloat())
            .translationZ(dpToPixels(0).toFloat())
            .setDuration(150L).start()
        shuffleHandler.postDelayed({
            getSecondCardView()
                .animate()
                .scaleX(1f)
                .scaleY(1f)
                .translationY(dpToPixels(0).toFloat())
                .translationZ(dpToPixels(0).toFloat())
                .setDuration(150L).start()
        }, 150L)
        getThirdCardView()
            .animate()
            .scaleX(1f)
            .translationY(dpToPixels(0).toFloat())
            .translationZ(dpToPixels(-1).toFloat())
            .setDuration(150L).start()
    }

    private fun raiseTopCardAnimation() {
        getTopCardView()
            .animate()
            .scaleX(1.05f)
            .scaleY(1.05f)
            .translationY(dpToPixels(-5).toFloat())
            .translationZ(dpToPixels(0).toFloat())
            .setDuration(150L).start()
        shuffleHandler.postDelayed({
            getTopCardView()
                .animate()
                .scaleX(1f)
                .scaleY(1f)
                .translationY(dpToPixels(0).toFloat())
                .translationZ(dpToPixels(0).toFloat())
                .setDuration(150L).start()
        }, 150L)
    }

    /**
     * The flung card returns to x 0 with no rotation, already behind the others by z.
     */
    private fun resetTopCardPosition() {
        getTopCardView().animate().translationX(0f).setDuration(150L).rotation(0f).start()
    }

    private fun resetTutorialCardPositionAnimation() {
        requireView().findViewById<CardView>(ViewIds.whatIfIntroTutorialCardView).animate().translationX(0f).setDuration(150L).rotation(0f).start()
    }

    /**
     * After the index advances, showTutorialCard snaps the new order to rest, and the card now at
     * the back gets placeholder text and a new colour. The shuffle then stops if this was the last
     * cycle, starts a last cycle if a load has settled, and otherwise keeps looping.
     */
    private fun onShuffleCycleCompleted() {
        // increment top card and cycle number 1 -> 2 -> 3 -> 1 ...
        cardNumberDisplayedOnTop++
        if (cardNumberDisplayedOnTop > 3) {
            cardNumberDisplayedOnTop = 1
        }
        showTutorialCard()
        updateLastCardUIWithLoadingText()
        updateBottomCardUIColors()
        // The button returns and every flag clears, so the next click starts a fresh shuffle.
        if (shuffleStopping) {
            AppLogger.logDebug(TAG, "onAnimationCycleCompleted - SHUFFLE STOPPED")
            requireView().findViewById<AppCompatButton>(ViewIds.introShuffleButton).visibility = View.VISIBLE
            shuffleInProgress = false
            lastShuffleRequested = false
            shuffleStopping = false
        } else {
            // With a settled load, exactly one more cycle runs; after a SUCCESS, that cycle brings
            // the card the observer wrote to the top.
            if (lastShuffleRequested) {
                AppLogger.logDebug(TAG, "onAnimationCycleCompleted - STARTING LAST SHUFFLE")
                shuffleStopping = true
                shuffleCards()
            } else {
                AppLogger.logDebug(TAG, "onAnimationCycleCompleted - CONTINUE SHUFFLE")
                shuffleCards()
            }
        }
    }

    /**
     * Ends the tutorial shuffle. It allows clicks again, hides the tutorial card and resets the
     * stack through showTutorialCard, then shows the button, which by now carries the normal
     * label.
     */
    private fun onShuffleStopped() {
        shuffleInProgress = false
        showTutorialCard()
        requireView().findViewById<AppCompatButton>(ViewIds.introShuffleButton).visibility = View.VISIBLE
    }

    /**
     * Pending shuffle steps call requireView(), which fails once the view is gone, so they are all
     * dropped first. The flags are cleared so a recreated view does not act as if a shuffle were
     * still running.
     */
    override fun onDestroyView() {
        shuffleHandler.removeCallbacksAndMessages(null)
        shuffleInProgress = false
        lastShuffleRequested = false
        shuffleStopping = false
        super.onDestroyView()
    }

    companion object {
        /**
         * Log tag used by every AppLogger call in this fragment.
         */
        val TAG: String = WhatIfFragment::class.java.simpleName
    }
}
