/*
 * Response event for first-name validation that holds a BaseResponse and nothing more.
 */
package com.zentafen.matchlocal.events

import com.zentafen.android.networklib.model.response.BaseResponse

class ValidateFirstnameResponseEvent : ResponseEvent<BaseResponse>()
