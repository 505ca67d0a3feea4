/*
 * Stores a device position as latitude, longitude and postal code under an integer primary key in
 * Realm.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The device location last sent with a postal code.
 */
public class MatchLocation extends RealmObject {
    /**
     * The constructors do not set the id, so it stays 0 unless setId is called. Two rows with the
     * same id collide on the primary key.
     */
    @PrimaryKey
    private int id;
    @SerializedName("postalCode")
    private String postalCode;
    @SerializedName("latitude")
    private double latitude;
    @SerializedName("longitude")
    private double longitude;

    public MatchLocation() {
    }

    /**
     * The arguments come in the order latitude, longitude, postal code. Swapping the two
     * coordinates compiles without error.
     */
    public MatchLocation(double latitude, double longitude, String postalCode) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.postalCode = postalCode;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
