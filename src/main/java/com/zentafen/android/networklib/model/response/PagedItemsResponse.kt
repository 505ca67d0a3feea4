package com.zentafen.android.networklib.model.response

import com.google.gson.annotations.SerializedName
import com.zentafen.android.networklib.model.ResponseItem

/**
 * Wrapper response object that can be used to handle responses from endpoints that return a list
 * of items. The response object contains metadata pertaining to the paging of the response.
 */
class PagedItemsResponse : BaseResponse() {

    @SerializedName("items") var items : List<ResponseItem>? = null
        private set

    @SerializedName("nextSinceDate") var nextSinceDate: String? = null
        private set
    /**
     * Gson fills these private fields by reflection; a key missing from the JSON leaves the 0
     * default, while an explicit null stores null.
     */
    @SerializedName("pageIndex") private val pageIndex: Int? = 0
    @SerializedName("pageSize") private val pageSize: Int? = 0
    @SerializedName("maxResults") private val maxResults: Int? = 0
    @SerializedName("totalItems") private val totalItems: Int? = 0
}
