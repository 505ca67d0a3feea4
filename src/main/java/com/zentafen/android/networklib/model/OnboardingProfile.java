/*
 * Holds a user's onboarding answers and search preferences as one Realm-persisted record, along
 * with progress and status flags for the onboarding flow. Callers fill it through the setters, one
 * field at a time, and read it back through the getters. The class keeps no link between fields,
 * so setting one value never changes another. The static log method reads every getter in turn and
 * prints the result at debug level, which makes it a snapshot of the whole record. On a
 * Realm-managed instance, every getter and setter goes through Realm's generated accessors, so the
 * usual Realm rules about threads and write transactions apply to each call.
 */
package com.zentafen.android.networklib.model;

import android.util.Log;

import io.realm.RealmObject;

/**
 * Onboarding answers, persisted with Realm.
 */
public class OnboardingProfile extends RealmObject {

    /**
     * Static, so Realm does not store it as a column; log uses it as the tag on each line it
     * prints.
     */
    public static final String TAG = "OnboardingProfile";

    /**
     * Each non-static field from here down becomes a column in the Realm schema. Renaming,
     * removing, adding or retyping one changes the schema, and Realm then needs a migration before
     * it can open a database written with the old layout.
     */
    private String handle;
    private String seeking;
    /**
     * uAge and lAge are plain ints that start at 0 on a new object. The class stores any pair as
     * given and keeps no ordering between them.
     */
    private int uAge;
    private int lAge;
    private String location;

    /**
     * The int answers hold whatever code a caller passes, with no range check here. On an object
     * made with new they all start at 0, except income, which the constructor sets.
     */
    private int haveKids;
    private int numberOfKids;
    private int wantKids;
    private int marital;
    private int education;
    private int bodyType;
    private int hairColor;
    /**
     * This is the one answer field given a start value other than the Java default; see the
     * constructor.
     */
    private int income;
    private int smoke;
    private int drink;
    /**
     * Unlike the neighbouring answers, ethnic is a String, so it starts as null rather than 0 and
     * can hold any text.
     */
    private String ethnic;
    private int religion;
    private int job;
    /**
     * heightFt, heightIn and heightCm are three separate columns. Nothing here converts one into
     * another, so a caller that updates one unit must update the others itself to keep them in
     * step.
     */
    private int heightFt;
    private int heightIn;
    private int heightCm;
    /**
     * The lHeight and uHeight groups follow the same rule: each unit is stored on its own, and the
     * class keeps no ordering between the l and u values.
     */
    private int lHeightCm;
    private int lHeightFt;
    private int lHeightIn;
    private int uHeightCm;
    private int uHeightFt;
    private int uHeightIn;
    private int userId;
    private String sportsAndExercise;

    /**
     * Every seek preference is a String that starts as null. This class never parses or splits it,
     * so any format inside the text is decided by the code that writes and reads it.
     */
    private String seekWantKids;
    private String seekBodyType;
    private String seekJob;
    private String seekDrink;
    private String seekHairColor;
    /**
     * The weight values are also Strings, not numbers. No numeric check happens here, so a
     * non-numeric value is stored without error.
     */
    private String seekHairColorWeight;
    private String seekEducation;
    private String seekEducationWeight;
    private String seekEthnic;
    private String seekEthnicWeight;
    private String seekHaveKids;
    private String seekIncome;
    private String seekMarital;
    private String seekLanguages;
    private String seekReligion;
    private String seekSmoke;
    private String facebookId;
    private String birthday;
    private String seekMaritalWeight;
    private String seekDrinkWeight;
    private String seekSmokeWeight;
    private String seekHaveKidsWeight;
    private String seekWantChildrenWeight;
    private String seekBodyTypeWeight;
    private String seekFaithWeight;
    private String email;
    private String gender;
    private String languages;
    private String interests;
    private String exerciseHabits;
    private String postalCode;
    /**
     * cityCode, stateCode and country are separate ints, and none of them is derived from
     * postalCode or location. Each one changes only through its own setter.
     */
    private int cityCode;
    private int stateCode;
    private int country;

    private String essayText;

    // The most recent onboarding page completed.
    private int currentPageNumber;

