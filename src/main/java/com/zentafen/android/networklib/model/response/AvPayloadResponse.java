/*
 * Purchase reply whose "Payload" object Gson parses into a nested Transaction of four strings, all
 * read-only.
 */
package com.zentafen.android.networklib.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * The confirmation of a purchase: "Payload" holds the transaction.
 */
public class AvPayloadResponse extends BaseResponse {
    /**
     * Null when "Payload" is absent, so check it before reading the transaction.
     */
    @SerializedName(value = "Payload") private Transaction payload;

    public Transaction getPayload() {
        return payload;
    }

    /**
     * Dates arrive in the Microsoft JSON form ("/Date(ms)/").
     */
    public static class Transaction {
        /**
         * Both dates stay raw strings; ApiDateUtils.parseMicrosoftDate turns that form into a Date
         * and gives the current time when it fails.
         */
        @SerializedName("TransactionDate") private String transactionDate;
        @SerializedName("PaidThroughDate") private String paidThroughDate;
        @SerializedName("ConfirmationNumber") private String confirmationNumber;
        @SerializedName("Message") private String message;

        public String getTransactionDate() {
            return transactionDate;
        }

        public String getPaidThroughDate() {
            return paidThroughDate;
        }

        public String getConfirmationNumber() {
            return confirmationNumber;
        }

        public String getMessage() {
            return message;
        }
    }
}
