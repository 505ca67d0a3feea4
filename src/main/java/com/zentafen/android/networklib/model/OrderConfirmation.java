/*
 * Holds an order confirmation parsed from JSON and exposes only getters. It implements
 * Serializable, so Java serialization can write it as a whole.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class OrderConfirmation implements Serializable {

    @SerializedName("ConfirmationNumber")
    private int confirmationNumber;

    @SerializedName("ISOCurrencyCode")
    private String currencyCode;

    /**
     * Dates arrive and stay as raw strings; nothing here parses them, so callers must handle the
     * format themselves.
     */
    @SerializedName("OrderCreateDt")
    private String orderCreateDate;

    @SerializedName("PaidThroughDate")
    private String paidThroughDate;

    @SerializedName("RenewalText")
    private String renewalText;

    /**
     * The amount is a double that already includes tax, and it sits alongside the ISO currency
     * code.
     */
    @SerializedName("SalesAmountInclTax")
    private double salesAmountInclTax;


    public int getConfirmationNumber() {
        return confirmationNumber;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getOrderCreateDate() {
        return orderCreateDate;
    }

    public String getPaidThroughDate() {
        return paidThroughDate;
    }

    public String getRenewalText() {
        return renewalText;
    }

    public double getSalesAmountInclTax() {
        return salesAmountInclTax;
    }
}
