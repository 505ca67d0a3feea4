package com.zentafen.matchlocal.flows.profile;

import android.content.Context;

import com.zentafen.android.networklib.util.ResponseEntry;
import com.zentafen.android.networklib.model.UserDetails;
import com.zentafen.android.networklib.util.ProfileSummaries;

import java.util.ArrayList;

/**
 * Profile helpers for the edit screens.
 */
public class ProfileUtils {
    /**
     * One row for every attribute of the profile, answered or not, so the edit page can list them all.
     */
    public static ArrayList<ResponseEntry> getAllAbout(UserDetails profile, Context context) {
        return ProfileSummaries.buildDetailItems(profile, context);
    }
}
