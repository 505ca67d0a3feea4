/*
 * Response event that holds a LengthRulesResponse and adds nothing to its base class.
 */
package com.zentafen.matchlocal.events

import com.zentafen.android.networklib.model.response.LengthRulesResponse

class FirstnameConstraintResponseEvent : ResponseEvent<LengthRulesResponse>()
