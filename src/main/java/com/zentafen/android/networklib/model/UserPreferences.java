/*
 * Plain holder for a user's profile details: screen name, appearance, location parts, headline and
 * about text, status flags and many coded attributes. It has no JSON annotations and no logic.
 * Callers fill it through setters and read it back through getters, and each accessor touches
 * exactly one field.
 */
package com.zentafen.android.networklib.model;

public class UserPreferences {
    public static final String TAG = "an";
    /**
     * Text fields start null and stay null until their setter runs, so readers should handle a
     * missing value.
     */
    private String screenName;
    private String eyeColor;
    private String hairColor;
    private String city;
    private String state;
    private String country;
    private String postalCode;
    private String headline;
    private String aboutMe;
    /**
     * Flags default to false until set.
     */
    private boolean hasPhoto;
    private boolean online;
    private boolean verified;
    private String location;
    /**
     * Age, height and weight are plain ints with no unit or range check, so 0 can mean either
     * never set or a real zero.
     */
    private int age;
    private int height;
    private int weight;
    /**
     * These int fields hold codes whose meaning lives outside this class; each defaults to 0, and
     * the setters store any value unchecked.
     */
    private int income;
    private int education;
    private int occupation;
    private int religion;
    private int ethnicity;
    private int maritalStatus;
    private int bodyType;
    /**
     * Language is a string while the neighbouring attributes are int codes.
     */
    private String language;
    /**
     * Smoker is an int code, but drinker and children are strings, so the two habits are set and
     * compared in different ways.
     */
    private int smoker;
    private String drinker;
    private String children;
    private String zodiacSign;
    /**
     * zipCode and postalCode are separate fields; setting one leaves the other unchanged.
     */
    private String zipCode;
    /**
     * region, county, neighborhood and district sit beside city, state and country, and location
     * holds a separate string; nothing here keeps them in step with each other.
     */
    private String region;
    private String county;
    private String neighborhood;
    private String district;
    private int timeZoneOffset;

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getAboutMe() {
        return aboutMe;
    }

    public void setAboutMe(String aboutMe) {
        this.aboutMe = aboutMe;
    }

    public boolean isOnline() {
        return online;
    }

    /**
     * Getter for the hasPhoto flag, named without the "is" prefix that isOnline and isVerified
     * use.
     */
    public boolean hasPhoto() {
        return hasPhoto;
    }

    public void setHasPhoto(boolean hasPhoto) {
        this.hasPhoto = hasPhoto;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setIncome(int income) {
        this.income = income;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setEducation(int education) {
        this.education = education;
    }

    public void setDrinker(String drinker) {
        this.drinker = drinker;
    }

    public void setOccupation(int occupation) {
        this.occupation = occupation;
    }

    public int getAge() {
        return age;
    }

    public void setChildren(String children) {
        this.children = children;
    }

    public void setReligion(int religion) {
        this.religion = religion;
    }

    public int getHeight() {
        return height;
    }

    public void setZodiacSign(String zodiacSign) {
        this.zodiacSign = zodiacSign;
    }

    public void setEthnicity(int ethnicity) {
        this.ethnicity = ethnicity;
    }

    public int getWeight() {
        return weight;
    }

    public void setEyeColor(String eyeColor) {
        this.eyeColor = eyeColor;
    }

    public void setBodyType(int bodyType) {
        this.bodyType = bodyType;
    }

    public int getIncome() {
        return income;
    }

    public void setHairColor(String hairColor) {
        this.hairColor = hairColor;
    }

    public void setMaritalStatus(int maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public int getEducation() {
        return education;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setSmoker(int smoker) {
        this.smoker = smoker;
    }

    /**
     * Named getOccupationCode, but returns the occupation field that setOccupation writes.
     */
    public int getOccupationCode() {
        return occupation;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Any int passes through, negative values included, so the caller must keep its unit
     * consistent with readers of getTimeZoneOffset.
     */
    public void setTimeZoneOffset(int timeZoneOffset) {
        this.timeZoneOffset = timeZoneOffset;
    }

    public int getReligion() {
        return religion;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getEthnicity() {
        return ethnicity;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public int getBodyType() {
        return bodyType;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public int getMaritalStatus() {
        return maritalStatus;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getLanguage() {
        return language;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public int getSmoker() {
        return smoker;
    }

    public void setNeighborhood(String neighborhood) {
        this.neighborhood = neighborhood;
    }

    public String getDrinker() {
        return drinker;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getChildren() {
        return children;
    }

    public String getZodiacSign() {
        return zodiacSign;
    }

    public String getEyeColor() {
        return eyeColor;
    }

    public String getHairColor() {
        return hairColor;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getCountry() {
        return country;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getCounty() {
        return county;
    }

    public String getRegion() {
        return region;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getNeighborhood() {
        return neighborhood;
    }

    public String getDistrict() {
        return district;
    }

    public int getTimeZoneOffset() {
        return timeZoneOffset;
    }
}
