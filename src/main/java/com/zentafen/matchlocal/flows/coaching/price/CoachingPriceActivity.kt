/*
 * Shows the coaching price screen: four benefit cards and a price line, driven by a
 * CoachingPriceViewModel. Callers launch it with start, which puts the coach list in the intent.
 * onCreate injects the factory, gets the view model, wires clicks and observers, then builds
 * localized benefit strings and passes them with the coach list to loadPriceData. The view model
 * answers through two LiveData streams: state repaints the benefits and price, and events either
 * opens the thanks screen or returns to the messages screen. Clicks, back presses and destruction
 * are passed to the view model rather than handled here.
 */
package com.zentafen.matchlocal.flows.coaching.price

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.zentafen.android.networklib.model.coaching.MatchCoachConversationsMatchCoach as Coach
import com.zentafen.matchlocal.R.id as ViewIds
import com.zentafen.matchlocal.analytics.PhotoLoader
import com.zentafen.matchlocal.appbase.BaseActivity
import com.zentafen.matchlocal.flows.coaching.messages.CoachingMessagesActivity
import com.zentafen.matchlocal.flows.coaching.thanks.CoachingThanksActivity
import com.zentafen.matchlocal.helpers.setTextAppearance
import com.matchlatam.ourtimeapp.R
import dagger.android.AndroidInjection
import javax.inject.Inject

class CoachingPriceActivity : BaseActivity() {

