/*
 * Result side of a request: a RequestEvent binds either a Retrofit response or a transport
 * failure, never both, and the getters then classify the outcome. Success means a bound response
 * with an HTTP code from 200 to 299; a model error is an error object inside the parsed
 * BaseResponse body. For failed responses the error body is read once, cached as text and parsed
 * lazily with a shared Gson, and getErrorMessage merges these sources into one string.
 */
package com.zentafen.matchlocal.events;

import java.io.IOException;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.zentafen.android.networklib.model.ErrorResponse;
import com.zentafen.android.networklib.model.MatchError;
import com.zentafen.android.networklib.model.response.BaseResponse;
import okhttp3.ResponseBody;

public abstract class ResponseEvent<RESULT extends BaseResponse> {

    private retrofit2.Response<RESULT> response;
    private Throwable error;
    /**
     * Caches the error body text, because an OkHttp ResponseBody can be consumed only once.
     */
    private String body = null;
    private ErrorResponse errorModel = null;
    private RequestEvent requestEvent;
    /**
     * One Gson serves every instance; Gson is thread-safe, so sharing it is fine.
     */
    private static Gson gson = new GsonBuilder().create();

    public RequestEvent getRequestEvent() {
        return requestEvent;
    }

    /**
     * The transport failure bound by bindError, or null for a response.
     */
    public Throwable getFailure() {
        return error;
    }

    public retrofit2.Response<?> getRawResponse() {
        return response;
    }

    /**
     * Returns null unless a response is bound and its body() is a BaseResponse. Subclasses narrow
     * this result with casts.
     */
    public BaseResponse getResponseModel() {
        if (getRawResponse() != null && getRawResponse().body() != null
                && getRawResponse().body() instanceof BaseResponse) {
            return (BaseResponse) getRawResponse().body();
        } else {
            return null;
        }
    }

    public boolean isSuccess() {
        return getRawResponse() != null && getRawResponse().isSuccessful();
    }

    public MatchError getModelError() {
        return hasModelError() ? getResponseModel().getError() : null;
    }

    /**
     * A 2xx response can still carry an error object in its body; this excludes that case.
     */
    public boolean isSuccessWithoutError() {
        return isSuccess() && !hasModelError();
    }

    @Override
    public String toString() {
        if (isSuccess()) {
            return String.format("%s, %s\n", requestEvent, getRawResponse());
        } else {
            return String
                    .format("%s, %s, %s\n", requestEvent, getRawResponse(), getErrorMessage());
        }
    }

    /**
     * Clears any earlier failure so the event reflects only the latest outcome; the unchecked cast
     * relies on the caller's body type.
     */
    public ResponseEvent bindResponse(retrofit2.Response<?> resp, RequestEvent<?> requestEvent) {
        this.response = (retrofit2.Response<RESULT>) resp;
        this.requestEvent = requestEvent;
        this.error = null;
        return this;
    }

    /**
     * Mirror of bindResponse: clearing the response makes isSuccess false, so getErrorMessage uses
     * the failure's localized message.
     */
    public ResponseEvent bindError(Throwable error, RequestEvent<?> requestEvent) {
        this.error = error;
        this.requestEvent = requestEvent;
        this.response = null;
        return this;
    }

    /**
     * Picks the source by outcome: a failure's message; for 2xx, the body's model error message or
     * empty; otherwise the parsed error body's message, then messageEN, and the HTTP status
     * message when nothing parses. Example: a 404 with an unparseable body returns the status
     * text, such as Not Found.
     */
    public String getErrorMessage() {
        String errorMsg = "";

        if (!isSuccess() && error != null) {
            errorMsg = error.getLocalizedMessage();
        } else if (isSuccess()) {
            if (hasModelError()) {
                if (hasMatchError()) {
                    errorMsg = getResponseModel().getError().getMessage();
                } else if (hasError()) {
                    if (getErrorModel().getMessage() != null) {
                        errorMsg = getErrorModel().getMessage();
                    } else if (getErrorModel().getMessageEN() != null) {
                        errorMsg = getErrorModel().getMessageEN();
                    }
                }
            }
        } else if (!hasError()) { // not success, no error body, just return message
            errorMsg = getRawResponse().message();
        } else {// not success, use the parsed error body

            if (getErrorModel().getMessage() != null) {
                errorMsg = getErrorModel().getMessage();
            } else if (getErrorModel().getMessageEN() != null) {
                errorMsg = getErrorModel().getMessageEN();
            }
        }
        return errorMsg;
    }

    /**
     * 0 means no model error, e.g. a clean 2xx response or a failure; otherwise the MatchError
     * number from the body.
     */
    public int getResultCode() {
        return !hasModelError() ? 0 : getModelError().getNumber();
    }

    private boolean hasMatchError() {
        return getResponseModel() != null && getResponseModel().getError() != null;
    }

    /**
     * Public view of hasMatchError; it never looks at the raw error body.
     */
    public boolean hasModelError() {
        return hasMatchError();
    }

    /**
     * False when no response is bound, e.g. after bindError, whatever the code.
     */
    boolean matchesResponseCode(int code) {
        return getRawResponse() != null && getRawResponse().code() == code;
    }

    private ResponseBody getErrorBody() {
        return getRawResponse().errorBody();
    }

    /**
     * Reads the error body at most once; an IOException returns empty text without caching, and a
     * missing error body leaves null. Requires a bound response.
     */
    String readBody() {
        if (body == null) {
            try {
                if (getErrorBody() != null) {
                    body = getErrorBody().string();
                }
            } catch (IOException error) {
                error.printStackTrace();
                return "";
            }
        }
        return body;
    }

    /**
     * Parsed once and then cached. Gson returns null for a null or empty body, so the parse is
     * retried on the next call. A body that is not valid JSON also returns null.
     */
    public ErrorResponse getErrorModel() {
        if (errorModel == null) {
            try {
                errorModel = gson.fromJson(readBody(), ErrorResponse.class);
            } catch (JsonSyntaxException e) {
                return null;
            }
        }
        return errorModel;
    }

    public boolean hasError() {
        return getErrorModel() != null;
    }
}
