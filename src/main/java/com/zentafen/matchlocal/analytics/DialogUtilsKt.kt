/*
 * Activity extension that builds, shows and returns an AlertDialog with a message and a positive
 * button. A title and a negative button are added only when their texts are not blank, and both
 * buttons are then recolored.
 */
package com.zentafen.matchlocal.analytics

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import androidx.core.content.ContextCompat
import com.matchlatam.ourtimeapp.R

/**
 *  Show a dialog without hassle with a custom body and positive button, and optionally a title,
 *  a negative button and listeners
 */
fun Activity.showDialog(
        messageText: String,
        positiveButtonText: String,
        positiveClickListener: DialogInterface.OnClickListener? = null,
        titleText: String = "",
        negativeButtonText: String = "",
        negativeClickListener: DialogInterface.OnClickListener? = null,
        onDismissListener: DialogInterface.OnDismissListener? = null): AlertDialog {
    val builder = AlertDialog.Builder(this)
    // Blank or whitespace-only text, including the default empty string, leaves the dialog
    // untitled.
    if (!titleText.isBlank()) {
        builder.setTitle(titleText)
    }

    builder.setMessage(messageText)
            .setPositiveButton(positiveButtonText, positiveClickListener)

    if (!negativeButtonText.isBlank()) {
        builder.setNegativeButton(negativeButtonText, negativeClickListener)
    }

    builder.setOnDismissListener(onDismissListener)
    val alertDialog = builder.create()
    alertDialog.show()

    //override default color with our style guide blue
    val styleGuideBlue = ContextCompat.getColor(this, R.color.style_guide_blue)
    // The buttons are read after show() because getButton returns null until the dialog is
    // created; the safe calls skip any button that is still null.
    val positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
    val negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
    positiveButton?.setTextColor(styleGuideBlue)
    negativeButton?.setTextColor(styleGuideBlue)

    return alertDialog
}
