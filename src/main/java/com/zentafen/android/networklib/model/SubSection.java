/*
 * Realm-stored edit-profile subsection that Gson fills from camelCase keys, carrying the user's
 * hometown, gender, age and zip code along with its questions and essays. The type arrives as a
 * string code that getSectionType turns into an enum constant, and essays can be looked up by
 * attribute type through a map built on each call.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmList;
import io.realm.RealmObject;
import java.util.HashMap;
import java.util.Map;

/**
 * One subsection of an edit-profile section: its questions and essays. The basics of the user's
 * own profile come with a SELF_TOPLEVEL or SELF_BASICS subsection.
 */
public class SubSection extends RealmObject {
    /**
     * Kept as the raw code string; read it through getSectionType.
     */
    @SerializedName("sectionType")
    private String sectionType;
    @SerializedName("displayTitle")
    private String displayTitle;
    @SerializedName("name")
    private String name;
    /**
     * Int fields stay 0 when their key is absent.
     */
    @SerializedName("hometownCityCode")
    private int hometownCityCode;
    @SerializedName("hometownDisplayName")
    private String hometownDisplayName;
    @SerializedName("hometownCityName")
    private String hometownCityName;
    @SerializedName("hometownStateShortName")
    private String hometownStateShortName;
    @SerializedName("gender")
    private int gender;
    /**
     * The key is "genderSeek" while the field and getter use genderseek.
     */
    @SerializedName("genderSeek")
    private int genderseek;
    @SerializedName("zipCode")
    private String zipcode;
    @SerializedName("age")
    private int age;
    @SerializedName("questionList")
    private RealmList<EditProfileQuestion> questionList;
    @SerializedName("essayList")
    private RealmList<Essay> essayList;

    public SubSection() {
    }

    /**
     * Maps codes "1" to "5" onto the enum by hand, since this field is a String and the enum's
     * annotations play no part here; null, or any other code such as "6", gives null, so callers
     * must allow for it. Adding a constant needs a case here too.
     */
    public SeekSubSectionType getSectionType() {
        if (sectionType == null) {
            return null;
        }
        switch (sectionType) {
            case "1": return SeekSubSectionType.SELF_TOPLEVEL;
            case "2": return SeekSubSectionType.SELF_BASICS;
            case "3": return SeekSubSectionType.SEEK_BACKGROUND;
            case "4": return SeekSubSectionType.SEEK_APPEARANCE;
            case "5": return SeekSubSectionType.SEEK_LIFESTYLE;
            default: return null;
        }
    }

    public String getDisplayTitle() {
        return displayTitle;
    }

    public void setDisplayTitle(String displayTitle) {
        this.displayTitle = displayTitle;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getHometownCityCode() {
        return hometownCityCode;
    }

    public void setHometownCityCode(int hometownCityCode) {
        this.hometownCityCode = hometownCityCode;
    }

    public String getHometownDisplayName() {
        return hometownDisplayName;
    }

    public String getHometownCityName() {
        return hometownCityName;
    }

    public String getHometownStateShortName() {
        return hometownStateShortName;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getGenderseek() {
        return genderseek;
    }

    public String getZipcode() {
        return zipcode;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public RealmList<EditProfileQuestion> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(RealmList<EditProfileQuestion> questionList) {
        this.questionList = questionList;
    }

    public RealmList<Essay> getEssayList() {
        return essayList;
    }

    /**
     * The essays by attribute type.
     */
    public Map<Integer, Essay> getEssayMap() {
        // A new map on each call; if two essays share an attribute type, the later one in the list
        // replaces the earlier.
        Map<Integer, Essay> essays = new HashMap<>();
        // A null list, as when "essayList" is absent, gives an empty map rather than null.
        if (essayList != null) {
            for (Essay essay : essayList) {
                essays.put(essay.getAttributeType(), essay);
            }
        }
        return essays;
    }

    /**
     * Null when no essay has that attribute type.
     */
    public Essay getEssay(int attributeType) {
        return getEssayMap().get(attributeType);
    }

    /**
     * The subsection type arrives as its code.
     */
    public enum SeekSubSectionType {
        /**
         * These codes let Gson read the enum directly wherever a field has this type.
         */
        @SerializedName("1") SELF_TOPLEVEL,
        @SerializedName("2") SELF_BASICS,
        @SerializedName("3") SEEK_BACKGROUND,
        @SerializedName("4") SEEK_APPEARANCE,
        @SerializedName("5") SEEK_LIFESTYLE
    }
}
