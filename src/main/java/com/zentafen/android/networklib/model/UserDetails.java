/*
 * Models one user's details as Gson maps them from JSON: the outer object holds summary, rank,
 * promotion, match and status data plus photos, location strings, schools and colleges, and nests
 * a FullProfile. FullProfile groups a self side (SelfProfile, a SelfAttribute list, published and
 * pending Essay2 lists) and a seek side (SeekProfile, a SeekAttribute list). SelfAttribute and
 * SeekAttribute share BaseAttribute's type code and answer IDs, and Gson picks the concrete
 * subclass from each list's declared element type. Fields with no matching key stay at Java
 * defaults, so object and list getters can return null. Setters store the given reference as is,
 * so callers share any list they pass in or get back.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;
import com.zentafen.android.networklib.model.adapter.College;
import com.zentafen.android.networklib.model.adapter.ConnectionsHistoryStatus;
import com.zentafen.android.networklib.model.adapter.MatchPhone;
import com.zentafen.android.networklib.model.adapter.School;
import com.zentafen.android.networklib.model.adapter.SimilaritiesG4;
import com.zentafen.android.networklib.model.adapter.UserRank;
import com.zentafen.android.networklib.model.adapter.UserSummary;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserDetails implements Serializable {

    /**
     * Abstract, so only SelfAttribute or SeekAttribute instances get built; Gson fills these
     * private superclass fields by reflection when it builds either subclass.
     */
    public abstract static class BaseAttribute implements Serializable {

        @SerializedName("attributeType")
        private int attributeType;

        /**
         * Declared as ArrayList, so Gson creates an ArrayList here and callers receive that
         * concrete type; it is null when the key is absent.
         */
        @SerializedName("answerIds")
        private ArrayList<Integer> answerIds;

        public BaseAttribute() {
        }

        public int getAttributeType() { return attributeType; }

        /**
         * Returns the live list, so edits made through it change this attribute.
         */
        public ArrayList<Integer> getAnswerIds() { return answerIds; }
    }

    /**
     * Adds a weight on top of the shared type code and answer IDs; weight stays 0 when the JSON
     * omits it.
     */
    public static class SeekAttribute extends BaseAttribute {

        @SerializedName("weight")
        private int weight;

        public int getWeight() { return weight; }
    }

    /**
     * Adds nothing to BaseAttribute; it is the concrete type Gson instantiates for each element of
     * selfAttributes.
     */
    public static class SelfAttribute extends BaseAttribute {
        public SelfAttribute() {
        }
    }

    /**
     * Essay2 does not extend BaseAttribute: it shares an attributeType code but carries free text
     * instead of answer IDs.
     */
    public static class Essay2 implements Serializable {

        @SerializedName("attributeType")
        private int attributeType;

        @SerializedName("text")
        private String text;

        public int getAttributeType() { return attributeType; }

        public String getText() { return text; }
    }

    public static class SelfProfile implements Serializable {
        /**
         * Stored as an int code here, while SeekProfile keeps gender as a String, so the two
         * values cannot be compared directly.
         */
        @SerializedName("gender")
        private int gender;

        /**
         * The float height is only meaningful together with heightUnit; this class performs no
         * conversion between units.
         */
        @SerializedName("height")
        private float height;

        @SerializedName("heightUnit")
        private int heightUnit;

        /**
         * Note the differing types: cityCode is a String while hometownCityCode below is an int.
         */
        @SerializedName("cityCode")
        private String cityCode;

        @SerializedName("postalCode")
        private String postalCode;

        @SerializedName("hometownCityCode")
        private int hometownCityCode;

        /**
         * Kept as a raw int code; this class assigns no meaning to its values.
         */
        @SerializedName("approvalStatus")
        private int approvalStatus;

        public int getGender() {
            return gender;
        }

        public float getHeight() {
            return height;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getPostalCode() {
            return postalCode;
        }

        public int getHometownCityCode() {
            return hometownCityCode;
        }

        public int getHeightUnit() { return heightUnit; }

        public int getApprovalStatus() { return approvalStatus; }
    }

    /**
     * Holds the filters the user seeks: age bounds as uAge and lAge, height bounds as uHeight and
     * lHeight, a gender string, a city or postal code, and a radius with its unit.
     */
    public static class SeekProfile implements Serializable {
        @SerializedName("uAge")
        private int uAge;

        @SerializedName("lAge")
        private int lAge;

        /**
         * Heights are floats read through heightUnit, matching SelfProfile's float height, while
         * the age bounds are plain ints.
         */
        @SerializedName("uHeight")
        private float uHeight;

        @SerializedName("lHeight")
        private float lHeight;

        @SerializedName("gender")
        private String gender;

        @SerializedName("cityCode")
        private String cityCode;

        @SerializedName("postalCode")
        private String postalCode;

        /**
         * withinRadius and distanceUnit are returned separately; no method here combines or
         * converts them.
         */
        @SerializedName("withinRadius")
        private int withinRadius;

        @SerializedName("distanceUnit")
        private int distanceUnit;

        @SerializedName("heightUnit")
        private int heightUnit;

        public int getDistanceUnit() { return distanceUnit; }

        public int getHeightUnit() { return heightUnit; }

        /**
         * getUAge and getUpperAge both read uAge, and getLAge and getLowerAge both read lAge, so
         * either name of a pair gives the same value.
         */
        public int getUAge() {
            return uAge;
        }

        public int getLAge() {
            return lAge;
        }

        public int getLowerAge() {
            return lAge;
        }

        public int getUpperAge() {
            return uAge;
        }

        public float getUHeight() {
            return uHeight;
        }

        public float getLHeight() {
            return lHeight;
        }

        public String getGender() {
            return gender;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getPostalCode() {
            return postalCode;
        }

        public int getWithinRadius() {
            return withinRadius;
        }
    }

    /**
     * Container for both halves of the profile; Gson maps each nested key to its declared type, so
     * list elements become SelfAttribute, Essay2 or SeekAttribute objects.
     */
    public static class FullProfile implements Serializable {

        @SerializedName("selfProfile")
        private SelfProfile selfProfile;

        @SerializedName("selfAttributes")
        private List<SelfAttribute> selfAttributes;

        /**
         * Published and pending essays share the Essay2 type but live in separate lists; nothing
         * here moves an essay from one list to the other.
         */
        @SerializedName("selfEssays")
        private List<Essay2> selfEssays;

        @SerializedName("selfPendingEssays")
        private List<Essay2> selfPendingEssays;

        @SerializedName("seekProfile")
        private SeekProfile seekProfile;

        @SerializedName("seekAttributes")
        private List<SeekAttribute> seekAttributes;

        public SelfProfile getSelfProfile() {
            return selfProfile;
        }

        /**
         * Replaces the reference with the given object as is; null is accepted and clears the self
         * profile.
         */
        public void setSelfProfile(SelfProfile selfProfile) {
            this.selfProfile = selfProfile;
        }

        public List<SelfAttribute> getSelfAttributes() {
            return selfAttributes;
        }

        public void setSelfAttributes(List<SelfAttribute> selfAttributes) {
            this.selfAttributes = selfAttributes;
        }

        public List<Essay2> getSelfEssays() {
            return selfEssays;
        }

        public void setSelfEssays(List<Essay2> selfEssays) {
            this.selfEssays = selfEssays;
        }

        public List<Essay2> getSelfPendingEssays() {
            return selfPendingEssays;
        }

        public void setSelfPendingEssays(List<Essay2> selfPendingEssays) {
            this.selfPendingEssays = selfPendingEssays;
        }

        public SeekProfile getSeekProfile() {
            return seekProfile;
        }

        public void setSeekProfile(SeekProfile seekProfile) {
            this.seekProfile = seekProfile;
        }

        public List<SeekAttribute> getSeekAttributes() {
            return seekAttributes;
        }

        public void setSeekAttributes(List<SeekAttribute> seekAttributes) {
            this.seekAttributes = seekAttributes;
        }
    }

    /**
     * UserSummary, UserRank, MatchPhone, SimilaritiesG4, College, School and
     * ConnectionsHistoryStatus come from the adapter package; this class only stores their
     * references and never inspects them. Java serialization of a UserDetails succeeds only if
     * each non-null field's object is Serializable as well.
     */
    @SerializedName("userSummary")
    private UserSummary userSummary;

    @SerializedName("userRank")
    private UserRank userRank;

    /**
     * Set when the profile is boosted or sponsored; absent otherwise.
     */
    @SerializedName("promotion")
    private Promotion promotion;

    @SerializedName("matchPhone")
    private MatchPhone matchPhone;

    /**
     * Both statuses are raw int codes, whereas UserProfile keeps its privateModeStatus as a
     * String.
     */
    @SerializedName("matchTalkStatus")
    private int matchTalkStatus;

    @SerializedName("privateModeStatus")
    private int privateModeStatus;

    /**
     * Holds a SimilaritiesG4, a different type from the MatchCriteria that UserProfile reads from
     * its own similarities key.
     */
    @SerializedName("similarities")
    private SimilaritiesG4 similarities;

    /**
     * ArrayList-typed, so Gson builds an ArrayList in JSON order and the getter hands out that
     * same list; it is null if the key is missing.
     */
    @SerializedName("photos")
    private ArrayList<ProfilePhoto> photos;

    /**
     * Location values arrive as ready strings, kept apart from the city and postal codes inside
     * the SelfProfile and SeekProfile of fullProfile.
     */
    @SerializedName("selfLocation")
    private String selfLocation;

    @SerializedName("seekLocation")
    private String seekLocation;

    @SerializedName("hometownLocation")
    private String hometownLocation;

    /**
     * Null until the JSON includes fullProfile or setFullProfile is called, so callers must check
     * it before reaching into its parts.
     */
    @SerializedName("fullProfile")
    private FullProfile fullProfile;

    /**
     * The college and school lists keep the JSON order, and each stays null when its key is
     * absent.
     */
    @SerializedName("colleges")
    private ArrayList<College> colleges;

    @SerializedName("schools")
    private ArrayList<School> schools;

    @SerializedName("connectionsHistoryStatus")
    private ConnectionsHistoryStatus connectionsHistoryStatus;

    /**
     * Plain booleans default to false, so a missing key reads as not blocked.
     */
    @SerializedName("searchBlocked")
    private boolean searchBlocked;

    @SerializedName("contactBlocked")
    private boolean contactBlocked;

    public UserSummary getUserSummary() {
        return userSummary;
    }

    public void setUserSummary(UserSummary userSummary) {
        this.userSummary = userSummary;
    }

    public UserRank getUserRank() {
        return userRank;
    }

    public void setUserRank(UserRank userRank) {
        this.userRank = userRank;
    }

    public void setMatchPhone(MatchPhone matchPhone) {
        this.matchPhone = matchPhone;
    }

    public int getMatchTalkStatus() {
        return matchTalkStatus;
    }

    public void setMatchTalkStatus(int matchTalkStatus) {
        this.matchTalkStatus = matchTalkStatus;
    }

    public int getPrivateModeStatus() {
        return privateModeStatus;
    }

    public void setPrivateModeStatus(int privateModeStatus) {
        this.privateModeStatus = privateModeStatus;
    }

    public SimilaritiesG4 getSimilarities() {
        return similarities;
    }

    public void setSimilarities(SimilaritiesG4 similarities) {
        this.similarities = similarities;
    }

    /**
     * Returns the stored list, not a copy, so changes made through it affect this object.
     */
    public ArrayList<ProfilePhoto> getPhotos() {
        return photos;
    }

    public void setPhotos(ArrayList<ProfilePhoto> photos) {
        this.photos = photos;
    }

    public String getSelfLocation() {
        return selfLocation;
    }

    public void setSelfLocation(String selfLocation) {
        this.selfLocation = selfLocation;
    }

    public String getSeekLocation() {
        return seekLocation;
    }

    public void setSeekLocation(String seekLocation) {
        this.seekLocation = seekLocation;
    }

    public String getHometownLocation() {
        return hometownLocation;
    }

    public void setHometownLocation(String hometownLocation) {
        this.hometownLocation = hometownLocation;
    }

    public FullProfile getFullProfile() {
        return fullProfile;
    }

    public void setFullProfile(FullProfile fullProfile) {
        this.fullProfile = fullProfile;
    }

    public ConnectionsHistoryStatus getConnectionsHistoryStatus() {
        return connectionsHistoryStatus;
    }

    public void setConnectionsHistoryStatus(ConnectionsHistoryStatus connectionsHistoryStatus) {
        this.connectionsHistoryStatus = connectionsHistoryStatus;
    }

    public boolean isSearchBlocked() {
        return searchBlocked;
    }

    public void setSearchBlocked(boolean searchBlocked) {
        this.searchBlocked = searchBlocked;
    }

    public boolean isContactBlocked() {
        return contactBlocked;
    }

    public void setContactBlocked(boolean contactBlocked) {
        this.contactBlocked = contactBlocked;
    }

    public ArrayList<College> getColleges() {
        return colleges;
    }

    public ArrayList<School> getSchools() {
        return schools;
    }

    public void setSchools(ArrayList<School> schools) {
        this.schools = schools;
    }

    public void setColleges(ArrayList<College> colleges) {
        this.colleges = colleges;
    }

    public Promotion getPromotion() {
        return promotion;
    }

    /**
     * Two independent flags; both may be true at once, and each is false when its key is missing.
     */
    public static class Promotion implements Serializable {
        @SerializedName("isBoosted")
        private boolean isBoosted;

        @SerializedName("isSponsored")
        private boolean isSponsored;

        public boolean isBoosted() {
            return isBoosted;
        }

        public boolean isSponsored() {
            return isSponsored;
        }
    }
}
