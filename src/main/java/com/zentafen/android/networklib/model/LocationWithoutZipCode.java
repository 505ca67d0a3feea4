/*
 * Stores a device position as latitude and longitude, without a postal code, under an integer
 * primary key in Realm.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The device location last known where no postal code was found.
 */
public class LocationWithoutZipCode extends RealmObject {
    /**
     * The two-argument constructor does not set the id, so it stays 0 unless setId is called. Rows
     * saved with the same id share one primary key.
     */
    @PrimaryKey
    private int id;
    @SerializedName("latitude")
    private double latitude;
    @SerializedName("longitude")
    private double longitude;

    public LocationWithoutZipCode() {
    }

    /**
     * Fills only the coordinates. The id keeps its default of 0.
     */
    public LocationWithoutZipCode(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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
