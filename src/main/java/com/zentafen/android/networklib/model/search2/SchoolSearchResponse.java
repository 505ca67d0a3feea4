/*
 * Top level of a school search reply: the hits object wraps the SchoolHits list, reached through
 * getHits or getSchoolSearchHits.
 */
package com.zentafen.android.networklib.model.search2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zentafen.android.networklib.model.response.BaseResponse;

public class SchoolSearchResponse extends BaseResponse {

    @SerializedName("hits")
    @Expose
    private SchoolHits hits;

    private int total;

    public SchoolHits getHits() {
        return hits;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * The school search screens read the hits under this name.
     */
    public SchoolHits getSchoolSearchHits() {
        return getHits();
    }
}
