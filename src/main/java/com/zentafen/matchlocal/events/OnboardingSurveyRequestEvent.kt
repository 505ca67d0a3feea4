/*
 * Request event that carries the QuestionResponses to send and expects an
 * OnboardingSurveryResponseEvent back.
 */
package com.zentafen.matchlocal.events

import com.zentafen.android.networklib.model.requests.QuestionResponses

class OnboardingSurveyRequestEvent(val request: QuestionResponses) : RequestEvent<OnboardingSurveryResponseEvent>()
