/*
 * Parses a list of benefit grants from a response and turns each grant's raw integer codes into
 * enums on demand. Gson fills the integer fields, and the getters switch on those codes each time
 * they are called. An unknown code therefore never fails parsing and falls back to a default
 * constant instead.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zentafen.android.networklib.model.response.BaseResponse;
import com.zentafen.android.networklib.util.FeatureTypes.Feature;
import java.util.ArrayList;
import java.util.List;

public class BenefitGrantsResponse extends BaseResponse {
    @Expose
    @SerializedName("items")
    List<BenefitGrant> items = new ArrayList<>();

    public List<BenefitGrant> getItems() {
        return items;
    }

    /**
     * One grant as sent by the server; its codes stay raw ints until a getter maps them.
     */
    public static class BenefitGrant {
        @Expose
        @SerializedName("featureType")
        int featureType;
        @Expose
        @SerializedName("purchaseType")
        int purchaseType;
        @Expose
        @SerializedName("isNewGrant")
        boolean newGrant;
        @Expose
        @SerializedName("provisionState")
        int provisionState;

        /**
         * Codes 1 through 13 map in order to one feature each, so 6 gives Topspot; zero, negative
         * or larger codes give UNKNOWN.
         */
        public Feature getFeatureType() {
            Feature result;
            switch (featureType) {
                case 1:
                    result = Feature.Messaging;
                    break;
                case 2:
                    result = Feature.MessageReadNotification;
                    break;
                case 3:
                    result = Feature.MessageReplyForFree;
                    break;
                case 4:
                    result = Feature.LikesReceived;
                    break;
                case 5:
                    result = Feature.ViewsReceived;
                    break;
                case 6:
                    result = Feature.Topspot;
                    break;
                case 7:
                    result = Feature.MatchPhone;
                    break;
                case 8:
                    result = Feature.ProfileProLite;
                    break;
                case 9:
                    result = Feature.PrivateMode;
                    break;
                case 10:
                    result = Feature.DiscountedEvents;
                    break;
                case 11:
                    result = Feature.HighlightedProfile;
                    break;
                case 12:
                    result = Feature.FirstImpressions;
                    break;
                case 13:
                    result = Feature.HappyHour;
                    break;
                default:
                    result = Feature.UNKNOWN;
                    break;
            }

            return result;
        }

        /**
         * Codes 1 to 4 map to the matching states below; any other code, including 0 when the
         * field was absent, leaves the UNKNOWN default.
         */
        public EligibilityState getPurchaseType() {
            EligibilityState result = EligibilityState.UNKNOWN;

            switch (purchaseType) {
            case 1:
                result = EligibilityState.ELIGIBLE_TO_PURCHASE;
                break;
            case 2:
                result = EligibilityState.PURCHASED;
                break;
            case 3:
                result = EligibilityState.COMPLIMETARY_GRANT;
                break;
            case 4:
                result = EligibilityState.NOT_ELIGIBLE_FOR;
                break;
            default:
                break;
            }
            return result;
        }

        public boolean isNewGrant() {
            return newGrant;
        }

        /**
         * Codes 1 to 3 give USED, ACTIVE and PENDING_ACTIVATION; every other code, 4 included,
         * falls through to NONE.
         */
        public ProvisionState getProvisionState() {
            ProvisionState result = ProvisionState.NONE;
            switch (provisionState) {
                case 1:
                    result = ProvisionState.USED;
                    break;
                case 2:
                    result = ProvisionState.ACTIVE;
                    break;
                case 3:
                    result = ProvisionState.PENDING_ACTIVATION;
                    break;
            }

            return result;
        }

        /**
         * Each constant carries the same number as the code that selects it in getProvisionState.
         */
        public enum ProvisionState {
            USED(1),
            ACTIVE(2),
            PENDING_ACTIVATION(3),
            NONE(4);

            private int value;

            ProvisionState(int value) {
                this.value = value;
            }
        }

        /**
         * The numbers match the purchase type codes handled by getPurchaseType, with 0 for
         * UNKNOWN.
         */
        public enum EligibilityState {
            UNKNOWN(0), ELIGIBLE_TO_PURCHASE(1), PURCHASED(2),
            COMPLIMETARY_GRANT(3), NOT_ELIGIBLE_FOR(4);

            private int value;

            EligibilityState(int value) {
                this.value = value;
            }
        }
    }
}