    /**
     * Starts at 0 and changes only through setNumberOfWowProfiles.
     */
    private int numberOfWowProfiles;

    /**
     * The boolean flags start as false on an object made with new, until a setter changes them.
     */
    private boolean onboardingAbandoned;
    private int intentType;

    private boolean avoidOnboardingForNext;
    private boolean primaryPhotoUploaded;
    private String primaryOnboardingUri;
    private boolean facebookUser;
    private String headline;

    /**
     * Realm needs a public no-argument constructor so it can create instances itself. The only
     * work done here is income = -1. For example, after new OnboardingProfile(), getIncome()
     * returns -1 while getSmoke() returns 0.
     */
    public OnboardingProfile() {
        income = -1;
    }


    /**
     * Prints one debug line per field through the getters rather than the fields. On a managed
     * object, the getters are what read the stored values. If called on a managed object, the call
     * must run on the thread that owns its Realm.
     */
    public static void log(OnboardingProfile onboardingProfile) {
        Log.d(TAG, "OnboardingProfile log");
        // A null argument is handled without an exception: it prints the header line and then the
        // single null line below.
        if (onboardingProfile != null) {
            // Each line is built as a label plus the getter result, using string concatenation. A
            // null String therefore prints as the text null, and ints and booleans print in their
            // decimal or true/false form.
            Log.d(TAG, "currentPageNumber = " + onboardingProfile.getCurrentPageNumber());
            Log.d(TAG, "onboardingAbandoned = " + onboardingProfile.isOnboardingAbandoned());
            Log.d(TAG, "avoidOnboardingForNext = " + onboardingProfile.isAvoidOnboardingForNext());
            Log.d(TAG, "bodyType = " + onboardingProfile.getBodyType());
            Log.d(TAG, "drink = " + onboardingProfile.getDrink());
            Log.d(TAG, "education = " + onboardingProfile.getEducation());
            Log.d(TAG, "email = " + onboardingProfile.getEmail());
            Log.d(TAG, "essayText = " + onboardingProfile.getEssayText());
            Log.d(TAG, "ethnic = " + onboardingProfile.getEthnic());
            Log.d(TAG, "exerciseHabits = " + onboardingProfile.getExerciseHabits());
            Log.d(TAG, "gender = " + onboardingProfile.getGender());
            Log.d(TAG, "handle = " + onboardingProfile.getHandle());
            Log.d(TAG, "haveKids = " + onboardingProfile.getHaveKids());
            Log.d(TAG, "numberOfKid = " + onboardingProfile.getNumberOfKids());
            Log.d(TAG, "headline = " + onboardingProfile.getHeadline());
            Log.d(TAG, "heightFt = " + onboardingProfile.getHeightFt());
            Log.d(TAG, "heightIn = " + onboardingProfile.getHeightIn());
            Log.d(TAG, "heightCm = " + onboardingProfile.getHeightCm());
            Log.d(TAG, "income = " + onboardingProfile.getIncome());
            Log.d(TAG, "lHeightCm = " + onboardingProfile.getlHeightCm());
            Log.d(TAG, "lHeightFt = " + onboardingProfile.getlHeightFt());
            Log.d(TAG, "lHeightIn = " + onboardingProfile.getlHeightIn());
            Log.d(TAG, "interests = " + onboardingProfile.getInterests());
            Log.d(TAG, "location = " + onboardingProfile.getLocation());
            Log.d(TAG, "marital = " + onboardingProfile.getMarital());
            Log.d(TAG, "postalCode = " + onboardingProfile.getPostalCode());
            Log.d(TAG, "country = " + onboardingProfile.getCountry());
            Log.d(TAG, "stateCode = " + onboardingProfile.getStateCode());
            Log.d(TAG, "cityCode = " + onboardingProfile.getCityCode());
            Log.d(TAG, "religion = " + onboardingProfile.getReligion());
            Log.d(TAG, "seekBodyType = " + onboardingProfile.getSeekBodyType());
            Log.d(TAG, "seekDrink = " + onboardingProfile.getSeekDrink());
            Log.d(TAG, "seekEducation = " + onboardingProfile.getSeekEducation());
            Log.d(TAG, "seekEthnic = " + onboardingProfile.getSeekEthnic());
            Log.d(TAG, "seekHaveKids = " + onboardingProfile.getSeekHaveKids());
            Log.d(TAG, "seekIncome = " + onboardingProfile.getSeekIncome());
            Log.d(TAG, "seekMarital = " + onboardingProfile.getSeekMarital());
            Log.d(TAG, "seekReligion = " + onboardingProfile.getSeekReligion());
            Log.d(TAG, "seekSmoke = " + onboardingProfile.getSeekSmoke());
            Log.d(TAG, "seekWantKids = " + onboardingProfile.getSeekWantKids());
            Log.d(TAG, "seeking = " + onboardingProfile.getSeeking());
            Log.d(TAG, "seekjob = " + onboardingProfile.getSeekJob());
            Log.d(TAG, "smoke = " + onboardingProfile.getSmoke());
            Log.d(TAG, "uHeightCm = " + onboardingProfile.getuHeightCm());
            Log.d(TAG, "uHeightFt = " + onboardingProfile.getuHeightFt());
            Log.d(TAG, "uHeightIn = " + onboardingProfile.getuHeightIn());
            Log.d(TAG, "userId = " + onboardingProfile.getUserId());
            Log.d(TAG, "wantKids = " + onboardingProfile.getWantKids());
            Log.d(TAG, "Jobs = " + onboardingProfile.getJob());
            Log.d(TAG, "facebookId = " + onboardingProfile.getFacebookId());
            Log.d(TAG, "birthday = " + onboardingProfile.getBirthday());
            Log.d(TAG, "language = " + onboardingProfile.getLanguages());
            Log.d(TAG, "seekLanguage = " + onboardingProfile.getSeekLanguages());
            Log.d(TAG, "sportsAndExcersize = " + onboardingProfile.getSportsAndExercise());
            Log.d(TAG, "excersizeHabits = " + onboardingProfile.getExerciseHabits());
            Log.d(TAG, "seekEthinicWeight = " + onboardingProfile.getSeekEthnicWeight());
            Log.d(TAG, "SeekMaritalWeight = " + onboardingProfile.getSeekMaritalWeight());
            Log.d(TAG, "SeekDrinkWeight = " + onboardingProfile.getSeekDrinkWeight());
            Log.d(TAG, "SeekSmokeWeight = " + onboardingProfile.getSeekSmokeWeight());
            Log.d(TAG, "SeekHaveKidsWeight = " + onboardingProfile.getSeekHaveKidsWeight());
            Log.d(TAG, "SeekWantKids = " + onboardingProfile.getSeekWantKids());
            Log.d(TAG, "SeekEducationWeight = " + onboardingProfile.getSeekEducationWeight());
            Log.d(TAG, "SeekFaithWeight = " + onboardingProfile.getSeekFaithWeight());
            Log.d(TAG, "SeekBodyTypeWeight = " + onboardingProfile.getSeekBodyTypeWeight());
            Log.d(TAG, "seekLage = " + onboardingProfile.getlAge());
            Log.d(TAG, "seekUage = " + onboardingProfile.getuAge());
            Log.d(TAG, "primaryPhotoUploaded = " + onboardingProfile.isPrimaryPhotoUploaded());
            Log.d(TAG, "primaryOnboardingUri = " + onboardingProfile.getPrimaryOnboardingUri());
            Log.d(TAG, "facebookUser = " + onboardingProfile.isFacebookUser());
            Log.d(TAG, "numberOfWowProfiles = " + onboardingProfile.getNumberOfWowProfiles());
            Log.d(TAG, "intentType = " + onboardingProfile.getIntentType());

        } else {
            // This is the only output besides the header when no object is passed, so a caller can
            // log a lookup result directly without checking it first.
            Log.d(TAG, "onboardingProfile == null");
        }
    }

