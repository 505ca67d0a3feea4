/*
 * Response event for age validation that holds a plain BaseResponse with no extra accessors.
 */
package com.zentafen.matchlocal.events

import com.zentafen.android.networklib.model.response.BaseResponse

class ValidateAgeResponseEvent : ResponseEvent<BaseResponse>()
