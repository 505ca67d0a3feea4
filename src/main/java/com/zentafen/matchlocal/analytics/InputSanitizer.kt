/*
 * Strips the characters < > { } and backslash from an EditText. When anything was removed, it
 * tells the user in a dialog and writes the cleaned text back.
 */
package com.zentafen.matchlocal.analytics

import android.content.Context
import android.widget.EditText
import com.matchlatam.ourtimeapp.R
import com.zentafen.matchlocal.analytics.DialogHelper.showTitledDialog

class InputSanitizer {

    companion object {
        fun sanitize(context: Context?, editText: EditText?) {
            if (context != null && editText != null) {
                val before: String = editText.text.toString()
                val replaced = before
                        .replace("<", "")
                        .replace(">", "")
                        .replace("{", "")
                        .replace("}", "")
                        .replace("\\", "")

                if (before != replaced) {
                    showTitledDialog(context, context.getString(R.string.we_removed_characters), "")
                    editText.setText(replaced)
                    // setText resets the cursor, so it is placed at the end: "a<b>" becomes "ab"
                    // with the cursor at 2.
                    editText.setSelection(replaced.length)
                }
            }
        }
    }
}