    /**
     * Each getter returns the field as stored, with no default applied. Strings that were never
     * set come back as null, so callers must handle that case.
     */
    public int getNumberOfWowProfiles() {
        return numberOfWowProfiles;
    }

    /**
     * On a managed instance, this setter and every other setter must run inside a Realm write
     * transaction, or Realm throws. On an unmanaged instance it is a plain field assignment.
     */
    public void setNumberOfWowProfiles(int numberOfWowProfiles) {
        this.numberOfWowProfiles = numberOfWowProfiles;
    }

    public int getCurrentPageNumber() {
        return currentPageNumber;
    }

    /**
     * Any int is accepted, including zero and negatives. The class does not move this value
     * forward or check it against other fields, so the code that drives the pages decides its
     * value.
     */
    public void setCurrentPageNumber(int currentPageNumber) {
        this.currentPageNumber = currentPageNumber;
    }

    public boolean isOnboardingAbandoned() {
        return onboardingAbandoned;
    }

    /**
     * Setting this flag does not change currentPageNumber or any other field.
     */
    public void setOnboardingAbandoned(boolean onboardingAbandoned) {
        this.onboardingAbandoned = onboardingAbandoned;
    }

    public boolean isAvoidOnboardingForNext() {
        return avoidOnboardingForNext;
    }

