/*
 * Holds session details for the signed-in user, read by Gson from a response with capitalized
 * keys. Most fields can only be read through getters. The email and SMS alert flags, subscription
 * flag, mobile, previous login date and profile status have setters, so the held copy can change
 * in place. Integer fields missing from the response stay 0, and string fields stay null.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;

public class SessionUser {
    @SerializedName("Age")
    private int age;
    @SerializedName("AuthToken")
    private String authToken;
    @SerializedName("BrandId")
    private int brandId;
    @SerializedName("CityCode")
    private int cityCode;
    @SerializedName("CountryCode")
    private int countryCode;
    /**
     * Gson fills this field only when the response uses exactly this key string; otherwise both
     * link getters return null.
     */
    @SerializedName("CustomerCarCustomerCareFAQLinkeFAQLink")
    private String customerCareFaqLink;
    @SerializedName("Email")
    private String email;
    @SerializedName("EmailAlerts")
    private boolean emailAlerts;
    @SerializedName("EncryptedUserId")
    private String encryptedUserId;
    @SerializedName("FreeTrialLink")
    private String freeTrialLink;
    @SerializedName("Gender")
    private String gender;
    @SerializedName("Handle")
    private String handle;
    /**
     * The JSON key comes from SerializedName, so the field name, the isSubscribed getter and the
     * setSubscribed setter can be renamed without changing what is read.
     */
    @SerializedName("IsSubscribed")
    private boolean isSubscribed;
    @SerializedName("LAge")
    private int lAge;
    @SerializedName("Mobile")
    private String mobile;
    @SerializedName("Postal")
    private String postal;
    /**
     * Kept as the raw response string; setPreviousLoginDate replaces it without parsing or
     * checking its format.
     */
    @SerializedName("PreviousLoginDate")
    private String previousLoginDate;
    @SerializedName("ProfileStatus")
    private String profileStatus;
    @SerializedName("PromoId")
    private String promoId;
    @SerializedName("SeekingGender")
    private String seekingGender;
    @SerializedName("SmsAlerts")
    private boolean smsAlerts;
    @SerializedName("StateCode")
    private int stateCode;
    @SerializedName("SubscriptionConfirmationPage")
    private String subscriptionConfirmationPage;
    /**
     * Starts as an empty RealmList that is not tied to any Realm, so getTests returns an empty
     * list when the key is absent. The getter returns this same list, so changes made through it
     * change this object.
     */
    @SerializedName("Tests")
    private RealmList<AbTest> tests =  new RealmList<>();
    @SerializedName("UAge")
    private int uAge;
    @SerializedName("UserId")
    private int userId;
    @SerializedName("UrlCode")
    private int urlCode;

    public int getAge() {
        return age;
    }

    public String getAuthToken() {
        return authToken;
    }

    public int getBrandId() {
        return brandId;
    }

    public int getCityCode() {
        return cityCode;
    }

    public int getCountryCode() {
        return countryCode;
    }

    public String getCustomerCareFaqLink() {
        return customerCareFaqLink;
    }

    /**
     * The help page: the customer care FAQ link.
     */
    public String getHelpUrl() {
        return customerCareFaqLink;
    }

    public String getEmail() {
        return email;
    }

    public boolean isEmailAlerts() {
        return emailAlerts;
    }

    public void setEmailAlerts(boolean emailAlerts) {
        this.emailAlerts = emailAlerts;
    }

    public String getEncryptedUserId() {
        return encryptedUserId;
    }

    public String getFreeTrialLink() {
        return freeTrialLink;
    }

    public String getGender() {
        return gender;
    }

    public String getHandle() {
        return handle;
    }

    /**
     * Returns the handle; there is no separate display-name field.
     */
    public String getDisplayName() {
        return handle;
    }

    public boolean isSubscribed() {
        return isSubscribed;
    }

    public void setSubscribed(boolean subscribed) {
        isSubscribed = subscribed;
    }

    public int getLAge() {
        return lAge;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPostal() {
        return postal;
    }

    public String getPreviousLoginDate() {
        return previousLoginDate;
    }

    public void setPreviousLoginDate(String previousLoginDate) {
        this.previousLoginDate = previousLoginDate;
    }

    public String getProfileStatus() {
        return profileStatus;
    }

    public void setProfileStatus(String profileStatus) {
        this.profileStatus = profileStatus;
    }

    public String getPromoId() {
        return promoId;
    }

    public String getSeekingGender() {
        return seekingGender;
    }

    public boolean isSmsAlerts() {
        return smsAlerts;
    }

    public void setSmsAlerts(boolean smsAlerts) {
        this.smsAlerts = smsAlerts;
    }

    public int getStateCode() {
        return stateCode;
    }

    public String getSubscriptionConfirmationPage() {
        return subscriptionConfirmationPage;
    }

    public RealmList<AbTest> getTests() {
        return tests;
    }

    public int getUAge() {
        return uAge;
    }

    public int getUrlCode() {
        return urlCode;
    }

    /**
     * UserId is an int here, while TopSpotEntry and VoicemailMessage carry user ids as strings.
     */
    public int getUserId() {
        return userId;
    }
}
