/*
 * Reports whether a redemption is possible through the "canRedeem" flag and carries the related
 * items as untyped objects.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;
import com.zentafen.android.networklib.model.response.BaseResponse;
import java.util.ArrayList;
import java.util.List;

public class CanRedeemResponse extends BaseResponse {

    @SerializedName("canRedeem")
    boolean canRedeem;

    @SerializedName("items")
    List<Object> items = new ArrayList<>();

    /**
     * False when the flag is absent from the JSON.
     */
    public boolean isCanRedeem() {
        return canRedeem;
    }
}
