package com.zentafen.matchlocal.events;

import android.util.Log;

import com.zentafen.android.networklib.model.response.BaseResponse;

public class ApplicationEventTrackingResponseEvent extends ResponseEvent {
    public ApplicationEventTrackingResponseEvent() {
        Log.d("log", "ApplicationEventTrackingResponseEvent zero arg constructor");
    }

    /**
     * Builds a new ApplicationTrackingResult on every call from the raw response's body() value, cast
     * to String; null when there is no raw response.
     */
    @Override
    public BaseResponse getResponseModel() {
        if (getRawResponse() != null) {
            return new ApplicationTrackingResult((String) getRawResponse().body());
        } else {
            return null;
        }
    }

    /* Wraps the raw String result of the tracking call. */
    public static class ApplicationTrackingResult extends BaseResponse {
        private final String result;

        public ApplicationTrackingResult(String result) {
            this.result = result;
        }

        @Override
        public String toString() {
            // Appends the wrapped string after the base description, e.g. "...
            // ApplicationTrackingResult{mResult='ok'}".
            StringBuilder sb = new StringBuilder(super.toString());
            sb.append(" ApplicationTrackingResult");
            sb.append("{mResult='").append(result).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }
}
