/*
 * Mutable holder pairing an optional label with an optional edit-profile question.
 */
package com.zentafen.matchlocal.flows.edit

import com.zentafen.android.networklib.model.EditProfileQuestion

class EditQuestionHolder {
    var label: String? = null
    var question: EditProfileQuestion? = null
}
