/*
 * Request holding a single long voicemail id set at construction, typed to
 * DeleteVoicemailResponseEvent as its response.
 */
package com.zentafen.matchlocal.events.matchtalk;

import com.zentafen.matchlocal.events.RequestEvent;

public class DeleteVoicemailRequestEvent extends RequestEvent<DeleteVoicemailResponseEvent>  {

    private long voicemailId;

    public DeleteVoicemailRequestEvent(long voicemailId) {
        this.voicemailId = voicemailId;
    }

    public long getVoicemailId() {
        return voicemailId;
    }
    
}
