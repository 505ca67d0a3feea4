/*
 * Shared dialog button listener that just closes the dialog, whatever button was pressed.
 */
package com.zentafen.matchlocal.flows.edit

import android.content.DialogInterface

internal object DismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
    }
}
