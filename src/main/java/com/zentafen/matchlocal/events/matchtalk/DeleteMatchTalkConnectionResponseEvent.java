/*
 * Response event with an explicit public no-arg constructor, which reflective creation requires.
 */
package com.zentafen.matchlocal.events.matchtalk;

import com.zentafen.matchlocal.events.ResponseEvent;

public class DeleteMatchTalkConnectionResponseEvent extends ResponseEvent {

    public DeleteMatchTalkConnectionResponseEvent() {}
}
