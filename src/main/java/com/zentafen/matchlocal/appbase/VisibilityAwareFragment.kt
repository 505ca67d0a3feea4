/*
 * Combines the resume state with the user-visible hint to call onVisibilityChanged for subclasses,
 * and keeps a view lookup cache that is cleared when the view is destroyed.
 */
package com.zentafen.matchlocal.appbase

import android.view.View

/**
 * Reports visibility changes to subclasses once the fragment has been resumed.
 */
abstract class VisibilityAwareFragment : BaseFragment() {

    private var resumed = false
    private var userVisible = false

    abstract fun onVisibilityChanged(visible: Boolean)

    override fun onResume() {
        super.onResume()
        resumed = true
        // resumed is never reset in this class, so visibility is reported true on every resume
        // while the hint is true, and every later hint change is passed on.
        if (resumed && userVisible) {
            onVisibilityChanged(true)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        userVisible = isVisibleToUser
        if (resumed) {
            onVisibilityChanged(isVisibleToUser)
        }
    }

    private var viewCache: HashMap<Int, View?>? = null

    fun clearViewCache() {
        if (viewCache != null)
            viewCache!!.clear()
    }

    fun getCachedView(id: Int): View? {

        if (viewCache == null) {
            viewCache = HashMap()
        }

        var view: View? = viewCache!!.get(id)
        if (view == null) {
            if (getView() == null)
                return null

            view = getView()!!.findViewById(id)
            viewCache!!.put(id, view)
        }

        return view

    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

}
