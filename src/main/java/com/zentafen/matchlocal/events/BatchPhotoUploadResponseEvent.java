/*
 * Response event whose error message is the message of its MessageResponse model, or an empty
 * string when there is no model.
 */
package com.zentafen.matchlocal.events;

import com.zentafen.android.networklib.model.response.MessageResponse;

public class BatchPhotoUploadResponseEvent extends ResponseEvent<MessageResponse> {
    @Override
    public String getErrorMessage(){
        return getResponseModel() == null ? "" : ((MessageResponse) getResponseModel()).getMessage();
    }
}
