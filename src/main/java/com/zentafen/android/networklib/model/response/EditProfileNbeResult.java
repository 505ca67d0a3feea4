package com.zentafen.android.networklib.model.response;

import com.google.gson.annotations.SerializedName;
import com.zentafen.android.networklib.model.EditProfileSection;
import java.util.List;

/**
 * The edit-profile survey as the profile service sends it: its sections.
 */
public class EditProfileNbeResult extends BaseResponse {
    @SerializedName("Payload")
    private List<EditProfileSection> sections;

    public EditProfileNbeResult() {
    }

    public List<EditProfileSection> getSections() {
        return sections;
    }
}
