package com.zentafen.android.networklib.model.response;

/**
 * Base of the photo upload and photo list replies: the error message the server sent, if any.
 */
public class UploadPhotoResult extends BaseResponse {

    /**
     * The "Error" object's message, or an empty string when there is none.
     */
    public String getApiErrorMessage() {
        return error != null && error.getMessage() != null ? error.getMessage() : "";
    }
}
