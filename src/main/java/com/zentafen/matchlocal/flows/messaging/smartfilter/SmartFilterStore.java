/*
 * Saves the smart-filter settings in a private SharedPreferences file named "SmartFilterStore",
 * reached through one instance that is created on first use. Each setter writes with commit, so
 * the value is on disk before the call returns. Getters fall back to defaults when a key is
 * missing: distance 50, ages 21 to 35, an empty postal code and no answers.
 */
package com.zentafen.matchlocal.flows.messaging.smartfilter;

import android.content.Context;
import android.content.SharedPreferences;

import com.zentafen.matchlocal.appbase.MatchApplication;

import java.util.HashSet;
import java.util.Set;

public class SmartFilterStore {

    private static SmartFilterStore instance;
    /**
     * Static, and set by the constructor, so every method depends on getInstance having created
     * the instance first.
     */
    private static SharedPreferences prefs;

    private SmartFilterStore() {
        prefs = MatchApplication.getInstance()
                .getSharedPreferences("SmartFilterStore", Context.MODE_PRIVATE);
    }

    public static SmartFilterStore getInstance() {
        if (instance == null) {
            instance = new SmartFilterStore();
        }
        return instance;
    }

    /**
     * Because clear runs first, addBackgroundAnswers joins the new answers with an empty set, so
     * lifestyles replaces the old answers rather than adding to them.
     */
    public void saveAll(int minAge, int maxAge, String zipcode, int distance, Set<String> lifestyles) {
        clear();
        SmartFilterStore.getInstance().setLowerAge(minAge);
        SmartFilterStore.getInstance().setUpperAge(maxAge);
        SmartFilterStore.getInstance().setZipCode(zipcode);
        SmartFilterStore.getInstance().setDistance(distance);
        SmartFilterStore.getInstance().addBackgroundAnswers(lifestyles);
    }

    public void clear() {
        prefs.edit().clear().commit();
    }

    public void setDistance(int distance) {
        prefs.edit().putInt("distance", distance).commit();
    }

    public int getDistance() {
        return prefs.getInt("distance", 50);
    }

    public void setLowerAge(int lowerAge) {
        prefs.edit().putInt("lower_age", lowerAge).commit();
    }

    public int getLowerAge() {
        return prefs.getInt("lower_age", 21);
    }

    /**
     * Both ages go into one edit, so they are written together in a single commit.
     */
    public void setAgeRange(int lowerAge, int upperAge) {
        prefs.edit().putInt("lower_age", lowerAge).putInt("upper_age", upperAge).commit();
    }

    public void setUpperAge(int upperAge) {
        prefs.edit().putInt("upper_age", upperAge).commit();
    }

    public int getUpperAge() {
        return prefs.getInt("upper_age", 35);
    }

    public void setZipCode(String zipCode) {
        prefs.edit().putString("zipcode", zipCode).commit();
    }

    public String getZipCode() {
        return prefs.getString("zipcode", "");
    }

    /**
     * This is a union with the stored answers; duplicates collapse, because the strings are kept
     * in a set.
     */
    public void addBackgroundAnswers(Set<String> backgroundAnswers) {
        Set<String> set = getBackgroundAnswers();
        set.addAll(backgroundAnswers);
        setBackgroundAnswers(set);
    }

    public void addBackgroundAnswer(int answer) {
        Set<String> lifestyles = getBackgroundAnswers();
        lifestyles.add(String.valueOf(answer));
        setBackgroundAnswers(lifestyles);
    }

    public void removeBackgroundAnswer(int answer) {
        Set<String> lifestyles = getBackgroundAnswers();
        // Removing an answer that is not stored leaves the set unchanged, but it is still written
        // back.
        lifestyles.remove(String.valueOf(answer));
        setBackgroundAnswers(lifestyles);
    }

    public Set<String> getBackgroundAnswers() {
        // Copy, since the set returned by SharedPreferences must not be modified
        return new HashSet<>(prefs.getStringSet("background_answers", new HashSet<>()));
    }

    public void setBackgroundAnswers(Set<String> backgroundAnswers) {
        prefs.edit().putStringSet("background_answers", backgroundAnswers).commit();
    }
}
