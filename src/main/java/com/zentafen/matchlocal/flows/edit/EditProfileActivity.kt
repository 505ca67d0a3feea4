/*
 * Hosts profile editing as a two-page pager, with position 0 tracked as the edit tab and position
 * 1 as the view tab, plus pending and rejected approval banners. onCreate reads the profile id
 * from the intent, builds the pager with it, and then starts the profile load in
 * ProfileG4ViewModel. Each profile emission only raises refreshOnSwitch, so the position-1 page
 * reloads the next time it is selected. Up and back both step from position 1 to position 0 before
 * leaving the screen. updateBanners redraws both banners from one ApprovalSummary, choosing
 * singular or plural wording by message count.
 */
package com.zentafen.matchlocal.flows.edit

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.zentafen.android.networklib.model.UserDetails
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.appbase.BaseActivity
import com.zentafen.matchlocal.flows.edit.EditEssayStatus.ApprovalSummary
import com.zentafen.matchlocal.flows.edit.photos.URLActivity
import com.zentafen.matchlocal.flows.newdiscover.profile.detail.ProfileDetailFragment
import com.zentafen.matchlocal.flows.profile.factory.ProfileG4ViewModel
import com.zentafen.matchlocal.logging.AppLogger
import com.matchlatam.ourtimeapp.R
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_profile_edit.*

class EditProfileActivity : BaseActivity(), HasSupportFragmentInjector {


    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    private lateinit var profileViewModel: ProfileG4ViewModel
    private lateinit var profileId: String
    // Latest profile emitted by profileViewModel; null until the first emission.
    private var profile: UserDetails? = null

    private var pagerAdapter: EditProfilePagerAdapter? = null

    // Raised by every profile emission and cleared after the position-1 fragment reloads, so
    // several emissions between tab switches cause only one reload.
    private var refreshOnSwitch = false

    public override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        // Must be read before setupPager, which passes profileId to the pager adapter.
        profileId = intent.getStringExtra(KEY_ENCRYPTED_PROFILE_ID)

        setContentView(R.layout.activity_profile_edit)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setupPager()

        // get view model
        profileViewModel = ViewModelProviders.of(this, viewModelFactory).get(ProfileG4ViewModel::class.java)
        // Only starts the load; results arrive through the getProfileData observer below.
        profileViewModel.loadProfile(profileId);

        profileViewModel.getProfileData().observe(this, Observer {
            // Let the profile preview tab update the next time it is selected
            profile = it
            refreshOnSwitch = true
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // On the second page, Up returns to the first page instead of finishing; from the
                // first page it finishes, running any shared-element return transition.
                if (pager.currentItem == 1) {
                    pager.currentItem = 0
                } else {
                    supportFinishAfterTransition()
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        if (pager.currentItem == 1) {
            pager.currentItem = 0
        } else {
            super.onBackPressed()
        }
    }

    private fun setupPager() {
        pagerAdapter = EditProfilePagerAdapter(this, profileId, supportFragmentManager)

        // Keeping every page alive keeps their fragments attached while the user switches tabs, so
        // the tag lookup in onPageSelected can find the position-1 fragment once it exists.
        pager.offscreenPageLimit = pagerAdapter!!.getCount()
        pager.adapter = pagerAdapter
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(position: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // FragmentPagerAdapter tags its pages as android:switcher:<pagerId>:<position>
                val fragment = supportFragmentManager.findFragmentByTag("android:switcher:" + pager.id + ":" + position)

                // The lookup is null if that page's fragment has not been created yet; the flag
                // then stays set and the reload waits for a later selection. The cast assumes
                // position 1 always holds a ProfileDetailFragment.
                if (refreshOnSwitch &&
                    position == 1 &&
                    fragment != null) {
                    (fragment as ProfileDetailFragment).reloadProfile()
                    refreshOnSwitch = false
                }

                trackTab(position)
            }
        })

        tabLayout.setViewPager(pager)
    }

