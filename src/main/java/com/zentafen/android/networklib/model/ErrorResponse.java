/*
 * Holds an error payload of four strings read by Gson, with plain getters plus helpers that pull
 * single values out of the details text. getErrorCode and getMessageValue each pass a fixed
 * JSON-style prefix to extractValue. extractValue does a plain text search for that prefix rather
 * than parsing the details as JSON.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;

public class ErrorResponse{
    @SerializedName("number")
    private String number;
    @SerializedName("message")
    private String message;
    @SerializedName("messageEN")
    private String messageEN;
    @SerializedName("details")
    private String details;


    public String getNumber() {
        return number;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageEN() {
        return messageEN;
    }

    public String getDetails() {
        return details;
    }

    public String getErrorCode() {
        final String locateString = "\"error_code\":\"";
        return extractValue(locateString);
    }

    public String getMessageValue() {
        final String locateString = "\"message\":\"";
        return extractValue(locateString);
    }

    /**
     * Returns the quoted value that follows {@code locateString} in the details, or an empty string.
     */
    public String extractValue(String locateString) {
        String details = getDetails();
        String result = "";
        if (details == null || locateString == null) {
            return result;
        }
        if (!details.contains(locateString)) {
            return result;
        }
        // Only the first match is used. With details {"error_code":"E12"}, the 14-character prefix
        // starts at 1, so start is 15. The next quote is at 18, which gives E12.
        final int tagIndex = details.indexOf(locateString);
        // Requires at least one character after the prefix; a prefix at the very end of the
        // details gives an empty string.
        if (tagIndex != -1 && locateString.length() + tagIndex < details.length()) {
            final int start = tagIndex + locateString.length();
            // The value stops at the next double quote. An empty value "" makes end equal start,
            // and a missing closing quote makes end -1; both return an empty string.
            int end = details.indexOf("\"", start);
            if (end > start && end < details.length()) {
                result = details.substring(start, end);
            }
        }
        return result;
    }
}
