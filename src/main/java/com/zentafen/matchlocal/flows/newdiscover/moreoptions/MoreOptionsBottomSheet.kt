/*
 * Shows a bottom sheet with remove, report and cancel actions for one profile, whose info arrives
 * as a Parcelable argument set by Factory.newInstance. onCreate reads that argument, and
 * onViewCreated puts the handle into the labels and wires the clicks. A remove or report tap
 * passes the profile to the target fragment as a MoreOptionsListener, then dismisses the sheet.
 */
package com.zentafen.matchlocal.flows.newdiscover.moreoptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zentafen.matchlocal.R.id as ViewIds
import com.matchlatam.ourtimeapp.R

class MoreOptionsBottomSheet : BottomSheetDialogFragment() {
    private lateinit var profileInfo: MoreActionsProfileInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Creating the sheet without Factory.newInstance leaves nothing under this key, so
        // onCreate throws NullPointerException.
        profileInfo = arguments?.getParcelable<MoreActionsProfileInfo?>(KEY_PROFILE_INFO) ?: throw NullPointerException()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.layout_more_options, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreate, so profileInfo is already set when the handle is formatted into
        // both labels.
        requireView().findViewById<AppCompatTextView>(ViewIds.removeText).text = String.format(getString(R.string.remove_x), profileInfo.handle)
        requireView().findViewById<AppCompatTextView>(ViewIds.reportText).text = String.format(getString(R.string.report_x), profileInfo.handle)
        requireView().findViewById<AppCompatTextView>(ViewIds.reportText).setOnClickListener { notifyReport() }
        requireView().findViewById<AppCompatImageView>(ViewIds.reportIcon).setOnClickListener { notifyReport() }
        requireView().findViewById<AppCompatTextView>(ViewIds.removeText).setOnClickListener { notifyRemove() }
        requireView().findViewById<AppCompatTextView>(ViewIds.removeText).setOnClickListener { notifyRemove() }
        requireView().findViewById<AppCompatTextView>(ViewIds.cancel).setOnClickListener { dismiss() }
    }

    /**
     * If the cast to MoreOptionsListener fails, no callback is made, but dismiss() is still called.
     */
    private fun notifyRemove() {
        (targetFragment as? MoreOptionsListener)?.onRemoveRequested(profileInfo)
        dismiss()
    }

    /**
     * Same flow as notifyRemove: the listener is the target fragment the caller set, and the sheet
     * closes whether or not it implements the interface.
     */
    private fun notifyReport() {
        (targetFragment as? MoreOptionsListener)?.onReportRequested(profileInfo)
        dismiss()
    }

    /**
     * Stores the profile under KEY_PROFILE_INFO, the key onCreate reads back.
     */
    object Factory {
        fun newInstance(profileInfo: MoreActionsProfileInfo): MoreOptionsBottomSheet {
            val frag = MoreOptionsBottomSheet()

            val args = Bundle()
            args.putParcelable(KEY_PROFILE_INFO, profileInfo)
            frag.arguments = args

            return frag
        }
    }
}

private const val KEY_PROFILE_INFO = "KEY_PROFILE_INFO"