    companion object {
        private const val KEY_ARG_COACH_LIST = "KEY_ARG_COACH_LIST"

        /**
         * The list goes in as a parcelable extra under KEY_ARG_COACH_LIST, and loadCoachingData
         * reads it back under the same key.
         */
        fun start(context: Context, coachList: ArrayList<Coach>) {
            val intent = Intent(context, CoachingPriceActivity::class.java)
            intent.putParcelableArrayListExtra(KEY_ARG_COACH_LIST, coachList)
            context.startActivity(intent)
        }
    }

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: CoachingPriceViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that viewModelFactory is set by the time the
        // view model is fetched below.
        AndroidInjection.inject(this)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coaching_price)

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(CoachingPriceViewModel::class.java)
        viewModel.trackViewed()

        applyStatusBarColor(true)

        bindClickListeners()
        observeViewModel()

        // Loading comes after observeViewModel, so the state the view model produces already has
        // an observer to render it.
        loadCoachingData()
    }

    override fun onDestroy() {
        // This runs on every destroy, whichever way the screen was left, including after a
        // Continue or Dismiss event.
        viewModel.onNotRightNowClicked()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // super is not called, so pressing back does not finish the activity here; what happens is
        // left to the view model.
        viewModel.onBackPressed()
    }

    private fun bindClickListeners() {

        findViewById<ImageView>(ViewIds.closeButtonImageView).setOnClickListener { viewModel.onExitClicked() }
        findViewById<Button>(ViewIds.ctaButton).setOnClickListener { viewModel.onContinueClicked() }
    }

    private fun observeViewModel() {

        viewModel.state.observe(this, Observer { state ->
            state?.let {
                renderBenefits(it)
                renderPrice(it)
            }
        })

        viewModel.events.observe(this, Observer { event ->
            when (event) {
                CoachingPriceViewModel.CoachingPriceEvent.Continue -> {
                    CoachingThanksActivity.launch(this)
                }

                CoachingPriceViewModel.CoachingPriceEvent.Dismiss -> {
                    val intent = Intent(this, CoachingMessagesActivity::class.java)
                    // CLEAR_TOP brings an existing messages activity in the task to the front and
                    // finishes the activities above it, including this one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)
                }
            }
        })
    }

    private fun renderBenefits(data: CoachingPriceViewModel.CoachingPriceData) {

        val benefit1 = data.benefit1
        findViewById<CoachingBenefitView>(ViewIds.benefit1Layout).title = benefit1.benefitStringPair.title
        findViewById<CoachingBenefitView>(ViewIds.benefit1Layout).description = benefit1.benefitStringPair.description

        val benefit2 = data.benefit2
        val benefit2Layout = findViewById<CoachingBenefitView>(ViewIds.benefit2Layout)
        // With a null list the avatar group keeps its layout visibility. A non-null list, even an
        // empty one, makes the group visible.
        benefit2.coachDataList?.let { coachData ->
            coachData.forEachIndexed { index, coach ->

                val avatarView = when (index) {
                    0 -> benefit2Layout.findViewById<ImageView>(ViewIds.startAvatarImageView)
                    1 -> benefit2Layout.findViewById<ImageView>(ViewIds.middleAvatarImageView)
                    else -> benefit2Layout.findViewById<ImageView>(ViewIds.endAvatarImageView)
                }

                val nameView = when (index) {
                    0 -> benefit2Layout.findViewById<TextView>(ViewIds.startNameTextView)
                    1 -> benefit2Layout.findViewById<TextView>(ViewIds.middleNameTextView)
                    else -> benefit2Layout.findViewById<TextView>(ViewIds.endNameTextView)
                }

                PhotoLoader.loadAvatar(coach.imageUri, avatarView)
                nameView.text = coach.name
            }

            val group = benefit2Layout.findViewById<Group>(ViewIds.avatarNameGroup)
            group.visibility = View.VISIBLE
        }

        benefit2Layout.title = benefit2.benefitStringPair.title
        benefit2Layout.description = benefit2.benefitStringPair.description

        val benefit3 = data.benefit3
        findViewById<CoachingBenefitView>(ViewIds.benefit3Layout).title = benefit3.benefitStringPair.title
        findViewById<CoachingBenefitView>(ViewIds.benefit3Layout).description = benefit3.benefitStringPair.description

        val benefit4 = data.benefit4
        findViewById<CoachingBenefitView>(ViewIds.benefit4Layout).title = benefit4.benefitStringPair.title
        findViewById<CoachingBenefitView>(ViewIds.benefit4Layout).description = benefit4.benefitStringPair.description
    }

    private fun renderPrice(priceData: CoachingPriceViewModel.CoachingPriceData) {

        val price = priceData.price
        // NONE maps to no string resource, and the null tag sends control to the branch that hides
        // the price view.
        val priceTag = when (price.type) {
            CoachingPriceState.Price.PriceType.MONTHLY -> R.string.coaching_price_per_month
            CoachingPriceState.Price.PriceType.SESSION -> R.string.coaching_price_per_session
            CoachingPriceState.Price.PriceType.NONE -> null
        }

        priceTag?.let {
            val priceText = getString(it, price.price)
            // The span covers the text before the first '/'. For example, if the formatted text
            // were "19/month", slashPosition is 2 and only "19" gets the bold H4_Dark look.
            val slashPosition = priceText.indexOf('/')
            val ss = SpannableString(priceText)

            ss.setTextAppearance(this, R.style.H4_Dark, R.font.font_bold, 0, slashPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            findViewById<TextView>(ViewIds.priceTextView).text = ss
        } ?: run {
            findViewById<TextView>(ViewIds.priceTextView).visibility = View.GONE
        }
    }

    /**
     * An inner class, so it can call the activity's getString. The strings resolve in the
     * activity's current locale when resolveStrings runs.
     */
    inner class BenefitResources(private val titleRes: Int, private val descriptionRes: Int) {
        fun resolveStrings(): CoachingPriceViewModel.BenefitStringPair {
            return CoachingPriceViewModel.BenefitStringPair(getString(titleRes), getString(descriptionRes))
        }
    }

    private fun loadCoachingData() {

        val benefitMonthlySessions = BenefitResources(R.string.coaching_benefit_monthly_sessions_title, R.string.coaching_benefit_monthly_sessions_description)
        val benefitCustomSessions = BenefitResources(R.string.coaching_benefit_custom_session_title, R.string.coaching_benefit_custom_session_description)
        val benefitExclusiveContent = BenefitResources(R.string.coaching_benefit_exclusive_content_title, R.string.coaching_benefit_exclusive_content_description)
        val benefitFrequentCheckins = BenefitResources(R.string.coaching_benefit_frequent_checkins_title, R.string.coaching_benefit_frequent_checkins_description)
        val benefitComprehensiveFollowupPlan = BenefitResources(R.string.coaching_benefit_comprehensive_followup_title, R.string.coaching_benefit_comprehensive_followup_description)
        val benefitPreferredCoach = BenefitResources(R.string.coaching_benefit_preferred_coach_title, R.string.coaching_benefit_preferred_coach_description)

        // The six pairs are passed by position, so this order must follow the BenefitStrings
        // constructor's parameter order.
        val benefitStrings = CoachingPriceViewModel.BenefitStrings(
            benefitMonthlySessions.resolveStrings(),
            benefitCustomSessions.resolveStrings(),
            benefitExclusiveContent.resolveStrings(),
            benefitFrequentCheckins.resolveStrings(),
            benefitComprehensiveFollowupPlan.resolveStrings(),
            benefitPreferredCoach.resolveStrings()
        )

        // This is null if the activity was started without the extra, and it is passed to the view
        // model unchanged.
        val coachList = intent.getParcelableArrayListExtra<Coach>(KEY_ARG_COACH_LIST)

        viewModel.loadPriceData(benefitStrings, coachList)
    }

    private fun applyStatusBarColor(dark: Boolean) {
        window.statusBarColor = Color.parseColor("#0022B2")
    }
}
