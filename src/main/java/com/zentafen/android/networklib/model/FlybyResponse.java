/*
 * Gson target for a JSON reply that carries a callId, a totalItems count and an items array, each
 * element of which becomes a FlybyItem. The reply object offers only getters. The one setter in
 * the file lets callers change primaryPhotoLiked on an item after parsing.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FlybyResponse {

    @Expose
    @SerializedName("callId")
    private String callId;

    @Expose
    @SerializedName("totalItems")
    private Integer totalItems;

    /**
     * Starts as an empty list, so getItems returns an empty list instead of null when the reply
     * has no "items" key. A present key replaces it with the parsed list.
     */
    @Expose
    @SerializedName("items")
    private List<FlybyItem> items = new ArrayList<>();

    public String getCallId() {
        return callId;
    }

    public Integer getTotalItems() {
        return totalItems;
    }

    public List<FlybyItem> getItems() {
        return items;
    }


    /**
     * Non-static inner class for one entry of the items array. Its wrapper-typed fields (Integer,
     * Boolean, Double) stay null when a key is missing. The primitive onlineStatus and
     * primaryPhotoLiked fall back to 0 and false instead.
     */
    public class FlybyItem implements Serializable{

        @Expose
        @SerializedName("userId")
        private String userId;

        @Expose
        @SerializedName("handle")
        private String handle;

        @Expose
        @SerializedName("age")
        private Integer age;

        @Expose
        @SerializedName("primaryPhotoUri")
        private String primaryPhotoUri;

        @Expose
        @SerializedName("isOnline")
        private Boolean online;

        @Expose
        @SerializedName("flybyLatitude")
        private Double flybyLatitude;

        @Expose
        @SerializedName("flybyLongitude")
        private Double flybyLongitude;

        @Expose
        @SerializedName("flybyOn")
        private String flybyOn;

        @Expose
        @SerializedName("flyByCount")
        private Integer flyByCount;

        @Expose
        @SerializedName("onlineStatusString")
        private String onlineStatusString;


        @Expose
        @SerializedName("onlineStatus")
        private int onlineStatus;

        @SerializedName("isPrimaryPhotoLiked")
        private boolean primaryPhotoLiked;

        public boolean isPrimaryPhotoLiked() {
            return primaryPhotoLiked;
        }

        public void setPrimaryPhotoLiked(boolean primaryPhotoLiked) {
            this.primaryPhotoLiked = primaryPhotoLiked;
        }

        public String getUserId() {
            return userId;
        }

        public String getHandle() {
            return handle;
        }

        public Integer getAge() {
            return age;
        }

        public String getPrimaryPhotoUri() {
            return primaryPhotoUri;
        }

        public Boolean getOnline() {
            return online;
        }

        public Double getFlybyLatitude() {
            return flybyLatitude;
        }

        public Double getFlybyLongitude() {
            return flybyLongitude;
        }

        public String getFlybyOn() {
            return flybyOn;
        }

        public Integer getFlyByCount() {
            return flyByCount;
        }

        public String getOnlineStatusString() {
            return onlineStatusString;
        }

        public int getOnlineStatus() {
            return onlineStatus;
        }
    }
}
