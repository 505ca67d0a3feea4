/*
 * Screen listing the feature states from FeatureViewModel. onCreate injects dependencies and
 * obtains the view model through the injected factory. It then gives the recycler a vertical
 * layout and standard-margin spacing, observes the features, and installs a fresh FeatureAdapter
 * for each emitted list.
 */
package com.zentafen.matchlocal.flows.experiment.v2

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentafen.matchlocal.R.id as ViewIds
import com.zentafen.matchlocal.appbase.BaseActivity
import com.zentafen.matchlocal.widget.SpacingItemDecoration
import com.matchlatam.ourtimeapp.R
import dagger.android.AndroidInjection
import javax.inject.Inject

class FeaturesActivity : BaseActivity() {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: FeatureViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so viewModelFactory is set before the base activity
        // or anything later can use it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        setLayout(R.layout.activity_ab_tests)

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(FeatureViewModel::class.java)

        // ab test recycler
        findViewById<RecyclerView>(ViewIds.featuresRecyclerView).setHasFixedSize(true)
        findViewById<RecyclerView>(ViewIds.featuresRecyclerView).layoutManager = LinearLayoutManager(this)

        // ab test recycler decoration
        val space = resources.getDimensionPixelSize(R.dimen.standard_margin)
        val itemDecoration = SpacingItemDecoration(space)
        findViewById<RecyclerView>(ViewIds.featuresRecyclerView).addItemDecoration(itemDecoration)

        // Observation is tied to this activity's lifecycle, and each emitted list replaces the
        // whole adapter rather than updating it.
        viewModel.features.observe(this, Observer {
            val adapter = FeatureAdapter(it)
            findViewById<RecyclerView>(ViewIds.featuresRecyclerView).adapter = adapter
        })
    }

    companion object {
        private val TAG = FeaturesActivity::class.java.simpleName
    }
}
