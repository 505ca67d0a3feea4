/*
 * Request holding one long voicemail id, set once by the constructor and typed to
 * MarkVoicemailAsListenedResponseEvent.
 */
package com.zentafen.matchlocal.events.matchtalk;

import com.zentafen.matchlocal.events.RequestEvent;

public class MarkVoicemailAsListenedRequestEvent extends RequestEvent<MarkVoicemailAsListenedResponseEvent>  {

    private long voicemailId;

    public MarkVoicemailAsListenedRequestEvent(long voicemailId) {
        this.voicemailId = voicemailId;
    }

    public long getVoicemailId() {
        return voicemailId;
    }
    
}