    private fun trackTab(position: Int) {
        // Positions other than 0 and 1 send no tracking event.
        when (position) {
            0 -> {
                PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_EditTab_Tapped")
            }
            1 -> {
                PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_ViewTab_Tapped")
            }
        }
    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = fragmentDispatchingAndroidInjector

    // Each banner sets its own visibility, so both are re-evaluated on every call.
    fun updateBanners(banner: ApprovalSummary) {
        showPendingBanner(banner)
        showRejectedBanner(banner)
    }

    private fun showPendingBanner(summary: ApprovalSummary) {
        // When the pending list is empty the banner is hidden and its text is left unchanged.
        pendingBanner.visibility = if (summary.pendingMessages.isEmpty()) View.GONE else View.VISIBLE

        // Wording turns plural only above one message. With 1 pending message the text uses
        // pending_answer, pending_is and pending_it; with 3 it uses pending_answers, pending_are
        // and pending_they.
        val quantity = if (summary.pendingMessages.toList().size > 1) R.string.pending_answers else R.string.pending_answer
        val ares = if (summary.pendingMessages.toList().size > 1) R.string.pending_are else R.string.pending_is
        val they = if (summary.pendingMessages.toList().size > 1) R.string.pending_they else R.string.pending_it

        if (pendingBanner.visibility == View.VISIBLE) {
            // Fires on every call that leaves the banner visible, not only when it first appears.
            PageViewTracker.trackInformation("_MyProfile_ProfileEdit_PendingApprovalBanner_Displayed")
            // The bold span covers only the appended label, and the space and formatted details
            // that follow are unstyled.
            val pendingSpannable = SpannableStringBuilder().append(getString(R.string.pendingApproval), StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append(" ")
                .append(getString(R.string.pendingApprovalText, getString(quantity), summary.getPendingSummary(), getString(ares), getString(they)))

            pendingMessage.text = pendingSpannable
        }
    }

    private fun showRejectedBanner(summary: ApprovalSummary) {
        rejectedBanner.visibility = if (summary.rejectedMessages.isEmpty()) View.GONE else View.VISIBLE

        // Plural forms apply above one rejected message, with pending_were replacing pending_was.
        val quantity = if (summary.rejectedMessages.toList().size > 1) R.string.pending_answers else R.string.pending_answer
        val were = if (summary.rejectedMessages.toList().size > 1) R.string.pending_were else R.string.pending_was

        if (rejectedBanner.visibility == View.VISIBLE) {
            PageViewTracker.trackInformation("_MyProfile_ProfileEdit_RejectionBanner_Displayed")
            val rejectedSpannable = SpannableStringBuilder().append(getString(R.string.rejected), StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append(" ")
                .append(getString(R.string.rejectedProfileText, getString(quantity), summary.getRejectedSummary(), getString(were)))

            errorMessage.text = rejectedSpannable

            // The listener is attached only while the banner is visible and is replaced on each
            // such call. It passes URLActivity the help page's string resource id, not a URL
            // string.
            guideline.setOnClickListener {
                val intent = Intent(this, URLActivity::class.java)
                intent.putExtra("KEY_URL_RES_ID", R.string.approvalRejectedHelpUrl)
                startActivity(intent)
            }
        }
    }

    companion object {
        val TAG: String = EditProfileActivity::class.java.simpleName
        const val KEY_ENCRYPTED_PROFILE_ID = "ENCRYPTED_PROFILE_ID"

        /**
         * When either argument is null it only logs an error and returns, so callers get no
         * exception for a missing context or id.
         */
        fun start(context: Context?, encryptedUserId: String?) {
            if (context != null && encryptedUserId != null) {
                val args = Bundle()
                args.putString(KEY_ENCRYPTED_PROFILE_ID, encryptedUserId)

                val intent = Intent(context, EditProfileActivity::class.java)
                intent.putExtras(args)
                context.startActivity(intent)
            } else {
                AppLogger.logError(TAG, "launch failed since context or userId is null")
            }
        }
    }
}
