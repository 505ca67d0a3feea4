/*
 * Reads a user profile response in which the summary, rank, phone, status codes, colleges,
 * schools, similarities, photos, three location strings, full profile, connection history and two
 * blocked flags arrive as separate JSON keys. toProfile gathers them into one UserDetails,
 * building it on the first call and returning the same instance afterwards.
 */
package com.zentafen.android.networklib.model.response;

import com.google.gson.annotations.SerializedName;

import com.zentafen.android.networklib.model.ProfilePhoto;
import com.zentafen.android.networklib.model.UserDetails;
import com.zentafen.android.networklib.model.adapter.College;
import com.zentafen.android.networklib.model.adapter.ConnectionsHistoryStatus;
import com.zentafen.android.networklib.model.adapter.MatchPhone;
import com.zentafen.android.networklib.model.adapter.School;
import com.zentafen.android.networklib.model.adapter.SimilaritiesG4;
import com.zentafen.android.networklib.model.adapter.UserRank;
import com.zentafen.android.networklib.model.adapter.UserSummary;

import java.util.ArrayList;

public class UserProfileResponse extends BaseResponse {

    @SerializedName(value = "userSummary")
    private UserSummary userSummary;

    @SerializedName(value = "userRank")
    private UserRank userRank;

    @SerializedName(value = "matchPhone")
    private MatchPhone matchPhone;

    /**
     * Both status fields are raw ints; an absent key gives 0.
     */
    @SerializedName(value = "matchTalkStatus")
    private int matchTalkStatus;

    @SerializedName(value = "privateModeStatus")
    private int privateModeStatus;

    @SerializedName(value = "colleges")
    private ArrayList<College> colleges;

    @SerializedName(value = "schools")
    private ArrayList<School> schools;

    @SerializedName(value = "similarities")
    private SimilaritiesG4 similarities;

    @SerializedName(value = "photos")
    private ArrayList<ProfilePhoto> photos;

    @SerializedName(value = "selfLocation")
    private String selfLocation;

    @SerializedName(value = "seekLocation")
    private String seekLocation;

    @SerializedName(value = "hometownLocation")
    private String hometownLocation;

    @SerializedName(value = "fullProfile")
    private UserDetails.FullProfile fullProfile;

    @SerializedName(value = "connectionsHistoryStatus")
    private ConnectionsHistoryStatus connectionsHistoryStatus;

    /**
     * Both blocked flags read as false when their keys are absent.
     */
    @SerializedName(value = "searchBlocked")
    private boolean searchBlocked;

    @SerializedName(value = "contactBlocked")
    private boolean contactBlocked;

    /**
     * Filled by the first toProfile call and returned unchanged by every later call.
     */
    private UserDetails profile;

    /**
     * Passes each deserialized field to the setter of the same name on a new UserDetails. Because
     * the result is cached, a second call does no work and returns the object built the first
     * time, including any changes callers made to it.
     */
    public UserDetails toProfile() {
        if (profile == null) {
            profile = new UserDetails();
            profile.setUserSummary(userSummary);
            profile.setUserRank(userRank);
            profile.setMatchPhone(matchPhone);
            profile.setMatchTalkStatus(matchTalkStatus);
            profile.setPrivateModeStatus(privateModeStatus);
            profile.setColleges(colleges);
            profile.setSimilarities(similarities);
            profile.setPhotos(photos);
            profile.setSelfLocation(selfLocation);
            profile.setSeekLocation(seekLocation);
            profile.setHometownLocation(hometownLocation);
            profile.setFullProfile(fullProfile);
            profile.setConnectionsHistoryStatus(connectionsHistoryStatus);
            profile.setSearchBlocked(searchBlocked);
            profile.setContactBlocked(contactBlocked);
            profile.setSchools(schools);
        }
        return profile;
    }
}
