/*
 * Inflates one of three tutorial layouts, chosen by the page index in its arguments. If the
 * arguments are missing or the index falls outside the layout array, pageIndex stays 0 and the
 * first layout is shown.
 */
package com.zentafen.matchlocal.flows.tutorials.smartinbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zentafen.matchlocal.appbase.BaseFragment
import com.matchlatam.ourtimeapp.R

class SmartInboxInterstitialPageFragment : BaseFragment() {
    companion object {
        private val TAG = SmartInboxInterstitialPageFragment::class.java.simpleName
        private var pageNumberKey = "KEY_INTERSTITIAL_PAGE_NUMBER"
        /**
         * The order of this array sets the page order, and its size sets the adapter's page count.
         */
        private val layouts = intArrayOf(R.layout.smart_inbox_interstitial_1, R.layout.smart_inbox_interstitial_2, R.layout.smart_inbox_interstitial_3)

        fun getPageNumberKey(): String {
            return SmartInboxInterstitialPageFragment.pageNumberKey
        }

        fun getLayouts(): IntArray {
            return SmartInboxInterstitialPageFragment.layouts
        }
    }

    private var pageIndex: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (arguments != null) {
            // getInt returns 0 when the key is absent, which also selects the first page.
            val pageIndexPossibleValue = arguments!!.getInt(SmartInboxInterstitialPageFragment.pageNumberKey)
            val maxValue = layouts.size - 1
            if (pageIndexPossibleValue in 0..maxValue) {
                pageIndex = pageIndexPossibleValue
            }
        }
        return inflater.inflate(layouts[pageIndex], container, false)
    }
}
