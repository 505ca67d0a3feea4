/*
 * Reads an emails array of EmailTemplate entries; the list stays null when the emails key is
 * absent.
 */
package com.zentafen.android.networklib.model.response;

import com.google.gson.annotations.SerializedName;

import com.zentafen.android.networklib.model.EmailTemplate;

import java.util.List;

public class EmailTemplatesResponse extends BaseResponse {
    @SerializedName(value = "emails")
    private List<EmailTemplate> emails;

    public List<EmailTemplate> getEmails() {
        return emails;
    }
}
