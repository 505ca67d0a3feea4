/*
 * A profile state that carries whether the photo caption should be shown.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile

class CaptionVisibilityEvent(val visible: Boolean) : ProfileState()
