/*
 * Hosts editing of the seeking profile as a tabbed pager built from SeekPagerAdapter, and starts
 * the profile load in ProfileG4ViewModel. Up and back both step from position 1 to position 0
 * first. When the user leaves from position 0, the screen finishes and then asks the position-0
 * fragment to save its changes. Only the Up button sends a tracking event.
 */
package com.zentafen.matchlocal.flows.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.appbase.BaseActivity
import com.zentafen.matchlocal.flows.profile.factory.ProfileG4ViewModel
import com.matchlatam.ourtimeapp.R
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_edit_seeking_profile.*

class EditSeekingProfileActivity : BaseActivity(), HasSupportFragmentInjector {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    private lateinit var profileViewModel: ProfileG4ViewModel
    private lateinit var encryptedUserID: String

    private lateinit var pagerAdapter: SeekPagerAdapter


    public override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        // Read before setupScreen, because setupPager hands it to the adapter and the view model
        // loads the same id.
        encryptedUserID = intent.getStringExtra(KEY_ENCRYPTED_PROFILE_ID)

        setContentView(R.layout.activity_edit_seeking_profile)
        setupScreen()
    }

    private fun setupScreen() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setupPager()

        // get view model
        profileViewModel = ViewModelProviders.of(this, viewModelFactory).get(ProfileG4ViewModel::class.java)
        profileViewModel.loadProfile(encryptedUserID)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_Seek_BackBtnTapped")
                if (pager.currentItem == 1) {
                    pager.currentItem = 0
                } else {
                    // finish only marks the activity for teardown, which happens later, so
                    // refreshCurrentPage can still find the page fragment in the fragment manager.
                    supportFinishAfterTransition()
                    refreshCurrentPage()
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
            refreshCurrentPage()
        }
    }

    // Saves the first page's edits if they changed, finding that page through the
    // FragmentPagerAdapter tag for position 0. It does nothing when that fragment was never
    // created, and the cast assumes the position-0 fragment implements AnswerViewModel.
    private fun refreshCurrentPage() {
        // FragmentPagerAdapter tags its pages as android:switcher:<pagerId>:<position>
        val fragment = supportFragmentManager.findFragmentByTag("android:switcher:" + pager.id + ":" + 0)

        if (
            fragment != null) {
            (fragment as AnswerViewModel).saveIfChanged()
        }
    }

    private fun setupPager() {
        pagerAdapter = SeekPagerAdapter(this, encryptedUserID, supportFragmentManager)

        // Every page is kept alive, so the position-0 fragment stays created while the user is on
        // other tabs.
        pager.offscreenPageLimit = pagerAdapter.getCount()
        pager.adapter = pagerAdapter

        tabLayout.setViewPager(pager)
    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = fragmentDispatchingAndroidInjector

    companion object {
        const val KEY_ENCRYPTED_PROFILE_ID = "ENCRYPTED_PROFILE_ID"

        /**
         * Unlike EditProfileActivity.start, this has no null check; the id goes under the same
         * ENCRYPTED_PROFILE_ID key that onCreate reads.
         */
        fun launch(context: Context, userId: String) {
            val args = Bundle()
            args.putString(KEY_ENCRYPTED_PROFILE_ID, userId)

            val intent = Intent(context, EditSeekingProfileActivity::class.java)
            intent.putExtras(args)
            context.startActivity(intent)
        }
    }
}