    /**
     * Independent of onboardingAbandoned; both flags can be true at the same time.
     */
    public void setAvoidOnboardingForNext(boolean avoidOnboardingForNext) {
        this.avoidOnboardingForNext = avoidOnboardingForNext;
    }

    public int getBodyType() {
        return bodyType;
    }

    public void setBodyType(int bodyType) {
        this.bodyType = bodyType;
    }

    public int getDrink() {
        return drink;
    }

    public void setDrink(int drink) {
        this.drink = drink;
    }

    public int getEducation() {
        return education;
    }

    public void setEducation(int education) {
        this.education = education;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEssayText() {
        return essayText;
    }

    public void setEssayText(String essayText) {
        this.essayText = essayText;
    }

    public String getEthnic() {
        return ethnic;
    }

    public void setEthnic(String ethnic) {
        this.ethnic = ethnic;
    }

    public String getExerciseHabits() {
        return exerciseHabits;
    }

    public void setExerciseHabits(String exerciseHabits) {
        this.exerciseHabits = exerciseHabits;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getHandle() {
        return handle;
    }

    public void setHandle(String handle) {
        this.handle = handle;
    }

    public int getHaveKids() {
        return haveKids;
    }

    public void setHaveKids(int haveKids) {
        this.haveKids = haveKids;
    }

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public int getHeightFt() {
        return heightFt;
    }

    /**
     * Does not update heightCm. For example, setHeightFt(5) followed by getHeightCm() still
     * returns the earlier centimetre value, or 0 on a new object.
     */
    public void setHeightFt(int heightFt) {
        this.heightFt = heightFt;
    }

    public int getHeightCm() {
        return heightCm;
    }

    /**
     * Stores centimetres only; heightFt and heightIn keep their old values.
     */
    public void setHeightCm(int heightCm) {
        this.heightCm = heightCm;
    }

    public int getHeightIn() {
        return heightIn;
    }

    public void setHeightIn(int heightIn) {
        this.heightIn = heightIn;
    }

    public int getIncome() {
        return income;
    }

    /**
     * This overwrites the -1 set by the constructor. Passing -1 again puts the field back to the
     * same value a new object starts with.
     */
    public void setIncome(int income) {
        this.income = income;
    }

    public int getlHeightCm() {
        return lHeightCm;
    }

    /**
     * Stores only this unit of the lHeight group; the Ft and In values are left as they were.
     */
    public void setlHeightCm(int lHeightCm) {
        this.lHeightCm = lHeightCm;
    }

    public int getlHeightFt() {
        return lHeightFt;
    }

    public void setlHeightFt(int lHeightFt) {
        this.lHeightFt = lHeightFt;
    }

    public int getlHeightIn() {
        return lHeightIn;
    }

    public void setlHeightIn(int lHeightIn) {
        this.lHeightIn = lHeightIn;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getMarital() {
        return marital;
    }

    public void setMarital(int marital) {
        this.marital = marital;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public int getCountry() {
        return country;
    }

    /**
     * Changing country does not reset stateCode or cityCode, so all three must be set together if
     * they are meant to agree.
     */
    public void setCountry(int country) {
        this.country = country;
    }

    public int getStateCode() {
        return stateCode;
    }

    /**
     * Stored independently of country and cityCode.
     */
    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }

    public int getCityCode() {
        return cityCode;
    }

    /**
     * Stored independently of stateCode and postalCode.
     */
    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public int getReligion() {
        return religion;
    }

    public void setReligion(int religion) {
        this.religion = religion;
    }

    public String getSeekBodyType() {
        return seekBodyType;
    }

    public void setSeekBodyType(String seekBodyType) {
        this.seekBodyType = seekBodyType;
    }

    public String getSeekDrink() {
        return seekDrink;
    }

    public void setSeekDrink(String seekDrink) {
        this.seekDrink = seekDrink;
    }

    public String getSeekEducation() {
        return seekEducation;
    }

    public void setSeekEducation(String seekEducation) {
        this.seekEducation = seekEducation;
    }

    public String getSeekEthnic() {
        return seekEthnic;
    }

    public void setSeekEthnic(String seekEthnic) {
        this.seekEthnic = seekEthnic;
    }

    public String getSeekHaveKids() {
        return seekHaveKids;
    }

    public void setSeekHaveKids(String seekHaveKids) {
        this.seekHaveKids = seekHaveKids;
    }

    public String getSeekIncome() {
        return seekIncome;
    }

    public void setSeekIncome(String seekIncome) {
        this.seekIncome = seekIncome;
    }

    public String getSeekMarital() {
        return seekMarital;
    }

    public void setSeekMarital(String seekMarital) {
        this.seekMarital = seekMarital;
    }

    public String getSeekReligion() {
        return seekReligion;
    }

    public void setSeekReligion(String seekReligion) {
        this.seekReligion = seekReligion;
    }

    public String getSeekSmoke() {
        return seekSmoke;
    }

    public void setSeekSmoke(String seekSmoke) {
        this.seekSmoke = seekSmoke;
    }

    public String getSeekWantKids() {
        return seekWantKids;
    }

    public void setSeekWantKids(String seekWantKids) {
        this.seekWantKids = seekWantKids;
    }

    public String getSeeking() {
        return seeking;
    }

    public void setSeeking(String seeking) {
        this.seeking = seeking;
    }

    public int getSmoke() {
        return smoke;
    }

    public void setSmoke(int smoke) {
        this.smoke = smoke;
    }

    public int getuHeightCm() {
        return uHeightCm;
    }

    public void setuHeightCm(int uHeightCm) {
        this.uHeightCm = uHeightCm;
    }

    public int getuHeightFt() {
        return uHeightFt;
    }

    public void setuHeightFt(int uHeightFt) {
        this.uHeightFt = uHeightFt;
    }

    public int getuHeightIn() {
        return uHeightIn;
    }

    public void setuHeightIn(int uHeightIn) {
        this.uHeightIn = uHeightIn;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Stored as a plain int column. Nothing in this class uses it as a Realm primary key or keeps
     * it unique.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getWantKids() {
        return wantKids;
    }

    /**
     * Independent of seekWantKids and seekWantChildrenWeight, which are separate String columns.
     */
    public void setWantKids(int wantKids) {
        this.wantKids = wantKids;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSeekBodyTypeWeight() {
        return seekBodyTypeWeight;
    }

    public void setSeekBodyTypeWeight(String seekBodyTypeWeight) {
        this.seekBodyTypeWeight = seekBodyTypeWeight;
    }

    public String getSeekMaritalWeight() {
        return seekMaritalWeight;
    }

    public void setSeekMaritalWeight(String seekMaritalWeight) {
        this.seekMaritalWeight = seekMaritalWeight;
    }

    public String getSeekFaithWeight() {
        return seekFaithWeight;
    }

    public void setSeekFaithWeight(String seekFaithWeight) {
        this.seekFaithWeight = seekFaithWeight;
    }

    public String getSeekEducationWeight() {
        return seekEducationWeight;
    }

    public void setSeekEducationWeight(String seekEducationWeight) {
        this.seekEducationWeight = seekEducationWeight;
    }

    public String getSeekDrinkWeight() {
        return seekDrinkWeight;
    }

    public void setSeekDrinkWeight(String seekDrinkWeight) {
        this.seekDrinkWeight = seekDrinkWeight;
    }

    public String getSeekHaveKidsWeight() {
        return seekHaveKidsWeight;
    }

    public void setSeekHaveKidsWeight(String seekHaveKidsWeight) {
        this.seekHaveKidsWeight = seekHaveKidsWeight;
    }

    public String getSeekSmokeWeight() {
        return seekSmokeWeight;
    }

    public void setSeekSmokeWeight(String seekSmokeWeight) {
        this.seekSmokeWeight = seekSmokeWeight;
    }

    public String getSeekWantChildrenWeight() {
        return seekWantChildrenWeight;
    }

    public void setSeekWantChildrenWeight(String seekWantChildrenWeight) {
        this.seekWantChildrenWeight = seekWantChildrenWeight;
    }

    public String getLanguages() {
        return languages;
    }

    public void setLanguages(String languages) {
        this.languages = languages;
    }

    public String getSeekLanguages() {
        return seekLanguages;
    }

    public void setSeekLanguages(String seekLanguages) {
        this.seekLanguages = seekLanguages;
    }

    public String getInterests() {
        return interests;
    }

    public void setInterests(String interests) {
        this.interests = interests;
    }

    public String getSportsAndExercise() {
        return sportsAndExercise;
    }

    public void setSportsAndExercise(String sportsAndExercise) {
        this.sportsAndExercise = sportsAndExercise;
    }

    public String getSeekEthnicWeight() {
        return seekEthnicWeight;
    }

    public void setSeekEthnicWeight(String seekEthnicWeight) {
        this.seekEthnicWeight = seekEthnicWeight;
    }

    public String getSeekJob() {
        return seekJob;
    }

    public void setSeekJob(String seekJob) {
        this.seekJob = seekJob;
    }

    public int getJob() {
        return job;
    }

    public void setJob(int job) {
        this.job = job;
    }

    public int getNumberOfKids() {
        return numberOfKids;
    }

    /**
     * Not tied to haveKids. For example, setting numberOfKids to 2 leaves haveKids at whatever
     * value it had, including 0.
     */
    public void setNumberOfKids(int numberOfKids) {
        this.numberOfKids = numberOfKids;
    }

    public int getHairColor() {
        return hairColor;
    }

    public void setHairColor(int hairColor) {
        this.hairColor = hairColor;
    }

    public String getSeekHairColor() {
        return seekHairColor;
    }

    public void setSeekHairColor(String seekHairColor) {
        this.seekHairColor = seekHairColor;
    }

    public String getSeekHairColorWeight() {
        return seekHairColorWeight;
    }

    public void setSeekHairColorWeight(String seekHairColorWeight) {
        this.seekHairColorWeight = seekHairColorWeight;
    }

    public int getlAge() {
        return lAge;
    }

    /**
     * No check against uAge is made, so lAge can be set above uAge.
     */
    public void setlAge(int lAge) {
        this.lAge = lAge;
    }

    public int getuAge() {
        return uAge;
    }

    public void setuAge(int uAge) {
        this.uAge = uAge;
    }

    public boolean isPrimaryPhotoUploaded() {
        return primaryPhotoUploaded;
    }

    /**
     * Does not read or clear primaryOnboardingUri; the flag and the URI string change only through
     * their own setters.
     */
    public void setPrimaryPhotoUploaded(boolean primaryPhotoUploaded) {
        this.primaryPhotoUploaded = primaryPhotoUploaded;
    }

    public String getPrimaryOnboardingUri() {
        return primaryOnboardingUri;
    }

    /**
     * Stored as text only. Nothing here opens, checks or resolves the URI.
     */
    public void setPrimaryOnboardingUri(String primaryOnboardingUri) {
        this.primaryOnboardingUri = primaryOnboardingUri;
    }

    public boolean isFacebookUser() {
        return facebookUser;
    }

    /**
     * Independent of facebookId, so this flag can be true while facebookId is still null.
     */
    public void setFacebookUser(boolean facebookUser) {
        this.facebookUser = facebookUser;
    }

    public int getIntentType() {
        return intentType;
    }

    /**
     * Any int is stored as given; the meaning of each value is decided outside this class.
     */
    public void setIntentType(int intentType) {
        this.intentType = intentType;
    }
}
