/*
 * Holds a flat view of one user's profile as Gson reads it: identity, photo, coded traits, essays,
 * contact flags and a block of seek preferences. Most fields accept two JSON spellings, a
 * capitalized name and a lowercase-first alternate, and Gson writes only the capitalized name
 * back; privateModeStatus, similarities, matchPhoneStatus and primaryPhotoUri have a single
 * lowercase key. Many coded traits such as drink or bodyType are ints while their seek
 * counterparts are Strings, and fields missing from the JSON keep 0, false or null. Only handle,
 * imageUrl, primaryPhotoGuid, primaryPhotoUri, the two block flags, profileVisibility,
 * similarities, matchPhoneStatus and the private mode subscriber flag have setters.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserProfile implements Serializable {

    /**
     * On read, Gson accepts "Handle" or "handle", and if both appear in one object the one
     * processed last wins; on write only "Handle" is emitted.
     */
    @SerializedName(value = "Handle", alternate = "handle")
    private String handle;

    @SerializedName(value = "HasEmailedYou", alternate = "hasEmailedYou")
    private boolean hasEmailedYou;

    /**
     * haveKids is an int code but havePets is a String, so the two are parsed differently even
     * though they look alike.
     */
    @SerializedName(value = "HaveKids", alternate = "haveKids")
    private int haveKids;

    @SerializedName(value = "HavePets", alternate = "havePets")
    private String havePets;

    /**
     * heightCm is the only numeric height for the user; displayHeight keeps a separate String form
     * that nothing here derives from heightCm.
     */
    @SerializedName(value = "HeightCm", alternate = "heightCm")
    private int heightCm;

    @SerializedName(value = "ImageUrl", alternate = "imageUrl")
    private String imageUrl;

    @SerializedName(value = "Income", alternate = "income")
    private int income;

    @SerializedName(value = "Interests", alternate = "interests")
    private String interests;

    @SerializedName(value = "Job", alternate = "job")
    private int job;

    @SerializedName(value = "JobEssay", alternate = "jobEssay")
    private String jobEssay;

    /**
     * The lAge and uAge bounds and the Cm and Ft/In height bounds are each stored independently;
     * nothing here keeps the centimetre and feet-plus-inch values consistent.
     */
    @SerializedName(value = "LAge", alternate = "lAge")
    private int lAge;

    @SerializedName(value = "LHeightCm", alternate = "lHeightCm")
    private int lHeightCm;

    @SerializedName(value = "LHeightFt", alternate = "lHeightFt")
    private int lHeightFt;

    @SerializedName(value = "LHeightIn", alternate = "lHeightIn")
    private int lHeightIn;

    @SerializedName(value = "Languages", alternate = "languages")
    private String languages;

    /**
     * lastRead and loginDate stay raw Strings; no date parsing happens in this class.
     */
    @SerializedName(value = "LastRead", alternate = "lastRead")
    private String lastRead;

    @SerializedName(value = "LoginDate", alternate = "loginDate")
    private String loginDate;

    @SerializedName(value = "Marital", alternate = "marital")
    private int marital;

    @SerializedName(value = "MyEducation", alternate = "myEducation")
    private String myEducation;

    @SerializedName(value = "NumKids", alternate = "numKids")
    private int numKids;

    @SerializedName(value = "OnlineNow", alternate = "onlineNow")
    private boolean onlineNow;

    /**
     * pendingPhotoCount and photoCount are separate counters, and neither is checked against the
     * other.
     */
    @SerializedName(value = "PendingPhotoCount", alternate = "pendingPhotoCount")
    private int pendingPhotoCount;

    @SerializedName(value = "PercentMatch", alternate = "percentMatch")
    private int percentMatch;

    @SerializedName(value = "PetsEssay", alternate = "petsEssay")
    private String petsEssay;

    @SerializedName(value = "PhotoCount", alternate = "photoCount")
    private int photoCount;

    @SerializedName(value = "Age", alternate = "age")
    private int age;

    @SerializedName(value = "SportsAndExercise", alternate = "sportsAndExercise")
    private String sportsAndExercise;

    @SerializedName(value = "StateAbv", alternate = "stateAbv")
    private String stateAbv;

    @SerializedName(value = "StateName", alternate = "stateName")
    private String stateName;

    /**
     * theyEmailedYou, youEmailedThem and hasEmailedYou are three independent flags, each false
     * when absent.
     */
    @SerializedName(value = "TheyEmailedYou", alternate = "theyEmailedYou")
    private boolean theyEmailedYou;

    @SerializedName(value = "UAge", alternate = "uAge")
    private int uAge;

    @SerializedName(value = "UHeightCm", alternate = "uHeightCm")
    private int uHeightCm;

    @SerializedName(value = "UHeightFt", alternate = "uHeightFt")
    private int uHeightFt;

    @SerializedName(value = "UHeightIn", alternate = "uHeightIn")
    private int uHeightIn;

    @SerializedName(value = "UserId", alternate = "userId")
    private int userId;

    @SerializedName(value = "WantKids", alternate = "wantKids")
    private int wantKids;

    @SerializedName(value = "YouEmailedThem", alternate = "youEmailedThem")
    private boolean youEmailedThem;

    /**
     * The Java field drops the Is prefix of its JSON key; the annotation supplies the mapping, and
     * the getter is isViewerPrivateModeSubscriber.
     */
    @SerializedName(value = "IsViewerPrivateModeSubscriber", alternate = "isViewerPrivateModeSubscriber")
    private boolean viewerPrivateModeSubscriber;

    @SerializedName(value = "ReligionAttitude", alternate = "religionAttitude")
    private String religionAttitude;

    /**
     * Has no alternate key, so only lowercase "privateModeStatus" is read; the value is a String
     * here, while UserDetails keeps an int.
     */
    @SerializedName("privateModeStatus")
    private String privateModeStatus;

    @SerializedName(value = "CanSendUserLike", alternate = "canSendUserLike")
    private boolean canSendUserLike;

    /**
     * Only the lowercase key maps here. Java serialization of a profile with similarities set
     * needs MatchCriteria to be Serializable.
     */
    @SerializedName("similarities")
    private MatchCriteria similarities;

    /**
     * Has a single lowercase key; setMatchPhoneStatus can overwrite the parsed value in this
     * instance.
     */
    @SerializedName("matchPhoneStatus")
    private String matchPhoneStatus;

    @SerializedName(value = "Approved", alternate = "approved")
    private boolean approved;

    @SerializedName(value = "AstrologicalSign", alternate = "astrologicalSign")
    private int astrologicalSign;

    @SerializedName(value = "BlockedFromContact", alternate = "blockedFromContact")
    private boolean blockedFromContact;

    @SerializedName(value = "BlockedFromSearch", alternate = "blockedFromSearch")
    private boolean blockedFromSearch;

    @SerializedName(value = "BodyType", alternate = "bodyType")
    private int bodyType;

    @SerializedName(value = "BucketList", alternate = "bucketList")
    private String bucketList;

    /**
     * cityCode is an int here, unlike the String cityCode in UserDetails.SelfProfile.
     */
    @SerializedName(value = "CityCode", alternate = "cityCode")
    private int cityCode;

    @SerializedName(value = "CityName", alternate = "cityName")
    private String cityName;

    @SerializedName(value = "CollegeAttended", alternate = "collegeAttended")
    private String collegeAttended;

    @SerializedName(value = "CommonInterests", alternate = "commonInterests")
    private String commonInterests;

    /**
     * daysAgo is kept as a String, so it has to be parsed before it can be used as a number.
     */
    @SerializedName(value = "DaysAgo", alternate = "daysAgo")
    private String daysAgo;

    @SerializedName(value = "DisplayHeight", alternate = "displayHeight")
    private String displayHeight;

    @SerializedName(value = "Drink", alternate = "drink")
    private int drink;

    @SerializedName(value = "Education", alternate = "education")
    private int education;

    /**
     * encryptedUserId is a String separate from the int userId, and this class never derives one
     * from the other.
     */
    @SerializedName(value = "EncryptedUserId", alternate = "encryptedUserId")
    private String encryptedUserId;

    @SerializedName(value = "EssayText", alternate = "essayText")
    private String essayText;

    @SerializedName(value = "Ethnic", alternate = "ethnic")
    private String ethnic;

    @SerializedName(value = "EthnicEssay", alternate = "ethnicEssay")
    private String ethnicEssay;

    @SerializedName(value = "ExerciseHabits", alternate = "exerciseHabits")
    private String exerciseHabits;

    @SerializedName(value = "EyeColor", alternate = "eyeColor")
    private int eyeColor;

    @SerializedName(value = "FavoriteHotSpots", alternate = "favoriteHotSpots")
    private String favoriteHotSpots;

    @SerializedName(value = "FavoriteThings", alternate = "favoriteThings")
    private String favoriteThings;

    @SerializedName(value = "ForFun", alternate = "forFun")
    private String forFun;

    /**
     * gender is a String here, like SeekProfile's gender and unlike the int code in SelfProfile.
     */
    @SerializedName(value = "Gender", alternate = "gender")
    private String gender;

    @SerializedName(value = "HairColor", alternate = "hairColor")
    private int hairColor;

    public int getAge() {
        return age;
    }

    public boolean isApproved() {
        return approved;
    }

    public int getAstrologicalSign() {
        return astrologicalSign;
    }

    public boolean isBlockedFromContact() {
        return blockedFromContact;
    }

    /**
     * Overwrites the parsed flag in this instance only; nothing is sent anywhere.
     */
    public void setBlockedFromContact(boolean blocked) {
        this.blockedFromContact = blocked;
    }

    public boolean isBlockedFromSearch() {
        return blockedFromSearch;
    }

    public void setBlockedFromSearch(boolean blocked) {
        this.blockedFromSearch = blocked;
    }

    public int getBodyType() {
        return bodyType;
    }

    public String getBucketList() {
        return bucketList;
    }

    public int getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCollegeAttended() {
        return collegeAttended;
    }

    public String getCommonInterests() {
        return commonInterests;
    }

    public String getDaysAgo() {
        return daysAgo;
    }

    public String getDisplayHeight() {
        return displayHeight;
    }

    public int getDrink() {
        return drink;
    }

    public int getEducation() {
        return education;
    }

    public String getEncryptedUserId() {
        return encryptedUserId;
    }

    public String getEssayText() {
        return essayText;
    }

    public String getEthnic() {
        return ethnic;
    }

    public String getEthnicEssay() {
        return ethnicEssay;
    }

    public String getExerciseHabits() {
        return exerciseHabits;
    }

    public int getEyeColor() {
        return eyeColor;
    }

    public String getFavoriteHotSpots() {
        return favoriteHotSpots;
    }

    public String getFavoriteThings() {
        return favoriteThings;
    }

    public String getForFun() {
        return forFun;
    }

    public String getGender() {
        return gender;
    }

    public int getHairColor() {
        return hairColor;
    }

    public String getHandle() {
        return handle;
    }

    /**
     * handle can be changed, but userId and encryptedUserId have no setters.
     */
    public void setHandle(String handle) {
        this.handle = handle;
    }

    public boolean isHasEmailedYou() {
        return hasEmailedYou;
    }

    public int getHaveKids() {
        return haveKids;
    }

    public String getHavePets() {
        return havePets;
    }

    public int getHeightCm() {
        return heightCm;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * imageUrl is independent of primaryPhotoGuid and primaryPhotoUri, so setting one leaves the
     * others unchanged.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getIncome() {
        return income;
    }

    public String getInterests() {
        return interests;
    }

    public boolean isViewerPrivateModeSubscriber() {
        return viewerPrivateModeSubscriber;
    }

    public void setViewerPrivateModeSubscriber(boolean viewerPrivateModeSubscriber) {
        this.viewerPrivateModeSubscriber = viewerPrivateModeSubscriber;
    }

    public int getJob() {
        return job;
    }

    public String getJobEssay() {
        return jobEssay;
    }

    /**
     * Returns the raw bound with no check against uAge.
     */
    public int getLAge() {
        return lAge;
    }

    public int getLHeightCm() {
        return lHeightCm;
    }

    public int getLHeightFt() {
        return lHeightFt;
    }

    public int getLHeightIn() {
        return lHeightIn;
    }

    public String getLanguages() {
        return languages;
    }

    public String getLastRead() {
        return lastRead;
    }

    public String getLoginDate() {
        return loginDate;
    }

    public int getMarital() {
        return marital;
    }

    public String getMyEducation() {
        return myEducation;
    }

    public int getNumKids() {
        return numKids;
    }

    public boolean isOnlineNow() {
        return onlineNow;
    }

    public int getPendingPhotoCount() {
        return pendingPhotoCount;
    }

    public int getPercentMatch() {
        return percentMatch;
    }

    public String getPetsEssay() {
        return petsEssay;
    }

    public int getPhotoCount() {
        return photoCount;
    }

    /**
     * Reads a field declared further down; Java allows a getter before the field it returns, and
     * Gson's mapping does not depend on that order.
     */
    public int getPoliticalView() {
        return politicalView;
    }

    public String getPrimaryPhotoGuid() {
        return primaryPhotoGuid;
    }

    public void setPrimaryPhotoGuid(String primaryPhotoGuid) {
        this.primaryPhotoGuid = primaryPhotoGuid;
    }

    /**
     * Reads profileOn, a flag separate from profileVisibility.
     */
    public boolean isProfileOn() {
        return profileOn;
    }

    /**
     * Writes profileVisibility only, leaving profileOn, and so isProfileOn, unchanged.
     */
    public void setProfileVisibility(int visibility) {
        this.profileVisibility = visibility;
    }

    public int getReligion() {
        return religion;
    }

    public String getReligionEssay() {
        return religionEssay;
    }

    public String getSeekBodyType() {
        return seekBodyType;
    }

    /**
     * seekDistance is the only seek preference stored as an int; every other seek field is a
     * String.
     */
    public int getSeekDistance() {
        return seekDistance;
    }

    public String getSeekDrink() {
        return seekDrink;
    }

    public String getSeekEducation() {
        return seekEducation;
    }

    public String getSeekEthnic() {
        return seekEthnic;
    }

    public String getSeekEyeColor() {
        return seekEyeColor;
    }

    public String getSeekHairColor() {
        return seekHairColor;
    }

    public String getSeekHaveKids() {
        return seekHaveKids;
    }

    public String getSeekIncome() {
        return seekIncome;
    }

    public String getSeekJob() {
        return seekJob;
    }

    public String getSeekLanguages() {
        return seekLanguages;
    }

    /**
     * seekLocation and seekPostalCode are plain Strings with no link to cityCode or stateAbv.
     */
    public String getSeekLocation() {
        return seekLocation;
    }

    public String getSeekMarital() {
        return seekMarital;
    }

    public String getSeekPoliticalView() {
        return seekPoliticalView;
    }

    public String getSeekPostalCode() {
        return seekPostalCode;
    }

    public String getSeekReligion() {
        return seekReligion;
    }

    public String getSeekSmoke() {
        return seekSmoke;
    }

    public String getSeekWantKids() {
        return seekWantKids;
    }

    public String getSeeking() {
        return seeking;
    }

    public int getSmoke() {
        return smoke;
    }

    public String getSportsAndExercise() {
        return sportsAndExercise;
    }

    public String getStateAbv() {
        return stateAbv;
    }

    public String getStateName() {
        return stateName;
    }

    public boolean isTheyEmailedYou() {
        return theyEmailedYou;
    }

    public int getUAge() {
        return uAge;
    }

    public int getUHeightCm() {
        return uHeightCm;
    }

    public int getUHeightFt() {
        return uHeightFt;
    }

    public int getUHeightIn() {
        return uHeightIn;
    }

    public int getUserId() {
        return userId;
    }

    public int getWantKids() {
        return wantKids;
    }

    public boolean isYouEmailedThem() {
        return youEmailedThem;
    }

    public String getReligionAttitude() {
        return religionAttitude;
    }

    public MatchCriteria getSimilarities() {
        return similarities;
    }

    /**
     * Replaces the parsed MatchCriteria reference; passing null clears it.
     */
    public void setSimilarities(MatchCriteria similarities) {
        this.similarities = similarities;
    }

    public String getMatchPhoneStatus() {
        return matchPhoneStatus;
    }

    public void setMatchPhoneStatus(String matchPhoneStatus) {
        this.matchPhoneStatus = matchPhoneStatus;
    }

    /**
     * Returns the String exactly as parsed; it is null when the key is missing.
     */
    public String getPrivateModeStatus() {
        return privateModeStatus;
    }
    public boolean isCanSendUserLike() {
        return canSendUserLike;
    }

    /**
     * profileOn defaults to false when neither ProfileOn nor profileOn appears, so a missing key
     * reads as off.
     */
    @SerializedName(value = "ProfileOn", alternate = "profileOn")
    private boolean profileOn;

    @SerializedName(value = "ProfileVisibility", alternate = "profileVisibility")
    private int profileVisibility;

    /**
     * politicalView is an int code, while seekPoliticalView below is a String.
     */
    @SerializedName(value = "PoliticalView", alternate = "politicalView")
    private int politicalView;

    /**
     * Held as a String; setPrimaryPhotoGuid overwrites it without touching primaryPhotoUri.
     */
    @SerializedName(value = "PrimaryPhotoGuid", alternate = "primaryPhotoGuid")
    private String primaryPhotoGuid;

    @SerializedName(value = "Religion", alternate = "religion")
    private int religion;

    @SerializedName(value = "ReligionEssay", alternate = "religionEssay")
    private String religionEssay;

    // Seek attributes
    @SerializedName(value = "SeekBodyType", alternate = "seekBodyType")
    private String seekBodyType;

    /**
     * Unlike the String seek fields around it, seekDistance becomes 0 rather than null when its
     * key is missing.
     */
    @SerializedName(value = "SeekDistance", alternate = "seekDistance")
    private int seekDistance;

    @SerializedName(value = "SeekDrink", alternate = "seekDrink")
    private String seekDrink;

    @SerializedName(value = "SeekEducation", alternate = "seekEducation")
    private String seekEducation;

    @SerializedName(value = "SeekEthnic", alternate = "seekEthnic")
    private String seekEthnic;

    @SerializedName(value = "SeekEyeColor", alternate = "seekEyeColor")
    private String seekEyeColor;

    @SerializedName(value = "SeekHairColor", alternate = "seekHairColor")
    private String seekHairColor;

    @SerializedName(value = "SeekHaveKids", alternate = "seekHaveKids")
    private String seekHaveKids;

    @SerializedName(value = "SeekIncome", alternate = "seekIncome")
    private String seekIncome;

    @SerializedName(value = "SeekJob", alternate = "seekJob")
    private String seekJob;

    @SerializedName(value = "SeekLanguages", alternate = "seekLanguages")
    private String seekLanguages;

    @SerializedName(value = "SeekLocation", alternate = "seekLocation")
    private String seekLocation;

    @SerializedName(value = "SeekMarital", alternate = "seekMarital")
    private String seekMarital;

    @SerializedName(value = "SeekPoliticalView", alternate = "seekPoliticalView")
    private String seekPoliticalView;

    @SerializedName(value = "SeekPostalCode", alternate = "seekPostalCode")
    private String seekPostalCode;

    @SerializedName(value = "SeekReligion", alternate = "seekReligion")
    private String seekReligion;

    @SerializedName(value = "SeekSmoke", alternate = "seekSmoke")
    private String seekSmoke;

    @SerializedName(value = "SeekWantKids", alternate = "seekWantKids")
    private String seekWantKids;

    @SerializedName(value = "Seeking", alternate = "seeking")
    private String seeking;

    /**
     * smoke is an int code, paired with the String seekSmoke.
     */
    @SerializedName(value = "Smoke", alternate = "smoke")
    private int smoke;
    /**
     * Only the lowercase "primaryPhotoUri" key is read, unlike the two-spelling fields around it.
     */
    @SerializedName("primaryPhotoUri")
    private String primaryPhotoUri;

    public String getPrimaryPhotoUri() {
        return primaryPhotoUri;
    }

    /**
     * Sets the URI in this instance only; primaryPhotoGuid and imageUrl stay as they were.
     */
    public void setPrimaryPhotoUri(String primaryPhotoUri) {
        this.primaryPhotoUri = primaryPhotoUri;
    }
}
