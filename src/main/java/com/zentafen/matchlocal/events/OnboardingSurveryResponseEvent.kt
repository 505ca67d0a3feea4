/*
 * Response event holding a BaseResponse; it is the reply type that OnboardingSurveyRequestEvent
 * names.
 */
package com.zentafen.matchlocal.events

import com.zentafen.android.networklib.model.response.BaseResponse

class OnboardingSurveryResponseEvent : ResponseEvent<BaseResponse>()
